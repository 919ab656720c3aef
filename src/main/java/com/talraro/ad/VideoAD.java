/*
 * Loads and shows one full-screen video ad for an ad id, choosing between two networks from server
 * config. The constructor starts AdSwitchUtil's async fetch; when showing is allowed, initAD reads
 * ADEntity.zt to pick GDT or CSJ as primary, takes that network's ids from the entity and the
 * other's from getOther(), then loads the primary. Each network shows only after a ready callback,
 * reports the show through ADUtil.update, and on failure falls back once to the other network.
 * Outcomes reach the caller through OnAdListener as onHide, onNoAD or onCloseAD.
 */
package com.talraro.ad;

import android.app.Activity;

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
import com.talraro.normal.util.StringUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

public class VideoAD {

    /**
     * Filled by initAD from the entity; an empty pair makes getGDT or getCSJ report no ad instead
     * of loading.
     */
    private String appIdGDT = "", posIdGDT = "", appIdCSJ = "", posIdCSJ = "";//app_id,id

    private String adID;

    private ADEntity adEntity;

    private UnifiedInterstitialAD iad;//广点通

    /**
     * Lets a GDT-primary load fall back to CSJ only on its first no-ad error.
     */
    private boolean isFirstError = true;

    private Activity activity;

    /**
     * Loading starts here, and the listener is read only when a callback fires, so setOnAdListener
     * must be chained before the server reply arrives or that outcome goes unreported.
     */
    public VideoAD(Activity activity,String adID) {
        this.activity = activity;

        this.adID = adID;

        loadAd();

    }

    private void loadAd(){
        // isShow false covers nonzero status, a refused channel or VIP check, and request or parse
        // errors; all of these go to hide, not noAd.
        new AdSwitchUtil(activity.getApplicationContext(), adID, true, (data, isShow) -> {
            if (isShow){
                adEntity = data;
                initAD();
            }else{
                hide();
            }
        });
    }

    public void initAD() {
        if (adEntity == null || adEntity.getStatus() != 0) {
            noAd();
            return;
        }

        // Example: zt 1 makes GDT primary, so GDT ids come from the entity and CSJ ids from
        // getOther(); zt 2 swaps the roles. Any other zt reports no ad.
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
        } else {
            noAd();
        }
    }

    private void getCSJ() {
        if (StringUtil.isEmpty(appIdCSJ) || StringUtil.isEmpty(posIdCSJ)){
            noAd();
            return;
        }

        // Needs TTAdManagerHolder.init to have run, otherwise get throws.
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        //创建全屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posIdCSJ) //广告位id
                .setExpressViewAcceptedSize(500, 500) //期望模板广告view的size,单位dp
                .setSupportDeepLink(true)
                .setOrientation(1) //期望视频的播放方向
                .setAdLoadType(TTAdLoadType.PRELOAD)//预加载
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e(String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", code, message));
                // Fallback only when CSJ was primary: a CSJ-primary failure tries GDT, while a CSJ
                // load that was already the fallback ends in noAd, so neither network is tried
                // twice.
                if (adEntity.getZt()==ADUtil.CSJ){
                    getGDT();
                }else{
                    noAd();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                LogUtil.e("Callback --> onFullScreenVideoAdLoad");
            }

            @Override
            public void onFullScreenVideoCached() {
                LogUtil.e("Callback --> onFullScreenVideoCached");
            }

            // Only this cached overload shows the ad, so it appears after the video material is
            // downloaded, not at first load.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                LogUtil.e("Callback --> onFullScreenVideoCached");
                //视频素材缓存完成后展示
                showCSJAd(ad);
            }
        });
    }

    private void showCSJAd(TTFullScreenVideoAd ad){
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                LogUtil.i("广告展示");
                // Reports the show with the entity's oid and type CSJ, even when CSJ was the
                // fallback.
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

        // Must run after the listener is set so show and close events reach onAdShow and
        // onAdClose.
        ad.showFullScreenVideoAd(activity,TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
    }

    private void getGDT() {
        if (StringUtil.isEmpty(appIdGDT) || StringUtil.isEmpty(posIdGDT)) {
            noAd();
            return;
        }

        // getIAD returns the existing object if present, so posIdGDT is bound only when the first
        // object is built; video options are applied again on each load.
        iad = getIAD();
        setVideoOption();
        iad.loadFullScreenAD();
    }

    /**
     * 获取插屏 UnifiedInterstitialAD 对象，loadFullScreenAD 方法调用后，
     * 在 onRenderSuccess 回调中展示全屏插屏广告
     *
     * @return UnifiedInterstitialAD 对象
     */
    private UnifiedInterstitialAD getIAD() {
        if (iad != null) {
            return iad;
        }

        // The listener's onRenderSuccess is what shows the ad; loadFullScreenAD alone shows
        // nothing.
        iad = new UnifiedInterstitialAD(activity, posIdGDT, new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                LogUtil.i("onADReceive");
            }

            @Override
            public void onVideoCached() {

                LogUtil.i("onVideoCached");
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtil.e(String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg()));
                // Trace: zt GDT, first failure sets isFirstError false and tries CSJ; if CSJ then
                // errors, its onError sees zt is not CSJ and ends in noAd.
                if (adEntity.getZt() == ADUtil.GDT && isFirstError) {
                    isFirstError = false;
                    getCSJ();
                } else {
                    noAd();
                }
            }

            /**
             * 全屏广告页面展示
             */
            @Override
            public void onADOpened() {
                LogUtil.i("onADOpened");
            }

            @Override
            public void onADExposure() {

                LogUtil.i("onADExposure");

                // Reports the show on exposure rather than on open, with type GDT.
                ADUtil.update(adEntity.getOid(), ADUtil.GDT);
            }

            @Override
            public void onADClicked() {

                LogUtil.i("onADClicked");
            }

            @Override
            public void onADLeftApplication() {

                LogUtil.i("onADLeftApplication");
            }

            /**
             * 全屏广告页面关闭
             */
            @Override
            public void onADClosed() {

                LogUtil.i("onADClosed");

                adClose();
            }

            /**
             * 插屏渲染成功,调用 showFullScreenAD 展示广告
             */
            @Override
            public void onRenderSuccess() {

                LogUtil.i("onRenderSuccess");

                // Showing happens here, after rendering, which keeps showFullScreenAD from running
                // on an unrendered ad.
                showGDTAD();
            }

            @Override
            public void onRenderFail() {

                LogUtil.i("onRenderFail");
            }
        });

        return iad;
    }

    /**
     * 设置视频参数
     */
    private void setVideoOption() {
        iad.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(1)  // 自动播放策略
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        // Duration bounds in seconds are passed to the SDK before each load.
        iad.setMinVideoDuration(5);// 最小视频时长
        iad.setMaxVideoDuration(60);
    }

    /**
     * 以全屏形式展示广告
     */
    public void showGDTAD() {
        // Skips showing when the activity is finishing, leaving the caller without a close or
        // no-ad event.
        if (activity.isFinishing()){
            return;
        }

        if (iad != null) {
            iad.showFullScreenAD(activity);
        }
    }

    /**
     * 以弹窗的形式展示插屏广告
     */
    private void showGDTAsPopup() {
        if (activity.isFinishing()){
            return;
        }

        if (iad != null) {
            iad.showAsPopupWindow();
        }
    }

    /**
     * 关闭插屏广告，释放资源
     */
    private void closeGDT() {
        if (iad != null) {
            iad.close();
        }
    }

    /**
     * Used when server config says not to show, unlike noAd, which is used when showing was
     * allowed but no ad could load.
     */
    private void hide(){
        if (adListener!=null){
            adListener.onHide();
        }
    }

    /**
     * Records the close under per-id keys; for adID "home" it writes "ad_time_home" with the
     * current time and resets "ad_num_home" to 0, then notifies the listener.
     */
    private void adClose(){
        MainUtil.getInstance().putString("ad_time_"+adID, DateTimeUtil.getCurrentTime());
        MainUtil.getInstance().putInt("ad_num_"+adID,0);

        if (adListener!=null){
            adListener.onCloseAD();
        }
    }

    private void noAd() {
        if (adListener != null){
            adListener.onNoAD();
        }
    }

    /**
     * Public and may be null; every notify helper checks it before calling.
     */
    public OnAdListener adListener;
    public VideoAD setOnAdListener(OnAdListener listener){
        adListener = listener;
        return this;
    }

    public interface OnAdListener{
        void onCloseAD();

        void onNoAD();

        void onHide();
    }

    public interface OnClose {

        void close();

        void noAd();

    }

}
