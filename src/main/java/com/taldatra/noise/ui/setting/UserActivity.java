/*
 * Shows the user agreement as HTML text, first taken from the local asset user_content.txt. It
 * then asks the server for the agreement record keyed by the package name. When the record's user
 * field is "1", the server's usercontext replaces the text. Any other value shows the WebView and
 * loads userlink instead. In both branches, "xxxx" is replaced with the app name.
 */
package com.taldatra.noise.ui.setting;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talraro.normal.request.RetrofitUtil;
import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.ScreenUtil;
import com.talraro.normal.util.StringUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.BaseActivity;
import com.taldatra.noise.base.ResultEntity;
import com.taldatra.noise.databinding.UserActivityBinding;
import com.taldatra.noise.util.PackageUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户协议页面
 */

public class UserActivity extends BaseActivity {

    /**
     * Assigned in getLayoutRes, and every other method here reads it.
     */
    UserActivityBinding binding;

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        // The asset text set in initHeaderView is what stays on screen if this request fails or
        // returns nothing usable.
        Call<ResponseBody> call = RetrofitUtil.getUserRequest().getXieyi(PackageUtil.getPackageName(this));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-2xx response has a null body, and the resulting NullPointerException
                    // is caught below, like a null user field at the equals check.
                    String result = response.body().string();
                    LogUtil.e(result);
                    ResultEntity resultEntity = parseResult(result);
                    if (resultEntity == null) {
                        return;
                    }
                    if (resultEntity.isSuccess()) {
                        Type type = new TypeToken<XieyiEntity>() {
                        }.getType();
                        XieyiEntity data = (XieyiEntity) parseData(result, type);
                        if (data == null) {
                            return;
                        }
                        // For example, a user of "1" shows usercontext as local HTML, while "0" or
                        // any other non-null value loads userlink in the WebView.
                        if (data.getUser().equals("1")) {
                            //自己设置
                            binding.tvContent.setText(Html.fromHtml(data.getUsercontext().replace("xxxx", getResources().getString(R.string.app_name))));
                        } else {
                            binding.webView.setVisibility(View.VISIBLE);
                            // In the link, the app name passes through StringUtil.encode before it
                            // replaces "xxxx", unlike in the text branch.
                            binding.webView.loadUrl(data.getUserlink().replace("xxxx", StringUtil.encode(getResources().getString(R.string.app_name))));//三方网站
                        }
                    } else {
                        resultEntity.getError();
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable th) {
                // Only a transport failure shows this toast, while parse errors and non-success
                // results stay silent.
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    @Override
    protected void setData() {

    }

    @Override
    protected View getLayoutRes() {
        binding = UserActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // The top margin equals the status bar height, so the title bar starts just below the
        // status bar.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("用户协议");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> {
            finish();
        });
        binding.tvContent.setText(Html.fromHtml(StringUtil.initAssets(this, "user_content.txt").replace("xxxx", getResources().getString(R.string.app_name))));

    }

    @Override
    protected void onViewClicked() {

    }

}
