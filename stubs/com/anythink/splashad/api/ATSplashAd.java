// Stand-in for the TopOn SDK (com.anythink), which no registry serves: not the real SDK.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATSplashAd {
    final Context context;
    final String placementId;
    final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchTimeout, String defaultAdSourceConfig) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        ATSDK.load(placementId, () -> listener.onAdLoaded(false), listener::onNoAdError);
    }

    // a view is put in the container; a click on it is told; the splash then ends
    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = new ATAdInfo(placementId);
        View view = new View(context);
        view.setOnClickListener(v -> listener.onAdClick(info));
        container.addView(view);
        listener.onAdShow(info);
        ATSDK.post(() -> listener.onAdDismiss(info));
    }
}
