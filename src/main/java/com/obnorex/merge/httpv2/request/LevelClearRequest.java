/*
 * Sends level progress for command 50006, combining SdkInfo identity and device fields with the
 * caller-set levelId, clearanceTime and type.
 */
package com.obnorex.merge.httpv2.request;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;

/**
 * 以关卡形式 发送游戏进度数据
 */
public final class LevelClearRequest extends BaseRequest {

    public String levelId;

    public int clearanceTime;

    /**
     * Together with clearanceTime, an int field that is sent as 0 when the caller does not set it.
     */
    public int type;

    public LevelClearRequest() {
        cmdId = 50006;
    }

    @Override
    public final String buildBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("projectId", SdkInfo.projectId);
            json.put("appid", SdkInfo.projectId);
            json.put("userId", SdkInfo.userId);
            json.put("qmhdId", SdkInfo.qmhdId);
            json.put("channel", SdkInfo.channel);
            json.put("imei", SdkInfo.imei);
            json.put("imsi", SdkInfo.imsi);
            json.put("androidId", SdkInfo.androidId);
            // These three values are read from the public fields at build time, so they must be
            // assigned before buildBody is called.
            json.put("levelId", levelId);
            json.put("clearanceTime", clearanceTime);
            json.put("type", type);
            body = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.buildBody();
    }
}
