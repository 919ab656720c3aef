/*
 * Shows one rewarded video for the given adID from the GDT or CSJ SDK, using the ADEntity that
 * AdSwitchUtil delivers asynchronously. The constructor starts loading at once. A closed switch
 * calls onHide; otherwise initAD requests the preferred network and takes the other network's IDs
 * from getOther(). Each ad is shown as soon as it loads, a load failure on the preferred network
 * tries the other one once, and the other dead ends call onNoAD. Closing the video records the
 * time and resets a counter in MainUtil before calling onCloseAD.
 */
package com.talraro.ad;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talraro.normal.ad.ADUtil;
import com.talraro.normal.ad.AdSwitchUtil;
import com.talraro.normal.entity.ADEntity;
import com.talraro.normal.util.DateTimeUtil;
import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.MainUtil;
import com.talraro.normal.util.StringUtil;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;

import java.util.Locale;
import java.util.Map;

public class RewardVideoAD {

    private Activity activity;
    private String adID;

    private String appIdGDT = "";
    private String posIdGDT = "";
    private String appIdCSJ = "";
    private String posIdCSJ = "";

    private ADEntity adEntity;

    /**
     * Cleared on the first GDT error. A later GDT error in this instance, for example after initAD
     * is called again, goes to onNoAD instead of trying CSJ again.
     */
    private boolean isFirstError = true;

    //广点通变量
    private com.qq.e.ads.rewardvideo.RewardVideoAD rewardVideoAD;

    public RewardVideoAD(Activity activity, String adID) {
        this.activity = activity;
        this.adID = adID;
        loadAD();
    }

    private void loadAD() {
        // A closed switch is reported through onHide, not onNoAD.
        new AdSwitchUtil(activity.getApplicationContext(), adID, true, (adEntity, isOpen) -> {
            if (isOpen) {
                this.adEntity = adEntity;
                initAD();
            } else {
                hide();
            }
        });
    }

    public void initAD() {
        // Status must be exactly 0 to go on; a null entity or any other status reports onNoAD.
        if (adEntity == null || adEntity.getStatus() != 0) {
            //广告关闭
            noAd();
            return;
        }
        // getZt picks the network, and getOther() must be non-null here. Any other getZt value
        // reports onNoAD.
        if (adEntity.getZt() == ADUtil.GDT) {//是广点通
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
            //无广告，不展示
            noAd();
        }
    }

    private void getCSJ() {
        // Missing CSJ IDs end the flow with onNoAD rather than trying GDT.
        if (StringUtil.isEmpty(appIdCSJ) || StringUtil.isEmpty(posIdCSJ)) {
            noAd();
            return;
        }
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(posIdCSJ).setExpressViewAcceptedSize(500, 500).setOrientation(1).setAdLoadType(TTAdLoadType.PRELOAD).build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtil.e(String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", code, message));
                // Falls back to GDT only when CSJ was preferred.
                if (adEntity.getZt() == ADUtil.CSJ) {
                    getGDT();
                } else {
                    noAd();
                }
            }

            //视频广告加载完后，缓存到本地的回调
            @Override
            public void onRewardVideoCached() {
                LogUtil.e("Callback --> onRewardVideoCached");
            }

            // This overload is the one that shows the ad; onRewardVideoAdLoad and the no-argument
            // cached callback only log.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                LogUtil.e("Callback --> onRewardVideoCached");
                showCSJAd(ttRewardVideoAd);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                LogUtil.e("Callback --> onRewardVideoAdLoad");
            }
        });
    }

    private void showCSJAd(TTRewardVideoAd ttRewardVideoAd) {
        ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                // Display is counted against the entity's oid for CSJ; GDT counts in onADShow.
                ADUtil.update(adEntity.getOid(), ADUtil.CSJ);
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                adClose();
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                //奖励校验回调
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle bundle) {
                //奖励校验回调
            }
        });
        // The listener is attached before showRewardVideoAd so it receives this display's
        // callbacks.
        ttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "免费获取次数");
    }

    private void getGDT() {
        // Empty GDT IDs end with onNoAD.
        if (StringUtil.isEmpty(appIdGDT) || StringUtil.isEmpty(posIdGDT)) {
            noAd();
            return;
        }
        rewardVideoAD = new com.qq.e.ads.rewardvideo.RewardVideoAD(activity, posIdGDT,
                new RewardVideoADListener() {
                    @Override
                    public void onADLoad() {
                        LogUtil.e("onADLoad load ad success");
                        // Shows at once if this ad has not been shown yet and is still valid.
                        // Otherwise it only logs, and the listener hears nothing.
                        if (!rewardVideoAD.hasShown()) {
                            if (rewardVideoAD.isValid()) {// 判断广告是否有效
                                rewardVideoAD.showAD();
                            } else {
                                LogUtil.i("激励视频广告已过期，请再次请求广告后进行广告展示！");
                            }
                        } else {
                            LogUtil.i("此条广告已经展示过，请再次请求广告后进行广告展示！");
                        }
                    }

                    @Override
                    public void onVideoCached() {
                        LogUtil.i("onVideoCached");
                    }

                    @Override
                    public void onADShow() {
                        // Counted at show time with the GDT type constant.
                        ADUtil.update(adEntity.getOid(), ADUtil.GDT);
                        LogUtil.i("onADShow");
                    }

                    @Override
                    public void onADExpose() {
                        LogUtil.i("onADExpose");
                    }

                    @Override
                    public void onReward(Map<String, Object> map) {
                        LogUtil.i("onReward");
                    }

                    @Override
                    public void onADClick() {
                        LogUtil.i("onADClick");
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtil.i("onVideoComplete");
                    }

                    @Override
                    public void onADClose() {
                        LogUtil.i("onADClose");
                        adClose();
                    }

                    @Override
                    public void onError(AdError adError) {
                        LogUtil.e(String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
                        // Trace with zt == GDT: the first GDT error clears isFirstError and tries
                        // CSJ, and if CSJ then fails its onError sees zt != CSJ and calls onNoAD.
                        // With zt == CSJ, a GDT error here goes straight to onNoAD.
                        if (adEntity.getZt() == ADUtil.GDT && isFirstError) {
                            isFirstError = false;
                            getCSJ();
                        } else {
                            noAd();
                        }
                    }
                });
        // Default verification options are set before loadAD, so the request starts only once the
        // listener and options are in place.
        rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder().build());
        rewardVideoAD.loadAD();
    }

    //----------------------------------Listener------------------------------------------------------------------------------------------//
    //隐藏
    private void hide() {
        if (adListener != null) {
            adListener.onHide();
        }
    }

    private void adClose() {
        //关闭后存值
        MainUtil.getInstance().putString("ad_time_" + adID, DateTimeUtil.getCurrentTime());
        // "ad_time_" + adID gets the current time and "ad_num_" + adID is reset to 0 before the
        // listener is told.
        MainUtil.getInstance().putInt("ad_num_" + adID, 0);
        if (adListener != null) {
            adListener.onCloseAD();
        }
    }

    private void noAd() {
        if (adListener != null) {
            adListener.onNoAD();
        }
    }

    /**
     * May be null; hide, adClose and noAd each check it first.
     */
    public OnAdListener adListener;

    /**
     * Returns this so it can be chained onto the constructor.
     */
    public RewardVideoAD setOnAdListener(OnAdListener l) {
        adListener = l;
        return this;
    }

    public interface OnAdListener {
        void onCloseAD();

        void onNoAD();

        void onHide();
    }

    public interface OnClose {
        void close();

        void noAd();
    }

}
