/* Stand-in for the ad SDK's TTAdConstant: the constants the app reads. */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    /**
     * Interaction type of an ad that downloads an app.
     */
    int INTERACTION_TYPE_DOWNLOAD = 4;

    enum RitScenes {
        CUSTOMIZE_SCENES,
        GAME_GIFT_BONUS
    }
}
