/*
 * Shows a payment dialog for the amount and product held in PayInfo, hiding each pay button whose
 * switch in AdManager is not 1. Choosing a method hands the PayInfo values to PayLauncher and sets
 * payPending, so the next onResume clears pay state and closes the screen. Closing or pressing
 * back reports a cancel status to AdManager instead.
 */
package com.obnorex.merge.pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.mesdk.R;
import com.obnorex.merge.manager.AdManager;
import com.obnorex.merge.manager.PayLauncher;
import com.obnorex.merge.util.LogInfo;
import com.obnorex.merge.util.SdkInfo;

import java.text.NumberFormat;

public class ChargeActivity extends Activity {
    /**
     * Set only by startPay; makes the next onResume finish the activity.
     */
    boolean payPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_charge);

        payPending = false;

        if (PayInfo.amount > 0) {
            final TextView tv_amount = findViewById(R.id.amount);
            // Treated as hundredths: 1990 shows as 19.9 and 500 as 5, since grouping is off and at
            // most two fraction digits print.
            int fenAmount = PayInfo.amount;
            NumberFormat nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false);
            nf.setMaximumFractionDigits(2);
            String amount = nf.format(fenAmount / 100.0d);
            tv_amount.setText(amount + "元");

        } else {
            ((TextView) findViewById(R.id.amount)).setText("0.00元");
        }

        ((TextView) findViewById(R.id.product_name)).setText(PayInfo.productName);
        ((TextView) findViewById(R.id.app_name)).setText(SdkInfo.appName);

        // A button stays visible only when its switch is exactly 1.
        if (AdManager.getInstance().wechatSwitch != 1) {
            findViewById(R.id.btn_weixinpay).setVisibility(View.GONE);
        }
        if (AdManager.getInstance().zfbSwitch != 1) {
            findViewById(R.id.btn_alipay).setVisibility(View.GONE);

        }
    }

    public void weixinPay(View view) {
        startPay(0);

    }

    /**
     * payType is 0 from weixinPay and 1 from aliPay; any earlier status listener is replaced, and
     * pending is marked only after launch returns.
     */
    private void startPay(int payType) {
        AdManager.getInstance().payStatusListener = new PayStatusListener() {
        };

        PayLauncher.prepare();
        PayLauncher.launch(payType, PayInfo.amount, PayInfo.productName, PayInfo.extra1, PayInfo.extra2, PayInfo.extra3);
        payPending = true;
    }

    public void aliPay(View view) {
        startPay(1);
    }

    public void closePay(View view) {
        AdManager.getInstance().reportPayStatus("取消支付");
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, then the cancel is reported, matching closePay.
        super.onBackPressed();

        AdManager.getInstance().reportPayStatus("取消支付");
    }

    @Override
    protected void onResume() {
        super.onResume();

        LogInfo.info("onResume:" + payPending);
        // The onResume right after onCreate sees false and does nothing; only a resume after
        // startPay closes the screen.
        if (payPending) {
            AdManager.getInstance().payExitListener = new PayExitListener() {
            };

            AdManager.getInstance().clearPayState();
            this.finish();
        }
    }
}
