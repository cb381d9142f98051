/*
 * Builds a signed request for the current user's order list, sending projectId, channel, the fixed
 * platform "android" and userId both as plain fields and, through a sorted map, as the input to
 * the signature.
 */
package com.obnorex.merge.http.pay;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class QueryOrderListRequest extends BaseRequest
{
    public QueryOrderListRequest()
    {
        url = SdkInfo.payHost + "/payment/queryOrderList";
    }

    @Override
    public final String buildBody()
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("projectId", SdkInfo.projectId);
            json.put("channel", SdkInfo.channel);
            json.put("platform","android");
            json.put("userId", SdkInfo.userId);            
            // The map repeats the body's four fields, sorted as channel, platform, projectId,
            // userId; createSign sees only this map, so the two sets must stay in step.
            SortedMap<String,Object> parameters = new TreeMap<String,Object>();
            parameters.put("projectId", SdkInfo.projectId);
            parameters.put("channel", SdkInfo.channel);
            parameters.put("platform","android");
            parameters.put("userId", SdkInfo.userId);
            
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
