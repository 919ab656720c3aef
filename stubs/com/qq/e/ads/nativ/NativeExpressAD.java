/* Stand-in for the ad SDK's NativeExpressAD: loadAD answers on the main thread with one placeholder ad view, or an error for an empty position id. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandInAd;

import java.util.Collections;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final ADSize size;
    private final String posId;
    private final NativeExpressADListener listener;

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> adList);

        void onRenderFail(NativeExpressADView adView);

        void onRenderSuccess(NativeExpressADView adView);

        void onADExposure(NativeExpressADView adView);

        void onADClicked(NativeExpressADView adView);

        void onADClosed(NativeExpressADView adView);

        void onADLeftApplication(NativeExpressADView adView);

        void onNoAD(AdError adError);
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.size = size;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    /**
     * The stand-in answers with one ad whatever count asks for.
     */
    public void loadAD(int count) {
        StandInAd.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(StandInAd.emptyPosIdError());
                return;
            }
            listener.onADLoaded(Collections.singletonList(new NativeExpressADView(context, size, listener)));
        });
    }
}
