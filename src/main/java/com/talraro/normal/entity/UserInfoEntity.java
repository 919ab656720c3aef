package com.talraro.normal.entity;

import java.io.Serializable;

/**
 * Reply of the user "info" call: status and msg, then the profile fields at the top level.
 * Serializable because it travels as the "data" extra. sex is 0 unset, 1 male, 2 female; gid is
 * the user's VIP plan ("0" for none).
 */
public class UserInfoEntity implements Serializable {
    /**
     * status and msg describe the call; the other fields describe the user. A missing sex reads as
     * 0, unset.
     */
    private int status;
    private String msg;
    private String uid;
    /**
     * gid is a String, so compare it with "0" using equals, not ==.
     */
    private String gid;
    private String username;
    private String name;
    private int sex;
    private String userpic;
    private String tel;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getUid() {
        return uid;
    }

    public String getGid() {
        return gid;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getUserpic() {
        return userpic;
    }

    public String getTel() {
        return tel;
    }
}
