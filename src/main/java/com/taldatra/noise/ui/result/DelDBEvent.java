/*
 * Wraps a DBInfo record; ResultDbActivity posts it on EventBus right after deleting that record.
 */
package com.taldatra.noise.ui.result;

import com.taldatra.noise.db.DBInfo;

public class DelDBEvent {
    private DBInfo info;

    public DelDBEvent(DBInfo info) {
        this.info = info;
    }

    public DBInfo getInfo() {
        return info;
    }

    public void setInfo(DBInfo info) {
        this.info = info;
    }
}
