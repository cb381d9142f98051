// Stand-in for the TopOn SDK (com.anythink), which no registry serves: not the real SDK.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

import java.util.Map;

public class ATBannerView extends FrameLayout {
    String placementId;
    ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
        setOnClickListener(v -> listener.onBannerClicked(new ATAdInfo(placementId)));
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * The extras are ignored here, unlike TopOn, which hands them to the ad networks for the load.
     */
    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ATSDK.load(placementId, () -> {
            listener.onBannerLoaded();
            listener.onBannerShow(new ATAdInfo(placementId));
        }, listener::onBannerFailed);
    }
}
