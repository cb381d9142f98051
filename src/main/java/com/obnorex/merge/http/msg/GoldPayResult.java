/*
 * Reads the fee from the biz payload of a payment response; fee keeps its previous value, 0 on a
 * new object, when the payload is empty or fails to parse.
 */
package com.obnorex.merge.http.msg;

import android.text.TextUtils;

import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.util.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class GoldPayResult extends BaseResponse {
    public int fee;

    /**
     * As in the other results, getCode exposes the inherited msg string.
     */
    public final String getCode() {
        return this.msg;
    }

    @Override
    public final void parseBiz(String responseStr) {
        LogInfo.info("40006 biz:" + responseStr);
        if (!TextUtils.isEmpty(responseStr)) {
            try {
                this.fee = new JSONObject(responseStr).optInt("fee");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
