/*
 * Runs the ad manager end to end under Robolectric through SdkFixture, whose server records each
 * request by action id. The tests cover login and config at start, caching per ad source, and
 * showing reward videos, interstitials, banners, message ads and the splash, then check the
 * counters stored afterwards. setUp puts the ecpm each placement id reports into ATSDK.ecpms
 * before the fixture starts, so loads triggered during start see those values. Listener events
 * collect in fixture.events and are compared in order after SdkFixture.flush.
 */
package com.obnorex.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATSDK;
import com.example.mesdk.R;
import com.obnorex.merge.agent.CacheAdUtil;
import com.obnorex.merge.agent.topon.CacheTopOnHalfUtil;
import com.obnorex.merge.agent.topon.CacheTopOnUtil;
import com.obnorex.merge.agent.topon.activityt.SplashActivity;
import com.obnorex.merge.data.AppPrefs;
import com.obnorex.merge.data.EcpmScoreUtil;
import com.obnorex.merge.entity.AdRecord;
import com.obnorex.merge.entity.AdSourceOperate;
import com.obnorex.merge.entity.CacheAdSlot;
import com.obnorex.merge.httpv2.request.AdStatsReportRequest;
import com.obnorex.merge.manager.AdManager;
import com.obnorex.merge.manager.AdOperateManager;
import com.obnorex.merge.util.RecordUtil;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    SdkFixture fixture;
    AdManager manager;

    @Before
    public void setUp() throws Exception {
        // These values come back in the expected events, e.g. "show:120.0" for the reward video
        // and "show:80.0" for the full interstitial.
        ATSDK.ecpms.put("rv_top", 120.0);
        ATSDK.ecpms.put("inter_top", 80.0);
        ATSDK.ecpms.put("inter_half", 300.0);
        // Reset on every run because one test sets style 4 on this shared static field, which
        // would otherwise carry into later tests.
        SdkInfo.messageViewStyle = 0;
        // Several tests assert on what start did without flushing first, e.g. the empty
        // reward-video source that has already failed once.
        fixture = new SdkFixture().start();
        manager = AdManager.getInstance();
    }

    @After
    public void tearDown() {
        // Stops the server that each fixture starts, so it does not carry into the next test.
        fixture.server.stop();
    }

    /**
     * Linear search of the manager's sources by adSid. It returns null when nothing matches, so a
     * mistyped id shows up as a NullPointerException in the caller.
     */
    private CacheAdSlot slot(String adSid) {
        for (CacheAdSlot slot : manager.adSources) {
            if (slot.adSid.equals(adSid)) {
                return slot;
            }
        }
        return null;
    }

    /**
     * Goes through AppPrefs on every call, so values come from the persisted counters. Returns
     * null when no entry has that sourceName.
     */
    private static AdSourceOperate operate(String adSid) {
        for (AdSourceOperate s : AppPrefs.getAdSourceOperates(SdkInfo.getActivity())) {
            if (s.sourceName.equals(adSid)) {
                return s;
            }
        }
        return null;
    }

    @Test
    public void startLogsInAndAppliesBothConfigs() {
        // "30000" is the action id under which the server records the device-info login request,
        // as ProtocolTest also checks.
        assertTrue(fixture.server.received.containsKey("30000"));
        assertEquals("u100", SdkInfo.userId);
        assertEquals("10001", SdkInfo.appId);
        // Nine slots; the slot helper finds them by adSid in the other tests.
        assertEquals(9, manager.adSources.size());
        assertTrue(slot("rv").agent instanceof CacheTopOnUtil);
        assertTrue(slot("msg_half").agent instanceof CacheTopOnHalfUtil);
        assertTrue(CacheTopOnUtil.hasInit);
        assertEquals("level_end", manager.adPositions.get(0).name);
        assertEquals(Arrays.asList("RVideo"), manager.adPositions.get(0).unitTypes);
        assertEquals(1, manager.wechatSwitch);
        assertEquals(1, AppPrefs.getCanReyunInitStatus(fixture.activity));
        // 35 is the ipuEcpm value that ProtocolTest also parses from the strategy file
        // server/20002.json.
        assertEquals(35, manager.strategyIpuEcpm);
        // Set during start; any positive epoch value passes.
        assertTrue(manager.gameStartTime > 0);
    }

    @Test
    public void rewardVideoIsShownFromTheCachedSlot() throws Exception {
        manager.showRewardVideo("level_end", fixture);
        SdkFixture.flush();
        // Order matters: show, then reward naming the position and the ecpm, then complete, then
        // close.
        assertEquals(Arrays.asList("show:120.0", "reward:level_end:120.0", "complete", "close"), fixture.events);
        assertEquals(1, AppPrefs.getRewardVideoTimes(fixture.activity));
        assertEquals(1, AppPrefs.getRewardVideoTimesToday(fixture.activity));
        assertEquals(120f, AppPrefs.getRewardVideoTotalEcpm(fixture.activity), 0.01);
        assertEquals(120f, AppPrefs.getRewardVideoTotalEcpmToday(fixture.activity), 0.01);
        assertEquals(120.0, manager.lastEcpm, 0.001);
        // The record has the "ecpm_millis" form that RecordUtil.saveRecord builds. The stored copy
        // equals the memory copy because a non-null activity was passed.
        assertTrue(RecordUtil.getCurrentRecord().startsWith("120.0_"));
        assertEquals(RecordUtil.getCurrentRecord(), RecordUtil.getSavedRecord(fixture.activity));
        // loaded at start and again after closing
        AdSourceOperate rv = operate("rv");
        assertEquals(2, rv.requestTimes);
        assertEquals(2, rv.fillTimes);
        // One show against two fills, so a cache is ready again for the next call.
        assertEquals(1, rv.showTimes);
        assertTrue(slot("rv").hasCache());
        // a new day starts with nothing shown today
        fixture.activity.getSharedPreferences(AppPrefs.adListPrefsName, 0).edit()
                .putString("reward_video_total_ecpm_today_datetime", "2000-01-01").commit();
        // The stored date 2000-01-01 is never today, so the getter returns 0 whatever total is
        // stored.
        assertEquals(0f, AppPrefs.getRewardVideoTotalEcpmToday(fixture.activity), 0.01);
        // so does the four-hour count, also in the new day's first four hours (here at 1:30)
        fixture.activity.getSharedPreferences(AppPrefs.adListPrefsName, 0).edit()
                .putString("new_day_4hour_datetime", "2000-01-01").putInt("reward_video_times_split_4hour", 3).commit();
        TimeZone zone = TimeZone.getDefault();
        // offset is the shift from UTC that makes local time 01:30 right now: the milliseconds
        // from the current UTC time of day to 01:30, wrapped into one day. At 10:00 UTC: 5,400,000
        // - 36,000,000 + 86,400,000 = 55,800,000 (15.5 h).
        long offset = (90 * 60000L - System.currentTimeMillis() % 86400000L + 86400000L) % 86400000L;
        // Offsets of 12 h or more are moved below zero to stay within ±12 h. 55,800,000 becomes
        // -30,600,000 (UTC-8:30), and 10:00 UTC then reads 01:30.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset >= 43200000L ? offset - 86400000L : offset), "at 1:30"));
        // The default zone is JVM-wide; restoring it in finally keeps it from leaking into other
        // tests even when an assertion fails.
        try {
            assertEquals(0, AppPrefs.getRewardVideoTimesSplit4Hour(fixture.activity));
            AppPrefs.incrementRewardVideoTimesSplit4Hour(fixture.activity);
            // One increment gives 1, not 4, so the stale stored count of 3 is replaced rather than
            // added to.
            assertEquals(1, AppPrefs.getRewardVideoTimesSplit4Hour(fixture.activity));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void eachAdTypeOfAnAgentCountsUnderItsOwnSource() throws Exception {
        // Both agent classes get the same code ids but distinct adSids (i0/r0 and i1/r1). This
        // shows each fill is counted under the adSid passed in, not under a source shared by the
        // agent.
        CacheAdUtil[] agents = {new CacheTopOnUtil(), new CacheTopOnHalfUtil()};
        for (int i = 0; i < agents.length; i++) {
            // codeId picks the placement whose ecpm setUp fixed; adSid is the key the counters are
            // stored under.
            agents[i].cacheInterstitialAd(new JSONObject().put("codeId", "inter_top").put("adSid", "i" + i));
            agents[i].cacheRewardVideo(new JSONObject().put("codeId", "rv_top").put("adSid", "r" + i));
            SdkFixture.flush();
            assertEquals(1, operate("i" + i).fillTimes);
            assertEquals(1, operate("r" + i).fillTimes);
        }
    }

    @Test
    public void emptyPlacementFailsAndTheNextSourceIsCached() {
        // This test sends nothing: all state comes from start, where rv_empty was requested once
        // and did not fill.
        assertEquals(1, operate("rv_empty").requestTimes);
        assertEquals(0, operate("rv_empty").fillTimes);
        assertFalse(slot("rv_empty").hasCache());
        // rv holds a cache, so the failed load moved on to the next source.
        assertTrue(slot("rv").hasCache());
        assertFalse(slot("rv").getTryCache());
    }

    @Test
    public void interstitialsFullAndHalfAreShownWithCounters() throws Exception {
        // the half source reports no ecpm, so it sinks under the full one despite its priority
        assertTrue(slot("inter_half").hasCache());
        assertSame(slot("inter"), manager.getBestSlot("Interstitial"));
        // Because getBestSlot chose inter, the show reports the 80 set for inter_top.
        manager.showInterstitial("pause", fixture);
        SdkFixture.flush();
        assertEquals(Arrays.asList("show:80.0", "close"), fixture.events);
        assertEquals(1, AppPrefs.getInterstitialTimes(fixture.activity));
        assertEquals(1, AppPrefs.getInterstitialTimesToday(fixture.activity));
        assertEquals(80f, AppPrefs.getInterstitialTotalEcpm(fixture.activity), 0.01);

        fixture.events.clear();
        // Shows the half source directly on its slot, bypassing getBestSlot, which would pick
        // inter.
        slot("inter_half").showInterstitial("pause", fixture);
        SdkFixture.flush();
        // The shown ecpm is the 300 set for inter_half in setUp.
        assertEquals(Arrays.asList("show:300.0", "close"), fixture.events);
        // Half shows go to their own interstitial counters.
        assertEquals(1, AppPrefs.getHalfInterstitialTimes(fixture.activity));
        assertEquals(300f, AppPrefs.getHalfInterstitialTotalEcpm(fixture.activity), 0.01);
        assertEquals(1, operate("inter_half").showTimes);
    }

    @Test
    public void ecpmScoreRanksByPriorityAndEcpm() {
        // With equal ecpm, higher priority scores higher; with equal priority, higher ecpm scores
        // higher.
        assertTrue(EcpmScoreUtil.calcScore(20, 100) > EcpmScoreUtil.calcScore(10, 100));
        assertTrue(EcpmScoreUtil.calcScore(10, 200) > EcpmScoreUtil.calcScore(10, 100));
        // Yet ecpm 39 at priority 30 scores below ecpm 40 at priority 5, so a step in ecpm at 40
        // outweighs a priority gap of 25.
        assertTrue(EcpmScoreUtil.calcScore(30, 39) < EcpmScoreUtil.calcScore(5, 40));
        // Priority 45 with ecpm 999 scores exactly 2400.
        assertEquals(1000 + 1400, EcpmScoreUtil.calcScore(45, 999));
    }

    @Test
    public void bannerFallsBackToTheNextSourceAndIsDestroyed() throws Exception {
        FrameLayout container = new FrameLayout(fixture.activity);
        // banner_empty is tried first and fills nothing, so the banner source is shown instead.
        manager.showBanner("home", container);
        SdkFixture.flush();
        assertEquals(0, operate("banner_empty").fillTimes);
        assertEquals(1, operate("banner").showTimes);
        // The container's last child is a FrameLayout wrapper that holds the banner view, anchored
        // at the bottom center.
        FrameLayout wrap = (FrameLayout) container.getChildAt(container.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) wrap.getLayoutParams()).gravity);
        ATBannerView banner = (ATBannerView) wrap.getChildAt(0);
        // Clicking the banner view counts one click under the banner source.
        banner.performClick();
        assertEquals(1, operate("banner").clickTimes);

        // Removes the wrapper, so after flush the container is empty.
        manager.destroyBanner();
        SdkFixture.flush();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void messageAdIsRenderedClickedAndClosed() throws Exception {
        FrameLayout container = new FrameLayout(fixture.activity);
        manager.showMessageAd("feed", container, fixture, 1, "");
        SdkFixture.flush();
        assertEquals(Arrays.asList("show"), fixture.events);
        assertEquals(1, AppPrefs.getMessageTimes(fixture.activity));
        assertEquals(1, operate("msg").showTimes);
        TextView title = container.findViewById(R.id.native_ad_title);
        // The title text tells which placement rendered the ad.
        assertEquals("Ad msg_top", title.getText().toString());
        title.performClick();
        assertEquals(1, operate("msg").clickTimes);

        // The dislike icon closes the ad: the container empties and close follows click in the
        // events.
        container.findViewById(R.id.topon_dislike_icon).performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("show", "click", "close"), fixture.events);

        // shown while a new load is on its way: the caller is told, by each agent and by the manager
        for (String adSid : new String[] {"msg", "msg_half"}) {
            // cacheMessageAd starts a new load with no flush in between, so the show that follows
            // finds the load still running and reports "no ad".
            slot(adSid).agent.cacheMessageAd(new JSONObject().put("codeId", slot(adSid).codeId).put("adSid", adSid));
            slot(adSid).showMessageAdWithPlacement("feed", container, fixture, 1, "");
        }
        manager.showMessageAd("feed", container, fixture, 1, "");
        // Three failures: one from each of the two slots and one from the manager.
        assertEquals(Arrays.asList("show", "click", "close", "fail:no ad", "fail:no ad", "fail:no ad"), fixture.events);
    }

    @Test
    public void messageAdInStyleFourHidesItsTransparentClickOnClick() throws Exception {
        // Set on the shared static field; setUp resets it to 0 for the next test.
        SdkInfo.messageViewStyle = 4;
        FrameLayout container = new FrameLayout(fixture.activity);
        manager.showMessageAd("feed", container, fixture, 0, "");
        SdkFixture.flush();
        View transparent = container.findViewById(R.id.transparent_click);
        // 40 dp from transparentClickHeight converted to pixels: 40 px at density 1.0, 80 px at
        // density 2.0.
        assertEquals(Math.round(40 * fixture.activity.getResources().getDisplayMetrics().density),
                transparent.getLayoutParams().height);
        transparent.performClick();
        // GONE after one click, so the view no longer takes space or clicks.
        assertEquals(View.GONE, transparent.getVisibility());
    }

    @Test
    public void halfMessageAdIsRenderedAndClosed() throws Exception {
        FrameLayout container = new FrameLayout(fixture.activity);
        // Shown straight from the msg_half slot, bypassing the manager's choice of source.
        slot("msg_half").showMessageAdWithPlacement("feed", container, fixture, 1, "");
        SdkFixture.flush();
        assertEquals("Ad msg_half", ((TextView) container.findViewById(R.id.native_ad_title)).getText().toString());
        container.findViewById(R.id.native_ad_title).performClick();
        assertEquals(1, operate("msg_half").clickTimes);
        container.findViewById(R.id.topon_dislike_icon).performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("show", "click", "close"), fixture.events);
        // Half message ads count into the same message counter as full ones.
        assertEquals(1, AppPrefs.getMessageTimes(fixture.activity));
    }

    @Test
    public void splashOpensItsActivityWhichShowsAndFinishes() throws Exception {
        // showSplash shows nothing itself. It starts SplashActivity with the placement id in the
        // pos_id extra.
        manager.showSplash("open");
        Intent intent = shadowOf(fixture.activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("splash_top", intent.getStringExtra("pos_id"));
        // Building the activity from the captured intent runs its lifecycle; after flush it has
        // loaded, shown and finished itself.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        SdkFixture.flush();
        assertTrue(splash.isFinishing());
        assertEquals(1, operate("splash").fillTimes);
        assertEquals(1, operate("splash").showTimes);
    }

    @Test
    public void adStatsAreKeptAndReported() throws Exception {
        AdOperateManager counter = AdOperateManager.getInstance();
        // Shows and clicks are counted both under source s1 and under the named position.
        counter.countShow("shop", "s1");
        counter.countShow("shop", "s1");
        counter.countClick("shop", "s1");
        counter.countShow("home", "s1");
        AdStatsReportRequest request = new AdStatsReportRequest();
        request.unitLogs = AppPrefs.getAdSourceOperates(fixture.activity);
        request.posLogs = AppPrefs.getAdPositionOperates(fixture.activity);
        JSONObject biz = new JSONObject(request.buildBody()).getJSONObject("biz");
        assertEquals("10001", biz.getString("appid"));
        JSONArray units = biz.getJSONArray("unitLogs");
        JSONObject s1 = null;
        for (int i = 0; i < units.length(); i++) {
            if ("s1".equals(units.getJSONObject(i).getString("adSid"))) {
                s1 = units.getJSONObject(i);
            }
        }
        // Three impressions, because s1 counts the shows from both shop and home.
        assertEquals(3, s1.getInt("impressions"));
        assertEquals(1, s1.getInt("clicks"));
        JSONArray positions = biz.getJSONArray("posLogs");
        // shop and home are the last two position entries, in the order they were first counted;
        // earlier entries may come before them.
        JSONObject shop = positions.getJSONObject(positions.length() - 2);
        assertEquals("shop", shop.getString("name"));
        assertEquals(2, shop.getInt("impressions"));
        assertEquals(1, shop.getInt("clicks"));
        assertEquals("home", positions.getJSONObject(positions.length() - 1).getString("name"));
    }
}
