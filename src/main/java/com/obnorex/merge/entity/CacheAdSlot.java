/*
 * Holds the settings of one ad source, picks a network adapter for it, and passes display, cache
 * and eCPM calls on to that adapter. createAgent must run first. It sets agent from agentName by
 * reflection and then schedules the adapter's init on the main thread with the app credentials.
 * Until a name matches, agent stays null and every show method returns without doing anything.
 * Each show method first checks that adType names its own format, so a slot serves only one
 * format. Banner display keeps the wrap view and its parent container between calls, so repeat
 * calls reuse the same wrap until destroyBanner removes it.
 */
package com.obnorex.merge.entity;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.example.mesdk.R;
import com.obnorex.merge.InterstitialCallback;
import com.obnorex.merge.MessageCallback;
import com.obnorex.merge.RewardVideoCallback;
import com.obnorex.merge.agent.CacheAdUtil;
import com.obnorex.merge.util.LogInfo;
import com.obnorex.merge.util.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class CacheAdSlot {
    /**
     * Adapter chosen by agentName. It is null until createAgent matches a known name and the class
     * loads. Every forwarding method checks it and, while it is null, does nothing or returns
     * false or 0.0.
     */
    public CacheAdUtil agent;
    /**
     * Frame that showBanner inflates and adds to bannerContainer; the adapter renders the banner
     * into it. It is kept between calls, so a repeat call on the same container only clears it.
     * destroyBanner sets it back to null after removing it from the container.
     */
    FrameLayout bannerWrapLayout;
    /**
     * Parent that the wrap was last added to. showBanner compares it by identity to choose between
     * reusing the wrap and building a new one. destroyBanner leaves it set.
     */
    ViewGroup bannerContainer;

    /**
     * appKey goes only into the init config. appId and adSid also go out with each banner request.
     */
    public String appId;
    public String appKey;
    public String adSid;

    /**
     * Matched exactly, including case, against the names in createAgent to choose the adapter
     * class.
     */
    public String agentName;
    public int weight;
    /**
     * Format this slot serves. The methods compare it with the literals Banner, Msg, Interstitial,
     * RVideo and Splash. Any other value makes every show call a no-op and makes hasCache return
     * false.
     */
    public String adType;
    /**
     * Placement code sent in the init config and with each banner request.
     */
    public String codeId;
    public int priority;

    // Adapters are loaded by reflection so that only the bundled ad networks are needed at runtime.
    public void createAgent() {
        // At most one branch matches. A name with no branch leaves agent as it was, which is null
        // on a fresh slot. For example, "vivoV" loads CacheVivoVUtil, while "VivoV" matches
        // nothing because equals is case sensitive.
        if ("GDT".equals(agentName)) {
            try {
                // newInstance needs a public no-argument constructor. A missing class, a failing
                // constructor or a class that is not a CacheAdUtil throws here. The catch only
                // prints the trace, so agent keeps its previous value.
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.gdt.CacheGDTUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("GDTHalf".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.gdt.CacheGDTHalfUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("GDTNative".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.gdt.CacheGDTNativeUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("CSJ".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.csj.CacheCSJUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("CSJV".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.csj.CacheCSJVUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("CSJNative".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.csj.CacheCSJNativeUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("CSJMessage".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.csj.CacheCSJMsgUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("IronSource".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.ironsource.CacheIronSourceUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("Max".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.max.CacheMaxUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("MaxNative".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.max.CacheMaxNativeUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("UnityAds".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.unity.CacheUnityUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("vivo".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.vivo.CacheVivoUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("vivoV".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.vivo.CacheVivoVUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("vivoNative".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.vivo.CacheVivoNativeUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("vivoNativeSelf".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.vivo.CacheVivoNativeSelfUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("vivoFullTrans".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.vivo.CacheVivoFullTransUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("vivoFake".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.vivo.CacheVivoFakeUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("vivoIcon".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.vivo.CacheVivoIconUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("oppo".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.oppo.CacheOppoUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("oppoNative".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.oppo.CacheOppoNativeUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("oppoNativeVideo".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.oppo.CacheOppoNativeVideo").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("oppoV".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.oppo.CacheOppoVUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("oppoFullTrans".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.oppo.CacheOppoNativeTransparentUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("oppoFake".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.oppo.CacheOppoNativeFakeUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("oppoIcon".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.oppo.CacheOppoNativeIconUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("xiaomi".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.xiaomi.CacheXiaomiUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("xiaomiV".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.xiaomi.CacheXiaomiVUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("xiaomiNative".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.xiaomi.CacheXiaomiNativeUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("xiaomiMessage".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.xiaomi.CacheXiaomiMessageUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("xiaomiFullTrans".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.xiaomi.CacheXiaomiNativeTransparentUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("xiaomiFake".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.xiaomi.CacheXiaomiNativeFakeUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("m4399".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.m4399.Cache4399Util").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("huawei".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.huawei.CacheHuaweiUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("huaweiNative".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.huawei.CacheHuaweiNativeUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("huaweiFullTrans".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.huawei.CacheHuaweiFullTransUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("huaweiFake".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.huawei.CacheHuaweiFakeUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("topOn".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.topon.CacheTopOnUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("topOnHalf".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.topon.CacheTopOnHalfUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("CSJMSDK".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.csjmsdk.CacheCSJMSDKUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("CSJMSDKHalf".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.csjmsdk.CacheCSJMSDKHalfUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("KS".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.ks.CacheKSUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("KSV".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.ks.CacheKSVUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("KSSelf".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.ks.CacheKSSelfUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("KSTemp".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.ks.CacheKSTempUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("Hongyi".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.hongyi.CacheHongyiUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("Sigmob".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.sigmob.CacheSigmobUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("OneWay".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.oneway.CacheOneWayUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("DoNews".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.donews.CacheDoNewsUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("Yidian".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.yidian.CacheYidianUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("m4399Native".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.m4399.Cache4399NativeUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("MTG".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.mtg.CacheMTGUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("MTGV".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.mtg.CacheMTGVUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("joomob".equals(agentName)) {
            try {
                agent = (CacheAdUtil) Class.forName("com.obnorex.merge.agent.joomob.CacheJoomobUtil").newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // init is scheduled only when an adapter exists. It is posted to the main looper, so it
        // runs later even when createAgent is called on the main thread. The Runnable reads appId,
        // appKey, adSid and codeId when it runs, not when it is posted.
        if (agent != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Android's JSONObject.put removes the key when the value is null, so a
                        // null credential reaches init as an absent key rather than as a null
                        // entry.
                        JSONObject config = new JSONObject();
                        config.put("appId", appId);
                        config.put("appKey", appKey);
                        config.put("adSid", adSid);
                        config.put("codeId", codeId);
                        agent.init(config);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Shows a banner inside contain, in a wrap frame at its bottom. It returns without effect on a
     * null container, a slot whose adType is not Banner, or a missing adapter, checked in that
     * order. The adapter gets appId, codeId, positionName and adSid, together with both the
     * container and the wrap.
     */
    public void showBanner(ViewGroup contain, String positionName) {
        if (contain == null) {
            return;
        }
        if (!"Banner".equals(adType)) {
            return;
        }
        if (agent == null) {
            return;
        }

        // Reuse path: the container is the same object as on the last call and its wrap still
        // exists, so the old banner views are cleared and the adapter fills the same wrap again.
        // For example, two calls with container A create one wrap W and then refill W, while a
        // call with container B skips this branch.
        if (bannerWrapLayout != null && bannerContainer == contain) {
            this.bannerContainer = contain;
            // Clearing first means the previous banner does not stay inside the wrap next to the
            // new one.
            bannerWrapLayout.removeAllViews();
            LogInfo.info("mWrapBannerLayout:" + bannerWrapLayout);
            try {
                JSONObject config = new JSONObject();
                config.put("appId", appId);
                config.put("codeId", codeId);
                config.put("positionName", positionName);
                config.put("adSid", adSid);

                agent.showBanner(config, bannerContainer, bannerWrapLayout);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Returning here stops the reuse path from adding a second wrap to the container.
            return;
        }

        // Either the container is new or there is no wrap yet (first call, or after
        // destroyBanner), so the container is recorded and a fresh wrap is built for it.
        bannerContainer = contain;

        // Inflated with a null parent, so the root's layout params from the XML are not applied;
        // params are set explicitly below. The activity from SdkInfo serves as the inflater
        // context.
        bannerWrapLayout = (FrameLayout) LayoutInflater.from(SdkInfo.getActivity()).inflate(R.layout.ad_banner_wrap, null);

        ViewGroup.MarginLayoutParams layoutParams;
        // The layout params must match the container class. A RelativeLayout gets full width with
        // ALIGN_PARENT_BOTTOM. Any other container gets FrameLayout params with bottom,
        // horizontally centred gravity. In both cases the height wraps the banner.
        if (bannerContainer instanceof RelativeLayout) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        bannerWrapLayout.setLayoutParams(layoutParams);
        // The wrap is attached to the container before the adapter is called, so the adapter
        // receives a wrap that already has a parent.
        bannerContainer.addView(bannerWrapLayout);
        LogInfo.info("mWrapBannerLayout:" + bannerWrapLayout);

        try {
            // Same request as in the reuse path; appKey is not part of banner requests.
            JSONObject config = new JSONObject();
            config.put("appId", appId);
            config.put("codeId", codeId);
            config.put("positionName", positionName);
            config.put("adSid", adSid);

            agent.showBanner(config, bannerContainer, bannerWrapLayout);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes a message ad request, with an icon resource and its location, to the adapter. It acts
     * only for adType Msg with an adapter present. container and callback are passed on unchecked,
     * and when a guard returns, the callback is never called.
     */
    public void showMessageAdWithIcon(String positionName, FrameLayout container, MessageCallback callback, int iconResId, int iconLocation) {
        if (!"Msg".equals(adType)) {
            return;
        }
        if (agent == null) {
            return;
        }
        try {
            JSONObject config = new JSONObject();
            // This variant sends only positionName, iconResId and location; unlike the banner
            // request, no credentials are included.
            config.put("positionName", positionName);
            config.put("iconResId", iconResId);
            config.put("location", iconLocation);

            agent.showMessageAd(config, container, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guards as the icon variant, but the adapter gets placement under topOrBottom and
     * placementString under placementId. A null placementString leaves that key out, because
     * Android's put drops null values.
     */
    public void showMessageAdWithPlacement(String positionName, FrameLayout container, MessageCallback callback, int placement, String placementString) {
        if (!"Msg".equals(adType)) {
            return;
        }
        if (agent == null) {
            return;
        }
        try {
            JSONObject config = new JSONObject();
            config.put("positionName", positionName);
            config.put("topOrBottom", placement);
            config.put("placementId", placementString);

            agent.showMessageAd(config, container, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the request to the adapter only for Interstitial slots that have an adapter.
     * Otherwise it returns, and the callback is never invoked, so a caller waiting on it gets
     * nothing.
     */
    public void showInterstitial(String positionName, InterstitialCallback callback) {
        if (!"Interstitial".equals(adType)) {
            return;
        }
        if (agent == null) {
            return;
        }
        agent.showInterstitial(positionName, callback);
    }

    /**
     * Reward video counterpart of showInterstitial: it requires adType RVideo and an adapter, and
     * when a guard fails the callback is not called.
     */
    public void showRewardVideo(String positionName, RewardVideoCallback callback) {
        if (!"RVideo".equals(adType)) {
            return;
        }
        if (agent == null) {
            return;
        }
        agent.showRewardVideo(positionName, callback);
    }

    /**
     * Stores the flag in the adapter. With no adapter the value is dropped, and getTryShow keeps
     * returning false.
     */
    public void setTryShow(boolean tryShow) {
        if (agent != null) {
            agent.setTryShow(tryShow);
        }
    }

    /**
     * Asks the adapter for the cache check that matches adType. Splash always reports true, even
     * with no adapter. Any other type, or a missing adapter for the four checked types, gives
     * false. For example, adType RVideo with an adapter calls hasRewardVideoCache, while adType
     * Splash returns true at once.
     */
    public boolean hasCache() {
        if ("Interstitial".equals(adType)) {
            if (agent != null) {
                return agent.hasInterstitialCache();
            }
        } else if ("RVideo".equals(adType)) {
            if (agent != null) {
                return agent.hasRewardVideoCache();
            }
        } else if ("Banner".equals(adType)) {
            if (agent != null) {
                return agent.hasBannerCache();
            }
        } else if ("Msg".equals(adType)) {
            if (agent != null) {
                return agent.hasMessageCache();
            }
        } else if ("Splash".equals(adType)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the adapter's flag, or false when there is no adapter.
     */
    public boolean getTryCache() {
        if (agent != null) {
            return agent.getTryCache();
        }
        return false;
    }

    /**
     * Returns the adapter's flag, or false when there is no adapter, even if setTryShow was called
     * earlier.
     */
    public boolean getTryShow() {
        if (agent != null) {
            return agent.getTryShow();
        }
        return false;
    }

    /**
     * Releases the banner: first the adapter's own banner, then the wrap view. Both steps go
     * through runOnUiThread, which runs at once on the UI thread and otherwise posts in call
     * order. Either way, the adapter is destroyed before the wrap is removed.
     */
    public void destroyBanner() {
        LogInfo.info("--destroyBanner:" + adSid);
        if (agent != null) {
            SdkInfo.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    agent.destroyBanner();
                }
            });
        }
        // The null check runs on the calling thread, before the posted removal. bannerContainer is
        // kept, but once the removal has run bannerWrapLayout is null, so a later showBanner
        // builds a new wrap.
        if (bannerContainer != null && bannerWrapLayout != null) {
            SdkInfo.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerContainer.removeView(bannerWrapLayout);
                    bannerWrapLayout = null;
                }
            });
        }
    }

    /**
     * Only Interstitial and RVideo slots report an adapter eCPM. Every other type, or a slot with
     * no adapter, returns 0.0, which looks the same as an adapter that itself reports 0.0.
     */
    public double getEcpm() {
        double result = 0.0;
        if ("Interstitial".equals(adType)) {
            if (agent != null) {
                result = agent.getInterstitialEcpm();
            }
        } else if ("RVideo".equals(adType)) {
            if (agent != null) {
                result = agent.getRewardVideoEcpm();
            }
        }
        return result;
    }

    @Override
    public String toString() {
        // Building the summary calls hasCache, getTryCache and getTryShow, so printing a slot
        // queries the adapter each time. weight, appId and appKey are not included.
        return this.getClass().getSimpleName() + "@" + Integer.toHexString(this.hashCode()) + "{" +
                "adSid:" + adSid +
                ",agent:" + agentName +
                ",type:" + adType +
                ",code:" + codeId +
                ",priority:" + priority +
                ",hasCache:" + hasCache() +
                ",tryCache:" + getTryCache() +
                ",tryShow:" + getTryShow() +
                "}";
    }
}
