/*
 * Wraps an HZInfo record as an event object, the frequency counterpart of DelDBEvent.
 */
package com.taldatra.noise.ui.result;

import com.taldatra.noise.db.HZInfo;

public class DelHZEvent {
    private HZInfo info;

    public DelHZEvent(HZInfo info) {
        this.info = info;
    }

    public HZInfo getInfo() {
        return info;
    }

    public void setInfo(HZInfo info) {
        this.info = info;
    }
}
