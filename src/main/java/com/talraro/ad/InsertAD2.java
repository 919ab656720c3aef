/*
 * Loads one interstitial ad for the given adID from either the GDT SDK (UnifiedInterstitialAD) or
 * the CSJ SDK (full-screen video), using the ADEntity that AdSwitchUtil delivers asynchronously.
 * The constructor starts loading at once. initAD copies IDs for the preferred network from the
 * entity and for the other network from getOther(), then requests the preferred ad; a load failure
 * there requests the other network instead. When an ad is ready it is shown straight away if
 * isShow is true; otherwise the caller checks getAdType and calls showGDTAD or showCSJAd later.
 * Closing records the time and resets a counter in MainUtil before notifying the listener, and
 * destroy releases the SDK objects.
 */
package com.talraro.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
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

import java.util.Locale;

public class InsertAD2 {

    private Activity activity;
    private String adID;

    /**
     * When false, loaded ads are kept but not shown, and the caller must call showGDTAD or
     * showCSJAd itself.
     */
    private boolean isShow = true;
    /**
     * Assigned only in the AdSwitchUtil callback when the switch is open; every SDK callback below
     * reads getZt or getOid from it, and they can only fire after it is set.
     */
    private ADEntity adEntity;
    /**
     * 0 while nothing is ready; it becomes ADUtil.GDT in onADReceive or ADUtil.CSJ in initCSJAd,
     * and each new request resets it to 0.
     */
    private int adType = 0;

    /**
     * initAD fills the IDs for both networks, taking them from the entity itself or from its
     * getOther() entry depending on which network is preferred.
     */
    private String appIdGDT = "";
    private String posIdGDT = "";
    private String appIdCSJ = "";
    private String posIdCSJ = "";

    //广点通变量
    private UnifiedInterstitialAD iad;

    //穿山甲变量
    private TTFullScreenVideoAd mTTAd;

    //导流广告变量
    private Dialog mDialogDL;

    /**
     * Uses isShow = true, so the ad is shown as soon as it is ready.
     */
    public InsertAD2(Activity activity, String adID) {
        this.activity = activity;
        this.adID = adID;
        loadAD();
    }

    public InsertAD2(Activity activity, String adID, boolean isShow) {
        this.activity = activity;
        this.adID = adID;
        this.isShow = isShow;
        loadAD();
    }

    /**
     * Lets a caller that passed isShow = false pick the show method: ADUtil.GDT means showGDTAD,
     * ADUtil.CSJ means showCSJAd, and 0 means nothing has loaded yet.
     */
    public int getAdType() {
        return adType;
    }

    private void loadAD() {
        // When the switch reports closed, nothing is loaded and no callback reaches the listener.
        new AdSwitchUtil(activity.getApplicationContext(), adID, true, (adEntity, isOpen) -> {
            if (isOpen) {
                this.adEntity = adEntity;
                initAD();
            }
        });
    }

    /**
     * 初始化广告，进行逻辑判断
     */
    private void initAD() {
        if (adEntity == null) return;
        // getZt picks the preferred network, and getOther() must be non-null here. A getZt value
        // that matches neither constant leaves the IDs empty and requests nothing.
        if (adEntity.getZt() == ADUtil.GDT) {//是广点通
            appIdGDT = adEntity.getAppid();
            posIdGDT = adEntity.getGid();
            appIdCSJ = adEntity.getOther().getAppid();
            posIdCSJ = adEntity.getOther().getGid();
            getGDT();//展示广点通
        } else if (adEntity.getZt() == ADUtil.CSJ) {
            appIdCSJ = adEntity.getAppid();
            posIdCSJ = adEntity.getGid();
            appIdGDT = adEntity.getOther().getAppid();
            posIdGDT = adEntity.getOther().getGid();
            getCSJ();//展示穿山甲
        }
    }

    //-----------------------------------广点通--------------------------------------------------------------------------------/

    //获取广点通广告
    private void getGDT() {
        // Returns without a request when either GDT ID is empty; no fallback or listener call
        // follows in that case.
        if (StringUtil.isEmpty(appIdGDT) || StringUtil.isEmpty(posIdGDT)) return;
        // Reset so getAdType reports no ready ad until onADReceive sets it.
        adType = 0;
        // getIAD reuses the cached instance, so the listeners and position ID from its first
        // creation stay in force on later calls.
        iad = getIAD();
        setVideoOption();
        iad.loadAD();
    }

    //获取UnifiedInterstitialAD
    private UnifiedInterstitialAD getIAD() {
        if (iad != null) {
            return iad;
        } else {
            iad = new UnifiedInterstitialAD(activity, posIdGDT, new UnifiedInterstitialADListener() {

                // Marks a GDT ad as ready for getAdType; showing waits for onRenderSuccess.
                @Override
                public void onADReceive() {
                    //1为广点通
                    adType = ADUtil.GDT;
                    LogUtil.i("onADReceive");
                }

                @Override
                public void onVideoCached() {
                    LogUtil.i("onVideoCached");
                }

                @Override
                public void onNoAD(AdError adError) {
                    LogUtil.e(String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
                    // Falls back to CSJ only when GDT was preferred. If GDT was itself the
                    // fallback, the failure ends here with only a log.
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
                    // Exposure is reported to ADUtil with the entity's oid and the network that
                    // served it.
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
                    // The close callbacks of both networks end in adClose.
                    adClose();
                }

                @Override
                public void onRenderSuccess() {
                    LogUtil.i("onRenderSuccess");
                    // A successful render triggers showing, not onADReceive.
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
    }

    //设置广点通相关参数
    private void setVideoOption() {
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build();
        iad.setVideoOption(videoOption);
        iad.setMaxVideoDuration(60); // 单位秒
    }

    //展示广点通广告
    public void showGDTAD() {
        // Does nothing if the activity is finishing, and nothing if no GDT ad has been created
        // yet.
        if (activity.isFinishing()) {
            return;
        }
        if (iad != null) {
            iad.show();
        }
    }

    //关闭广点通
    private void closeGDT() {
        if (iad != null) {
            iad.close();
        }
    }

    //------------------------------------穿山甲----------------------------------------------------------------------------------/

    private void getCSJ() {
        // Reset so getAdType reports no ready ad until initCSJAd runs.
        adType = 0;
        // Each request creates a new TTAdNative from the shared TTAdManagerHolder.
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        //step4:创建全屏广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder().setCodeId(posIdCSJ).setExpressViewAcceptedSize(500, 500).setSupportDeepLink(true).setOrientation(1).setAdLoadType(TTAdLoadType.PRELOAD).build();
        //step5:请求广告，调用loadFullScreenVideoAd()异步请求全屏视频广告，结果回调在onFullScreenVideoCached中
        TTAdNative.FullScreenVideoAdListener mTTFullScreenVideoAdListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e(String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", code, message));
                // Mirrors onNoAD in the GDT listener, so together they allow at most one hop to
                // the other network per load. Example: with zt == CSJ, a CSJ failure calls getGDT;
                // if GDT then fails, onNoAD sees zt != GDT and stops.
                if (adEntity.getZt() == ADUtil.CSJ) {
                    getGDT();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtil.e("Callback --> TTFullScreenVideoAd");
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtil.e("Callback --> onFullScreenVideoCached");
            }

            // Only this overload acts on the result: it stores the ad and shows it when isShow is
            // true. The other load callbacks only log.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                LogUtil.e("Callback --> onFullScreenVideoCached");
                //2是穿山甲
                initCSJAd(ttFullScreenVideoAd);
                if (isShow) {
                    showCSJAd();
                }
            }
        };
        mTTAdNative.loadFullScreenVideoAd(adSlot, mTTFullScreenVideoAdListener);
    }

    private void initCSJAd(TTFullScreenVideoAd mAd) {
        // Sets the ready flag and keeps the ad so showCSJAd can be called later.
        adType = ADUtil.CSJ;
        mTTAd = mAd;
        mTTAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                LogUtil.i("广告展示");
                // Counted at display time, as the GDT side does in onADExposure.
                ADUtil.update(adEntity.getOid(), ADUtil.CSJ);
            }

            @Override
            public void onAdVideoBarClick() {
                LogUtil.i("广告被点击");
            }

            @Override
            public void onAdClose() {
                LogUtil.i("广告关闭");
                adClose();
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
    }

    public void showCSJAd() {
        // Does nothing until onFullScreenVideoCached has stored an ad.
        if (mTTAd != null) {
            //step6:在获取到广告后展示
            mTTAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }


    //----------------------------------------------公共----------------------------------------------------------/

    public void destroy() {
        // The CSJ ad is only dropped. The GDT ad is closed, destroyed and cleared, so a later
        // getIAD would build a new one.
        if (mTTAd != null) {
            mTTAd = null;
        }
        if (iad != null) {
            iad.close();
            iad.destroy();
            iad = null;
        }
    }

    //------------------------------------导流页广告------------------------------------------------------------------/

    //设置导流
    private void setDL() {
        adType = 3;
        if (adEntity.getResults() == null) return;
        if (adEntity.getResults().getTuji() == null) return;
        if (adEntity.getResults().getTuji().size() < 1) return;
        if (adEntity.getResults().getTuji().get(0).size() < 1) {
            return;
        }
        mDialogDL = new Dialog(activity, R.style.native_insert_dialog);
        mDialogDL.setCancelable(false);
        mDialogDL.setContentView(R.layout.native_insert_ad_layout);//设置自己写的布局
        ViewGroup mViewGroup = mDialogDL.findViewById(R.id.native_insert_ad_root);
        ImageView mAdImageView = mDialogDL.findViewById(R.id.native_insert_ad_img);
        int picWidth = ScreenUtil.getScreenWidth(activity);
        ViewGroup.LayoutParams layoutParams = mAdImageView.getLayoutParams();
        layoutParams.width = (int) (picWidth * 0.84);
        layoutParams.height = (int) (1.0 * layoutParams.width / 2 * 3);
        ImageView mCloseView = mDialogDL.findViewById(R.id.native_insert_close_icon_img);
        //点击图片打开链接
        mAdImageView.setOnClickListener(v -> {
            if (adEntity.getResults() != null) {
                Uri uri = Uri.parse(adEntity.getResults().getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            }
        });
        mCloseView.setOnClickListener(v -> {
            mDialogDL.dismiss();
        });
        String url = adEntity.getResults().getTuji().get(0).get(0);
        Glide.with(activity).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                mAdImageView.setImageDrawable(drawable);
                if (isShow) {
                    showDialog();
                }
            }
        });
    }

    public void showDialog() {
        // Must run on the main thread; any other thread gets an IllegalStateException before the
        // dialog is touched.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("不能在子线程调用 TTInteractionAd.showInteractionAd");
        }
        if (mDialogDL != null) {
            mDialogDL.show();
        }
    }

    //------------------------------------Listener------------------------------------------------------------------------------/

    private void adClose() {
        //关闭后存值
        MainUtil.getInstance().putString("ad_time_" + adID, DateTimeUtil.getCurrentTime());
        // Keys are scoped by adID: for adID "home" the time goes to "ad_time_home" and the counter
        // "ad_num_home" is reset to 0.
        MainUtil.getInstance().putInt("ad_num_" + adID, 0);
        if (adListener != null) {
            adListener.onCloseAD();
        }
    }

    /**
     * Public and may be null; adClose checks it before notifying.
     */
    public OnAdListener adListener;

    /**
     * Returns this so it can be chained onto the constructor.
     */
    public InsertAD2 setOnAdListener(OnAdListener l) {
        adListener = l;
        return this;
    }

    public interface OnAdListener {
        void onCloseAD();
    }

    public interface OnClose {
        void close();
    }

}
