package com.taldatra.noise.base;

/**
 * The server's reply envelope: status 0 means success, msg tells what happened.
 */
public class ResultEntity {
    /**
     * With -1 as the default, a reply without a status field counts as a failure.
     */
    private int status = -1;
    private String msg;

    public boolean isSuccess() {
        return status == 0;
    }

    /**
     * Returns the same text as getMsg.
     */
    public String getError() {
        return msg;
    }

    public String getMsg() {
        return msg;
    }
}
