/*
 * Callbacks for one interstitial show; onAdShow carries the shown ad's ecpm.
 */
package com.obnorex.merge;

public interface InterstitialCallback {
    void onAdShow(double ecpm);

    void onAdClicked();

    void onAdClosed();

    void onFail(String code);
}
