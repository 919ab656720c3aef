/*
 * Holds one row of DBINFO. DBInfoDao builds it from a cursor through the full constructor or
 * refreshes it through the setters, and reads it back through the getters when binding statements.
 * The no-argument constructor leaves the boxed and string fields null and the three doubles at
 * 0.0.
 */
package com.taldatra.noise.db;

import java.io.Serializable;

/**
 * Entity of table "DBINFO"; the constructor takes the columns in DBInfoDao's order. It travels as an extra.
 */
public class DBInfo implements Serializable {
    /**
     * Boxed so that a row not yet inserted can hold null. DBInfoDao then binds no value, the
     * AUTOINCREMENT key is assigned by SQLite, and the new key is written back here.
     */
    private Long id;
    private Long time;
    /**
     * These primitive doubles map to NOT NULL REAL columns, so they are always stored, as 0.0 if
     * never set.
     */
    private double dBMin;
    private double dBMax;
    private double dBAvg;
    private String path;
    /**
     * length is kept as text rather than a number, both here and in the LENGTH column.
     */
    private String length;
    private String address;

    public DBInfo(Long id, Long time, double dBMin, double dBMax, double dBAvg, String path, String length, String address) {
        this.id = id;
        this.time = time;
        this.dBMin = dBMin;
        this.dBMax = dBMax;
        this.dBAvg = dBAvg;
        this.path = path;
        this.length = length;
        this.address = address;
    }

    public DBInfo() {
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

    public double getDBMin() {
        return dBMin;
    }

    public void setDBMin(double dBMin) {
        this.dBMin = dBMin;
    }

    public double getDBMax() {
        return dBMax;
    }

    public void setDBMax(double dBMax) {
        this.dBMax = dBMax;
    }

    public double getDBAvg() {
        return dBAvg;
    }

    public void setDBAvg(double dBAvg) {
        this.dBAvg = dBAvg;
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
