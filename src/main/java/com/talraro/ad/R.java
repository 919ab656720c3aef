package com.talraro.ad;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int ad_item = 0x7f0b001f;
        public static final int banner_image = 0x7f0b0021;
        public static final int dlg_dislike_custom = 0x7f0b003a;
        public static final int native_insert_ad_layout = 0x7f0b0072;

        private layout() {
        }
    }

    public static final class id {
        public static final int container = 0x7f0800ac;
        public static final int img = 0x7f08013f;
        public static final int lv_dislike_custom = 0x7f080199;
        public static final int native_insert_ad_img = 0x7f0801da;
        public static final int native_insert_ad_root = 0x7f0801db;
        public static final int native_insert_close_icon_img = 0x7f0801dc;
        public static final int tv_personalize_prompt = 0x7f08030f;

        private id() {
        }
    }

    public static final class style {
        public static final int dialog = 0x7f1102fe;
        public static final int dialog_base = 0x7f1102ff;
        public static final int native_insert_dialog = 0x7f110302;

        private style() {
        }
    }

    public static final class mipmap {
        public static final int ic_ad_close = 0x7f0d0008;

        private mipmap() {
        }
    }
}
