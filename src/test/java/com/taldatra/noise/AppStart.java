/*
 * Boots the app under Robolectric the way a device would. It creates each content provider the
 * manifest lists, starts a local server on a free port, and points RetrofitUtil at it. It then
 * walks from the splash to each tab. roots lists the shown window views in WindowManagerGlobal's
 * order; top takes the last of them to find buttons in popups. show paints every shown window into
 * one bitmap sized by the first window and gathers their text through collect. The server is
 * stopped even when a step fails.
 */
package com.taldatra.noise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.taldatra.noise.server.LocalServer;
import com.taldatra.noise.ui.MainActivity;
import com.taldatra.noise.ui.SplashActivity;
import com.talraro.ad.AdTestServer;
import com.talraro.normal.request.RetrofitUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): runs the manifest's launcher activity under Robolectric, the app's
 * host here, with the local server, and goes as a user goes: the consent pop, Agree, the splash
 * delay, then each tab of MainActivity. Prints each screen's visible text and writes a PNG of it
 * under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The app's host starts the content providers of the manifest (BasePopup's initializer).
        for (ProviderInfo provider : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                "com.taldatra.noise", PackageManager.GET_PROVIDERS).providers) {
            // Each provider class is loaded by the name in its manifest entry and created with
            // that entry, as the system would do before any activity.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                    .create(provider);
        }
        // Port 0 leaves the choice of port to the server; port() reads back the one it got.
        LocalServer server = LocalServer.start(0);
        // Set before the splash is built, so the requests it makes use the local server's address.
        RetrofitUtil.BASE_URL = "http://localhost:" + server.port() + "/";
        try {
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            AdTestServer.settle(1000);
            show("1-consent");
            // The consent pop is the newest window, so its button is searched in top() rather than
            // in the splash view.
            AdTestServer.find(top(), "同意并继续").performClick();
            AdTestServer.settle(500);
            show("2-splash");
            // 1600 more ms lets the splash delay pass, so it has started its next activity before
            // that activity is read.
            AdTestServer.settle(1600);
            // The splash's own intent for the next screen is reused, so MainActivity gets whatever
            // the splash put in it.
            Intent next = shadowOf(splash.get()).getNextStartedActivity();
            // The system destroys the finished splash screen.
            splash.pause().stop().destroy();
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            AdTestServer.settle(1000);
            show("3-home");
            // The tab names and button ids are paired by index, and each name is also the PNG's
            // file name.
            String[] tabs = {"4-hz", "5-my"};
            int[] ids = {R.id.radio_1, R.id.radio_2};
            for (int i = 0; i < tabs.length; i++) {
                main.findViewById(ids[i]).performClick();
                AdTestServer.settle(1000);
                show(tabs[i]);
            }
        } finally {
            // Stopping in finally frees the port even when an assertion or a click throws.
            server.stop();
        }
    }

    /** The app's shown windows (screens and popups), oldest first. */
    public static List<View> roots() {
        List<View> shown = new ArrayList<>();
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            // Windows with width 0 have not been laid out and would give an empty bitmap, so they
            // are skipped.
            if (view.isShown() && view.getWidth() > 0) {
                shown.add(view);
            }
        }
        return shown;
    }

    private static View top() {
        List<View> roots = roots();
        // With no shown window this throws, because get(-1) is out of range.
        return roots.get(roots.size() - 1);
    }

    /** Prints the visible text of every shown window and writes one PNG of them. */
    private static void show(String name) throws Exception {
        List<View> roots = roots();
        // The first window is taken as the full screen; later windows such as popups are drawn
        // over it at their own offsets.
        View base = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        StringBuilder text = new StringBuilder();
        for (View root : roots) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            // save and restore keep each window's translation from adding to the next window's.
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
            collect(root, text);
        }
        // A relative path, so the folder lands under the directory the tests run from.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (target/screens/" + name + ".png)\n" + text);
    }

    private static void collect(View view, StringBuilder text) {
        // A hidden view's whole subtree is skipped, so hidden screens add no text.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out so blank fields add no lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
