/*
 * Inserts native express ads from one of two ad SDKs into the list that backs a RecyclerView, at
 * fixed intervals. The constructor works out how many ads to request from the item count, then
 * starts a switch lookup. When the switch allows ads, initAD stores the primary and secondary ids
 * from the returned entity and loads from the primary source only: GDT through getGDT, or CSJ
 * through getCSJ. The load callbacks splice ad objects into the same list object the caller passed
 * in and notify the RecyclerView's adapter when one is attached; GDT ads are also removed from
 * that list when closed.
 */
package com.talraro.ad;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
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

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class InfoListAD {

    /**
     * Ids for both sources start empty and are filled by initAD; getGDT and getCSJ each return
     * without loading while either id of their own source is still empty.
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
    private RecyclerView recyclerView;
    private int gdtCount;
    private int csjCount;

    public InfoListAD(Activity activity, String adID, int listItemCount, List<Object> data, RecyclerView recyclerView) {
        this.activity = activity;
        this.adID = adID;
        // Keeps a reference to the caller's list rather than a copy, so every ad inserted later
        // lands in the caller's data.
        mData = data;
        // Used when ads arrive to find how many entries mData holds beyond this count, which
        // shifts where ads go.
        this.listItemCount = listItemCount;//数据的数量
        this.recyclerView = recyclerView;
        // Requests one ad per six items (ITEMS_PER_AD - 1): 20 items give 20 / 6 = 3 ads, and 5
        // items give 0, which is raised to 1 below so any non-empty list asks for at least one ad;
        // an empty list asks for none.
        int adCount = listItemCount / (ITEMS_PER_AD - 1);
        if (adCount == 0 && listItemCount >0){
            adCount = 1;
        }
        // GDT requests are capped at 10 and CSJ requests at 3, so 70 items (70 / 6 = 11 ads)
        // request 10 from GDT and 3 from CSJ.
        gdtCount = Math.min(adCount, 10);
        csjCount = Math.min(adCount, 3);
        // Loading starts as soon as the object is built, so the list passed in should already hold
        // its listItemCount items when the constructor runs.
        loadAD();
    }

    private void loadAD() {
        // Ads are set up only when the switch says to show them. Otherwise adEntity stays null and
        // nothing loads.
        new AdSwitchUtil(activity.getApplicationContext(), adID,true, ((adEntity, isShow) -> {
            if (isShow){
                this.adEntity = adEntity;
                initAD();
            }
        }));
    }
//====================================广点通
    private HashMap<NativeExpressADView, Integer> mAdViewPositionMap = new HashMap<NativeExpressADView, Integer>();
    /**
     * 设置广告插入的位置，这里设置为第6个的位置出现，之后每7个item项出现一次
     */
    // The position of the first native ad.
    private static int FIRST_AD_POSITION = 6;
    // The number of items in the list before the next native ad should be inserted.
    // This indicates that a native ad should be shown once every 7 items.
    private static int ITEMS_PER_AD = 7;

    /**
     * 自定义渲染相关
     */
    private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
            // Each video callback logs the event with getVideoInfo's state, duration and position;
            // that helper returns null when the ad has no video player, and the concatenation then
            // prints null.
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
     * Reads which source is primary from the entity's zt. The entity's own appid and gid go to
     * that source, and getOther's ids go to the other source. Only the primary source is then
     * loaded, and a zt that matches neither constant loads nothing. A null entity, meaning the
     * switch has not allowed ads, returns at once.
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
        // Nothing is inserted here; the listener runs later when the SDK answers, and only
        // onADLoaded changes mData.
        NativeExpressAD mAdManager = new NativeExpressAD(activity, adSize, posIdGDT, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                LogUtil.i("onADLoaded: " + list.size());
                if (list.size() > 0){
                    // Called with the entity's oid and the GDT constant once per non-empty batch,
                    // before any insert.
                    ADUtil.update(adEntity.getOid(), ADUtil.GDT);
                }
                // Counts entries already in mData beyond listItemCount and clamps the count at 0
                // below; it is read once, so positions in the loop are not recomputed as the list
                // grows.
                int size = mData.size()-listItemCount;
                for (int i = 0; i < list.size(); i++) {
                    NativeExpressADView ad = list.get(i);
                    if (size < 0){
                        size = 0;
                    }
                    // With an offset of 0, ads land at 6, 13, 20 and so on; each earlier insert
                    // has already grown the list, so six content items sit between ads. For 20
                    // items and 3 ads the list grows 20, 21, 22, 23 and every position fits.
                    final int position = size+FIRST_AD_POSITION + ITEMS_PER_AD * i;
                    // A position past the end is skipped, while a position equal to the size
                    // appends: with 12 items the second ad's index 13 equals the grown size of 13,
                    // so that ad goes at the end.
                    if (position>mData.size()){
                        continue;
                    }
                    GDTLogger.i("ad load[" + i + "]: " + getAdInfo(ad));
                    // Only ads whose pattern type is 2 get the media listener, the same test
                    // getAdInfo uses before adding video details.
                    if (ad.getBoundData().getAdPatternType() == 2) {
                        ad.setMediaListener(mediaListener);
                    }
                    // The index is recorded at insertion time; onADClosed looks the ad up again,
                    // since closing an earlier ad moves it.
                    mAdViewPositionMap.put(ad, position); // 把每一个广告的位置存起来
                    mData.add(position, ad);
                    LogUtil.i(i + ": eCPM = " + ad.getBoundData().getECPM() + " , eCPMLevel = " + ad.getBoundData().getECPMLevel());
                    // When an adapter is attached it is fully refreshed after every single insert,
                    // not once per batch.
                    if (recyclerView.getAdapter()!=null){
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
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
                LogUtil.i("onADClosed: " + nativeExpressADView.toString());
                if (recyclerView.getAdapter()!=null){
                    // The close handler removes this view at its index now, as earlier closes may
                    // have moved it, and notifies that single removal. It runs only when an
                    // adapter is attached.
                    int index = mData.indexOf(nativeExpressADView);
                    mData.remove(index);
                    recyclerView.getAdapter().notifyItemRemoved(index);
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                LogUtil.i("onADLeftApplication: " + nativeExpressADView.toString());
            }

            @Override
            public void onNoAD(AdError adError) {
                // A failed or empty load only logs, leaving the list unchanged.
                LogUtil.e(String.format(Locale.getDefault(),"onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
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
        // Limits video ads to 60 seconds and requests gdtCount ads. The request is made even when
        // the count is 0.
        mAdManager.setMaxVideoDuration(60);
        mAdManager.loadAD(gdtCount);
    }
    /**
     * 把广告的基本信息拼装成字符串，用于显示
     *
     * @param ad 广告对象
     * @return 广告基本信息
     */
    private String getAdInfo(NativeExpressADView ad) {
        // Builds a one-line log description and returns null when the ad has no bound data, which
        // log concatenation prints as null.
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
        // Joins state, duration and position into one string; a null player gives null.
        if (video != null) {
            return "state:" + video.getVideoState() + ","
                    + "duration:" + video.getDuration() + ","
                    + "position:" + video.getCurrentPosition();
        }
        return null;
    }
//==================================================穿山甲
    private void getCSJ(){
        // As in getGDT, loading needs both CSJ ids to be non-empty.
        if (StringUtil.isEmpty(appIdCSJ)||StringUtil.isEmpty(posIdCSJ)){
            return;
        }
        // A new ad-native instance, bound to the activity, is created from the holder on each
        // call.
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
        // Requests csjCount ads in preload mode, which is 0 to 3 as computed in the constructor.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posIdCSJ) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(csjCount) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(900f, 0) //期望模板广告view的size,单位dp
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        //使用自定义模板渲染需要设置setExpressViewAcceptedSize
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.e(String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", code, msg));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && !ads.isEmpty()) {
                    // Called once per non-empty batch with the CSJ constant; a null or empty batch
                    // only logs.
                    ADUtil.update(adEntity.getOid(), ADUtil.CSJ);
                    int size = ads.size();
                    // Same offset as the GDT path: entries beyond listItemCount, clamped at 0 and
                    // read once.
                    int mSize = mData.size()-listItemCount;
                    for (int i=0;i<size;i++){
                        final TTNativeExpressAd ad = ads.get(i);
                        if (mSize < 0){
                            mSize = 0;
                        }
                        final int position = mSize+FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        // Unlike the GDT path, a position equal to or beyond the size appends the
                        // ad at the end instead of dropping it, so every loaded CSJ ad lands in
                        // the list.
                        if (position<mData.size()) {
                            mData.add(position,ad);
                        }else {
                            mData.add(ad);
                        }
                    }
                    // The adapter, if attached, is refreshed once after the whole batch rather
                    // than after each insert.
                    if (recyclerView.getAdapter()!=null){
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }else {
                    LogUtil.e("onNativeExpressAdLoad: ad is empty!");
                }
            }
        });
    }
}
