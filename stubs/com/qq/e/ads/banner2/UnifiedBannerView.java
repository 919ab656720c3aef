/* Stand-in for the ad SDK's UnifiedBannerView: loadAD fills it with a grey "AD" box and answers received, then exposed; its "×" answers closed. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.StandInAd;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean destroyed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StandInAd.post(() -> {
            if (destroyed) {
                return;
            }
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(StandInAd.emptyPosIdError());
                return;
            }
            removeAllViews();
            addView(StandInAd.makeView(getContext(), ViewGroup.LayoutParams.MATCH_PARENT, v -> {
                removeAllViews();
                listener.onADClosed();
            }));
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    /**
     * Empties the banner; answers still pending are dropped.
     */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
