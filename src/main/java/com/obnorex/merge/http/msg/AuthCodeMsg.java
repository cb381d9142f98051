/*
 * Builds the JSON body for command 30042, sending the current SDK projectId, userId and qmhdId
 * together with the caller's authCode under the key "code", then leaves serialization of body to
 * the base request.
 */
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
        cmdId = 30042;
    }

    @Override
    public final String buildBody()
    {
        JSONObject object = new JSONObject();
        try
        {
            object.put("projectId", SdkInfo.projectId);
            object.put("userId", SdkInfo.userId);
            object.put("qmhdId", SdkInfo.qmhdId);
            object.put("code", authCode);
            body = object;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return super.buildBody();
    }
}
