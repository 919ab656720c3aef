/* Stand-in for the ad SDK's TTNativeExpressAd: a grey "AD" box; render answers render success, then shown (an interstitial is shown by showInteractionExpressAd). */
package com.bytedance.sdk.openadsdk;

import com.qq.e.comm.util.StandInAd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    /**
     * The stand-in's ads open a page, never a download (TTAdConstant.INTERACTION_TYPE_DOWNLOAD).
     */
    private static final int INTERACTION_TYPE = 2;

    private final boolean interaction;
    private final float width;
    private final float height;
    private final View view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTDislikeDialogAbstract dislikeDialog;
    private Dialog dialog;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, AdSlot slot, boolean interaction) {
        this.interaction = interaction;
        width = slot.getExpressWidth();
        height = slot.getExpressHeight();
        int layoutHeight = height > 0 ? StandInAd.dp(context, height) : ViewGroup.LayoutParams.WRAP_CONTENT;
        view = StandInAd.makeView(context, layoutHeight, v -> onCloseMark());
    }

    public View getExpressAdView() {
        return view;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE;
    }

    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        // The activity is ignored here; the real ad shows its own dislike dialog in it.
        dislikeCallback = callback;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    /**
     * Accepted only: the stand-in's ads never download.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Accepted only: one placeholder has nothing to rotate.
     */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public void render() {
        StandInAd.post(() -> {
            if (listener == null) {
                return;
            }
            // Rendering always succeeds here; the real ad can answer onRenderFail instead.
            listener.onRenderSuccess(view, width, height);
            if (!interaction) {
                listener.onAdShow(view, INTERACTION_TYPE);
            }
        });
    }

    /**
     * Shows the ad view in a dialog; closing it answers onAdDismiss to an AdInteractionListener.
     */
    public void showInteractionExpressAd(Activity activity) {
        if (dialog != null) {
            return;
        }
        dialog = StandInAd.showDialog(activity, view, false, () -> {
            dialog = null;
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
        StandInAd.post(() -> {
            if (listener != null) {
                listener.onAdShow(view, INTERACTION_TYPE);
            }
        });
    }

    /**
     * The "×" closes a shown interstitial; on an in-place ad it opens the app's dislike dialog,
     * or else answers the dislike callback with the first reason.
     */
    private void onCloseMark() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (dislikeDialog != null) {
            dislikeDialog.show();
        } else if (dislikeCallback != null) {
            dislikeCallback.onShow();
            dislikeCallback.onSelected(0, getDislikeInfo().getFilterWords().get(0).getName(), false);
        }
    }
}
