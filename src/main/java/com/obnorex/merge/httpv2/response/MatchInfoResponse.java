/*
 * Parses four integer fields from a JSON response body; an empty body or invalid JSON leaves them
 * at their previous values, zero on a fresh instance.
 */
package com.obnorex.merge.httpv2.response;

import android.text.TextUtils;

import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.util.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class MatchInfoResponse extends BaseResponse {
    public int isMatch;
    public int piggyGold;
    public int smallAmount;
    public int bigAmount;

    @Override
    public final void parseBiz(String data) {
        LogInfo.info("30012 biz:" + data);
        if (!TextUtils.isEmpty(data)) {
            try {
                // If parsing throws here, no field has been assigned yet, so no partial update
                // happens.
                JSONObject json = new JSONObject(data);
                // optInt gives 0 for a missing key or an unconvertible value, so body
                // {"isMatch":1} sets isMatch to 1 and the other three to 0.
                this.isMatch = json.optInt("isMatch");
                this.piggyGold = json.optInt("piggyGold");
                this.smallAmount = json.optInt("smallAmount");
                this.bigAmount = json.optInt("bigAmount");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
