/*
 * Loads one express banner ad into the caller's container, using either the GDT or the CSJ SDK.
 * The constructor starts the flow at once: AdSwitchUtil decides whether to show, and initAD then
 * picks the primary network from the entity's zt value. initAD copies the primary's ids from the
 * entity and the other network's ids from getOther(). If the primary request fails, its error
 * callback starts the other loader once. The check on zt in each error callback stops a failed
 * fallback from calling back again. Each ad is reported to ADUtil.update once it is exposed or
 * rendered, and the container is emptied on hide, close, no-fill and dislike.
 */
package com.talraro.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Locale;

/**
 * 自定义Banner广告。1.管理广告加载。2.管理广告位置
 */
public class BannerInfoAD {

  /**
   * Ids start empty so that getGDT and getCSJ return at once for any network whose ids were never
   * filled in, for example when zt matches neither constant.
   */
  private String appIdGDT = "";
  private String posIdGDT = "";
  private String appIdCSJ = "";
  private String posIdCSJ = "";

  /**
   * Caller-owned view that holds at most the one ad view this class adds; every path clears it
   * before adding.
   */
  private ViewGroup container;

  private Activity activity;
  private ADEntity adEntity;

  private String adID;

  /**
   * Shared by every CSJ download ad this instance shows, so the "downloading" message is logged
   * only on the first active callback in the object's lifetime.
   */
  private boolean mHasShowDownloadActive = false;

  /**
   * Loading starts inside the constructor, so the activity and container must be usable before
   * this object is created.
   */
  public BannerInfoAD(Activity activity, String adID, ViewGroup container) {
    this.activity = activity;
    this.adID = adID;
    this.container = container;
    loadAD();
  }

  private void loadAD() {
    // The callback stores the entity only when the ad should show; otherwise anything previously
    // shown in the container is removed.
    new AdSwitchUtil(activity.getApplicationContext(), adID, true, (adEntity, isShow) -> {
      if (isShow) {
        BannerInfoAD.this.adEntity = adEntity;
        initAD();
      } else {
        container.removeAllViews();
      }
    });
  }

  /**
   * Returns quietly until loadAD's callback has set adEntity. When zt is GDT, the entity's own ids
   * fill the GDT fields and getOther()'s ids fill the CSJ fields; CSJ is the mirror case. Calling
   * it again starts a fresh load of the primary network.
   */
  public void initAD() {
    if (adEntity == null) return;
    if (adEntity.getZt() == ADUtil.GDT) {
      this.appIdGDT = adEntity.getAppid();
      this.posIdGDT = adEntity.getGid();
      this.appIdCSJ = adEntity.getOther().getAppid();
      this.posIdCSJ = adEntity.getOther().getGid();
      getGDT();
    } else if (adEntity.getZt() == ADUtil.CSJ) {
      this.appIdCSJ = adEntity.getAppid();
      this.posIdCSJ = adEntity.getGid();
      this.appIdGDT = adEntity.getOther().getAppid();
      this.posIdGDT = adEntity.getOther().getGid();
      getCSJ();
    }
  }

  /**
   * Kept between loads so that a later onADLoaded can destroy the previous view before replacing
   * it.
   */
  private NativeExpressADView nativeExpressADView;

  private void getGDT() {
    if (StringUtil.isEmpty(appIdGDT) || StringUtil.isEmpty(posIdGDT)) return;
    // Full width with automatic height, so the template decides its own height.
    ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT); // 消息流中用AUTO_HEIGHT
    NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, adSize, posIdGDT, new NativeExpressAD.NativeExpressADListener() {
      @Override
      public void onADLoaded(List<NativeExpressADView> adList) {
        LogUtil.i("onADLoaded: " + adList.size());
        // Destroys the old view before the reference is overwritten; otherwise nothing would hold
        // it to release.
        if (nativeExpressADView != null) nativeExpressADView.destroy();
        // Only the first entry is used, which matches the single ad requested by loadAD(1).
        nativeExpressADView = adList.get(0);
        // 视频模板广告（type为2）监听视频各事件
        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
          // 设置媒体状态监听器
          nativeExpressADView.setMediaListener(mediaListener);
        }
        // Rendering starts before the view is attached; the container is emptied first so that it
        // holds only this view.
        nativeExpressADView.render();
        if (container.getChildCount() > 0)
          container.removeAllViews();
        container.addView(nativeExpressADView);
      }

      @Override
      public void onRenderFail(NativeExpressADView adView) {
        LogUtil.i("onRenderFail");
      }

      @Override
      public void onRenderSuccess(NativeExpressADView adView) {
        LogUtil.i("onRenderSuccess");
      }

      @Override
      public void onADExposure(NativeExpressADView adView) {
        LogUtil.i("onADExposure");
        // GDT reports on exposure, whereas CSJ reports on render success; both pass the entity's
        // oid and the network that served the ad.
        ADUtil.update(adEntity.getOid(), ADUtil.GDT);
      }

      @Override
      public void onADClicked(NativeExpressADView adView) {
        LogUtil.i("onADClicked");
      }

      @Override
      public void onADClosed(NativeExpressADView adView) {
        LogUtil.i("onADClosed");
        // Closing the ad removes it, leaving the container empty until another load is started.
        container.removeAllViews();
      }

      @Override
      public void onADLeftApplication(NativeExpressADView adView) {
        LogUtil.i("onADLeftApplication");
      }

      @Override
      public void onNoAD(AdError adError) {
        LogUtil.e(String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
            adError.getErrorCode(), adError.getErrorMsg()));
        container.removeAllViews();
        // Falls back to CSJ only when GDT was the primary. If GDT was already the fallback for a
        // failed CSJ request, this stops here instead of looping between the two.
        if (adEntity.getZt() == ADUtil.GDT) getCSJ();
      }
    });
    // The video options go on the request object before loadAD, so the ad is loaded with muted
    // autoplay and policy value 1.
    VideoOption videoOption = new VideoOption.Builder()
        .setAutoPlayPolicy(1)
        .setAutoPlayMuted(true)
        .build();
    nativeExpressAD.setVideoOption(videoOption);
    nativeExpressAD.loadAD(1);
  }

  /**
   * Attached only to ads whose pattern type is 2; it only writes logs and does not change what is
   * shown.
   */
  private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
    @Override
    public void onVideoInit(NativeExpressADView adView) {
      LogUtil.i("onVideoInit: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    @Override
    public void onVideoLoading(NativeExpressADView adView) {
      LogUtil.i("onVideoLoading");
    }

    @Override
    public void onVideoReady(NativeExpressADView adView, long l) {
      LogUtil.i("onVideoReady");
    }

    @Override
    public void onVideoStart(NativeExpressADView adView) {
      LogUtil.i("onVideoStart: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    @Override
    public void onVideoPause(NativeExpressADView adView) {
      LogUtil.i("onVideoPause: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    @Override
    public void onVideoComplete(NativeExpressADView adView) {
      LogUtil.i("onVideoComplete: " + getVideoInfo(adView.getBoundData().getProperty(AdData.VideoPlayer.class)));
    }

    @Override
    public void onVideoError(NativeExpressADView adView, AdError adError) {
      LogUtil.i("onVideoError");
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView adView) {
      LogUtil.i("onVideoPageOpen");
    }

    @Override
    public void onVideoPageClose(NativeExpressADView adView) {
      LogUtil.i("onVideoPageClose");
    }

    @Override
    public void onVideoCached(NativeExpressADView adView) {
    }
  };

  /**
   * Builds a log fragment such as "{state:…,duration:…,position:…}" from the player. A null player
   * returns null, which string concatenation prints as "null".
   */
  private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
    if (videoPlayer != null) {
      return "{state:" + videoPlayer.getVideoState()
          + ",duration:" + videoPlayer.getDuration()
          + ",position:" + videoPlayer.getCurrentPosition()
          + "}";
    } else {
      return null;
    }
  }


  /**
   * The same empty-id guard as getGDT; the TTAdNative object is created for each request from the
   * shared TTAdManagerHolder instance.
   */
  private void getCSJ() {
    if (StringUtil.isEmpty(appIdCSJ) || StringUtil.isEmpty(posIdCSJ)) return;
    //创建TTAdNative对象,用于调用广告请求接口
    TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);

    //创建广告请求参数AdSlot
    AdSlot adSlot = new AdSlot.Builder()
        .setCodeId(posIdCSJ) //广告代码位
        .setSupportDeepLink(true)
        .setAdCount(1) //请求广告数量
        .setExpressViewAcceptedSize(900, 0) //期望个性化模板广告view的size,单位dp
        .setAdLoadType(TTAdLoadType.PRELOAD)
        .build();
    // The load is asynchronous; nothing is added to the container until the render-success
    // callback set up in showCSJ runs.
    mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
      @Override
      public void onError(int code, String message) {
        LogUtil.e(String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
            code, message));
        // Falls back to GDT only when CSJ was the primary, which mirrors the guard in onNoAD.
        if (adEntity.getZt() == ADUtil.CSJ) getGDT();
      }

      @Override
      public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // An empty result only logs and, unlike onError, does not try the other network.
        if (ads == null || ads.isEmpty()) {
          LogUtil.e("on onNativeExpressAdLoad: ad is null!");
          return;
        }
        // Only the first ad is used, since the slot asked for one. Its slide interval is set to 30
        // * 1000 = 30000 before showCSJ and render.
        TTNativeExpressAd mTTAd = ads.get(0);
        //设置轮播的时间间隔
        mTTAd.setSlideIntervalTime(30 * 1000);
        // Listeners are bound before render() so that onRenderSuccess can add the view and report
        // it.
        showCSJ(mTTAd);
        mTTAd.render();
      }
    });
  }

  private void showCSJ(TTNativeExpressAd ad) {
    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
      @Override
      public void onAdClicked(View view, int type) {
        LogUtil.i("广告被点击");
      }

      @Override
      public void onAdShow(View view, int type) {
        LogUtil.i("广告展示");
      }

      @Override
      public void onRenderFail(View view, String msg, int code) {
        LogUtil.i("msg:" + msg + " code:" + code);
      }

      @Override
      public void onRenderSuccess(View view, float width, float height) {
        LogUtil.i("渲染成功");
        // The report and the swap into the container happen only after a successful render; a
        // failed render only logs and leaves the old content.
        ADUtil.update(adEntity.getOid(), ADUtil.CSJ);
        container.removeAllViews();
        container.addView(view);
      }
    });
    //【可选】在ExpressAdInteractionListener回调之外，为dislike事件设置监听器
    bindDislike(ad, false);
    // 仅下载类广告设置下载监听
    if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
      return;
    }
    // Reached only for download-type ads, because the interaction-type check above returns for
    // every other ad.
    ad.setDownloadListener(new TTAppDownloadListener() {
      @Override
      public void onIdle() {
        LogUtil.i("点击开始下载");
      }

      @Override
      public void onDownloadActive(long totalBytes, long currBytes, String fileName,
                                   String appName) {
        // Because the flag is never reset, the message appears once even if the download is paused
        // and then resumed.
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
   * 将是否使用弹窗屏蔽的dislike代码作为flag传入
   */
  private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
    // showCSJ passes false, so from this file the default template dialog below is always the path
    // taken.
    if (customStyle) {
      //使用自定义样式
      DislikeInfo dislikeInfo = ad.getDislikeInfo();
      // With no filter words, no custom dialog is set and the method returns.
      if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
        return;
      }
      final DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
      // Picking any filter word removes the ad from the container.
      dislikeDialog.setOnDislikeItemClick((FilterWord filterWord) -> container.removeAllViews());
      dislikeDialog.setOnPersonalizationPromptClick((PersonalizationPrompt personalizationPrompt) -> {
      });
      ad.setDislikeDialog(dislikeDialog);
      return;
    }
    //使用默认个性化模板中默认dislike弹窗
    ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
      @Override
      public void onSelected(int position, String value, boolean enforce) {
        // Any choice in the default dislike dialog clears the container; cancel and show do
        // nothing.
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
