/*
 * Robolectric tests of the frequency tab, run in native graphics mode so views draw into real
 * bitmaps. Each test hosts HzFragment and records a synthetic signal through measure(), which sets
 * the microphone, taps start, waits, taps finish and returns the HZInfo saved last. The tests
 * check the lowest, highest and average pitch, the stored spectrum, the bar drawing and the
 * launched ResultHzActivity. They also check that silence is handled and that recording on the dB
 * tab does not redraw the Hz bars.
 */
package com.taldatra.noise.ui.hz;

import static com.taldatra.noise.Measuring.tone;
import static com.zlw.main.recorderlib.recorder.RecordHelper.RecordState.FINISH;
import static com.zlw.main.recorderlib.recorder.RecordHelper.RecordState.RECORDING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.taldatra.noise.Measuring;
import com.taldatra.noise.R;
import com.taldatra.noise.databinding.HomeFragmentBinding;
import com.taldatra.noise.databinding.HzFragmentBinding;
import com.taldatra.noise.db.HZInfo;
import com.taldatra.noise.db.HZInfoUtil;
import com.taldatra.noise.ui.home.HomeFragment;
import com.taldatra.noise.ui.result.ResultHzActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.DoubleUnaryOperator;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HzFragmentTest {
    /** One FFT bin at 44.1 kHz over 1024 points. */
    private static final double BIN = 44100 / 1024.0;

    @Before
    public void setUp() throws Exception {
        Measuring.setUp();
    }

    /** Measures the spectrum of the given sound for a while and returns the saved record. */
    private HZInfo measure(HzFragmentBinding hz, DoubleUnaryOperator sound, double seconds) throws Exception {
        // The microphone must be set before the start tap, or the recording would begin on the
        // previous signal.
        Measuring.microphone(sound);
        Measuring.tap(hz.tvStart, RECORDING);
        // The wait is by wall clock. For example, 1.6 s becomes a deadline 1600 ms from now.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        Measuring.waitFor(() -> System.currentTimeMillis() > end);
        Measuring.tap(hz.tvStart, FINISH);
        return HZInfoUtil.getInstance().queryLastContact();
    }

    @Test
    public void findsThePitchDrawsItAndOpensTheResult() throws Exception {
        HzFragment fragment = new HzFragment();
        FragmentActivity host = Measuring.host(fragment);
        HzFragmentBinding hz = HzFragmentBinding.bind(fragment.getView());
        // A loud 250 Hz tone, then quiet, then 1 kHz.
        HZInfo info = measure(hz, t -> t < 0.5 ? tone(250, 20000, t) : t < 1 ? tone(250, 100, t) : tone(1000, 3000, t), 1.6);

        // The minimum comes from the 250 Hz phases and the maximum from the 1 kHz phase, each
        // within one bin.
        assertEquals(250, info.getHzMin(), BIN);
        assertEquals(1000, info.getHzMax(), BIN);
        assertTrue(info.getHzAvg() > 250 && info.getHzAvg() < 1000);
        // The stored spectrum has 1024 entries, the same size used for BIN.
        assertEquals(1024, info.getFft().length);
        // After 1.6 s the timer shows whole seconds, so it reads "00:01". The start button is back
        // to its idle label.
        assertEquals("00:01", hz.tvTime.getText().toString());
        assertEquals("开始测试", hz.tvStart.getText().toString());
        // The bars show the last frame: bar 2 holds bins 16..23, where 1 kHz lies; bar 10 is empty.
        Bitmap bars = Measuring.draw(hz.audioView);
        // One bar is taken as width / 16 + 1 pixels. For a 320 px view a bar is 21 px, so x = 2 *
        // 21 + 2 = 44 sits just inside bar 2. 1 kHz / 43.07 Hz is about bin 23, which lies in bar
        // 2.
        int lump = bars.getWidth() / 16 + 1;
        assertTrue(Measuring.painted(bars, 2 * lump + 2) > 2 * Measuring.painted(bars, 10 * lump + 2));

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ResultHzActivity.class.getName(), next.getComponent().getClassName());
        ResultHzActivity result = Robolectric.buildActivity(ResultHzActivity.class, next).setup().get();
        // Bin 23 × 43.07 Hz = 990.5 Hz, which shows as 991 Hz.
        assertEquals("最大值：991Hz", ((TextView) result.findViewById(R.id.tv_max)).getText().toString());
    }

    @Test
    public void theLoudestFrequencyIsTheOneTaken() throws Exception {
        HzFragment fragment = new HzFragment();
        FragmentActivity host = Measuring.host(fragment);
        HzFragmentBinding hz = HzFragmentBinding.bind(fragment.getView());
        // Two tones are mixed, and the one with four times the amplitude must win, within one bin.
        HZInfo low = measure(hz, t -> tone(500, 8000, t) + tone(3000, 2000, t), 0.3);
        assertEquals(500, low.getHzAvg(), BIN);
        HZInfo high = measure(hz, t -> tone(500, 2000, t) + tone(3000, 8000, t), 0.3);
        assertEquals(3000, high.getHzAvg(), BIN);
        // Silence has no frequency: nothing is counted and the result still opens.
        HZInfo none = measure(hz, t -> 0, 0.3);
        assertEquals(0, none.getHzMax(), 0);
        assertEquals(0, none.getFft().length);
        Intent last = null;
        // Each measurement may queue a result intent, so the queue is drained and the last intent,
        // from the silent run, is kept.
        for (Intent next; (next = shadowOf(host).getNextStartedActivity()) != null; ) {
            last = next;
        }
        ResultHzActivity result = Robolectric.buildActivity(ResultHzActivity.class, last).setup().get();
        // The result screen still opens for silence and shows a zero average.
        assertEquals("平均值：0Hz", ((TextView) result.findViewById(R.id.tv_avg)).getText().toString());
    }

    @Test
    public void theDbTabLeavesTheHzBarsAlone() throws Exception {
        HzFragment hzFragment = new HzFragment();
        HomeFragment homeFragment = new HomeFragment();
        // Both fragments are hosted in one activity, so the two tabs exist at the same time.
        Measuring.host(hzFragment, homeFragment);
        HzFragmentBinding hz = HzFragmentBinding.bind(hzFragment.getView());
        HomeFragmentBinding home = HomeFragmentBinding.bind(homeFragment.getView());
        measure(hz, t -> tone(1000, 3000, t), 0.3);
        Bitmap before = Measuring.draw(hz.audioView);

        // A louder, different tone is recorded on the dB tab after the Hz bars were captured.
        Measuring.microphone(t -> tone(5000, 20000, t));
        Measuring.tap(home.tvStart, RECORDING);
        // Non-empty text means at least one dB reading has been shown.
        Measuring.waitFor(() -> home.tvCur.getText().length() > 0);
        Measuring.tap(home.tvStart, FINISH);
        // sameAs compares every pixel, so any redraw of the Hz bars from the dB recording would
        // fail here.
        assertTrue(before.sameAs(Measuring.draw(hz.audioView)));
    }
}
