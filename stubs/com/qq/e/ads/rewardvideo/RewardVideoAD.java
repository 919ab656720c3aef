/* Stand-in for the ad SDK's RewardVideoAD: loadAD answers loaded, then cached; showAD opens a full-screen grey "AD" dialog and answers shown, exposed and the reward; closing answers closed. */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.StandInAd;

import java.util.HashMap;

public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        StandInAd.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onError(StandInAd.emptyPosIdError());
                return;
            }
            loaded = true;
            shown = false;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return shown;
    }

    /**
     * True once loaded; the stand-in's ads do not expire.
     */
    public boolean isValid() {
        return loaded;
    }

    /**
     * Shows a loaded ad once; otherwise does nothing.
     */
    public void showAD() {
        if (!loaded || shown) {
            return;
        }
        shown = true;
        StandInAd.showDialog(context, null, true, listener::onADClose);
        StandInAd.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onReward(new HashMap<>());
        });
    }
}
