/*
 * Robolectric test of ResultDbActivity over a DBInfo row stored directly. It checks the labels
 * derived from the stored values. It replays the recording through ShadowMediaPlayer, advancing
 * the main looper by hand, and feeds a fake spectrum to the shadowed Visualizer. It then shares
 * the file and deletes the record. VisualizerLimits gives the shadow Visualizer capture limits,
 * and native graphics mode makes the bars draw into a real bitmap. Finally it opens the screen
 * with nothing stored.
 */
package com.taldatra.noise.ui.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.talraro.normal.util.FileUtil;
import com.taldatra.noise.Measuring;
import com.taldatra.noise.R;
import com.taldatra.noise.base.MyApp;
import com.taldatra.noise.databinding.ResultDbActivityBinding;
import com.taldatra.noise.db.DBInfo;
import com.taldatra.noise.db.DBInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VisualizerLimits.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultDbActivityTest {

    /**
     * Advances the paused main looper's clock, running any tasks due within that time. Seek bar
     * updates only move while this runs.
     */
    private static void idle(int ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void showsReplaysSharesAndDeletesTheLastMeasurement() throws Exception {
        Measuring.setUp();
        // An empty file is enough: the player's behaviour comes from the media info registered
        // below, not from the file's content.
        File wav = new File(FileUtil.createFoldersMp3("mp3"), "record.wav");
        new FileOutputStream(wav).close();
        // ShadowMediaPlayer.MediaInfo takes a duration of 3000 ms and a preparation delay of 10
        // ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MyApp.getContext(), Uri.fromFile(wav)),
                new ShadowMediaPlayer.MediaInfo(3000, 10));
        // An average of 72.5 lies in the 70 to 90 band, which gives the state and advice texts
        // asserted below, the same ones NoiseUtilTest expects at 70.
        DBInfoUtil.getInstance().addContact(new DBInfo(null, 1000L, 40, 95, 72.5, wav.getPath(), "00:03", "北京市"));

        // Built without an intent, the screen shows the single stored record.
        ResultDbActivity activity = Robolectric.buildActivity(ResultDbActivity.class).setup().get();
        ResultDbActivityBinding screen = ResultDbActivityBinding.bind(
                activity.<ViewGroup>findViewById(android.R.id.content).getChildAt(0));
        assertEquals("最大值：95dB", screen.tvMax.getText().toString());
        assertEquals("平均值：72.5dB", screen.tvAvg.getText().toString());
        assertEquals("很吵、神经细胞受到破坏", screen.tvState.getText().toString());
        assertEquals("当前环境较为吵闹，长期处于该音量环境会破坏神经细胞哦", screen.tvSuggest.getText().toString());
        assertEquals("00:03", screen.tvTime.getText().toString());

        // Replay: the seek bar follows the player, stops while paused, goes back at the end.
        SeekBar seekBar = screen.seekbar;
        screen.imgPlay.performClick();
        idle(1000);
        // After 1000 ms of a 3000 ms clip the bar is near a third of the way; the delta of 3
        // absorbs the preparation delay and update timing.
        assertEquals(31, seekBar.getProgress(), 3);
        screen.imgPlay.performClick();
        // The second click pauses playback, so the progress must not move over the next 500 ms.
        int paused = seekBar.getProgress();
        idle(500);
        assertEquals(paused, seekBar.getProgress());
        // The bars show the played sound's spectrum: loud low bins, silent high ones.
        ShadowVisualizer visualizer = Shadow.extract(activity.visualizer);
        visualizer.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getFft(byte[] fft) {
                Arrays.fill(fft, 0, 64, (byte) 100);
                return 0;
            }
        });
        visualizer.triggerDataCapture();
        Bitmap bars = Measuring.draw(screen.audioView);
        // Here the bars are 15 across. x = 2 falls in bar 0, and 12 * lump + 2 falls in bar 12,
        // past the filled bytes.
        int lump = bars.getWidth() / 15 + 1;
        assertTrue(Measuring.painted(bars, 2) > 2 * Measuring.painted(bars, 12 * lump + 2));
        screen.imgPlay.performClick();
        idle(500);
        // A third click resumes from the paused position.
        assertTrue(seekBar.getProgress() > paused);
        // 3000 ms is more than the time left in the clip, so playback completes and the bar
        // returns to 0.
        idle(3000);
        assertEquals(0, seekBar.getProgress());

        screen.tvShare.performClick();
        // Sharing goes through a chooser, whose EXTRA_INTENT holds the actual send intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("audio/*", share.getType());
        // The stream is a FileProvider content URI for the wav in the mp3 folder, not a file path.
        assertEquals("content://com.taldatra.noise.fileprovider/external_files/mp3/record.wav",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // The top-right button opens a confirm dialog. btn_pos confirms, which deletes the row and
        // finishes the screen.
        activity.findViewById(R.id.fl_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        assertTrue(activity.isFinishing());
        assertNull(DBInfoUtil.getInstance().queryLastContact());

        // With no record left, the screen opens empty and its buttons do nothing.
        ResultDbActivity empty = Robolectric.buildActivity(ResultDbActivity.class).setup().get();
        empty.findViewById(R.id.img_play).performClick();
        assertNull(shadowOf(empty).getNextStartedActivity());
    }
}
