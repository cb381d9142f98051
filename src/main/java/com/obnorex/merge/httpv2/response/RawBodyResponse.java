/*
 * Keeps the response body text as it arrives; an empty or null body leaves body unchanged, null on
 * a fresh instance.
 */
package com.obnorex.merge.httpv2.response;

import android.text.TextUtils;

import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.util.LogInfo;

public final class RawBodyResponse extends BaseResponse {
    public String body;

    @Override
    public final void parseBiz(String data) {
        LogInfo.info("40000 biz:" + data);
        if (!TextUtils.isEmpty(data)) {
            this.body = data;
        }

    }
}
