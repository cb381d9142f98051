/*
 * Parses one sourceType integer from the biz JSON into a public field for the caller.
 */
package com.obnorex.merge.httpv2.response;

import android.text.TextUtils;

import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.util.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class SourceTypeResponse extends BaseResponse {
    public int sourceType;


    @Override
    public final void parseBiz(String biz) {
        LogInfo.info("60002 biz:" + biz);
        // On a fresh instance, an empty payload, a missing key or malformed JSON each leave
        // sourceType at 0.
        if (!TextUtils.isEmpty(biz)) {
            try {
                JSONObject object = new JSONObject(biz);
                sourceType = object.optInt("sourceType");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
