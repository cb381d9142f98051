/*
 * Serializes a payment request for command 40006: the caller fills bizType, bizWay, fee, giveGold,
 * extra and txKey, and buildBody merges them with the SDK identifiers and the stored Alipay user
 * id before the base class serializes body.
 */
package com.obnorex.merge.http.msg;

import com.obnorex.merge.data.AppPrefs;
import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;

public final class GoldPayMsg extends BaseRequest
{
    public int bizType;
    public int bizWay;
    public String extra;
    public int fee;
    public int giveGold;
    public String txKey;
    
    public GoldPayMsg()
    {
        cmdId = 40006;
    }

    @Override
    public final String buildBody()
    {
        JSONObject object = new JSONObject();
        try
        {
            object.put("projectId", SdkInfo.projectId);
            // "appid" is sent with the same projectId value as "projectId".
            object.put("appid", SdkInfo.projectId);
            object.put("userId", SdkInfo.userId);
            object.put("qmhdId", SdkInfo.qmhdId);
            object.put("bizType", bizType);
            // zfbId is read from preferences when the body is built, so it reflects whatever
            // WeChatUserResult.parseBiz last stored through AppPrefs.setAlipayUserId.
            object.put("zfbId", AppPrefs.getAlipayUserId(SdkInfo.getActivity()));
            object.put("fee", fee);
            object.put("giveGold", giveGold);
            object.put("extra", extra);
            object.put("txKey", txKey);
            object.put("bizWay", bizWay);
            body = object;
        }
        catch ( Exception e)
        {
            e.printStackTrace();
        }
        return super.buildBody();
    }
}
