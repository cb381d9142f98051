/*
 * Creates the command 30010 body from SdkInfo's projectId, userId and qmhdId and returns what the
 * superclass builds from the inherited body field.
 */
package com.obnorex.merge.httpv2.request;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;

public final class ReceiveRewardRequest extends BaseRequest {

    public ReceiveRewardRequest() {
        cmdId = 30010;
    }

    @Override
    public final String buildBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("projectId", SdkInfo.projectId);
            json.put("userId", SdkInfo.userId);
            json.put("qmhdId", SdkInfo.qmhdId);
            body = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.buildBody();
    }
}
