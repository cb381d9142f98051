/*
 * Parses a JSON response body into two string fields; an empty or null body, or text that is not
 * valid JSON, leaves both at their previous values.
 */
package com.obnorex.merge.httpv2.response;

import android.text.TextUtils;

import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.util.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class AssetUrlResponse extends BaseResponse {
    public String assUrl;
    public String manifestUrl;

    @Override
    public final void parseBiz(String data) {
        LogInfo.info("30018 biz:" + data);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                // optString yields an empty string rather than null when a key is missing.
                this.assUrl = json.optString("assUrl");
                this.manifestUrl = json.optString("manifestUrl");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
