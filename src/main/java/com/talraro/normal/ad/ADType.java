/*
 * Integer type codes: 0 marks data, 1 and 2 mark the two ad networks.
 */
package com.talraro.normal.ad;

public class ADType {
    /**
     * 数据
     */
    public static final int TYPE_DATA = 0;
    /**
     * 广点通
     */
    public static final int TYPE_AD_GDT = 1;
    /**
     * 穿山甲
     */
    public static final int TYPE_AD_CSJ = 2;

}
