/*
 * Tests the charge screen under Robolectric. setUp fills PayInfo with a 1250-fen order and sets
 * the manager's switches to WeChat pay on and Alipay off. Each test then builds ChargeActivity and
 * checks what it shows, the order it sends to the server, and the pay status it leaves on the
 * manager.
 */
package com.obnorex.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.example.mesdk.R;
import com.obnorex.merge.manager.AdManager;
import com.obnorex.merge.pay.ChargeActivity;
import com.obnorex.merge.pay.PayInfo;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    SdkFixture fixture;

    @Before
    public void setUp() throws Exception {
        // The fixture is not started here, so no login runs; the tests set the SdkInfo and manager
        // fields themselves.
        fixture = new SdkFixture();
        SdkInfo.appName = "Merge Town";
        SdkInfo.projectId = "1000100";
        AdManager.getInstance().wechatSwitch = 1;
        AdManager.getInstance().zfbSwitch = 0;
        // Amount in fen: 1250 is shown as 12.5元.
        PayInfo.amount = 1250;
        PayInfo.productName = "100 gems";
        PayInfo.extra1 = "order-7";
        PayInfo.extra2 = "level-3";
        // extra3 is null; the order test checks only extra1 and extra2 inside customInfo.
        PayInfo.extra3 = null;
    }

    @After
    public void tearDown() {
        fixture.server.stop();
    }

    private static String text(ChargeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void chargeScreenShowsTheOrderAndOnlyTheSwitchedOnButtons() {
        ChargeActivity activity = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        // 1250 / 100 = 12.5 is shown without a trailing zero, while an amount of 0 is shown as
        // 0.00.
        assertEquals("12.5元", text(activity, R.id.amount));
        assertEquals("100 gems", text(activity, R.id.product_name));
        assertEquals("Merge Town", text(activity, R.id.app_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_weixinpay).getVisibility());
        // Buttons follow the manager's switches: 1 shows a button, 0 hides it.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_alipay).getVisibility());

        PayInfo.amount = 0;
        AdManager.getInstance().zfbSwitch = 1;
        // A new activity reads PayInfo and the switches again when it is created.
        activity = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        assertEquals("0.00元", text(activity, R.id.amount));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_alipay).getVisibility());
    }

    @Test
    public void weixinPaySendsASignedOrderAndReportsTheAnswer() throws Exception {
        ActivityController<ChargeActivity> controller = Robolectric.buildActivity(ChargeActivity.class).setup();
        // The click sends a unifiedOrder request, which the server records under that key.
        controller.get().findViewById(R.id.btn_weixinpay).performClick();
        SdkFixture.flush();
        JSONObject order = new JSONObject(fixture.server.received.get("unifiedOrder"));
        // payType 0 for WeChat pay; the Alipay test expects 1.
        assertEquals(0, order.getInt("payType"));
        assertEquals(1250, order.getInt("amount"));
        assertEquals("100 gems", order.getString("payName"));
        // The trade number has 32 characters, and so does the sign; ProtocolTest shows the sign is
        // an uppercase hex MD5.
        assertEquals(32, order.getString("customTradeNo").length());
        JSONObject custom = new JSONObject(order.getString("customInfo"));
        assertEquals("order-7", custom.getString("extra1"));
        assertEquals("level-3", custom.getString("extra2"));
        assertEquals(32, order.getString("sign").length());
        // Stays 未支付 because this test does not set the server's paid flag.
        assertEquals("未支付", AdManager.getInstance().payStatus);

        // back from the pay app
        assertFalse(controller.get().isFinishing());
        // A pause and resume, as on return from another app, finishes the screen and clears
        // PayInfo and the status listener.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
        // amount goes back to 0 and productName to null, so the next charge screen starts from an
        // empty order.
        assertEquals(0, PayInfo.amount);
        assertNull(PayInfo.productName);
        assertNull(AdManager.getInstance().payStatusListener);
    }

    @Test
    public void paidAnswerOnlyWhenTheServerIsToldSo() throws Exception {
        // Setting paid is what makes the status end as 支付成功.
        fixture.server.paid = true;
        AdManager.getInstance().zfbSwitch = 1;
        ChargeActivity activity = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        activity.findViewById(R.id.btn_alipay).performClick();
        SdkFixture.flush();
        assertEquals(1, new JSONObject(fixture.server.received.get("unifiedOrder")).getInt("payType"));
        assertEquals("支付成功", AdManager.getInstance().payStatus);
    }

    @Test
    public void closeAndBackReportCancel() {
        ChargeActivity activity = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        // The close button sets 取消支付 and finishes the screen; a back press does the same.
        activity.findViewById(R.id.btn_close).performClick();
        assertEquals("取消支付", AdManager.getInstance().payStatus);
        assertTrue(activity.isFinishing());

        // Cleared so that the back press has to set the status itself.
        AdManager.getInstance().payStatus = null;
        activity = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals("取消支付", AdManager.getInstance().payStatus);
    }
}
