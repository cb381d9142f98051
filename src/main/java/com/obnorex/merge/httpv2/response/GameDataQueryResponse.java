/*
 * Parses three game-data strings from the biz JSON into public fields, which the caller reads
 * after parseBiz returns.
 */
package com.obnorex.merge.httpv2.response;

import android.text.TextUtils;

import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.util.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class GameDataQueryResponse extends BaseResponse {
    public String frGameData;
    public String seGameData;
    public String thGameData;

    @Override
    public final void parseBiz(String biz) {
        LogInfo.info("50002 biz:" + biz);
        // An empty biz leaves all three fields null. A payload that lacks a key sets that field to
        // an empty string instead.
        if (!TextUtils.isEmpty(biz)) {
            try {
                JSONObject object = new JSONObject(biz);
                frGameData = object.optString("frGameData");
                seGameData = object.optString("seGameData");
                thGameData = object.optString("thGameData");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
