package com.taldatra.noise;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int action_sheet_dialog_in = 2130771980;
        public static final int action_sheet_dialog_out = 2130771981;
        public static final int anim_left_in = 2130771982;
        public static final int anim_left_out = 2130771983;
        public static final int anim_right_in = 2130771984;
        public static final int anim_right_out = 2130771985;

        private anim() {
        }
    }

    public static final class attr {
        public static final int backDrawable = 2130903105;
        public static final int emptyDrawable = 2130903433;
        public static final int errorDrawable = 2130903445;
        public static final int isBackImageShow = 2130903567;
        public static final int isLeftImageShow = 2130903568;
        public static final int isLeftImageWidthShow = 2130903569;
        public static final int isLeftTextShow = 2130903570;
        public static final int isRightImageShow = 2130903573;
        public static final int isRightTextShow = 2130903574;
        public static final int isTextImageLeftShow = 2130903575;
        public static final int isTextImageRightShow = 2130903576;
        public static final int isTitleImageShow = 2130903577;
        public static final int isTitleTextImageShow = 2130903578;
        public static final int isTitleTextShow = 2130903579;
        public static final int leftDrawable = 2130903689;
        public static final int leftText = 2130903691;
        public static final int leftTextColor = 2130903692;
        public static final int leftTextSize = 2130903693;
        public static final int progressView = 2130903902;
        public static final int rightDrawable = 2130903924;
        public static final int rightText = 2130903925;
        public static final int rightTextColor = 2130903926;
        public static final int rightTextSize = 2130903927;
        public static final int titleDrawable = 2130904188;
        public static final int titleText = 2130904196;
        public static final int titleTextColor = 2130904198;
        public static final int titleTextSize = 2130904199;

        private attr() {
        }
    }

    public static final class color {
        public static final int action_sheet_blue = 2131034139;
        public static final int action_sheet_gray = 2131034140;
        public static final int alert_dialog_line = 2131034141;
        public static final int background = 2131034144;
        public static final int background_grey = 2131034147;
        public static final int background_t = 2131034150;
        public static final int background_text = 2131034151;
        public static final int black = 2131034152;
        public static final int black_t50 = 2131034153;
        public static final int blue = 2131034154;
        public static final int circle_chose = 2131034168;
        public static final int circle_chose_s = 2131034169;
        public static final int colorAccent = 2131034170;
        public static final int colorPrimary = 2131034171;
        public static final int colorPrimaryDark = 2131034172;
        public static final int dashboard_bg = 2131034173;
        public static final int gold = 2131034220;
        public static final int green = 2131034221;
        public static final int green_login_bg = 2131034222;
        public static final int green_login_text = 2131034223;
        public static final int green_login_text_t = 2131034224;
        public static final int green_register_btn = 2131034225;
        public static final int green_register_btn_t = 2131034226;
        public static final int green_register_text = 2131034227;
        public static final int grey3 = 2131034228;
        public static final int grey6 = 2131034229;
        public static final int grey7 = 2131034230;
        public static final int grey9 = 2131034231;
        public static final int grey_a = 2131034232;
        public static final int grey_b = 2131034233;
        public static final int grey_c = 2131034234;
        public static final int grey_e = 2131034235;
        public static final int line = 2131034238;
        public static final int progress_bg = 2131034383;
        public static final int red = 2131034385;
        public static final int red2 = 2131034386;
        public static final int transparent = 2131034404;
        public static final int white = 2131034440;
        public static final int white_f0 = 2131034441;
        public static final int yellow = 2131034442;

        private color() {
        }
    }

    public static final class dimen {
        public static final int dp_1 = 2131099793;
        public static final int dp_10 = 2131099794;
        public static final int dp_16 = 2131099795;
        public static final int dp_25 = 2131099796;
        public static final int dp_30 = 2131099797;
        public static final int dp_4 = 2131099798;
        public static final int drawable_size = 2131099800;
        public static final int horizontal = 2131099811;
        public static final int info_margin_top = 2131099812;
        public static final int text_size_11sp = 2131100086;
        public static final int text_size_13sp = 2131100087;
        public static final int text_size_15sp = 2131100088;
        public static final int text_size_17sp = 2131100089;
        public static final int text_size_19sp = 2131100090;
        public static final int text_size_21sp = 2131100091;
        public static final int text_size_23sp = 2131100092;
        public static final int text_size_25sp = 2131100093;
        public static final int text_size_27sp = 2131100094;
        public static final int text_size_29sp = 2131100095;
        public static final int text_size_9sp = 2131100096;
        public static final int toolbar_btn_padding = 2131100097;
        public static final int toolbar_height = 2131100098;
        public static final int vertical = 2131100129;
        public static final int vertical_height = 2131100130;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int action_sheet_bottom_pressed = 2131165269;
        public static final int action_sheet_bottom_selector = 2131165270;
        public static final int action_sheet_normal = 2131165271;
        public static final int animation_list_refresh = 2131165272;
        public static final int background_circle = 2131165275;
        public static final int bar_progress_rotate = 2131165276;
        public static final int btn_select = 2131165287;
        public static final int btn_select_login = 2131165288;
        public static final int btn_select_register = 2131165289;
        public static final int circle_bar_bg = 2131165290;
        public static final int circle_bar_bgg = 2131165291;
        public static final int circle_bar_bgtext = 2131165292;
        public static final int circle_bar_blue = 2131165293;
        public static final int circle_bar_red = 2131165294;
        public static final int circle_blue_gradient = 2131165295;
        public static final int circle_yellow_gradient = 2131165296;
        public static final int corner_bar_bg = 2131165297;
        public static final int corner_bar_bg_t = 2131165298;
        public static final int corner_bar_bgg = 2131165299;
        public static final int corner_bar_bgt = 2131165300;
        public static final int corner_bar_bgtext = 2131165301;
        public static final int corner_bar_gold_goldt = 2131165302;
        public static final int corner_bar_line_bgg = 2131165303;
        public static final int corner_bar_line_white = 2131165304;
        public static final int corner_bar_login = 2131165305;
        public static final int corner_bar_login_t = 2131165306;
        public static final int corner_bar_register = 2131165307;
        public static final int corner_bar_register_t = 2131165308;
        public static final int corner_bar_white = 2131165309;
        public static final int corner_bar_white_t = 2131165310;
        public static final int corner_pink_gradient = 2131165311;
        public static final int grey_gradient_1 = 2131165348;
        public static final int grey_gradient_2 = 2131165349;
        public static final int ic_arrow_down = 2131165350;
        public static final int ic_arrow_up = 2131165351;
        public static final int ic_chose = 2131165352;
        public static final int ic_chose_s = 2131165353;
        public static final int ic_vip_bg_1 = 2131165360;
        public static final int ic_vip_bg_2 = 2131165361;
        public static final int login_bar = 2131165362;
        public static final int main_radio_1 = 2131165363;
        public static final int main_radio_2 = 2131165364;
        public static final int main_radio_3 = 2131165365;
        public static final int picture_checkbox_selector = 2131165412;
        public static final int picture_num_oval = 2131165458;
        public static final int picture_oval = 2131165467;
        public static final int progress_bg = 2131165480;
        public static final int pwd_checkbox = 2131165481;
        public static final int text_select_grey_bg = 2131165484;

        private drawable() {
        }
    }

    public static final class id {
        public static final int audioView = 2131230816;
        public static final int audio_view = 2131230817;
        public static final int banner = 2131230823;
        public static final int bottom_radio = 2131230836;
        public static final int btn_neg = 2131230847;
        public static final int btn_pos = 2131230848;
        public static final int cb_old_pwd = 2131230858;
        public static final int cb_pwd = 2131230860;
        public static final int cb_pwd_2 = 2131230861;
        public static final int chart = 2131230870;
        public static final int container = 2131230892;
        public static final int dashboard_view = 2131230915;
        public static final int emptyImageView = 2131230953;
        public static final int emptyTextView = 2131230954;
        public static final int errorImageView = 2131230960;
        public static final int errorTextView = 2131230961;
        public static final int et_db = 2131230962;
        public static final int et_msg = 2131230963;
        public static final int et_name = 2131230964;
        public static final int et_nickname = 2131230965;
        public static final int et_old_pwd = 2131230966;
        public static final int et_phone = 2131230967;
        public static final int et_pwd = 2131230968;
        public static final int et_pwd_2 = 2131230969;
        public static final int et_sure = 2131230970;
        public static final int et_tel = 2131230971;
        public static final int fl_ad_content = 2131230989;
        public static final int fl_comment = 2131230990;
        public static final int fl_content = 2131230991;
        public static final int fl_item = 2131230992;
        public static final int fl_left = 2131230993;
        public static final int fl_pay = 2131230994;
        public static final int fl_right = 2131230995;
        public static final int fl_sign = 2131230996;
        public static final int fl_title = 2131230997;
        public static final int img = 2131231039;
        public static final int img_ad = 2131231040;
        public static final int img_add = 2131231041;
        public static final int img_back = 2131231042;
        public static final int img_bar_back = 2131231043;
        public static final int img_bar_left = 2131231044;
        public static final int img_bar_right = 2131231045;
        public static final int img_bar_title = 2131231046;
        public static final int img_bg = 2131231047;
        public static final int img_chose = 2131231048;
        public static final int img_clear = 2131231049;
        public static final int img_close = 2131231050;
        public static final int img_from = 2131231051;
        public static final int img_from_shop = 2131231052;
        public static final int img_history = 2131231053;
        public static final int img_line = 2131231054;
        public static final int img_pic = 2131231055;
        public static final int img_play = 2131231056;
        public static final int img_private = 2131231057;
        public static final int img_sub = 2131231058;
        public static final int img_user_head = 2131231059;
        public static final int include_toolbar = 2131231061;
        public static final int iv_loading_progress = 2131231075;
        public static final int lLayout_bg = 2131231082;
        public static final int lLayout_content = 2131231083;
        public static final int line = 2131231093;
        public static final int ll_about = 2131231099;
        public static final int ll_agree = 2131231100;
        public static final int ll_audio = 2131231101;
        public static final int ll_bg = 2131231102;
        public static final int ll_camera = 2131231103;
        public static final int ll_external_storage = 2131231105;
        public static final int ll_feedback = 2131231106;
        public static final int ll_get_coupon = 2131231107;
        public static final int ll_head = 2131231108;
        public static final int ll_item = 2131231109;
        public static final int ll_location = 2131231110;
        public static final int ll_nickname = 2131231111;
        public static final int ll_no_ad = 2131231112;
        public static final int ll_permission = 2131231113;
        public static final int ll_private = 2131231114;
        public static final int ll_read_phone_stase = 2131231115;
        public static final int ll_record = 2131231116;
        public static final int ll_revise = 2131231117;
        public static final int ll_sex = 2131231118;
        public static final int ll_user = 2131231119;
        public static final int ll_value = 2131231120;
        public static final int progressTextView = 2131231258;
        public static final int progress_loading = 2131231261;
        public static final int progress_message = 2131231262;
        public static final int radio_0 = 2131231264;
        public static final int radio_1 = 2131231265;
        public static final int radio_2 = 2131231266;
        public static final int recycler_view = 2131231270;
        public static final int refresh_layout = 2131231271;
        public static final int rl_content = 2131231279;
        public static final int rl_login = 2131231280;
        public static final int rl_vip = 2131231281;
        public static final int sLayout_content = 2131231289;
        public static final int scroll_view = 2131231300;
        public static final int seekBar = 2131231313;
        public static final int seekbar = 2131231314;
        public static final int skip_view = 2131231327;
        public static final int state_layout = 2131231358;
        public static final int tab_layout = 2131231370;
        public static final int title_bar = 2131231413;
        public static final int tv_address = 2131231448;
        public static final int tv_agree = 2131231449;
        public static final int tv_ali = 2131231450;
        public static final int tv_avg = 2131231456;
        public static final int tv_bar_left = 2131231457;
        public static final int tv_bar_right = 2131231458;
        public static final int tv_bar_title = 2131231459;
        public static final int tv_buy = 2131231460;
        public static final int tv_cancel = 2131231461;
        public static final int tv_comment_info = 2131231462;
        public static final int tv_comment_title = 2131231463;
        public static final int tv_content = 2131231465;
        public static final int tv_coupon = 2131231466;
        public static final int tv_cur = 2131231467;
        public static final int tv_db = 2131231468;
        public static final int tv_del = 2131231469;
        public static final int tv_disagree = 2131231470;
        public static final int tv_feedback = 2131231473;
        public static final int tv_finish = 2131231474;
        public static final int tv_forget = 2131231476;
        public static final int tv_get_coupon = 2131231477;
        public static final int tv_hide_pwd = 2131231480;
        public static final int tv_hz = 2131231481;
        public static final int tv_id = 2131231482;
        public static final int tv_info = 2131231483;
        public static final int tv_info_1 = 2131231484;
        public static final int tv_info_2 = 2131231485;
        public static final int tv_login = 2131231487;
        public static final int tv_logout = 2131231488;
        public static final int tv_max = 2131231490;
        public static final int tv_min = 2131231492;
        public static final int tv_name = 2131231496;
        public static final int tv_neg = 2131231497;
        public static final int tv_nickname = 2131231498;
        public static final int tv_original_price = 2131231499;
        public static final int tv_permissions = 2131231502;
        public static final int tv_pos = 2131231504;
        public static final int tv_price = 2131231505;
        public static final int tv_price_2 = 2131231506;
        public static final int tv_price_info = 2131231507;
        public static final int tv_price_original = 2131231508;
        public static final int tv_price_original_info = 2131231509;
        public static final int tv_private = 2131231510;
        public static final int tv_private_agreement = 2131231511;
        public static final int tv_progress = 2131231512;
        public static final int tv_pwd = 2131231514;
        public static final int tv_register = 2131231515;
        public static final int tv_send = 2131231517;
        public static final int tv_sex = 2131231518;
        public static final int tv_share = 2131231519;
        public static final int tv_shop_name = 2131231520;
        public static final int tv_show_pwd = 2131231521;
        public static final int tv_sign_info = 2131231523;
        public static final int tv_sign_num = 2131231524;
        public static final int tv_size = 2131231525;
        public static final int tv_sold = 2131231526;
        public static final int tv_start = 2131231527;
        public static final int tv_state = 2131231528;
        public static final int tv_suggest = 2131231529;
        public static final int tv_sure = 2131231530;
        public static final int tv_time = 2131231531;
        public static final int tv_title = 2131231532;
        public static final int tv_to_app_store = 2131231533;
        public static final int tv_toast = 2131231534;
        public static final int tv_unfinish = 2131231535;
        public static final int tv_unit = 2131231536;
        public static final int tv_unit_2 = 2131231537;
        public static final int tv_user = 2131231538;
        public static final int tv_user_agreement = 2131231539;
        public static final int tv_user_name = 2131231540;
        public static final int tv_version = 2131231541;
        public static final int tv_wx = 2131231542;
        public static final int txt_cancel = 2131231543;
        public static final int txt_msg = 2131231544;
        public static final int txt_title = 2131231545;
        public static final int view_flipper = 2131231563;
        public static final int view_pager = 2131231567;
        public static final int web_view = 2131231575;

        private id() {
        }
    }

    public static final class layout {
        public static final int about_activity = 2131427356;
        public static final int activity_main = 2131427357;
        public static final int ad_close_mode_activity = 2131427358;
        public static final int app_store_pop = 2131427360;
        public static final int cancel_info_pop = 2131427363;
        public static final int cancel_pop = 2131427364;
        public static final int comment_upload_activity = 2131427365;
        public static final int db_item = 2131427369;
        public static final int db_revise_pop = 2131427370;
        public static final int feedback_activity = 2131427387;
        public static final int get_coupon_activity = 2131427388;
        public static final int goods_detail_activity = 2131427389;
        public static final int goods_fragment = 2131427390;
        public static final int goods_item = 2131427391;
        public static final int home_fragment = 2131427392;
        public static final int hz_fragment = 2131427393;
        public static final int line_horizontal = 2131427396;
        public static final int login_activity = 2131427397;
        public static final int my_fragment = 2131427441;
        public static final int pay_activity = 2131427458;
        public static final int pay_mode_activity = 2131427459;
        public static final int pay_result_pop = 2131427460;
        public static final int permission_activity = 2131427461;
        public static final int private_activity = 2131427488;
        public static final int private_item = 2131427489;
        public static final int private_pop = 2131427490;
        public static final int pwd_activity = 2131427491;
        public static final int register_activity = 2131427492;
        public static final int result_db_activity = 2131427493;
        public static final int result_hz_activity = 2131427494;
        public static final int result_list_activity = 2131427495;
        public static final int shop_fragment = 2131427499;
        public static final int splash_activity = 2131427500;
        public static final int toast_view = 2131427519;
        public static final int toolbar_include = 2131427520;
        public static final int user_activity = 2131427534;
        public static final int user_info_activity = 2131427535;
        public static final int user_name_activity = 2131427536;
        public static final int user_phone_activity = 2131427537;
        public static final int view_actionsheet = 2131427538;
        public static final int view_alertdialog = 2131427539;
        public static final int view_dialog_progress = 2131427540;
        public static final int view_empty = 2131427541;
        public static final int view_error = 2131427542;
        public static final int view_progress = 2131427543;
        public static final int view_seekbar_dialog = 2131427544;
        public static final int view_titlebar = 2131427545;
        public static final int vip_buy_item = 2131427546;
        public static final int vip_info_activity = 2131427547;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int add_img = 2131558400;
        public static final int arrow_left_black = 2131558401;
        public static final int arrow_left_white = 2131558402;
        public static final int arrow_right_grey = 2131558403;
        public static final int arrow_right_white = 2131558404;
        public static final int coupon_bg = 2131558405;
        public static final int coupon_bg_big = 2131558406;
        public static final int ic_about_us = 2131558407;
        public static final int ic_add = 2131558409;
        public static final int ic_alipay = 2131558410;
        public static final int ic_arrow_left = 2131558411;
        public static final int ic_bulb = 2131558412;
        public static final int ic_chose_vip = 2131558413;
        public static final int ic_chose_vip_s = 2131558414;
        public static final int ic_circle_login = 2131558415;
        public static final int ic_circle_login_s = 2131558416;
        public static final int ic_circle_register = 2131558417;
        public static final int ic_circle_register_s = 2131558418;
        public static final int ic_circle_white = 2131558419;
        public static final int ic_circle_white_s = 2131558420;
        public static final int ic_close = 2131558421;
        public static final int ic_close_white = 2131558422;
        public static final int ic_db = 2131558423;
        public static final int ic_db_s = 2131558424;
        public static final int ic_default_head = 2131558425;
        public static final int ic_del = 2131558426;
        public static final int ic_eye = 2131558427;
        public static final int ic_eye_s = 2131558428;
        public static final int ic_feedback = 2131558429;
        public static final int ic_history = 2131558430;
        public static final int ic_hz = 2131558431;
        public static final int ic_hz_s = 2131558432;
        public static final int ic_launcher = 2131558433;
        public static final int ic_launcher_round = 2131558434;
        public static final int ic_loading = 2131558435;
        public static final int ic_loudspeaker = 2131558436;
        public static final int ic_microphone = 2131558437;
        public static final int ic_my = 2131558438;
        public static final int ic_my_s = 2131558439;
        public static final int ic_no_ad = 2131558440;
        public static final int ic_pause = 2131558441;
        public static final int ic_permission = 2131558442;
        public static final int ic_play = 2131558443;
        public static final int ic_private = 2131558444;
        public static final int ic_record = 2131558445;
        public static final int ic_right = 2131558446;
        public static final int ic_state_layout_empty = 2131558447;
        public static final int ic_state_layout_error = 2131558448;
        public static final int ic_sub = 2131558449;
        public static final int ic_taobao = 2131558450;
        public static final int ic_tianmao = 2131558451;
        public static final int ic_type = 2131558452;
        public static final int ic_user = 2131558453;
        public static final int ic_version = 2131558454;
        public static final int ic_vip_bg = 2131558455;
        public static final int ic_vip_bg_1 = 2131558456;
        public static final int ic_vip_bg_2 = 2131558457;
        public static final int ic_vip_go = 2131558458;
        public static final int ic_vip_zuan = 2131558459;
        public static final int ic_wx_login = 2131558460;
        public static final int ic_wxpay = 2131558461;
        public static final int longmao4 = 2131558462;
        public static final int no_ad_bg_1 = 2131558463;
        public static final int no_ad_bg_2 = 2131558464;
        public static final int no_ad_bg_3 = 2131558465;
        public static final int tab_left = 2131558466;
        public static final int tab_left_s = 2131558467;
        public static final int tab_right = 2131558468;
        public static final int tab_right_s = 2131558469;
        public static final int vip_bg = 2131558470;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int UMENG_CHANNEL = 2131755008;
        public static final int UMENG_KEY = 2131755009;
        public static final int again_exit = 2131755037;
        public static final int app_name = 2131755039;
        public static final int cancel = 2131755048;
        public static final int data_fail = 2131755062;
        public static final int empty = 2131755065;
        public static final int error = 2131755066;
        public static final int hold_on = 2131755072;
        public static final int load_result_fail = 2131755076;
        public static final int loading = 2131755077;
        public static final int no_ad = 2131755133;
        public static final int notifyMsg = 2131755134;
        public static final int notifyMsg_do = 2131755135;
        public static final int notifyTitle = 2131755136;
        public static final int retry = 2131755212;
        public static final int setting = 2131755214;
        public static final int viewpager_indicator = 2131755291;

        private string() {
        }
    }

    public static final class style {
        public static final int ActionSheetDialogAnimation = 2131820544;
        public static final int AppTheme = 2131820554;
        public static final int Base_AppTheme = 2131820560;
        public static final int ShopTabLayout = 2131820864;
        public static final int action_sheet_dialog = 2131821305;
        public static final int alert_dialog = 2131821306;
        public static final int base_tab = 2131821307;
        public static final int dialog = 2131821310;
        public static final int dialog_base = 2131821311;
        public static final int main_radio_style = 2131821313;
        public static final int native_insert_dialog = 2131821314;
        public static final int picture_white_style = 2131821319;
        public static final int radio_base = 2131821320;
        public static final int result_radio_style = 2131821321;
        public static final int start_Anim = 2131821322;
        public static final int tab_text = 2131821323;
        public static final int text_base = 2131821324;
        public static final int text_match = 2131821325;
        public static final int text_weight = 2131821326;

        private style() {
        }
    }

    public static final class styleable {
        public static final int StateLayout_emptyDrawable = 0;
        public static final int StateLayout_errorDrawable = 1;
        public static final int StateLayout_progressView = 2;
        public static final int TitleBar_backDrawable = 0;
        public static final int TitleBar_isBackImageShow = 1;
        public static final int TitleBar_isLeftImageShow = 2;
        public static final int TitleBar_isLeftImageWidthShow = 3;
        public static final int TitleBar_isLeftTextShow = 4;
        public static final int TitleBar_isRightImageShow = 5;
        public static final int TitleBar_isRightTextShow = 6;
        public static final int TitleBar_isTextImageLeftShow = 7;
        public static final int TitleBar_isTextImageRightShow = 8;
        public static final int TitleBar_isTitleImageShow = 9;
        public static final int TitleBar_isTitleTextImageShow = 10;
        public static final int TitleBar_isTitleTextShow = 11;
        public static final int TitleBar_leftDrawable = 12;
        public static final int TitleBar_leftText = 13;
        public static final int TitleBar_leftTextColor = 14;
        public static final int TitleBar_leftTextSize = 15;
        public static final int TitleBar_rightDrawable = 16;
        public static final int TitleBar_rightText = 17;
        public static final int TitleBar_rightTextColor = 18;
        public static final int TitleBar_rightTextSize = 19;
        public static final int TitleBar_titleDrawable = 20;
        public static final int TitleBar_titleText = 21;
        public static final int TitleBar_titleTextColor = 22;
        public static final int TitleBar_titleTextSize = 23;
        public static final int[] StateLayout = new int[]{2130903433, 2130903445, 2130903902};
        public static final int[] TitleBar = new int[]{2130903105, 2130903567, 2130903568, 2130903569, 2130903570, 2130903573, 2130903574, 2130903575, 2130903576, 2130903577, 2130903578, 2130903579, 2130903689, 2130903691, 2130903692, 2130903693, 2130903924, 2130903925, 2130903926, 2130903927, 2130904188, 2130904196, 2130904198, 2130904199};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int file_paths = 2131951616;
        public static final int network_security_config = 2131951618;
        public static final int share_file_paths = 2131951619;

        private xml() {
        }
    }
}
