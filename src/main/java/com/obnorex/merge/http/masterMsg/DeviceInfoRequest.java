/*
 * Assembles the body for action 81000 from device and app values held statically in SdkInfo, plus
 * an optional code. buildBody only fills body and then returns whatever BaseRequest.buildBody
 * gives back.
 */
package com.obnorex.merge.http.masterMsg;

import android.text.TextUtils;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * action id: 81000
 *
 */
public final class DeviceInfoRequest extends BaseRequest {

	public String code;

	public DeviceInfoRequest() {
		cmdId = 81000;
	}

	/**
	 * @return json string
	 */
	@Override
	public final String buildBody() {

		JSONObject jobjtmp = new JSONObject();

		try {
			jobjtmp.put("appid", SdkInfo.appId);
			jobjtmp.put("channel", SdkInfo.channel);
			jobjtmp.put("imei", SdkInfo.imei);
			jobjtmp.put("imsi", SdkInfo.imsi);
			jobjtmp.put("androidId", SdkInfo.androidId);
			jobjtmp.put("pkg", SdkInfo.packageName);
			jobjtmp.put("version", SdkInfo.version);
			// TextUtils.isEmpty is true both for null and for "", so either value leaves code out
			// of the body.
			if (!TextUtils.isEmpty(code)) {
				jobjtmp.put("code", code);
			}
			jobjtmp.put("userId", SdkInfo.userId);
			body = jobjtmp;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return super.buildBody();
	}
}
