/*
 * Ignores what the payload holds and always triggers an ad configuration refresh after logging it,
 * even when the payload is empty.
 */
package com.obnorex.merge.httpv2.response;

import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.manager.AdManager;
import com.obnorex.merge.util.LogInfo;

public final class RefreshResponse extends BaseResponse {
    @Override
    public final void parseBiz(String biz) {
        LogInfo.info("30002 biz:" + biz);
        AdManager.getInstance().refreshAdConfig();
    }
}
