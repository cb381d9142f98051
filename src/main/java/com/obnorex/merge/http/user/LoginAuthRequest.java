/*
 * Sends the same body as the other authentication requests (SDK ids, androidId, imei and the
 * caller's realName and idCard) to the login path ending in 90004. The url is built in the
 * constructor, so SdkInfo must be set before the object is created.
 */
package com.obnorex.merge.http.user;

import android.text.TextUtils;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginAuthRequest extends BaseRequest
{
	public String realName;
	public String idCard;

	public LoginAuthRequest()
	{
		this.url = SdkInfo.authHost + "/indulge/authentication/login/" + SdkInfo.projectId + "/90004";
	}

	@Override
	public final String buildBody()
	{
		JSONObject request = new JSONObject();
		try
		{
			request.put("projectId", SdkInfo.projectId);
			request.put("userId", SdkInfo.userId);
			request.put("qmhdId", SdkInfo.qmhdId);
			request.put("androidId", SdkInfo.androidId);
			request.put("imei", TextUtils.isEmpty(SdkInfo.imei) ? "123456" : SdkInfo.imei);
			request.put("realName", this.realName);
			request.put("idCard", this.idCard);
			this.body = request;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		// body is replaced only when every put succeeded. After an exception, its earlier value is
		// serialized, or the partly filled request if body is still null.
		if (this.body != null)
		{
			return this.body.toString();
		}
		return request.toString();
	}
}
