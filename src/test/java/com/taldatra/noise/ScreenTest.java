package com.taldatra.noise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldatra.noise.base.MyApp;
import com.taldatra.noise.server.LocalServer;
import com.talraro.ad.AdTestServer;
import com.talraro.normal.request.RetrofitUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Runs the screens against the local server, as after the user's consent (MyApp.initUmeng), with
 * what a test needs to tap what the user sees and to wait for the replies.
 */
public abstract class ScreenTest {
    /**
     * Each test gets a fresh folder, so server data never carries over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected LocalServer server;

    /** switchOn: the server's switch 51042 (password-less login) is on, as stubs/server-data has it. */
    protected void startServer(boolean switchOn) throws IOException {
        // With null the server's data is used as is. Otherwise only switch 51042 is overridden,
        // with status 1.
        server = AdTestServer.start(tmp.newFolder(), switchOn ? null : "{\"51042\": {\"oid\": 51042, \"status\": 1}}");
        MyApp.getInstances().initUmeng();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** The root of the screen's layout, to bind it as the screen did. */
    protected static View root(Activity activity) {
        // The first child of the content frame is the inflated layout.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        AdTestServer.await(condition);
    }

    /**
     * A toast with its own view carries the text in tv_toast. A plain toast, or none at all, falls
     * back to the shadow's text.
     */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    protected static void waitForToast(String text) throws InterruptedException {
        // Keeps waiting while there is no toast or it shows other text.
        waitFor(() -> text.equals(toast()));
    }

    /** Taps the view as a finger would: only an enabled view reacts. */
    protected static void tap(View view) {
        // Fails on a disabled view instead of letting the click pass silently.
        assertTrue("disabled: " + view, view.isEnabled());
        view.performClick();
        // Runs whatever the click posted to the main thread before the next step.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the shown text under root. */
    protected static void tap(View root, String text) {
        View view = AdTestServer.find(root, text);
        assertTrue("no " + text, view != null);
        tap(view);
    }

    /** Makes an account straight on the server; returns its uid. */
    protected static String register(String name, String pwd) throws IOException {
        JsonObject reply = call(RetrofitUtil.getUserRequest().register("regist", "com.taldatra.noise", name, pwd, ""));
        // Status 0 is success; on failure the whole reply is the message.
        assertEquals(reply.toString(), 0, reply.get("status").getAsInt());
        return reply.get("uid").getAsString();
    }

    protected static JsonObject call(retrofit2.Call<okhttp3.ResponseBody> call) throws IOException {
        // Runs the request synchronously on the test thread and parses the body as a JSON object.
        return JsonParser.parseString(call.execute().body().string()).getAsJsonObject();
    }

    protected static JsonObject info(String uid) throws IOException {
        return call(RetrofitUtil.getUserRequest().getUserInfo("info", "com.taldatra.noise", uid));
    }
}
