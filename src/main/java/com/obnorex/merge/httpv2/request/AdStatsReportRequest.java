/*
 * Serializes ad statistics for command 50004. Callers fill the public unitLogs and posLogs lists
 * before buildBody runs. buildBody writes the SdkInfo identity and device fields, turns each list
 * into a JSON array of per-entry counters and stores the whole object in the inherited body field.
 * The superclass then produces the returned string.
 */
package com.obnorex.merge.httpv2.request;

import com.obnorex.merge.entity.AdRecord;
import com.obnorex.merge.entity.AdSourceOperate;
import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告日志上报
 */
public final class AdStatsReportRequest extends BaseRequest {

    public AdStatsReportRequest() {
        cmdId = 50004;
    }

    /**
     * Per-source counters read by buildUnitLogs; null is allowed and yields an empty array.
     */
    public ArrayList<AdSourceOperate> unitLogs;

    /**
     * Maps each AdSourceOperate to an object with adSid, reqs, matcheds, impressions and clicks.
     * An entry whose put fails is logged and skipped, so the array can be shorter than the list.
     */
    private JSONArray buildUnitLogs() {
        JSONArray array = new JSONArray();
        if (unitLogs != null) {
            for (int i = 0; i < unitLogs.size(); i++) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("adSid", unitLogs.get(i).sourceName);
                    json.put("reqs", unitLogs.get(i).requestTimes);
                    json.put("matcheds", unitLogs.get(i).fillTimes);
                    json.put("impressions", unitLogs.get(i).showTimes);
                    json.put("clicks", unitLogs.get(i).clickTimes);
                    array.put(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return array;
    }

    /**
     * Per-position counters read by buildPosLogs; null gives an empty array.
     */
    public ArrayList<AdRecord> posLogs;

    /**
     * Same loop as buildUnitLogs, but each AdRecord yields name, adSid, impressions and clicks,
     * with no request or fill counts.
     */
    private JSONArray buildPosLogs() {
        JSONArray array = new JSONArray();
        if (posLogs != null) {
            for (int i = 0; i < posLogs.size(); i++) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("name", posLogs.get(i).positionName);
                    json.put("adSid", posLogs.get(i).sourceName);
                    json.put("impressions", posLogs.get(i).showTimes);
                    json.put("clicks", posLogs.get(i).clickTimes);
                    array.put(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return array;
    }

    @Override
    public final String buildBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("projectId", SdkInfo.projectId);
            json.put("userId", SdkInfo.userId);
            json.put("qmhdId", SdkInfo.qmhdId);
            // appid is the first five characters of projectId, so 1234567 gives 12345. A null
            // projectId or one shorter than five characters throws; the catch logs it and body
            // stays unassigned.
            json.put("appid", SdkInfo.projectId.substring(0, 5));
            json.put("channel", SdkInfo.channel);
            json.put("imei", SdkInfo.imei);
            json.put("imsi", SdkInfo.imsi);
            json.put("androidId", SdkInfo.androidId);
            json.put("unitLogs", buildUnitLogs());
            json.put("posLogs", buildPosLogs());
            body = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.buildBody();
    }
}
