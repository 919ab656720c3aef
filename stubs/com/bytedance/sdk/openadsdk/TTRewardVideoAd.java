/* Stand-in for the ad SDK's TTRewardVideoAd: a full-screen grey "AD" dialog; show answers shown and reward verified, closing answers closed. */
package com.bytedance.sdk.openadsdk;

import com.qq.e.comm.util.StandInAd;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean shown;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * An ad shows once; later calls do nothing. The reward (one unit) is granted as soon as it
     * shows.
     */
    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        if (shown) {
            return;
        }
        shown = true;
        StandInAd.showDialog(activity, null, true, () -> {
            if (listener != null) {
                listener.onAdClose();
            }
        });
        StandInAd.post(() -> {
            if (listener != null) {
                listener.onAdShow();
                // The real ad verifies the reward once the video plays out; here it follows show
                // at once.
                listener.onRewardVerify(true, 1, "reward", 0, "");
                listener.onRewardArrived(true, 0, new Bundle());
            }
        });
    }
}
