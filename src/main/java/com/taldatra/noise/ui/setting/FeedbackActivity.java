/*
 * Feedback screen where the submit button stays disabled until the message has more than five
 * characters. A click posts the message, the contact field, and this app's package name, version
 * name and channel to the feedback endpoint while a progress dialog is shown. A success result
 * clears the message, thanks the user and stores the value of getCurrentTime_ymd under the
 * last_show_ad_time key; failures only show a toast.
 */
package com.taldatra.noise.ui.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.talraro.normal.request.RetrofitUtil;
import com.talraro.normal.util.DateTimeUtil;
import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.MainUtil;
import com.talraro.normal.util.ScreenUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.BaseActivity;
import com.taldatra.noise.base.ResultEntity;
import com.taldatra.noise.databinding.FeedbackActivityBinding;
import com.taldatra.noise.util.PackageUtil;
import com.taldatra.noise.widget.dialog.MyProgressDialog;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends BaseActivity {

    FeedbackActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = FeedbackActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("意见反馈");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());

        // The button is disabled up front because the watcher below only reacts to later edits.
        binding.tvFeedback.setEnabled(false);

        binding.etMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The test is strictly greater than five: five characters keep the button off and
                // six turn it on. Clearing the field after a successful submit drops the length to
                // 0 and disables the button again.
                if (s.length() > 5) {
                    binding.tvFeedback.setEnabled(true);
                } else {
                    binding.tvFeedback.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClicked() {
        binding.tvFeedback.setOnClickListener(v -> {
            String content = binding.etMsg.getText().toString();
            // Stops before any dialog or request when the message is empty.
            if (isEmpty(content)) {
                showShortToast("请输入反馈意见");
                return;
            }
            String tel = binding.etTel.getText().toString();
            MyProgressDialog dialog = new MyProgressDialog(this, getResources().getString(R.string.hold_on));
            dialog.show();
            // The first argument is always sent as an empty string. tel is not checked, so it may
            // also be empty.
            RetrofitUtil.getUserRequest().feedback("", tel, content, PackageUtil.getPackageName(this), PackageUtil.getVersionName(this), PackageUtil.getChannel(this)).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Both callbacks dismiss the progress dialog first, so it closes whatever the
                    // outcome.
                    dialog.dismiss();
                    try {
                        String json = response.body().string();
                        LogUtil.e(json);
                        ResultEntity result = parseResult(json);
                        // A null result returns without a toast, so the user sees only the dialog
                        // closing.
                        if (result == null) {
                            return;
                        }
                        if (result.isSuccess()) {
                            binding.etMsg.setText("");
                            showShortToast("提交成功，感谢您的宝贵意见！");
                            // Stores the value from getCurrentTime_ymd under the last_show_ad_time
                            // key through MainUtil's store.
                            MainUtil.getInstance().putString("last_show_ad_time", DateTimeUtil.getCurrentTime_ymd());
                        } else {
                            showShortToast(result.getError());
                        }
                    } catch (IOException | NullPointerException | JsonSyntaxException e) {
                        e.printStackTrace();
                        showShortToast(R.string.data_fail);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    dialog.dismiss();
                    showShortToast(R.string.load_result_fail);
                }
            });
        });
    }
}
