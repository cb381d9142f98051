/*
 * Assembles the body for action 81002, linking userId to parentId together with SdkInfo.appId.
 * buildBody only fills body and takes the returned string from BaseRequest.buildBody.
 */
package com.obnorex.merge.http.masterMsg;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * action id: 81002
 *
 */
public final class ParentBindRequest extends BaseRequest {

	public String userId;
	public String parentId;

	public ParentBindRequest() {
		cmdId = 81002;
	}

	/**
	 * @return json string
	 */
	@Override
	public final String buildBody() {

		JSONObject jobjtmp = new JSONObject();

		try {
			jobjtmp.put("appid", SdkInfo.appId);
			jobjtmp.put("userId", userId);
			// A null parentId removes the key rather than writing a JSON null.
			jobjtmp.put("parentId", parentId);
			body = jobjtmp;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return super.buildBody();
	}
}
