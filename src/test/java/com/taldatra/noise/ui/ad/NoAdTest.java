/*
 * Exercises the remove-ads screen, the comment screenshot upload and AppStorePop in Robolectric,
 * against the local server that ServerTestBase starts for each test. Tests log in through the base
 * class, build an activity, and then poll with await until the server's asynchronous replies reach
 * the views; toasts are read through ScreenTest.toast and dialogs through ShadowDialog. The
 * screenshot test writes a real PNG and registers Gallery as a content provider, so the screen's
 * pick result resolves to that file's path. Server-side effects are checked through LocalServer's
 * stored comments and direct Retrofit calls.
 */
package com.taldatra.noise.ui.ad;

import static com.taldatra.noise.ScreenTest.toast;
import static com.talraro.ad.AdTestServer.await;
import static com.talraro.ad.AdTestServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.talraro.normal.entity.VipGroupEntity;
import com.talraro.normal.request.RetrofitUtil;
import com.talraro.normal.util.DateTimeUtil;
import com.talraro.normal.util.MainUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.ui.ad.no_ad.ADCloseModeActivity;
import com.taldatra.noise.ui.ad.no_ad.AppStorePop;
import com.taldatra.noise.ui.ad.no_ad.CommentUploadActivity;
import com.taldatra.noise.ui.ad.pay.PayModeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;

/** The remove-ads screen (price, daily sign-in by video ad, comment), the comment upload, AppStorePop. */
@RunWith(RobolectricTestRunner.class)
public class NoAdTest extends ServerTestBase {
    @Test
    public void removeAdsScreenShowsPriceSignsInAndOpensPayAndComment() throws Exception {
        // Storing the uid makes the screen load this account's sign-in count.
        logIn();
        ADCloseModeActivity screen = Robolectric.buildActivity(ADCloseModeActivity.class).setup().get();
        TextView signNum = screen.findViewById(R.id.tv_sign_num);
        // The count, the price and the comment section arrive in separate replies, so all three
        // are awaited before the fixed texts are checked.
        await(() -> "0/3".contentEquals(signNum.getText()) && text(screen, R.id.tv_price).equals("6")
                && screen.findViewById(R.id.fl_comment).getVisibility() == View.VISIBLE);
        assertEquals("看视频签到，免费去广告", text(screen, R.id.tv_title));
        assertEquals("观看3次视频，完成签到", text(screen, R.id.tv_sign_info));
        assertEquals("好评去广告", text(screen, R.id.tv_comment_title));

        // Sign-in: the video ad shows, the user closes it, the day's count goes up.
        screen.findViewById(R.id.fl_sign).performClick();
        // The video ad appears as a dialog, and the sign button stays disabled while it is up, so
        // a second sign cannot start.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.findViewById(R.id.fl_sign).isEnabled());
        ShadowDialog.getLatestDialog().dismiss();
        // The count moves from 0/3 to 1/3 only after the dialog is dismissed, and the button is
        // enabled again.
        await(() -> "1/3".contentEquals(signNum.getText()));
        assertTrue(screen.findViewById(R.id.fl_sign).isEnabled());

        screen.findViewById(R.id.fl_pay).performClick();
        // getNextStartedActivity consumes started intents in order, so the next call sees the
        // comment screen and the last call finds none.
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayModeActivity.class.getName(), pay.getComponent().getClassName());
        // The pay section passes the plan with gid "3" to the mode screen as a serializable extra.
        assertEquals("3", ((VipGroupEntity.VipBean) pay.getSerializableExtra("data")).getGid());
        screen.findViewById(R.id.fl_comment).performClick();
        Intent comment = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommentUploadActivity.class.getName(), comment.getComponent().getClassName());
        // Null here shows that the two clicks started exactly two activities.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void commentScreenshotIsRefusedUntilPickedThenCompressedAndSentOnce() throws Exception {
        // The uid is kept to match it against the stored comment.
        String uid = logIn();
        CommentUploadActivity screen = Robolectric.buildActivity(CommentUploadActivity.class).setup().get();
        // This text comes from the server, so waiting for it shows the screen has loaded.
        await(() -> text(screen, R.id.tv_info_2).equals("审核通过后重启应用生效，每个账户限提交一次。"));
        assertTrue(text(screen, R.id.tv_info_1).contains("五星好评"));
        View send = screen.findViewById(R.id.tv_send);
        // With no picture chosen, send is disabled, yet the click still produces the refusal
        // toast.
        assertFalse(send.isEnabled());
        send.performClick();
        assertEquals("请上传评论截图！", toast());

        // A 2400 x 1200 screenshot in the gallery, picked through the storage permissions.
        File shot = folder.newFile("shot.png");
        // The PNG is made wider than the upload allows so the later size check can show it was
        // scaled.
        Bitmap bitmap = Bitmap.createBitmap(2400, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path is static and set before the provider exists, so the query for images/1 can
        // return it.
        Gallery.path = shot.getPath();
        // Registered under the authority that the picked content URIs below use.
        Robolectric.buildContentProvider(Gallery.class).create("gallery.test");
        // Storage permissions are granted before the click, so the screen goes to the picker
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.img_pic).performClick();
        // The pick is started asynchronously after the permission check, so it is awaited.
        await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A picture the provider has no row for is left unused.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery.test/images/2")));
        // images/2 gets an empty cursor from Gallery, so no picture is taken and send stays
        // disabled.
        assertFalse(send.isEnabled());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery.test/images/1")));
        assertTrue(send.isEnabled());

        send.performClick();
        await(() -> "发送成功！审核通过后重启应用方能生效。".equals(toast()));
        // Exactly one comment is stored, with this account's uid.
        assertEquals(1, server.comments().size());
        Map<String, String> comment = server.comments().get(0);
        assertEquals(uid, comment.get("uid"));
        // dizhi is the stored image's address; the image is fetched to check its format and size.
        byte[] image = get(comment.get("dizhi"));
        assertEquals(0xff, image[0] & 0xff); // a JPEG
        Bitmap sent = BitmapFactory.decodeByteArray(image, 0, image.length);
        // 2400 x 1200 scaled by 2000/2400 gives 2000 x 1000, keeping the 2:1 shape.
        assertEquals(2000, sent.getWidth());
        assertEquals(1000, sent.getHeight());

        // One comment per account: the second send shows the server's refusal and is not stored.
        await(send::isEnabled);
        send.performClick();
        await(() -> "每个账户限提交一次".equals(toast()));
        // Still one comment, so the refusal left nothing stored.
        assertEquals(1, server.comments().size());
    }

    @Test
    public void sectionsFollowTheirSwitches() throws Exception {
        // The override replaces the @Before server; logIn comes after it so the account exists on
        // the server that is running.
        restartServer("{'50756': {oid: 50756, status: 1}, '50754': {oid: 50754, status: 1}}"); // pay, comment off
        logIn();
        ADCloseModeActivity screen = Robolectric.buildActivity(ADCloseModeActivity.class).setup().get();
        await(() -> "0/3".contentEquals(((TextView) screen.findViewById(R.id.tv_sign_num)).getText()));
        // Settling lets late replies land, so GONE is the final state and not just a section not
        // shown yet.
        settle(500);
        assertEquals(View.GONE, screen.findViewById(R.id.fl_pay).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.fl_comment).getVisibility());
        // With pay off, no price is filled in.
        assertEquals("", text(screen, R.id.tv_price));
    }

    @Test
    public void aFullDayOfSignInsWaitsForTomorrowWithoutAVideo() throws Exception {
        String uid = logIn();
        // Three direct sign calls fill today's count before the screen opens; each body is closed.
        for (int i = 0; i < 3; i++) {
            RetrofitUtil.getUserRequest().sign(uid).execute().body().close();
        }
        ADCloseModeActivity screen = Robolectric.buildActivity(ADCloseModeActivity.class).setup().get();
        await(() -> "3/3".contentEquals(((TextView) screen.findViewById(R.id.tv_sign_num)).getText()));
        // Start of the next day in the default time zone, in epoch milliseconds.
        long tomorrow = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        screen.findViewById(R.id.fl_sign).performClick();
        // Whole hours left, rounded down by integer division: with 5.5 hours left, 19,800,000 /
        // 3,600,000 gives 5.
        assertEquals("还有" + (tomorrow - System.currentTimeMillis()) / 3_600_000 + "小时才能签到哦~", toast());
        settle(300);
        // A full day starts no video dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        // A fourth sign sent directly is refused by the server with its own message.
        assertEquals("今天已完成签到", JsonParser.parseString(RetrofitUtil.getUserRequest().sign(uid).execute()
                .body().string()).getAsJsonObject().get("msg").getAsString());
    }

    @Test
    public void appStorePopLeadsToTheCommentAndShowsItsAdOnceADay() throws Exception {
        // The activity only hosts the pop, so no login is needed here.
        Activity activity = Robolectric.buildActivity(ADCloseModeActivity.class).setup().get();
        AppStorePop pop = new AppStorePop(activity);
        pop.showPopupWindow();
        await(pop::isShowing);
        pop.getContentView().findViewById(R.id.tv_to_app_store).performClick();
        // The store button starts the market intent for the app's package first, then the comment
        // screen.
        assertEquals("market://details?id=com.taldatra.noise",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(CommentUploadActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The pop closes itself after that click.
        await(() -> !pop.isShowing());

        // Closing stores the day, so cancelling today shows no interstitial ad.
        assertEquals(DateTimeUtil.getCurrentTime_ymd(), MainUtil.getInstance().getString("last_show_ad_time"));
        AppStorePop again = new AppStorePop(activity);
        again.showPopupWindow();
        await(again::isShowing);
        again.getContentView().findViewById(R.id.tv_cancel).performClick();
        await(() -> !again.isShowing());
        settle(300);
        // After settling, a cancel on the same day has shown no ad dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // Another day, cancel shows one.
        MainUtil.getInstance().putString("last_show_ad_time", "2000-01-01");
        AppStorePop third = new AppStorePop(activity);
        third.showPopupWindow();
        await(third::isShowing);
        third.getContentView().findViewById(R.id.tv_cancel).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The gallery's media provider: one picture, images/1, found by its file path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can set it before Robolectric creates the provider instance.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // Only the last path segment "1" gets a row; any other id returns an empty cursor that
            // still has the DATA column.
            if (uri.getLastPathSegment().equals("1")) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same type.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
