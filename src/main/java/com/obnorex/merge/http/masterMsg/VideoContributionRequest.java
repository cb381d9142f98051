/*
 * Produces the JSON text for action 81006, reporting a user's contribution value for a video.
 * buildBody puts the app id, userId, contributionValue and videoCount into an inner object held in
 * body. It then returns actionId with biz.data: the encoded, transformed key string joined to the
 * DataCipher ciphertext of that object.
 */
package com.obnorex.merge.http.masterMsg;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.DataCipher;
import com.obnorex.merge.util.EncodeUtil;
import com.obnorex.merge.util.KeyUtil;
import com.obnorex.merge.util.LogInfo;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * action id: 81006
 *
 */
public final class VideoContributionRequest extends BaseRequest {

	// 用户id
	public String userId;
	// 贡献值
	public int contributionValue;

	public VideoContributionRequest() {
		cmdId = 81006;
	}

	@Override
	public final String buildBody() {

		JSONObject jobjtmp = new JSONObject();
		JSONObject jobj = new JSONObject();

		try {
			jobjtmp.put("appid", SdkInfo.appId);
			jobjtmp.put("userId", userId);
			jobjtmp.put("contributionValue", contributionValue);
			// videoCount is fixed at 1 on every call, so each request reports a single video, and
			// no field can change it.
			jobjtmp.put("videoCount", 1);
			body = jobjtmp;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			jobj.put("actionId", cmdId);
			if (body != null) {
				LogInfo.info("data:" + body.toString());
				// biz.data = 编码后的处理过的密钥 + 用该密钥加密的业务数据
				String key = KeyUtil.createKey();
				String res = DataCipher.encrypt(key, body.toString());
				JSONObject biz = new JSONObject();
				biz.put("data", EncodeUtil.encode(KeyUtil.encryptKey(key)) + res);
				jobj.put("biz", biz);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jobj.toString();
	}
}
