// Stand-in for the TopOn SDK (com.anythink), which no registry serves: not the real SDK.
package com.anythink.nativead.unitgroup.api;

import android.graphics.Bitmap;
import android.view.View;

import com.anythink.nativead.api.ATNativeMaterial;

// a plain self-rendered ad: texts, no views or images
public class CustomNativeAd implements ATNativeMaterial {
    final String placementId;

    public CustomNativeAd(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Always false here, so every ad is self-rendered; in TopOn it depends on the filling network.
     */
    public boolean isNativeExpress() {
        return false;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public String getTitle() {
        return "Ad " + placementId;
    }

    public String getDescriptionText() {
        return "A stand-in native ad";
    }

    public View getAdIconView() {
        return null;
    }

    public String getIconImageUrl() {
        return "";
    }

    public String getCallToActionText() {
        return "Open";
    }

    public View getAdMediaView(Object... args) {
        return null;
    }

    public String getAdChoiceIconUrl() {
        return "";
    }

    public String getAdFrom() {
        return "";
    }

    public View getAdLogoView() {
        return null;
    }

    public String getVideoUrl() {
        return "";
    }

    public String getMainImageUrl() {
        return "";
    }
}
