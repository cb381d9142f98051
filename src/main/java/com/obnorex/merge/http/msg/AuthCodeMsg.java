package com.obnorex.merge.http.msg;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;

public final class AuthCodeMsg extends BaseRequest
{
    public String authCode;
    public String extraCode;

    public AuthCodeMsg()
    {
        msgId = 30042;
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
            object.put("code", authCode);
            body = object;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return super.buildRequestBody();
    }
}
