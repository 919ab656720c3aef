/*
 * Lets the user send a screenshot image to the server and shows explanatory text taken from a
 * price plan. On start the text comes from a PriceEntity passed in the launching intent under
 * "data"; without it, getAd fetches a price list, which needs a uid from TokenUtil or, if that is
 * empty, from getUid by device id, and with neither the login screen opens. Tapping the image asks
 * for storage permissions and opens a picker, and onActivityResult stores the chosen file path and
 * enables sending. Sending compresses, Base64-encodes and uploads the image on a worker thread,
 * then hands the returned address to uploadComment, and setUploadBtn re-enables the button when a
 * step fails or the final reply arrives.
 */
package com.taldatra.noise.ui.ad.no_ad;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talraro.normal.entity.UserInfoEntity;
import com.talraro.normal.request.RetrofitUtil;
import com.talraro.normal.util.Base64Util;
import com.talraro.normal.util.CompressImgUtil;
import com.talraro.normal.util.DateTimeUtil;
import com.talraro.normal.util.GsonUtil;
import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.MainUtil;
import com.talraro.normal.util.MobileInfoUtil;
import com.talraro.normal.util.ScreenUtil;
import com.talraro.normal.util.TokenUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.BaseActivity;
import com.taldatra.noise.base.ResultEntity;
import com.taldatra.noise.databinding.CommentUploadActivityBinding;
import com.taldatra.noise.ui.user.LoginActivity;
import com.taldatra.noise.ui.user.UploadImgEntity;
import com.taldatra.noise.util.PackageUtil;
import com.taldatra.noise.widget.dialog.DetailsDialog;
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

public class CommentUploadActivity extends BaseActivity {
    /**
     * Read only by getUid, which sends it as the lookup key for a uid.
     */
    private String deviceId;
    /**
     * Set from TokenUtil in initHeaderView or by getUid, and sent by getAd; the upload calls read
     * TokenUtil.getUid() again instead of this field.
     */
    private String uid;
    CommentUploadActivityBinding binding;

    /**
     * Request code for the image picker, checked in onActivityResult so that results of other
     * requests are ignored.
     */
    public static final int CHOOSE_PIC = 0x100;
    /**
     * Empty until a pick yields a file path; the send click refuses to go on while it is still
     * empty.
     */
    private String path = "";

    @Override
    protected View getLayoutRes() {
        // The binding is assigned only here, and every other method in this class reaches its
        // views through it.
        binding = CommentUploadActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // Moves the title bar down by the status bar height so it starts below the status bar.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.tvToAppStore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //下划线加抗锯齿
        binding.tvToAppStore.getPaint().setAntiAlias(true);
        binding.includeToolbar.titleBar.setTitleText("免费去广告");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
        // Sending stays off until onActivityResult has a picked path.
        binding.tvSend.setEnabled(false);
        // When the caller passes an entry with a fangan, its text is shown directly and no network
        // request is made.
        PriceEntity entity = (PriceEntity) getIntent().getSerializableExtra("data");
        if (entity != null && entity.getFangan() != null) {
            binding.tvInfo1.setText(Html.fromHtml(entity.getFangan().getJietumiaoshu()));
            binding.tvInfo2.setText(entity.getFangan().getZhushi1() + entity.getFangan().getZhushi2());
        } else {
            uid = TokenUtil.getUid();
            deviceId = MobileInfoUtil.getDeviceId();
            // With neither a user id nor a device id nothing can be looked up, so the login screen
            // opens and the fetch is skipped.
            if (isEmpty(uid) && isEmpty(deviceId)) {

                startActivity(LoginActivity.class);
                return;
            }
            // A device id alone first resolves a uid; getUid then calls getAd itself on success.
            if (isEmpty(uid)) {
                getUid();
            } else {
                getAd();
            }
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    private void getUid() {
        RetrofitUtil.getUserRequest()
                .getUserInfoByDeviceId("info", PackageUtil.getPackageName(this), deviceId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        try {
                            // A missing body throws a NullPointerException that the catch below
                            // swallows, so the text stays unchanged and no message appears.
                            String json = response.body().string();
                            LogUtil.e(json);
                            Type type = new TypeToken<UserInfoEntity>(){}.getType();
                            UserInfoEntity entity = GsonUtil.getInstance().fromJson(json, type);
                            // Status 0 counts as success; any other status shows the server's
                            // message and getAd is not called.
                            if (entity.getStatus() == 0) {
                                uid = entity.getUid();
                                getAd();

                            } else {
                                showShortToast(entity.getMsg());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        showShortToast(R.string.load_result_fail);
                    }
                });
    }

    private void getAd() {
        // Underscores are stripped for this request only, so a channel "a_b" is sent as "ab";
        // uploadComment sends the channel as it is.
        String channel = PackageUtil.getChannel(this).replace("_", "");
        RetrofitUtil.getUserRequest()
                .getPrice(PackageUtil.getPackageName(this), uid, channel)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        try {
                            String json = response.body().string();
                            LogUtil.e(json);
                            // A null result from parseResult ends the handling silently.
                            ResultEntity entity = parseResult(json);
                            if (entity == null) {
                                return;
                            }
                            if (entity.isSuccess()) {
                                Type type = new TypeToken<List<PriceEntity>>(){}.getType();
                                List<PriceEntity> data = (List<PriceEntity>) parseData(json, type);
                                if (data == null) {
                                    return;
                                }
                                // Only the first entry is used; an empty list leaves the current
                                // text in place.
                                if (data.size() > 0) {
                                    PriceEntity e = data.get(0);
                                    if (e != null && e.getFangan() != null) {
                                        binding.tvInfo1.setText(Html.fromHtml(e.getFangan().getJietumiaoshu()));
                                        binding.tvInfo2.setText(e.getFangan().getZhushi1() + e.getFangan().getZhushi2());
                                    }
                                }
                            } else {
                                entity.getError();
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    }
                });
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onViewClicked() {
        // Asks for both storage permissions at each tap; onSameThread delivers the listener
        // callbacks on the thread that called check.
        binding.imgPic.setOnClickListener(v -> Dexter.withContext(getApplicationContext())
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // 检查权限请求结果
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            DetailsDialog.showDetailsDialog(CommentUploadActivity.this);
                        } else if (report.areAllPermissionsGranted()) {
                            //进入相册
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*"); //选择图片
                            startActivityForResult(intent, CHOOSE_PIC);
                        }
                    }

                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                             PermissionToken token) {
                        // Goes on to the system permission prompt without showing any rationale of
                        // its own.
                        token.continuePermissionRequest();
                    }
                })
                .onSameThread()
                .check()
        );

        binding.tvToAppStore.setOnClickListener(v -> PackageUtil.goAppShop(this));

        binding.tvSend.setOnClickListener(v -> {
            if (isEmpty(path)) {
                showShortToast("请上传评论截图！");
                return;
            }
            // Disabled during the upload so a second tap cannot start a parallel one; each exit
            // below re-enables it through setUploadBtn.
            binding.tvSend.setEnabled(false);
            //压缩
            new Thread(() -> {
                String newPath = CompressImgUtil.compressImg(CommentUploadActivity.this, path, 2000, 2000, 100);
                // An empty path from the compressor ends the send, with the button enabled again.
                if (isEmpty(newPath)) {
                    setUploadBtn();
                    return;
                }
                String str64;
                try {
                    // The whole compressed file is held in memory, then again as its Base64 text,
                    // which is about four thirds of its size.
                    byte[] buffer = Base64Util.readFileByBytes(newPath);
                    str64 = Base64Util.encode(buffer);
                } catch (IOException e) {
                    setUploadBtn();
                    e.printStackTrace();
                    return;
                }
                RetrofitUtil.getUserRequest()
                        .uploadCommentImg("base64", PackageUtil.getPackageName(this), TokenUtil.getUid(), str64)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                try {
                                    String json = response.body().string();
                                    LogUtil.e(json);
                                    Type type = new TypeToken<UploadImgEntity>(){}.getType();
                                    UploadImgEntity entity = GsonUtil.getInstance().fromJson(json, type);
                                    // On status 0 the returned dizhi goes on to uploadComment and
                                    // the button stays disabled until that call answers.
                                    if (entity.getStatus() == 0) {
                                        String url = entity.getDizhi();
                                        uploadComment(url);
                                    } else {
                                        setUploadBtn();
                                        showShortToast(entity.getMsg());
                                    }
                                } catch (IOException | NullPointerException | JsonSyntaxException e) {
                                    setUploadBtn();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                setUploadBtn();
                            }
                        });
            }).start();

        });
    }

    /**
     * Second step of sending: registers the uploaded image address for the current user and
     * reports the outcome in a toast.
     */
    private void uploadComment(String url) {
        RetrofitUtil.getUserRequest()
                .updateComment(PackageUtil.getPackageName(this), url, TokenUtil.getUid(), "", PackageUtil.getChannel(this))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The button comes back as soon as any reply arrives, before the body is
                        // parsed.
                        setUploadBtn();
                        try {
                            String json = response.body().string();
                            LogUtil.e(json);
                            ResultEntity entity = parseResult(json);
                            if (entity == null) {
                                showShortToast(R.string.data_fail);
                                return;
                            }
                            if (entity.isSuccess()) {
                                showShortToast("发送成功！审核通过后重启应用方能生效。");
                                // On success, today's date is stored under "last_show_ad_time" in
                                // the shared store behind MainUtil.
                                MainUtil.getInstance().putString("last_show_ad_time", DateTimeUtil.getCurrentTime_ymd());
                            } else {
                                showShortToast(entity.getMsg());
                            }
                        } catch (IOException | NullPointerException | JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        setUploadBtn();
                    }
                });
    }

    /**
     * Runs the change on the main thread because callers include the worker thread and network
     * callbacks.
     */
    private void setUploadBtn() {
        runOnUiThread(() -> binding.tvSend.setEnabled(true));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves path and the button as they were.
        if (resultCode == RESULT_OK && requestCode == CHOOSE_PIC) {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            // Asks only for the DATA column, which holds the file path that compression needs.
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            // A provider that gives no row or no such column leaves the pick unused.
            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor == null) {
                return;
            }
            String picturePath = null;
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (columnIndex >= 0) {
                    picturePath = cursor.getString(columnIndex);
                }
            }
            // Closed before the empty check so the cursor is released on every path out of this
            // block.
            cursor.close();
            if (isEmpty(picturePath)) {
                return;
            }
            // Kept for the send click, which compresses this file.
            path = picturePath; //这里获取了路径值
            Glide.with(CommentUploadActivity.this)
                    .load(path)
                    .apply(RequestOptions.fitCenterTransform())
                    .into(binding.imgPic);
            // Sending is enabled only once a usable path is stored.
            binding.tvSend.setEnabled(true);
        }

    }
}
