/*
 * Keeps a TextView showing the time elapsed since startTimer() as mm:ss. The tick Runnable reposts
 * itself on the main looper every second, so the text changes and the handler work run on the UI
 * thread. startTimer() clears any pending tick before starting a new count.
 */
package com.taldatra.noise.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time since startTimer() on a TextView as mm:ss, once a second. stopTimer() leaves the
 * last value shown.
 */
public class TimeView {
    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by startTimer(). This is an elapsedRealtime() value, so changes to the wall clock do not
     * move the shown time.
     */
    private long startTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Whole seconds, rounded down. For example, 125 s becomes "02:05". Minutes are not
            // capped, so 6000 s shows as "100:00".
            long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
            textView.setText(String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60));
            handler.postDelayed(this, 1000);
        }
    };

    public TimeView(TextView textView) {
        this.textView = textView;
    }

    public void startTimer() {
        // Removing the pending tick first keeps a second call from starting a second self-posting
        // chain, which would update the text twice a second.
        handler.removeCallbacks(tick);
        startTime = SystemClock.elapsedRealtime();
        tick.run();
    }

    public void stopTimer() {
        handler.removeCallbacks(tick);
    }
}
