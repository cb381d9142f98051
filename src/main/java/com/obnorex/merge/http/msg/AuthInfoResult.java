/*
 * Parses the biz payload of a response into authInfo, leaving it unchanged when the payload is
 * empty or is not valid JSON.
 */
package com.obnorex.merge.http.msg;

import android.text.TextUtils;

import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.util.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthInfoResult extends BaseResponse
{
    public String authInfo;

    /**
     * getCode returns the inherited msg text, not a numeric code.
     */
    public final String getCode()
    {
        return msg;
    }

    @Override
    public final void parseBiz( String responseStr)
    {
        LogInfo.info("30041 biz:" + responseStr );
        if (TextUtils.isEmpty(responseStr))
        {
            return;
        }
        try
        {
            JSONObject object = new JSONObject(responseStr);
            // optString gives an empty string when "authInfo" is missing, so a parsed reply
            // without it sets authInfo to "".
            authInfo = object.optString("authInfo");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
