package com.taldatra.noise.ui.ad.no_ad;

import java.util.List;

/**
 * Reply of signList: results holds today's sign-in times, qdnum how many make a full day,
 * qiandao 1 when a sign-in is allowed now, qdtime when the next one opens (seconds since 1970).
 */
public class SignEntity {
    /**
     * getResults hands out the held list itself, so changes made by the caller change this entity.
     */
    private List<String> results;
    private int qdnum;
    private int qiandao;
    private long qdtime;

    public List<String> getResults() {
        return results;
    }

    public int getQdnum() {
        return qdnum;
    }

    public int getQiandao() {
        return qiandao;
    }

    public long getQdtime() {
        return qdtime;
    }
}
