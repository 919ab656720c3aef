/*
 * Drives the register and login screens under Robolectric against a server started for each test.
 * Each test types into the bound views, taps, and then checks the toasts, the uid kept by
 * TokenUtil, activity results and whether the screen is finishing. The flag passed to startServer
 * picks whether the server allows skipping the password. The screens show this through a changed
 * password hint or a visible hide-password control, so the tests wait for that before acting.
 * Setting the uid to "" between steps makes each new screen act for a logged-out user.
 */
package com.taldatra.noise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.taldatra.noise.databinding.LoginActivityBinding;
import com.taldatra.noise.databinding.RegisterActivityBinding;
import com.taldatra.noise.ui.setting.PrivateActivity;
import com.taldatra.noise.ui.setting.UserActivity;
import com.taldatra.noise.ui.user.LoginActivity;
import com.taldatra.noise.ui.user.RegisterActivity;
import com.taldatra.noise.util.LoginUtil;
import com.talraro.normal.util.TokenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register and log in, with a password or, when the server's switch allows, without. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ScreenTest {

    @Test
    public void registerThenLogInWithPassword() throws Exception {
        // false keeps the password required; the register form is then filled with a name and a
        // password.
        startServer(false);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        RegisterActivityBinding r = RegisterActivityBinding.bind(root(register));
        r.etName.setText("tester01");
        r.etPwd.setText("secret1");
        // The agreement must be ticked before registering, as the third test shows for login.
        tap(r.imgPrivate);
        tap(r.tvRegister);
        waitForToast("注册登录成功");
        String uid = TokenUtil.getUid();
        // The server's record for the new uid must carry the name that was typed.
        assertEquals("tester01", info(uid).get("username").getAsString());
        // A successful registration ends with RESULT_OK and finishes, which the login screen
        // relies on to close itself.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        assertTrue(register.isFinishing());

        // Forgets the login so the login screen starts from a logged-out state.
        TokenUtil.setUid("");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityBinding l = LoginActivityBinding.bind(root(login));
        tap(l.imgPrivate);
        l.etName.setText("tester01");
        l.etPwd.setText("wrong12");
        tap(l.tvLogin);
        waitForToast("密码错误");
        // A wrong password leaves the login screen open for another try.
        assertFalse(login.isFinishing());
        l.etPwd.setText("secret1");
        tap(l.tvLogin);
        waitForToast("登录成功");
        // Logging in with the right password gives back the same uid the registration produced.
        assertEquals(uid, TokenUtil.getUid());
        assertTrue(login.isFinishing());
    }

    @Test
    public void logInWithoutPasswordWhenTheSwitchIsOn() throws Exception {
        // true turns on the switch that lets the password be left out.
        startServer(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityBinding l = LoginActivityBinding.bind(root(login));
        // The optional-password hint only shows once the screen has the switch, so typing waits
        // for it.
        waitFor(() -> "请输入密码(可不填写)".contentEquals(l.etPwd.getHint()));
        tap(l.imgPrivate);
        l.etName.setText("nopwd01");
        // No password is typed: a new name with the switch on registers and logs in, with the same
        // toast as the first test.
        tap(l.tvLogin);
        waitForToast("注册登录成功");
        String uid = TokenUtil.getUid();
        assertEquals("nopwd01", info(uid).get("username").getAsString());

        // Registering the same name with the password skipped logs into that account again.
        TokenUtil.setUid("");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        RegisterActivityBinding r = RegisterActivityBinding.bind(root(register));
        // The hide-password control becomes visible only with the switch on; tapping it hides the
        // field and shows the control that brings it back.
        waitFor(() -> r.tvHidePwd.getVisibility() == View.VISIBLE);
        tap(r.tvHidePwd);
        assertEquals(View.GONE, r.etPwd.getVisibility());
        assertEquals(View.VISIBLE, r.tvShowPwd.getVisibility());
        tap(r.imgPrivate);
        r.etName.setText("nopwd01");
        tap(r.tvRegister);
        // Polls until the stored uid equals the first account's, rather than waiting on a toast.
        waitFor(() -> uid.equals(TokenUtil.getUid()));
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

        // On another phone the name alone opens that account neither way.
        TokenUtil.setUid("");
        // MobileInfoUtil.getDeviceId reads ANDROID_ID first, so changing it makes the app report a
        // different device.
        Settings.Secure.putString(register.getContentResolver(), Settings.Secure.ANDROID_ID, "another-phone");
        LoginActivityBinding other = LoginActivityBinding.bind(root(Robolectric.buildActivity(LoginActivity.class).setup().get()));
        waitFor(() -> "请输入密码(可不填写)".contentEquals(other.etPwd.getHint()));
        tap(other.imgPrivate);
        other.etName.setText("nopwd01");
        tap(other.tvLogin);
        waitForToast("用户已存在");
        RegisterActivityBinding otherRegister = RegisterActivityBinding.bind(root(Robolectric.buildActivity(RegisterActivity.class).setup().get()));
        waitFor(() -> otherRegister.tvHidePwd.getVisibility() == View.VISIBLE);
        tap(otherRegister.imgPrivate);
        otherRegister.etName.setText("nopwd01");
        // Clears earlier toasts, since the login attempt above already showed the same text and
        // would satisfy the next wait at once.
        ShadowToast.reset();
        tap(otherRegister.tvRegister);
        waitForToast("用户已存在");
        // Neither attempt from the other device logged anyone in.
        assertEquals("", TokenUtil.getUid());
    }

    /** The login form: a name of 6 or more, the agreement ticked, a password unless the switch is on. */
    @Test
    public void loginFormChecksAndAgreementTick() throws Exception {
        // With the switch off, the hint at the next step is the plain password one.
        startServer(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityBinding l = LoginActivityBinding.bind(root(login));
        waitFor(() -> "请输入密码".contentEquals(l.etPwd.getHint()));
        // Five characters keep the login button disabled; six at the next step enable it.
        l.etName.setText("abcde");
        assertFalse(l.tvLogin.isEnabled());
        l.etName.setText("abcdef");
        tap(l.tvLogin);
        // Tapping login without the agreement ticked only toasts and logs nobody in.
        assertEquals("您必须同意隐私政策和用户协议才能登录", toast());
        tap(l.imgPrivate);
        // Ticking swaps the circle image to its ticked resource.
        assertEquals(R.mipmap.ic_circle_login_s, shadowOf(l.imgPrivate.getDrawable()).getCreatedFromResId());
        // A second tap unticks it, so the next login is refused again.
        tap(l.imgPrivate);
        tap(l.tvLogin);
        assertEquals("您必须同意隐私政策和用户协议才能登录", toast());
        tap(l.imgPrivate);
        tap(l.tvLogin);
        // Agreement ticked but no password while the switch is off: the password prompt toast
        // shows.
        assertEquals("请输入密码", toast());
        assertEquals("", TokenUtil.getUid());

        tap(l.tvPrivate);
        assertEquals(PrivateActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        tap(l.tvUser);
        assertEquals(UserActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        tap(l.tvRegister);
        // Registration is started for a result, unlike the policy screens started plainly above.
        Intent forResult = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(RegisterActivity.class.getName(), forResult.getComponent().getClassName());
        // A registration that logged in closes the login screen too.
        shadowOf(login).receiveResult(forResult, Activity.RESULT_OK, new Intent());
        // The login screen finishes on a RESULT_OK from registration.
        assertTrue(login.isFinishing());

        // Anyone not logged in is sent to log in; WeChat login needs the WeChat app.
        assertFalse(LoginUtil.isLogin(login));
        // isLogin returns false and also starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        LoginUtil.loginByWeiXin();
        // Robolectric has no WeChat installed, so WeChat login only toasts.
        assertEquals("您还未安装微信客户端", toast());
    }
}
