/*
 * Parses the reply to an identity submission by reading actionId, code and msg from the top-level
 * JSON. A code of 200 is only logged, and empty or malformed input leaves every field untouched.
 */
package com.obnorex.merge.http.user;

import android.text.TextUtils;

import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.util.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthSubmitResponse extends BaseResponse
{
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
				if (this.code == 200)
				{
					LogInfo.info("submit success");
				}
			}
			catch (JSONException e) {}
		}
	}
}
