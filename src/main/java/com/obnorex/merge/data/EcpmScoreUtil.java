/*
 * Turns a configured order and an ecpm value into one integer score: calcScore picks a base score
 * from the order, then adds the bid that lookupBidByEcpm finds for the ecpm, so both inputs push
 * the result up.
 */
package com.obnorex.merge.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EcpmScoreUtil {

    /** 根据ecpm换算出代表水平的基数 */
    private static int lookupBidByEcpm(double ecpm) {
        // Stays 0 when ecpm is NaN, since every comparison then fails, or when the table cannot be
        // parsed.
        int bid = 0;
        if (ecpm < 40) {
            // Below the lowest table threshold of 40, the bid is strongly negative.
            bid = -9999;
        } else if (ecpm >= 250) {
            bid = 1400;
        } else {
            try {
                final JSONArray FORMAT_TABLE = new JSONArray(
                        "[{\"ecpm\":250,\"b\":1400},{\"ecpm\":235,\"b\":1300},{\"ecpm\":220,\"b\":1185},{\"ecpm\":205,\"b\":1110},{\"ecpm\":195,\"b\":1050}," +
                                "{\"ecpm\":185,\"b\":1012},{\"ecpm\":175,\"b\":968},{\"ecpm\":165,\"b\":928},{\"ecpm\":155,\"b\":892},{\"ecpm\":145,\"b\":860}," +
                                "{\"ecpm\":135,\"b\":832},{\"ecpm\":125,\"b\":802},{\"ecpm\":115,\"b\":769},{\"ecpm\":105,\"b\":733},{\"ecpm\":100,\"b\":695}," +
                                "{\"ecpm\":95,\"b\":655},{\"ecpm\":90,\"b\":612},{\"ecpm\":85,\"b\":567},{\"ecpm\":80,\"b\":519},{\"ecpm\":75,\"b\":469}," +
                                "{\"ecpm\":70,\"b\":417},{\"ecpm\":65,\"b\":362},{\"ecpm\":60,\"b\":304},{\"ecpm\":55,\"b\":244},{\"ecpm\":50,\"b\":182}," +
                                "{\"ecpm\":45,\"b\":117},{\"ecpm\":40,\"b\":50}]");
                for (int i = 0; i < FORMAT_TABLE.length(); i++) {
                    JSONObject tmp = FORMAT_TABLE.getJSONObject(i);
                    // Entries run from the highest ecpm down, so the first threshold not above
                    // ecpm wins; for example, 123 first passes 115 and gives 769.
                    if (ecpm >= tmp.optInt("ecpm")) {
                        bid = tmp.optInt("b");
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bid;
    }

    /**
     * 根据配置顺序和ecpm计算分数
     */
    public static int calcScore(int cfgOrder, double ecpm) {
        int baseScore;
        if (cfgOrder >= 30)
            baseScore = 1000;
        else {
            // A negative order is clamped to 0, which maps to -9999.
            cfgOrder = cfgOrder > 30 || cfgOrder < 0 ? 0 : cfgOrder;
            final int[] ORDER_SCORES = {-9999, -9999, -9999, -9999, -9999, //0-4
                    0, 100, 172, 241, 307, //5-9
                    370, 430, 487, 541, 592, //10-14
                    640, 685, 727, 766, 802, //15-19
                    835, 865, 892, 916, 937, //20-24
                    955, 970, 982, 991, 997, //25-29
                    1000};
            baseScore = ORDER_SCORES[cfgOrder];
        }
        // For example, order 10 and ecpm 123 give 370 + 769 = 1139; any order of 30 or more gets a
        // base of 1000.
        return baseScore + lookupBidByEcpm(ecpm);
    }

}
