/*
 * Creates a payment order on the pay host. Callers set amount, payType, payName, desc,
 * customTradeNo, customInfo and callbackUrl; buildBody combines these with the SDK identity fields
 * into one JSON body and adds a "sign" computed over the same twelve values.
 */
package com.obnorex.merge.http.pay;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.LogInfo;
import com.obnorex.merge.util.SdkInfo;

import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class UnifiedOrderRequest extends BaseRequest {
    public String callbackUrl;
    /**
     * amount and payType are ints, so they go into both the body and the sign map as numbers, not
     * strings.
     */
    public int amount;
    public String customInfo;
    public String customTradeNo;
    public String desc;
    public String payName;
    public int payType;

    public UnifiedOrderRequest() {
        this.url = SdkInfo.payHost + "/payment/unifiedOrder";
        
    }

    @Override
    public final String buildBody() {
        JSONObject request = new JSONObject();
        try {
            request.put("projectId", SdkInfo.projectId);
            request.put("channel", SdkInfo.channel);
            request.put("platform","android");
            request.put("userId", SdkInfo.userId);
            request.put("channelUserId", SdkInfo.channelUserId);
            request.put("payType",payType);
            request.put("payName",payName);
            request.put("amount",amount);
            request.put("desc",desc);
            request.put("customTradeNo",customTradeNo);
            request.put("customInfo",customInfo);
            request.put("callbackUrl",callbackUrl);

            // Every key put into request above is repeated here with the same value. The TreeMap
            // sorts them as amount, callbackUrl, channel, channelUserId, customInfo,
            // customTradeNo, desc, payName, payType, platform, projectId, userId. A null String
            // field is dropped from the JSON by put but is still stored here with a null value.
            SortedMap<String,Object> parameters = new TreeMap<String,Object>();
            parameters.put("projectId", SdkInfo.projectId);
            parameters.put("channel", SdkInfo.channel);
            parameters.put("platform","android");
            parameters.put("userId", SdkInfo.userId);
            parameters.put("channelUserId", SdkInfo.channelUserId);
            parameters.put("payType",payType);
            parameters.put("payName",payName);
            parameters.put("amount",amount);
            parameters.put("desc",desc);
            parameters.put("customTradeNo",customTradeNo);
            parameters.put("customInfo",customInfo);
            parameters.put("callbackUrl",callbackUrl);
           
            
            request.put("sign", SignUtil.createSign(parameters));
            this.body = request;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogInfo.error("send pay msg");
        if (this.body != null) {
            return this.body.toString();
        }
        return request.toString();
    }
}
