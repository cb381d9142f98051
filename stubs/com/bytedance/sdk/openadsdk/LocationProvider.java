// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which no registry serves: not the real SDK.
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
}
