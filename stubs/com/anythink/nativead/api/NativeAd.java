// Stand-in for the TopOn SDK (com.anythink), which no registry serves: not the real SDK.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {
    final Context context;
    final ATAdInfo adInfo;
    final CustomNativeAd material;
    ATNativeEventListener eventListener;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        adInfo = new ATAdInfo(placementId);
        material = new CustomNativeAd(placementId);
    }

    public ATAdInfo getAdInfo() {
        return adInfo;
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    public boolean isNativeExpress() {
        return material.isNativeExpress();
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    /**
     * The listener is dropped, so no close-button click is reported, unlike TopOn, which reports
     * one.
     */
    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        if (selfRenderView != null) {
            view.addView(selfRenderView);
        }
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer<CustomNativeAd> renderer) {
        View adView = renderer.createView(context, adInfo.getNetworkFirmId());
        renderer.renderAdView(adView, material);
        view.addView(adView);
    }

    public void prepare(ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        prepare(view, prepareInfo == null ? new ArrayList<View>() : prepareInfo.clickViews, null);
    }

    // the click views tell of a click; the impression follows on the main looper
    public void prepare(ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams params) {
        // The layout params are ignored here, while TopOn uses them to place the ad-choice icon.
        for (View clickView : clickViews) {
            if (clickView != null) {
                clickView.setOnClickListener(v -> eventListener.onAdClicked(view, adInfo));
            }
        }
        ATSDK.post(() -> eventListener.onAdImpressed(view, adInfo));
    }
}
