package com.telmevia.sdk.base;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int sdk_recharge_btn_return=0x7f06006b;
    public static final int yyh_sdk_anti_addiction_layout_bg=0x7f060072;
    public static final int yyh_sdk_tvbutton_bg=0x7f060076;
    public static final int yyh_sdk_tvbutton_bg_zong=0x7f060077;

    private drawable() {}
  }

  public static final class id {
    public static final int sdk_tvbutton_exit_game=0x7f0700a1;
    public static final int sdk_tvbutton_play_sometime=0x7f0700a3;
    public static final int sdk_webview_activity=0x7f0700a6;
    public static final int yyh_sdk_img_close=0x7f0700e7;

    private id() {}
  }

  public static final class layout {
    public static final int sdk_dialog_exit_game=0x7f090023;
    public static final int yyh_sdk_webview_activity=0x7f090030;

    private layout() {}
  }
}
