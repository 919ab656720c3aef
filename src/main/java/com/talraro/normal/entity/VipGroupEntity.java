package com.talraro.normal.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getVipInfo: the plans on sale under "results".
 */
public class VipGroupEntity {
    /**
     * Only VipBean is Serializable; this wrapper is not, so single plans are what get passed
     * along.
     */
    private List<VipBean> results;

    public List<VipBean> getResults() {
        return results;
    }

    /**
     * One plan. Serializable because it travels as the "data" extra to the pay pages. youxiaoqi is
     * the validity in days ("9999" for lifetime); zi1..zi3 are display lines; chose is only set by
     * the app.
     */
    public static class VipBean implements Serializable {
        private String gid;
        private String name;
        /**
         * The price is a double, e.g. 9.9; format it before showing so it doesn't print as a long
         * decimal.
         */
        private double jiage;
        private int dengji;
        /**
         * This is text: compare it with "9999" as a string, or parse it before doing arithmetic.
         */
        private String youxiaoqi;
        private String zi1;
        private String zi2;
        private String zi3;
        /**
         * chose does not come from the reply. It marks the plan picked on screen and is serialized
         * along with the plan.
         */
        private boolean chose;

        public String getGid() {
            return gid;
        }

        public String getName() {
            return name;
        }

        public double getJiage() {
            return jiage;
        }

        public int getDengji() {
            return dengji;
        }

        public String getYouxiaoqi() {
            return youxiaoqi;
        }

        public String getZi1() {
            return zi1;
        }

        public String getZi2() {
            return zi2;
        }

        public String getZi3() {
            return zi3;
        }

        public boolean isChose() {
            return chose;
        }

        public void setChose(boolean chose) {
            this.chose = chose;
        }
    }
}
