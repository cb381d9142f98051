package com.obnorex.merge.httpv2.request;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;

/**
 * 广告数据统计请求，只上报大于0的数值
 */
public final class AdDailyStatsRequest extends BaseRequest {

    public AdDailyStatsRequest() {
        cmdId = 30020;
    }

    public float halfPlaqueEcpm;
    public float messageEcpm;
    public int hongbaoCoin;
    public int videoEcpmNum;
    public int plaqueEcpmNum;
    public float ltv;
    public int txNum;
    public float txAmount;
    public int videoShowNum;
    public int halfPlaqueShowNum;
    public int halfPlaqueClickNum;
    public int plaqueShowNum;
    public int messageShowNum;
    public int messageClickNum;
    public float videoEcpm;
    public float plaqueEcpm;
    public int adsClick;
    public int gameTime;

    @Override
    public final String buildBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("projectId", SdkInfo.projectId);
            // appid carries the full projectId, the same value as projectId; AdStatsReportRequest
            // sends only its first five characters.
            json.put("appid", SdkInfo.projectId);
            json.put("userId", SdkInfo.userId);
            // A null userId, qmhdId or trackingKey removes that key rather than sending a JSON
            // null.
            json.put("qmhdId", SdkInfo.qmhdId);
            json.put("trackingKey", SdkInfo.trackingKey);

            // Zero and negative values are both left out, so the receiver cannot tell an unset
            // counter from a zero one.
            if (halfPlaqueShowNum > 0) {
                json.put("halfPlaqueShowNum", halfPlaqueShowNum);
            }
            // Float fields widen to double when put, so 0.1f is sent as 0.10000000149011612. NaN
            // fails the > 0 test and is skipped.
            if (halfPlaqueEcpm>0){
                json.put("halfPlaqueEcpm", halfPlaqueEcpm);
            }
            if (halfPlaqueClickNum > 0) {
                json.put("halfPlaqueClickNum", halfPlaqueClickNum);
            }
            if (messageShowNum > 0) {
                json.put("messageShowNum", messageShowNum);
            }
            if (messageClickNum > 0) {
                json.put("messageClickNum", messageClickNum);
            }
            if (messageEcpm > 0) {
                json.put("messageEcpm", messageEcpm);
            }
            if (hongbaoCoin > 0) {
                json.put("hongbaoCoin", hongbaoCoin);
            }
            if (videoShowNum > 0) {
                json.put("videoShowNum", videoShowNum);
            }
            if (plaqueShowNum > 0) {
                json.put("plaqueShowNum", plaqueShowNum);
            }
            if (videoEcpmNum > 0) {
                json.put("videoEcpmNum", videoEcpmNum);
            }
            if (plaqueEcpmNum > 0) {
                json.put("plaqueEcpmNum", plaqueEcpmNum);
            }
            // A positive infinite ecpm passes the check, makes put throw JSONException, and leaves
            // body unassigned.
            if (videoEcpm > 0) {
                json.put("videoEcpm", videoEcpm);
            }
            if (plaqueEcpm > 0) {
                json.put("plaqueEcpm", plaqueEcpm);
            }
            if (adsClick > 0) {
                json.put("adsClick", adsClick);
            }
            if (ltv > 0) {
                json.put("ltv", ltv);
            }
            if (txNum > 0) {
                json.put("txNum", txNum);
            }
            if (txAmount > 0) {
                json.put("txAmount", txAmount);
            }
            if (gameTime > 0) {
                json.put("gameTime", gameTime);
            }
            body = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.buildBody();
    }
}
