/* Stand-in for the recorder library's (com.zlw.main.recorderlib) RecordConfig: the output format and the sample rate. */
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {

    /** Output formats the app asks for. */
    public enum RecordFormat {
        /**
         * The library's RecordFormat also has WAV and PCM.
         */
        MP3
    }

    private int sampleRate = 16000;

    /** Returns this config so calls can be chained. */
    public RecordConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
