/*
 * Sends one order to the pay server through HttpSender and passes the reply's msg to
 * AdManager.reportPayStatus. prepare clears the last status first so the game can tell a new
 * result from an old one. The order carries a random trade number, the notify URL saved in
 * AppPrefs and the three extras as JSON.
 */
package com.obnorex.merge.manager;

import com.obnorex.merge.data.AppPrefs;
import com.obnorex.merge.http.BaseResponse;
import com.obnorex.merge.http.HttpSender;
import com.obnorex.merge.http.pay.UnifiedOrderRequest;
import com.obnorex.merge.util.SdkInfo;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统一下单，支付服务器的应答交给AdManager.reportPayStatus
 */
public final class PayLauncher {
    /**
     * Call this before launch; otherwise payStatus still holds the previous order's result until
     * the new reply arrives.
     */
    public static void prepare() {
        AdManager.getInstance().payStatus = null;
    }

    /**
     * @param payType 0微信 1支付宝
     * @param amount  金额，单位分
     */
    public static void launch(int payType, int amount, String productName, String extra1, String extra2, String extra3) {
        UnifiedOrderRequest request = new UnifiedOrderRequest();
        request.payType = payType;
        request.payName = productName;
        request.desc = productName;
        request.amount = amount;
        // A UUID without dashes gives a 32-character hex trade number, different for each call.
        request.customTradeNo = UUID.randomUUID().toString().replace("-", "");
        request.callbackUrl = AppPrefs.getPayNotifyUrl(SdkInfo.getActivity());
        JSONObject customInfo = new JSONObject();
        try {
            // With org.json, a null extra removes its key, so only the extras that are not null
            // appear in customInfo.
            customInfo.put("extra1", extra1);
            customInfo.put("extra2", extra2);
            customInfo.put("extra3", extra3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.customInfo = customInfo.toString();
        // The parsing runs on the HttpSender thread. If the request throws, parseResponse is not
        // called and payStatus stays null.
        HttpSender.send(request, new BaseResponse() {
            @Override
            public void parseResponse(String responseStr) {
                super.parseResponse(responseStr);
                // msg is reported whatever the code is, and it stays null if the reply was empty.
                AdManager.getInstance().reportPayStatus(msg);
            }
        });
    }
}
