/*
 * Parses the piggyGold, smallMoney and bigMoney integers from the biz JSON into public fields.
 * Each stays 0 if its key is absent or if biz is empty.
 */
package com.obnorex.merge.httpv2.response;

import android.text.TextUtils;

import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.util.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class PiggyGoldResponse extends BaseResponse {
    public int piggyGold;
    public int smallMoney;
    public int bigMoney;

    @Override
    public final void parseBiz(String biz) {
        LogInfo.info("40000 biz:" + biz);
        if (!TextUtils.isEmpty(biz)) {
            try {
                JSONObject object = new JSONObject(biz);
                // A non-numeric value yields 0 through optInt rather than raising an error.
                piggyGold = object.optInt("piggyGold");
                smallMoney = object.optInt("smallMoney");
                bigMoney = object.optInt("bigMoney");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
