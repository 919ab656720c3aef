/* Stand-in for the ad SDK's TTAdManager: hands out loaders and a version text. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public String getSDKVersion() {
        return "stand-in";
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
