/*
 * Resolves a condition payload to the ipuEcpm threshold kept in AdManager.ksIpuEcpm. A non-empty
 * payload is cached in AppPrefs. An empty one is replaced by the last cached payload, so the
 * threshold survives an empty response. parseKsIpuEcpm walks the events, their conditionGroups and
 * each group's conditions.
 */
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
 * 获取事件和条件
 */
public final class EventConditionResponse extends BaseResponse {
    /**
     * Holds the payload exactly as received. It is set before any fallback to the cache, so it
     * stays empty when the cached value is used.
     */
    String condition;

    @Override
    public final void parseBiz(String biz) {
        condition = biz;
        LogInfo.info("20008 biz:" + biz);
        if (!TextUtils.isEmpty(biz)) {
            AppPrefs.getInstance().setKuaishouCondition(SdkInfo.getActivity(), biz);
        } else {
            String ksCondition = AppPrefs.getInstance().getKuaishouCondition(SdkInfo.getActivity());
            biz = ksCondition;
        }
        // With no payload and nothing cached, the threshold is 0.
        AdManager.getInstance().ksIpuEcpm = parseKsIpuEcpm(biz);
    }

    private static int parseKsIpuEcpm(String condition) {
        int ipuEcpm = 0;
        if (!TextUtils.isEmpty(condition)) {
            LogInfo.info("ks condition:" + condition);
            try {
                JSONObject object = new JSONObject(condition);
                JSONArray events = object.optJSONArray("events");
                if (events != null) {
                    for (int i = 0; i < events.length(); i++) {
                        JSONObject event = events.getJSONObject(i);
                        JSONArray conditionGroup = event.optJSONArray("conditionGroups");
                        if (conditionGroup != null && conditionGroup.length() > 0) {
                            for (int j = 0; j < conditionGroup.length(); j++) {
                                JSONObject groupObj = conditionGroup.optJSONObject(j);
                                JSONArray conditions = groupObj.optJSONArray("conditions");
                                if (conditions != null && conditions.length() > 0) {
                                    for (int k = 0; k < conditions.length(); k++) {
                                        JSONObject item = conditions.optJSONObject(k);
                                        String key = item.optString("conditionKey");
                                        // Each matching condition overwrites the one before, so
                                        // the last ipuEcpm entry in document order wins.
                                        if ("ipuEcpm".equals(key)) {
                                            // gtVal is truncated, so 12.9 gives 12. A missing
                                            // gtVal gives NaN, which casts to 0.
                                            ipuEcpm = (int) item.optDouble("gtVal");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // On a parse error, the value found so far is returned.
                e.printStackTrace();
            }
        }
        LogInfo.info("ks ipuEcpm:" + ipuEcpm);
        return ipuEcpm;
    }


}
