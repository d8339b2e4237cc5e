package com.frank.dog;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int item_alpha_in = 0x7f01002e;
        public static int option_entry_from_bottom = 0x7f010042;
        public static int option_entry_from_top = 0x7f010043;
        public static int option_leave_from_bottom = 0x7f010044;
        public static int option_leave_from_top = 0x7f010045;

        private anim() {
        }
    }

    public static final class array {
        public static int permission_tips_list = 0x7f030000;

        private array() {
        }
    }

    public static final class attr {
        public static int indicatorColor = 0x7f040256;
        public static int indicatorName = 0x7f04025a;
        public static int maxHeight = 0x7f040329;
        public static int maxWidth = 0x7f040330;
        public static int minHeight = 0x7f040337;
        public static int minWidth = 0x7f04033d;
        public static int rc_background = 0x7f0403c7;
        public static int rc_edge = 0x7f0403c8;
        public static int rc_indicator = 0x7f0403c9;
        public static int rc_indicatorHeight = 0x7f0403ca;
        public static int rc_indicatorHeightPercent = 0x7f0403cb;
        public static int rc_indicatorWith = 0x7f0403cc;
        public static int rc_indicatorWithPercent = 0x7f0403cd;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 0x7f060021;
        public static int black_25 = 0x7f06002e;
        public static int black_33 = 0x7f06002f;
        public static int black_45 = 0x7f060030;
        public static int black_line = 0x7f060031;
        public static int blue = 0x7f060032;
        public static int blue30 = 0x7f060033;
        public static int blue_20 = 0x7f060034;
        public static int blue_2c = 0x7f060035;
        public static int blue_ab = 0x7f060036;
        public static int blue_be = 0x7f060037;
        public static int blue_d2 = 0x7f060038;
        public static int blue_da = 0x7f060039;
        public static int blue_gc = 0x7f06003a;
        public static int blue_stroke = 0x7f06003b;
        public static int gray = 0x7f06008e;
        public static int gray_hint = 0x7f06008f;
        public static int green_32 = 0x7f060090;
        public static int green_bg_light = 0x7f060091;
        public static int green_gc = 0x7f060092;
        public static int green_primary = 0x7f060093;
        public static int green_primary_dark = 0x7f060094;
        public static int green_primary_light = 0x7f060095;
        public static int purple_200 = 0x7f060330;
        public static int purple_500 = 0x7f060331;
        public static int purple_700 = 0x7f060332;
        public static int red_9a = 0x7f060333;
        public static int red_gc = 0x7f060334;
        public static int rsbColorSeekBarDefault = 0x7f060338;
        public static int rsbColorThumbBorder = 0x7f060339;
        public static int rsbColorThumbDefault = 0x7f06033a;
        public static int rsbColorThumbPressed = 0x7f06033b;
        public static int teal_200 = 0x7f060346;
        public static int teal_700 = 0x7f060347;
        public static int white = 0x7f06034c;
        public static int white_ed = 0x7f060359;
        public static int white_text_e8 = 0x7f06035a;
        public static int white_text_e8_80 = 0x7f06035b;
        public static int yellow_ff = 0x7f06035c;
        public static int yellow_gc = 0x7f06035d;

        private color() {
        }
    }

    public static final class dimen {
        public static int cmd_text_size = 0x7f070056;
        public static int pair_text_size = 0x7f0704ba;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int album_pic_nor = 0x7f080077;
        public static int album_pic_sel = 0x7f080078;
        public static int album_rec_nor = 0x7f080079;
        public static int album_rec_sel = 0x7f08007a;
        public static int background_btn = 0x7f08007d;
        public static int background_menu = 0x7f08007e;
        public static int blue_corners_10 = 0x7f08007f;
        public static int bntbg = 0x7f080080;
        public static int btn_album_nor = 0x7f080081;
        public static int btn_album_sel = 0x7f080082;
        public static int btn_back = 0x7f080083;
        public static int btn_back_2 = 0x7f080084;
        public static int btn_back_nor = 0x7f080085;
        public static int btn_back_sel = 0x7f080086;
        public static int btn_black_1 = 0x7f080087;
        public static int btn_blue = 0x7f080088;
        public static int btn_content = 0x7f08008d;
        public static int btn_ctrl_nor = 0x7f08008e;
        public static int btn_ctrl_sel = 0x7f08008f;
        public static int btn_dottedline_nor = 0x7f080090;
        public static int btn_dottedline_sel = 0x7f080091;
        public static int btn_exit = 0x7f080092;
        public static int btn_exit_pre = 0x7f080093;
        public static int btn_gyo_nor = 0x7f080094;
        public static int btn_gyo_sel = 0x7f080095;
        public static int btn_lge_en = 0x7f080096;
        public static int btn_lge_zh = 0x7f080097;
        public static int btn_light_nor = 0x7f080098;
        public static int btn_light_sel = 0x7f080099;
        public static int btn_mode_1 = 0x7f08009a;
        public static int btn_mode_2 = 0x7f08009b;
        public static int btn_more_nor = 0x7f08009c;
        public static int btn_more_sel = 0x7f08009d;
        public static int btn_mv_nor = 0x7f08009e;
        public static int btn_mv_sel = 0x7f08009f;
        public static int btn_next_nor = 0x7f0800a0;
        public static int btn_next_sel = 0x7f0800a1;
        public static int btn_photos_nor = 0x7f0800a2;
        public static int btn_photos_sel = 0x7f0800a3;
        public static int btn_program_1 = 0x7f0800a4;
        public static int btn_program_2 = 0x7f0800a5;
        public static int btn_program_3 = 0x7f0800a6;
        public static int btn_record_nor = 0x7f0800ab;
        public static int btn_record_sel = 0x7f0800ac;
        public static int btn_remote = 0x7f0800ad;
        public static int btn_remote_1 = 0x7f0800ae;
        public static int btn_remote_10 = 0x7f0800af;
        public static int btn_remote_2 = 0x7f0800b0;
        public static int btn_remote_3 = 0x7f0800b1;
        public static int btn_remote_4 = 0x7f0800b2;
        public static int btn_remote_5 = 0x7f0800b3;
        public static int btn_remote_6 = 0x7f0800b4;
        public static int btn_remote_7 = 0x7f0800b5;
        public static int btn_remote_8 = 0x7f0800b6;
        public static int btn_remote_9 = 0x7f0800b7;
        public static int btn_rev_nor = 0x7f0800b8;
        public static int btn_rev_sel = 0x7f0800b9;
        public static int btn_rurning_nor = 0x7f0800ba;
        public static int btn_rurning_sel = 0x7f0800bb;
        public static int btn_speed_nor = 0x7f0800bc;
        public static int btn_speed_sel = 0x7f0800bd;
        public static int btn_takephoto_nor = 0x7f0800be;
        public static int btn_takephoto_sel = 0x7f0800bf;
        public static int btn_trajectory_nor = 0x7f0800c0;
        public static int btn_trajectory_sel = 0x7f0800c1;
        public static int btn_videos_nor = 0x7f0800c2;
        public static int btn_videos_sel = 0x7f0800c3;
        public static int btn_vr_nor = 0x7f0800c4;
        public static int btn_vr_sel = 0x7f0800c5;
        public static int camera_default = 0x7f0800d6;
        public static int carmersethelp_nor = 0x7f0800d7;
        public static int cdm_0 = 0x7f0800d8;
        public static int cdm_1 = 0x7f0800d9;
        public static int cdm_2 = 0x7f0800da;
        public static int check = 0x7f0800db;
        public static int check_nor = 0x7f0800dc;
        public static int check_sel = 0x7f0800dd;
        public static int connect_off = 0x7f0800de;
        public static int connect_on = 0x7f0800df;
        public static int content_1 = 0x7f0800e0;
        public static int content_2 = 0x7f0800e1;
        public static int ctrl_sdcarinfo_ic = 0x7f0800e2;
        public static int deletebtn_nor = 0x7f0800e3;
        public static int deletebtn_nor0 = 0x7f0800e4;
        public static int deletebtn_sel = 0x7f0800e5;
        public static int deletebtn_sel0 = 0x7f0800e6;
        public static int drift_off = 0x7f0800ec;
        public static int drift_on = 0x7f0800ed;
        public static int drone = 0x7f0800ee;
        public static int edit_bg_border_style = 0x7f0800ef;
        public static int edit_clean = 0x7f0800f0;
        public static int edit_eye_close = 0x7f0800f1;
        public static int edit_eye_open = 0x7f0800f2;
        public static int empty_photo = 0x7f0800f5;
        public static int fileinfor_nor = 0x7f0800f6;
        public static int fileinfor_sel = 0x7f0800f7;
        public static int fliter_0 = 0x7f0800f8;
        public static int fliter_1 = 0x7f0800f9;
        public static int fliter_2 = 0x7f0800fa;
        public static int fliter_3 = 0x7f0800fb;
        public static int fliter_4 = 0x7f0800fc;
        public static int fliter_5 = 0x7f0800fd;
        public static int fliter_6 = 0x7f0800fe;
        public static int fliter_7 = 0x7f0800ff;
        public static int forwardbtn_nor = 0x7f080100;
        public static int forwardbtn_sel = 0x7f080101;
        public static int gray_corners_10 = 0x7f080102;
        public static int gray_corners_5 = 0x7f080103;
        public static int hidden_bg = 0x7f080104;
        public static int horizontal_play = 0x7f080105;
        public static int horizontal_stop = 0x7f080106;
        public static int lg_text_btn_style1 = 0x7f08011a;
        public static int loading_icon = 0x7f08011b;
        public static int logo = 0x7f08011c;
        public static int logo_round = 0x7f08011d;
        public static int mainbgimg = 0x7f080129;
        public static int mainhelp_bg_nor = 0x7f08012a;
        public static int mainhelp_bg_sel = 0x7f08012b;
        public static int mainset = 0x7f08012c;
        public static int mediacontroller_pause01 = 0x7f080137;
        public static int mediacontroller_pause02 = 0x7f080138;
        public static int mediacontroller_pause_button = 0x7f080139;
        public static int mediacontroller_play01 = 0x7f08013a;
        public static int mediacontroller_play02 = 0x7f08013b;
        public static int mediacontroller_play_button = 0x7f08013c;
        public static int menu_list_divider = 0x7f08013d;
        public static int music_center = 0x7f080163;
        public static int music_center_pre = 0x7f080164;
        public static int mv_filter = 0x7f080165;
        public static int mv_filter_pre = 0x7f080166;
        public static int play_btn = 0x7f080175;
        public static int progressbar_blue = 0x7f080176;
        public static int progressbar_shape = 0x7f080177;
        public static int ptz_btn_nor = 0x7f080178;
        public static int ptz_btn_sel = 0x7f080179;
        public static int ptz_slider_bg = 0x7f08017a;
        public static int return1_bg = 0x7f0801a0;
        public static int return1_nor = 0x7f0801a1;
        public static int return1_sel = 0x7f0801a2;
        public static int return_btn = 0x7f0801a3;
        public static int return_btn_sel = 0x7f0801a4;
        public static int rightbntbg = 0x7f0801a5;
        public static int rocker_bg = 0x7f0801a6;
        public static int rocker_th = 0x7f0801a7;
        public static int rocker_th_r = 0x7f0801a8;
        public static int rocker_ud = 0x7f0801a9;
        public static int rocker_ud_th = 0x7f0801aa;
        public static int roll_nor = 0x7f0801ab;
        public static int roll_sel = 0x7f0801ac;
        public static int round_white_29 = 0x7f0801ad;
        public static int rsb_default_thumb = 0x7f0801ae;
        public static int s01 = 0x7f0801af;
        public static int s02 = 0x7f0801b0;
        public static int s03 = 0x7f0801b1;
        public static int s04 = 0x7f0801b2;
        public static int s05 = 0x7f0801b3;
        public static int s06 = 0x7f0801b4;
        public static int scanback_bg = 0x7f0801b5;
        public static int scl_slider_th = 0x7f0801b6;
        public static int sclbg = 0x7f0801b7;
        public static int sclpt = 0x7f0801b8;
        public static int selbtn_nor = 0x7f0801bb;
        public static int selbtn_sel = 0x7f0801bc;
        public static int set_off = 0x7f0801bd;
        public static int set_open = 0x7f0801be;
        public static int slider_btn_l = 0x7f0801bf;
        public static int slider_btn_r = 0x7f0801c0;
        public static int slider_txt_bg = 0x7f0801c1;
        public static int split_nor = 0x7f0801c2;
        public static int split_sel = 0x7f0801c3;
        public static int startback_off = 0x7f0801c4;
        public static int startback_press = 0x7f0801c5;
        public static int startimg = 0x7f0801c6;
        public static int text_color_2 = 0x7f0801c8;
        public static int timgv = 0x7f0801c9;
        public static int top_icon_return = 0x7f0801cc;
        public static int top_icon_return_sel = 0x7f0801cd;
        public static int udrlslider_th = 0x7f0801ce;
        public static int video_btn_down = 0x7f0801d0;
        public static int video_btn_on = 0x7f0801d1;
        public static int waterripple_nor = 0x7f0801d2;
        public static int waterripple_sel = 0x7f0801d3;
        public static int white_corners_15_left = 0x7f0801d4;
        public static int white_corners_15_right = 0x7f0801d5;
        public static int white_corners_5 = 0x7f0801d6;
        public static int yellow_corners_15_left = 0x7f0801d7;
        public static int yellow_corners_15_right = 0x7f0801d8;
        public static int yellow_corners_white_stroke_5 = 0x7f0801d9;

        private drawable() {
        }
    }

    public static final class id {
        public static int PhotoViewImgView = 0x7f090007;
        public static int PhotoViewVideoBtn = 0x7f090008;
        public static int WiFiAptItemText = 0x7f090010;
        public static int WiFiAptLine = 0x7f090011;
        public static int act_bg_view = 0x7f090035;
        public static int act_main0_view = 0x7f090036;
        public static int act_main1_view = 0x7f090037;
        public static int act_main2_view = 0x7f090038;
        public static int act_main3_view = 0x7f090039;
        public static int action_settings = 0x7f09004d;
        public static int av1 = 0x7f090067;
        public static int av2 = 0x7f090068;
        public static int btn1 = 0x7f090081;
        public static int btn1_text = 0x7f090082;
        public static int btn2 = 0x7f090083;
        public static int btn2_text = 0x7f090084;
        public static int btn3 = 0x7f090085;
        public static int btn3_text = 0x7f090086;
        public static int btn4 = 0x7f090087;
        public static int btn4_text = 0x7f090088;
        public static int btnBack = 0x7f090089;
        public static int btnBlue = 0x7f09008a;
        public static int btnCommand1 = 0x7f09008b;
        public static int btnCommand10 = 0x7f09008c;
        public static int btnCommand2 = 0x7f09008d;
        public static int btnCommand3 = 0x7f09008e;
        public static int btnCommand4 = 0x7f09008f;
        public static int btnCommand5 = 0x7f090090;
        public static int btnCommand6 = 0x7f090091;
        public static int btnCommand7 = 0x7f090092;
        public static int btnCommand8 = 0x7f090093;
        public static int btnCommand9 = 0x7f090094;
        public static int btnContent = 0x7f090095;
        public static int btnControl = 0x7f090096;
        public static int btnLog = 0x7f090097;
        public static int btnMode1 = 0x7f090098;
        public static int btnMode2 = 0x7f090099;
        public static int btnProgram = 0x7f09009a;
        public static int btnStop = 0x7f09009b;
        public static int btnVoice = 0x7f09009c;
        public static int check_image = 0x7f0900ad;
        public static int controlA = 0x7f0900c2;
        public static int controlB = 0x7f0900c3;
        public static int dl_Text = 0x7f0900e1;
        public static int dl_mainview = 0x7f0900e2;
        public static int dling_view = 0x7f0900e3;
        public static int donload_image = 0x7f0900e4;
        public static int end = 0x7f0900f7;
        public static int flag_image = 0x7f09010a;
        public static int imageView = 0x7f09012a;
        public static int imageView4 = 0x7f09012b;
        public static int imageView5 = 0x7f09012c;
        public static int ivAxis = 0x7f09013c;
        public static int ivBg = 0x7f09013d;
        public static int ivBody = 0x7f09013e;
        public static int ivClean = 0x7f09013f;
        public static int ivLanguage = 0x7f090140;
        public static int ivLeg1 = 0x7f090141;
        public static int ivLeg2 = 0x7f090142;
        public static int ivLeg3 = 0x7f090143;
        public static int ivLeg4 = 0x7f090144;
        public static int ivPicture = 0x7f090145;
        public static int ivStart = 0x7f090146;
        public static int ivVoice = 0x7f090147;
        public static int lgCarSliderlayout = 0x7f09014f;
        public static int lxSclSliderBgView = 0x7f090158;
        public static int lxSclSliderText = 0x7f090159;
        public static int lxSclSliderThView = 0x7f09015a;
        public static int main = 0x7f09015b;
        public static int pathView = 0x7f0901cd;
        public static int resetmidbtn_layout = 0x7f0901dc;
        public static int rv1 = 0x7f0901e5;
        public static int rv2 = 0x7f0901e6;
        public static int rv3 = 0x7f0901e7;
        public static int rv4 = 0x7f0901e8;
        public static int rvAction = 0x7f0901e9;
        public static int ryProduct = 0x7f0901ea;
        public static int scrollView = 0x7f0901f3;
        public static int slidertext = 0x7f09020e;
        public static int sliderth_layout = 0x7f09020f;
        public static int snapshot_image = 0x7f090216;
        public static int start = 0x7f090228;
        public static int textView2 = 0x7f090248;
        public static int textView4 = 0x7f090249;
        public static int timeText = 0x7f090255;
        public static int titleText = 0x7f090258;
        public static int tvAction = 0x7f090269;
        public static int tvAxis = 0x7f09026a;
        public static int tvClean = 0x7f09026b;
        public static int tvCommand1 = 0x7f09026c;
        public static int tvCommand10 = 0x7f09026d;
        public static int tvCommand11 = 0x7f09026e;
        public static int tvCommand12 = 0x7f09026f;
        public static int tvCommand13 = 0x7f090270;
        public static int tvCommand14 = 0x7f090271;
        public static int tvCommand2 = 0x7f090272;
        public static int tvCommand3 = 0x7f090273;
        public static int tvCommand4 = 0x7f090274;
        public static int tvCommand5 = 0x7f090275;
        public static int tvCommand6 = 0x7f090276;
        public static int tvCommand7 = 0x7f090277;
        public static int tvCommand8 = 0x7f090278;
        public static int tvCommand9 = 0x7f090279;
        public static int tvContent = 0x7f09027a;
        public static int tvLanguage = 0x7f09027b;
        public static int tvLeg1 = 0x7f09027c;
        public static int tvLeg2 = 0x7f09027d;
        public static int tvLeg3 = 0x7f09027e;
        public static int tvLeg4 = 0x7f09027f;
        public static int tvLog = 0x7f090280;
        public static int tvName = 0x7f090281;
        public static int tvNumber = 0x7f090282;
        public static int tvOption1 = 0x7f090283;
        public static int tvOption2 = 0x7f090284;
        public static int tvOption3 = 0x7f090285;
        public static int tvOption4 = 0x7f090286;
        public static int tvRandom = 0x7f090287;
        public static int tvRun = 0x7f090288;
        public static int tvSave = 0x7f090289;
        public static int tvSetting = 0x7f09028a;
        public static int tvSong = 0x7f09028b;
        public static int tvSpeed = 0x7f09028c;
        public static int tvStart = 0x7f09028d;
        public static int tvTitle = 0x7f09028e;
        public static int v1 = 0x7f0902a1;
        public static int v2 = 0x7f0902a2;
        public static int v3 = 0x7f0902a3;
        public static int v4 = 0x7f0902a4;
        public static int verticalSeekbar = 0x7f0902a6;
        public static int viewPager = 0x7f0902a8;

        private id() {
        }
    }

    public static final class layout {
        public static int act_basic = 0x7f0c001c;
        public static int activity_car_control = 0x7f0c001d;
        public static int activity_content = 0x7f0c001e;
        public static int activity_dog_control = 0x7f0c001f;
        public static int activity_main = 0x7f0c0020;
        public static int activity_options_menu = 0x7f0c0021;
        public static int activity_program = 0x7f0c0022;
        public static int activity_remote_control = 0x7f0c0023;
        public static int activity_start = 0x7f0c0024;
        public static int activity_voice = 0x7f0c0025;
        public static int fragment_control = 0x7f0c0036;
        public static int fragment_path = 0x7f0c0037;
        public static int imagelayout = 0x7f0c0038;
        public static int item_action = 0x7f0c003b;
        public static int item_content = 0x7f0c003c;
        public static int item_product = 0x7f0c0047;
        public static int lg_car_slider = 0x7f0c0062;
        public static int lg_photo_adapter = 0x7f0c0063;
        public static int lx_confirm_window = 0x7f0c0064;
        public static int lx_sclslder = 0x7f0c0065;
        public static int wifi_apt = 0x7f0c00a4;

        private layout() {
        }
    }

    public static final class menu {
        public static int main = 0x7f0e0000;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int add = 0x7f0f0000;
        public static int app_bg = 0x7f0f0001;
        public static int app_bg_2 = 0x7f0f0002;
        public static int app_bg_3 = 0x7f0f0003;
        public static int app_bg_4 = 0x7f0f0004;
        public static int app_bg_5 = 0x7f0f0005;
        public static int app_bg_6 = 0x7f0f0006;
        public static int arrow = 0x7f0f0007;
        public static int axis = 0x7f0f0008;
        public static int border_x = 0x7f0f0009;
        public static int border_y = 0x7f0f000a;
        public static int btn_1 = 0x7f0f000b;
        public static int btn_1_on = 0x7f0f000c;
        public static int btn_back = 0x7f0f000d;
        public static int btn_back_2 = 0x7f0f000e;
        public static int btn_back_2_on = 0x7f0f000f;
        public static int btn_back_on = 0x7f0f0010;
        public static int btn_stop = 0x7f0f0011;
        public static int btn_stop_2 = 0x7f0f0012;
        public static int c_1 = 0x7f0f0013;
        public static int c_2 = 0x7f0f0014;
        public static int c_3 = 0x7f0f0015;
        public static int c_4 = 0x7f0f0016;
        public static int c_5 = 0x7f0f0017;
        public static int car_1 = 0x7f0f0018;
        public static int car_2 = 0x7f0f0019;
        public static int car_big = 0x7f0f001a;
        public static int dog = 0x7f0f001b;
        public static int dog2 = 0x7f0f001c;
        public static int dog_2 = 0x7f0f001d;
        public static int dog_3 = 0x7f0f001e;
        public static int dog_4 = 0x7f0f001f;
        public static int dog_5 = 0x7f0f0020;
        public static int dog_6 = 0x7f0f0021;
        public static int dog_7 = 0x7f0f0022;
        public static int dog_8 = 0x7f0f0023;
        public static int ic_launcher = 0x7f0f0024;
        public static int ic_next = 0x7f0f0025;
        public static int ic_pre = 0x7f0f0026;
        public static int icon_blue = 0x7f0f002a;
        public static int icon_blue_2 = 0x7f0f002b;
        public static int icon_blue_on = 0x7f0f002c;
        public static int icon_chat = 0x7f0f002d;
        public static int item_1 = 0x7f0f0036;
        public static int logo = 0x7f0f0037;
        public static int menu = 0x7f0f0038;
        public static int menu_2 = 0x7f0f0039;
        public static int mode_1 = 0x7f0f003a;
        public static int mode_2 = 0x7f0f003b;
        public static int more = 0x7f0f003c;
        public static int option_1 = 0x7f0f003d;
        public static int option_2 = 0x7f0f003e;
        public static int option_3 = 0x7f0f003f;
        public static int option_4 = 0x7f0f0040;
        public static int option_5 = 0x7f0f0041;
        public static int p_1 = 0x7f0f0042;
        public static int p_1_on = 0x7f0f0043;
        public static int p_2 = 0x7f0f0044;
        public static int p_2_on = 0x7f0f0045;
        public static int p_3 = 0x7f0f0046;
        public static int p_3_on = 0x7f0f0047;
        public static int path_1 = 0x7f0f0048;
        public static int path_2 = 0x7f0f0049;
        public static int remote_1 = 0x7f0f004a;
        public static int remote_10 = 0x7f0f004b;
        public static int remote_11 = 0x7f0f004c;
        public static int remote_12 = 0x7f0f004d;
        public static int remote_13 = 0x7f0f004e;
        public static int remote_14 = 0x7f0f004f;
        public static int remote_15 = 0x7f0f0050;
        public static int remote_2 = 0x7f0f0051;
        public static int remote_3 = 0x7f0f0052;
        public static int remote_4 = 0x7f0f0053;
        public static int remote_5 = 0x7f0f0054;
        public static int remote_6 = 0x7f0f0055;
        public static int remote_7 = 0x7f0f0056;
        public static int remote_8 = 0x7f0f0057;
        public static int remote_9 = 0x7f0f0058;
        public static int remote_car_1 = 0x7f0f0059;
        public static int remote_car_2 = 0x7f0f005a;
        public static int remote_car_3 = 0x7f0f005b;
        public static int remote_car_4 = 0x7f0f005c;
        public static int remote_car_5 = 0x7f0f005d;
        public static int rock_1 = 0x7f0f005e;
        public static int rock_2 = 0x7f0f005f;
        public static int rock_3 = 0x7f0f0060;
        public static int rock_4 = 0x7f0f0061;
        public static int rock_4_on = 0x7f0f0062;
        public static int send = 0x7f0f0063;
        public static int setting = 0x7f0f0064;
        public static int setting2 = 0x7f0f0065;
        public static int start2 = 0x7f0f0066;
        public static int start_1 = 0x7f0f0067;
        public static int start_2 = 0x7f0f0068;
        public static int start_3 = 0x7f0f0069;
        public static int start_4 = 0x7f0f006a;
        public static int start_5 = 0x7f0f006b;
        public static int start_6 = 0x7f0f006c;
        public static int startimg_big_car = 0x7f0f006d;
        public static int thumb = 0x7f0f006e;
        public static int title_1 = 0x7f0f006f;
        public static int title_2 = 0x7f0f0070;
        public static int voice_1 = 0x7f0f0071;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int btn_middle = 0x7f110000;
        public static int button = 0x7f110001;
        public static int recode_start = 0x7f110002;
        public static int recode_stop = 0x7f110003;
        public static int takephoto = 0x7f110004;

        private raw() {
        }
    }

    public static final class string {
        public static int AlbumChooserTitle_ShareImg = 0x7f120000;
        public static int AlbumChooserTitle_ShareRec = 0x7f120001;
        public static int DevBeBusyNew = 0x7f120002;
        public static int ImageViewText = 0x7f120003;
        public static int NoUpdate = 0x7f120004;
        public static int PrivacyHttp = 0x7f120005;
        public static int PrivacyText = 0x7f120006;
        public static int ShowMsg_CameraError = 0x7f120007;
        public static int ShowMsg_DClickExit = 0x7f120008;
        public static int ShowMsg_Fail = 0x7f120009;
        public static int ShowMsg_OpenFail = 0x7f12000a;
        public static int TermsHttp = 0x7f12000b;
        public static int Update_UpEd = 0x7f12000c;
        public static int Update_UpIng = 0x7f12000d;
        public static int act_setting_Privacy = 0x7f120029;
        public static int act_setting_title = 0x7f12002a;
        public static int action_settings = 0x7f12002b;
        public static int ajmkf = 0x7f12002c;
        public static int album_file_info_bitrate = 0x7f12002d;
        public static int album_file_info_fctime = 0x7f12002e;
        public static int album_file_info_fmtime = 0x7f12002f;
        public static int album_file_info_fname = 0x7f120030;
        public static int album_file_info_fpath = 0x7f120031;
        public static int album_file_info_fsize = 0x7f120032;
        public static int album_file_info_fwh = 0x7f120033;
        public static int album_file_info_mimetype = 0x7f120034;
        public static int album_file_info_videoDur = 0x7f120035;
        public static int app_name = 0x7f120037;
        public static int baike = 0x7f120039;
        public static int bc = 0x7f12003a;
        public static int bcdz = 0x7f12003b;
        public static int bigCar = 0x7f12003c;
        public static int bk = 0x7f12003d;
        public static int bzts = 0x7f120044;
        public static int calibrate_btn = 0x7f120045;
        public static int cancel = 0x7f12004d;
        public static int ckSupGestureTip = 0x7f120051;
        public static int connect_noimg_itp0 = 0x7f120055;
        public static int connect_noimg_itp1 = 0x7f120056;
        public static int connect_noimg_txt = 0x7f120057;
        public static int connect_rec_txt = 0x7f120058;
        public static int ctrl_mode_l = 0x7f120059;
        public static int ctrl_mode_r = 0x7f12005a;
        public static int ctrl_mode_text = 0x7f12005b;
        public static int ctrl_mode_udrl_hidn = 0x7f12005c;
        public static int ctrl_mode_udrl_show = 0x7f12005d;
        public static int ctrl_mode_udrl_text = 0x7f12005e;
        public static int ctrlview_NoSdCarInFoTip = 0x7f12005f;
        public static int ctrlview_SdCarFormatTip = 0x7f120060;
        public static int ctrlview_SdCarFormatingTip = 0x7f120061;
        public static int ctrlview_SdCarFullInFoTip = 0x7f120062;
        public static int ctrlview_SdCarSteErrTip = 0x7f120063;
        public static int ctrlview_SdCarUnknownTip = 0x7f120064;
        public static int cybc = 0x7f120065;
        public static int dance = 0x7f120066;
        public static int delete = 0x7f120069;
        public static int dg = 0x7f12006b;
        public static int dk = 0x7f12006c;
        public static int dl = 0x7f12006d;
        public static int driftCar = 0x7f12006e;
        public static int dz = 0x7f120070;
        public static int dzqk = 0x7f120071;
        public static int enableFail = 0x7f120072;
        public static int engineering = 0x7f120073;
        public static int fgjm = 0x7f120079;
        public static int fgm = 0x7f12007a;
        public static int fs = 0x7f12007b;
        public static int fwc = 0x7f12007c;
        public static int gf = 0x7f12007d;
        public static int gq = 0x7f12007e;
        public static int gs = 0x7f12007f;
        public static int help_imgname = 0x7f120080;
        public static int help_title = 0x7f120081;
        public static int helpbtn_tip = 0x7f120082;
        public static int http_connect_fail = 0x7f120084;
        public static int http_data_explain_error = 0x7f120085;
        public static int http_network_error = 0x7f120086;
        public static int http_request_cancel = 0x7f120087;
        public static int http_response_error = 0x7f120088;
        public static int http_response_md5_error = 0x7f120089;
        public static int http_response_null_body = 0x7f12008a;
        public static int http_server_error = 0x7f12008b;
        public static int http_server_out_time = 0x7f12008c;
        public static int hvCamSetWdsNo = 0x7f12008d;
        public static int hvCamSetWdsTile = 0x7f12008e;
        public static int hvCamSetWdsTip = 0x7f12008f;
        public static int hvCamSetWdsYes = 0x7f120090;
        public static int jl = 0x7f120095;
        public static int jql = 0x7f120096;
        public static int jxg = 0x7f120097;
        public static int jy = 0x7f120098;
        public static int ks = 0x7f120099;
        public static int kz = 0x7f12009a;
        public static int kzms = 0x7f12009b;
        public static int lcPermissionRqTip = 0x7f12009c;
        public static int ljcg = 0x7f12009d;
        public static int ljhhms = 0x7f12009e;
        public static int ljsb = 0x7f12009f;
        public static int ljydk = 0x7f1200a0;
        public static int lossFollowSafeDistance = 0x7f1200a1;
        public static int lossFollowSelectTheTarget = 0x7f1200a2;
        public static int lossFollowTimeOut = 0x7f1200a3;
        public static int lossFollowfailed = 0x7f1200a4;
        public static int lossFollowing = 0x7f1200a5;
        public static int ndsjwkq = 0x7f120146;
        public static int nr = 0x7f120148;
        public static int onGestureBtn = 0x7f120149;
        public static int pdm = 0x7f12014f;
        public static int permission_denied = 0x7f120151;
        public static int plsConnect = 0x7f120158;
        public static int privacyAgree = 0x7f120159;
        public static int privacyContent = 0x7f12015a;
        public static int privacyDisagree = 0x7f12015b;
        public static int privacyPolicyTxt = 0x7f12015c;
        public static int privacyTermsServicesTxt = 0x7f12015d;
        public static int privacyTitle = 0x7f12015e;
        public static int promitview_title = 0x7f12015f;
        public static int pw = 0x7f120160;
        public static int px = 0x7f120161;
        public static int qd = 0x7f120162;
        public static int qrljsb = 0x7f120163;
        public static int qx = 0x7f120164;
        public static int qxdkly = 0x7f120165;
        public static int qxsqts = 0x7f120166;
        public static int robotDog = 0x7f120169;
        public static int rwPermissionRqTip = 0x7f12016a;
        public static int savefiles = 0x7f12016b;
        public static int sbgq = 0x7f12016c;
        public static int setErr = 0x7f120172;
        public static int setOk = 0x7f120173;
        public static int set_help_btn = 0x7f120174;
        public static int set_help_text = 0x7f120175;
        public static int set_language_text = 0x7f120176;
        public static int set_upgrade_btn = 0x7f120177;
        public static int set_upgrade_text = 0x7f120178;
        public static int showMsg_EncoderError = 0x7f120179;
        public static int sj = 0x7f12017c;
        public static int sjbc = 0x7f12017d;
        public static int sn = 0x7f12017e;
        public static int snapshot = 0x7f12017f;
        public static int song = 0x7f120180;
        public static int sqqx = 0x7f120181;
        public static int ss = 0x7f120182;
        public static int start_btn = 0x7f120183;
        public static int story = 0x7f120188;
        public static int sz = 0x7f12018a;
        public static int tbz = 0x7f12018c;
        public static int time = 0x7f12018e;
        public static int tip_NoBtn = 0x7f12018f;
        public static int tip_NoFile = 0x7f120190;
        public static int tip_YesBtn = 0x7f120191;
        public static int tip_deletefile = 0x7f120192;
        public static int tip_noSelPic = 0x7f120193;
        public static int tip_noSelRec = 0x7f120194;
        public static int tip_openPermission = 0x7f120195;
        public static int tj = 0x7f120196;
        public static int ts = 0x7f120199;
        public static int tw = 0x7f12019a;
        public static int tz = 0x7f12019b;
        public static int viewpager_indicator = 0x7f12019c;
        public static int wh = 0x7f12019d;
        public static int xh = 0x7f12019e;
        public static int xj = 0x7f12019f;
        public static int xl = 0x7f1201a0;
        public static int xq = 0x7f1201a1;
        public static int xx = 0x7f1201a2;
        public static int xy = 0x7f1201a3;
        public static int xyyxqx = 0x7f1201a4;
        public static int xz = 0x7f1201a5;
        public static int yfg = 0x7f1201a6;
        public static int yht = 0x7f1201a7;
        public static int ykq = 0x7f1201a8;
        public static int ykqms = 0x7f1201a9;
        public static int ym_100 = 0x7f1201aa;
        public static int ym_30 = 0x7f1201ab;
        public static int yqj = 0x7f1201ac;
        public static int yw = 0x7f1201ad;
        public static int yy = 0x7f1201ae;
        public static int yyzl = 0x7f1201af;
        public static int yyzl2 = 0x7f1201b0;
        public static int zf = 0x7f1201b1;
        public static int zht = 0x7f1201b2;
        public static int zqj = 0x7f1201b3;
        public static int zw = 0x7f1201b4;
        public static int zx = 0x7f1201b5;
        public static int zx2 = 0x7f1201b6;
        public static int zxz = 0x7f1201b7;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 0x7f13000c;
        public static int SplashTheme = 0x7f13019f;
        public static int StartAppTheme = 0x7f1301a0;
        public static int Style_Auto_14 = 0x7f1301a1;
        public static int Style_Btn_1 = 0x7f1301a2;
        public static int Style_Btn_2 = 0x7f1301a3;
        public static int Style_Btn_Back = 0x7f1301a4;
        public static int Style_Button_Content = 0x7f1301a5;
        public static int Style_Card_1 = 0x7f1301a6;
        public static int Style_Edit_1 = 0x7f1301a7;
        public static int Style_Text_1 = 0x7f1301a8;
        public static int Style_Text_Content = 0x7f1301a9;
        public static int Style_Text_Option = 0x7f1301aa;
        public static int Style_Text_Program = 0x7f1301ab;
        public static int Style_Text_Program_2 = 0x7f1301ac;
        public static int Style_Text_Remote = 0x7f1301ad;
        public static int Style_Text_Remote_2 = 0x7f1301ae;
        public static int WifiTheme = 0x7f130482;

        private style() {
        }
    }

    public static final class styleable {
        public static int AVLoadingIndicatorView_indicatorColor = 0x00000000;
        public static int AVLoadingIndicatorView_indicatorName = 0x00000001;
        public static int AVLoadingIndicatorView_maxHeight = 0x00000002;
        public static int AVLoadingIndicatorView_maxWidth = 0x00000003;
        public static int AVLoadingIndicatorView_minHeight = 0x00000004;
        public static int AVLoadingIndicatorView_minWidth = 0x00000005;
        public static int RemoteControlView_rc_background = 0x00000000;
        public static int RemoteControlView_rc_edge = 0x00000001;
        public static int RemoteControlView_rc_indicator = 0x00000002;
        public static int RemoteControlView_rc_indicatorHeight = 0x00000003;
        public static int RemoteControlView_rc_indicatorHeightPercent = 0x00000004;
        public static int RemoteControlView_rc_indicatorWith = 0x00000005;
        public static int RemoteControlView_rc_indicatorWithPercent = 0x00000006;
        public static int[] AVLoadingIndicatorView = { 0x7f040256, 0x7f04025a, 0x7f040329, 0x7f040330,
                0x7f040337, 0x7f04033d };
        public static int[] RemoteControlView = { 0x7f0403c7, 0x7f0403c8, 0x7f0403c9, 0x7f0403ca, 0x7f0403cb,
                0x7f0403cc, 0x7f0403cd };

        private styleable() {
        }
    }

    public static final class xml {
        public static int activity_control_scene = 0x7f150000;
        public static int provider_paths = 0x7f150001;

        private xml() {
        }
    }
}
