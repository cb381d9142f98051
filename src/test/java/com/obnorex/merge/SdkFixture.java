package com.obnorex.merge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obnorex.merge.http.HttpSender;
import com.obnorex.merge.util.SdkInfo;

import org.robolectric.Robolectric;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import server.SdkServerStub;

/** Starts the server stand-in with its data and the SDK from a game activity; records callbacks. */
public final class SdkFixture implements RewardVideoCallback, InterstitialCallback, MessageCallback {
    public SdkServerStub server;
    public Activity activity;
    public final List<String> events = new ArrayList<>();

    public SdkFixture() throws Exception {
        this(Paths.get("src/test/resources/server"));
    }

    public SdkFixture(Path dataDir) throws Exception {
        server = new SdkServerStub(dataDir);
        // All three hosts share the one stub, which tells pay requests apart by a path that starts
        // with /payment/.
        SdkInfo.serverUrl = server.url();
        SdkInfo.payHost = server.url();
        SdkInfo.authHost = server.url();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkInfo.activity = activity;
    }

    public SdkFixture start() throws Exception {
        SdkManager.init(activity, "1000100", "test");
        flush();
        return this;
    }

    // waits for the sender's thread and runs the main looper, until the answers and ads have settled
    public static void flush() throws Exception {
        // Five rounds, because a callback run on the looper may send another request; a longer
        // chain stays unsettled.
        for (int i = 0; i < 5; i++) {
            HttpSender.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Override
    public void onAdShow(double ecpm) {
        // A double prints with a decimal point, so an eCPM of 0 is recorded as show:0.0.
        events.add("show:" + ecpm);
    }

    @Override
    public void onReward(String positionName, String showId, double ecpm) {
        events.add("reward:" + positionName + ":" + ecpm);
    }

    @Override
    public void onVideoComplete() {
        events.add("complete");
    }

    @Override
    public void onAdClick() {
        events.add("click");
    }

    @Override
    public void onAdClose() {
        events.add("close");
    }

    /**
     * The error code is dropped, and click, close and fail entries look the same for either
     * callback type.
     */
    @Override
    public void onFail(int code, String msg) {
        events.add("fail:" + msg);
    }

    @Override
    public void onAdShow() {
        events.add("show");
    }

    @Override
    public void onAdClicked() {
        events.add("click");
    }

    @Override
    public void onAdClosed() {
        events.add("close");
    }

    @Override
    public void onFail(String msg) {
        events.add("fail:" + msg);
    }
}
