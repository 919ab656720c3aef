/* Stand-in for the ad SDK's ServerSideVerificationOptions: accepted and ignored, as there is no server. */
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {

    private ServerSideVerificationOptions() {
    }

    public static class Builder {

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions();
        }
    }
}
