// Stand-in for the TopOn SDK (com.anythink), which no registry serves: not the real SDK.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class ATSDK {
    // ecpm and network firm id of each placement, given by the caller of the stand-in
    public static final Map<String, Double> ecpms = new HashMap<>();
    public static final Map<String, Integer> firmIds = new HashMap<>();

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void integrationChecking(Context context) {
    }

    public static void initCustomMap(Map<String, Object> map) {
    }

    public static void init(Context context, String appId, String appKey) {
    }

    // a load with a placement id fills, an empty one fails; either is told on the main looper
    public static void load(String placementId, Runnable fill, Consumer<AdError> fail) {
        post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                fail.accept(new AdError("4001", "placement id is empty"));
            } else {
                fill.run();
            }
        });
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
