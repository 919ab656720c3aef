/*
 * Drives the profile screens end to end against the local server that the base class starts. Each
 * test first registers a new account, makes its uid the signed-in one and opens the profile
 * screen, waiting until the ID row shows that uid. Checks read the server's copy of the profile
 * through info(), so each edit is shown to have reached the server, not just the screen. The
 * controller and binding fields are filled by openProfile, so it must run before either is used.
 * Screens opened by a tap are built from the intent that the profile screen recorded, so they get
 * the same extras the app passed.
 */
package com.taldatra.noise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.taldatra.noise.databinding.PwdActivityBinding;
import com.taldatra.noise.databinding.UserInfoActivityBinding;
import com.taldatra.noise.databinding.UserNameActivityBinding;
import com.taldatra.noise.databinding.UserPhoneActivityBinding;
import com.taldatra.noise.ui.user.PwdActivity;
import com.taldatra.noise.ui.user.UserInfoActivity;
import com.taldatra.noise.ui.user.UserNameActivity;
import com.taldatra.noise.ui.user.UserPhoneActivity;
import com.talraro.normal.entity.UserInfoEntity;
import com.talraro.normal.request.RetrofitUtil;
import com.talraro.normal.util.GsonUtil;
import com.talraro.normal.util.TokenUtil;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** The profile, its edits, log out and cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openProfile; profile() and the server calls in the tests read it, so they depend on
     * openProfile having run first.
     */
    private String uid;
    private ActivityController<UserInfoActivity> controller;
    private UserInfoActivityBinding b;

    /**
     * The order matters: register needs the server up, and the uid must be stored before the
     * screen is built, because the screen shows that uid.
     */
    private void openProfile() throws Exception {
        startServer(true);
        uid = register("profile1", "secret1");
        TokenUtil.setUid(uid);
        controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
        b = UserInfoActivityBinding.bind(root(controller.get()));
        // The prefix uses a full-width colon and must match the screen's text exactly; waitFor is
        // needed because the profile arrives asynchronously.
        waitFor(() -> ("ID：" + uid).contentEquals(b.tvId.getText()));
    }

    /**
     * Wraps IOException in AssertionError so this can be used inside waitFor lambdas, which as
     * BooleanSupplier cannot throw checked exceptions.
     */
    private String profile(String field) {
        try {
            return info(uid).get(field).getAsString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The name and phone screens both use this id for their save action.
     */
    private static View right(View root) {
        return root.findViewById(R.id.fl_right);
    }

    @Test
    public void profileEditsThenLogOut() throws Exception {
        openProfile();
        UserInfoActivity info = controller.get();
        assertEquals("profile1", b.tvName.getText().toString());
        // A new account shows the default nickname "用户" plus its uid, and an unset sex.
        assertEquals("用户" + uid, b.tvNickname.getText().toString());
        assertEquals("未设置", b.tvSex.getText().toString());

        tap(b.llNickname);
        // getNextStartedActivity takes the intent the profile screen recorded, so the name screen
        // receives the same extras the app sent.
        UserNameActivity name = Robolectric.buildActivity(UserNameActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        UserNameActivityBinding n = UserNameActivityBinding.bind(root(name));
        // Clearing the field first turns the next save into the empty-input case, which is refused
        // with a toast.
        tap(n.imgClear);
        tap(right(root(name)));
        assertEquals("请输入昵称", toast());
        n.etNickname.setText("小明");
        tap(right(root(name)));
        // The screen only finishes once the server has accepted the nickname.
        waitFor(name::isFinishing);
        // Pausing and resuming makes the profile screen reload, as it would on returning from the
        // name screen; the new value arrives asynchronously.
        controller.pause().resume();
        waitFor(() -> "小明".contentEquals(b.tvNickname.getText()));

        tap(b.llSex);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Walks the dialog's content view to its first child, then that child's second child,
        // which is the row of picker columns; this depends on the dialog's layout.
        ViewGroup columns = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        ((NumberPicker) columns.getChildAt(0)).setValue(1);
        // Value 1 in the first column is 女, which the server later reports as sex "2".
        tap(picker.getWindow().getDecorView(), "确定");
        waitFor(() -> "女".contentEquals(b.tvSex.getText()));

        // Nothing in the app opens the phone screen: a caller passes the profile it has.
        UserInfoEntity data = GsonUtil.getInstance().fromJson(info(uid), UserInfoEntity.class);
        UserPhoneActivity phone = Robolectric.buildActivity(UserPhoneActivity.class,
                new Intent(app, UserPhoneActivity.class).putExtra("data", data)).setup().get();
        UserPhoneActivityBinding p = UserPhoneActivityBinding.bind(root(phone));
        // "12345" is too short for a phone number and is refused with the same prompt as an empty
        // field.
        p.etPhone.setText("12345");
        tap(right(root(phone)));
        assertEquals("请输入手机号", toast());
        p.etPhone.setText("13800138000");
        tap(right(root(phone)));
        waitFor(phone::isFinishing);
        // Read from the server, this confirms the phone save kept the nickname and sex set
        // earlier.
        assertEquals("13800138000", profile("tel"));
        assertEquals("小明", profile("name"));
        assertEquals("2", profile("sex"));

        tap(b.tvPwd);
        Intent pwdIntent = shadowOf(info).getNextStartedActivity();
        // The password screen receives the login name as its "data" extra.
        assertEquals("profile1", pwdIntent.getStringExtra("data"));
        PwdActivityBinding w = PwdActivityBinding.bind(root(Robolectric.buildActivity(PwdActivity.class, pwdIntent).setup().get()));
        w.etOldPwd.setText("secret1");
        w.etPwd.setText("newpass1");
        w.etPwd2.setText("newpass2");
        // New passwords that differ are refused on the screen, before any call to the server.
        tap(w.tvSure);
        assertEquals("密码输入不一致，请重新输入~", toast());
        w.etPwd2.setText("newpass1");
        tap(w.tvSure);
        waitForToast("修改成功~");
        // A login with the new password that returns status 0 proves the change reached the
        // server.
        assertEquals(0, call(RetrofitUtil.getUserRequest().login("login", "com.taldatra.noise", "profile1", "newpass1")).get("status").getAsInt());

        tap(b.tvLogout);
        // After confirming, the stored uid is cleared to "" and the profile screen finishes.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertEquals("", TokenUtil.getUid());
        assertTrue(info.isFinishing());
    }

    /**
     * A reply that comes after the screen is left is dropped; a refused edit says why; until the
     * profile is in, the sex and password rows do nothing.
     */
    @Test
    public void lateRefusedOrMissingProfile() throws Exception {
        openProfile();
        // A second profile screen is destroyed while its load may still be pending; its late reply
        // must not disturb the first screen.
        Robolectric.buildActivity(UserInfoActivity.class).setup().pause().stop().destroy();
        // The nickname is changed on the server directly, so only a reload can show it.
        call(RetrofitUtil.getUserRequest().updateUserInfo("update", "com.taldatra.noise", uid, 0, "", "小红", ""));
        controller.pause().resume();
        waitFor(() -> "小红".contentEquals(b.tvNickname.getText()));

        // The account is gone (cancelled elsewhere) while this phone still holds its uid.
        UserInfoEntity data = GsonUtil.getInstance().fromJson(info(uid), UserInfoEntity.class);
        TokenUtil.setUid("1");
        // The screen gets the real profile as its extras, but the stored uid "1" makes the server
        // refuse the save.
        UserNameActivity name = Robolectric.buildActivity(UserNameActivity.class,
                new Intent(app, UserNameActivity.class).putExtra("data", data)).setup().get();
        tap(right(root(name)));
        waitForToast("用户不存在");
        // A refused save keeps the name screen open.
        assertFalse(name.isFinishing());

        // Clears the earlier toast so that the next wait is met only by this screen's own reply.
        ShadowToast.reset();
        // The uid is still "1", so this screen's profile load fails.
        UserInfoActivity missing = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        UserInfoActivityBinding m = UserInfoActivityBinding.bind(root(missing));
        waitForToast("用户不存在");
        tap(m.llSex);
        tap(m.tvPwd);
        // No dialog has been shown in this test, so null proves the sex row opened none.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(missing).getNextStartedActivity());
    }

    /** A picture made here comes back from the gallery, is cropped square and uploaded. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarFromGalleryIsCroppedAndUploaded() throws Exception {
        File picture = new File(app.getCacheDir(), "photo.png");
        // A 120×80 red picture; its shorter side fixes the size of the square crop.
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Storage access is granted before the head row is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openProfile();
        UserInfoActivity info = controller.get();

        tap(b.llHead);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns the file's Uri as the gallery's answer, as a real picker would.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // Once it has the picked image, the profile screen starts the cropper for a result.
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // Building the cropper runs it to completion, and it has already set RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        // A non-empty userpic on the server means the upload finished.
        waitFor(() -> !profile("userpic").isEmpty());
        waitForToast("修改成功");
        // Fetches the uploaded picture from its URL; the 120×80 source cropped square keeps the
        // shorter side, giving 80×80.
        try (InputStream in = new URL(profile("userpic")).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            assertEquals(80, uploaded.getWidth());
            assertEquals(80, uploaded.getHeight());
        }
    }

    /** Cancelling asks for the notice to be read, then for the exact words 注销账户. */
    @Test
    public void cancelAccountAfterTypingItsConfirmation() throws Exception {
        openProfile();
        tap(b.tvCancel);
        View notice = shadowOf(app).getLatestPopupWindow().getContentView();
        // The first popup is the notice; agreeing replaces it with the confirmation popup.
        assertTrue(((android.widget.TextView) notice.findViewById(R.id.tv_content)).getText().toString().contains("注销账户后"));
        tap(notice.findViewById(R.id.ll_agree));

        View confirm = shadowOf(app).getLatestPopupWindow().getContentView();
        EditText sure = confirm.findViewById(R.id.et_sure);
        // Empty text, a leading space and a partial phrase are all refused, so the input must
        // match exactly and is not trimmed.
        for (String wrong : new String[]{"", " 注销账户", "注销"}) {
            sure.setText(wrong);
            tap(confirm.findViewById(R.id.tv_pos));
            assertEquals("请在输入框中输入“注销账户”~", toast());
        }
        // An unchanged uid proves none of the wrong entries cancelled the account.
        assertEquals(uid, TokenUtil.getUid());
        sure.setText("注销账户");
        // An account the server no longer has: its answer is told and the pop stays.
        TokenUtil.setUid("1");
        tap(confirm.findViewById(R.id.tv_pos));
        waitForToast("用户不存在");
        assertTrue(confirm.isShown());
        TokenUtil.setUid(uid);
        tap(confirm.findViewById(R.id.tv_pos));
        waitForToast("账户已注销~");
        assertEquals("", TokenUtil.getUid());
        assertTrue(controller.get().isFinishing());
        // After cancellation the server still answers for the uid, with status 1.
        assertEquals(1, info(uid).get("status").getAsInt());
    }
}
