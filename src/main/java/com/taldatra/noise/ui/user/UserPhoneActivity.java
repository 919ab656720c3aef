/*
 * Edits the phone number of a profile passed in under the "data" extra. The field is prefilled
 * from that entity. The done button checks the number and sends a full update that keeps the
 * entity's sex, picture and name. The screen closes when the server accepts the change and stays
 * open with a toast otherwise. Without the extra, done does nothing.
 */
package com.taldatra.noise.ui.user;

import android.os.Bundle;
import android.view.View;

import com.talraro.normal.entity.UserInfoEntity;
import com.talraro.normal.request.RetrofitUtil;
import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.ScreenUtil;
import com.talraro.normal.util.StringUtil;
import com.talraro.normal.util.TokenUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.BaseActivity;
import com.taldatra.noise.base.ResultEntity;
import com.taldatra.noise.databinding.UserPhoneActivityBinding;
import com.taldatra.noise.util.PackageUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置手机号
 *
 */
public class UserPhoneActivity extends BaseActivity {
    UserPhoneActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = UserPhoneActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        // The Serializable extra; null when the starting screen passed no profile, which leaves
        // the field empty.
        mData = (UserInfoEntity) getIntent().getSerializableExtra("data");

        if (mData != null) {
            binding.etPhone.setText(mData.getTel());
        }
        binding.includeToolbar.titleBar.setTitleText("设置手机号");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
        binding.includeToolbar.titleBar.isShowRightTextView(true);
        binding.includeToolbar.titleBar.setRightText("完成");
        binding.includeToolbar.titleBar.setOnRightClickListener(v -> {
            if (mData == null) {
                return;
            }
            String phone = binding.etPhone.getText().toString();
            // StringUtil.isPhoneNumberValid decides the format; a number it rejects gets a prompt
            // and no request is sent.
            if (!StringUtil.isPhoneNumberValid(phone)) {
                showShortToast("请输入手机号");
                return;
            }
            updateUserInfo(mData.getSex(), mData.getUserpic(), mData.getName(), phone);
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    private UserInfoEntity mData;

    @Override
    protected void setData() {

    }

    /**
     * Only tel differs from the entity's stored values, so the server receives every other field
     * unchanged. Success closes the screen; a refusal shows the error parsed by parseResult.
     */
    private void updateUserInfo(int sex, String userPic, String name, String tel) {
        if (mData == null) {
            return;
        }
        RetrofitUtil.getUserRequest().updateUserInfo("update", PackageUtil.getPackageName(this), TokenUtil.getUid(), sex, userPic, name, tel).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String result = response.body().string();
                    LogUtil.e(result);

                    ResultEntity entity = parseResult(result);
                    if (entity.isSuccess()) {
                        showShortToast("修改成功");
                        finish();
                    } else {
                        showShortToast(entity.getError());
                    }
                } catch (IOException | NullPointerException | com.google.gson.JsonSyntaxException e) {
                    // Incorrect JSON object structure.
                    e.printStackTrace();
                    showShortToast(R.string.data_fail);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    @Override
    public void onViewClicked() {
        binding.imgClear.setOnClickListener(v -> {
            // Only empties the field; the number is checked and sent only when done is pressed.
            binding.etPhone.setText("");
        });
    }
}
