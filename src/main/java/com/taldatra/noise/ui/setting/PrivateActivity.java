/*
 * Shows the privacy policy in two stages. initHeaderView at once renders the local
 * private_content.txt asset as HTML, and then loadData asks the server for this package's
 * settings, which may replace that text. When getYinsi is "1", the server's HTML text overwrites
 * the local text; otherwise the web view is made visible and loads getYinsilink. In every branch
 * each xxxx is replaced by the app name.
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
import com.taldatra.noise.databinding.PrivateActivityBinding;
import com.taldatra.noise.util.PackageUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivateActivity extends BaseActivity {

    PrivateActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = PrivateActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("隐私政策");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> {
            finish();
        });
        // This text is rendered before any request so the screen has content even if loadData
        // fails. The replace runs before fromHtml, so the app name is parsed as HTML along with
        // the rest.
        binding.tvContent.setText(Html.fromHtml(StringUtil.initAssets(this,"private_content.txt").replace("xxxx",getResources().getString(R.string.app_name))));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void loadData() {
        RetrofitUtil.getUserRequest().getXieyi(PackageUtil.getPackageName(this)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String json = response.body().string();
                    LogUtil.e(json);
                    ResultEntity parseResult = parseResult(json);
                    // A null parse result, or a null entity below, ends the callback silently and
                    // leaves the local asset text on screen.
                    if (parseResult == null) {
                        return;
                    }
                    if (parseResult.isSuccess()) {
                        // The anonymous TypeToken subclass captures XieyiEntity as the target type
                        // for parseData.
                        Type type = new TypeToken<XieyiEntity>() {
                        }.getType();
                        XieyiEntity xieyiEntity = (XieyiEntity) parseData(json,type);
                        if (xieyiEntity==null){
                            return;
                        }
                        // A null getYinsi throws here and is caught below, which again keeps the
                        // local text.
                        if (xieyiEntity.getYinsi().equals("1")) {
                            binding.tvContent.setText(Html.fromHtml(xieyiEntity.getYinsicontext().replace("xxxx",getResources().getString(R.string.app_name))));
                        } else {
                            binding.webView.setVisibility(View.VISIBLE);
                            // Unlike the HTML branch, the app name is passed through
                            // StringUtil.encode before substitution, since here it goes into a
                            // link.
                            binding.webView.loadUrl(xieyiEntity.getYinsilink().replace("xxxx", StringUtil.encode(getResources().getString(R.string.app_name))));
                        }
                    } else {
                        parseResult.getError();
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

    @Override
    protected void onViewClicked() {

    }
}
