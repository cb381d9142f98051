/*
 * Per-source counters that AdOperateManager stores in AppPrefs, one object per sourceName, with
 * toJson for stats reports.
 */
package com.obnorex.merge.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告源的请求、填充、展示和点击次数
 */
public final class AdSourceOperate {
    public String sourceName;
    public int requestTimes;
    public int fillTimes;
    public int showTimes;
    public int clickTimes;

    /**
     * Key names match the field names. If a put throws, the exception is printed and the object is
     * returned with the keys added so far.
     */
    public final JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("sourceName", sourceName);
            obj.put("requestTimes", requestTimes);
            obj.put("fillTimes", fillTimes);
            obj.put("showTimes", showTimes);
            obj.put("clickTimes", clickTimes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
