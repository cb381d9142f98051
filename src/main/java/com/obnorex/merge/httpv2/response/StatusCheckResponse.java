/*
 * Reads one integer status from a JSON response body; empty or invalid bodies leave it unchanged,
 * zero on a fresh instance.
 */
package com.obnorex.merge.httpv2.response;

import android.text.TextUtils;

import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.util.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatusCheckResponse extends BaseResponse {
    public int status;

    @Override
    public final void parseBiz(String data) {
        LogInfo.info("30036 biz:" + data);
        if (!TextUtils.isEmpty(data)) {
            try {
                // optInt yields 0 when the key is missing or unconvertible, so body {} sets status
                // to 0.
                this.status = (new JSONObject(data)).optInt("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
