/*
 * Static sign-in helpers: isLogin reports whether a uid is stored and opens the login screen when
 * none is, and loginByWeiXin sends a WeChat authorization request through the API object that
 * MyApp holds.
 */
package com.taldatra.noise.util;

import android.content.Context;
import android.content.Intent;

import com.talraro.normal.util.StringUtil;
import com.talraro.normal.util.TokenUtil;
import com.taldatra.noise.base.MyApp;
import com.taldatra.noise.ui.user.LoginActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class LoginUtil {

    public static boolean isLogin(Context context) {
        if (StringUtil.isEmpty(TokenUtil.getUid())) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        }
        return true;
    }

    public static void loginByWeiXin() {
        if (!MyApp.getWXApi().isWXAppInstalled()) {
            ToastUtil.showShortToast("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value travels with the request and comes back in the response, where it can be
        // matched.
        req.state = "llinfo_wx_login";
        MyApp.getWXApi().sendReq(req);
    }

}
