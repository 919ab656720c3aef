/*
 * Loads the payment page for the plan in the launching intent into a web view. The page is an
 * Alipay or WeChat pay URL built from the plan's gid, the user's uid and the channel.
 * initHeaderView sets up the toolbar and then either sends the user to LoginActivity when no uid
 * is stored or calls pay(). getUid resolves a uid from the device id and then calls pay().
 * onResume skips its first call, and on each later return to this screen it shows PayResultPop so
 * the user can report how the payment went.
 */
package com.taldatra.noise.ui.ad.pay;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talraro.normal.entity.UserInfoEntity;
import com.talraro.normal.entity.VipGroupEntity;
import com.talraro.normal.request.RetrofitUtil;
import com.talraro.normal.util.GsonUtil;
import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.MobileInfoUtil;
import com.talraro.normal.util.ScreenUtil;
import com.talraro.normal.util.TokenUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.BaseActivity;
import com.taldatra.noise.databinding.PayActivityBinding;
import com.taldatra.noise.ui.user.LoginActivity;
import com.taldatra.noise.util.PackageUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayActivity extends BaseActivity {

    PayActivityBinding binding;

    private String uid;
    private String deviceId;
    /**
     * Stays true until the first onResume, which belongs to the screen's first appearance, so the
     * result popup only appears after the user has left and come back.
     */
    private boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows creation and is ignored. Any later resume means the user
        // returned, for example from the payment page's app or browser, and a new PayResultPop is
        // created each time.
        if (isFirst) {
            isFirst = false;
            return;
        }

        PayResultPop popWindow = new PayResultPop(this);
        popWindow.showPopupWindow();
    }

    @Override
    protected View getLayoutRes() {
        binding = PayActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // Adds a top margin equal to the status bar height so the title bar starts below the
        // status bar.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("支付订单");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(view -> finish());

        uid = TokenUtil.getUid();
        deviceId = MobileInfoUtil.getDeviceId();
        // With no stored uid the user is sent to log in, and this activity finishes so it is not
        // resumed behind the login screen.
        if (isEmpty(uid)) {
            startActivity(LoginActivity.class);
            finish();
        } else {
            if (isEmpty(uid)) {
                getUid();
            } else {
                pay();
            }
        }

    }

    /**
     * 通过deviceId获取uid
     */
    private void getUid() {
        // Requests user info by package name and device id. Status 0 stores the returned uid and
        // starts the payment; any other status shows the server's message. A missing body or bad
        // JSON is only printed, with no toast.
        RetrofitUtil.getUserRequest().getUserInfoByDeviceId("info", PackageUtil.getPackageName(this), deviceId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String string = response.body().string();
                    LogUtil.e(string);
                    Type type = new TypeToken<UserInfoEntity>() {
                    }.getType();
                    UserInfoEntity data = GsonUtil.getInstance().fromJson(string, type);
                    if (data.getStatus() == 0) {
                        uid = data.getUid();
                        pay();
                    } else {
                        showShortToast(data.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    private void pay() {
        // The "data" extra is put by PayModeActivity. When it is absent the method returns and
        // nothing is loaded.
        VipGroupEntity.VipBean mData = (VipGroupEntity.VipBean) getIntent().getSerializableExtra("data");
        if (mData==null)return;
        // 0, which is also the default when the extra is missing, selects Alipay; any other value
        // selects WeChat. PayModeActivity only sends 0 or 1.
        int payType = getIntent().getIntExtra("type", 0);
        if (payType == 0) {
            // qudao carries the channel from PackageUtil. The uid is whatever was resolved in
            // initHeaderView or getUid.
            String url = "https://pay.shopserver.example/api/app/user/group/pay/alipay/wappay/?gid=" + mData.getGid() + "&uid=" + uid + "&qudao=" + PackageUtil.getChannel(this);
            LogUtil.e(url);
            binding.webView.loadUrl(RetrofitUtil.toServer(url));
        } else {
            String url = "https://pay.shopserver.example/api/app/user/group/pay/weixin/pay/?gid=" + mData.getGid() + "&uid=" + uid + "&qudao=" + PackageUtil.getChannel(this);
            LogUtil.e(url);
            binding.webView.loadUrl(RetrofitUtil.toServer(url));
        }


    }

    /**
     * These BaseActivity hooks have no work here; all setup happens in initHeaderView.
     */
    @Override
    protected void setData() {

    }

    @Override
    protected void onViewClicked() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }
}
