/*
 * Reports play time for command 50008, combining SdkInfo identity and device fields with
 * AdManager's recorded game start time and the caller-set current game time.
 */
package com.obnorex.merge.httpv2.request;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.manager.AdManager;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;

/**
 * 游戏时长接口
 */
public final class GameTimeRequest extends BaseRequest {

    public GameTimeRequest() {
        cmdId = 50008;
    }

    /**
     * Set by the caller; if left unset, 0 is sent.
     */
    public int currentGameTime = 0;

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
            // Read from the AdManager singleton when the body is built, not stored on this
            // request.
            json.put("gameStartTime", AdManager.getInstance().gameStartTime);
            json.put("currentGameTime", currentGameTime);
            body = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.buildBody();
    }
}
