/*
 * Guards one-time start-up of the TTAdSdk ad library and hands out its ad manager afterwards. init
 * forwards to doInit, which builds a fixed config through buildConfig, starts the SDK and sets the
 * shared static sInit flag; get throws until that flag is set, so init has to run first. The SDK's
 * success and failure callbacks only log.
 */
package com.talraro.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talraro.normal.ad.ADUtil;
import com.talraro.normal.util.LogUtil;

public class TTAdManagerHolder {

    /**
     * Process-wide flag, set once the config has been handed to TTAdSdk.init and never reset.
     */
    private static boolean sInit;

    /**
     * Throws RuntimeException when init has not run yet; VideoAD.getCSJ calls this, so a CSJ load
     * before init fails here.
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, String appId) {
        doInit(context,appId);
    }

    // 初始化穿山甲广告，只在首次调用时生效
    private static void doInit(Context context, String appId) {
        try {
            if (!sInit) {
                TTAdSdk.init(context, buildConfig(context,appId), new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        LogUtil.i("success: " + TTAdSdk.isInitSuccess());
                    }

                    @Override
                    public void fail(int code, String msg) {
                        LogUtil.i("fail:  code = " + code + " msg = " + msg);
                    }
                });
                // Set as soon as TTAdSdk.init returns, before its callback reports success or
                // failure, so a true flag does not mean start-up succeeded.
                sInit = true;
            }
        } catch (ClassNotFoundException e) {
            // buildConfig runs before the flag is set, so if it throws, sInit stays false and a
            // later init call tries again.
            e.printStackTrace();
        }
    }

    /**
     * Every value is fixed except appId and the app name, which is read at call time from
     * ADUtil.appName as set by ADUtil.init.
     */
    private static TTAdConfig buildConfig(Context context,String appId) throws ClassNotFoundException {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(ADUtil.appName)
                .titleBarTheme(1) //落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .directDownloadNetworkType(4, 3, 5, 6) //允许直接下载的网络状态集合
                .supportMultiProcess(false) //是否支持多进程
                .asyncInit(true)
                .build();
    }

}
