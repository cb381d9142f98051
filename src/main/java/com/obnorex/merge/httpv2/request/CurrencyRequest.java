/*
 * Builds a currency request body from the project and user ids in SdkInfo and the caller-set
 * bizType and currency. It stores the object in the inherited body field and then returns what the
 * base buildBody produces.
 */
package com.obnorex.merge.httpv2.request;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;

public final class CurrencyRequest extends BaseRequest {
    /**
     * Starts at 1 and is read only when buildBody runs, so a caller can change it any time before
     * that.
     */
    public int bizType = 1;
    public int currency;


    public CurrencyRequest() {
        cmdId = 40004;
    }

    @Override
    public final String buildBody() {
        JSONObject object = new JSONObject();
        try {
            object.put("projectId", SdkInfo.projectId);
            object.put("appid", SdkInfo.projectId);
            object.put("userId", SdkInfo.userId);
            object.put("qmhdId", SdkInfo.qmhdId);
            object.put("bizType", bizType);
            object.put("currency", currency);
            body = object;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.buildBody();
    }
}
