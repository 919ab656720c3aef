package com.taldatra.noise.ui.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talraro.normal.entity.VipGroupEntity;
import com.talraro.normal.request.RetrofitUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.server.LocalServer;
import com.taldatra.noise.ui.ad.no_ad.ADCloseModeActivity;
import com.taldatra.noise.ui.ad.no_ad.CommentUploadActivity;
import com.taldatra.noise.ui.ad.pay.PayModeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;

/** J15: the remove-ads screen (price, daily sign-in by video ad, comment) and the comment upload. */
@RunWith(RobolectricTestRunner.class)
public class NoAdTest extends ServerTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void removeAdsScreenShowsPriceSignsInAndOpensPayAndComment() throws Exception {
        logIn();
        ADCloseModeActivity screen = Robolectric.buildActivity(ADCloseModeActivity.class).setup().get();
        TextView signNum = screen.findViewById(R.id.tv_sign_num);
        waitFor(() -> "0/3".contentEquals(signNum.getText()) && text(screen, R.id.tv_price).equals("6")
                && screen.findViewById(R.id.fl_comment).getVisibility() == View.VISIBLE);
        assertEquals("看视频签到，免费去广告", text(screen, R.id.tv_title));
        assertEquals("观看3次视频，完成签到", text(screen, R.id.tv_sign_info));
        assertEquals("好评去广告", text(screen, R.id.tv_comment_title));

        // Sign-in: the video ad shows, the user closes it, the day's count goes up.
        screen.findViewById(R.id.fl_sign).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.findViewById(R.id.fl_sign).isEnabled());
        ShadowDialog.getLatestDialog().dismiss();
        waitFor(() -> "1/3".contentEquals(signNum.getText()));
        assertTrue(screen.findViewById(R.id.fl_sign).isEnabled());

        screen.findViewById(R.id.fl_pay).performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayModeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("3", ((VipGroupEntity.VipBean) pay.getSerializableExtra("data")).getGid());
        screen.findViewById(R.id.fl_comment).performClick();
        Intent comment = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommentUploadActivity.class.getName(), comment.getComponent().getClassName());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void commentScreenshotIsRefusedUntilPickedThenCompressedAndSent() throws Exception {
        String uid = logIn();
        CommentUploadActivity screen = Robolectric.buildActivity(CommentUploadActivity.class).setup().get();
        waitFor(() -> text(screen, R.id.tv_info_2).equals("审核通过后重启应用生效，每个账户限提交一次。"));
        assertTrue(text(screen, R.id.tv_info_1).contains("五星好评"));
        View send = screen.findViewById(R.id.tv_send);
        assertFalse(send.isEnabled());
        send.performClick();
        assertEquals("请上传评论截图！", toastText());

        // A 2400 x 1200 screenshot in the gallery, picked through the storage permissions.
        File shot = folder.newFile("shot.png");
        Bitmap bitmap = Bitmap.createBitmap(2400, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = shot.getPath();
        Robolectric.buildContentProvider(Gallery.class).create("gallery.test");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.img_pic).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery.test/images/1")));
        assertTrue(send.isEnabled());

        send.performClick();
        waitFor(() -> toastText().equals("发送成功！审核通过后重启应用方能生效。"));
        assertEquals(1, server.comments().size());
        Map<String, String> comment = server.comments().get(0);
        assertEquals(uid, comment.get("uid"));
        byte[] image;
        try (InputStream in = new URL(comment.get("dizhi")).openStream()) {
            image = in.readAllBytes();
        }
        assertEquals(0xff, image[0] & 0xff); // a JPEG
        Bitmap sent = BitmapFactory.decodeByteArray(image, 0, image.length);
        assertEquals(2000, sent.getWidth());
        assertEquals(1000, sent.getHeight());
    }

    @Test
    public void sectionsFollowTheirSwitches() throws Exception {
        File dir = folder.newFolder();
        for (String name : new String[]{"xieyi.json", "vip.json", "price.json", "settings.json"}) {
            Files.copy(new File(dataDir(), name).toPath(), new File(dir, name).toPath());
        }
        JsonObject ads = JsonParser.parseString(
                Files.readString(new File(dataDir(), "ad.json").toPath())).getAsJsonObject();
        ads.getAsJsonObject("slots").getAsJsonObject("50756").addProperty("status", 1); // pay off
        ads.getAsJsonObject("slots").getAsJsonObject("50754").addProperty("status", 1); // comment off
        Files.write(new File(dir, "ad.json").toPath(), ads.toString().getBytes(StandardCharsets.UTF_8));
        useServer(new LocalServer(0, dir));
        logIn();
        ADCloseModeActivity screen = Robolectric.buildActivity(ADCloseModeActivity.class).setup().get();
        waitFor(() -> "0/3".contentEquals(((TextView) screen.findViewById(R.id.tv_sign_num)).getText()));
        idle(500);
        assertEquals(View.GONE, screen.findViewById(R.id.fl_pay).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.fl_comment).getVisibility());
        assertEquals("", text(screen, R.id.tv_price));
    }

    @Test
    public void aFullDayOfSignInsWaitsForTomorrowWithoutAVideo() throws Exception {
        String uid = logIn();
        for (int i = 0; i < 3; i++) {
            RetrofitUtil.getUserRequest().sign(uid).execute().body().close();
        }
        ADCloseModeActivity screen = Robolectric.buildActivity(ADCloseModeActivity.class).setup().get();
        waitFor(() -> "3/3".contentEquals(((TextView) screen.findViewById(R.id.tv_sign_num)).getText()));
        long tomorrow = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        screen.findViewById(R.id.fl_sign).performClick();
        assertEquals("还有" + (tomorrow - System.currentTimeMillis()) / 3_600_000 + "小时才能签到哦~", toastText());
        idle(300);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("今天已完成签到", JsonParser.parseString(RetrofitUtil.getUserRequest().sign(uid).execute()
                .body().string()).getAsJsonObject().get("msg").getAsString());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The gallery's media provider: one picture, found by its file path. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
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
