/*
 * Sends the caller-set code for command 30004 together with SdkInfo's identity values, then
 * delegates to the superclass.
 */
package com.obnorex.merge.httpv2.request;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;

public final class VerifyCodeRequest extends BaseRequest {

    /**
     * Must be assigned before buildBody, which reads it once.
     */
    public String code;

    public VerifyCodeRequest() {
        cmdId = 30004;
    }

    @Override
    public final String buildBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("projectId", SdkInfo.projectId);
            json.put("userId", SdkInfo.userId);
            json.put("qmhdId", SdkInfo.qmhdId);
            json.put("code", code);
            body = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.buildBody();
    }
}
