package com.taldatra.noise.widget;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.talraro.normal.util.LogUtil;
import com.taldatra.noise.base.MyApp;

import java.io.IOException;

/**
 * The app's one audio player. play() loads and starts a recording; while it plays the seek
 * listener gets the progress on a SeekBar's default scale (0..100) ten times a second. After
 * release() the next play() makes a new player.
 */
public class MyMediaPlayer {

    public enum PlayState {
        STATE_PLAYING, STATE_PAUSE, STATE_STOP
    }

    public interface PlayStateListener {
        void onPlayStateChange(PlayState playState);
    }

    public interface OnSeekListener {
        void onSeek(int progress);

        void onComplete();

        void loadComplete();
    }

    private static final int MAX_PROGRESS = 100;
    private static final int PROGRESS_INTERVAL = 100;
    private static MyMediaPlayer instance;

    /**
     * Main-looper handler, so the progress ticks, and the onSeek calls they make, run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    /**
     * Guards pause, resume, seekTo and stop; MediaPlayer throws IllegalStateException for these
     * before preparation finishes.
     */
    private boolean prepared;
    private PlayStateListener playStateListener;
    private OnSeekListener onSeekListener;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Duration is not positive until it is known; the check keeps the division off 0. For
            // example, 45,000 ms of a 180,000 ms track gives 45,000 × 100 / 180,000 = 25. It stays
            // exact while position × 100 fits an int, up to about 5.9 hours.
            int duration = mediaPlayer.getDuration();
            if (onSeekListener != null && duration > 0) {
                onSeekListener.onSeek(mediaPlayer.getCurrentPosition() * MAX_PROGRESS / duration);
            }
            // Reposts itself every 100 ms until removeCallbacks, so every path that stops playback
            // removes it.
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public static synchronized MyMediaPlayer getInstance() {
        if (instance == null) {
            instance = new MyMediaPlayer();
        }
        return instance;
    }

    public void setPlayStateListener(PlayStateListener playStateListener) {
        this.playStateListener = playStateListener;
    }

    public void setOnSeekListener(OnSeekListener onSeekListener) {
        this.onSeekListener = onSeekListener;
    }

    /**
     * Loads uri in the background and plays it from the start once loaded, so the listeners can be
     * set right after this call.
     */
    public void play(Uri uri) {
        // Removes the previous track's tick first, since it would read the player during reset.
        handler.removeCallbacks(progressTask);
        prepared = false;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            // reset returns the player to idle, so setDataSource may be called again.
            mediaPlayer.reset();
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (onSeekListener != null) {
                onSeekListener.loadComplete();
            }
            mp.start();
            handler.post(progressTask);
            setState(PlayState.STATE_PLAYING);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            // The state listener is not told here. prepared stays true, so resume() plays the
            // track again from the start.
            handler.removeCallbacks(progressTask);
            if (onSeekListener != null) {
                onSeekListener.onComplete();
            }
        });
        try {
            mediaPlayer.setDataSource(MyApp.getContext(), uri);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // A bad source is only logged: no listener is called and prepared stays false, so the
            // controls do nothing.
            LogUtil.e("play failed: " + e.getMessage());
        }
    }

    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressTask);
            setState(PlayState.STATE_PAUSE);
        }
    }

    public void resume() {
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            handler.post(progressTask);
            setState(PlayState.STATE_PLAYING);
        }
    }

    /** progress is on the 0..100 scale of the seek listener. */
    public void seekTo(int progress) {
        if (prepared) {
            // For example, progress 50 on a 180,000 ms track seeks to 90,000 ms.
            mediaPlayer.seekTo(progress * mediaPlayer.getDuration() / MAX_PROGRESS);
        }
    }

    public void stop() {
        handler.removeCallbacks(progressTask);
        if (prepared) {
            // Cleared because a stopped MediaPlayer must be prepared again before start or seek.
            prepared = false;
            mediaPlayer.stop();
            setState(PlayState.STATE_STOP);
        }
    }

    /** Frees the player and forgets the listeners. */
    public void release() {
        // stop() runs first, so the tick is removed and the state listener hears STATE_STOP before
        // it is dropped.
        stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playStateListener = null;
        onSeekListener = null;
    }

    /** The audio session of the player, for a Visualizer. */
    public int getAudioSessionId() {
        // Needs a player: before the first play() and after release(), mediaPlayer is null.
        return mediaPlayer.getAudioSessionId();
    }

    private void setState(PlayState playState) {
        if (playStateListener != null) {
            playStateListener.onPlayStateChange(playState);
        }
    }
}
