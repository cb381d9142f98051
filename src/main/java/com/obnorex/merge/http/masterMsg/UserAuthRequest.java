/*
 * Assembles the body for action 81004 from SdkInfo.appId and userId, stores it in body, and leaves
 * the final string to BaseRequest.buildBody.
 */
package com.obnorex.merge.http.masterMsg;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * action id: 81004
 *
 */
public final class UserAuthRequest extends BaseRequest {
	public String userId;

	public UserAuthRequest() {
		cmdId = 81004;
	}

    @Override
    public final String buildBody() {

        JSONObject jobjtmp = new JSONObject();

        try {
            jobjtmp.put("appid", SdkInfo.appId);
            jobjtmp.put("userId", userId);
            // If userId is null, the put removes that key, and the stored object then holds only
            // appid.
            body = jobjtmp;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return super.buildBody();
    }
}
