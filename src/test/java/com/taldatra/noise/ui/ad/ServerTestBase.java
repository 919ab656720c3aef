/*
 * Base for Robolectric tests that need the local server. Before each test it resets the app's
 * singletons, runs the same SDK setup the app runs, and starts a LocalServer in a new temporary
 * folder; after each test it stops that server. Helpers register a fixed account and store its uid
 * as logged in, read an account's VIP level, and fetch raw bytes or UTF-8 pages from server
 * addresses.
 */
package com.taldatra.noise.ui.ad;

import com.google.gson.JsonParser;
import com.talraro.ad.AdTestServer;
import com.talraro.normal.request.RetrofitUtil;
import com.talraro.normal.util.TokenUtil;
import com.taldatra.noise.Singletons;
import com.taldatra.noise.base.MyApp;
import com.taldatra.noise.server.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The app's SDKs started and the local server (ad slots as extraSlots change them) for each test. */
public abstract class ServerTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected LocalServer server;

    @Before
    public void startServer() throws Exception {
        // The reset comes before initialisation, so no state from an earlier test carries over.
        Singletons.reset();
        MyApp.getInstances().initUmeng();
        restartServer(null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void restartServer(String extraSlots) throws Exception {
        // Any running server is stopped first; the new folder means the next server starts from
        // its default data plus extraSlots.
        if (server != null) {
            server.stop();
        }
        server = AdTestServer.start(folder.newFolder(), extraSlots);
    }

    /** Registers "tester" on the server and stores its uid as the logged-in user. */
    protected static String logIn() throws Exception {
        // A synchronous call; every test gets a new server, so this fixed name can be registered
        // again in each one.
        String reply = RetrofitUtil.getUserRequest()
                .register("regist", "com.taldatra.noise", "tester", "123456", "device-1").execute().body().string();
        String uid = JsonParser.parseString(reply).getAsJsonObject().get("uid").getAsString();
        // Screens read this uid to treat the account as logged in.
        TokenUtil.setUid(uid);
        return uid;
    }

    protected static int vipLevel(String uid) throws Exception {
        // Asked with an empty gid; dengji is read as an int.
        String reply = RetrofitUtil.getUserRequest().getVipInfoDetail(uid, "").execute().body().string();
        return JsonParser.parseString(reply).getAsJsonObject().get("dengji").getAsInt();
    }

    protected static byte[] get(String url) throws Exception {
        // A plain URL stream; the whole body is read before the stream is closed.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    protected static String page(String url) throws Exception {
        return new String(get(url), StandardCharsets.UTF_8);
    }
}
