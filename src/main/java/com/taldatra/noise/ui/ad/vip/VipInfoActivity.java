/*
 * Shows the plans the user can buy and passes the chosen one to PayModeActivity. Each onResume
 * starts a chain of Retrofit calls, each launched from the previous one's success: the user is
 * found by stored uid (getUserInfo) or by device id (getUid), then getVipInfo loads the current
 * membership into vipInfoEntity, then getVipGroup filters the plan list against it into mData and
 * calls initView, which builds the horizontal list through setData. The fields fill in that order
 * and each step relies on the ones before it being set. mDataPrice holds the selected plan and is
 * what the buy button sends on.
 */
package com.taldatra.noise.ui.ad.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonSyntaxException;
import com.talraro.normal.entity.UserInfoEntity;
import com.talraro.normal.entity.VipGroupEntity;
import com.talraro.normal.entity.VipInfoEntity;
import com.talraro.normal.request.RetrofitUtil;
import com.talraro.normal.util.GsonUtil;
import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.MobileInfoUtil;
import com.talraro.normal.util.ScreenUtil;
import com.talraro.normal.util.TokenUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.BaseActivity;
import com.taldatra.noise.databinding.VipInfoActivityBinding;
import com.taldatra.noise.ui.ad.pay.PayModeActivity;
import com.taldatra.noise.ui.user.LoginActivity;
import com.taldatra.noise.util.LoginUtil;
import com.taldatra.noise.util.PackageUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * function ：订阅主页
 */
public class VipInfoActivity extends BaseActivity {
    /**
     * All view access goes through this binding, which exists only after getLayoutRes has inflated
     * it.
     */
    VipInfoActivityBinding binding;
    /**
     * Set by getUid or getUserInfo on a zero status; getVipInfo and getVipGroup read its uid and
     * gid.
     */
    private UserInfoEntity userInfoEntity;
    /**
     * Current membership; its dengji drives the plan filter in getVipGroup and its gid picks the
     * button text in setData.
     */
    private VipInfoEntity vipInfoEntity;
    private VipGroupEntity vipGroupEntity;
    /**
     * Selected plan; stays null until a non-empty list is loaded, and the buy button ignores taps
     * while it is null.
     */
    private VipGroupEntity.VipBean mDataPrice;
    /**
     * Filtered plans, rebuilt by getVipGroup and shared by the adapter and its click listener, so
     * a click position indexes this same list.
     */
    private List<VipGroupEntity.VipBean> mData;
    private String uid;

    @Override
    protected View getLayoutRes() {
        binding = VipInfoActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Read on each resume; used only by getUid when there is no stored uid.
     */
    private String deviceId;

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setTransparentStatusBar();

        // The status bar is transparent, so the close button is pushed down by the status-bar
        // height to sit below it.
        ScreenUtil.setMargins(binding.imgClose,0,ScreenUtil.getStatusHeight(this),0,0);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        uid = TokenUtil.getUid();
        deviceId = MobileInfoUtil.getDeviceId();
        // No uid and no device id opens the login screen; a device id alone goes through getUid; a
        // uid goes straight to getUserInfo. Running in onResume means returning from login or
        // payment reloads everything.
        if (isEmpty(uid) && isEmpty(deviceId)) {
            startActivity(LoginActivity.class);
        } else if (isEmpty(uid)) {
            getUid();
        } else {
            getUserInfo();
        }
    }

    private void getUid() {
        Call<ResponseBody> callUserInfo = RetrofitUtil.getUserRequest().getUserInfoByDeviceId("info", PackageUtil.getPackageName(this), deviceId);
        callUserInfo.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit gives a null body for a non-2xx reply, which surfaces as the caught
                    // NullPointerException; any failure in this block only prints a stack trace
                    // and ends the chain without a toast.
                    String s = response.body().string();
                    LogUtil.e(s);
                    UserInfoEntity entity = GsonUtil.getInstance().fromJson(s, UserInfoEntity.class);
                    if (entity.getStatus() == 0) {
                        // The uid from the server fills the empty field before getVipInfo runs.
                        uid = entity.getUid();
                        userInfoEntity = entity;
                        getVipInfo();
                    } else {
                        // A nonzero status shows the server's message and ends the chain here.
                        showShortToast(entity.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures end the chain with a generic load-failed toast.
                showShortToast(R.string.load_result_fail);
            }
        });
    }

    private void getUserInfo() {
        Call<ResponseBody> callUserInfo = RetrofitUtil.getUserRequest().getUserInfo("info", PackageUtil.getPackageName(this), uid);
        callUserInfo.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    LogUtil.e(s);
                    UserInfoEntity entity = GsonUtil.getInstance().fromJson(s, UserInfoEntity.class);
                    if (entity.getStatus() == 0) {
                        // Assigned before getVipInfo, which reads its uid and gid.
                        userInfoEntity = entity;
                        // Falls back to getUsername when getName is empty.
                        if (isEmpty(entity.getName())) {
                            binding.tvName.setText(entity.getUsername());
                        } else {
                            binding.tvName.setText(entity.getName());
                        }
                        getVipInfo();
                    } else {
                        showShortToast(entity.getMsg());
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

    private void getVipInfo() {
        Call<ResponseBody> call = RetrofitUtil.getUserRequest().getVipInfoDetail(userInfoEntity.getUid(), userInfoEntity.getGid());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                VipInfoEntity entity;
                try {
                    String s = response.body().string();
                    LogUtil.e(s);
                    entity = GsonUtil.getInstance().fromJson(s, VipInfoEntity.class);
                    // Gson returns null for an empty body; that or a nonzero status ends the chain
                    // silently, so the plan list is never loaded.
                    if (entity == null || entity.getStatus() != 0) {
                        return;
                    }
                    // Must be set before getVipGroup, whose filter compares each plan's dengji
                    // with it.
                    vipInfoEntity = entity;
                    getVipGroup();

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

    private void getVipGroup() {
        Call<ResponseBody> call = RetrofitUtil.getUserRequest().getVipInfo(userInfoEntity.getUid(), PackageUtil.getPackageName(this));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                VipGroupEntity entity;
                try {
                    String s = response.body().string();
                    LogUtil.e(s);
                    entity = GsonUtil.getInstance().fromJson(s, VipGroupEntity.class);
                    if (entity == null) {
                        return;
                    }
                    vipGroupEntity = entity;
                    // A new list on each load, so repeated resumes do not pile up plans.
                    mData = new ArrayList<>();
                    for (VipGroupEntity.VipBean bean : entity.getResults()) {
                        // Only plans with dengji above 3 qualify; of those, a higher dengji than
                        // the current membership is kept, an equal one is kept unless getYouxiaoqi
                        // equals "9999", and a lower one is dropped. With a current dengji of 5:
                        // plans at 3 and 4 are dropped, 5 with "9999" is dropped, 5 with any other
                        // value is kept, 6 is kept.
                        if (bean.getDengji() > 3) {
                            if (bean.getDengji() > vipInfoEntity.getDengji()) {
                                mData.add(bean);
                            } else if (bean.getDengji() == vipInfoEntity.getDengji()) {
                                if (!bean.getYouxiaoqi().equals("9999")) {
                                    mData.add(bean);
                                }
                            }
                        }
                    }
                    // Called only after mData is filled, because setData reads mData.size().
                    initView();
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
    protected void initView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Plans scroll sideways, one card after another.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        setData();
    }

    @Override
    protected void setData() {
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        // On an empty list nothing is preselected, mDataPrice is left as it was, and the list and
        // button are not made visible here.
        if (mData.size() > 0) {
            mDataPrice = mData.get(0);
            mDataPrice.setChose(true);
            // The button prefix depends on whether this plan's gid matches the current
            // membership's gid; either way the price follows, formatted with "0.##" so 30.50 shows
            // as "30.5".
            if (mDataPrice.getGid().equals(vipInfoEntity.getGid())) {
                binding.tvBuy.setText("立即续费" + decimalFormat.format(mDataPrice.getJiage()) + "元");
            } else {
                binding.tvBuy.setText("立即开通" + decimalFormat.format(mDataPrice.getJiage()) + "元");
            }
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.tvBuy.setVisibility(View.VISIBLE);
        }
        // The adapter is attached even when mData is empty.
        VipBuyAdapter adapter = new VipBuyAdapter(R.layout.vip_buy_item, mData);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            VipGroupEntity.VipBean item1 = mData.get(position);
            // Clearing every flag before setting one keeps exactly one plan selected;
            // notifyDataSetChanged then rebinds all rows.
            for (VipGroupEntity.VipBean item : mData) {
                item.setChose(false);
            }
            item1.setChose(true);
            adapter.notifyDataSetChanged();
            // Updating mDataPrice makes the buy button send this plan.
            mDataPrice = item1;
            if (item1.getGid().equals(vipInfoEntity.getGid())) {
                binding.tvBuy.setText("即刻订阅" + decimalFormat.format(mDataPrice.getJiage()) + "元");
            } else {
                binding.tvBuy.setText("即刻订阅" + decimalFormat.format(mDataPrice.getJiage()) + "元");
            }
        });
    }

    @Override
    public void onViewClicked() {

        //续费
        binding.tvBuy.setOnClickListener(view -> {
            // Needs a logged-in user per LoginUtil and a selected plan; otherwise the tap does
            // nothing here.
            if (LoginUtil.isLogin(VipInfoActivity.this)) {
                if (mDataPrice == null) return;
                Intent intent = new Intent(VipInfoActivity.this, PayModeActivity.class);
                // The selected bean travels in the intent under the "data" key.
                intent.putExtra("data", mDataPrice);
                startActivity(intent);
            }
        });
        // Closing just finishes this screen.
        binding.imgClose.setOnClickListener(view -> VipInfoActivity.this.finish());
    }
}
