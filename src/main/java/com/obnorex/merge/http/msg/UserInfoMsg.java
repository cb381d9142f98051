package com.obnorex.merge.http.msg;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;

public final class UserInfoMsg extends BaseRequest
{
    public UserInfoMsg()
    {
        msgId = 30040;
    }

    @Override
    public final String buildRequestBody()
    {
        JSONObject object = new JSONObject();
        try
        {
            object.put("projectId", SdkInfo.l);
            object.put("userId", SdkInfo.N);
            object.put("qmhdId", SdkInfo.O);
            body = object;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return super.buildRequestBody();
    }
}
