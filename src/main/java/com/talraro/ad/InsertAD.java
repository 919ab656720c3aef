/*
 * Loads and shows one interstitial ad for a slot id, choosing between the GDT and CSJ networks
 * from the slot's ADEntity. Construction checks the slot's switch through AdSwitchUtil. When the
 * switch is on, initAD copies the primary network's ids from the entity and the fallback network's
 * ids from getOther(), then requests the primary. A failed primary request leads to one request on
 * the other network. The rendered ad shows itself when isShow is true, or waits for showGDTAD,
 * showCSJAd or showDialog. Closing an ad writes a timestamp and resets a counter in MainUtil
 * storage, then calls the registered OnAdListener.
 */
package com.talraro.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talraro.normal.ad.ADUtil;
import com.talraro.normal.ad.AdSwitchUtil;
import com.talraro.normal.entity.ADEntity;
import com.talraro.normal.util.DateTimeUtil;
import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.MainUtil;
import com.talraro.normal.util.ScreenUtil;
import com.talraro.normal.util.StringUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Locale;

public class InsertAD {

    /**
     * When true, each ad shows itself once it finishes rendering, or for the dialog once its image
     * loads. When false, the caller must call the matching show method.
     */
    private boolean isShow = true;
    /**
     * Set to 0 when each GDT or CSJ request starts. It becomes ADUtil.GDT when a GDT ad is
     * received, ADUtil.CSJ before CSJ rendering, and 3 in setDL; callers read it through
     * getAdType.
     */
    private int adType = 0;//1是广点通，2是穿山甲，3是丁丁
    private Activity activity;
    private String adID;
    /**
     * Filled only when the switch check reports the slot open, and null otherwise. initAD and the
     * exposure and failure callbacks read it.
     */
    private ADEntity adEntity;

    /**
     * Created once by getIAD and reused for any later GDT request.
     */
    private UnifiedInterstitialAD iad;
    private TTNativeExpressAd mTTAd;
    /**
     * Primary and fallback ids; which pair is primary depends on adEntity.getZt(). An empty pair
     * makes the matching request return without loading.
     */
    private String appIdGDT = "";
    private String posIdGDT = "";
    private String appIdCSJ = "";
    private String posIdCSJ = "";
    /**
     * Set on the first download-progress event so that event is logged once; nothing here resets
     * it.
     */
    private boolean mHasShowDownloadActive = false;
    private Dialog mDialogDL;

    /**
     * Starts loading at once with isShow left true, so a rendered ad shows itself.
     */
    public InsertAD(Activity activity, String adID) {
        this.activity = activity;
        this.adID = adID;
        loadAD();
    }

    /**
     * Passing false loads and renders without showing. The caller later picks showGDTAD, showCSJAd
     * or showDialog, guided by getAdType.
     */
    public InsertAD(Activity activity, String adID,boolean isShow){
        this.activity = activity;
        this.adID = adID;
        this.isShow = isShow;
        loadAD();
    }

    public interface OnAdListener {
        void onCloseAD();
    }

    public interface OnClose{
        void close();
    }

    public OnAdListener adListener;

    public int getAdType() {
        return adType;
    }

    /**
     * 获广告ID缓存
     */
    private void loadAD() {
        new AdSwitchUtil(activity.getApplicationContext(), adID, true, new AdSwitchUtil.AdCloseListener() {
            @Override
            public void check(ADEntity adEntity, boolean isOpen) {
                // Loads only when the switch is on; when it is off nothing loads.
                if (isOpen) {
                    InsertAD.this.adEntity = adEntity;
                    initAD();
                }
            }
        });
    }

    /**
     * 准备广告
     */
    private void initAD() {
        // A null entity leaves nothing to request, so no network is tried.
        if (adEntity == null) {
            return;
        }
        // Example: with zt equal to ADUtil.GDT, the entity's own appid and gid go to GDT and those
        // from getOther() go to CSJ. A zt that is neither GDT nor CSJ requests nothing.
        if (adEntity.getZt() == ADUtil.GDT) {
            appIdGDT = adEntity.getAppid();
            posIdGDT = adEntity.getGid();
            appIdCSJ = adEntity.getOther().getAppid();
            posIdCSJ = adEntity.getOther().getGid();
            getGDT();
        } else if (adEntity.getZt() == ADUtil.CSJ) {
            appIdCSJ = adEntity.getAppid();
            posIdCSJ = adEntity.getGid();
            appIdGDT = adEntity.getOther().getAppid();
            posIdGDT = adEntity.getOther().getGid();
            getCSJ();
        }
    }

    /**
     * 获取广点通插屏广告
     */
    private void getGDT() {
        // Missing ids skip the request. When this call is the fallback, no ad loads at all.
        if (StringUtil.isEmpty(appIdGDT) || StringUtil.isEmpty(posIdGDT)) {
            return;
        }
        // Cleared so getAdType reports 0 until onADReceive confirms a GDT ad.
        adType = 0;
        iad = getIAD();
        setVideoOption();
        iad.loadAD();
    }

    /**
     * 广点通判断
     */
    private UnifiedInterstitialAD getIAD() {
        // Reuse keeps one listener pair. The position id is the one that was current when the
        // object was first created.
        if (iad != null) {
            return iad;
        }
        iad = new UnifiedInterstitialAD(activity, posIdGDT, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                adType = ADUtil.GDT;
                LogUtil.i("onADReceive");
            }

            @Override
            public void onVideoCached() {
                LogUtil.i("onVideoCached");
            }

            @Override
            public void onNoAD(AdError error) {
                LogUtil.e(String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg()));
                // Falls back only when GDT was primary. Example: a GDT primary fails and getCSJ
                // runs; if CSJ also fails, its onError sees zt is not CSJ and stops, so requests
                // never bounce back and forth.
                if (adEntity.getZt() == ADUtil.GDT) {
                    getCSJ();
                }
            }


            @Override
            public void onADOpened() {
                LogUtil.i("onADOpened");
            }

            @Override
            public void onADExposure() {
                // Reports the exposure for this slot as GDT. The CSJ path reports CSJ.
                ADUtil.update(adEntity.getOid(), ADUtil.GDT);
                LogUtil.i("onADExposure");
            }

            @Override
            public void onADClicked() {
                LogUtil.i("onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                LogUtil.i("onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                LogUtil.i("onADClosed");
                adClose();
            }

            @Override
            public void onRenderSuccess() {
                LogUtil.i("onRenderSuccess");
                // With isShow false, the rendered ad waits for showGDTAD.
                if (isShow) {
                    showGDTAD();
                }
            }

            @Override
            public void onRenderFail() {
                LogUtil.i("onRenderFail");
            }
        });
        iad.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {
                LogUtil.i("onVideoInit");
            }

            @Override
            public void onVideoLoading() {
                LogUtil.i("onVideoLoading");
            }

            @Override
            public void onVideoReady(long l) {
                LogUtil.i("onVideoReady");
            }

            @Override
            public void onVideoStart() {
                LogUtil.i("onVideoStart");
            }

            @Override
            public void onVideoPause() {
                LogUtil.i("onVideoPause");
            }

            @Override
            public void onVideoComplete() {
                LogUtil.i("onVideoComplete");
            }

            @Override
            public void onVideoError(AdError adError) {
                LogUtil.i("onVideoError:" + adError.getErrorMsg());
            }

            @Override
            public void onVideoPageOpen() {
                LogUtil.i("onVideoPageOpen");
            }

            @Override
            public void onVideoPageClose() {
                LogUtil.i("onVideoPageClose");
            }
        });
        return iad;
    }

    /**
     * 设置一些广告的功能
     */
    private void setVideoOption() {
        // Muted auto-play options are applied here, before iad.loadAD in getGDT, so they take
        // effect for that request.
        iad.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true)
                .build());
        iad.setMaxVideoDuration(60);
    }

    /**
     * 展示广点通插屏广告
     */
    public void showGDTAD() {
        // A finishing activity cannot host the interstitial, so the show request is dropped.
        if (activity.isFinishing()) {
            return;
        }
        if (iad != null) {
            iad.show();
        }
    }

    private void closeGDT() {
        if (iad != null) {
            iad.close();
        }
    }

    /**
     * 穿山甲
     */
    private void getCSJ() {
        if (StringUtil.isEmpty(appIdCSJ) || StringUtil.isEmpty(posIdCSJ)) {
            return;
        }
        // Cleared so getAdType reports 0 until showCSJAD marks a CSJ ad.
        adType = 0;
        //获取插屏广告，传入ExpressView的宽高，单位dp
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posIdCSJ) //广告位id
                .setExpressViewAcceptedSize(500, 500) //期望模板广告view的size,单位dp
                .setSupportDeepLink(true)
                .setOrientation(1) //期望模板广告的方向
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        //请求广告，对请求回调的广告作渲染处理,获取插屏广告
        TTAdNative adNativeLoader = TTAdManagerHolder.get().createAdNative(activity);
        // A new loader is made for each request from the shared TTAdManagerHolder instance.
        adNativeLoader.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e(String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                        code, message));
                // Mirrors the GDT fallback: only a failing primary CSJ request tries GDT.
                if (adEntity.getZt() == ADUtil.CSJ) {
                    getGDT();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result ends the attempt without a fallback to GDT.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first returned ad is used. It is stored in mTTAd so showCSJAd can show
                // it later.
                TTNativeExpressAd ad = ads.get(0);
                if (ad == null) {
                    return;
                }
                mTTAd = ad;
                showCSJAD(mTTAd);

            }

        });
    }

    /**
     * 展示穿山甲广告
     */
    private void showCSJAD(TTNativeExpressAd ad) {
        // adType becomes CSJ before rendering finishes, so it does not prove the ad was actually
        // shown.
        adType = ADUtil.CSJ;
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdShow(View view, int type) {
                LogUtil.i("广告展示");
                // Exposure is reported as CSJ once the SDK actually shows the view.
                ADUtil.update(adEntity.getOid(), ADUtil.CSJ);
            }

            @Override
            public void onAdClicked(View view, int type) {
                LogUtil.i("广告被点击");
            }

            @Override
            public void onAdDismiss() {
                LogUtil.i("广告关闭");
                adClose();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtil.e(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtil.i("渲染成功");
                // With isShow false, the rendered ad waits for showCSJAd.
                if (isShow) {
                    InsertAD.this.mTTAd.showInteractionExpressAd(InsertAD.this.activity);
                }
            }
        });
        //调用render开始渲染广告
        ad.render();
        //只有下载类广告才设置下载监听
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Other types than download ads need no download listener.
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogUtil.i("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Guards the log so that only the first active-progress event is logged, not every
                // progress update.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    LogUtil.i("下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtil.i("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtil.i("下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogUtil.i("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogUtil.i("点击安装");
            }
        });
    }

    /**
     * Does nothing when no CSJ ad has loaded yet.
     */
    public void showCSJAd() {
        if (mTTAd != null) {
            mTTAd.showInteractionExpressAd(activity);
        }
    }

    /**
     * 设置丁丁
     */
    private void setDL() {
        // adType is set to 3 before the checks, so it stays 3 even when the entity has no image
        // and no dialog is built.
        adType = 3;
        // Each guard stops early when the first image URL of the first group is absent.
        if (adEntity.getResults() == null) {
            return;
        }
        if (adEntity.getResults().getTuji() == null) {
            return;
        }
        if (adEntity.getResults().getTuji().size() < 1) {
            return;
        }
        if (adEntity.getResults().getTuji().get(0).size() < 1) {
            return;
        }

        mDialogDL = new Dialog(activity, R.style.native_insert_dialog);
        // Not cancelable, so the back key does not dismiss it; within this class only the close
        // icon does.
        mDialogDL.setCancelable(false);
        mDialogDL.setContentView(R.layout.native_insert_ad_layout);

        ViewGroup container = mDialogDL.findViewById(R.id.native_insert_ad_root);
        ImageView ivImg = mDialogDL.findViewById(R.id.native_insert_ad_img);
        //get screen size
        int screenWidth = ScreenUtil.getScreenWidth(activity);
        //set image size
        ViewGroup.LayoutParams imgParams = ivImg.getLayoutParams();
        // The width is 84% of the screen width and the height is 1.5 times that width. For a 1080
        // px screen, (int) 907.2 gives 907, then (int) (453.5 * 3 = 1360.5) gives 1360. The params
        // object is adjusted in place.
        imgParams.width = (int) (screenWidth * 0.84);
        imgParams.height = (int) ((imgParams.width * 1.0 / 2) * 3);

        ImageView ivClose = mDialogDL.findViewById(R.id.native_insert_close_icon_img);
        ivImg.setOnClickListener(v -> {
            if (adEntity.getResults() != null) {
                // Opens the entity's results URL in whatever app handles ACTION_VIEW.
                Uri uri = Uri.parse(adEntity.getResults().getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            }
        });
        ivClose.setOnClickListener(v -> {
            mDialogDL.dismiss();
        });
        String imgUrl = adEntity.getResults().getTuji().get(0).get(0);
        // The dialog appears only after the first image arrives, and only when isShow is true;
        // otherwise showDialog must be called.
        Glide.with(activity)
                .load(imgUrl)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        ivImg.setImageDrawable(resource);
                        if (isShow) {
                            showDialog();
                        }
                    }
                });
    }

    public void showDialog() {
        // Dialogs must be shown on the main thread, so a call from any other thread fails fast
        // with an exception.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("不能在子线程调用 TTInteractionAd.showInteractionAd");
        }
        // Does nothing when setDL has not built the dialog.
        if (mDialogDL != null) {
            mDialogDL.show();
        }
    }

    private void adClose() {
        // Both GDT close and CSJ dismiss come here. It stores the close time and resets a per-slot
        // counter, under keys built from adID.
        MainUtil.getInstance().putString("ad_time_" + adID, DateTimeUtil.getCurrentTime());
        MainUtil.getInstance().putInt("ad_num_" + adID, 0);
        if (adListener != null) {
            adListener.onCloseAD();
        }
    }

    /**
     * Returns this so it can be chained after the constructor. The listener is read only when an
     * ad closes.
     */
    public InsertAD setOnAdListener(OnAdListener adListener) {
        this.adListener = adListener;
        return this;
    }
}
