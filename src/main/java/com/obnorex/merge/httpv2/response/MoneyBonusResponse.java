/*
 * Parses three integer fields from a JSON response body; an empty body or invalid JSON leaves them
 * at their previous values, zero on a fresh instance.
 */
package com.obnorex.merge.httpv2.response;

import android.text.TextUtils;

import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.util.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class MoneyBonusResponse extends BaseResponse {
    public int piggyGold;
    public int smallMoney;
    public int bigMoney;

    @Override
    public final void parseBiz(String data) {
        LogInfo.info("30032 biz:" + data);
        if (!TextUtils.isEmpty(data)) {
            try {
                // A parse failure throws before any assignment, so fields never update partially.
                JSONObject json = new JSONObject(data);
                // optInt gives 0 for a missing key or an unconvertible value, so body {} sets all
                // three to 0.
                this.piggyGold = json.optInt("piggyGold");
                this.smallMoney = json.optInt("smallMoney");
                this.bigMoney = json.optInt("bigMoney");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
