/*
 * Places native express ads from one of two ad SDKs into the list behind a Banner, alternating
 * them with content items. setBanner attaches a new AdBannerAdapter over that list right away, and
 * again after most load outcomes, so the banner is rebuilt around the grown list. The switch
 * lookup started by the constructor decides whether initAD runs. initAD picks the primary source
 * from the entity and loads only that source. Loaded ads are inserted into the caller's list at
 * index 1 and every second slot after it.
 */
package com.talraro.ad;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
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
import com.qq.e.comm.util.GDTLogger;
import com.youth.banner.Banner;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class InfoListBannerAD {

    /**
     * Ids start empty and are filled by initAD; getGDT returns without loading while either GDT id
     * is empty.
     */
    private String appIdGDT = "";
    private String posIdGDT = "";
    private String appIdCSJ = "";
    private String posIdCSJ = "";

    private Activity activity;
    private String adID;
    private List<Object> mData;//列表数据源
    private int listItemCount;//列表数量
    private ADEntity adEntity;
    private Banner banner;
    private int gdtCount;
    private int csjCount;

    public InfoListBannerAD(Activity activity, String adID, int listItemCount, List<Object> data, Banner banner) {
        this.activity = activity;
        this.adID = adID;
        // Keeps a reference to the caller's list rather than a copy, so ads inserted later change
        // the caller's data.
        mData = data;
        this.listItemCount = listItemCount;//数据的数量
        this.banner = banner;
        // ITEMS_PER_AD - 1 is 1 here, so adCount equals listItemCount: 5 items ask for 5 GDT ads
        // and 3 CSJ ads under the caps of 10 and 3, and an empty list asks for none, with no raise
        // to 1.
        int adCount = listItemCount / (ITEMS_PER_AD - 1);
        gdtCount = Math.min(adCount, 10);
        csjCount = Math.min(adCount, 3);
        loadADList();
    }

    /**
     * Shows the banner over the list as passed in first, then asks the switch; when it allows ads
     * the entity is stored and initAD loads them, and otherwise the banner keeps the original
     * list.
     */
    private void loadADList() {
        setBanner();
        // Ads are set up only when the switch says to show them. Otherwise adEntity stays null.
        new AdSwitchUtil(activity.getApplicationContext(), adID,true, ((adEntity, isShow) -> {
            if (isShow){
                this.adEntity = adEntity;
                initAD();
            }
        }));
    }

    /**
     * Each call attaches a fresh AdBannerAdapter over mData with a loop time of 10 * 1000 ms (10
     * s); calling it again after a load rebuilds the banner from the current list.
     */
    private void setBanner() {
        banner.setAdapter(new AdBannerAdapter(mData)).setLoopTime(10*1000);
    }

    //====================================广点通
    private HashMap<NativeExpressADView, Integer> mAdViewPositionMap = new HashMap<NativeExpressADView, Integer>();
    /**
     * 设置广告插入的位置，这里设置为第1个的位置出现，之后每2个item项出现一次
     */
    // 广告起始位置.
    private static int FIRST_AD_POSITION = 1;
    // 间隔.
    private static int ITEMS_PER_AD = 2;

    /**
     * 自定义渲染相关
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            // Video callbacks log the event with getVideoInfo's details, which print as null when
            // no player is present.
            LogUtil.i("onVideoInit: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
            LogUtil.i("onVideoLoading: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        // Cached events are ignored.
        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            LogUtil.i("onVideoReady: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            LogUtil.i("onVideoStart: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            LogUtil.i("onVideoPause: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            LogUtil.i("onVideoComplete: " + getVideoInfo(nativeExpressADView.getBoundData().getProperty(AdData.VideoPlayer.class)));
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            LogUtil.i("onVideoError");
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            LogUtil.i("onVideoPageOpen");
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            LogUtil.i("onVideoPageClose");
        }
    };

    /**
     * The entity's zt decides the primary source, which gets the entity's own ids while getOther's
     * ids go to the other source; only the primary source is loaded, and a null entity or an
     * unmatched zt loads nothing.
     */
    public void initAD(){
        if (adEntity == null){
            return;
        }
        if (adEntity.getZt() == ADUtil.GDT){//以广点通为准
            appIdGDT = adEntity.getAppid();
            posIdGDT = adEntity.getGid();
            appIdCSJ = adEntity.getOther().getAppid();
            posIdCSJ = adEntity.getOther().getGid();
            getGDT();
        }else if (adEntity.getZt() == ADUtil.CSJ){//以穿山甲为主
            appIdCSJ = adEntity.getAppid();
            posIdCSJ = adEntity.getGid();
            appIdGDT = adEntity.getOther().getAppid();
            posIdGDT = adEntity.getOther().getGid();
            getCSJ();
        }
    }

    /**
     * 填充原生广告到广告位，广点通；
     */
    private void getGDT(){
        // 初始化广告
        if (StringUtil.isEmpty(appIdGDT)||StringUtil.isEmpty(posIdGDT)){
            return;
        }
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        // Ads are inserted as this callback runs, and the banner is rebuilt once after the loop
        // rather than after each insert.
        NativeExpressAD mAdManager = new NativeExpressAD(activity, adSize, posIdGDT, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                LogUtil.i("onADLoaded: " + list.size());
                if (list.size() > 0){
                    // Called with the entity's oid and the GDT constant once per non-empty batch.
                    ADUtil.update(adEntity.getOid(), ADUtil.GDT);
                }
                // Counts entries beyond listItemCount, clamped at 0 and read once, so later
                // positions are not recomputed.
                int size = mData.size()-listItemCount;
                for (int i = 0; i < list.size(); i++) {
                    NativeExpressADView ad = list.get(i);
                    if (size < 0){
                        size = 0;
                    }
                    // With an offset of 0, ads go to 1, 3, 5 and so on, and each insert grows the
                    // list first: 3 items and 3 ads become item, ad, item, ad, item, ad, where the
                    // last index 5 equals the size and appends.
                    final int position = size+FIRST_AD_POSITION + ITEMS_PER_AD * i;
                    // A position past the end is skipped.
                    if (position>mData.size()){
                        continue;
                    }
                    GDTLogger.i("ad load[" + i + "]: " + getAdInfo(ad));
                    // Only ads whose pattern type is 2 get the media listener, matching
                    // getAdInfo's test.
                    if (ad.getBoundData().getAdPatternType() == 2) {
                        ad.setMediaListener(mediaListener);
                    }
                    mAdViewPositionMap.put(ad, position); // 把每一个广告的位置存起来
                    mData.add(position, ad);
                    LogUtil.i(i + ": eCPM = " + ad.getBoundData().getECPM() + " , eCPMLevel = " + ad.getBoundData().getECPMLevel());
                }
                // The banner is rebuilt even when the batch was empty or every ad was skipped.
                setBanner();
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                LogUtil.i("onRenderFail: " + nativeExpressADView.toString());
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                LogUtil.i("onRenderSuccess: " + nativeExpressADView.toString() + ", adInfo: " + getAdInfo(nativeExpressADView));
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                LogUtil.i("onADExposure: " + nativeExpressADView.toString());
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                LogUtil.i("onADClicked: " + nativeExpressADView.toString());
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                // Closing only logs, so a closed ad stays in mData and in the banner.
                LogUtil.i("onADClosed: " + nativeExpressADView.toString());
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                LogUtil.i("onADLeftApplication: " + nativeExpressADView.toString());
            }

            @Override
            public void onNoAD(AdError adError) {
                LogUtil.e(String.format(Locale.getDefault(),"onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
                // With no ad, the banner is still rebuilt over the unchanged list.
                setBanner();
            }
        });
        //设置视频广告的相关属性
        // 暂时均设置视频自动播放
        //setAutoPlayPolicy 视频自动播放设置，指定在什么网络环境下自动播放视频广告类;
        // AUTO_PLAY_POLICY_WIFI  在 Wifi 环境下可以自动播放视频广告
        // AUTO_PLAY_POLICY_ALWAYS 在所有网络环境下都会自动播放视频广告
        // AUTO_PLAY_POLICY_NEVER  在所有网络环境下都不会自动播放视频广告
        //AutoPlayMuted 自动播放时，视频播放过程中音频是否默认开启  true=> 默认关闭
        mAdManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true)
                .build());
        mAdManager.setMaxVideoDuration(60);
        // Limits video ads to 60 seconds and requests gdtCount ads.
        mAdManager.loadAD(gdtCount);
    }
    /**
     * 把广告的基本信息拼装成字符串，用于显示
     *
     * @param ad 广告对象
     * @return 广告基本信息
     */
    private String getAdInfo(NativeExpressADView ad) {
        // Builds a one-line log description and returns null when no data is bound.
        AdData adData = ad.getBoundData();
        if (adData != null) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("title:").append(adData.getTitle()).append(",").append("desc:")
                    .append(adData.getDesc()).append(",").append("patternType:")
                    .append(adData.getAdPatternType());
            if (adData.getAdPatternType() == 2){
                infoBuilder.append(", video info: ")
                        .append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
            }
            return infoBuilder.toString();
        }
        return null;
    }

    /**
     * @param video 视频广告内容
     * @return 视频广告的播放状态、时长和进度信息
     */
    private String getVideoInfo(AdData.VideoPlayer video) {
        // Joins state, duration and position; returns null when the ad has no video player.
        if (video != null) {
            return "state:" + video.getVideoState() + ","
                    + "duration:" + video.getDuration() + ","
                    + "position:" + video.getCurrentPosition();
        }
        return null;
    }
//==================================================穿山甲
    private void getCSJ(){
        // Here the ad-native instance is created with the application context rather than the
        // activity.
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(activity.getApplicationContext());
        // Requests csjCount ads, 0 to 3, giving both an image size and an express view size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posIdCSJ)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setExpressViewAcceptedSize(900f, 0)
                .setAdCount(csjCount)
                .build();
        //使用自定义模板渲染需要设置setExpressViewAcceptedSize
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.e(String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", code, msg));
                // A load error still rebuilds the banner over the unchanged list.
                setBanner();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty batch only logs and leaves the banner as it was.
                if (ads != null && !ads.isEmpty()) {
                    int size = ads.size();
                    int mSize = mData.size()-listItemCount;
                    for (int i=0;i<size;i++){
                        final TTNativeExpressAd ad = ads.get(i);
                        if (mSize < 0){
                            mSize = 0;
                        }
                        final int position = mSize+FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        // Positions run 1, 3, 5 and so on as in the GDT path; a position equal to
                        // the size appends, and one past it leaves that ad out of the list.
                        if (position<=mData.size()) {
                            mData.add(position,ad);
                        }
                        // Each ad gets a listener that only logs clicks, shows and render results,
                        // and it is set before render is called; render runs for every ad in the
                        // batch, including any left out of the list.
                        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() { //设置native模板广告的交互监听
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
                            public void onRenderSuccess (View view, float width, float height) {
                                LogUtil.i("渲染成功");
                            }

                        });
                        //调用render方法进行渲染
                        ad.render();
                    }
                    // Rebuilds the banner once after the whole batch.
                    setBanner();
                }else {
                    LogUtil.e("onNativeExpressAdLoad: ad is empty!");
                }
            }
        });
    }
}
