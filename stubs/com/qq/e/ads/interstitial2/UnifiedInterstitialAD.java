/* Stand-in for the ad SDK's UnifiedInterstitialAD: loads answer received (and cached for full screen), then render success; show opens a grey "AD" dialog and answers opened and exposed; closing answers closed. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.StandInAd;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;
    private boolean destroyed;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Accepted only: the stand-in plays no video.
     */
    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    private void load(boolean fullScreen) {
        StandInAd.post(() -> {
            if (destroyed) {
                return;
            }
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(StandInAd.emptyPosIdError());
                return;
            }
            loaded = true;
            listener.onADReceive();
            if (fullScreen) {
                listener.onVideoCached();
            }
            listener.onRenderSuccess();
        });
    }

    public void show() {
        open(activity, false);
    }

    public void showAsPopupWindow() {
        open(activity, false);
    }

    public void showFullScreenAD(Activity activity) {
        open(activity, true);
    }

    /**
     * A loaded ad shows once; showing before a load or a second time does nothing.
     */
    private void open(Activity host, boolean fullScreen) {
        if (!loaded || destroyed) {
            return;
        }
        loaded = false;
        dialog = StandInAd.showDialog(host, null, fullScreen, () -> {
            dialog = null;
            listener.onADClosed();
        });
        StandInAd.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void destroy() {
        destroyed = true;
        close();
    }
}
