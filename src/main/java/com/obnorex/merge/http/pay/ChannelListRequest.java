/*
 * Requests the list of payment ways from the pay host; instead of a cmdId it sets a full url, and
 * it sends only projectId, with no signature.
 */
package com.obnorex.merge.http.pay;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.LogInfo;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelListRequest extends BaseRequest
{
    public ChannelListRequest()
    {
        url = SdkInfo.payHost + "/payment/getPaymentWayListByMerchantNo";
    }

    @Override
    public final String buildBody()
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("projectId", SdkInfo.projectId);
            body = json;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        LogInfo.error("get channel pro");
        // If the put threw, body keeps whatever it held before; only when that is null is the
        // local json returned.
        if (body != null)
        {
            return body.toString();
        }
        return json.toString();
    }
}
