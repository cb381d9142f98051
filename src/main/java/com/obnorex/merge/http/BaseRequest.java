/*
 * Base for requests that HttpSender posts: a command id and a JSON body, wrapped into one
 * envelope.
 */
package com.obnorex.merge.http;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRequest {
    public int cmdId;
    public JSONObject body;
    // 为空时发往SdkInfo.serverUrl
    public String url;

    /**
     * The result has the form {"actionId":cmdId,"biz":body}. With org.json, putting a null body
     * removes the key, so biz is left out.
     */
    public String buildBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("actionId", cmdId);
            json.put("biz", body);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
