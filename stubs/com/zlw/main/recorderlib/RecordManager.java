/*
 * Stand-in for the recorder library's (com.zlw.main.recorderlib) RecordManager. It reads the
 * microphone through android.media.AudioRecord on a background thread (16-bit mono, at the
 * configured sample rate), writes the samples to a file in the record dir, and for every frame of
 * 1024 samples reports the level in dB and the FFT spectrum. All listeners are called on the main
 * thread. No MP3 encoder is available here: the recording is always written as a WAV file
 * (record_<time>.wav), also when MP3 is asked for.
 */
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import fftlib.Fft;

/**
 * start() chooses the directory (recordDir, else the application's files dir) and builds a Session
 * that copies the listeners set at that moment, then runs it on its own thread. Session.run
 * reserves 44 zero bytes for the header, reads frames until stop() sets stopRequested, and then
 * rewrites the header with the final PCM size before posting FINISH and the result. On failure it
 * posts onError, deletes the partial file and sets IDLE. The FINISH and IDLE updates apply only
 * while the session is still the current one, so a late session cannot overwrite the state of a
 * newer recording.
 */
public class RecordManager {
    private static final String TAG = "RecordManager";
    /** Samples per frame: one level reading and one FFT (a power of two) per frame. */
    private static final int FRAME = 1024;
    private static final int WAV_HEADER = 44;

    private static final RecordManager INSTANCE = new RecordManager();

    private Application application;
    private boolean showLog;
    private RecordConfig config = new RecordConfig();
    private RecordConfig.RecordFormat format = RecordConfig.RecordFormat.MP3;
    private String recordDir;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private RecordSoundSizeListener soundSizeListener;
    private RecordFftDataListener fftDataListener;

    private volatile RecordHelper.RecordState state = RecordHelper.RecordState.IDLE;
    private Session session;

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /** The application gives the fallback record dir; showLog turns on debug logging. */
    public void init(Application application, boolean showLog) {
        this.application = application;
        this.showLog = showLog;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        this.format = format;
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    /** Takes effect from the next start(). */
    public void changeRecordConfig(RecordConfig config) {
        this.config = config;
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        this.stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.resultListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        this.soundSizeListener = listener;
    }

    public void setRecordFftDataListener(RecordFftDataListener listener) {
        this.fftDataListener = listener;
    }

    public RecordHelper.RecordState getState() {
        return state;
    }

    /**
     * Starts a recording unless one is running. The listeners set at this moment serve the whole
     * recording. State RECORDING holds from here; its callback comes once the microphone runs.
     */
    public void start() {
        if (state == RecordHelper.RecordState.RECORDING) {
            Log.w(TAG, "start() ignored: already recording");
            return;
        }
        File dir;
        if (recordDir != null) {
            dir = new File(recordDir);
        } else if (application != null) {
            dir = application.getFilesDir();
        } else {
            dir = null;
        }
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".wav";
        if (format == RecordConfig.RecordFormat.MP3 && showLog) {
            Log.d(TAG, "MP3 asked for; no encoder here, writing WAV");
        }
        session = new Session(config.getSampleRate(), dir == null ? null : new File(dir, name));
        state = RecordHelper.RecordState.RECORDING;
        new Thread(session, "RecordManager").start();
    }

    /** Stops the running recording; the file is closed in the background, then FINISH and the result follow. */
    public void stop() {
        if (session == null || state != RecordHelper.RecordState.RECORDING) {
            return;
        }
        state = RecordHelper.RecordState.STOP;
        session.stopRequested = true;
        RecordStateListener listener = session.stateListener;
        session.mainHandler.post(() -> {
            if (listener != null) {
                listener.onStateChange(RecordHelper.RecordState.STOP);
            }
        });
    }

    /** Level of 16-bit samples in dB: 20 * log10(rms), rounded, 0 for silence. */
    private static int levelDb(short[] samples, int count) {
        double sum = 0;
        for (int i = 0; i < count; i++) {
            sum += (double) samples[i] * samples[i];
        }
        double rms = count > 0 ? Math.sqrt(sum / count) : 0;
        return rms > 1 ? (int) Math.round(20 * Math.log10(rms)) : 0;
    }

    private static void writeWavHeader(RandomAccessFile out, int sampleRate, long dataBytes) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(WAV_HEADER).order(ByteOrder.LITTLE_ENDIAN);
        b.put(new byte[]{'R', 'I', 'F', 'F'}).putInt((int) (36 + dataBytes));
        b.put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '}).putInt(16);
        b.putShort((short) 1).putShort((short) 1);          // PCM, mono
        b.putInt(sampleRate).putInt(sampleRate * 2);        // byte rate
        b.putShort((short) 2).putShort((short) 16);         // block align, bits
        b.put(new byte[]{'d', 'a', 't', 'a'}).putInt((int) dataBytes);
        out.seek(0);
        out.write(b.array());
    }

    /** One recording: its own thread, file, and the listeners taken at start(). */
    private class Session implements Runnable {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final int sampleRate;
        final File file;
        final RecordStateListener stateListener = RecordManager.this.stateListener;
        final RecordResultListener resultListener = RecordManager.this.resultListener;
        final RecordSoundSizeListener soundSizeListener = RecordManager.this.soundSizeListener;
        final RecordFftDataListener fftDataListener = RecordManager.this.fftDataListener;
        volatile boolean stopRequested;

        Session(int sampleRate, File file) {
            this.sampleRate = sampleRate;
            this.file = file;
        }

        @Override
        public void run() {
            AudioRecord record = null;
            RandomAccessFile out = null;
            boolean announced = false;
            try {
                if (file == null) {
                    throw new IOException("no record dir");
                }
                int minBuffer = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                if (minBuffer <= 0) {
                    throw new IOException("sample rate not supported: " + sampleRate);
                }
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, FRAME * 4));
                if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                    throw new IOException("microphone not available");
                }
                File dir = file.getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                out = new RandomAccessFile(file, "rw");
                out.setLength(0);
                out.write(new byte[WAV_HEADER]);
                record.startRecording();
                if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    throw new IOException("microphone did not start");
                }
                announced = true;
                post(() -> {
                    if (stateListener != null) {
                        stateListener.onStateChange(RecordHelper.RecordState.RECORDING);
                    }
                });
                long dataBytes = record(record, out);
                writeWavHeader(out, sampleRate, dataBytes);
                out.close();
                out = null;
                if (showLog) {
                    Log.d(TAG, "wrote " + file + ", " + dataBytes + " bytes of PCM");
                }
                post(() -> {
                    if (session == this) {
                        state = RecordHelper.RecordState.FINISH;
                    }
                    if (stateListener != null) {
                        stateListener.onStateChange(RecordHelper.RecordState.FINISH);
                    }
                    if (resultListener != null) {
                        resultListener.onResult(file);
                    }
                });
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "recording failed", e);
                String error = String.valueOf(e.getMessage());
                boolean wasAnnounced = announced;
                post(() -> {
                    if (session == this) {
                        state = RecordHelper.RecordState.IDLE;
                    }
                    if (stateListener != null) {
                        stateListener.onError(error);
                        if (wasAnnounced) {
                            stateListener.onStateChange(RecordHelper.RecordState.FINISH);
                        }
                    }
                });
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                    file.delete();
                }
            } finally {
                if (record != null) {
                    try {
                        if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                            record.stop();
                        }
                    } catch (IllegalStateException ignored) {
                    }
                    record.release();
                }
            }
        }

        /**
         * Reads frames until stop is asked, appends them to the file and reports level and
         * spectrum. Paced to the sample rate, for sources that answer at once instead of blocking
         * like the microphone. Returns the PCM byte count written.
         */
        private long record(AudioRecord record, RandomAccessFile out) throws IOException {
            short[] frame = new short[FRAME];
            ByteBuffer bytes = ByteBuffer.allocate(FRAME * 2).order(ByteOrder.LITTLE_ENDIAN);
            long samples = 0;
            long startNanos = System.nanoTime();
            while (!stopRequested) {
                int filled = 0;
                while (filled < FRAME && !stopRequested) {
                    int n = record.read(frame, filled, FRAME - filled);
                    if (n < 0) {
                        throw new IOException("AudioRecord.read failed: " + n);
                    }
                    if (n == 0) {
                        sleepNanos(5_000_000L);
                    }
                    filled += n;
                }
                bytes.clear();
                for (int i = 0; i < filled; i++) {
                    bytes.putShort(frame[i]);
                }
                out.write(bytes.array(), 0, filled * 2);
                samples += filled;
                if (filled < FRAME) {
                    break;
                }
                int db = levelDb(frame, filled);
                byte[] spectrum = fftDataListener != null ? Fft.levelSpectrum(frame) : null;
                post(() -> {
                    if (soundSizeListener != null) {
                        soundSizeListener.onSoundSize(db);
                    }
                    if (fftDataListener != null) {
                        fftDataListener.onFftData(spectrum, sampleRate, FRAME);
                    }
                });
                long due = startNanos + samples * 1_000_000_000L / sampleRate;
                sleepNanos(due - System.nanoTime());
            }
            return samples * 2;
        }

        private void post(Runnable r) {
            mainHandler.post(r);
        }

        private void sleepNanos(long nanos) {
            if (nanos <= 0) {
                return;
            }
            try {
                Thread.sleep(nanos / 1_000_000L, (int) (nanos % 1_000_000L));
            } catch (InterruptedException e) {
                stopRequested = true;
            }
        }
    }
}
