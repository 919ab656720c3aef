/*
 * Holds one row of HZINFO. It has the same id, time, path, length and address fields as DBInfo,
 * plus hzMin, hzMax, hzAvg, the fft bytes and the sample rate and count. Values enter through the
 * full constructor or the setters and leave through the getters.
 */
package com.taldatra.noise.db;

import java.io.Serializable;

/**
 * Entity of table "HZINFO"; the constructor takes the columns in HZInfoDao's order. It travels as an extra.
 */
public class HZInfo implements Serializable {
    /**
     * Boxed and nullable, like DBInfo's id, so a new unsaved instance can have no key.
     */
    private Long id;
    private Long time;
    private double dBAvg;
    private double hzMin;
    private double hzMax;
    private double hzAvg;
    /**
     * The array is stored by reference: getFft returns and setFft keeps the very array given, so
     * changing that array later changes this object's data.
     */
    private byte[] fft;
    /**
     * sampleRate and sampleCount are primitives, so an instance made by the no-argument
     * constructor holds 0 for both until they are set.
     */
    private int sampleRate;
    private int sampleCount;
    private String path;
    private String length;
    private String address;

    public HZInfo(Long id, Long time, double dBAvg, double hzMin, double hzMax, double hzAvg, byte[] fft, int sampleRate, int sampleCount, String path, String length, String address) {
        this.id = id;
        this.time = time;
        this.dBAvg = dBAvg;
        this.hzMin = hzMin;
        this.hzMax = hzMax;
        this.hzAvg = hzAvg;
        this.fft = fft;
        this.sampleRate = sampleRate;
        this.sampleCount = sampleCount;
        this.path = path;
        this.length = length;
        this.address = address;
    }

    /**
     * Leaves every field at its default: null references, 0.0 doubles and 0 ints.
     */
    public HZInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public double getDBAvg() {
        return dBAvg;
    }

    public void setDBAvg(double dBAvg) {
        this.dBAvg = dBAvg;
    }

    public double getHzMin() {
        return hzMin;
    }

    public void setHzMin(double hzMin) {
        this.hzMin = hzMin;
    }

    public double getHzMax() {
        return hzMax;
    }

    public void setHzMax(double hzMax) {
        this.hzMax = hzMax;
    }

    public double getHzAvg() {
        return hzAvg;
    }

    public void setHzAvg(double hzAvg) {
        this.hzAvg = hzAvg;
    }

    public byte[] getFft() {
        return fft;
    }

    public void setFft(byte[] fft) {
        this.fft = fft;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    public void setSampleCount(int sampleCount) {
        this.sampleCount = sampleCount;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
