/*
 * Builds the profile tab. Header setup requests phone-state and location permissions and checks
 * two ad switches that reveal the no-ad and VIP rows. On each visible resume it fetches the user's
 * info when a uid is stored, then fills the name and avatar, falling back to a login prompt and
 * default head. Click handlers open the user, VIP, record list, permission, ad-off, feedback and
 * about screens, or the decibel correction popup. Hide/show changes are routed to
 * onPause/onResume, so data reloads whenever the tab becomes visible again.
 */
package com.taldatra.noise.ui.my;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talraro.normal.ad.AdSwitchUtil;
import com.talraro.normal.entity.UserInfoEntity;
import com.talraro.normal.request.RetrofitUtil;
import com.talraro.normal.util.DateTimeUtil;
import com.talraro.normal.util.GsonUtil;
import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.MainUtil;
import com.talraro.normal.util.TokenUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.BaseFragment;
import com.taldatra.noise.databinding.MyFragmentBinding;
import com.taldatra.noise.ui.ad.no_ad.ADCloseModeActivity;
import com.taldatra.noise.ui.ad.no_ad.AppStorePop;
import com.taldatra.noise.ui.ad.vip.VipInfoActivity;
import com.taldatra.noise.ui.result.ResultListActivity;
import com.taldatra.noise.ui.setting.AboutActivity;
import com.taldatra.noise.ui.setting.FeedbackActivity;
import com.taldatra.noise.ui.setting.PermissionActivity;
import com.taldatra.noise.ui.user.UserInfoActivity;
import com.taldatra.noise.util.LoginUtil;
import com.taldatra.noise.util.PackageUtil;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的
 */

public class MyFragment extends BaseFragment {

    MyFragmentBinding binding;

    @Override
    protected View getLayoutRes(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false; the root is returned to the base class instead of being added to
        // the container here.
        binding =MyFragmentBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    protected void initStateBar() {

    }

    @Override
    protected void initHeaderView() {
        loadAD();
        initPermissions();
    }

    /**
     * 申请权限
     */
    private void initPermissions() {
        // The result report is ignored; the request only prompts the user.
        Dexter.withContext(mContext).withPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)

                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // When a rationale would be needed, the request is cancelled instead of
                        // prompting again.
                        token.cancelPermissionRequest();
                    }
                }).onSameThread().check();
    }

    private void loadAD() {

        // When this switch is on, the no-ad row is shown. The store popup appears only if the
        // stored "last_show_ad_time" string differs from today's year-month-day string.
        new AdSwitchUtil(mContext, "50753", true, (adEntity, isShow) -> {
            if (isShow) {
                binding.llNoAd.setVisibility(View.VISIBLE);
                // 一天一次商店推荐
                if (!MainUtil.getInstance().getString("last_show_ad_time").equals(DateTimeUtil.getCurrentTime_ymd())) {
                    new AppStorePop(getActivity()).showPopupWindow();
                }
            }
        });

        // When this switch is on, the VIP row is shown.
        new AdSwitchUtil(mContext, "50757", false, (adEntity, isShow) -> {
            if (isShow) {
                binding.rlVip.setVisibility(View.VISIBLE);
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
    protected void loadData(View view) {
        // With no uid stored, no request is sent; the name shows the login prompt and the avatar
        // falls back to the default head.
        if (isEmpty(TokenUtil.getUid())) {
            binding.tvUserName.setText("点我登录");
            setUserHead(null);
            return;
        }
        // Runs asynchronously; Retrofit on Android delivers this callback on the main thread, so
        // the views can be updated directly.
        RetrofitUtil.getUserRequest().getUserInfo("info", PackageUtil.getPackageName(mContext), TokenUtil.getUid())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // A missing body or a field the entity lacks raises
                            // NullPointerException, which the catch below tells as a data failure
                            // together with bad JSON and read errors.
                            String jsonStr = response.body().string();
                            LogUtil.e(jsonStr);
                            Type jsonType = new TypeToken<UserInfoEntity>() {
                            }.getType();
                            UserInfoEntity entity = GsonUtil.getInstance().fromJson(jsonStr, jsonType);
                            // Status 0 fills the profile; any other status shows the server's
                            // message instead.
                            if (entity.getStatus() == 0) {
                                if (isEmpty(entity.getName())) {
                                    // A blank name falls back to "用户" followed by the uid.
                                    binding.tvUserName.setText("用户" + entity.getUid());
                                } else {
                                    binding.tvUserName.setText(entity.getName());
                                }
                                setUserHead(entity);
                            } else {
                                showShortToast(entity.getMsg());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                            // Parse and read problems show data_fail, while network failures in
                            // onFailure show load_result_fail.
                            showShortToast(R.string.data_fail);
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showShortToast(R.string.load_result_fail);

                    }
                });
    }

    private void setUserHead(UserInfoEntity entity) {
        // A null entity or an empty picture URL both show the bundled default head.
        Integer resourceId = R.mipmap.ic_default_head;
        if (entity == null) {
            Glide.with(this).load(resourceId).into(binding.imgUserHead);
            return;
        }
        if (isEmpty(entity.getUserpic())) {
            Glide.with(this).load(resourceId).into(binding.imgUserHead);
        } else {
            // The default head also covers loading time and a failed download.
            Glide.with(this).load(entity.getUserpic())
                    .placeholder(R.mipmap.ic_default_head)
                    .error(R.mipmap.ic_default_head)
                    .into(binding.imgUserHead);
        }
    }

    @Override
    public void onViewClicked() {

        binding.rlLogin.setOnClickListener(v -> {
            // The user screen opens only when LoginUtil.isLogin reports true.
            if (LoginUtil.isLogin(mContext)) {
                startActivity(UserInfoActivity.class);
            }
        });

        binding.rlVip.setOnClickListener(v -> {
            startActivity(VipInfoActivity.class);
        });

        //修正
        binding.llRevise.setOnClickListener(v -> {
            new DBRevisePop(mContext).showPopupWindow();
        });

        // 检测记录
        binding.llRecord.setOnClickListener(v -> {
            // Opens the record list with extra "type" set to 0.
            startActivity(ResultListActivity.class, "type", 0);
        });

        // 权限设置
        binding.llPermission.setOnClickListener(v -> {
            startActivity(PermissionActivity.class);
        });

        //关闭广告
        binding.llNoAd.setOnClickListener(v -> {
            startActivity(ADCloseModeActivity.class);
        });

        //意见反馈
        binding.llFeedback.setOnClickListener(v -> {
            startActivity(FeedbackActivity.class);
        });

        // 关于
        binding.llAbout.setOnClickListener(v -> {
            startActivity(AboutActivity.class);
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Show/hide transactions do not run the normal lifecycle, so they are forwarded here to
        // pause and resume the tab.
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload while hidden, so a resume of the host does not fetch data for an
        // invisible tab.
        if (isHidden()) {
            return;
        }
        // mRootView is null until the view has been created, so an early resume does nothing.
        if (mRootView != null)
            loadData(mRootView);
    }
}
