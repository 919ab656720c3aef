/* Stand-in for the ad SDK's NativeExpressADView: a grey "AD" box; render answers render success, then exposed; its "×" answers closed. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.StandInAd;

public class NativeExpressADView extends FrameLayout {
    /**
     * A picture-and-text ad (pattern type 1), not a video (2).
     */
    private static final AdData DATA = new AdData() {
        @Override
        public String getTitle() {
            return "AD";
        }

        @Override
        public String getDesc() {
            return "";
        }

        @Override
        public int getAdPatternType() {
            return 1;
        }

        @Override
        public int getECPM() {
            return -1;
        }

        @Override
        public String getECPMLevel() {
            return "";
        }

        @Override
        public <T> T getProperty(Class<T> type) {
            return null;
        }
    };

    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean destroyed;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        int width = size.getWidth() > 0 ? StandInAd.dp(context, size.getWidth()) : size.getWidth();
        int height = size.getHeight() > 0 ? StandInAd.dp(context, size.getHeight()) : size.getHeight();
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        int boxHeight = height == ADSize.AUTO_HEIGHT
                ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        addView(StandInAd.makeView(context, boxHeight, v -> listener.onADClosed(this)));
    }

    /**
     * Rendering here always succeeds: a posted task reports render success and then exposure. The
     * SDK can answer onRenderFail instead.
     */
    public void render() {
        StandInAd.post(() -> {
            if (destroyed) {
                return;
            }
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    /**
     * Every view here returns the same fixed data object, whereas the SDK returns data that
     * describes the ad actually loaded.
     */
    public AdData getBoundData() {
        return DATA;
    }

    /**
     * Accepted only: the stand-in plays no video.
     */
    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    /**
     * Empties the view; answers still pending are dropped.
     */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
