/*
 * Singleton that holds the ad and pay settings from server replies, the list of ad source slots
 * and the ad positions. Caching runs per agent and ad type: each attempt picks the
 * highest-priority untried slot, and tryCache and resetTryCache, called back through AgentBridge,
 * move to the next slot or start over. Showing picks the cached slot with the best priority and
 * ecpm score, while banners walk slots by priority with a try-show flag. The show callbacks add to
 * counters in AppPrefs, and pay results are stored in payStatus for the game to read.
 */
package com.obnorex.merge.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obnorex.merge.InterstitialCallback;
import com.obnorex.merge.MessageCallback;
import com.obnorex.merge.RewardVideoCallback;
import com.obnorex.merge.data.AppPrefs;
import com.obnorex.merge.data.EcpmScoreUtil;
import com.obnorex.merge.entity.AdPosition;
import com.obnorex.merge.entity.CacheAdSlot;
import com.obnorex.merge.http.HttpSender;
import com.obnorex.merge.httpv2.request.BaseInfoRequest;
import com.obnorex.merge.httpv2.request.SessionRequest;
import com.obnorex.merge.httpv2.response.ConfigResponse;
import com.obnorex.merge.httpv2.response.StrategyResponse;
import com.obnorex.merge.pay.PayExitListener;
import com.obnorex.merge.pay.PayInfo;
import com.obnorex.merge.pay.PayStatusListener;
import com.obnorex.merge.util.LogInfo;
import com.obnorex.merge.util.RecordUtil;
import com.obnorex.merge.util.SdkInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告配置、缓存和展示
 */
public final class AdManager {
    /**
     * The instance is created lazily; getInstance is synchronized, so threads calling it at the
     * same time all get the same object.
     */
    private static AdManager instance;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    // 广告配置
    public int status;
    public int logAble;
    public int rtStatistics;
    public int initVideoCount;
    public int videoCount;
    public int videoCount2;
    public int ecpm1;
    public int ecpm3;
    public int arpu;
    public int event8;
    public int naturalRealNameSwitch;
    public int naturalRealNameFail;
    public int notNaturalRealNameSwitch;
    public int notNaturalRealNameFail;
    public int eventPercent;
    public int riskControlChannel;
    public int advertControlCount;
    // 支付开关，1打开
    public int wechatSwitch;
    public int zfbSwitch;

    public int strategyIpuEcpm;
    public int ksIpuEcpm;
    // 最近一次激励视频的ecpm
    public double lastEcpm;
    /**
     * SdkManager.init sets this to the time init ran, in milliseconds.
     */
    public long gameStartTime;

    /**
     * One agent can have several slots of the same type, each with its own codeId, adSid and
     * priority.
     */
    public ArrayList<CacheAdSlot> adSources = new ArrayList<>();
    public ArrayList<AdPosition> adPositions = new ArrayList<>();

    // 支付
    public PayStatusListener payStatusListener;
    public PayExitListener payExitListener;
    /**
     * This is null after PayLauncher.prepare, and reportPayStatus sets it from the HttpSender
     * thread.
     */
    public String payStatus;

    /**
     * Both refresh calls only queue a request; the reply is handled later on the HttpSender
     * thread.
     */
    public void refreshAdConfig() {
        HttpSender.send(new BaseInfoRequest(), new ConfigResponse());
    }

    public void refreshUserConfig() {
        HttpSender.send(new SessionRequest(), new StrategyResponse());
    }

    public void setReyunInit(int reyunInit) {
        if (reyunInit == 1) {
            AppPrefs.setCanReyunInitStatus(SdkInfo.getActivity());
        }
    }

    public void clearAdSources() {
        adSources.clear();
    }

    public void addAdSource(CacheAdSlot adSlot) {
        adSources.add(adSlot);
    }

    public void addAdPosition(AdPosition adPosition) {
        adPositions.add(adPosition);
    }

    // 广告源更新完，在主线程开始缓存（排在各广告源初始化之后）
    public void finishAdSourceUpdate() {
        // Posting to the main looper runs cacheAd after the work already queued there, and on the
        // main thread even when this is called from the HttpSender thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cacheAd();
            }
        });
    }

    // 每个广告平台的每种类型，没有缓存也没在缓存中时开始缓存
    public void cacheAd() {
        for (CacheAdSlot slot : adSources) {
            // Only reward video, interstitial and message slots are cached ahead; banner and
            // splash slots are skipped here. A slot without an agent is skipped.
            if (("RVideo".equals(slot.adType) || "Interstitial".equals(slot.adType) || "Msg".equals(slot.adType))
                    && slot.agent != null && !isCaching(slot.agentName, slot.adType)) {
                tryCache(slot.agentName, slot.adType);
            }
        }
    }

    private boolean isCaching(String agentName, String adType) {
        for (CacheAdSlot slot : adSources) {
            // A type counts as busy if any of its slots on this agent has a cache or an attempt in
            // progress. This keeps the agent to one caching chain per type.
            if (agentName.equals(slot.agentName) && adType.equals(slot.adType) && (slot.hasCache() || slot.getTryCache())) {
                return true;
            }
        }
        return false;
    }

    // 从该平台该类型未尝试过的广告源中选优先级最高的去缓存，都试过则重置
    public void tryCache(String agentName, String adType) {
        CacheAdSlot next = null;
        for (CacheAdSlot slot : adSources) {
            // The strict > keeps the first slot when priorities tie. For example, untried
            // priorities 3, 5 and 5 pick the first 5.
            if (agentName.equals(slot.agentName) && adType.equals(slot.adType) && slot.agent != null && !slot.getTryCache()
                    && (next == null || slot.priority > next.priority)) {
                next = slot;
            }
        }
        // When every slot was tried, the flags are reset and nothing is cached. The next call then
        // starts again from the highest priority.
        if (next == null) {
            LogInfo.error("no source to cache:" + agentName + " " + adType);
            resetTryCache(agentName, adType);
            return;
        }
        // The flag is set before the cache call, so a failure callback that calls tryCache again
        // skips this slot.
        next.agent.setTryCache(true);
        JSONObject config = new JSONObject();
        try {
            config.put("codeId", next.codeId);
            config.put("adSid", next.adSid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if ("RVideo".equals(adType)) {
            next.agent.cacheRewardVideo(config);
        } else if ("Interstitial".equals(adType)) {
            next.agent.cacheInterstitialAd(config);
        } else {
            next.agent.cacheMessageAd(config);
        }
    }

    public void resetTryCache(String agentName, String adType) {
        for (CacheAdSlot slot : adSources) {
            if (agentName.equals(slot.agentName) && adType.equals(slot.adType) && slot.agent != null) {
                slot.agent.setTryCache(false);
            }
        }
    }

    public void resetTryShow(String adType) {
        for (CacheAdSlot slot : adSources) {
            if (adType.equals(slot.adType)) {
                slot.setTryShow(false);
            }
        }
    }

    // 有缓存的广告源中按优先级和ecpm得分最高的
    public CacheAdSlot getBestSlot(String adType) {
        CacheAdSlot best = null;
        int bestScore = 0;
        for (CacheAdSlot slot : adSources) {
            if (adType.equals(slot.adType) && slot.hasCache()) {
                int score = EcpmScoreUtil.calcScore(slot.priority, slot.getEcpm());
                if (best == null || score > bestScore) {
                    best = slot;
                    bestScore = score;
                }
            }
        }
        LogInfo.info("best " + adType + ":" + best);
        return best;
    }

    public void showRewardVideo(String positionName, RewardVideoCallback callback) {
        CacheAdSlot slot = getBestSlot("RVideo");
        // With no cached slot, nothing is shown and the callback is not called; only showMessageAd
        // reports "no ad".
        if (slot != null) {
            slot.showRewardVideo(positionName, callback);
        }
    }

    public void showInterstitial(String positionName, InterstitialCallback callback) {
        CacheAdSlot slot = getBestSlot("Interstitial");
        if (slot != null) {
            slot.showInterstitial(positionName, callback);
        }
    }

    public void showMessageAd(String positionName, FrameLayout container, MessageCallback callback, int placement, String placementString) {
        CacheAdSlot slot = getBestSlot("Msg");
        if (slot != null) {
            slot.showMessageAdWithPlacement(positionName, container, callback, placement, placementString);
        } else if (callback != null) {
            callback.onFail("no ad");
        }
    }

    public void showSplash(String positionName) {
        CacheAdSlot slot = getBestSlot("Splash");
        // Splash slots are never cached by cacheAd, so this depends on slot.hasCache being true
        // for a splash slot.
        if (slot != null && slot.agent != null) {
            JSONObject config = new JSONObject();
            try {
                config.put("codeId", slot.codeId);
                config.put("positionName", positionName);
                config.put("adSid", slot.adSid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            slot.agent.showSplash(config);
        }
    }

    // 从未尝试过的横幅广告源中选优先级最高的展示，都试过则重置
    public void showBanner(String positionName, ViewGroup container) {
        // Banners are not cached first; each call shows the highest-priority slot whose try-show
        // flag is not yet set.
        CacheAdSlot next = null;
        for (CacheAdSlot slot : adSources) {
            if ("Banner".equals(slot.adType) && slot.agent != null && !slot.getTryShow()
                    && (next == null || slot.priority > next.priority)) {
                next = slot;
            }
        }
        // When every banner slot has been tried, the flags are cleared and nothing is shown on
        // this call; the next call starts again from the top.
        if (next == null) {
            LogInfo.error("no banner source");
            resetTryShow("Banner");
            return;
        }
        // The flag is set before the show, so a failure that calls back into showBanner through
        // AgentBridge moves on to the next slot.
        next.setTryShow(true);
        next.showBanner(container, positionName);
    }

    public void destroyBanner() {
        // Every banner slot is destroyed, whatever its try-show state.
        for (CacheAdSlot slot : adSources) {
            if ("Banner".equals(slot.adType)) {
                slot.destroyBanner();
            }
        }
    }

    public void adClose(String adType) {
        LogInfo.info("adClose:" + adType);
    }

    public void showAdRewardVideo(double ecpm) {
        // These counters need the activity saved by SdkManager.init, so init must run first.
        Context context = SdkInfo.getActivity();
        AppPrefs.incrementRewardVideoTimes(context);
        // The ecpm is cast to float for storage. Both the lifetime and today's count and total are
        // updated.
        AppPrefs.addRewardVideoTotalEcpm(context, (float) ecpm);
        AppPrefs.incrementRewardVideoTimesToday(context);
        AppPrefs.addRewardVideoTotalEcpmToday(context, (float) ecpm);
        lastEcpm = ecpm;
        RecordUtil.saveRecord(context, ecpm);
    }

    public void showAdInterstitial(double ecpm) {
        Context context = SdkInfo.getActivity();
        AppPrefs.incrementInterstitialTimes(context);
        AppPrefs.addInterstitialTotalEcpm(context, (float) ecpm);
        // Interstitials update the lifetime count and total, but only the count for today.
        AppPrefs.incrementInterstitialTimesToday(context);
    }

    public void showAdHalfInterstitial(double ecpm) {
        Context context = SdkInfo.getActivity();
        AppPrefs.incrementHalfInterstitialTimes(context);
        AppPrefs.addHalfInterstitialTotalEcpm(context, (float) ecpm);
    }

    public void showAdMessage(double ecpm) {
        Context context = SdkInfo.getActivity();
        AppPrefs.incrementMessageTimes(context);
        AppPrefs.addMessageTotalEcpm(context, (float) ecpm);
    }

    public void clickAd() {
        AppPrefs.incrementAdsClick(SdkInfo.getActivity());
    }

    // 支付结果，游戏从payStatus读取
    public void reportPayStatus(String status) {
        LogInfo.info("pay status:" + status);
        payStatus = status;
    }

    /**
     * This resets the static PayInfo order fields and the status listener; payExitListener and
     * payStatus are left as they are.
     */
    public void clearPayState() {
        PayInfo.amount = 0;
        PayInfo.productName = null;
        PayInfo.extra1 = null;
        PayInfo.extra2 = null;
        PayInfo.extra3 = null;
        payStatusListener = null;
    }
}
