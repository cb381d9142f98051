/*
 * Wraps the AnyThink (TopOn) ad SDK behind the CacheAdUtil interface for interstitial, rewarded
 * video, banner, splash and native "message" ads. Each cache method starts an SDK load, the
 * has...Cache methods check readiness, and each show method first stores the position name and
 * caller callback in fields that the SDK listeners read later, when events arrive. The listeners
 * report request, fill, show and click counts to AdOperateManager under a per-type ad-source id,
 * and tell AgentBridge about load results and closes using the "topOnHalf" tag. init must run
 * first, because every SDK object is built from SdkInfo.getActivity(). Native ads are drawn into
 * an inflated layout by the inner NativeDemoRender.
 */
package com.obnorex.merge.agent.topon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.network.toutiao.TTATInitManager;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.minigame.lib_topon.R;
import com.obnorex.merge.InterstitialCallback;
import com.obnorex.merge.MessageCallback;
import com.obnorex.merge.RewardVideoCallback;
import com.obnorex.merge.SdkManager;
import com.obnorex.merge.agent.AgentBridge;
import com.obnorex.merge.agent.CacheAdUtil;
import com.obnorex.merge.agent.topon.activityt.SplashActivity;
import com.obnorex.merge.manager.AdOperateManager;
import com.obnorex.merge.util.LogInfo;
import com.obnorex.merge.util.SdkInfo;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CacheTopOnHalfUtil implements CacheAdUtil {
    /**
     * Set by every show method and read by all listeners when an event fires, so counts and
     * rewards are recorded under the position that was shown most recently.
     */
    String mPositionName;
    // 激励视频
    ATRewardVideoAd mRewardVideoAd;
    /**
     * Ad-source id used only by showSplash.
     */
    String mAdSid;
    // 各类型的广告源id分开存，互不覆盖
    String mInterstitialAdSid;
    String mRewardAdSid;
    String mBannerAdSid;
    String mMessageAdSid;
    /**
     * Parent passed to showBanner; kept so that onBannerFailed can hand it back to
     * AgentBridge.showBanner.
     */
    ViewGroup mFrameLayout;
    FrameLayout mBannerContainer;
    FrameLayout mMessageContainer;
    // 插屏 广告
    ATInterstitial mInterstitialAd;
    ATBannerView mBannerView;
    /**
     * The one pending native request. showMessageAd sets it to null after every attempt, so each
     * message ad needs a new cacheMessageAd call.
     */
    ATNative atNatives;
    /**
     * Set true by onNativeAdLoaded and reset to false at the end of showMessageAd;
     * hasMessageCache() also requires atNatives to be non-null.
     */
    boolean hasMessageCache = false;
    /**
     * Read from the show JSON: 0 places the native view at the top of its container, and any other
     * value places it at the bottom.
     */
    int topOrBottom;
    /**
     * mTryCache and mTryShow are only stored and returned through the getter and setter pairs
     * below; this class never reads them itself.
     */
    private boolean mTryCache;
    private boolean mTryShow;

    InterstitialCallback interstitialCallback;
    RewardVideoCallback rewardCallback;
    MessageCallback messageCallback;
    /**
     * Static, so the values set through setCSJAppIdPlacementId are shared by every instance. They
     * stay null until that method is called and are forwarded to SplashActivity as intent extras.
     */
    static String mCsjAppId;
    static String mCsjPlacementId;

    @Override
    public void init(JSONObject json) {
        // optString returns an empty string when the key is absent, so a missing appId or appKey
        // is passed to ATSDK.init as "".
        String appId = json.optString("appId");
        String appKey = json.optString("appKey");
        // A static flag on CacheTopOnUtil guards the SDK setup, so only the first caller across
        // both classes runs it. The flag is set before the calls, so a failure part-way through is
        // not retried.
        if (!CacheTopOnUtil.hasInit) {
            CacheTopOnUtil.hasInit = true;
            LogInfo.error("TopOn Version:" + ATSDK.getSDKVersionName());
            // All SDK setup uses the application context taken from SdkInfo.getActivity(), which
            // must be non-null at this point.
            ATSDK.integrationChecking(SdkInfo.getActivity().getApplicationContext());
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("channel", SdkInfo.getChannel());
            // The channel custom map is registered before ATSDK.init is called.
            ATSDK.initCustomMap(hashMap);
            ATSDK.init(SdkInfo.getActivity().getApplicationContext(), appId, appKey);
            Map<String, String> customExtraData = new HashMap<>();
            customExtraData.put("wxopenid", SdkManager.getWeixinOpenId());
            // The WeChat open id is passed to GlobalSetting as extra user data under the key
            // "wxopenid".
            GlobalSetting.setExtraUserData(customExtraData);

            // 穿山甲的设备信息权限：除读取手机状态外均沿用默认设置
            TTATInitManager.getInstance().setTtCustomController(new TTCustomController() {
                @Override
                public boolean isCanUseWifiState() {
                    return super.isCanUseWifiState();
                }

                @Override
                public boolean isCanUseWriteExternal() {
                    return super.isCanUseWriteExternal();
                }

                @Override
                public boolean isCanUsePhoneState() {
                    // Returning false denies phone-state access; the other device-info hooks keep
                    // their defaults.
                    return false;
                }

                @Override
                public boolean alist() {
                    return super.alist();
                }

                @Override
                public String getDevOaid() {
                    return super.getDevOaid();
                }

                @Override
                public String getDevImei() {
                    return super.getDevImei();
                }

                @Override
                public boolean isCanUseLocation() {
                    return super.isCanUseLocation();
                }

                @Override
                public LocationProvider getTTLocation() {
                    return super.getTTLocation();
                }

                @Override
                public String getMacAddress() {
                    return super.getMacAddress();
                }
            });

        }
    }

    @Override
    public void cacheInterstitialAd(JSONObject json) {
        // codeId is used only when the ATInterstitial is first created. Later calls reuse that
        // instance and its original placement, even if the JSON carries a different codeId.
        String codeId = json.optString("codeId");
        // Updated on every call, even when the instance is reused, so counts go to the ad-source
        // id from the latest cache request.
        mInterstitialAdSid = json.optString("adSid");
        // The listener is attached once, together with the instance, so it serves every later load
        // and show.
        if (mInterstitialAd == null) {
            mInterstitialAd = new ATInterstitial(SdkInfo.getActivity(), codeId);
            mInterstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    //广告数据加载成功回调
                    LogInfo.info("onInterstitialAdLoaded");
                    AdOperateManager.getInstance().countFill(mInterstitialAdSid);
                    // After a fill is counted, AgentBridge resets the retry state for this source
                    // and type.
                    AgentBridge.resetTryCache("topOnHalf", "Interstitial");
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    //广告数据加载失败回调
                    LogInfo.error("onInterstitialAdLoadFail:" + adError.getCode() + " " + adError.getDesc());
                    // A load failure is passed back to AgentBridge with the source tag and ad
                    // type, and nothing is counted.
                    AgentBridge.cacheAd("topOnHalf", "Interstitial");
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {
                    //广告点击回调
                    LogInfo.info("onInterstitialAdClicked");
                    AdOperateManager.getInstance().countClick(mPositionName, mInterstitialAdSid);
                    if (interstitialCallback != null) {
                        interstitialCallback.onAdClicked();
                    }
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                    //广告展示回调
                    LogInfo.info("onInterstitialAdShow");
                    AdOperateManager.getInstance().countShow(mPositionName, mInterstitialAdSid);
                    if (interstitialCallback != null) {
                        // The eCPM from the impression is forwarded to the caller's callback and
                        // to AgentBridge.
                        interstitialCallback.onAdShow(entity.getEcpm());
                    }
                    AgentBridge.showAdHalfInterstitial(entity.getEcpm());
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {
                    //广告关闭回调
                    LogInfo.info("onInterstitialAdClose");
                    if (interstitialCallback != null) {
                        interstitialCallback.onAdClosed();
                    }
                    // On close, a new caching round is started through AgentBridge, and then the
                    // close is reported for the "Interstitial" type.
                    AgentBridge.cacheAd();
                    AgentBridge.adClose("Interstitial");
                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo entity) {
                    //视频类广告播放开始回调
                    LogInfo.info("onInterstitialAdVideoStart");
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                    //视频类广告播放完毕回调
                    LogInfo.info("onInterstitialAdVideoEnd");
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {
                    //视频类广告播放失败回调
                    LogInfo.info("onInterstitialAdVideoError");
                    if (interstitialCallback != null) {
                        // Only playback errors reach the caller's onFail; load failures go to
                        // AgentBridge instead.
                        interstitialCallback.onFail(adError.getCode());
                    }
                }
            });
        }
        // load() is called on every cacheInterstitialAd call, and the request is counted after it.
        mInterstitialAd.load();
        AdOperateManager.getInstance().countRequest(mInterstitialAdSid);
    }

    @Override
    public boolean hasInterstitialCache() {
        LogInfo.info("mInterstitialAd:" + mInterstitialAd);
        if (mInterstitialAd != null) {
            LogInfo.info("mInterstitialAd isAdReady:" + mInterstitialAd.isAdReady());
        }
        // True only when an instance exists and the SDK reports a loaded ad that has not been
        // shown yet.
        return mInterstitialAd != null && mInterstitialAd.isAdReady();
    }

    @Override
    public void showInterstitial(String positionName, InterstitialCallback callback) {
        mPositionName = positionName;
        interstitialCallback = callback;
        // When no ad is ready, nothing is shown and the callback receives no event. The callback
        // is still stored and will get events from a later show.
        if (mInterstitialAd != null && mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(SdkInfo.getActivity());
        }
    }

    @Override
    public void cacheRewardVideo(JSONObject json) {
        String codeId = json.optString("codeId");
        mRewardAdSid = json.optString("adSid");
        if (mRewardVideoAd == null) {
            // As with interstitials, the instance and its local extras are created once and reused
            // by later calls.
            mRewardVideoAd = new ATRewardVideoAd(SdkInfo.getActivity(), codeId);
            //设置广告的userId，用于track用户计算激励次数
            Map<String, Object> info = new HashMap<>();
            // The user id joins the app id and the WeChat user id with an underscore; for example,
            // app "A1" and user "U9" give "A1_U9".
            info.put("user_id", SdkManager.getAppId() + "_" + SdkManager.getWeixinUserId());
            // On Android 10 (API 29, Q) and later the custom data uses the "oaid_" prefix; on
            // older versions it uses the IMEI with the "imei_" prefix.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                info.put("user_custom_data", "oaid_" + SdkManager.getOAID());
            } else {
                info.put("user_custom_data", "imei_" + SdkManager.getImei());
            }
            mRewardVideoAd.setLocalExtra(info);
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    //视频广告加载完成时的回调，判断广告是否准备好，必须在该回调之后才能调用show(activity)或者ATRewardVideoAd.isAdReady()show方法或者isAdReady()判断广告是否有效。
                    LogInfo.info("onRewardedVideoAdLoaded");
                    AdOperateManager.getInstance().countFill(mRewardAdSid);
                    // Same flow as the interstitial: count the fill, then reset the AgentBridge
                    // retry state for "RVideo".
                    AgentBridge.resetTryCache("topOnHalf", "RVideo");
                }

                @Override
                public void onRewardedVideoAdFailed(AdError errorCode) {
                    // 视频广告加载失败的回调
                    LogInfo.error("onRewardedVideoAdFailed error:" + errorCode.getCode() + " " + errorCode.getDesc());
                    AgentBridge.cacheAd("topOnHalf", "RVideo");
                }

                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    // 视频播放开始的回调，如果开发者有视频播放的其他逻辑需求，可以回调该方法时进行调用。
                    LogInfo.info("onRewardedVideoAdPlayStart");
                    if (rewardCallback != null) {
                        // Play start counts as the show: the callback, the show count and
                        // AgentBridge all receive the eCPM of this impression.
                        rewardCallback.onAdShow(entity.getEcpm());
                    }
                    AdOperateManager.getInstance().countShow(mPositionName, mRewardAdSid);
                    LogInfo.info("ecpm:" + entity.getEcpm());
                    LogInfo.info("ATAdInfo:" + entity);
                    AgentBridge.showAdRewardVideo(entity.getEcpm());
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                    // 视频播放结束的回调，如果开发者有视频播放的其他逻辑需求，可以回调该方法时进行调用。
                    LogInfo.info("onRewardedVideoAdPlayEnd");
                    if (rewardCallback != null) {
                        rewardCallback.onVideoComplete();
                    }
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                    // 视频播放失败的回调
                    LogInfo.info("onRewardedVideoAdPlayFailed error:" + errorCode.printStackTrace());
                    if (rewardCallback != null) {
                        // A fixed code of -5 is sent, with the error code and description joined
                        // without a separator; for example, code "4001" and description "no fill"
                        // give "4001no fill".
                        rewardCallback.onFail(-5, errorCode.getCode() + errorCode.getDesc());
                    }
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    // 视频广告关闭的回调
                    LogInfo.info("onRewardedVideoAdClosed ");
                    // AgentBridge starts a new caching round and records the close before the
                    // caller's onAdClose runs.
                    AgentBridge.cacheAd();
                    AgentBridge.adClose("RVideo");
                    if (rewardCallback != null) {
                        rewardCallback.onAdClose();
                    }
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    // 视频广告点击的回调
                    LogInfo.info("onRewardedVideoAdPlayClicked");
                    if (rewardCallback != null) {
                        rewardCallback.onAdClick();
                    }
                    AdOperateManager.getInstance().countClick(mPositionName, mRewardAdSid);
                    AgentBridge.clickAdRewardVideo();
                }

                @Override
                public void onReward(ATAdInfo entity) {
                    // 视频播放中获得奖励的回调，奖励信息通过entity传递。
                    LogInfo.info("onReward");
                    if (rewardCallback != null) {
                        // The reward carries the position of the latest show call together with
                        // this impression's show id and eCPM.
                        rewardCallback.onReward(mPositionName, entity.getShowId(), entity.getEcpm());
                    }
                }
            });
        }
        // In this method the request is counted before load(), the reverse of the interstitial
        // order.
        AdOperateManager.getInstance().countRequest(mRewardAdSid);
        mRewardVideoAd.load();
    }

    @Override
    public boolean hasRewardVideoCache() {
        LogInfo.info("mRewardVideoAd:" + mRewardVideoAd);
        if (mRewardVideoAd != null) {
            LogInfo.info("mRewardVideoAd isAdReady:" + mRewardVideoAd.isAdReady());
        }
        return mRewardVideoAd != null && mRewardVideoAd.isAdReady();
    }

    @Override
    public void showRewardVideo(String positionName, RewardVideoCallback callback) {
        mPositionName = positionName;
        rewardCallback = callback;
        if (mRewardVideoAd != null && mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(SdkInfo.getActivity());
        }
    }

    @Override
    public boolean hasBannerCache() {
        // Always true, because banners are not preloaded: cacheBanner does nothing and showBanner
        // both requests and displays.
        return true;
    }

    @Override
    public void cacheBanner(JSONObject json) {
    }

    @Override
    public void showBanner(JSONObject json, ViewGroup parent, FrameLayout bannerContainer) {
        String codeId = json.optString("codeId");
        mPositionName = json.optString("positionName");
        mBannerAdSid = json.optString("adSid");
        // For banners, the request is counted at show time, since that is when the load happens.
        AdOperateManager.getInstance().countRequest(mBannerAdSid);
        mFrameLayout = parent;
        mBannerContainer = bannerContainer;
        // A new ATBannerView is created and added on every call. Only onBannerClose and
        // destroyBanner clear the container.
        mBannerView = new ATBannerView(SdkInfo.getActivity());
        mBannerContainer.addView(mBannerView);
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                //广告数据加载完毕回调
                LogInfo.info("onBannerLoaded");
                AdOperateManager.getInstance().countFill(mBannerAdSid);
                // resetTryShow is used here rather than resetTryCache, because a banner loads as
                // part of showing it.
                AgentBridge.resetTryShow("topOnHalf", "Banner");
            }

            @Override
            public void onBannerFailed(AdError errorCode) {
                // Banner广告加载失败回调
                LogInfo.error("onBannerFailed：" + errorCode.printStackTrace());
                // On failure, showing is handed back to AgentBridge with the stored position name
                // and parent.
                AgentBridge.showBanner(mPositionName, mFrameLayout);
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                // 广告点击回调
                LogInfo.info("onBannerClicked");
                AdOperateManager.getInstance().countClick(mPositionName, mBannerAdSid);
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                // 广告展示回调
                LogInfo.info("onBannerShow");
                AdOperateManager.getInstance().countShow(mPositionName, mBannerAdSid);
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                // 广告关闭的回调
                LogInfo.info("onBannerClose");
                mBannerContainer.removeAllViews();
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                // 广告开始自动刷新的回调
                LogInfo.info("onBannerAutoRefreshed");

            }

            @Override
            public void onBannerAutoRefreshFail(AdError errorCode) {
                // 广告自动刷新失败的回调
                LogInfo.info("onBannerAutoRefreshFail");
            }
        });
        // The placement id is set after the listener is attached and before loadAd, so load events
        // reach the listener above.
        mBannerView.setPlacementId(codeId);
        mBannerView.loadAd();
    }

    /**
     * Converts dp to pixels and rounds by adding 0.5 before the cast truncates; for example, 10 dp
     * at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public int dip2px(float dpValue) {
        final float scale = SdkInfo.getActivity().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void destroyBanner() {
        LogInfo.info("destroy banner:" + mBannerContainer);
        // With no container, nothing is cleared and mBannerView keeps its reference.
        if (mBannerContainer != null) {
            mBannerContainer.removeAllViews();
            mBannerView = null;
        }
    }

    /**
     * Stores the ids in static fields, so they must be set before showSplash for SplashActivity to
     * receive them.
     */
    public static void setCSJAppIdPlacementId(String appId, String placementId) {
        mCsjAppId = appId;
        mCsjPlacementId = placementId;
    }

    @Override
    public void showSplash(JSONObject json) {
        String codeId = json.optString("codeId");
        mPositionName = json.optString("positionName");
        mAdSid = json.optString("adSid");
        // Only the request is counted here; the splash ad itself is loaded and shown inside
        // SplashActivity, which receives the ids as extras.
        AdOperateManager.getInstance().countRequest(mAdSid);
        Intent intent = new Intent(SdkInfo.getActivity(), SplashActivity.class);
        intent.putExtra("pos_id", codeId);
        intent.putExtra("positionName", mPositionName);
        intent.putExtra("adSid", mAdSid);
        intent.putExtra("csjAppId", mCsjAppId);
        intent.putExtra("csjPlacementId", mCsjPlacementId);
        SdkInfo.getActivity().startActivity(intent);
    }

    /**
     * 创建广告位
     */
    @Override
    public void cacheMessageAd(JSONObject json) {
        String codeId = json.optString("codeId");
        mMessageAdSid = json.optString("adSid");
        // Each call replaces any earlier ATNative, including one that loaded but was never shown;
        // that ad's listener can still set hasMessageCache on this instance.
        atNatives = new ATNative(SdkInfo.getActivity(), codeId, new ATNativeNetworkListener() {

            @Override
            public void onNativeAdLoaded() {
                hasMessageCache = true;
                AdOperateManager.getInstance().countFill(mMessageAdSid);
                AgentBridge.resetTryCache("topOnHalf", "Msg");
                LogInfo.info("topon half onNativeAdLoaded");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                LogInfo.error("topon half onNativeAdLoadFail:" + adError.printStackTrace());
                AgentBridge.cacheAd("topOnHalf", "Msg");
            }
        });
        if (atNatives != null) {
            int maxWidth = dip2px(10);
            int screenWidth = SdkInfo.getActivity().getResources().getDisplayMetrics().widthPixels - maxWidth * 2;
            int maxHeight = dip2px(340);

            Map<String, Object> localMap = new HashMap<>();
            // The configured message-ad width and height are given in dp and converted to pixels
            // for the SDK; for example, 300 dp at density 3.0 gives 900 px.
            localMap.put("key_width", dip2px(SdkInfo.getMessageAdWidth()));
            localMap.put("key_height", dip2px(SdkInfo.getMessageAdHeight()));

            atNatives.setLocalExtra(localMap);

            // Loading is asynchronous: hasMessageCache becomes true only when onNativeAdLoaded
            // fires later.
            atNatives.makeAdRequest();

            AdOperateManager.getInstance().countRequest(mMessageAdSid);
        }
    }

    @Override
    public boolean hasMessageCache() {
        // Both conditions are needed, because showMessageAd sets atNatives to null and the load
        // callback sets the flag.
        return atNatives != null && this.hasMessageCache;
    }

    @Override
    public void destroyMessageAd() {
    }

    @Override
    public void showMessageAd(JSONObject json, FrameLayout messageContainer, MessageCallback callback) {
        // atNatives is null when nothing was requested or the last request was already used by a
        // show, so the caller gets "no ad" at once.
        if (atNatives == null) {
            if (callback != null) {
                callback.onFail("no ad");
            }
            return;
        }
        messageCallback = callback;
        mPositionName = json.optString("positionName");
        // optInt returns 0 when the key is missing, so the default placement is the top.
        topOrBottom = json.optInt("topOrBottom");
        mMessageContainer = messageContainer;
        // getNativeAd can return null if the request has not filled, which leads to the "no ad"
        // branch below.
        NativeAd nativeAd = atNatives.getNativeAd();
        if (nativeAd != null) {
            ATNativeAdView anyThinkNativeAdView = new ATNativeAdView(SdkInfo.getActivity());
            // The event listener is attached to this particular NativeAd, and it reads
            // messageCallback, which was just replaced.
            nativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    LogInfo.error("firmId:" + entity.getNetworkFirmId());
                    LogInfo.info("native ad onAdImpressed:\n" + entity.toString());
                    if (messageCallback != null) {
                        messageCallback.onAdShow();
                    }
                    AgentBridge.showAdMessage(entity.getEcpm());
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    LogInfo.info("native ad onAdClicked:\n" + entity.toString());
                    if (messageCallback != null) {
                        messageCallback.onAdClicked();
                    }
                    AdOperateManager.getInstance().countClick(mPositionName, mMessageAdSid);
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    LogInfo.info("native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    LogInfo.info("native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    LogInfo.info("native ad onAdVideoProgress:" + progress);
                }
            });
            // A new renderer is made for each show. renderAdView fills the layout and collects the
            // clickable views, and prepare then receives that list through getClickView.
            NativeDemoRender nativeDemoRender = new NativeDemoRender(SdkInfo.getActivity());
            nativeAd.renderAdView(anyThinkNativeAdView, nativeDemoRender);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            nativeAd.prepare(anyThinkNativeAdView, nativeDemoRender.getClickView(), layoutParams);

            //在一些广告平台混合代码位的真实添加的view设置(如tencent,mintegral...)，可能需要通过MarginLayoutParams方式设置，以保证所有渠道在各广告位的显示框架足够单一、易于管理及后期维护
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            // A topOrBottom of 0 gives Gravity.TOP; any other value, for example 1, gives
            // Gravity.BOTTOM.
            if (topOrBottom == 0) {
                layoutParams2.gravity = Gravity.TOP;
            } else {
                layoutParams2.gravity = Gravity.BOTTOM;
            }
            // All four configured margins are given in dp and converted with dip2px before they
            // are applied.
            layoutParams2.topMargin = dip2px(SdkInfo.getMessageTopMargin());
            layoutParams2.leftMargin = dip2px(SdkInfo.getMessageLeftMargin());
            layoutParams2.rightMargin = dip2px(SdkInfo.getMessageRightMargin());
            layoutParams2.bottomMargin = dip2px(SdkInfo.getMessageBottomMargin());
            anyThinkNativeAdView.setVisibility(View.VISIBLE);
            mMessageContainer.addView(anyThinkNativeAdView, layoutParams2);
            // Here the show is counted when the view is added, while onAdImpressed only notifies
            // the callback and AgentBridge.
            AdOperateManager.getInstance().countShow(mPositionName, mMessageAdSid);
        } else if (callback != null) {
            callback.onFail("no ad");
        }
        // The request is used up whether or not an ad was shown, so hasMessageCache() stays false
        // until cacheMessageAd loads again.
        atNatives = null;
        hasMessageCache = false;
    }

    /**
     * Returns the full physical display height from getRealSize, which includes the system bars,
     * unlike the metrics used by dip2px.
     */
    public static int getScreenHeightReal(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = 0;
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        LogInfo.info("defaultDisplay x:" + point.x + " y:" + point.y);
        screenHeight = point.y;
        return screenHeight;
    }

    @Override
    public double getInterstitialEcpm() {
        // Always reports 0; no eCPM is kept for cached interstitials.
        return 0;
    }

    @Override
    public double getRewardVideoEcpm() {
        // Always reports 0, in the same way as the interstitial eCPM.
        return 0;
    }

    @Override
    public boolean getTryCache() {
        return this.mTryCache;
    }

    @Override
    public void setTryCache(boolean tryCache) {
        this.mTryCache = tryCache;
    }

    @Override
    public boolean getTryShow() {
        return this.mTryShow;
    }

    @Override
    public void setTryShow(boolean tryShow) {
        this.mTryShow = tryShow;
    }

    /**
     * Inner class, so it shares mMessageContainer and messageCallback with the outer instance for
     * the dislike button.
     */
    public class NativeDemoRender implements ATNativeAdRenderer<CustomNativeAd> {
        Context mContext;
        /**
         * Network type recorded by the latest createView; renderAdView uses it to choose a
         * fallback logo.
         */
        int mNetworkType;
        /**
         * Views passed to NativeAd.prepare as click targets; renderAdView rebuilds the list on
         * every render.
         */
        List<View> mClickView = new ArrayList<>();
        View mDevelopView;

        public NativeDemoRender(Context context) {
            mContext = context;
        }

        @Override
        public View createView(Context context, int networkType) {
            // The layout is inflated once per renderer and then reused. If it is already attached
            // to a parent, it is detached before being returned so it can be added again.
            if (mDevelopView == null) {
                mDevelopView = LayoutInflater.from(context).inflate(R.layout.topon_native_ad_message_half, null);
            }
            mNetworkType = networkType;
            if (mDevelopView.getParent() != null) {
                ((ViewGroup) mDevelopView.getParent()).removeView(mDevelopView);
            }
            return mDevelopView;
        }

        @Override
        public void renderAdView(View view, CustomNativeAd customNativeAd) {
            // The list is cleared first, so repeated renders do not pile up stale click targets.
            mClickView.clear();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.LEFT;
            DisplayMetrics displayMetrics = SdkInfo.getActivity().getResources().getDisplayMetrics();
            FrameLayout wrap = view.findViewById(R.id.wrap_bg);
            // The background wrapper is always the first click target, including for template ads
            // that return early.
            mClickView.add(wrap);
            // The dislike icon clears the whole message container, starts a new caching round and
            // reports the close to the caller.
            view.findViewById(R.id.topon_dislike_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMessageContainer != null) {
                        mMessageContainer.removeAllViews();
                    }
                    AgentBridge.cacheAd();
                    if (messageCallback != null) {
                        messageCallback.onAdClosed();
                    }
                }
            });
            TextView titleView = view.findViewById(R.id.native_ad_title);
            TextView textView = view.findViewById(R.id.native_ad_desc);
            TextView ctaView = view.findViewById(R.id.native_ad_install_btn);
            TextView adSource = view.findViewById(R.id.native_ad_from);
            FrameLayout mediaView = view.findViewById(R.id.native_ad_content_image_area);
            FrameLayout sponsorImageView = view.findViewById(R.id.native_ad_image);
            ImageView sponsorSelfImage = view.findViewById(R.id.native_self_adlogo_new);
            ATNativeImageView sponsorLogoImage = view.findViewById(R.id.native_ad_logo);

            // The text, media and logo slots are reset first, because the inflated layout may
            // still hold a previous ad's content.
            titleView.setText("");
            textView.setText("");
            ctaView.setText("");
            adSource.setText("");
            mediaView.removeAllViews();
            sponsorImageView.removeAllViews();
            sponsorLogoImage.setImageDrawable(null);

            // The media view is requested with the current width of the area; it can be null,
            // which the image fallback below handles.
            View videoView = customNativeAd.getAdMediaView(mediaView, mediaView.getWidth());
            // Template ads draw their own content, so every self-render element is hidden and only
            // the media view is added before returning.
            if (customNativeAd.isNativeExpress()) {
                //Template self-rendering, and ATNativeAdView can ignore the above element.
                //模版自渲染时，以下ATNativeAdView的元素可以忽略
                titleView.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                ctaView.setVisibility(View.GONE);
                sponsorLogoImage.setVisibility(View.GONE);
                sponsorImageView.setVisibility(View.GONE);
                sponsorSelfImage.setVisibility(View.GONE);

                // The media view is detached from any earlier parent before being added to this
                // layout.
                if (videoView.getParent() != null) {
                    ((ViewGroup) videoView.getParent()).removeView(videoView);
                }
                mediaView.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return;
            }

            titleView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            ctaView.setVisibility(View.VISIBLE);
            sponsorLogoImage.setVisibility(View.VISIBLE);
            sponsorImageView.setVisibility(View.VISIBLE);
            sponsorSelfImage.setVisibility(View.VISIBLE);

            // 广告平台未提供logo时，按平台id使用本地logo
            if (customNativeAd.getAdLogo() == null) {
                if (mNetworkType == 28) {
                    sponsorSelfImage.setImageResource(R.drawable.topon_ksad_sdk_logo);
                } else if (mNetworkType == 15) {
                    sponsorSelfImage.setImageResource(R.drawable.topon_tt_ad_logo_small);
                } else if (mNetworkType == 8) {
                    sponsorSelfImage.setImageResource(R.drawable.topon_gdt_ad_logo);
                } else if (mNetworkType == 22) {
                    sponsorSelfImage.setImageResource(R.drawable.topon_baidu_ad_logo);
                } else if (mNetworkType == 29) {
                    sponsorSelfImage.setImageResource(R.drawable.topon_sigmob_ad_logo);
                } else if (mNetworkType == 6) {
                    sponsorSelfImage.setImageResource(R.drawable.topon_mtg_ad_logo);
                } else {
                    sponsorSelfImage.setImageResource(R.drawable.ad_logo);
                }
            } else {
                sponsorSelfImage.setImageBitmap(customNativeAd.getAdLogo());
            }

            View iconView = customNativeAd.getAdIconView();
            ATNativeImageView iconImageView = new ATNativeImageView(mContext);
            // Without a network-provided icon view, an ATNativeImageView loads the icon URL and
            // also becomes a click target; a provided icon view is added but not made clickable.
            if (iconView == null) {
                sponsorImageView.addView(iconImageView);
                iconImageView.setImage(customNativeAd.getIconImageUrl());
                mClickView.add(iconImageView);
            } else {
                sponsorImageView.addView(iconView);
            }


            LogInfo.error("IconUrl:" + customNativeAd.getAdChoiceIconUrl());
            // The ad-choice logo is set only when the URL is non-empty; otherwise it keeps the
            // null drawable from the reset above.
            if (!TextUtils.isEmpty(customNativeAd.getAdChoiceIconUrl())) {
                sponsorLogoImage.setImage(customNativeAd.getAdChoiceIconUrl());
            }

            LogInfo.error("getMainImageUrl:" + customNativeAd.getMainImageUrl());
            // A video or media view takes priority. Otherwise the main image URL is loaded into a
            // full-size ATNativeImageView, which is also made clickable.
            if (videoView != null) {
                if (videoView.getParent() != null) {
                    ((ViewGroup) videoView.getParent()).removeView(videoView);
                }
                mediaView.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                ATNativeImageView imageView = new ATNativeImageView(mContext);
                imageView.setImage(customNativeAd.getMainImageUrl());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(params);
                mediaView.addView(imageView, params);
                mClickView.add(imageView);
            }

            LogInfo.info("ad.getTitle():" + customNativeAd.getTitle());
            LogInfo.info("ad.getDescriptionText():" + customNativeAd.getDescriptionText());
            titleView.setText(customNativeAd.getTitle());
            textView.setText(customNativeAd.getDescriptionText());
            ctaView.setText(customNativeAd.getCallToActionText());
            // The ad source label appears only when getAdFrom is non-empty; otherwise it is
            // hidden.
            if (!TextUtils.isEmpty(customNativeAd.getAdFrom())) {
                adSource.setText(customNativeAd.getAdFrom() != null ? customNativeAd.getAdFrom() : "");
                adSource.setVisibility(View.VISIBLE);
            } else {
                adSource.setVisibility(View.GONE);
            }

            // The text views are added last, so the list order is: wrapper, optional icon,
            // optional main image, title, description, call to action.
            mClickView.add(titleView);
            mClickView.add(textView);
            mClickView.add(ctaView);
        }

        /**
         * Same rounding as the outer dip2px, for example 10 dp at density 2.0 gives 20 px.
         */
        public int dip2px(float dpValue) {
            final float scale = SdkInfo.getActivity().getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }

        /**
         * Returns the live list rather than a copy, so the next renderAdView call changes what an
         * earlier caller holds.
         */
        public List<View> getClickView() {
            return mClickView;
        }
    }
}
