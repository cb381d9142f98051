/*
 * Builds the reward report for command 30008 from the caller-set transId, ecpm and three reward
 * amounts. Before writing the amounts, it compares the request with state held elsewhere:
 * AdManager's lastEcpm and RecordUtil's saved and current records. When either comparison
 * disagrees, each amount is capped at 10.
 */
package com.obnorex.merge.httpv2.request;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.manager.AdManager;
import com.obnorex.merge.util.RecordUtil;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;

public final class EcpmRewardRequest extends BaseRequest {

    public String transId;
    public double ecpm;
    public int piggyGold;
    public int smallMoney;
    public int bigMoney;

    public EcpmRewardRequest() {
        cmdId = 30008;
    }

    @Override
    public final String buildBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("projectId", SdkInfo.projectId);
            json.put("userId", SdkInfo.userId);
            json.put("qmhdId", SdkInfo.qmhdId);
            json.put("transId", transId);
            // A NaN or infinite ecpm makes this put throw; the catch logs it and body stays
            // unassigned.
            json.put("ecpm", ecpm);

            double lastEcpm = AdManager.getInstance().lastEcpm;
            // ecpm与记录值不同，或保存的记录与当前记录不一致时，各奖励数值上限为10
            if ((Math.abs(lastEcpm - ecpm) > 0.0001) || (!RecordUtil.getSavedRecord(SdkInfo.getActivity()).equals(RecordUtil.getCurrentRecord()))) {
                if (piggyGold > 10) {
                    piggyGold = 10;
                }
                if (smallMoney > 10) {
                    smallMoney = 10;
                }
                if (bigMoney > 10) {
                    bigMoney = 10;
                }
            }

            json.put("piggyGold", piggyGold);
            json.put("smallMoney", smallMoney);
            json.put("bigMoney", bigMoney);
            body = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.buildBody();
    }
}
