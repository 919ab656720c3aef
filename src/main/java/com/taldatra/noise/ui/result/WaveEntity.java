/*
 * Holds one spectrum band for the result chart: its axis label, the FFT bytes grouped into it, and
 * the level computed from them. getFftData fills the buffer and sets db, and the chart reads the
 * label and db.
 */
package com.taldatra.noise.ui.result;

import java.util.ArrayList;
import java.util.List;

public class WaveEntity {
    private String hz;
    private double db;
    private List<Byte> buffer;

    public WaveEntity(String hz) {
        // The buffer starts empty, so bytes can be added right after construction.
        this.buffer = new ArrayList<>();
        this.hz = hz;
    }

    @Override
    public String toString() {
        return "WaveEntity{" +
                "hz='" + hz + '\'' +
                ", db=" + db +
                ", buffer=" + buffer.size() +
                '}';
    }

    public String getHz() {
        return hz;
    }

    public void setHz(String hz) {
        this.hz = hz;
    }

    public double getDb() {
        return db;
    }

    public void setDb(double db) {
        this.db = db;
    }

    public List<Byte> getBuffer() {
        return buffer;
    }

    public void setBuffer(List<Byte> buffer) {
        this.buffer = buffer;
    }

}
