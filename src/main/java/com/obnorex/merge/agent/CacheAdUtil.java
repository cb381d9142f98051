/*
 * Contract each ad platform adapter implements so AdManager can drive it. For interstitial, reward
 * video, banner and message ads it offers a cache call with a JSON config, a cache check and a
 * show call; some types also have an ecpm getter or a destroy call. The try-cache and try-show
 * flags let AdManager skip sources it has already tried.
 */
package com.obnorex.merge.agent;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obnorex.merge.InterstitialCallback;
import com.obnorex.merge.MessageCallback;
import com.obnorex.merge.RewardVideoCallback;

import org.json.JSONObject;

/**
 * 各广告平台的适配接口
 */
public interface CacheAdUtil {
    void init(JSONObject config);

    void cacheInterstitialAd(JSONObject config);

    boolean hasInterstitialCache();

    void showInterstitial(String positionName, InterstitialCallback callback);

    double getInterstitialEcpm();

    void cacheRewardVideo(JSONObject config);

    boolean hasRewardVideoCache();

    void showRewardVideo(String positionName, RewardVideoCallback callback);

    double getRewardVideoEcpm();

    void cacheBanner(JSONObject config);

    boolean hasBannerCache();

    /**
     * Banners take both a ViewGroup and a FrameLayout, unlike message ads, which take only a
     * container.
     */
    void showBanner(JSONObject config, ViewGroup layout, FrameLayout container);

    void destroyBanner();

    void showSplash(JSONObject config);

    void cacheMessageAd(JSONObject config);

    boolean hasMessageCache();

    void showMessageAd(JSONObject config, FrameLayout container, MessageCallback callback);

    void destroyMessageAd();

    /**
     * AdManager sets this flag before asking the adapter to cache, and clears it in resetTryCache.
     */
    boolean getTryCache();

    void setTryCache(boolean tryCache);

    /**
     * This flag is read and set through CacheAdSlot during the banner fallback in
     * AdManager.showBanner.
     */
    boolean getTryShow();

    void setTryShow(boolean tryShow);
}
