/*
 * Logs the response body under a fixed tag and keeps no parsed state.
 */
package com.obnorex.merge.httpv2.response;

import android.text.TextUtils;

import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.util.LogInfo;

public final class HeartbeatAckResponse extends BaseResponse {
    @Override
    public final void parseBiz(String data) {
        // Logging happens before the empty check, so null bodies are logged too.
        LogInfo.info("30022 biz:" + data);
        if (!TextUtils.isEmpty(data)) {
        }

    }
}
