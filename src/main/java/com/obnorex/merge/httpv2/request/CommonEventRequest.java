/*
 * Sends a generic event for command 60000. The body carries identity and device fields, the
 * caller-set commonEventType and, when present, an event parameter object and a condition group
 * id.
 */
package com.obnorex.merge.httpv2.request;

import android.text.TextUtils;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;

/**
 * 通用事件请求
 */
public final class CommonEventRequest extends BaseRequest {

    public int commonEventType;
    public JSONObject eventParamJson;
    public String conditionGroupId;

    public CommonEventRequest() {
        cmdId = 60000;
    }

    @Override
    public final String buildBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("projectId", SdkInfo.projectId);
            json.put("userId", SdkInfo.userId);
            json.put("qmhdId", SdkInfo.qmhdId);
            json.put("androidId", SdkInfo.androidId);
            // An empty or null imei or oaid is replaced by a fixed string, so both keys are always
            // written.
            json.put("imei", TextUtils.isEmpty(SdkInfo.imei)? "123456": SdkInfo.imei);
            json.put("oaid", TextUtils.isEmpty(SdkInfo.oaid)? "123456789": SdkInfo.oaid);

            json.put("commonEventType",commonEventType);
            // Optional keys are omitted rather than sent empty: eventParamJson when null,
            // conditionGroupId when null or zero-length.
            if(eventParamJson != null){
                json.put("eventParamJson",eventParamJson);
            }

            if(!TextUtils.isEmpty(conditionGroupId)){
                json.put("conditionGroupId",conditionGroupId);
            }

            body = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.buildBody();
    }

}
