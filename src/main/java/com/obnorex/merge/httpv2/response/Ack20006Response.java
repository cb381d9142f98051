/*
 * Keeps the raw biz string in the public body field and logs it, without parsing anything.
 */
package com.obnorex.merge.httpv2.response;

import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.util.LogInfo;

public final class Ack20006Response extends BaseResponse {
    public String body;


    @Override
    public final void parseBiz(String biz) {
        body = biz;
        LogInfo.info("20006 biz:" + biz);
    }
}
