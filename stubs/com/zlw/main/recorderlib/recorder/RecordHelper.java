/* Stand-in for the recorder library's (com.zlw.main.recorderlib) RecordHelper: only its RecordState enum is used. */
package com.zlw.main.recorderlib.recorder;

public final class RecordHelper {

    private RecordHelper() {
    }

    /**
     * IDLE before the first recording; RECORDING while the microphone is read; STOP once stop() is
     * asked and the file is being closed; FINISH when the file is written.
     */
    public enum RecordState {
        /**
         * The library's RecordState also has PAUSE.
         */
        IDLE, RECORDING, STOP, FINISH
    }
}
