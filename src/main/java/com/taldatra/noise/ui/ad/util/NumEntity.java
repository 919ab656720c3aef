package com.taldatra.noise.ui.ad.util;

/**
 * Reply of getNum: cishu is how many free uses were left before this one.
 */
public class NumEntity {
    /**
     * A field absent from the reply keeps its default: 0 for the ints, null for msg.
     */
    private int status;
    private String msg;
    private int cishu;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCishu() {
        return cishu;
    }
}
