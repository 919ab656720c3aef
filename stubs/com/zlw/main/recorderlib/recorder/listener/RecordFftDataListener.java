/* Stand-in for the recorder library's (com.zlw.main.recorderlib) RecordFftDataListener. Called on the main thread. */
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordFftDataListener {

    /**
     * Gets the spectrum of one frame of sampleCount samples: data.length == sampleCount and
     * data[i] is the level in dB (0..127) of the frequency i * sampleRate / sampleCount. Bins
     * above half the sample rate are 0.
     */
    void onFftData(byte[] data, int sampleRate, int sampleCount);
}
