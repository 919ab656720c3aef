/*
 * Drives the app's Retrofit user API against a local server that is started fresh for each test,
 * and reads the replies back with the same entity classes and SuperActivity parsing the app uses.
 * start(String) runs the server in a new temporary folder and only then takes the UserRequest from
 * RetrofitUtil, so api always belongs to the server that is running; stop shuts it down after each
 * test. reply enqueues a call, polls AdTestServer.await until the callback has stored a body, and
 * returns that text, optionally converted through the shared Gson instance. The ad-switch test
 * restarts the server with one slot overridden before it asks AdSwitchUtil.
 */
package com.taldatra.noise.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.JsonParser;
import com.taldatra.noise.server.LocalServer;
import com.taldatra.noise.ui.user.LoginEntity;
import com.taldatra.noise.ui.user.UploadImgEntity;
import com.taldatra.noise.util.PackageUtil;
import com.talraro.ad.AdTestServer;
import com.talraro.normal.ad.AdSwitchUtil;
import com.talraro.normal.entity.ADEntity;
import com.talraro.normal.entity.UserInfoEntity;
import com.talraro.normal.entity.VipGroupEntity;
import com.talraro.normal.entity.VipInfoEntity;
import com.talraro.normal.request.RetrofitUtil;
import com.talraro.normal.request.UserRequest;
import com.talraro.normal.util.Base64Util;
import com.talraro.normal.util.GsonUtil;
import com.talraro.normal.util.MD5Util;
import com.talraro.normal.util.MobileInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Round trips through RetrofitUtil to the local server, read back with the callers' entities and
 * SuperActivity's parsing.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    /**
     * Folder of the server's data files, resolved against the working directory; read loads
     * xieyi.json from it so the reply can be compared with the file.
     */
    private static final File DATA = new File("stubs/server-data");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private LocalServer server;
    private final SuperActivity parser = Robolectric.buildActivity(SuperActivity.class).get();
    /**
     * Reassigned by every start(String), so calls go through the instance taken after the current
     * server started.
     */
    private UserRequest api;
    /**
     * The app's package name as PackageUtil reads it; sent as the package argument of most calls
     * and expected back in stored feedback.
     */
    private final String bao = PackageUtil.getPackageName(parser);

    @Before
    public void start() throws IOException {
        // No extra slots, so the server uses its default ad data.
        start(null);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void registerThenLogInAndTheErrorsShown() throws Exception {
        String deviceId = MobileInfoUtil.getDeviceId();
        // Status 0 marks success in these replies.
        LoginEntity reg = reply(api.register("regist", bao, "noise_user", "secret1", deviceId), LoginEntity.class);
        assertEquals(0, reg.getStatus());
        LoginEntity login = reply(api.login("login", bao, "noise_user", "secret1"), LoginEntity.class);
        assertEquals(0, login.getStatus());
        // Logging in under the same name returns the registration's uid, so the account was
        // stored.
        assertEquals(reg.getUid(), login.getUid());

        // A wrong password gives status 1 and the server's message.
        LoginEntity wrong = reply(api.login("login", bao, "noise_user", "secret2"), LoginEntity.class);
        assertEquals(1, wrong.getStatus());
        assertEquals("密码错误", wrong.getMsg());
        // An existing name is refused even with a different password.
        LoginEntity taken = reply(api.register("regist", bao, "noise_user", "other1", deviceId), LoginEntity.class);
        assertEquals("用户已存在", taken.getMsg());

        // The password-less form (switch 51042) signs up, then in again, with the same password.
        String noPwd = MD5Util.encode(MD5Util.encode("quiet_user"));
        // The password is MD5 applied twice to the user name, so no input is needed; the second
        // identical call returns the same uid rather than making a new account, and that uid
        // differs from the password account's.
        String uid = reply(api.registerNoPwd("nologin", bao, "quiet_user", noPwd, deviceId), LoginEntity.class).getUid();
        assertEquals(uid, reply(api.registerNoPwd("nologin", bao, "quiet_user", noPwd, deviceId), LoginEntity.class).getUid());
        assertNotEquals(reg.getUid(), uid);
    }

    @Test
    public void avatarAndProfileUpdateReadBack() throws Exception {
        // An empty device id is accepted at registration.
        String uid = reply(api.register("regist", bao, "noise_user", "secret1", ""), LoginEntity.class).getUid();
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0};
        // The picture goes up as Base64 text; dizhi in the reply is the stored file's address,
        // which is then set as the avatar.
        UploadImgEntity upload = reply(api.uploadCommentImg("base64", bao, uid, Base64Util.encode(png)), UploadImgEntity.class);
        assertEquals(0, upload.getStatus());

        // 2 goes in as the sex value and is checked against getSex below.
        assertTrue(parser.parseResult(reply(api.updateUserInfo("update", bao, uid, 2, upload.getDizhi(), "小静", "13800000000"))).isSuccess());
        UserInfoEntity info = reply(api.getUserInfo("info", bao, uid), UserInfoEntity.class);
        assertEquals("noise_user", info.getUsername());
        assertEquals("小静", info.getName());
        assertEquals(2, info.getSex());
        assertEquals("13800000000", info.getTel());
        // The avatar address is fetched directly; the server must serve it as image/png with the
        // same byte count as the uploaded array, 10.
        try (okhttp3.Response image = get(info.getUserpic())) {
            assertEquals("image/png", image.header("Content-Type"));
            assertEquals(png.length, image.body().bytes().length);
        }
    }

    @Test
    public void feedbackIsStored() throws Exception {
        // The version name and channel come from PackageUtil; the channel is stored as "local".
        String json = reply(api.feedback("", "13800000000", "测量偏低", bao, PackageUtil.getVersionName(parser), PackageUtil.getChannel(parser)));
        assertTrue(parser.parseResult(json).isSuccess());
        // The server is new for this test, so index 0 is the one entry sent here.
        Map<String, String> stored = server.feedback().get(0);
        assertEquals("测量偏低", stored.get("content"));
        assertEquals(bao, stored.get("bao"));
        assertEquals("local", stored.get("qudao"));
    }

    @Test
    public void agreementsComeFromTheDataFile() throws Exception {
        String json = reply(api.getXieyi(bao));
        assertTrue(parser.parseResult(json).isSuccess());
        // parseData hands back the results as a string; both sides go through JsonParser, so
        // spacing and key layout don't affect the comparison.
        String results = (String) parser.parseData(json);
        assertEquals(JsonParser.parseString(read("xieyi.json")), JsonParser.parseString(results));
    }

    @Test
    public void adSwitchOnAndOffForTheAppsChannel() throws Exception {
        // The data with switch 50757 (the VIP row) turned off.
        start("{\"50757\": {\"oid\": 50757, \"status\": 1}}");
        MyApp.getInstances().initUmeng(); // sets ADUtil's channel, as the app does on consent

        // Slot 1 stays null until its callback runs, which the await below polls for.
        Object[] on = new Object[2];
        Object[] off = new Object[2];
        // 51042 keeps its default data and so reports true, together with the ADEntity whose oid
        // matches.
        new AdSwitchUtil(parser, "51042", false, (entity, isShow) -> {
            on[0] = entity;
            on[1] = isShow;
        });
        new AdSwitchUtil(parser, "50757", false, (entity, isShow) -> {
            off[0] = entity;
            off[1] = isShow;
        });
        // Both lookups run at once; wait until both callbacks have reported.
        AdTestServer.await(() -> on[1] != null && off[1] != null);
        assertTrue((Boolean) on[1]);
        assertEquals(51042, ((ADEntity) on[0]).getOid());
        assertFalse((Boolean) off[1]);
    }

    @Test
    public void vipStaysUnpaid() throws Exception {
        // As VipInfoActivity does without a stored uid: the device's account, its VIP, the plans.
        UserInfoEntity user = reply(api.getUserInfoByDeviceId("info", bao, MobileInfoUtil.getDeviceId()), UserInfoEntity.class);
        // An account with no plan has gid "0", and the plan list must hold more than one entry.
        assertEquals("0", user.getGid());
        assertTrue(reply(api.getVipInfo(user.getUid(), bao), VipGroupEntity.class).getResults().size() > 1);
        // The pay page, moved onto the server as PayActivity's address, takes no payment.
        String pay = "https://pay.shopserver.example/api/app/user/group/pay/alipay/wappay/?gid=4&uid=" + user.getUid() + "&qudao=local";
        // The rewritten address goes to the local server; the page text must carry its unpaid
        // marker.
        try (okhttp3.Response page = get(RetrofitUtil.toServer(pay))) {
            assertTrue(page.body().string().contains("未支付"));
        }
        // The detail is asked for with the account's own gid; status 0, level 0 and gid "0" show
        // nothing was bought.
        VipInfoEntity vip = reply(api.getVipInfoDetail(user.getUid(), user.getGid()), VipInfoEntity.class);
        assertEquals(0, vip.getStatus());
        assertEquals(0, vip.getDengji());
        assertEquals("0", vip.getGid());
    }

    /** extraSlots: ad slots put over ad.json's, or null. */
    private void start(String extraSlots) throws IOException {
        // A restart inside a test must not leave the earlier server running.
        if (server != null) {
            server.stop();
        }
        // Each start gets a new folder from the rule, so data written by one server is not seen by
        // the next.
        server = AdTestServer.start(tmp.newFolder(), extraSlots);
        // Taken after the server is up, so the client targets it.
        api = RetrofitUtil.getUserRequest();
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(DATA, name).toPath()), StandardCharsets.UTF_8);
    }

    private static okhttp3.Response get(String url) throws IOException {
        // A new client for each call, run synchronously; callers close the Response with
        // try-with-resources.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
    }

    private static <T> T reply(Call<ResponseBody> call, Class<T> type) throws Exception {
        return GsonUtil.getInstance().fromJson(reply(call), type);
    }

    /** The reply's body, handed over on the main thread as the callers expect. */
    private static String reply(Call<ResponseBody> call) throws Exception {
        // A one-element array lets the anonymous callback hand the body back to this method.
        String[] body = new String[1];
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> c, Response<ResponseBody> response) {
                // Checks that callbacks are delivered on the main looper, where the app's callers
                // handle them.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                try {
                    body[0] = response.body().string();
                } catch (IOException e) {
                    // On a read error its text is stored instead, so the wait below still ends.
                    body[0] = e.toString();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> c, Throwable t) {
                // A failed call also fills the slot, so await ends and the caller receives the
                // exception's text.
                body[0] = t.toString();
            }
        });
        // Polls until a callback has filled the slot.
        AdTestServer.await(() -> body[0] != null);
        return body[0];
    }
}
