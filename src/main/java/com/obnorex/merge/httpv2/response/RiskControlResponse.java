/*
 * Parses three risk flags and an advertisement frequency from the biz JSON into public fields.
 */
package com.obnorex.merge.httpv2.response;

import android.text.TextUtils;

import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.util.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 风控配置
 */
public final class RiskControlResponse extends BaseResponse {
    /**
     * -1 marks a value not received. Each field starts at -1 and a missing key also gives -1, so
     * an empty payload and absent keys look the same.
     */
    public int isAliRiskUser = -1;
    public int isReyunRiskUser = -1;
    public int isShumengRiskUser = -1;

    public int advertFrequency = -1;


    @Override
    public final void parseBiz(String biz) {
        LogInfo.info("30010 biz:" + biz);
        if (!TextUtils.isEmpty(biz)) {
            try {
                JSONObject object = new JSONObject(biz);
                isAliRiskUser = object.optInt("isAliRiskUser", -1);
                isReyunRiskUser = object.optInt("isReyunRiskUser", -1);
                isShumengRiskUser = object.optInt("isShumengRiskUser", -1);
                advertFrequency = object.optInt("advertFrequency",-1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
