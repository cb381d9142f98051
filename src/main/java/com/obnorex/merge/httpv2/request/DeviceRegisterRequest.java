/*
 * Registers the device for command 30028, combining SdkInfo identity and device values with the
 * caller-supplied did.
 */
package com.obnorex.merge.httpv2.request;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;

public final class DeviceRegisterRequest extends BaseRequest {

    public DeviceRegisterRequest() {
        cmdId = 30028;
    }

    /**
     * Set by the caller before buildBody; every other value comes from SdkInfo.
     */
    public String did;

    @Override
    public final String buildBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("projectId", SdkInfo.projectId);
            json.put("userId", SdkInfo.userId);
            json.put("qmhdId", SdkInfo.qmhdId);
            // deviceId carries SdkInfo.androidId, and pkg carries SdkInfo.packageName.
            json.put("deviceId", SdkInfo.androidId);
            json.put("imei", SdkInfo.imei);
            json.put("type", 2);
            json.put("oaid", SdkInfo.oaid);
            json.put("did", did);
            json.put("pkg", SdkInfo.packageName);
            body = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.buildBody();
    }
}
