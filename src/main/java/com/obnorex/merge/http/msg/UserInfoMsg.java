/*
 * Builds the body for command 30040, which carries only projectId, userId and qmhdId; these are
 * read from SdkInfo when buildBody runs, not when the message is constructed.
 */
package com.obnorex.merge.http.msg;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;

public final class UserInfoMsg extends BaseRequest
{
    public UserInfoMsg()
    {
        cmdId = 30040;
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
            body = object;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return super.buildBody();
    }
}
