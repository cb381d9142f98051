/*
 * Parses an authentication-status reply in full, overriding parseResponse rather than parseBiz. It
 * reads actionId, code and msg itself and takes authStatus from biz.authenticationStatus.
 */
package com.obnorex.merge.http.user;

import android.text.TextUtils;

import com.obnorex.merge.http.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthQueryResponse extends BaseResponse
{
	/**
	 * -1 means unknown: it stays so unless code is 200, biz is an object and it holds
	 * authenticationStatus.
	 */
	public int authStatus = -1;

	@Override
	public final void parseResponse(String responseStr)
	{
		if (!TextUtils.isEmpty(responseStr))
		{
			try
			{
				JSONObject object = new JSONObject(responseStr);
				this.actionId = object.optInt("actionId");
				this.code = object.optInt("code");
				this.msg = object.optString("msg");
				if (this.code == 200) {
					JSONObject biz = object.optJSONObject("biz");
					if (biz != null) {
						this.authStatus = biz.optInt("authenticationStatus", -1);
					}
				}
			}
			catch (JSONException e) {}
		}
	}
}
