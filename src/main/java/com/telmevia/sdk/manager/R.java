package com.telmevia.sdk.manager;

public final class R {

    public static final class drawable {
        public static final int dialog_window_bg = 2131099732;
        public static final int sdk_recharge_btn_return = 2131099755;
        public static final int yyh_group = 2131099758;
        public static final int yyh_realname_bg = 2131099759;
        public static final int yyh_realname_bt_h = 2131099760;
        public static final int yyh_realname_bt_n = 2131099761;
        public static final int yyh_sdk_anti_addiction_layout_bg = 2131099762;
        public static final int yyh_sdk_border_btn_bg = 2131099763;
        public static final int yyh_sdk_btn_bg = 2131099764;
        public static final int yyh_sdk_realname_bt = 2131099765;
        public static final int yyh_sdk_tvbutton_bg = 2131099766;
        public static final int yyh_sdk_tvbutton_bg_zong = 2131099767;
        public static final int yyh_user_icon = 2131099768;

        private drawable() {
        }
    }

    public static final class id {
        public static final int health_info = 2131165285;
        public static final int real_name_user_icon = 2131165331;
        public static final int real_number_user_icon = 2131165332;
        public static final int sdk_et_user_cardnumber = 2131165343;
        public static final int sdk_et_user_realname = 2131165344;
        public static final int sdk_tvbutton_exit_game = 2131165345;
        public static final int sdk_tvbutton_open_setting = 2131165346;
        public static final int sdk_tvbutton_play_sometime = 2131165347;
        public static final int sdk_tvbutton_realname_commit = 2131165348;
        public static final int sdk_tvbutton_to_open_jurisdiction = 2131165349;
        public static final int sdk_webview_activity = 2131165350;
        public static final int yyh_sdk_agree = 2131165410;
        public static final int yyh_sdk_bot = 2131165411;
        public static final int yyh_sdk_confirm = 2131165412;
        public static final int yyh_sdk_context = 2131165413;
        public static final int yyh_sdk_exit = 2131165414;
        public static final int yyh_sdk_img_close = 2131165415;
        public static final int yyh_sdk_refuse = 2131165416;
        public static final int yyh_sdk_splash = 2131165417;
        public static final int yyh_sdk_text_child = 2131165418;
        public static final int yyh_sdk_text_indulge = 2131165419;
        public static final int yyh_sdk_text_policy = 2131165420;
        public static final int yyh_sdk_text_price = 2131165421;
        public static final int yyh_sdk_text_share = 2131165422;

        private id() {
        }
    }

    public static final class layout {
        public static final int sdk_dialog_exit_game = 2131296291;
        public static final int sdk_dialog_get_permission_faild = 2131296292;
        public static final int yyh_blank_layout = 2131296297;
        public static final int yyh_sdk_activity_splash = 2131296298;
        public static final int yyh_sdk_dialog_get_permission_tip = 2131296299;
        public static final int yyh_sdk_dialog_health_tip = 2131296300;
        public static final int yyh_sdk_dialog_real_name_certification = 2131296301;
        public static final int yyh_sdk_initdialog = 2131296302;
        public static final int yyh_sdk_initdialog_screen = 2131296303;
        public static final int yyh_sdk_webview_activity = 2131296304;

        private layout() {
        }
    }

    public static final class style {
        public static final int YYH_Dialog = 2131427674;
        public static final int YYH_Dialog_Common = 2131427675;
        public static final int YYH_Dialog_Loading = 2131427676;

        private style() {
        }
    }

    private R() {
    }
}
