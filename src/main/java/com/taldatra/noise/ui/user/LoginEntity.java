package com.taldatra.noise.ui.user;

/**
 * Reply of login and register: status, msg and the account's uid.
 */
public class LoginEntity {
    /**
     * A field absent from the reply keeps its default: 0 for status, null for msg and uid.
     */
    private int status;
    private String msg;
    private String uid;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getUid() {
        return uid;
    }
}
