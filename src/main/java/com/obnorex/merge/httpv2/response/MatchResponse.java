/*
 * Reads four integer settings from the biz JSON into public fields. Missing keys and an empty
 * payload leave them at 0.
 */
package com.obnorex.merge.httpv2.response;

import android.text.TextUtils;

import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.util.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存钱罐配置获取
 */
public final class MatchResponse extends BaseResponse {
    public int isMatch;
    public int piggyGold;
    public int smallAmount;
    public int bigAmount;


    @Override
    public final void parseBiz(String biz) {
        LogInfo.info("30008 biz:" + biz);
        if (!TextUtils.isEmpty(biz)) {
            try {
                JSONObject object = new JSONObject(biz);
                isMatch = object.optInt("isMatch");
                piggyGold = object.optInt("piggyGold");
                // The keys here are smallAmount and bigAmount, unlike smallMoney and bigMoney in
                // PiggyGoldResponse.
                smallAmount = object.optInt("smallAmount");
                bigAmount = object.optInt("bigAmount");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
