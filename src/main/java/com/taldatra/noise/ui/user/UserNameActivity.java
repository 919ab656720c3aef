/*
 * Edits the nickname of a profile passed in under the "data" extra. initHeaderView reads that
 * entity, prefills the field, wires the title bar and opens the keyboard. The done button sends a
 * full update with the new name and the entity's current sex, picture and phone, and closes the
 * screen once the server accepts it. Without the extra, done does nothing.
 */
package com.taldatra.noise.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talraro.normal.entity.UserInfoEntity;
import com.talraro.normal.request.RetrofitUtil;
import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.ScreenUtil;
import com.talraro.normal.util.TokenUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.BaseActivity;
import com.taldatra.noise.base.ResultEntity;
import com.taldatra.noise.databinding.UserNameActivityBinding;
import com.taldatra.noise.util.PackageUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置昵称
 *
 */
public class UserNameActivity extends BaseActivity {
    UserNameActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = UserNameActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        // The Serializable extra from UserInfoActivity; null when the starting screen had no
        // loaded profile.
        mData = (UserInfoEntity) getIntent().getSerializableExtra("data");
        if (mData != null) {
            binding.etNickname.setText(mData.getName());
        }
        binding.includeToolbar.titleBar.setTitleText("设置昵称");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
        binding.includeToolbar.titleBar.isShowRightTextView(true);
        binding.includeToolbar.titleBar.setRightText("完成");
        binding.includeToolbar.titleBar.setOnRightClickListener(v -> {
            if (mData == null) {
                return;
            }
            String name = binding.etNickname.getText().toString();
            // An empty name is refused with a prompt and no request is sent.
            if (isEmpty(name)) {
                showShortToast("请输入昵称");
                return;
            }
            updateUserInfo(mData.getSex(), mData.getUserpic(), name, mData.getTel());
        });
        showInput(binding.etNickname);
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

    @Override
    public void showInput(EditText et) {
        // Focusing first gives the keyboard a target. SHOW_IMPLICIT lets the system decline to
        // show it.
        et.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Sends the same update request as the profile screen, but success closes this screen, and the
     * profile screen then reloads on resume. A refused update keeps the screen open with the
     * server's error.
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
            // Only empties the field; nothing is sent until done is pressed.
            binding.etNickname.setText("");
        });
    }
}
