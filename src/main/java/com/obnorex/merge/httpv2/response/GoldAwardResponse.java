/*
 * Logs the response body and, on each parse call, increments one counter in the shared AppPrefs
 * store, whatever the body holds.
 */
package com.obnorex.merge.httpv2.response;

import android.text.TextUtils;

import com.obnorex.merge.data.AppPrefs;
import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.util.LogInfo;
import com.obnorex.merge.util.SdkInfo;

public final class GoldAwardResponse extends BaseResponse {
    @Override
    public final void parseBiz(String data) {
        LogInfo.info("30014 biz:" + data);
        // Runs before the empty check, so an empty or null body still increments.
        AppPrefs.getInstance().incrementSkeya(SdkInfo.getActivity());
        if (!TextUtils.isEmpty(data)) {
        }

    }
}
