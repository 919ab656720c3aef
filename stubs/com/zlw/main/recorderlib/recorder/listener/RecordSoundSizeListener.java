/* Stand-in for the recorder library's (com.zlw.main.recorderlib) RecordSoundSizeListener. Called on the main thread. */
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {

    /**
     * Gets the level of one frame in dB, rounded: 20 * log10(rms) of the 16-bit samples (a
     * full-scale sine gives about 87, silence 0).
     */
    void onSoundSize(int soundSize);
}
