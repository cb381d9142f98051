/*
 * Callbacks for one message ad; AdManager.showMessageAd calls onFail("no ad") when no source has a
 * cache.
 */
package com.obnorex.merge;

public interface MessageCallback {
    void onAdShow();

    void onAdClicked();

    void onAdClosed();

    void onFail(String msg);
}
