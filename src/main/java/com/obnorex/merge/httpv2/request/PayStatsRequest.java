/*
 * Reports payment and ad revenue statistics for command 30022. Callers fill the public numeric
 * fields. buildBody always writes the identity values and SdkInfo's tracking key, then adds each
 * statistic only when it is greater than zero.
 */
package com.obnorex.merge.httpv2.request;

import com.obnorex.merge.http.BaseRequest;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;

/**
 * 付费统计数据请求
 */
public final class PayStatsRequest extends BaseRequest {

    public PayStatsRequest() {
        cmdId = 30022;
    }

    public double halfPlaqueEcpm;
    public double messageEcpm;
    public int hongbaoCoin;
    public double videoEcpm;
    public double plaqueEcpm;
    public int adsClick;
    /**
     * arpu and txAmount are float, while the ecpm values and payAmount are double; each is
     * compared with zero in its own type.
     */
    public float arpu;
    public int txNum;
    public float txAmount;
    public int payNum;
    public double payAmount;
    public int gameTime;
    /**
     * gameTime and ipu, like the counts, are ints; any field left at 0 is omitted from the body.
     */
    public int ipu;

    @Override
    public final String buildBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("projectId", SdkInfo.projectId);
            json.put("appid", SdkInfo.projectId);
            json.put("userId", SdkInfo.userId);
            json.put("qmhdId", SdkInfo.qmhdId);
            // The tracking key comes from SdkInfo, not from a field on this request.
            json.put("trackingKey", SdkInfo.trackingKey);

            // Zero and negative values are omitted rather than sent as 0. For example, hongbaoCoin
            // 0 and videoEcpm 3.2 produce only the videoEcpm key of the two.
            if (hongbaoCoin > 0) {
                json.put("hongbaoCoin", hongbaoCoin);
            }
            if (videoEcpm > 0) {
                json.put("videoEcpm", videoEcpm);
            }
            if (plaqueEcpm > 0) {
                json.put("plaqueEcpm", plaqueEcpm);
            }
            if (adsClick > 0) {
                json.put("adsClick", adsClick);
            }
            if (arpu > 0) {
                json.put("arpu", arpu);
            }
            if (txNum > 0) {
                json.put("txNum", txNum);
            }
            if (txAmount > 0) {
                json.put("txAmount", txAmount);
            }
            if (gameTime > 0) {
                json.put("gameTime", gameTime);
            }
			if( messageEcpm>0){
				json.put("messageEcpm", messageEcpm);
			}
			if( halfPlaqueEcpm>0){
				json.put("halfPlaqueEcpm", halfPlaqueEcpm);
			}
			if( ipu>0){
				json.put("ipu", ipu);
			}
			if( payNum>0){
				json.put("payNum", payNum);
			}
			if( payAmount>0){
				json.put("payAmount", payAmount);
			}
            body = json;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.buildBody();
    }
}
