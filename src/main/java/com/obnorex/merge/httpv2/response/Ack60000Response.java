/*
 * Stores the raw biz string in a package-private body field and logs it, with no parsing.
 */
package com.obnorex.merge.httpv2.response;

import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.util.LogInfo;

public final class Ack60000Response extends BaseResponse {
    String body;


    @Override
    public final void parseBiz(String biz) {
        body = biz;
        LogInfo.info("60000 biz:" + biz);
    }
}
