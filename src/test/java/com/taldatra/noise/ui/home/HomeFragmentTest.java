/*
 * Robolectric tests for the decibel tab. The first test hosts HomeFragment and feeds it a
 * synthetic microphone signal through the Measuring helpers. It taps start, then polls the level
 * text, the peak text and the dial while the signal moves from loud to quiet to a 1 kHz tone. It
 * then taps finish and checks the saved DBInfo row, the recording file and the launched result
 * screen. The second test measures a lone DashboardView and checks its height.
 */
package com.taldatra.noise.ui.home;

import static com.taldatra.noise.Measuring.tone;
import static com.zlw.main.recorderlib.recorder.RecordHelper.RecordState.FINISH;
import static com.zlw.main.recorderlib.recorder.RecordHelper.RecordState.RECORDING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.taldatra.noise.Measuring;
import com.taldatra.noise.databinding.HomeFragmentBinding;
import com.taldatra.noise.db.DBInfo;
import com.taldatra.noise.db.DBInfoUtil;
import com.taldatra.noise.ui.result.ResultDbActivity;
import com.taldatra.noise.widget.DashboardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Reads a level as whole decibels by stripping the "dB" suffix. Empty text, as before the
     * first reading, counts as 0.
     */
    private static int level(TextView text) {
        String s = text.getText().toString();
        return s.isEmpty() ? 0 : Integer.parseInt(s.replace("dB", ""));
    }

    @Test
    public void measuresTheLevelAndOpensTheResult() throws Exception {
        // Called before the fragment is hosted, so whatever it prepares is in place when the
        // fragment starts.
        Measuring.setUp();
        HomeFragment fragment = new HomeFragment();
        FragmentActivity host = Measuring.host(fragment);
        // Binding needs the fragment's view, so the fragment must be hosted first.
        HomeFragmentBinding home = HomeFragmentBinding.bind(fragment.getView());
        // A loud tone (83 dB), then quiet (37 dB), then a tone at 1 kHz (67 dB).
        Measuring.microphone(t -> t < 0.5 ? tone(250, 20000, t) : t < 1 ? tone(250, 100, t) : tone(1000, 3000, t));
        // tap is given the recorder state it should reach, here RECORDING.
        Measuring.tap(home.tvStart, RECORDING);
        // waitFor polls until the condition holds. A level above 80 can only come from the loud
        // first half second.
        Measuring.waitFor(() -> level(home.tvCur) > 80);
        assertEquals(View.VISIBLE, home.llValue.getVisibility());
        // The dial and the text are checked at the same moment, so both must come from the same
        // reading.
        assertEquals(level(home.tvCur), home.dashboardView.getRealValue());
        Measuring.waitFor(() -> level(home.tvCur) < 40);
        assertEquals(level(home.tvCur), home.dashboardView.getRealValue());
        // The delta of 1 allows for rounding. The peak stays at the loud phase's level even though
        // the current reading has fallen below 40.
        assertEquals(83, level(home.tvMax), 1);
        // Both conditions are needed: the 1 kHz phase alone could be reached before the timer
        // shows a full second.
        Measuring.waitFor(() -> level(home.tvCur) > 60 && home.tvTime.getText().toString().equals("00:01"));
        assertEquals(67, home.dashboardView.getRealValue(), 1);
        assertEquals("结束测试", home.tvStart.getText().toString());

        Measuring.tap(home.tvStart, FINISH);
        // Finishing resets the dial to 0 and hides the value row.
        assertEquals(0, home.dashboardView.getRealValue());
        assertEquals(View.GONE, home.llValue.getVisibility());
        // Saved, with no address where the location service gives none.
        DBInfo info = DBInfoUtil.getInstance().queryLastContact();
        assertEquals(83, info.getDBMax(), 1);
        assertTrue(info.getDBMin() <= 37);
        // Three phases at different levels make the average fall strictly between the quietest
        // reading and the peak.
        assertTrue(info.getDBAvg() > info.getDBMin() && info.getDBAvg() < 83);
        assertEquals("00:01", info.getLength());
        assertEquals("", info.getAddress());
        // 44100 * 2 = 88200 bytes is the lower bound the file must exceed.
        assertTrue(new File(info.getPath()).length() > 44100 * 2);
        assertEquals(ResultDbActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDialIsMeasuredWholeAtOnce() {
        DashboardView dial = new DashboardView(Measuring.host().getApplicationContext());
        // With an exact 200 px width and an unspecified height, the view chooses its own height.
        dial.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // The arc's ends lie 20 degrees below the centre of a 98 px radius, 100 px down.
        assertEquals(137, dial.getMeasuredHeight());
    }
}
