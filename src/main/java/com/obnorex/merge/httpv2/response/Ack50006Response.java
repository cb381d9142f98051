/*
 * Only logs the biz payload; nothing from it is parsed or stored.
 */
package com.obnorex.merge.httpv2.response;

import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.util.LogInfo;

public final class Ack50006Response extends BaseResponse {
    @Override
    public final void parseBiz(String biz) {
        LogInfo.info("50006 biz:" + biz);
    }
}
