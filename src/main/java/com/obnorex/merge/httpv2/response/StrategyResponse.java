package com.obnorex.merge.httpv2.response;

import android.text.TextUtils;

import com.obnorex.merge.data.AppPrefs;
import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.manager.AdManager;
import com.obnorex.merge.util.LogInfo;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 策略获取接口
 */
public final class StrategyResponse extends BaseResponse {
    /**
     * Fresh biz is cached and parsed, while empty biz parses the cached copy instead. So
     * strategyIpuEcpm is always reassigned, to 0 if nothing is cached.
     */
    @Override
    public final void parseBiz(String biz) {
        LogInfo.info("20002 biz:" + biz);
        if (!TextUtils.isEmpty(biz)) {
            AppPrefs.getInstance().setReyunCondition(SdkInfo.getActivity(), biz);
            AdManager.getInstance().strategyIpuEcpm = parseIpuEcpm(biz);
        } else {
            String reyunCondition = AppPrefs.getInstance().getReyunCondition(SdkInfo.getActivity());
            AdManager.getInstance().strategyIpuEcpm = parseIpuEcpm(reyunCondition);
        }
    }

    /**
     * Takes gtVal from the last enabled (status 1) ipuEcpm condition across all strategies,
     * truncated: 8.7 gives 8. A missing gtVal casts from NaN to 0, and no match returns 0.
     */
    private static int parseIpuEcpm(String condition) {
        int ipuEcpm = 0;
        if (!TextUtils.isEmpty(condition)) {
            try {
                JSONObject object = new JSONObject(condition);
                JSONArray events = object.optJSONArray("strategy");
                if (events != null) {
                    for (int i = 0; i < events.length(); i++) {
                        JSONObject condi = events.getJSONObject(i);
                        LogInfo.info("promotionName:" + condi.optString("promotionName"));
                        JSONArray arrays = condi.optJSONArray("strategyConditions");
                        if (arrays != null) {
                            for (int j = 0; j < arrays.length(); j++) {
                                JSONObject obj = arrays.getJSONObject(j);
                                if (obj.optInt("status") == 1) {
                                    if ("ipuEcpm".equals(obj.optString("strategyKey"))) {
                                        ipuEcpm = (int) obj.optDouble("gtVal");
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        LogInfo.info("ry ipuEcpm:" + ipuEcpm);
        return ipuEcpm;
    }
}
