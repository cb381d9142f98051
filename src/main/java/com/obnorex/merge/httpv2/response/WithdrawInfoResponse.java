/*
 * Reads two fields from an object nested under one key of a JSON response body; when that object
 * is absent, both keep previous values.
 */
package com.obnorex.merge.httpv2.response;

import android.text.TextUtils;

import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.util.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class WithdrawInfoResponse extends BaseResponse {
    private String userID;
    public int fee;

    @Override
    public final void parseBiz(String data) {
        LogInfo.info("40000 biz:" + data);
        if (!TextUtils.isEmpty(data)) {
            try {
                // optJSONObject returns null for a missing key or a non-object value, which the
                // check below skips.
                JSONObject withdrawVo = (new JSONObject(data)).optJSONObject("withdrawVo");
                if (withdrawVo != null) {
                    this.userID = withdrawVo.optString("userID");
                    // Within the nested object, a missing fee reads as 0 and a missing userID as
                    // an empty string.
                    this.fee = withdrawVo.optInt("fee");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
