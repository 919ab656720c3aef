/*
 * Checks asynchronously whether the user still has uses left for the feature named by key, and
 * answers through OnCheck. Construction starts a chain at once: it resolves the user by stored
 * uid, or by device id when none is stored. It then requests the count for uid, gid and key and
 * compares the returned cishu with the threshold num. Network failures, non-zero statuses and
 * parse errors each report false. When the count is too low it also reports false, and an ad
 * switch only decides which toast follows.
 */
package com.taldatra.noise.ui.ad.util;

import android.app.Activity;

import com.google.gson.JsonSyntaxException;
import com.talraro.normal.ad.AdSwitchUtil;
import com.talraro.normal.entity.UserInfoEntity;
import com.talraro.normal.request.RetrofitUtil;
import com.talraro.normal.util.GsonUtil;
import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.MobileInfoUtil;
import com.talraro.normal.util.StringUtil;
import com.talraro.normal.util.TokenUtil;
import com.taldatra.noise.util.PackageUtil;
import com.taldatra.noise.util.ToastUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckNumUtil {

    private Activity activity;
    private String key;
    /**
     * The check passes when cishu > num. The default 0 requires at least one use left.
     */
    private int num = 0;

    public CheckNumUtil(Activity activity, String key, OnCheck onCheck) {
        this.activity = activity;
        this.key = key;
        // onCheck is set before getInfo because the callbacks started there report through it.
        this.onCheck = onCheck;
        getInfo();
    }

    /**
     * num is stored minus one, so passing 3 passes when cishu > 2, meaning at least 3 uses remain.
     */
    public CheckNumUtil(Activity activity, String key, int num, OnCheck onCheck) {
        this.activity = activity;
        this.key = key;
        this.num = num - 1;
        this.onCheck = onCheck;
        getInfo();
    }

    protected void getInfo() {

        // A stored uid is used directly. The device-id lookup only runs when no uid is stored.
        String uid = TokenUtil.getUid();
        String deviceId = MobileInfoUtil.getDeviceId();
        if (StringUtil.isEmpty(uid)) {
            getUid(deviceId);
        } else {
            getUserInfo(uid);
        }

    }

    /**
     * 通过deviceId获取uid
     */
    private void getUid(String deviceId) {
        // Resolves uid and gid from the device id and passes them straight to checkNum without
        // storing them.
        RetrofitUtil.getUserRequest().getUserInfoByDeviceId("info", PackageUtil.getPackageName(activity), deviceId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String string = response.body().string();
                    LogUtil.e(string);
                    UserInfoEntity data = GsonUtil.getInstance().fromJson(string, UserInfoEntity.class);
                    if (data.getStatus() == 0) {
                        checkNum(data.getUid(), data.getGid());
                    } else {
                        onCheck.check(false);
                        ToastUtil.showShortToast(data.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    onCheck.check(false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onCheck.check(false);
            }
        });
    }

    private void getUserInfo(String uid) {

        // Fetches the stored user's info to get the gid that getNum needs along with the uid.
        RetrofitUtil.getUserRequest().getUserInfo("info", PackageUtil.getPackageName(activity), uid).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String string = response.body().string();
                    LogUtil.e(string);
                    UserInfoEntity data = GsonUtil.getInstance().fromJson(string, UserInfoEntity.class);

                    if (data.getStatus() == 0) {
                        checkNum(data.getUid(), data.getGid());
                    } else {
                        onCheck.check(false);
                        ToastUtil.showShortToast(data.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    onCheck.check(false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onCheck.check(false);
            }
        });
    }

    private void checkNum(String uid, String gid) {
        RetrofitUtil.getUserRequest().getNum(uid, gid, key).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String string = response.body().string();
                    LogUtil.e(string);
                    NumEntity data = GsonUtil.getInstance().fromJson(string, NumEntity.class);

                    if (data.getStatus() == 0) {
                        // With num 0, a cishu of 1 reports true and a cishu of 0 goes to
                        // isVipOpen. With num 2, a cishu of 2 also goes to isVipOpen.
                        if (data.getCishu() > num) {
                            onCheck.check(true);
                        } else {
                            isVipOpen();
                        }
                    } else {
                        onCheck.check(false);
                        ToastUtil.showShortToast(data.getMsg());
                    }
                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                    onCheck.check(false);
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onCheck.check(false);
            }
        });
    }

    private void isVipOpen() {
        // The caller is told false before the switch answers, so the switch result only picks
        // which toast is shown.
        onCheck.check(false);
        new AdSwitchUtil(activity, "50757", false, (entity, aBoolean) -> {
            if (aBoolean) {
                showBuyPop();
            } else {
                // Shows that today's free uses are exhausted and the user should come back
                // tomorrow.
                ToastUtil.showShortToast("今日免费次数已用完，请明天再来~");
            }
        });
    }

    /**
     * Shows only a toast suggesting membership or waiting until tomorrow; no popup is opened.
     */
    private void showBuyPop() {
        ToastUtil.showShortToast("今日免费次数已用完，请开通会员或明天再来~");
    }


    /**
     * Each callback reads this field when it runs, so replacing it after construction changes who
     * receives the pending answer.
     */
    public OnCheck onCheck;

    public interface OnCheck {
        /**
         * Called exactly once per chain: true only from the count check, false on every other
         * path.
         */
        void check(boolean isCanUse);
    }


}
