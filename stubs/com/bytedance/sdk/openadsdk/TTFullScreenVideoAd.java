/* Stand-in for the ad SDK's TTFullScreenVideoAd: a full-screen grey "AD" dialog; show answers shown, closing answers closed. */
package com.bytedance.sdk.openadsdk;

import com.qq.e.comm.util.StandInAd;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * An ad shows once; later calls do nothing.
     */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        if (shown) {
            return;
        }
        shown = true;
        StandInAd.showDialog(activity, null, true, () -> {
            if (listener != null) {
                listener.onAdClose();
            }
        });
        // Unlike the real ad, onVideoComplete and onSkippedVideo never fire here.
        StandInAd.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
    }
}
