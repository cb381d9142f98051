/*
 * Static entry points that ad adapters call to report back to the AdManager singleton. Some calls
 * drive the retry logic for caching and banners: reset, try the next source, or re-run caching.
 * The show and click calls update the ad counters kept in AppPrefs.
 */
package com.obnorex.merge.agent;

import android.view.ViewGroup;

import com.obnorex.merge.manager.AdManager;

/**
 * 广告适配层回调到AdManager
 */
public final class AgentBridge {
    // 缓存成功，该平台该类型的广告源重新可试
    public static void resetTryCache(String agentName, String adType) {
        AdManager.getInstance().resetTryCache(agentName, adType);
    }

    // 缓存失败，换该平台该类型的下一个广告源
    public static void cacheAd(String agentName, String adType) {
        AdManager.getInstance().tryCache(agentName, adType);
    }

    /**
     * This re-runs AdManager.cacheAd, which starts caching for every agent and type that has no
     * cache and no attempt in progress.
     */
    public static void cacheAd() {
        AdManager.getInstance().cacheAd();
    }

    /**
     * agentName is not used, so the try-show flag is cleared for every slot of that ad type on all
     * agents.
     */
    public static void resetTryShow(String agentName, String adType) {
        AdManager.getInstance().resetTryShow(adType);
    }

    // 横幅失败，换下一个广告源
    public static void showBanner(String positionName, ViewGroup container) {
        AdManager.getInstance().showBanner(positionName, container);
    }

    public static void adClose(String adType) {
        AdManager.getInstance().adClose(adType);
    }

    /**
     * Each show call forwards the ecpm to AdManager, which adds a count and the ecpm to the totals
     * kept in AppPrefs.
     */
    public static void showAdRewardVideo(double ecpm) {
        AdManager.getInstance().showAdRewardVideo(ecpm);
    }

    /**
     * A reward video click is counted through AdManager.clickAd, the same counter used for all ad
     * clicks.
     */
    public static void clickAdRewardVideo() {
        AdManager.getInstance().clickAd();
    }

    public static void showAdInterstitial(double ecpm) {
        AdManager.getInstance().showAdInterstitial(ecpm);
    }

    public static void showAdHalfInterstitial(double ecpm) {
        AdManager.getInstance().showAdHalfInterstitial(ecpm);
    }

    public static void showAdMessage(double ecpm) {
        AdManager.getInstance().showAdMessage(ecpm);
    }
}
