/*
 * Walks one play session through the SDK under Robolectric and prints the counters and pay status
 * it leaves behind. It seeds library ecpm values and starts an SdkFixture, which gives the game
 * activity and the callback log. It then shows each ad type from AdManager and launches the splash
 * activity by hand. Next it sets PayInfo and clicks the pay button in ChargeActivity. Last, it
 * reads the totals back from AppPrefs.
 */
package com.obnorex.merge.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDK;
import com.example.mesdk.R;
import com.obnorex.merge.SdkFixture;
import com.obnorex.merge.agent.topon.activityt.SplashActivity;
import com.obnorex.merge.data.AppPrefs;
import com.obnorex.merge.httpv2.request.AdStatsReportRequest;
import com.obnorex.merge.manager.AdManager;
import com.obnorex.merge.pay.ChargeActivity;
import com.obnorex.merge.pay.PayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

/**
 * The game's part, under Robolectric: mvn test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() throws Exception {
        // These values go into the static ATSDK.ecpms map before the fixture starts, so they are
        // in place before any ad is loaded or shown.
        ATSDK.ecpms.put("demo_rv", 150.0);
        ATSDK.ecpms.put("demo_inter", 90.0);
        // the server stand-in with this example's data; SdkInfo points at it; SdkManager.init from the game's activity
        SdkFixture game = new SdkFixture(Paths.get("example/data")).start();
        AdManager ads = AdManager.getInstance();
        FrameLayout screen = new FrameLayout(game.activity);
        game.activity.setContentView(screen);

        // The fixture object is passed as the reward and interstitial callback, and its events
        // list is printed at the end.
        ads.showRewardVideo("level_end", game);
        ads.showInterstitial("pause", game);
        ads.showBanner("home", screen);
        FrameLayout feed = new FrameLayout(game.activity);
        screen.addView(feed);
        ads.showMessageAd("feed", feed, game, 1, "");
        // flush is called here, after the queued ad calls and before the splash step, and again
        // after the pay click, before any result is read.
        SdkFixture.flush();
        ads.showSplash("open");
        // Robolectric only records startActivity calls, so the intent that showSplash started is
        // taken from the shadow and SplashActivity is built from it by hand.
        Intent splash = shadowOf(game.activity).getNextStartedActivity();
        Robolectric.buildActivity(SplashActivity.class, splash).setup();

        // PayInfo holds static fields, so they are set before ChargeActivity is built. An amount
        // of 600 is in the smallest currency unit.
        PayInfo.amount = 600;
        PayInfo.productName = "60 gems";
        PayInfo.extra1 = "order-1";
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        charge.findViewById(R.id.btn_weixinpay).performClick();
        SdkFixture.flush();

        System.out.println("callbacks:     " + game.events);
        System.out.println("reward videos: " + AppPrefs.getRewardVideoTimes(game.activity)
                + ", total ecpm " + AppPrefs.getRewardVideoTotalEcpm(game.activity));
        System.out.println("interstitials: " + AppPrefs.getInterstitialTimes(game.activity)
                + ", total ecpm " + AppPrefs.getInterstitialTotalEcpm(game.activity));
        System.out.println("message ads:   " + AppPrefs.getMessageTimes(game.activity));
        // The request is built only to print its body from the stored source and position
        // counters; it is never passed to HttpSender.
        AdStatsReportRequest stats = new AdStatsReportRequest();
        stats.unitLogs = AppPrefs.getAdSourceOperates(game.activity);
        stats.posLogs = AppPrefs.getAdPositionOperates(game.activity);
        System.out.println("ad stats:      " + stats.buildBody());
        System.out.println("pay status:    " + ads.payStatus);
        // The fixture's server is stopped at the end of the test.
        game.server.stop();
    }
}
