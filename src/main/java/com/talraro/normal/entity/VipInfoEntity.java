package com.talraro.normal.entity;

/**
 * Reply of getVipInfoDetail: the user's VIP level (dengji, 0 for none) and plan id (gid).
 */
public class VipInfoEntity {
    private int status;
    private String gid;
    /**
     * A missing dengji reads as 0, which means no VIP.
     */
    private int dengji;

    public int getStatus() {
        return status;
    }

    public String getGid() {
        return gid;
    }

    public int getDengji() {
        return dengji;
    }
}
