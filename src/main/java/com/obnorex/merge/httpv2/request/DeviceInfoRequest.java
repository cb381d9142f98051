/*
 * Reports device details for command 30000: identifiers, manufacturer, model, language, OS version
 * and screen values copied from SdkInfo, plus a literal os value. Unlike the other requests in
 * this package, it sends no userId or qmhdId.
 */
package com.obnorex.merge.httpv2.request;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;

/**
 * 设备信息上报
 */
public final class DeviceInfoRequest extends BaseRequest {

    public DeviceInfoRequest() {
        cmdId = 30000;
    }

    @Override
    public final String buildBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("projectId", SdkInfo.projectId);
            json.put("androidId", SdkInfo.androidId);
            json.put("imei", SdkInfo.imei);
            json.put("oaid", SdkInfo.oaid);
            json.put("imsi", SdkInfo.imsi);
            // os is a fixed literal rather than a value read from SdkInfo.
            json.put("os", "Android");
            json.put("manufacturer", SdkInfo.manufacturer);
            json.put("phoneModel", SdkInfo.phoneModel);
            json.put("lang", SdkInfo.lang);
            json.put("osVersion", SdkInfo.osVersion);
            json.put("targetSdkVersion:", SdkInfo.targetSdkVersion);
            json.put("resolution", SdkInfo.resolution);
            // The OS version is sent in two forms, each taken from its own SdkInfo field.
            json.put("osVersionInt", SdkInfo.osVersionInt);
            body = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.buildBody();
    }
}
