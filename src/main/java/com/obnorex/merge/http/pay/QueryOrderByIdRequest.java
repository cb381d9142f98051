package com.obnorex.merge.http.pay;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class QueryOrderByIdRequest extends BaseRequest
{
    public String qmTradeNo;

    public QueryOrderByIdRequest()
    {
        url = "https://pay.vendor.example/payment/queryOrderById";
    }

    @Override
    public final String buildRequestBody()
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("projectId", SdkInfo.l);
            json.put("channel", SdkInfo.m);
            json.put("platform","android");
            json.put("userId", SdkInfo.N);
            json.put("qmTradeNo", qmTradeNo);
            
            SortedMap<String,Object> parameters = new TreeMap<String,Object>();
            parameters.put("projectId", SdkInfo.l);
            parameters.put("channel", SdkInfo.m);
            parameters.put("platform","android");
            parameters.put("userId", SdkInfo.N);
            parameters.put("qmTradeNo", qmTradeNo);
            
            json.put("sign", SignUtil.createSign(parameters));
            body = json;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        if (body != null)
        {
            return body.toString();
        }
        return json.toString();
    }
}
