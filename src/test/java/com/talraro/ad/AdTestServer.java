package com.talraro.ad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talraro.normal.request.RetrofitUtil;
import com.taldatra.noise.server.LocalServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The local server on a free port with the project's data, RetrofitUtil pointed at it, and the
 * main looper run while a test waits for its answers.
 */
public final class AdTestServer {
    private AdTestServer() {
    }

    /**
     * extraSlots (JSON object, may be null) are added to ad.json's slots in a copy of the data.
     */
    public static LocalServer start(File dir, String extraSlots) throws IOException {
        File data = new File("stubs/server-data");
        for (File file : data.listFiles()) {
            Files.copy(file.toPath(), new File(dir, file.getName()).toPath());
        }
        if (extraSlots != null) {
            File adFile = new File(dir, "ad.json");
            JsonObject ads = JsonParser.parseString(Files.readString(adFile.toPath())).getAsJsonObject();
            JsonParser.parseString(extraSlots).getAsJsonObject().entrySet()
                    .forEach(e -> ads.getAsJsonObject("slots").add(e.getKey(), e.getValue()));
            Files.write(adFile.toPath(), ads.toString().getBytes(StandardCharsets.UTF_8));
        }
        LocalServer server = new LocalServer(0, dir);
        RetrofitUtil.BASE_URL = "http://localhost:" + server.port() + "/";
        return server;
    }

    /** Runs the main looper until done holds, for at most five seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            settle(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Runs the main looper for about millis, for answers that should change nothing. */
    public static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The first TextView under view reading text, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
