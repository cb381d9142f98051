// Stand-in for the TopOn SDK (com.anythink), which no registry serves: not the real SDK.
package com.anythink.network.toutiao;

import com.bytedance.sdk.openadsdk.TTCustomController;

public class TTATInitManager {
    static final TTATInitManager instance = new TTATInitManager();
    TTCustomController customController;

    public static TTATInitManager getInstance() {
        return instance;
    }

    public void setTtCustomController(TTCustomController controller) {
        customController = controller;
    }
}
