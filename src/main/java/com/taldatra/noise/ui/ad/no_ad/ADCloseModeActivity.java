/*
 * Shows the screen where a user can get rid of ads by paying, by signing in through video ads, or
 * by posting a comment. initHeaderView resolves a uid, either from the stored token or through
 * getUid with the device id, and then calls getAd. getAd loads the first price entry, fills the
 * texts and asks three ad switches which sections to reveal; the pay and sign sections then load
 * their own data. The click handlers read mDataAd, mDataPrice, isSignEnable and signTime, which
 * only network responses fill, so taps before those arrive return early or show a toast. Signing
 * runs showVideo, then sign once the ad is closed, then getSign to refresh the counts.
 */
package com.taldatra.noise.ui.ad.no_ad;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talraro.ad.VideoAD;
import com.talraro.normal.ad.AdSwitchUtil;
import com.talraro.normal.entity.UserInfoEntity;
import com.talraro.normal.entity.VipGroupEntity;
import com.talraro.normal.request.RetrofitUtil;
import com.talraro.normal.util.GsonUtil;
import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.MobileInfoUtil;
import com.talraro.normal.util.ScreenUtil;
import com.talraro.normal.util.TokenUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.BaseActivity;
import com.taldatra.noise.base.ResultEntity;
import com.taldatra.noise.databinding.AdCloseModeActivityBinding;
import com.taldatra.noise.ui.ad.pay.PayModeActivity;
import com.taldatra.noise.ui.setting.FeedbackActivity;
import com.taldatra.noise.ui.user.LoginActivity;
import com.taldatra.noise.util.PackageUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ADCloseModeActivity extends BaseActivity {

    /**
     * Null until getLayoutRes inflates it; every view access below goes through it.
     */
    AdCloseModeActivityBinding binding;
    /**
     * First entry of the price list from getAd; stays null if that call fails or returns an empty
     * list, and the comment click then does nothing.
     */
    private PriceEntity mDataAd;
    private String uid;
    private String deviceId;
    /**
     * Read as seconds: the sign click multiplies it by 1000 before comparing it with
     * System.currentTimeMillis().
     */
    private long signTime = 0;
    /**
     * True only when the last sign list reported qiandao equal to 1; while false, tapping the sign
     * frame shows the wait toast instead of a video.
     */
    private boolean isSignEnable = false;
    /**
     * First VipBean whose dengji is 3; while null the pay frame ignores taps.
     */
    private VipGroupEntity.VipBean mDataPrice;

    @Override
    protected void initView() {

    }

    @Override
    protected View getLayoutRes() {
        binding = AdCloseModeActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0,
                ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("去广告");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(view -> finish());

        binding.tvFeedback.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        binding.tvFeedback.getPaint().setAntiAlias(true);//抗锯齿

        // Two identifiers decide the path: with a uid, go straight to getAd; with only a device
        // id, resolve the uid first.
        uid = TokenUtil.getUid();
        deviceId = MobileInfoUtil.getDeviceId();
        /* 获取uid */
        if (isEmpty(uid) && isEmpty(deviceId)) {
            // Neither identifier exists, so the login screen opens and the return skips every
            // network call; this screen stays behind it with layout defaults.
            startActivity(LoginActivity.class);
            return;
        }
        if (isEmpty(uid)) {
            // getUid calls getAd itself once the server returns a uid.
            getUid();
        } else {
            getAd();
        }
    }

    private void getAd() {
        // Underscores are removed from the channel before sending, so a channel "a_b" is sent as
        // "ab".
        String channel = PackageUtil.getChannel(ADCloseModeActivity.this).replace("_", "");
        RetrofitUtil.getUserRequest()
                .getPrice(PackageUtil.getPackageName(this), uid, channel)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Retrofit gives a null body for non-success HTTP codes; the
                            // NullPointerException that follows is caught below.
                            String json = response.body().string();
                            LogUtil.e(json);
                            // A null result from parseResult or parseData ends handling silently.
                            ResultEntity resultEntity = parseResult(json);
                            if (resultEntity == null) {
                                return;
                            }
                            if (resultEntity.isSuccess()) {
                                // A TypeToken keeps the generic List type that erasure would drop,
                                // so Gson can build PriceEntity elements.
                                Type type = new TypeToken<List<PriceEntity>>() {
                                }.getType();
                                List<PriceEntity> result = (List<PriceEntity>) parseData(json, type);
                                if (result == null) {
                                    return;
                                }
                                // Only the first entry is used; an empty list leaves the screen
                                // untouched.
                                if (result.size() > 0) {
                                    mDataAd = result.get(0);
                                    // setData dereferences mDataAd, so it has to run after the
                                    // assignment above.
                                    setData();
                                    // The three switch checks run independently, and each reveals
                                    // its own frame when its callback arrives.
                                    initPrice();//去广告
                                    initSign();//签到
                                    initComment();//评论
                                }
                            } else {
                                resultEntity.getError();
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }

    private void initComment() {
        // Reveals the comment frame only; it needs no extra load because its click uses the
        // mDataAd already set.
        new AdSwitchUtil(this, "50754", true, (adEntity, isShow) -> {
            if (isShow) {
                binding.flComment.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Each section is shown only when its ad switch reports isShow as true; otherwise its frame
     * keeps the default visibility from the layout.
     */
    private void initSign() {
        new AdSwitchUtil(this, "50755", true, (adEntity, isShow) -> {
            if (isShow) {
                binding.flSign.setVisibility(View.VISIBLE);
                getSign();
            }
        });
    }

    /**
     * Loads the sign state, fills the progress texts and updates isSignEnable and signTime. It
     * runs when the sign frame is revealed and again after each successful sign call.
     */
    private void getSign() {
        RetrofitUtil.getUserRequest()
                .signList(uid)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String json = response.body().string();
                            LogUtil.e(json);
                            SignEntity signEntity = GsonUtil.getInstance().fromJson(json, SignEntity.class);
                            binding.tvSignInfo.setText("观看" + signEntity.getQdnum() + "次视频，完成签到");
                            // Progress is the number of results over qdnum; two results with qdnum
                            // 3 show "2/3".
                            binding.tvSignNum.setText(signEntity.getResults().size() + "/" + signEntity.getQdnum());
                            isSignEnable = signEntity.getQiandao() == 1 ? true : false;
                            signTime = (long) signEntity.getQdtime();
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }

    private void initPrice() {
        new AdSwitchUtil(this, "50756", true, (adEntity, isShow) -> {
            if (isShow) {
                binding.flPay.setVisibility(View.VISIBLE);
                getPrice();
            }
        });
    }

    /**
     * Loads the VIP groups and keeps the first one whose dengji is 3 as the pay target, showing
     * its price.
     */
    private void getPrice() {
        RetrofitUtil.getUserRequest()
                .getVipInfo(uid, PackageUtil.getPackageName(this))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String json = response.body().string();
                            LogUtil.e(json);
                            Type type = new TypeToken<VipGroupEntity>() {
                            }.getType();
                            VipGroupEntity vipGroup = GsonUtil.getInstance().fromJson(json, type);
                            // A null group is skipped; a null results list throws inside the loop
                            // and is caught below.
                            if (vipGroup != null) {
                                List<VipGroupEntity.VipBean> result = vipGroup.getResults();
                                for (VipGroupEntity.VipBean vipBean : result) {
                                    if (vipBean.getDengji() == 3) {
                                        mDataPrice = vipBean;
                                        // The "0.##" pattern drops trailing zeros, so 12.0 shows
                                        // as "12" and 9.9 as "9.9".
                                        DecimalFormat df = new DecimalFormat("0.##");
                                        binding.tvPrice.setText(df.format(mDataPrice.getJiage()));
                                        // Stops at the first match, so later beans at the same
                                        // level are ignored.
                                        break;
                                    }
                                }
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

    /**
     * Looks up the user by device id to obtain a uid for devices without a stored token.
     */
    private void getUid() {
        RetrofitUtil.getUserRequest()
                .getUserInfoByDeviceId("info", PackageUtil.getPackageName(this), deviceId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            String json = response.body().string();
                            LogUtil.e(json);
                            Type type = new TypeToken<UserInfoEntity>() {
                            }.getType();
                            UserInfoEntity userInfoEntity = GsonUtil.getInstance().fromJson(json, type);
                            // Status 0 means success: adopt the returned uid and continue to
                            // getAd; any other status shows the server's message.
                            if (userInfoEntity.getStatus() == 0) {
                                uid = userInfoEntity.getUid();
                                getAd();
                            } else {
                                showShortToast(userInfoEntity.getMsg());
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
    protected void loadData() {

    }

    @Override
    protected void setData() {
        // Without a fangan block the layout's own texts stay; the description is rendered from
        // HTML markup.
        if (mDataAd.getFangan() != null) {
            binding.tvTitle.setText(mDataAd.getFangan().getSpbiaoti());
            binding.tvInfo.setText(Html.fromHtml(mDataAd.getFangan().getSpmiaoshu()));
            binding.tvCommentTitle.setText(mDataAd.getFangan().getAnniu());
            binding.tvCommentInfo.setText(mDataAd.getFangan().getZhushi());
        }
    }

    @Override
    public void onViewClicked() {
        // Opens the payment screen with the chosen VipBean as the "data" extra, once getPrice has
        // found one.
        binding.flPay.setOnClickListener(view -> {
            if (mDataPrice == null) {
                return;
            }
            Intent intent = new Intent(this, PayModeActivity.class);
            intent.putExtra("data", mDataPrice);
            startActivity(intent);
        });

        binding.flSign.setOnClickListener(view -> {
            if (isSignEnable) {
                showVideo();
            } else {
                // Remaining hours are the millisecond gap divided by 3,600,000 and truncated; with
                // signTime 5400 seconds after now the gap is 5,400,000 ms and the toast says 1
                // hour.
                showShortToast("还有" + (int) ((signTime * 1000L - System.currentTimeMillis()) / (60 * 60 * 1000)) + "小时才能签到哦~");
            }
        });

        binding.flComment.setOnClickListener(view -> {
            if (mDataAd == null) {
                return;
            }
            // Forwards the whole price entry so the upload screen can use it.
            Intent intent = new Intent(this, CommentUploadActivity.class);
            intent.putExtra("data", mDataAd);
            startActivity(intent);
        });

        binding.tvFeedback.setOnClickListener(view -> {
            startActivity(FeedbackActivity.class);
        });
    }

    private void showVideo() {
        // Disabled so repeat taps cannot start another ad; each listener callback enables it
        // again.
        binding.flSign.setEnabled(false);
        VideoAD videoAD;
        PackageUtil.getChannel(this).equals("huawei");
        videoAD = new VideoAD(this, "");
        videoAD.setOnAdListener(new VideoAD.OnAdListener() {
            @Override
            public void onHide() {
                binding.flSign.setEnabled(true);
            }

            @Override
            public void onNoAD() {
                binding.flSign.setEnabled(true);
            }

            // Only closing the ad leads to sign; hiding it or having no ad just re-enables the
            // frame.
            @Override
            public void onCloseAD() {
                binding.flSign.setEnabled(true);
                sign();
            }
        });
    }

    /**
     * Records a sign for the uid, then calls getSign so the counts and isSignEnable follow the
     * server's new state.
     */
    private void sign() {
        RetrofitUtil.getUserRequest()
                .sign(uid)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            LogUtil.e(response.body().string());
                            getSign();
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }
}
