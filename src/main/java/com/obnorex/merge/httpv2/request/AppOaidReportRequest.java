/*
 * Reports the OAID for command 30018, sending projectId twice (as projectId and appid), the user
 * and device identifiers and a fixed type of 2, then passes the object to the superclass through
 * the inherited body field.
 */
package com.obnorex.merge.httpv2.request;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;

/**
 * OAID上报
 */
public final class AppOaidReportRequest extends BaseRequest {

    public AppOaidReportRequest() {
        cmdId = 30018;
    }

    @Override
    public final String buildBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("projectId", SdkInfo.projectId);
            json.put("appid", SdkInfo.projectId);
            json.put("userId", SdkInfo.userId);
            json.put("qmhdId", SdkInfo.qmhdId);
            json.put("androidId", SdkInfo.androidId);
            json.put("imei", SdkInfo.imei);
            // type is the constant 2 on every call and does not depend on any field.
            json.put("type", 2);
            json.put("oaid", SdkInfo.oaid);
            body = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.buildBody();
    }
}
