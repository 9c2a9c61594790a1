package obnerel.core;

public final class R {
    private R() {}

    public static final class anim {
        public static final int htb_anim_top_tips_hide = 0x7f010000;
        public static final int htb_anim_top_tips_show = 0x7f010001;
        public static final int htb_bottom_top = 0x7f010002;
        public static final int htb_slide_out_left = 0x7f010003;
        public static final int htb_slide_out_right = 0x7f010004;
        public static final int htb_top_bottom = 0x7f010005;

        private anim() {}
    }

    public static final class dimen {
        public static final int mw_dialog_padding = 0x7f7e0002;

        private dimen() {}
    }

    public static final class xml {
        public static final int network_security_config = 0x7f061002;
        public static final int provider_paths = 0x7f061003;

        private xml() {}
    }

    public static final class color {
        public static final int HtbColorPrimary = 0x7f020000;
        public static final int bgCc = 0x7f020001;
        public static final int bgF1 = 0x7f020002;
        public static final int bgF5 = 0x7f020003;
        public static final int loadingBgColor = 0x7f020004;
        public static final int login_normal_bg_color = 0x7f020005;
        public static final int login_normal_textcolor = 0x7f020006;
        public static final int textColor = 0x7f020007;
        public static final int textColor_33 = 0x7f020008;
        public static final int textColor_44 = 0x7f020009;
        public static final int white = 0x7f02000a;
        public static final int white1 = 0x7f02000b;

        private color() {}
    }

    public static final class drawable {
        public static final int htb_app_login = 0x7f030000;
        public static final int htb_bg = 0x7f030001;
        public static final int htb_bg_border_radius_8dp = 0x7f030002;
        public static final int htb_bg_l_to_r = 0x7f030003;
        public static final int htb_bg_login_corner = 0x7f030004;
        public static final int htb_bg_logoff_submit = 0x7f030005;
        public static final int htb_bg_pact_8dp_white = 0x7f030006;
        public static final int htb_bg_radius_16dp = 0x7f030007;
        public static final int htb_brvah_sample_footer_loading = 0x7f030008;
        public static final int htb_brvah_sample_footer_loading_progress = 0x7f030009;
        public static final int htb_btn_pact_8dp = 0x7f03000a;
        public static final int htb_btn_pact_8dp_white = 0x7f03000b;
        public static final int htb_dialog_guest_login_view_center_bg = 0x7f03000c;
        public static final int htb_dialog_guest_login_view_top_bg = 0x7f03000d;
        public static final int htb_dialog_guest_login_view_top_land = 0x7f03000e;
        public static final int htb_down = 0x7f03000f;
        public static final int htb_draw_msg_view = 0x7f030010;
        public static final int htb_edittext_bottomline = 0x7f030011;
        public static final int htb_edittext_bottomline_selector = 0x7f030012;
        public static final int htb_fanhui = 0x7f030013;
        public static final int htb_hemei_img_float = 0x7f030014;
        public static final int htb_icon_changyong = 0x7f030015;
        public static final int htb_icon_empty_recover = 0x7f030016;
        public static final int htb_img_bangdingchenggong = 0x7f030017;
        public static final int htb_line = 0x7f030018;
        public static final int htb_login_bg = 0x7f030019;
        public static final int htb_login_button_bg_l_to_r = 0x7f03001a;
        public static final int htb_login_delete = 0x7f03001b;
        public static final int htb_login_title_bottom_bg = 0x7f03001c;
        public static final int htb_login_title_left_bg = 0x7f03001d;
        public static final int htb_login_title_right_bg = 0x7f03001e;
        public static final int htb_login_title_top_bg = 0x7f03001f;
        public static final int htb_pay_top_bg = 0x7f030020;
        public static final int htb_pay_top_line = 0x7f030021;
        public static final int htb_pj_image_float_logo = 0x7f030022;
        public static final int htb_sanjiaojiantou = 0x7f030023;
        public static final int htb_sanjiaojiantou_left = 0x7f030024;
        public static final int htb_shenfenrenzheng = 0x7f030025;
        public static final int htb_shoujidenglu = 0x7f030026;
        public static final int htb_xuanfuqiu = 0x7f030027;
        public static final int htb_xuanfuqiu_left = 0x7f030028;
        public static final int htb_xuanfuqiu_right = 0x7f030029;
        public static final int htb_youkedenglu = 0x7f03002a;
        public static final int htb_zhanghaodenglu = 0x7f03002b;

        private drawable() {}
    }

    public static final class id {
        public static final int bg_imageview = 0x7f040000;
        public static final int bt1 = 0x7f040001;
        public static final int btAccountLogin = 0x7f040002;
        public static final int btAccountRegister = 0x7f040003;
        public static final int btGet = 0x7f040004;
        public static final int btLogin = 0x7f040005;
        public static final int btPhoneLogin = 0x7f040006;
        public static final int btRegister = 0x7f040007;
        public static final int btSubmit = 0x7f040008;
        public static final int cblogin = 0x7f04000d;
        public static final int cbphone = 0x7f04000e;
        public static final int cbregister = 0x7f04000f;
        public static final int close = 0x7f040010;
        public static final int etAccount = 0x7f040011;
        public static final int etAccountPassword = 0x7f040012;
        public static final int etEmail = 0x7f040013;
        public static final int etEmailCode = 0x7f040014;
        public static final int etName = 0x7f040015;
        public static final int etNum = 0x7f040016;
        public static final int etPassword = 0x7f040017;
        public static final int etPhone = 0x7f040018;
        public static final int etPhoneCode = 0x7f040019;
        public static final int etRegister = 0x7f04001a;
        public static final int etRegisterPassword = 0x7f04001b;
        public static final int etRegisterPassword2 = 0x7f04001c;
        public static final int gvBall = 0x7f04001d;
        public static final int hide_float_iv = 0x7f04001e;
        public static final int htb_login_tip_logging_in = 0x7f04001f;
        public static final int icon = 0x7f040020;
        public static final int ifv1 = 0x7f040021;
        public static final int ifv2 = 0x7f040022;
        public static final int image = 0x7f040023;
        public static final int imageView = 0x7f040024;
        public static final int infoAbout = 0x7f040025;
        public static final int infoAddress = 0x7f040026;
        public static final int infoEdit = 0x7f040027;
        public static final int infoEmail = 0x7f040028;
        public static final int infoInfo = 0x7f040029;
        public static final int infoPassword = 0x7f04002a;
        public static final int infoPhone = 0x7f04002b;
        public static final int infoService = 0x7f04002c;
        public static final int infoTitle = 0x7f04002d;
        public static final int infoVerify = 0x7f04002e;
        public static final int iv1 = 0x7f04002f;
        public static final int iv2 = 0x7f040030;
        public static final int iv3 = 0x7f040031;
        public static final int iv4 = 0x7f040032;
        public static final int iv5 = 0x7f040033;
        public static final int ivAccountDelete = 0x7f040034;
        public static final int ivAppLogin = 0x7f040035;
        public static final int ivClose = 0x7f040036;
        public static final int ivHead = 0x7f040037;
        public static final int ivPhoneDelete = 0x7f040038;
        public static final int ivRegisterDelete = 0x7f040039;
        public static final int ivVersion = 0x7f04003a;
        public static final int iv_content = 0x7f04003b;
        public static final int linAppLogin = 0x7f04003c;
        public static final int linNum = 0x7f04003d;
        public static final int lin_group = 0x7f04003e;
        public static final int lin_icon = 0x7f04003f;
        public static final int lin_num = 0x7f040040;
        public static final int ll1 = 0x7f040041;
        public static final int ll2 = 0x7f040042;
        public static final int load_more_load_end_view = 0x7f040043;
        public static final int load_more_load_fail_view = 0x7f040044;
        public static final int load_more_loading_view = 0x7f040045;
        public static final int loading_progress = 0x7f040046;
        public static final int loading_text = 0x7f040047;
        public static final int pb1 = 0x7f040048;
        public static final int pbLoading = 0x7f040049;
        public static final int qiezi_login_tv_sw_account = 0x7f04004a;
        public static final int qiezi_login_user_icon = 0x7f04004b;
        public static final int rev_bind = 0x7f04004c;
        public static final int rev_bindsucess = 0x7f04004d;
        public static final int rev_closs = 0x7f04004e;
        public static final int rev_l = 0x7f04004f;
        public static final int rev_login = 0x7f040050;
        public static final int rev_login_success = 0x7f040051;
        public static final int rev_money = 0x7f040052;
        public static final int rev_phone = 0x7f040053;
        public static final int rev_regist = 0x7f040054;
        public static final int rl_content = 0x7f040055;
        public static final int rl_empty = 0x7f040056;
        public static final int round_msg = 0x7f040057;
        public static final int round_msg_left = 0x7f040058;
        public static final int round_msg_right = 0x7f040059;
        public static final int rvCoupon = 0x7f04005a;
        public static final int rvGift = 0x7f04005b;
        public static final int rvNews = 0x7f04005c;
        public static final int rvPayHistory = 0x7f04005d;
        public static final int title = 0x7f04005e;
        public static final int titleBar = 0x7f04005f;
        public static final int titleView = 0x7f040060;
        public static final int tv1 = 0x7f040061;
        public static final int tv10 = 0x7f040062;
        public static final int tv11 = 0x7f040063;
        public static final int tv2 = 0x7f040064;
        public static final int tv3 = 0x7f040065;
        public static final int tv4 = 0x7f040066;
        public static final int tv5 = 0x7f040067;
        public static final int tv6 = 0x7f040068;
        public static final int tv7 = 0x7f040069;
        public static final int tv8 = 0x7f04006a;
        public static final int tv9 = 0x7f04006b;
        public static final int tvAppLogin = 0x7f04006c;
        public static final int tvBb = 0x7f04006d;
        public static final int tvBq = 0x7f04006e;
        public static final int tvClose = 0x7f04006f;
        public static final int tvContent = 0x7f040070;
        public static final int tvCountryNum = 0x7f040071;
        public static final int tvForget = 0x7f040072;
        public static final int tvGetCode = 0x7f040073;
        public static final int tvGuest = 0x7f040074;
        public static final int tvOpen = 0x7f040075;
        public static final int tvPassword = 0x7f040076;
        public static final int tvPayHistory = 0x7f040077;
        public static final int tvPhone = 0x7f040078;
        public static final int tvPhoneLogin = 0x7f040079;
        public static final int tvPtb = 0x7f04007a;
        public static final int tvTime = 0x7f04007b;
        public static final int tvTitle = 0x7f04007c;
        public static final int tvUserName = 0x7f04007d;
        public static final int tvVersion = 0x7f04007e;
        public static final int tv_6 = 0x7f04007f;
        public static final int tv_left = 0x7f040080;
        public static final int tv_prompt = 0x7f040081;
        public static final int tv_right = 0x7f040082;
        public static final int v1 = 0x7f040083;
        public static final int webView = 0x7f040084;
        public static final int website = 0x7f040085;
        public static final int webview = 0x7f040086;
        public static final int weixin = 0x7f040087;

        private id() {}
    }

    public static final class layout {
        public static final int htb_activity_about = 0x7f050000;
        public static final int htb_activity_ball = 0x7f050001;
        public static final int htb_activity_ball_item = 0x7f050002;
        public static final int htb_activity_bindemail = 0x7f050003;
        public static final int htb_activity_bindphone = 0x7f050004;
        public static final int htb_activity_browser = 0x7f050005;
        public static final int htb_activity_change_password = 0x7f050006;
        public static final int htb_activity_coupon = 0x7f050007;
        public static final int htb_activity_gift = 0x7f050008;
        public static final int htb_activity_login = 0x7f050009;
        public static final int htb_activity_logoff = 0x7f05000a;
        public static final int htb_activity_news = 0x7f05000b;
        public static final int htb_activity_newsdetail = 0x7f05000c;
        public static final int htb_activity_pay = 0x7f05000d;
        public static final int htb_activity_payhistory = 0x7f05000e;
        public static final int htb_activity_service = 0x7f05000f;
        public static final int htb_activity_unbindemail = 0x7f050010;
        public static final int htb_activity_unbindphone = 0x7f050011;
        public static final int htb_activity_user_center = 0x7f050012;
        public static final int htb_activity_usercenter_item = 0x7f050013;
        public static final int htb_activity_verify = 0x7f050014;
        public static final int htb_brvah_quick_view_load_more = 0x7f050015;
        public static final int htb_dialog_guest_login_view = 0x7f050016;
        public static final int htb_dialog_pact = 0x7f050017;
        public static final int htb_dialog_prelogin = 0x7f050018;
        public static final int htb_dialog_verify = 0x7f050019;
        public static final int htb_en_floating_view = 0x7f05001a;
        public static final int htb_exception_view = 0x7f05001b;
        public static final int htb_info_view = 0x7f05001c;
        public static final int htb_item_coupon = 0x7f05001d;
        public static final int htb_item_gift = 0x7f05001e;
        public static final int htb_item_news = 0x7f05001f;
        public static final int htb_item_payhistory = 0x7f050020;
        public static final int htb_loading_view = 0x7f050021;
        public static final int htb_login_tip_top_view = 0x7f050022;
        public static final int htb_round_view = 0x7f050023;
        public static final int htb_self_splash_view = 0x7f050024;
        public static final int htb_spinner_code = 0x7f050025;
        public static final int htb_splash = 0x7f050026;
        public static final int htb_titleview = 0x7f050027;
        public static final int htb_url_open_view = 0x7f050028;
        public static final int htb_xuanfuqiu_left = 0x7f050029;
        public static final int htb_xuanfuqiu_right = 0x7f05002a;

        private layout() {}
    }

    public static final class style {
        public static final int HtbAppTheme = 0x7f060000;
        public static final int HtbExceptionDialog = 0x7f060001;
        public static final int HtbGuestLoginDialog = 0x7f060002;
        public static final int HtbLoadingDialog = 0x7f060003;
        public static final int HtbPactDialog = 0x7f060004;
        public static final int HtbPreLoginDialog = 0x7f060005;
        public static final int bg_popwin_toptips_anim_style = 0x7f060006;

        private style() {}
    }
}
