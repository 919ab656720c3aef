/*
 * Shows the signed-in user's profile and lets the user change the avatar, nickname, sex, password,
 * login and account. Each onResume calls loadData. loadData fetches the profile, keeps it in mData
 * and has setData fill the rows. The sex, password and update paths do nothing until mData is set.
 * A sex or avatar change goes through updateUserInfo, which resends the current sex, picture, name
 * and phone with one of them replaced, then reloads the profile on success. The avatar path runs
 * camera or gallery, then the crop screen, then a Base64 upload whose returned address is passed
 * to updateUserInfo.
 */
package com.taldatra.noise.ui.user;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.talraro.normal.entity.UserInfoEntity;
import com.talraro.normal.request.RetrofitUtil;
import com.talraro.normal.util.Base64Util;
import com.talraro.normal.util.DateTimeUtil;
import com.talraro.normal.util.FileUtil;
import com.talraro.normal.util.GsonUtil;
import com.talraro.normal.util.LogUtil;
import com.talraro.normal.util.ScreenUtil;
import com.talraro.normal.util.TokenUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.base.BaseActivity;
import com.taldatra.noise.base.ResultEntity;
import com.taldatra.noise.databinding.UserInfoActivityBinding;
import com.taldatra.noise.ui.setting.CancelInfoPop;
import com.taldatra.noise.ui.setting.CancelPop;
import com.taldatra.noise.util.PackageUtil;
import com.taldatra.noise.widget.MyPickerView;
import com.taldatra.noise.widget.dialog.ActionSheetDialog;
import com.taldatra.noise.widget.dialog.AlertDialog;
import com.taldatra.noise.widget.dialog.DetailsDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人信息
 *
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * Set in getLayoutRes; every view below is reached through it.
     */
    UserInfoActivityBinding binding;

    @Override
    protected View getLayoutRes() {
        binding = UserInfoActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initHeaderView(Bundle savedInstanceState) {
        setBackgroundStatusBar();
        // Adds a top margin equal to the status bar height so the title bar sits below the status
        // bar.
        ScreenUtil.setMargins(binding.includeToolbar.titleBar, 0, ScreenUtil.getStatusHeight(this), 0, 0);
        binding.includeToolbar.titleBar.setTitleText("个人信息");
        binding.includeToolbar.titleBar.isShowBackImageView(true);
        binding.includeToolbar.titleBar.setOnLeftClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up a nickname saved in UserNameActivity, which is started
        // with startActivity and returns no result.
        loadData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        // The request sends the action "info", the app package and the stored uid. Retrofit
        // delivers this callback on the main thread on Android, so the views can be set directly.
        RetrofitUtil.getUserRequest().getUserInfo("info", PackageUtil.getPackageName(this), TokenUtil.getUid()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A screen already left loads nothing: Glide refuses a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                try {
                    // Retrofit gives a null body for an error HTTP status, which lands in the
                    // NullPointerException catch and shows the data_fail toast.
                    String result = response.body().string();
                    LogUtil.e(result);

                    Type type = new TypeToken<UserInfoEntity>() {
                    }.getType();
                    UserInfoEntity entity = GsonUtil.getInstance().fromJson(result, type);
                    // Status 0 means success; any other value shows the server's message and keeps
                    // the previous mData and rows.
                    if (entity.getStatus() == 0) {
                        mData = entity;
                        setData();
                    } else {
                        showShortToast(entity.getMsg());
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
    /**
     * Stays null until the first successful loadData; the sex and password rows do nothing until
     * then.
     */
    private UserInfoEntity mData;
    @Override
    protected void setData() {
        binding.tvId.setText("ID：" + mData.getUid());
        binding.tvName.setText(mData.getUsername());
        // An empty nickname falls back to "用户" plus the uid, so uid 1024 shows 用户1024.
        if (isEmpty(mData.getName())) {
            binding.tvNickname.setText("用户" + mData.getUid());
        } else {
            binding.tvNickname.setText(mData.getName());
        }
        // Sex 1 shows male and 2 female; 0 or any other value shows not set.
        if (mData.getSex() == 1) {
            binding.tvSex.setText("男");
        } else if (mData.getSex() == 2) {
            binding.tvSex.setText("女");
        } else {
            binding.tvSex.setText("未设置");
        }
        setUserHead(mData);
    }


    /**
     * 设置用户头像
     */
    private void setUserHead(UserInfoEntity entity) {
        // The bundled default image is shown when there is no entity or no picture address. A
        // remote address uses the same image while loading and on error.
        Integer defaultHead = R.mipmap.ic_default_head;
        if (entity == null) {
            Glide.with(this).load(defaultHead).into(binding.imgUserHead);
            return;
        }

        if (isEmpty(entity.getUserpic())) {
            Glide.with(this).load(defaultHead).into(binding.imgUserHead);
        } else {
            Glide.with(this).load(entity.getUserpic())
                    .placeholder(R.mipmap.ic_default_head)
                    .error(R.mipmap.ic_default_head)
                    .into(binding.imgUserHead);
        }
    }

    @Override
    public void onViewClicked() {
        // The avatar row opens a sheet with a camera item and a gallery item, and each asks for
        // its permissions through Dexter first. A permanently denied permission opens the details
        // dialog instead. The action runs only when every requested permission is granted; any
        // other outcome does nothing.
        binding.llHead.setOnClickListener(v -> new ActionSheetDialog(UserInfoActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem("拍照",
                ActionSheetDialog.SheetItemColor.Blue, sheetId -> Dexter.withContext(getApplicationContext())
                        .withPermissions(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    DetailsDialog.showDetailsDialog(UserInfoActivity.this);
                                } else if (report.areAllPermissionsGranted()) {
                                    takePic();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continuing the request lets the system prompt appear again
                                // without a custom rationale.
                                token.continuePermissionRequest();
                            }
                        })
                        .onSameThread()
                        .check()).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, sheetId -> Dexter.withContext(getApplicationContext())
                        .withPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    DetailsDialog.showDetailsDialog(UserInfoActivity.this);
                                } else if (report.areAllPermissionsGranted()) {
                                    Intent intentPick = new Intent(Intent.ACTION_PICK);
                                    intentPick.setType("image/*");
                                    // The picked image returns to onActivityResult under
                                    // CHOOSE_PICTURE and goes on to the crop screen.
                                    startActivityForResult(intentPick, CHOOSE_PICTURE);
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        })
                        .onSameThread()
                        .check()).show());

        binding.llNickname.setOnClickListener(v -> {
            Intent intent = new Intent(this, UserNameActivity.class);
            // mData may still be null here, and UserNameActivity then ignores its done button.
            intent.putExtra("data", mData);
            startActivity(intent);
        });
        binding.llSex.setOnClickListener(v -> {
            if (mData == null) {
                return;
            }
            List<String> list = new ArrayList<>(Arrays.asList("男", "女"));
            // Sex values 1 and 2 map to list positions 0 and 1; an unset sex (0) starts on the
            // first entry.
            int selectPosition = 0;
            if (mData.getSex() > 0) {
                selectPosition = mData.getSex() - 1;
            }
            // The chosen position is turned back into a sex value with options1 + 1, so picking
            // the second entry sends 2. Picture, name and phone are resent unchanged.
            MyPickerView.initListPicker(UserInfoActivity.this,
                            findViewById(R.id.rl_content),
                            selectPosition,
                            list,
                            (options1, option2, options3, v1) -> updateUserInfo(options1 + 1, mData.getUserpic(), mData.getName(), mData.getTel()))
                    .show();
        });
        binding.tvLogout.setOnClickListener(v -> {
            AlertDialog alertDialog = new AlertDialog(this);
            alertDialog.builder();
            alertDialog.setTitle("退出登录");
            alertDialog.setMsg("确定退出登录吗？");
            alertDialog.setNegativeButton("取消", view -> alertDialog.dismiss());
            alertDialog.setPositiveButton("确认", view -> {
                alertDialog.dismiss();
                // Logging out only clears the stored uid and closes this screen.
                TokenUtil.setUid("");
                finish();
            });
            alertDialog.show();
        });
        // Cancelling the account takes two popups in turn: the first popup's close callback opens
        // the second, and the second's close callback finishes this screen.
        binding.tvCancel.setOnClickListener(v -> {
            CancelInfoPop cancelInfoPop = new CancelInfoPop(UserInfoActivity.this);
            cancelInfoPop.setOnClose(() -> {
                CancelPop cancelPop = new CancelPop(UserInfoActivity.this);
                cancelPop.setOnClose(() -> {
                    finish();
                });
                cancelPop.showPopupWindow();
            });
            cancelInfoPop.showPopupWindow();

        });
        binding.tvPwd.setOnClickListener(v -> {
            if (mData == null) {
                return;
            }
            // Passes only the account name, not the whole entity, to PwdActivity under the key
            // "data".
            startActivity(PwdActivity.class, "data", mData.getUsername());
        });
    }

    /**
     * Sends a full update in which callers pass current values for the fields they keep and a new
     * value for the one they change. On success the profile is reloaded, so the rows show what the
     * server stored; otherwise parseResult's error text is shown.
     */
    private void updateUserInfo(int sex, String userPic, String name, String tel) {
        // With no loaded profile there are no current values to resend, so no request is made.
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
                        loadData();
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

    private static final int TAKE_BIG_PICTURE = 1; // 大图
    private static final int TAKE_SMALL_PICTURE = 2; // 小图
    private static final int CHOOSE_PICTURE = 5; // 选图
    /**
     * MediaStore entry made by takePic for the camera to write into. onActivityResult falls back
     * to it when the camera result carries no Uri.
     */
    private Uri photoUri;

    private void takePic() {
        try {
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentCamera.putExtra("mime_type", "image/jpeg");
            String timeStamp = DateTimeUtil.getCurrentTimeTimestamp();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, timeStamp);
            // Inserting a row into the external images table yields a content Uri, titled with the
            // current timestamp, that the camera app writes the photo to through EXTRA_OUTPUT.
            photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intentCamera, TAKE_SMALL_PICTURE);
        } catch (SecurityException e) {
        }
    }

    private void cropImageUri(Uri srcUri) {
        // Opens the crop screen with a square 5:5 ratio and a rectangular frame. Its result
        // returns under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(srcUri)
                .setGuidelines(CropImageView.Guidelines.OFF)
                .setActivityTitle("裁剪")
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setAspectRatio(5, 5)
                .setCropMenuCropButtonTitle("完成")
                .start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop screen ends here and leaves the avatar unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case TAKE_BIG_PICTURE:
            case TAKE_SMALL_PICTURE:
                // A Uri returned in the result wins. A camera that only writes to EXTRA_OUTPUT
                // returns none, so the Uri from takePic is used.
                Uri srcUri = photoUri;
                if (data != null && data.getData() != null) {
                    srcUri = data.getData();
                }
                cropImageUri(srcUri);
                break;
            case CHOOSE_PICTURE:
                if (data == null) {
                    return;
                }
                cropImageUri(data.getData());
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                // The cropped image is resolved to a file path and uploaded.
                String path = FileUtil.getPath(this, result.getUri());
                uploadUserHead(path);
                break;
        }
    }

    /**
     * 上传用户头像
     */
    private void uploadUserHead(String imagePath) {
        // Reading and encoding the file runs on a worker thread to keep it off the main thread. If
        // reading fails, nothing is uploaded.
        new Thread(() -> {
            // The encoded file is sent with action "base64", the package and the uid.
            String head = "";
            try {
                head = Base64Util.encode(Base64Util.readFileByBytes(imagePath));
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            RetrofitUtil.getUserRequest().uploadCommentImg("base64", PackageUtil.getPackageName(this), TokenUtil.getUid(), head).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String result = response.body().string();
                        LogUtil.e(result);

                        Type type = new TypeToken<UploadImgEntity>() {
                        }.getType();
                        UploadImgEntity entity = GsonUtil.getInstance().fromJson(result, type);
                        // Status 0 carries the stored image address in getDizhi, which becomes the
                        // new avatar while sex, name and phone stay as in mData. A null mData here
                        // ends in the NullPointerException catch and the data_fail toast.
                        if (entity.getStatus() == 0) {
                            //获取上传路径
                            String userPic = entity.getDizhi();
                            //更新信息
                            updateUserInfo(mData.getSex(), userPic, mData.getName(), mData.getTel());
                        } else {
                            //图片上传失败
                            showShortToast(entity.getMsg());
                        }
                    } catch (IOException | NullPointerException | com.google.gson.JsonSyntaxException e) {
                        // Incorrect JSON object structure.
                        e.printStackTrace();
                        showShortToast(R.string.data_fail);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        }).start();
    }
}
