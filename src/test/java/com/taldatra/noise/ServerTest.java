package com.taldatra.noise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldatra.noise.base.MyApp;
import com.taldatra.noise.server.LocalServer;
import com.talraro.normal.request.RetrofitUtil;

import org.junit.After;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Runs the app against the local server, as after the user's consent (MyApp.initUmeng), with
 * the helpers a test needs to wait for replies and to tap what the user sees.
 */
public abstract class ServerTest {
    protected LocalServer server;

    /** switchOn: the server's switch 51042 (password-less login) is on, as stubs/server-data has it. */
    protected void startServer(boolean switchOn) throws IOException {
        File data = new File("stubs/server-data");
        if (!switchOn) {
            File copy = Files.createTempDirectory("server-data").toFile();
            for (File f : data.listFiles()) {
                Files.copy(f.toPath(), new File(copy, f.getName()).toPath());
            }
            File ad = new File(copy, "ad.json");
            String json = new String(Files.readAllBytes(ad.toPath()), StandardCharsets.UTF_8);
            json = json.replace("\"51042\": {\"oid\": 51042}", "\"51042\": {\"oid\": 51042, \"status\": 1}");
            Files.write(ad.toPath(), json.getBytes(StandardCharsets.UTF_8));
            data = copy;
        }
        server = new LocalServer(0, data);
        RetrofitUtil.BASE_URL = "http://localhost:" + server.port() + "/";
        MyApp.getInstances().initUmeng();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** The root of the screen's layout, to bind it as the screen did. */
    protected static View root(android.app.Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Runs the main looper until the condition holds; fails after 5 s. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** Taps the view as a finger would: only an enabled view reacts. */
    protected static void tap(View view) {
        assertTrue("disabled: " + view, view.isEnabled());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the shown text under root. */
    protected static void tap(View root, String text) {
        View view = find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
        assertTrue("no " + text, view != null);
        tap(view);
    }

    protected static <T extends View> T first(View root, Class<T> type) {
        return type.cast(find(root, type::isInstance));
    }

    private static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Makes an account straight on the server; returns its uid. */
    protected static String register(String name, String pwd) throws IOException {
        JsonObject reply = call(RetrofitUtil.getUserRequest().register("regist", "com.taldatra.noise", name, pwd, ""));
        assertEquals(reply.toString(), 0, reply.get("status").getAsInt());
        return reply.get("uid").getAsString();
    }

    protected static JsonObject call(retrofit2.Call<okhttp3.ResponseBody> call) throws IOException {
        return JsonParser.parseString(call.execute().body().string()).getAsJsonObject();
    }

    protected static JsonObject info(String uid) throws IOException {
        return call(RetrofitUtil.getUserRequest().getUserInfo("info", "com.taldatra.noise", uid));
    }
}
