// Stand-in for the TopOn SDK (com.anythink), which no registry serves: not the real SDK.
package com.anythink.core.api;

public class ATAdStatusInfo {
    final boolean ready;
    final ATAdInfo topAdInfo;

    public ATAdStatusInfo(boolean ready, ATAdInfo topAdInfo) {
        this.ready = ready;
        this.topAdInfo = topAdInfo;
    }

    public boolean isReady() {
        return ready;
    }

    public ATAdInfo getATTopAdInfo() {
        return topAdInfo;
    }
}
