/*
 * Holds the agreement record read from the server, which the callers deserialize with Gson using a
 * TypeToken. With no annotations present, each JSON key maps to the field of the same name. In the
 * shown code, PrivatePop reads miaoshu and qxcontext, and UserActivity reads user, usercontext and
 * userlink. The other fields are carried but not read there.
 */
package com.taldatra.noise.ui.setting;

import java.util.List;

/**
 * 隐私政策协议
 */
public class XieyiEntity {
    private String xid;
    private String name;
    /**
     * Read as HTML by PrivatePop after "xxxx" is replaced, and a null value there is caught as a
     * NullPointerException.
     */
    private String miaoshu;
    private String quanxian;

    private String yinsi;
    private String yinsicontext;
    private String yinsilink;

    /**
     * UserActivity compares this with "1" to choose between showing usercontext as text and
     * loading userlink in a WebView.
     */
    private String user;
    private String usercontext;
    private String userlink;
    /**
     * Replaces the built-in permission list in PrivatePop and is handed directly to a new adapter.
     */
    private List<PrivateEntity> qxcontext;

    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public String getQuanxian() {
        return quanxian;
    }

    public void setQuanxian(String quanxian) {
        this.quanxian = quanxian;
    }

    public String getYinsi() {
        return yinsi;
    }

    public void setYinsi(String yinsi) {
        this.yinsi = yinsi;
    }

    public String getYinsicontext() {
        return yinsicontext;
    }

    public void setYinsicontext(String yinsicontext) {
        this.yinsicontext = yinsicontext;
    }

    public String getYinsilink() {
        return yinsilink;
    }

    public void setYinsilink(String yinsilink) {
        this.yinsilink = yinsilink;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUsercontext() {
        return usercontext;
    }

    public void setUsercontext(String usercontext) {
        this.usercontext = usercontext;
    }

    public String getUserlink() {
        return userlink;
    }

    public void setUserlink(String userlink) {
        this.userlink = userlink;
    }

    public List<PrivateEntity> getQxcontext() {
        return qxcontext;
    }

    public void setQxcontext(List<PrivateEntity> qxcontext) {
        this.qxcontext = qxcontext;
    }
}
