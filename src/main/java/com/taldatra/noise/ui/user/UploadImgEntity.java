package com.taldatra.noise.ui.user;

/**
 * Reply of the image upload: dizhi is the stored image's address.
 */
public class UploadImgEntity {
    /**
     * A field absent from the reply keeps its default: 0 for status, null for msg and dizhi.
     */
    private int status;
    private String msg;
    private String dizhi;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getDizhi() {
        return dizhi;
    }
}
