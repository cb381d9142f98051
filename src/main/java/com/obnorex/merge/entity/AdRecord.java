/*
 * Holds show and click counts for one position and source pair; toJson writes the four public
 * fields under keys matching their names, and toString gives a short text form.
 */
package com.obnorex.merge.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告展示和点击的记录
 */
public final class AdRecord {
    public String positionName;
    public String sourceName;
    public int showTimes; // 展示次数
    public int clickTimes; // 点击次数

    /**
     * Leaves the names null and the counts at 0 for callers to fill in.
     */
    public AdRecord() {}

    public AdRecord(String positionName, String sourceName, int showTimes, int clickTimes) {
        this.positionName = positionName;
        this.sourceName = sourceName;
        this.showTimes = showTimes;
        this.clickTimes = clickTimes;
    }

    public final JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("positionName", positionName);
            obj.put("sourceName", sourceName);
            obj.put("showTimes", showTimes);
            obj.put("clickTimes", clickTimes);
        } catch (JSONException e) {
            // When a put fails, the partly filled object is still returned.
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public final String toString() {
        // Here the labels differ from the JSON keys: sourceName appears as adSid and positionName
        // as pos.
        return getClass().getSimpleName() + '@' + Integer.toHexString(hashCode())
                + '{' +
                "adSid:" + sourceName +
                ",pos:" + positionName +
                ",show:" + showTimes +
                ",click:" + clickTimes +
                '}';
    }
}
