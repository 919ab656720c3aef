/*
 * Application class that sets up app-wide libraries in two stages. The static block fixes the
 * default pull-to-refresh header and footer. onCreate does light setup: the singleton reference,
 * multidex, MainUtil storage, and the Umeng pre-init. initUmeng does the rest: AMap privacy flags,
 * the WeChat API and its re-register receiver, the downloader, the greenDAO database, Umeng, and
 * the ad SDK. Until initUmeng runs, getWXApi, getDaoSession and getDb return null.
 */
package com.taldatra.noise.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;

import androidx.multidex.MultiDex;

import com.amap.api.location.AMapLocationClient;
import com.talraro.ad.AdSdk;
import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.MainUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.db.DaoMaster;
import com.taldatra.noise.db.DaoSession;
import com.taldatra.noise.util.PackageUtil;
import com.taldatra.noise.widget.header_footer.ClassicsRefreshFooter;
import com.taldatra.noise.widget.header_footer.ClassicsRefreshHeader;
import com.liulishuo.filedownloader.FileDownloader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MyApp extends SuperApplication {
    static {
        // 应用上下拉刷新样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                (context, layout) -> {
                    // Sets the header's primary and accent colours from resources.
                    layout.setPrimaryColorsId(R.color.background_grey, R.color.grey6);
                    ClassicsRefreshHeader header = new ClassicsRefreshHeader(context);
                    header.setProgressResource(R.mipmap.ic_loading);
                    header.setDrawableProgressSize(20);
                    header.setTitleTextSize(13);
                    header.setTextSizeTime(11);

                    return header;
                }
        );

        SmartRefreshLayout.setDefaultRefreshFooterCreator(
                (context, layout) -> {
                    ClassicsRefreshFooter footer = new ClassicsRefreshFooter(context);
                    footer.setTextSizeTitle(13);
                    return footer;
                }
        );
    }

    /**
     * Static so getWXApi can be called without an instance. It stays null until initUmeng runs.
     */
    private static IWXAPI mApi;
    /**
     * Set in onCreate. It is null if read before the app is created.
     */
    private static MyApp instances;
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    @Override
    protected void onAppExit() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the SDK setup below, so code run by that setup can already reach the
        // app.
        instances = this;

        LogUtil.setDebug(true);
        //分包支持
        MultiDex.install(this);
        MainUtil.getInstance().init(this);

        // Stores the package name under the key "bao". This needs the MainUtil init on the line
        // above.
        MainUtil.getInstance().putString("bao", PackageUtil.getPackageName(this));
        // Only pre-initialises Umeng here. The full init comes later in initUmeng.
        UMConfigure.preInit(this, PackageUtil.getUmengKey(this), PackageUtil.getChannel(this));
    }

    public static IWXAPI getWXApi() {
        return mApi;
    }

    /**
     * Calling this twice registers a second receiver and opens the database again.
     */
    public void initUmeng() {
        //同意
        AMapLocationClient.updatePrivacyShow(this, true, true);

        // Both privacy calls come before anything else, so AMap location clients created later may
        // run.
        AMapLocationClient.updatePrivacyAgree(this, true);

        // mApi is assigned before the receiver is registered, so onReceive never sees it null.
        mApi = WXAPIFactory.createWXAPI(this, "", true);
        //将该app注册到微信
        registerReceiver(new BroadcastReceiver() {

            // Registers the app with WeChat again each time the refresh broadcast arrives.
            @Override
            public void onReceive(Context context, Intent intent) {
                //将该app注册到微信
                mApi.registerApp("");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        FileDownloader.setupOnApplicationOnCreate(this);

        setDatabase();
        //日志关掉
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, PackageUtil.getChannel(this));

        // MANUAL mode records only the pages whose start and end the code reports itself.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        AdSdk.init(this, PackageUtil.getChannel(this), PackageUtil.getVersionCode(this), PackageUtil.getPackageName(this), PackageUtil.getAppName(this));
    }

    /**
     * Opens the "hzpg_noise" database. getWritableDatabase creates or upgrades it on first use.
     * greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises, so
     * stored rows are lost on upgrade.
     */
    private void setDatabase() {
        // 通过DaoMaster 的内部类 OpenHelper 和开发者传入的上下文环境，构建一个 SQL 语句操作帮助的对象
        mHelper = new DaoMaster.DevOpenHelper(this, "hzpg_noise", null);
        // 获取可写的数据库并返回
        db = mHelper.getWritableDatabase();
        // 创建数据库的管理者
        mDaoMaster = new DaoMaster(db);
        // 创建数据库的会话
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /**
     * Returns null before onCreate has run.
     */
    public static MyApp getInstances() {
        return instances;
    }
}
