/*
 * Static ad helpers: network and splash/download constants, app metadata set once by init, an
 * async show report, and a channel gate. isShowAD allows ads for a null list, blocks VIP users
 * when asked to, maps known store channels to a class id that needs a matching entry with checked
 * 0, and allows any other channel. AdSwitchUtil and TTAdManagerHolder read the static metadata, so
 * init must run before them.
 */
package com.talraro.normal.ad;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.talraro.normal.entity.ADEntity;
import com.talraro.normal.request.RetrofitUtil;
import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.MainUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ADUtil {

    //profession
    public static final int GDT = 1;//广点通
    /**
     * These codes match the zt values VideoAD compares against and the type sent by update.
     */
    public static final int CSJ = 2;//穿山甲

    //button_type
    public static final int SPLASH_BUTTON_TYPE_FULL_SCREEN = 1;//全屏开屏
    public static final int SPLASH_BUTTON_TYPE_DOWNLOAD_BAR = 2;//下载条开屏

    //download_type
    public static final int DOWNLOAD_TYPE_NO_POPUP =  0;
    public static final int DOWNLOAD_TYPE_POPUP= 1;

    public static String appChannel;// 获取渠道

    /**
     * Sent with every AdSwitchUtil request; stays 0 until init runs, and the string fields stay
     * null.
     */
    public static int appVersion = 0;//获取版本号

    public static String appBao;// 获取包名

    public static String appName;// 获取应用名

    public static void init(Context context, String channel, int version, String bao, String name) {
        appChannel = channel;
        appVersion = version;
        appBao = bao;
        appName = name;
    }

    /**
     * Called by VideoAD when an ad is shown; id is the entity's oid. The reply is only logged, and
     * network failures are ignored.
     */
    public static void update(int id, int type) {
        Call<ResponseBody> call = RetrofitUtil.getADRequest("https://api.example/").update(id, type);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit gives a null body for unsuccessful responses; the resulting
                    // NullPointerException is caught and printed.
                    String json = response.body().string();

                    LogUtil.e(json);
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }


    /**
     * Defaults isVipClose to true, so VIP users never see ads through this overload.
     */
    public static boolean isShowAD(String channel, List<ADEntity.QudaoBean> ads) {
        return isShowAD(true, channel, ads);
    }

    public static boolean isShowAD(boolean isVipClose, String channel, List<ADEntity.QudaoBean> ads) {
        // Checked before the VIP flag, so a null list allows ads even for VIP users.
        if (ads == null) return true;

        // Reads the stored "is_vip" boolean through MainUtil; only consulted when isVipClose is
        // true.
        if (isVipClose && MainUtil.getInstance().getBoolean("is_vip")) return false;

        // channel must be non-null here or a NullPointerException is thrown; underscores are
        // removed, so "hua_wei" matches "huawei".
        channel = channel.replace("_", "");

        // Example: "hua_wei" becomes "huawei", so only entries with classid "5002" count; with
        // [{classid "5002", checked 1}] the result is false, and checked 0 makes it true.
        if (channel.equals("huawei")) {
            for (ADEntity.QudaoBean ad : ads) {
                // A null classid throws NullPointerException here; AdSwitchUtil catches it and
                // treats it as no-show.
                if (ad.getClassid().equals("5002") && ad.getChecked() == 0) {
                    return true;
                }
            }
            return false;
        } else if (channel.equals("oppo")) {
            for (ADEntity.QudaoBean ad : ads) {
                if (ad.getClassid().equals("5003") && ad.getChecked() == 0) {
                    return true;
                }
            }
            return false;
        } else if (channel.equals("vivo")) {
            for (ADEntity.QudaoBean ad : ads) {
                if (ad.getClassid().equals("5004") && ad.getChecked() == 0) {
                    return true;
                }
            }
            return false;
        } else if (channel.equals("xiaomi")) {
            for (ADEntity.QudaoBean ad : ads) {
                if (ad.getClassid().equals("5005") && ad.getChecked() == 0) {
                    return true;
                }
            }
            return false;
        } else if (channel.equals("qq")) {
            for (ADEntity.QudaoBean ad : ads) {
                if (ad.getClassid().equals("5006") && ad.getChecked() == 0) {
                    return true;
                }
            }
            return false;
        } else if (channel.equals("meizu")) {
            for (ADEntity.QudaoBean ad : ads) {
                if (ad.getClassid().equals("5007") && ad.getChecked() == 0) {
                    return true;
                }
            }
            return false;
        } else if (channel.equals("ali")) {
            for (ADEntity.QudaoBean ad : ads) {
                if (ad.getClassid().equals("5008") && ad.getChecked() == 0) {
                    return true;
                }
            }
            return false;
        } else if (channel.equals("three")) {
            for (ADEntity.QudaoBean ad : ads) {
                if (ad.getClassid().equals("5009") && ad.getChecked() == 0) {
                    return true;
                }
            }
            return false;
        } else if (channel.equals("baidu")) {
            for (ADEntity.QudaoBean ad : ads) {
                if (ad.getClassid().equals("5010") && ad.getChecked() == 0) {
                    return true;
                }
            }
            return false;
        }

        // Channels matching no branch, including an empty string, always allow ads.
        return true;
    }
}
