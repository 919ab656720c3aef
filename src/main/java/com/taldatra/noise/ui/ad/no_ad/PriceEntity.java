/*
 * Serializable holder for one price entry and its nested FanganBean, filled by Gson from the price
 * list reply and also passed between screens as an intent extra, which is why both classes
 * implement Serializable. Gson matches JSON keys to these field names as written, so renaming a
 * field stops it being filled. CommentUploadActivity reads only the fangan of an entry and, inside
 * it, jietumiaoshu, zhushi1 and zhushi2.
 */
package com.taldatra.noise.ui.ad.no_ad;

import java.io.Serializable;

public class PriceEntity implements Serializable {
    private String sid;
    private String name;
    private String jiage;
    /**
     * May be null when the reply lacks it; every read in CommentUploadActivity checks for null
     * before use.
     */
    private FanganBean fangan;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJiage() {
        return jiage;
    }

    public void setJiage(String jiage) {
        this.jiage = jiage;
    }

    public FanganBean getFangan() {
        return fangan;
    }

    public void setFangan(FanganBean fangan) {
        this.fangan = fangan;
    }

    /**
     * Must stay Serializable itself, since it travels inside PriceEntity when the entry is put in
     * an intent.
     */
    public static class FanganBean implements Serializable{
        private String fid;
        private String name;
        private String spbiaoti;
        private String spmiaoshu;
        private String tu;
        private String tu2;
        private String anniu;
        private String zhushi;
        /**
         * Passed through Html.fromHtml before display, so its HTML tags are rendered rather than
         * shown as text.
         */
        private String jietumiaoshu;
        /**
         * Joined with zhushi2 into one line of text; string concatenation turns a null value into
         * the word null.
         */
        private String zhushi1;
        private String zhushi2;
        private String biaoti;

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSpbiaoti() {
            return spbiaoti;
        }

        public void setSpbiaoti(String spbiaoti) {
            this.spbiaoti = spbiaoti;
        }

        public String getSpmiaoshu() {
            return spmiaoshu;
        }

        public void setSpmiaoshu(String spmiaoshu) {
            this.spmiaoshu = spmiaoshu;
        }

        public String getTu() {
            return tu;
        }

        public void setTu(String tu) {
            this.tu = tu;
        }

        public String getTu2() {
            return tu2;
        }

        public void setTu2(String tu2) {
            this.tu2 = tu2;
        }

        public String getAnniu() {
            return anniu;
        }

        public void setAnniu(String anniu) {
            this.anniu = anniu;
        }

        public String getZhushi() {
            return zhushi;
        }

        public void setZhushi(String zhushi) {
            this.zhushi = zhushi;
        }

        public String getJietumiaoshu() {
            return jietumiaoshu;
        }

        public void setJietumiaoshu(String jietumiaoshu) {
            this.jietumiaoshu = jietumiaoshu;
        }

        public String getZhushi1() {
            return zhushi1;
        }

        public void setZhushi1(String zhushi1) {
            this.zhushi1 = zhushi1;
        }

        public String getZhushi2() {
            return zhushi2;
        }

        public void setZhushi2(String zhushi2) {
            this.zhushi2 = zhushi2;
        }

        public String getBiaoti() {
            return biaoti;
        }

        public void setBiaoti(String biaoti) {
            this.biaoti = biaoti;
        }
    }
}
