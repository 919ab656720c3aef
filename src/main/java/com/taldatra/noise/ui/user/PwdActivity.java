/*
 * Changes the signed-in user's password. The confirm button checks that both new-password fields
 * are filled and equal, then resetPwd() sends the uid from TokenUtil together with the new and old
 * passwords. An empty old password is replaced by MD5Util.encode applied twice to the "data"
 * intent extra plus the device ID, the same formula the password-less login uses with the user
 * name. Each of the three fields has a checkbox that toggles whether its text is shown.
 */
package com.taldatra.noise.ui.user;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonSyntaxException;
import com.talraro.normal.request.RetrofitUtil;
import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.MD5Util;
import com.talraro.normal.util.MobileInfoUtil;
import com.talraro.normal.util.ScreenUtil;
import com.talraro.normal.util.TokenUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.BaseActivity;
import com.taldatra.noise.base.ResultEntity;
import com.taldatra.noise.databinding.PwdActivityBinding;
import com.taldatra.noise.util.PackageUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PwdActivity extends BaseActivity {
    PwdActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = PwdActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setStatusBar(ContextCompat.getColor(this, R.color.white));

        ScreenUtil.setMargins(binding.imgBack, 0, ScreenUtil.getStatusHeight(this), 0, 0);

        showInput(binding.etOldPwd);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onViewClicked() {
        setUI(binding.cbOldPwd, binding.etOldPwd);
        setUI(binding.cbPwd, binding.etPwd);
        setUI(binding.cbPwd2, binding.etPwd2);

        binding.imgBack.setOnClickListener(v -> finish());

        binding.tvSure.setOnClickListener(v -> {
            String tempOld = binding.etOldPwd.getText().toString();
            String tempNew = binding.etPwd.getText().toString();
            String tempNew2 = binding.etPwd2.getText().toString();
            // Only the new-password fields are checked here; an empty old password is allowed and
            // handled in resetPwd. For example, "abc123" typed in both fields passes on to
            // resetPwd, while "abc123" and "abc124" stop at the mismatch toast.
            if(isEmpty(tempNew)){
                showShortToast("请填写新密码~");
                return;
            }
            if(isEmpty(tempNew2)){
                showShortToast("请填写新密码~");
                return;
            }
            if(!tempNew.equals(tempNew2)){
                showShortToast("密码输入不一致，请重新输入~");
                return;
            }
            resetPwd(tempOld, tempNew);
        });
    }

    /**
     * When checked, the field gets the visible-password variation; when unchecked, it gets class
     * text with the password variation again. Changing the input type can move the cursor, so it
     * is placed back at the end of the existing text.
     */
    private void setUI(CheckBox checkBox, EditText editText) {
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            editText.setSelection(editText.getText().toString().length());
        });
    }

    private void resetPwd(String oldPwd, String newPwd) {
        // The button stays disabled while the request is in flight, and both callbacks enable it
        // again, which blocks repeat submissions.
        binding.tvSure.setEnabled(false);
        // The derived value matches what LoginActivity and RegisterActivity send for password-less
        // accounts only when the "data" extra holds the same user name on the same device.
        if (isEmpty(oldPwd)){
            oldPwd = MD5Util.encode(MD5Util.encode(getIntent().getStringExtra("data") + MobileInfoUtil.getDeviceId()));
        }
        RetrofitUtil.getUserRequest()
                .resetPwd("updatepass",
                        PackageUtil.getPackageName(this),
                        TokenUtil.getUid(), newPwd, oldPwd)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        binding.tvSure.setEnabled(true);
                        try {
                            String result = response.body().string();
                            LogUtil.e(result);
                            ResultEntity entity = parseResult(result);
                            // A null result ends the callback with no toast; the button has
                            // already been enabled again above.
                            if (entity == null) return;
                            if (entity.isSuccess()){
                                showShortToast("修改成功~");
                            }else {
                                showShortToast(entity.getError());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                            showShortToast(R.string.data_fail);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        binding.tvSure.setEnabled(true);
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    @Override
    protected void loadData() {

    }
}
