/*
 * Records novice reward claims for command 30030, combining SdkInfo identity values with two
 * caller-set counts.
 */
package com.obnorex.merge.httpv2.request;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;

/**
 * 新手礼包领取记录
 */
public final class NoviceRewardRequest extends BaseRequest {

    public NoviceRewardRequest() {
        cmdId = 30030;
    }

    /**
     * smallMoneyNovices and piggyNovices default to 0 and are always written, even when zero.
     */
    public int smallMoneyNovices;

    public int piggyNovices;

    @Override
    public final String buildBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("projectId", SdkInfo.projectId);
            json.put("userId", SdkInfo.userId);
            json.put("qmhdId", SdkInfo.qmhdId);
            json.put("smallMoneyNovices", smallMoneyNovices);
            json.put("piggyNovices", piggyNovices);
            body = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.buildBody();
    }
}
