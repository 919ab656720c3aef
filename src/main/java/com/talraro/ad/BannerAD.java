/*
 * Shows one banner ad in a caller's container using either a GDT UnifiedBannerView or a CSJ
 * express banner. The constructor starts loadAD, whose AdSwitchUtil callback either stores the
 * ADEntity and calls initAD or clears the container. initAD picks the preferred network from
 * getZt, reads that network's ids from the entity and the other network's ids from getOther(), and
 * loads the preferred network. When a load fails, the container is cleared, and the code falls
 * back to the other network only if the failing network was the preferred one, so a failed
 * fallback does not bounce back. Exposures are reported through ADUtil.update with the entity's
 * oid and the network.
 */
package com.talraro.ad;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.talraro.normal.ad.ADUtil;
import com.talraro.normal.ad.AdSwitchUtil;
import com.talraro.normal.entity.ADEntity;
import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.StringUtil;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Locale;

public class BannerAD {
    private Activity activity;
    private String adID;
    private ViewGroup container;

    /**
     * Kept across initAD calls, so a reload with the same position id reuses the banner.
     */
    private UnifiedBannerView bv;
    private String posId; //唯一标识广告，禁止重复

    private ADEntity adEntity; //广告逻辑实体类
    //广点通实际渠道
    private String appIdGDT = "";
    private String posIdGDT = "";
    //CSJ实际渠道
    private String appIdCSJ = "";
    private String posIdCSJ = "";

    /**
     * Shared by every download listener this object sets, so the downloading message logs once for
     * the lifetime of this BannerAD, not once per ad.
     */
    private boolean mHasShowDownloadActive = false;


    public BannerAD(Activity activity, String adID, ViewGroup container){
        this.activity = activity;
        this.adID = adID;
        this.container = container;

        // Loading starts at construction, so the container must already be usable.
        loadAD();
    }
    /**
     * Ads load only when isShow is true; otherwise the container is cleared and nothing is shown.
     */
    private void loadAD(){
        //初始化渠道数据
        new AdSwitchUtil(activity.getApplicationContext(), adID, true, (adEntity, isShow) -> {
            if(isShow){
                // Stored before initAD because the ad listeners read adEntity later for getZt and
                // getOid.
                this.adEntity = adEntity;
                initAD();
            } else {
                container.removeAllViews();
            }

        });
    }

    /**
     * Does nothing while adEntity is still null, and also when getZt matches neither GDT nor CSJ.
     */
    public void initAD(){
        if(adEntity == null){
            return;
        }
        if(adEntity.getZt() == ADUtil.GDT){ //优选广点通
            appIdGDT = adEntity.getAppid();
            posIdGDT = adEntity.getGid();
            // The other network's ids are kept only as the fallback that the failure listeners
            // use.
            appIdCSJ = adEntity.getOther().getAppid();
            posIdCSJ = adEntity.getOther().getGid();
            getGDT();
        } else if(adEntity.getZt() == ADUtil.CSJ){ //优选穿山甲
            appIdCSJ = adEntity.getAppid();
            posIdCSJ = adEntity.getGid();
            appIdGDT = adEntity.getOther().getAppid();
            posIdGDT = adEntity.getOther().getGid();
            getCSJ();
        }
    }

    /**
     * 广点通
     */
    private void getGDT(){
        // With either id missing nothing loads, and no fallback is attempted from here.
        if(StringUtil.isEmpty(appIdGDT) || StringUtil.isEmpty(posIdGDT)){
            return;
        }
        // setGDT attaches the banner to the container first, and the load is requested afterwards.
        setGDT().loadAD();
    }
    private UnifiedBannerView setGDT(){
        container.removeAllViews();
        // The existing banner is reused when the position id is unchanged, back in the container
        // just cleared. bv is checked first because posId is null until the first banner.
        if(bv != null && posId.equals(posIdGDT)){
            container.addView(bv, getUnifiedBannerLayoutParams());
            return bv;
        }
        // A different position id needs a new view, so the old banner is destroyed before it is
        // replaced.
        if (bv != null){
            bv.destroy();
        }
        // Remembered so the next setGDT can detect an unchanged position id.
        posId = posIdGDT;
        // 1.0 广点通
        bv = new UnifiedBannerView(activity, posIdGDT,
                new UnifiedBannerADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        LogUtil.e(
                                String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                                        adError.getErrorCode(), adError.getErrorMsg()));
                        // The empty banner is removed, and CSJ is tried only when GDT was the
                        // preferred network.
                        container.removeAllViews();
                        if(adEntity.getZt() == ADUtil.GDT){
                            getCSJ();
                        }
                    }

                    @Override
                    public void onADReceive() {
                        LogUtil.i("onADReceive");
                    }

                    @Override
                    public void onADExposure() {
                        LogUtil.i("onADExposure");
                        //有曝光之后
                        ADUtil.update(adEntity.getOid(), ADUtil.GDT);
                    }

                    @Override
                    public void onADClosed() {
                        LogUtil.i("onADClosed");
                    }

                    @Override
                    public void onADClicked() {
                        LogUtil.i("onADClicked");
                    }

                    @Override
                    public void onADLeftApplication() {
                        LogUtil.i("onADLeftApplication");
                    }
                });

        container.addView(bv, getUnifiedBannerLayoutParams());
        return bv;
    }

    /**
     * Full screen width at a 6.4:1 ratio: a width of 1080 gives a height of Math.round(168.75) =
     * 169.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4F));
    }

    /**
     * 穿山甲
     */
    private void getCSJ(){
        if(StringUtil.isEmpty(appIdCSJ) || StringUtil.isEmpty(posIdCSJ)){
            return;
        }
        //2.0 穿山甲
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posIdCSJ) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(640, 70) //期望
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();

        //广告加载监听
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtil.e(
                        String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                                code, message));
                container.removeAllViews();
                // GDT is tried only when CSJ was the preferred network, which avoids alternating
                // between the two.
                if(adEntity.getZt() == ADUtil.CSJ){
                    getGDT();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list shows nothing and triggers no fallback.
                if (ads == null || ads.size() == 0){
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.setSlideIntervalTime(30*1000); //轮播间隔时间（毫秒）

                bindAdListener(ad);
                // The view is added only in onRenderSuccess, after rendering finishes.
                ad.render();
            }
        });
    }

    private void bindAdListener(final TTNativeExpressAd ad) {
        //02.绑定 banner 广告事件监听器
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override //有广告视图被点击的时候，通过type来判断当前广告被点击的类型是哪个区域
            public void onAdClicked(View view, int type) {
                LogUtil.i("广告被点击");
            }

            @Override //有广告视图显示的时候
            public void onAdShow(View view, int type) {
                LogUtil.i("广告展示");
                // Counts the exposure for this entity under CSJ.
                ADUtil.update(adEntity.getOid(), ADUtil.CSJ);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure is only logged; the container is left as it is and no fallback
                // runs.
                LogUtil.i(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtil.i("渲染成功");
                // Replaces whatever the container held with the rendered banner.
                container.removeAllViews();
                container.addView(view);
            }
        });
        //展示dislike，传入true时使用自定义dislike样式
        bindDislike(ad, false); //banner使用默认样式
        // Ads that are not of the download type get no download listener.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogUtil.i("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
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
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // The custom branch runs only when true is passed, and bindAdListener passes false.
        if (customStyle) {
            //使用自定义样式，广告信息中包含过滤词时才设置自定义dislike
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // Without filter words, no dislike handling is set at all, because the branch returns
            // without falling through to the default callback.
            if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                //设置不喜欢的原因
                DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);

                dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                    @Override
                    public void onItemClick(FilterWord filterWord) {
                        // Choosing a reason removes the banner from the container.
                        container.removeAllViews();
                    }
                });
                dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                    @Override
                    public void onItemClick(PersonalizationPrompt clickPersonalization) {
                    }
                });
                ad.setDislikeDialog(dislikeDialog);
            }
            return;
        }
        //使用默认模板中默认dislike弹窗
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                container.removeAllViews();
            }
            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }
}
