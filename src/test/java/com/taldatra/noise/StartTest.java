/*
 * Runs the app from its launcher, with fresh app singletons and a local server for each test.
 * Unlike startServer, setUp does not call initUmeng, so the splash tests begin as before consent;
 * tests that open MainActivity directly call initUmeng themselves. Popups are found by their text
 * among the window roots that AppStart.roots() returns, keeping only shown ones. The tests cover
 * the consent gate on the splash screen, leaving the app by disagreeing, the tab switching and
 * recreation of the main screen, and the rows of the My tab.
 */
package com.taldatra.noise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.taldatra.noise.base.MyApp;
import com.taldatra.noise.databinding.MyFragmentBinding;
import com.taldatra.noise.ui.MainActivity;
import com.taldatra.noise.ui.SplashActivity;
import com.taldatra.noise.ui.ad.no_ad.ADCloseModeActivity;
import com.taldatra.noise.ui.ad.vip.VipInfoActivity;
import com.taldatra.noise.ui.result.ResultListActivity;
import com.taldatra.noise.ui.setting.AboutActivity;
import com.taldatra.noise.ui.setting.FeedbackActivity;
import com.taldatra.noise.ui.setting.PermissionActivity;
import com.taldatra.noise.ui.user.LoginActivity;
import com.taldatra.noise.ui.user.UserInfoActivity;
import com.talraro.ad.AdTestServer;
import com.talraro.normal.util.MainUtil;
import com.talraro.normal.util.TokenUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app from its launcher: consent, splash, the three tabs and the My tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends ScreenTest {

    @Before
    public void setUp() throws Exception {
        // Must run before anything touches the database helpers or popups, since these would
        // otherwise keep state from an earlier test's application.
        Singletons.reset();
        // Passing null switch data leaves the server's own default switches in force.
        server = AdTestServer.start(tmp.newFolder(), null);
        // The user allows what the My tab asks for, so no permission request stays open.
        shadowOf(MyApp.getInstances()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The shown window (screen or popup) holding the text. */
    private static View popupWith(String text) {
        for (View root : AppStart.roots()) {
            // Hidden windows are skipped, so a dismissed popup that still contains the text is
            // never returned.
            if (root.isShown() && AdTestServer.find(root, text) != null) {
                return root;
            }
        }
        return null;
    }

    @Test
    public void consentThenSplashOpensTheHomeTab() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Lets the splash's timers run, to show that nothing proceeds while the popup waits.
        AdTestServer.settle(2500);
        // The consent pop waits: nothing starts before the user agrees.
        View pop = popupWith("同意并继续");
        assertNotNull(pop);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // No database session exists before consent.
        assertNull(MyApp.getInstances().getDaoSession());

        tap(pop, "同意并继续");
        // Agreeing opens the database session at once.
        assertNotNull(MyApp.getInstances().getDaoSession());
        // Runs the splash's delayed start of the main screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent main = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // The second start skips the pop.
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class).setup();
        // Agreeing stored show_private as false, so this start skips the popup.
        assertFalse(MainUtil.getInstance().getBoolean("show_private", true));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNotNull(shadowOf(again.get()).getNextStartedActivity());
    }

    @Test
    public void disagreeTwiceClosesTheApp() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        AdTestServer.settle(500);
        View pop = popupWith("不同意");
        tap(pop, "不同意");
        // The first 不同意 only warns.
        assertFalse(splash.get().isFinishing());
        assertEquals("您没有同意用户协议和隐私政策，将不能使用本应用哦~", toast());
        tap(pop, "不同意");
        assertTrue(splash.get().isFinishing());
        // Leaving by disagreeing never opens the database.
        assertNull(MyApp.getInstances().getDaoSession());
    }

    private MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void tabsOpenTheirFragmentsAndBackTwiceExits() throws Exception {
        // Stands in for consent, since this test opens the main screen without the splash.
        MyApp.getInstances().initUmeng();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        int[] radios = {R.id.radio_0, R.id.radio_1, R.id.radio_2};
        for (int i = 0; i < radios.length; i++) {
            tap(main.findViewById(radios[i]));
            assertEquals(i, main.curPosition);
            // Each tab's fragment is tagged with its position as a string.
            assertTrue(main.getSupportFragmentManager().findFragmentByTag(String.valueOf(i)).isVisible());
        }
        // Turning the phone recreates the screen: it takes back its three fragments, adds none.
        main = controller.recreate().get();
        // Only three fragments sit in fl_content after recreation, so the restored ones were
        // reused and none were added.
        assertEquals(3, main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.fl_content).count());
        tap(main.findViewById(R.id.radio_0));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0").isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("2").isVisible());
        main.onBackPressed();
        // The first back press only warns.
        assertEquals("再按一次退出", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void myTabShowsTheUserAndItsRowsOpenTheirScreens() throws Exception {
        MyApp.getInstances().initUmeng();
        MainActivity main = startMain();
        tap(main.findViewById(R.id.radio_2));
        AdTestServer.settle(300);
        MyFragmentBinding my = MyFragmentBinding.bind(main.getSupportFragmentManager().findFragmentByTag("2").getView());
        // With no uid stored, the row prompts for login and opens the login screen.
        assertEquals("点我登录", my.tvUserName.getText().toString());
        tap(my.rlLogin);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        TokenUtil.setUid(register("walker", "secret1"));
        // Switching away and back makes the My tab reload and pick up the new uid.
        main.findViewById(R.id.radio_0).performClick();
        tap(main.findViewById(R.id.radio_2));
        waitFor(() -> "用户".concat(TokenUtil.getUid()).contentEquals(my.tvUserName.getText()));
        // Switches 50753 (remove ads) and 50757 (VIP) are on in the server's data.
        assertEquals(View.VISIBLE, my.rlVip.getVisibility());
        assertEquals(View.VISIBLE, my.llNoAd.getVisibility());
        // Rows and screens are paired by index; now that a user is logged in, rlLogin opens the
        // profile rather than the login screen.
        View[] rows = {my.rlLogin, my.rlVip, my.llRecord, my.llPermission, my.llNoAd, my.llFeedback, my.llAbout};
        Class<?>[] screens = {UserInfoActivity.class, VipInfoActivity.class, ResultListActivity.class,
                PermissionActivity.class, ADCloseModeActivity.class, FeedbackActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(rows[i]);
            // Taking each intent keeps the next row's check separate.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        tap(my.llRevise);
        // The revise row shows the calibration popup, found by its 确定 button.
        assertNotNull(popupWith("确定"));
    }
}
