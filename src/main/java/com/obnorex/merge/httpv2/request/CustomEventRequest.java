/*
 * Reports a named event for command 30024, combining SdkInfo's identity values with the caller-set
 * eventName before handing off to the superclass.
 */
package com.obnorex.merge.httpv2.request;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;

/**
 * 自定义事件请求
 */
public final class CustomEventRequest extends BaseRequest {

    /**
     * Must be set before buildBody; its value is read only there.
     */
    public String eventName;

    public CustomEventRequest() {
        cmdId = 30024;
    }

    @Override
    public final String buildBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("projectId", SdkInfo.projectId);
            json.put("userId", SdkInfo.userId);
            json.put("qmhdId", SdkInfo.qmhdId);
            json.put("eventName", eventName);
            body = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.buildBody();
    }
}
