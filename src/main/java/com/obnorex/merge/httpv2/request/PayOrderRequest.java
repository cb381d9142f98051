/*
 * Builds a payment-order body from SdkInfo identity, the WeChat openid and the caller-set amount
 * and key fields. SdkInfo.userId and qmhdId are read at build time, so they must already hold the
 * ids that LoginResponse sets.
 */
package com.obnorex.merge.httpv2.request;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;

public final class PayOrderRequest extends BaseRequest {
    public int bizType;
    public int fee;
    public String extra;
    public int giveGold;
    public String txKey;


    public PayOrderRequest() {
        cmdId = 40000;
    }

    @Override
    public final String buildBody() {
        JSONObject object = new JSONObject();
        try {
            object.put("projectId", SdkInfo.projectId);
            // projectId is sent twice; here it goes under the appid key too.
            object.put("appid", SdkInfo.projectId);
            object.put("userId", SdkInfo.userId);
            object.put("qmhdId", SdkInfo.qmhdId);
            object.put("openid", SdkInfo.getWeixinOpenId());
            object.put("bizType", bizType);
            object.put("fee", fee);
            object.put("giveGold", giveGold);
            // A null extra or txKey drops that key from the body instead of sending a null.
            object.put("extra", extra);
            object.put("txKey", txKey);
            body = object;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.buildBody();
    }
}
