/*
 * Checks the feedback form, the about and agreement pages, the permission rows, the calibration
 * popup and the consent popup. The feedback, agreement and consent tests start the local server
 * because their screens load data from it; the permission and calibration tests run without one.
 * Popups are reached through the application's latest popup window, so after a popup is reopened,
 * popup() returns the new one. The calibration test follows one stored offset, "db_revise",
 * through a series of opens, edits and closes in which each step depends on the one before.
 */
package com.taldatra.noise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.taldatra.noise.databinding.AboutActivityBinding;
import com.taldatra.noise.databinding.FeedbackActivityBinding;
import com.taldatra.noise.databinding.PermissionActivityBinding;
import com.taldatra.noise.ui.my.DBRevisePop;
import com.taldatra.noise.ui.setting.AboutActivity;
import com.taldatra.noise.ui.setting.FeedbackActivity;
import com.taldatra.noise.ui.setting.PermissionActivity;
import com.taldatra.noise.ui.setting.PrivateActivity;
import com.taldatra.noise.ui.setting.PrivatePop;
import com.taldatra.noise.ui.setting.UserActivity;
import com.taldatra.noise.widget.dialog.MyProgressDialog;
import com.talraro.normal.util.DateTimeUtil;
import com.talraro.normal.util.MainUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Feedback, the settings pages, calibration and the consent popup. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the content of the most recently shown popup, so each call after a reopen sees the
     * new window.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void feedbackNeedsSixCharactersThenReachesTheServer() throws Exception {
        startServer(true);
        FeedbackActivityBinding f = FeedbackActivityBinding.bind(root(Robolectric.buildActivity(FeedbackActivity.class).setup().get()));
        // "12345" has five characters, one short of the six needed to enable sending.
        f.etMsg.setText("12345");
        assertFalse(f.tvFeedback.isEnabled());
        // Seven characters, enough to enable the button.
        f.etMsg.setText("测量很准，谢谢");
        f.etTel.setText("13800138000");
        tap(f.tvFeedback);
        // A progress dialog is shown while the request is in flight.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyProgressDialog);
        waitForToast("提交成功，感谢您的宝贵意见！");
        // After success the dialog is closed, the message is cleared, and the emptied field
        // disables the button again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", f.etMsg.getText().toString());
        assertFalse(f.tvFeedback.isEnabled());
        // The server records each submission; the first one holds the fields the app sent,
        // including package, version and channel.
        Map<String, String> sent = server.feedback().get(0);
        assertEquals("测量很准，谢谢", sent.get("content"));
        assertEquals("13800138000", sent.get("tel"));
        assertEquals("com.taldatra.noise", sent.get("bao"));
        assertEquals("1.0", sent.get("version"));
        assertEquals("local", sent.get("qudao"));
        // The test also expects sending feedback to store today's date under last_show_ad_time.
        assertEquals(DateTimeUtil.getCurrentTime_ymd(), MainUtil.getInstance().getString("last_show_ad_time"));
    }

    /** About leads to both agreements; each shows its asset text, then the server's. */
    @Test
    public void aboutPrivacyPolicyAndUserAgreement() throws Exception {
        startServer(true);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        AboutActivityBinding a = AboutActivityBinding.bind(root(about));
        assertEquals("1.0", a.tvVersion.getText().toString());

        tap(a.llPrivate);
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(PrivateActivity.class.getName(), intent.getComponent().getClassName());
        // create() is enough to fill the text: the asset text appears at once, and the server's
        // text replaces it later.
        TextView policy = Robolectric.buildActivity(PrivateActivity.class, intent).create().get().findViewById(R.id.tv_content);
        // The asset text is shown first.
        assertTrue(policy.getText().toString().startsWith("噪音分贝仪隐私政策"));
        // The wait lasts until the server's version arrives.
        waitFor(() -> policy.getText().toString().contains("信息的保存与删除"));
        assertFalse(policy.getText().toString().contains("xxxx"));

        tap(a.llUser);
        intent = shadowOf(about).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), intent.getComponent().getClassName());
        TextView terms = Robolectric.buildActivity(UserActivity.class, intent).create().get().findViewById(R.id.tv_content);
        assertTrue(terms.getText().toString().startsWith("噪音分贝仪用户协议"));
        waitFor(() -> terms.getText().toString().contains("环境噪音"));
        assertFalse(terms.getText().toString().contains("xxxx"));
    }

    @Test
    public void everyPermissionRowOpensTheAppsSystemSettings() {
        PermissionActivity page = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        PermissionActivityBinding p = PermissionActivityBinding.bind(root(page));
        // Each tap's intent is taken before the next row is tapped, so every iteration checks only
        // its own row.
        for (View row : new View[]{p.llReadPhoneStase, p.llLocation, p.llCamera, p.llExternalStorage, p.llAudio}) {
            tap(row);
            Intent intent = shadowOf(page).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
            // The Uri is package:com.taldatra.noise, which opens this app's own system settings
            // page.
            assertEquals(Uri.fromParts("package", "com.taldatra.noise", null), intent.getData());
        }
    }

    /**
     * Each call shows a new calibration popup on the host and returns its input field.
     */
    private EditText openCalibration(Activity host) {
        new DBRevisePop(host).showPopupWindow();
        return popup().findViewById(R.id.et_db);
    }

    /** Steps of 0.1 dB, typed values, empty as 0, a lone "-" on the way to "-5"; only 确定 stores "db_revise". */
    @Test
    public void calibrationStepsAndStoredOffset() {
        // The about screen serves only as a host activity for the popup.
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        EditText db = openCalibration(host);
        assertEquals("0.0", db.getText().toString());
        for (int i = 0; i < 3; i++) {
            tap(popup().findViewById(R.id.img_add));
        }
        tap(popup().findViewById(R.id.img_sub));
        // 0.0 plus three steps of 0.1, minus one, gives 0.2.
        assertEquals("0.2", db.getText().toString());
        // 确定 stores the shown value.
        tap(popup().findViewById(R.id.tv_pos));
        assertEquals(0.2f, MainUtil.getInstance().getFloat("db_revise", 0f), 1e-4);

        db = openCalibration(host);
        // Reopening shows the stored offset.
        assertEquals("0.2", db.getText().toString());
        db.setText("-3.5");
        tap(popup().findViewById(R.id.tv_neg));
        // 取消 (tv_neg) discards the typed -3.5, so 0.2 stays stored.
        assertEquals(0.2f, MainUtil.getInstance().getFloat("db_revise", 0f), 1e-4);

        db = openCalibration(host);
        db.setText("-3.5");
        tap(popup().findViewById(R.id.img_sub));
        // -3.5 minus one step of 0.1 gives -3.6.
        assertEquals("-3.6", db.getText().toString());
        tap(popup().findViewById(R.id.tv_pos));
        assertEquals(-3.6f, MainUtil.getInstance().getFloat("db_revise", 0f), 1e-4);

        openCalibration(host).setText("");
        tap(popup().findViewById(R.id.tv_pos));
        // The default of 1f makes sure 0 really was stored, rather than simply missing.
        assertEquals(0f, MainUtil.getInstance().getFloat("db_revise", 1f), 0);

        db = openCalibration(host);
        db.setText("-");
        // The lone "-" typed on the way to "-5" must not break the field.
        db.setText("-5");
        tap(popup().findViewById(R.id.tv_pos));
        assertEquals(-5f, MainUtil.getInstance().getFloat("db_revise", 0f), 0);

        // A phone in German (decimal comma): the step's text reads back, and so does a digit added to it.
        Locale.setDefault(Locale.GERMANY);
        // The popup reopens at the stored -5.0, shown with a decimal comma.
        db = openCalibration(host);
        tap(popup().findViewById(R.id.img_add));
        db.append("5");
        tap(popup().findViewById(R.id.tv_pos));
        // One step up gives -4.9; appending "5" gives "-4,95", which reads back as -4.95.
        assertEquals(-4.95f, MainUtil.getInstance().getFloat("db_revise", 0f), 1e-4);
    }

    /** The consent popup: server permissions list, its page, the agreements, disagree twice, agree. */
    @Test
    public void privatePopShowsTheServersPermissionsAndAsksTwiceBeforeDisagreeing() throws Exception {
        startServer(true);
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        List<String> said = new ArrayList<>();
        PrivatePop pop = new PrivatePop(host);
        // Records which callback fires, and in what order.
        pop.setOnClose(new PrivatePop.OnClose() {
            @Override
            public void agree() {
                said.add("agree");
            }

            @Override
            public void disagree() {
                said.add("disagree");
            }
        });
        pop.showPopupWindow();
        View v = popup();
        assertEquals("欢迎使用噪音分贝仪", ((TextView) v.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = v.findViewById(R.id.recycler_view);
        // The popup first lists eight built-in permission rows, then six once the server's list
        // replaces them.
        assertEquals(8, list.getAdapter().getItemCount());
        waitFor(() -> list.getAdapter().getItemCount() == 6);

        ViewFlipper flipper = v.findViewById(R.id.view_flipper);
        tap(v.findViewById(R.id.tv_permissions));
        // The permissions link flips to the second page; back returns to the first.
        assertEquals(1, flipper.getDisplayedChild());
        tap(v.findViewById(R.id.img_back));
        assertEquals(0, flipper.getDisplayedChild());
        tap(v.findViewById(R.id.tv_user_agreement));
        assertEquals(UserActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        tap(v.findViewById(R.id.tv_disagree));
        assertEquals("您没有同意用户协议和隐私政策，将不能使用本应用哦~", toast());
        // A first disagree only warns, and the popup stays open.
        assertTrue(pop.isShowing());
        tap(v.findViewById(R.id.tv_disagree));
        waitFor(() -> !pop.isShowing());
        // The second disagree closes the popup and calls disagree exactly once.
        assertEquals("[disagree]", said.toString());

        // show_private is set to true first, so that agreeing is seen to turn it off.
        MainUtil.getInstance().putBoolean("show_private", true);
        PrivatePop again = new PrivatePop(host);
        // Reuses the first popup's listener so that both answers land in the same list.
        again.setOnClose(pop.onClose);
        again.showPopupWindow();
        tap(popup().findViewById(R.id.tv_agree));
        assertEquals("[disagree, agree]", said.toString());
        assertFalse(MainUtil.getInstance().getBoolean("show_private", true));
    }
}
