/*
 * Base for server replies: it reads the actionId, code and msg envelope and passes biz to parseBiz
 * on success.
 */
package com.obnorex.merge.http;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponse {
    public int actionId;
    public int code;
    public String msg;

    public void parseResponse(String responseStr) {
        // An empty or null reply returns at once, so code stays 0 and msg stays null.
        if (TextUtils.isEmpty(responseStr)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(responseStr);
            actionId = object.optInt("actionId");
            code = object.optInt("code");
            msg = object.optString("msg");
            // Only code 200 reaches parseBiz. optString gives "" when biz is missing, and the
            // object's JSON text when biz is an object.
            if (code == 200) {
                parseBiz(object.optString("biz"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This does nothing here; subclasses override it to read their own biz content.
     */
    public void parseBiz(String biz) {
    }
}
