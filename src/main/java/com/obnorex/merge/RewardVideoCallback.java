/*
 * Callbacks for one reward video; onReward carries the position name, a show id and the ecpm.
 */
package com.obnorex.merge;

public interface RewardVideoCallback {
    void onAdShow(double ecpm);

    void onReward(String positionName, String showId, double ecpm);

    void onVideoComplete();

    void onAdClick();

    void onAdClose();

    void onFail(int code, String msg);
}
