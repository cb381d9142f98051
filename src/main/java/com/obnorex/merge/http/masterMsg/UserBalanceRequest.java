/*
 * Produces the JSON text for action 82002 from the app id and userId. Unlike the encrypted
 * requests, the inner object is placed under biz as it is, so it is sent as plain nested JSON next
 * to actionId.
 */
package com.obnorex.merge.http.masterMsg;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * action id: 82002
 *
 */
public final class UserBalanceRequest extends BaseRequest {

	public String userId;

	public UserBalanceRequest() {
		cmdId = 82002;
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
			// If body is still null here, put removes biz instead of writing null, and the result
			// holds only actionId.
			jobj.put("biz", body);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return jobj.toString();
	}
}
