/*
 * Tests the history list with two dB and two Hz records. The "type" extra opens the dB list, and
 * rows are ordered by their time field, newest first. A left swipe exposes a row's delete button,
 * the tv_hz tab switches to Hz records, and deleting from an opened ResultHzActivity drops the row
 * here too. The main looper is idled after each action so list updates land before rows are read.
 */
package com.taldatra.noise.ui.result;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldatra.noise.Measuring;
import com.taldatra.noise.R;
import com.taldatra.noise.db.DBInfo;
import com.taldatra.noise.db.DBInfoUtil;
import com.taldatra.noise.db.HZInfo;
import com.taldatra.noise.db.HZInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ResultListActivityTest {

    /**
     * Reads a child by its on-screen index, which equals the adapter position only while the list
     * is unscrolled.
     */
    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    /** Drags a finger from right to left across the row at the top of the list. */
    private static void swipeLeft(RecyclerView list) {
        // The drag starts 20 px inside the right edge and moves 15 px left every 10 ms for ten
        // steps. It lifts at width - 170 after 110 ms, a 150 px swipe.
        View row = list.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() - 20, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, row.getWidth() - 20 - i * 15, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, row.getWidth() - 170, y, 0));
        // 500 ms lets the swipe settle before the row is measured.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Confirms the dialog, then idles so the deletion reaches the list.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsBothKindsNewestFirstOpensAndDeletes() throws Exception {
        Measuring.setUp();
        // dB rows have times 1000 and 2000, and Hz rows 1500 and 3000. Newest first therefore
        // gives B before A and D before C.
        DBInfoUtil.getInstance().addContact(new DBInfo(null, 1000L, 30, 50, 45, "/a.wav", "00:03", "A"));
        DBInfoUtil.getInstance().addContact(new DBInfo(null, 2000L, 60, 80, 72, "/b.wav", "00:04", "B"));
        HZInfoUtil.getInstance().addContact(new HZInfo(null, 1500L, 50, 100, 300, 200, new byte[1024], 44100, 1024, "/c.wav", "00:02", "C"));
        HZInfoUtil.getInstance().addContact(new HZInfo(null, 3000L, 50, 2600, 3000, 2800, new byte[1024], 44100, 1024, "/d.wav", "00:02", "D"));

        // From the dB tab's history icon.
        ResultListActivity activity = Robolectric.buildActivity(ResultListActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getChildCount());
        assertEquals("地点：B", row(list, 0, R.id.tv_address));
        assertEquals("吵闹", row(list, 0, R.id.tv_state));
        // A 72 average falls in the 60 to 90 band and shows as a whole number.
        assertEquals("72", row(list, 0, R.id.tv_avg));
        assertEquals("地点：A", row(list, 1, R.id.tv_address));

        // Swiping the newest row shows its delete button.
        swipeLeft(list);
        View del = list.getChildAt(0).findViewById(R.id.tv_del);
        // An open row is scrolled left by exactly the delete button's width.
        assertEquals(del.getWidth(), list.getChildAt(0).getScrollX());
        del.performClick();
        confirm();
        assertEquals(1, list.getChildCount());
        assertEquals("地点：A", row(list, 0, R.id.tv_address));
        // After B is removed, A is both the only row and the table's last record.
        assertEquals("A", DBInfoUtil.getInstance().queryLastContact().getAddress());

        activity.findViewById(R.id.tv_hz).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("地点：D", row(list, 0, R.id.tv_address));
        // D's average of 2800 Hz is at or above 2500, giving the high band label.
        assertEquals("高音频段", row(list, 0, R.id.tv_state));
        assertEquals("地点：C", row(list, 1, R.id.tv_address));

        // A record opens on its own screen; deleting it there takes it off the list.
        list.getChildAt(0).findViewById(R.id.ll_item).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        ResultHzActivity record = Robolectric.buildActivity(ResultHzActivity.class, open).setup().get();
        assertEquals("最大值：3000Hz", ((TextView) record.findViewById(R.id.tv_max)).getText().toString());
        record.findViewById(R.id.fl_right).performClick();
        confirm();
        // Only C remains, both on this list and in the table.
        assertEquals(1, list.getChildCount());
        assertEquals("地点：C", row(list, 0, R.id.tv_address));
        assertEquals(1, HZInfoUtil.getInstance().queryContacts().size());
    }
}
