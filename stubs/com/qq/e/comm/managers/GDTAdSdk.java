/* Stand-in for the ad SDK's GDTAdSdk: init records the app id; no network. */
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    private static String sAppId;

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
        sAppId = appId;
    }
}
