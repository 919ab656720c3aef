package com.taldatra.noise.ui.ad;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonParser;
import com.talraro.normal.request.RetrofitUtil;
import com.talraro.normal.util.TokenUtil;
import com.taldatra.noise.R;
import com.taldatra.noise.Singletons;
import com.taldatra.noise.base.MyApp;
import com.taldatra.noise.server.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Starts the app's SDKs and the local server, which the client is pointed at, for each test. */
public abstract class ServerTestBase {
    protected LocalServer server;

    @Before
    public void startServer() throws Exception {
        Singletons.reset();
        MyApp.getInstances().initUmeng();
        useServer(LocalServer.start(0));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void useServer(LocalServer started) {
        if (server != null) {
            server.stop();
        }
        server = started;
        RetrofitUtil.BASE_URL = "http://localhost:" + server.port() + "/";
    }

    protected static File dataDir() {
        return new File(System.getProperty("noise.server.data", "stubs/server-data"));
    }

    /** Registers "tester" on the server and stores its uid as the logged-in user. */
    protected static String logIn() throws Exception {
        String reply = RetrofitUtil.getUserRequest()
                .register("regist", "com.taldatra.noise", "tester", "123456", "device-1").execute().body().string();
        String uid = JsonParser.parseString(reply).getAsJsonObject().get("uid").getAsString();
        TokenUtil.setUid(uid);
        return uid;
    }

    protected static int vipLevel(String uid) throws Exception {
        String reply = RetrofitUtil.getUserRequest().getVipInfoDetail(uid, "").execute().body().string();
        return JsonParser.parseString(reply).getAsJsonObject().get("dengji").getAsInt();
    }

    protected static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    protected static String toastText() {
        return ShadowToast.getLatestToast() == null ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** Runs the main looper for the given time, for replies that must not change anything. */
    protected static void idle(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper, where server replies arrive, until the condition holds (5 s at most). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
