/*
 * Reads one integer field from a JSON response body; the field starts at 1 and stays there for
 * empty, invalid or keyless bodies.
 */
package com.obnorex.merge.httpv2.response;

import android.text.TextUtils;

import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.util.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class SourceType30016Response extends BaseResponse {
    public int sourceType = 1;

    @Override
    public final void parseBiz(String data) {
        LogInfo.info("30016 biz:" + data);
        if (!TextUtils.isEmpty(data)) {
            try {
                // The fallback of 1 keeps the default for a missing key, so body {} gives 1, not
                // 0.
                this.sourceType = (new JSONObject(data)).optInt("sourceType", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
