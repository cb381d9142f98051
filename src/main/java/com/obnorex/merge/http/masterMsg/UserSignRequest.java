/*
 * Produces the JSON text for action 83002 with the app id and userId. The inner object, kept in
 * body, is nested unencrypted under biz, beside actionId, in the returned string.
 */
package com.obnorex.merge.http.masterMsg;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * action id: 83002
 *
 */
public final class UserSignRequest extends BaseRequest {

    // 用户Id
    public String userId;

	public UserSignRequest() {
		cmdId = 83002;
	}

	/**
	 * @return json string
	 */
	@Override
	public final String buildBody() {

		JSONObject jobjtmp = new JSONObject();
		JSONObject jobj = new JSONObject();

		try {
			jobjtmp.put("appid", SdkInfo.appId);
			jobjtmp.put("userId", userId);
			body = jobjtmp;
		} catch (JSONException e) {
			e.printStackTrace();
		}


		try {
			jobj.put("actionId", cmdId);
			// A null body drops the biz key entirely, since put with a null value removes the
			// mapping.
			jobj.put("biz", body);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return jobj.toString();
	}
}
