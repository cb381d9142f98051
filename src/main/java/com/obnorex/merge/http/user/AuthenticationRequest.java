package com.obnorex.merge.http.user;

import android.text.TextUtils;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthenticationRequest extends BaseRequest
{
	public String realName;
	public String idCard;

	public AuthenticationRequest()
	{
		this.url = "https://adx.indulge.vendor.example/indulge/authentication/" + SdkInfo.l + "/90000";
	}

	@Override
	public final String buildRequestBody()
	{
		JSONObject request = new JSONObject();
		try
		{
			request.put("projectId", SdkInfo.l);
			request.put("userId", SdkInfo.N);
			request.put("qmhdId", SdkInfo.O);
			request.put("androidId", SdkInfo.J);
			request.put("imei", TextUtils.isEmpty(SdkInfo.y) ? "123456" : SdkInfo.y);
			request.put("realName", this.realName);
			request.put("idCard", this.idCard);
			this.body = request;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		if (this.body != null)
		{
			return this.body.toString();
		}
		return request.toString();
	}
}
