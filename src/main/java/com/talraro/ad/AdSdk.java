/*
 * Initializes the CSJ and GDT SDKs with a fixed app id, logs the channel and CSJ SDK version, then
 * passes the channel and app details to ADUtil.
 */
package com.talraro.ad;

import android.content.Context;

import com.talraro.normal.ad.ADUtil;
import com.talraro.normal.util.LogUtil;
import com.qq.e.comm.managers.GDTAdSdk;

public class AdSdk {

    public static void init(Context context, String channelCode, int version, String bao, String name){
        TTAdManagerHolder.init(context, "111111");
        GDTAdSdk.init(context, "111111");
        LogUtil.e("渠道号："+channelCode+"，穿山甲版本号："+TTAdManagerHolder.get().getSDKVersion());

        ADUtil.init(context, channelCode, version, bao, name);
    }

}
