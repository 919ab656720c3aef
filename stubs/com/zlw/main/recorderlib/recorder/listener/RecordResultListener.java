/* Stand-in for the recorder library's (com.zlw.main.recorderlib) RecordResultListener. Called on the main thread. */
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {

    /** Gets the finished recording file. */
    void onResult(File result);
}
