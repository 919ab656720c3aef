package com.talraro.normal.entity;

import java.util.List;

/**
 * Reply of getAD for one slot. status 0 means the slot is on. zt picks the preferred network (1
 * GDT, 2 CSJ) with appid/gid its ids and other the fallback network's; oid identifies the slot in
 * reports; qudao holds the per-channel switches; results the self-served image ad.
 */
public class ADEntity {
    /**
     * There are no setters; fields are filled only when a reply is parsed. A missing key leaves
     * null or 0, and a missing status therefore reads as "on".
     */
    private int status;
    private int zt;
    private String appid;
    private String gid;
    private int oid;
    private OtherBean other;
    private List<QudaoBean> qudao;
    private ResultsBean results;

    public int getStatus() {
        return status;
    }

    public int getZt() {
        return zt;
    }

    public String getAppid() {
        return appid;
    }

    public String getGid() {
        return gid;
    }

    public int getOid() {
        return oid;
    }

    public OtherBean getOther() {
        return other;
    }

    public List<QudaoBean> getQudao() {
        return qudao;
    }

    public ResultsBean getResults() {
        return results;
    }

    public static class OtherBean {
        private String appid;
        private String gid;

        public String getAppid() {
            return appid;
        }

        public String getGid() {
            return gid;
        }
    }

    /**
     * One channel's switch: classid names the channel ("5002" huawei ... "5010" baidu), checked 0
     * shows ads there.
     */
    public static class QudaoBean {
        private String classid;
        /**
         * A missing checked reads as 0, which means ads are shown on that channel.
         */
        private int checked;

        public String getClassid() {
            return classid;
        }

        public int getChecked() {
            return checked;
        }
    }

    /**
     * tuji holds groups of image addresses; url is where a tap leads.
     */
    public static class ResultsBean {
        /**
         * Each inner list is one group. Either level may be empty or null.
         */
        private List<List<String>> tuji;
        private String url;

        public List<List<String>> getTuji() {
            return tuji;
        }

        public String getUrl() {
            return url;
        }
    }
}
