package com.taldatra.noise;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taldatra.noise.base.MyApp;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordHelper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.DoubleUnaryOperator;

/** What the measuring tests share: the database and permissions, a microphone, a tab host, time. */
public final class Measuring {
    private Measuring() {
    }

    public static void setUp() throws Exception {
        // Fresh singletons and database for each test.
        Singletons.reset();
        MyApp.getInstances().initUmeng();
        // Granting these up front means no runtime permission request is shown.
        shadowOf(MyApp.getInstances()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** A sine of the given pitch (Hz) and amplitude (of 32767) at time t (s). */
    public static double tone(double hz, double amplitude, double t) {
        // amplitude is in sample units, where 32767 is full scale.
        return amplitude * Math.sin(2 * Math.PI * hz * t);
    }

    /** The microphone of the next recording plays sound(t), t in seconds since it started (44.1 kHz). */
    public static void microphone(DoubleUnaryOperator sound) {
        // A one-element array lets the anonymous class move the count on; it carries over between
        // reads, so the wave stays continuous.
        long[] played = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    // The sample index over 44100 gives seconds: sample 44100 plays t = 1.0 s.
                    // Keep values within ±32767, since (short) 40000.0 wraps to -25536.
                    data[offset + i] = (short) sound.applyAsDouble(played[0]++ / 44100.0);
                }
                // The whole request is always filled, as a blocking read would do.
                return size;
            }
        });
    }

    /** A tab as MainActivity holds it: in a plain activity with the app theme. */
    public static FragmentActivity host(Fragment... fragments) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup because views inflated during setup take it.
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        for (Fragment fragment : fragments) {
            // commitNow adds each fragment at once, in the order given.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
        // Runs posted work so the fragments finish starting before the host is returned.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Lets real and looper time pass together until the condition holds (at most 5 s). The main
     * thread's tasks run one at a time, so the condition sees every step.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper main = ShadowLooper.shadowMainLooper();
        long end = System.currentTimeMillis() + 5000;
        long last = System.currentTimeMillis();
        while (!condition.getAsBoolean()) {
            // Queued tasks run first without moving time, so the condition is checked after each
            // one.
            if (!main.isIdle()) {
                main.runOneTask();
                continue;
            }
            // The 5 s limit is checked only once the queue is empty.
            if (last > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            long now = System.currentTimeMillis();
            // The looper clock moves by the real time that passed, so delayed tasks come due at
            // real pace.
            ShadowSystemClock.advanceBy(now - last, TimeUnit.MILLISECONDS);
            last = now;
        }
    }

    /** Taps the start/stop button and waits for the recorder to get there. */
    public static void tap(View button, RecordHelper.RecordState until) throws InterruptedException {
        button.performClick();
        waitFor(() -> RecordManager.getInstance().getState() == until);
    }

    /** The view as drawn (needs native graphics). */
    public static Bitmap draw(View view) {
        // Given as the whole spec, UNSPECIFIED sets no limit, so the view takes the size it asks
        // for.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // A measured width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** How many pixels of column x are painted. */
    public static int painted(Bitmap bitmap, int x) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            // A fully transparent pixel is 0; any other value counts as painted.
            if (bitmap.getPixel(x, y) != 0) {
                n++;
            }
        }
        return n;
    }
}
