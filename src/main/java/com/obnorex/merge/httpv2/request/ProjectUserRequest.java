/*
 * Sends just the project id, user id and qmhdId from SdkInfo at build time, without the appid
 * duplicate the payment requests add.
 */
package com.obnorex.merge.httpv2.request;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;

public final class ProjectUserRequest extends BaseRequest {
    public ProjectUserRequest() {
        cmdId = 30038;
    }

    @Override
    public final String buildBody() {
        JSONObject object = new JSONObject();
        try {
            object.put("projectId", SdkInfo.projectId);
            object.put("userId", SdkInfo.userId);
            object.put("qmhdId", SdkInfo.qmhdId);
            // Assigned before super.buildBody, so the base call sees this object.
            body = object;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.buildBody();
    }
}
