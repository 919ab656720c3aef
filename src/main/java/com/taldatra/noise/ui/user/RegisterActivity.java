/*
 * Creates an account from a name and either a typed password or, when the remote switch is open,
 * no password. In the second case a value derived from the name and device ID is sent instead.
 * check() validates agreement, name and password, then calls register() or loginNoPwd(). Both
 * parse a LoginEntity, store its uid and return RESULT_OK, so a LoginActivity that started this
 * screen for a result also closes. The switch also reveals tvHidePwd, which lets the user collapse
 * the password field.
 */
package com.taldatra.noise.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talraro.normal.ad.AdSwitchUtil;
import com.talraro.normal.request.RetrofitUtil;
import com.talraro.normal.util.GsonUtil;
import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.MD5Util;
import com.talraro.normal.util.MobileInfoUtil;
import com.talraro.normal.util.ScreenUtil;
import com.talraro.normal.util.TokenUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.BaseActivity;
import com.taldatra.noise.databinding.RegisterActivityBinding;
import com.taldatra.noise.ui.setting.PrivateActivity;
import com.taldatra.noise.ui.setting.UserActivity;
import com.taldatra.noise.util.PackageUtil;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {
    RegisterActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        // Every listener and check() read views through this binding, so it must exist before they
        // are set up.
        binding = RegisterActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setTransparentStatusBar();

        ScreenUtil.setMargins(binding.imgBack, 0, ScreenUtil.getStatusHeight(this), 0, 0);

        // Register starts disabled and is enabled only while the name has at least 6 characters,
        // for example "user01" but not "user1".
        binding.tvRegister.setEnabled(false);
        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 6) {
                    binding.tvRegister.setEnabled(true);
                } else {
                    binding.tvRegister.setEnabled(false);
                }
            }
        });

        // Besides setting noPwd, the switch shows tvHidePwd only when a password may be omitted;
        // when it is closed, tvHidePwd is hidden and the password field cannot be collapsed from
        // there.
        new AdSwitchUtil(this, "51042", false, (adEntity, isOpen) -> {
            noPwd = isOpen;
            if (isOpen) {
                binding.etPwd.setHint("请输入密码(可不填写)");
                binding.tvHidePwd.setVisibility(View.VISIBLE);
            } else {
                binding.etPwd.setHint("请输入密码");
                binding.tvHidePwd.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onViewClicked() {
        binding.imgBack.setOnClickListener(v -> finish());

        // Flips the agreement flag and its icon; check() stops with a toast while the flag is
        // false.
        binding.imgPrivate.setOnClickListener(v -> {
            isAgree = !isAgree;
            if (isAgree) binding.imgPrivate.setImageResource(R.mipmap.ic_circle_register_s);
            else binding.imgPrivate.setImageResource(R.mipmap.ic_circle_register);
        });

        // Returning to login only finishes, with no result set, so LoginActivity stays open.
        binding.tvLogin.setOnClickListener(v -> finish());

        binding.tvRegister.setOnClickListener(v -> check());

        // Collapses the password field and its divider and swaps which toggle is visible. Text
        // already typed stays in etPwd and is still read by check(), so a hidden but filled field
        // still goes through register().
        binding.tvHidePwd.setOnClickListener(v -> {
            binding.etPwd.setVisibility(View.GONE);
            binding.line.setVisibility(View.GONE);
            binding.tvHidePwd.setVisibility(View.GONE);
            binding.tvShowPwd.setVisibility(View.VISIBLE);
        });
        // Reverses the hide step, bringing back the field, its divider and the hide toggle.
        binding.tvShowPwd.setOnClickListener(v -> {
            binding.etPwd.setVisibility(View.VISIBLE);
            binding.line.setVisibility(View.VISIBLE);
            binding.tvHidePwd.setVisibility(View.VISIBLE);
            binding.tvShowPwd.setVisibility(View.GONE);
        });

        binding.tvPrivate.setOnClickListener(v -> startActivity(PrivateActivity.class));

        binding.tvUser.setOnClickListener(v -> startActivity(UserActivity.class));
    }

    /**
     * Written only by the switch callback; check() reads it to allow an empty password.
     */
    private boolean noPwd = false;
    /**
     * Starts false, so the user has to accept the terms by tapping imgPrivate before any request
     * is sent.
     */
    private boolean isAgree = false;

    /**
     * Checks run in the same order as in LoginActivity: agreement, then name, then password unless
     * noPwd is set. An empty password gets past them only when noPwd is true, and then the
     * device-derived value goes to loginNoPwd instead of register.
     */
    private void check() {
        if (!isAgree) {
            showShortToast("您必须同意隐私政策和用户协议才能登录");
            return;
        }
        String name = binding.etName.getText().toString();
        String pwd = binding.etPwd.getText().toString();
        if (isEmpty(name)) {
            showShortToast("请输入用户名");
            return;
        }
        //开关开启时可不输入密码进行登录
        if (!noPwd && isEmpty(pwd)) {
            showShortToast("请输入密码");
            return;
        }
        if (isEmpty(pwd)) {
            loginNoPwd(name, MD5Util.encode(MD5Util.encode(name + MobileInfoUtil.getDeviceId())));
        } else {
            register(name, pwd);
        }
    }

    /**
     * Works like LoginActivity.loginNoPwd: status 0 stores the uid, sets RESULT_OK and finishes,
     * while any other status shows the server's message. Parse errors and a null body show the
     * data-failure toast.
     */
    private void loginNoPwd(String name, String pwd) {
        RetrofitUtil.getUserRequest()
                .registerNoPwd("nologin",
                        PackageUtil.getPackageName(this),
                        name, pwd, MobileInfoUtil.getDeviceId())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String result = response.body().string();
                            LogUtil.e(result);
                            Type type = new TypeToken<LoginEntity>() {
                            }.getType();
                            LoginEntity entity = GsonUtil.getInstance().fromJson(result, type);
                            if (entity.getStatus() == 0) {
                                TokenUtil.setUid(entity.getUid());
                                showShortToast("注册登录成功");
                                setResult(RESULT_OK, new Intent());
                                finish();
                            } else {
                                showShortToast(entity.getMsg());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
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

    /**
     * Sends the regist action with the typed password and the device ID. Failures from a null
     * body, an unreadable stream or bad JSON become a data-failure toast, and network errors
     * become a load-failure toast.
     */
    private void register(String name, String pwd) {
        RetrofitUtil.getUserRequest()
                .register("regist",
                        PackageUtil.getPackageName(this),
                        name, pwd, MobileInfoUtil.getDeviceId())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String result = response.body().string();
                            LogUtil.e(result);
                            Type type = new TypeToken<LoginEntity>() {
                            }.getType();
                            LoginEntity entity = GsonUtil.getInstance().fromJson(result, type);
                            if (entity.getStatus() == 0) {
                                TokenUtil.setUid(entity.getUid());
                                showShortToast("注册登录成功");
                                // LoginActivity.onActivityResult waits for this RESULT_OK to close
                                // itself after a successful registration.
                                setResult(RESULT_OK, new Intent());
                                finish();
                            } else {
                                showShortToast(entity.getMsg());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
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
    protected void loadData() {

    }

    @Override
    protected void initView() {

    }
}
