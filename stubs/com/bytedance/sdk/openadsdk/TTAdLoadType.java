/* Stand-in for the ad SDK's TTAdLoadType. */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
