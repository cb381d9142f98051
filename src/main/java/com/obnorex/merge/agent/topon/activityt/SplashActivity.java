/*
 * Full-screen activity that loads one splash ad through ATSplashAd and closes itself when the ad
 * is dismissed or fails. Its intent extras give the placement, the position name, the source id
 * and an optional fallback config. If no fallback config is given, one is built from two other
 * extras. Fill, show and click events are counted in AdOperateManager against positionName and
 * adSid.
 */
package com.obnorex.merge.agent.topon.activityt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.obnorex.merge.manager.AdOperateManager;
import com.obnorex.merge.util.LogInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TopOn开屏，展示结束或失败后关闭
 */
public class SplashActivity extends Activity {
    /**
     * positionName and adSid are kept as fields because the listener callbacks fire after onCreate
     * returns.
     */
    FrameLayout container;
    ATSplashAd splashAd;
    String positionName;
    String adSid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);

        Intent intent = getIntent();
        String placementId = intent.getStringExtra("pos_id");
        positionName = intent.getStringExtra("positionName");
        adSid = intent.getStringExtra("adSid");
        String defaultConfig = intent.getStringExtra("splashDefaultConfig");
        String csjAppId = intent.getStringExtra("csjAppId");
        String csjPlacementId = intent.getStringExtra("csjPlacementId");
        // 没有兜底配置时用穿山甲的id兜底
        if (TextUtils.isEmpty(defaultConfig) && !TextUtils.isEmpty(csjPlacementId)) {
            // The fallback JSON holds the app and slot ids from the extras. If building it throws,
            // defaultConfig stays empty and the ad is created without a fallback.
            try {
                JSONObject config = new JSONObject();
                config.put("nw_firm_id", 15);
                config.put("app_id", csjAppId);
                config.put("slot_id", csjPlacementId);
                defaultConfig = config.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The listener, 5000 and the fallback config are all given to the constructor, so they
        // must be ready before this line.
        splashAd = new ATSplashAd(this, placementId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                // A load counts as a fill for adSid, and the ad is then shown right away into this
                // activity's container.
                LogInfo.info("splash onAdLoaded:" + isTimeout);
                AdOperateManager.getInstance().countFill(adSid);
                splashAd.show(SplashActivity.this, container);
            }

            @Override
            public void onNoAdError(AdError adError) {
                LogInfo.error("splash onNoAdError:" + adError.getCode() + " " + adError.getDesc());
                // On a load error the activity finishes with only the error logged; no fill or
                // show is counted.
                finish();
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                LogInfo.info("splash onAdShow");
                AdOperateManager.getInstance().countShow(positionName, adSid);
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                LogInfo.info("splash onAdClick");
                AdOperateManager.getInstance().countClick(positionName, adSid);
            }

            @Override
            public void onAdDismiss(ATAdInfo entity) {
                LogInfo.info("splash onAdDismiss");
                finish();
            }
        }, 5000, defaultConfig);
        // Loading starts only after splashAd is assigned, because onAdLoaded uses that field to
        // show the ad.
        splashAd.loadAd();
    }
}
