// Stand-in for the TopOn SDK (com.anythink), which no registry serves: not the real SDK.
package com.anythink.core.api;

import java.util.UUID;

public class ATAdInfo {
    final String placementId;
    final String showId = UUID.randomUUID().toString();

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Reads the test-set ecpms table, 0.0 where unset, while TopOn reports the filling source's
     * eCPM.
     */
    public double getEcpm() {
        return ATSDK.ecpms.getOrDefault(placementId, 0.0);
    }

    public String getShowId() {
        return showId;
    }

    public int getNetworkFirmId() {
        return ATSDK.firmIds.getOrDefault(placementId, 0);
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placement:" + placementId + ",showId:" + showId + ",firm:" + getNetworkFirmId() + ",ecpm:" + getEcpm() + "}";
    }
}
