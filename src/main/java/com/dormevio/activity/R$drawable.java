/*
 * Maps drawable names to the int IDs Android uses to load images and other drawables, for example
 * through Resources.getDrawable or a view's setImageResource and setBackgroundResource. A lookup
 * uses the number alone, so each value must match the ID of the packaged drawable, and an
 * unmatched ID makes the lookup throw Resources.NotFoundException. The values are compile-time
 * constants, so they are copied into any class that reads them, and only code rebuilt after a
 * change sees a new number. Values carry the 0x7f02 prefix and rise by one per line from
 * 0x7f020000 to 0x7f0200fb, so here name order and number order agree.
 */
package com.dormevio.activity;

public final class R$drawable {
    public static final int aa=0x7f020000;
    public static final int aboutus=0x7f020001;
    public static final int add_btn=0x7f020002;
    public static final int alertsetting=0x7f020003;
    public static final int auth_follow_bg=0x7f020004;
    public static final int auth_follow_cb_chd=0x7f020005;
    public static final int auth_follow_cb_unc=0x7f020006;
    public static final int auth_title_back=0x7f020007;
    /**
     * back_n and back_p are adjacent, 0x7f020008 and 0x7f020009; wherever a name ending in _n has
     * a partner ending in _p, the _p value is one higher.
     */
    public static final int back_n=0x7f020008;
    public static final int back_p=0x7f020009;
    /**
     * btn_back (0x7f02000a), btn_back_nor (0x7f02000b) and btn_back_pre (0x7f02000c) are three
     * separate IDs in a row, and btn_back_title follows at 0x7f02000d.
     */
    public static final int btn_back=0x7f02000a;
    public static final int btn_back_nor=0x7f02000b;
    public static final int btn_back_pre=0x7f02000c;
    public static final int btn_back_title=0x7f02000d;
    public static final int btn_cancel_back=0x7f02000e;
    public static final int btn_login=0x7f02000f;
    /**
     * The btn_manage_ entries run from btn_manage_analyze (0x7f020010) to btn_manage_toupiao
     * (0x7f02001a) and are separate IDs from the manage_*_n and manage_*_p entries further down;
     * btn_manage_msgmanage pairs by meaning-free name with manage_msg_n/_p only through the code
     * that uses them.
     */
    public static final int btn_manage_analyze=0x7f020010;
    public static final int btn_manage_delete=0x7f020011;
    public static final int btn_manage_edit=0x7f020012;
    public static final int btn_manage_manage=0x7f020013;
    public static final int btn_manage_menu=0x7f020014;
    public static final int btn_manage_msgmanage=0x7f020015;
    public static final int btn_manage_renewal=0x7f020016;
    public static final int btn_manage_share=0x7f020017;
    public static final int btn_manage_start=0x7f020018;
    public static final int btn_manage_stop=0x7f020019;
    public static final int btn_manage_toupiao=0x7f02001a;
    public static final int btn_radio=0x7f02001b;
    public static final int btn_small_edit=0x7f02001c;
    public static final int btn_small_fenxi=0x7f02001d;
    public static final int btn_small_share=0x7f02001e;
    public static final int businesscard_logo=0x7f02001f;
    public static final int card_bg=0x7f020020;
    public static final int card_img=0x7f020021;
    public static final int card_img1=0x7f020022;
    public static final int card_logo_bg=0x7f020023;
    public static final int card_wenli_bg=0x7f020024;
    public static final int check=0x7f020025;
    public static final int color_gary=0x7f020026;
    public static final int color_white=0x7f020027;
    public static final int count_icon=0x7f020028;
    public static final int count_red=0x7f020029;
    public static final int delete_small=0x7f02002a;
    public static final int edittext_back=0x7f02002b;
    public static final int feedback=0x7f02002c;
    /**
     * first0_bg through first5_btn fill 0x7f02002d to 0x7f020036, with each firstN entry directly
     * before its firstN_txt partner, e.g. first1 0x7f02002e and first1_txt 0x7f02002f.
     */
    public static final int first0_bg=0x7f02002d;
    public static final int first1=0x7f02002e;
    public static final int first1_txt=0x7f02002f;
    public static final int first2=0x7f020030;
    public static final int first2_txt=0x7f020031;
    public static final int first3=0x7f020032;
    public static final int first3_txt=0x7f020033;
    public static final int first4=0x7f020034;
    public static final int first4_txt=0x7f020035;
    public static final int first5_btn=0x7f020036;
    public static final int first_circle_blue=0x7f020037;
    public static final int first_circle_white=0x7f020038;
    public static final int first_logo=0x7f020039;
    public static final int glass=0x7f02003a;
    public static final int gray_point=0x7f02003b;
    public static final int ic_launcher=0x7f02003c;
    public static final int ic_search=0x7f02003d;
    public static final int icon_chuandan=0x7f02003e;
    public static final int icon_email_gary=0x7f02003f;
    public static final int icon_huangye=0x7f020040;
    public static final int icon_jiaohuan=0x7f020041;
    public static final int icon_kehu=0x7f020042;
    public static final int icon_mingpian=0x7f020043;
    public static final int icon_n=0x7f020044;
    public static final int icon_p=0x7f020045;
    public static final int icon_phone_gary=0x7f020046;
    public static final int icon_weixin_gary=0x7f020047;
    public static final int img_cancel=0x7f020048;
    public static final int item_bg_blue=0x7f020049;
    public static final int item_bg_normal=0x7f02004a;
    public static final int item_recommend_leafletbg=0x7f02004b;
    public static final int leaflet_logo=0x7f02004c;
    public static final int liulan=0x7f02004d;
    /**
     * The seven loading_ entries are consecutive from loading_0 at 0x7f02004e to loading_6 at
     * 0x7f020054, so loading_k is 0x7f02004e + k; loading_4, for example, is 0x7f020052.
     */
    public static final int loading_0=0x7f02004e;
    public static final int loading_1=0x7f02004f;
    public static final int loading_2=0x7f020050;
    public static final int loading_3=0x7f020051;
    public static final int loading_4=0x7f020052;
    public static final int loading_5=0x7f020053;
    public static final int loading_6=0x7f020054;
    /**
     * login_edit_bottom, login_edit_head and login_edit_single take 0x7f020055 to 0x7f020057 in
     * that order.
     */
    public static final int login_edit_bottom=0x7f020055;
    public static final int login_edit_head=0x7f020056;
    public static final int login_edit_single=0x7f020057;
    public static final int loginbtn_n=0x7f020058;
    public static final int loginbtn_p=0x7f020059;
    public static final int logo=0x7f02005a;
    public static final int logo1=0x7f02005b;
    /**
     * Most logo_ names come in threes: a base entry, then its 1 and 2 variants at the next two
     * values, e.g. logo_douban 0x7f02005c, logo_douban1 0x7f02005d, logo_douban2 0x7f02005e.
     * logo_fuzhiwangzhi and logo_shortmessage stand alone.
     */
    public static final int logo_douban=0x7f02005c;
    public static final int logo_douban1=0x7f02005d;
    public static final int logo_douban2=0x7f02005e;
    public static final int logo_fuzhiwangzhi=0x7f02005f;
    public static final int logo_kaixin=0x7f020060;
    public static final int logo_kaixin1=0x7f020061;
    public static final int logo_kaixin2=0x7f020062;
    public static final int logo_qq=0x7f020063;
    public static final int logo_qq1=0x7f020064;
    public static final int logo_qq2=0x7f020065;
    public static final int logo_renren=0x7f020066;
    public static final int logo_renren1=0x7f020067;
    public static final int logo_renren2=0x7f020068;
    public static final int logo_shortmessage=0x7f020069;
    public static final int logo_sinaweibo=0x7f02006a;
    public static final int logo_sinaweibo1=0x7f02006b;
    public static final int logo_sinaweibo2=0x7f02006c;
    public static final int logo_wechat=0x7f02006d;
    public static final int logo_wechat1=0x7f02006e;
    public static final int logo_wechat2=0x7f02006f;
    public static final int logo_wechatmoments=0x7f020070;
    public static final int logo_wechatmoments1=0x7f020071;
    public static final int logo_wechatmoments2=0x7f020072;
    /**
     * The manage_ entries pair up as _n then _p from manage_analyze_n (0x7f020073) to
     * manage_toupiao_p (0x7f020088). That is eleven pairs, so pair k starts at 0x7f020073 + 2k;
     * pair 10, toupiao, starts at 0x7f020087.
     */
    public static final int manage_analyze_n=0x7f020073;
    public static final int manage_analyze_p=0x7f020074;
    public static final int manage_delete_n=0x7f020075;
    public static final int manage_delete_p=0x7f020076;
    public static final int manage_edit_n=0x7f020077;
    public static final int manage_edit_p=0x7f020078;
    public static final int manage_manage_n=0x7f020079;
    public static final int manage_manage_p=0x7f02007a;
    public static final int manage_menu_n=0x7f02007b;
    public static final int manage_menu_p=0x7f02007c;
    public static final int manage_msg_n=0x7f02007d;
    public static final int manage_msg_p=0x7f02007e;
    public static final int manage_renewal_n=0x7f02007f;
    public static final int manage_renewal_p=0x7f020080;
    public static final int manage_share_n=0x7f020081;
    public static final int manage_share_p=0x7f020082;
    public static final int manage_start_n=0x7f020083;
    public static final int manage_start_p=0x7f020084;
    public static final int manage_stop_n=0x7f020085;
    public static final int manage_stop_p=0x7f020086;
    public static final int manage_toupiao_n=0x7f020087;
    public static final int manage_toupiao_p=0x7f020088;
    public static final int map_icon_n=0x7f020089;
    public static final int map_icon_p=0x7f02008a;
    public static final int map_mark=0x7f02008b;
    /**
     * Each menu_ group is a base ID followed by its _n and _p entries: menu_manage 0x7f02008c,
     * menu_manage_n 0x7f02008d, menu_manage_p 0x7f02008e. mine, publish and recommend repeat this
     * up to 0x7f020097.
     */
    public static final int menu_manage=0x7f02008c;
    public static final int menu_manage_n=0x7f02008d;
    public static final int menu_manage_p=0x7f02008e;
    public static final int menu_mine=0x7f02008f;
    public static final int menu_mine_n=0x7f020090;
    public static final int menu_mine_p=0x7f020091;
    public static final int menu_publish=0x7f020092;
    public static final int menu_publish_n=0x7f020093;
    public static final int menu_publish_p=0x7f020094;
    public static final int menu_recommend=0x7f020095;
    public static final int menu_recommend_n=0x7f020096;
    public static final int menu_recommend_p=0x7f020097;
    /**
     * Despite its name, this entry is in the drawable table with value 0x7f020098; R$color
     * declares no menu_textcolor.
     */
    public static final int menu_textcolor=0x7f020098;
    public static final int next_gary=0x7f020099;
    public static final int next_white=0x7f02009a;
    public static final int notice=0x7f02009b;
    public static final int password_icon=0x7f02009c;
    public static final int password_verify_icon=0x7f02009d;
    public static final int phone_icon=0x7f02009e;
    public static final int phone_icon1=0x7f02009f;
    public static final int phone_icon2=0x7f0200a0;
    public static final int photo_add=0x7f0200a1;
    public static final int photo_del=0x7f0200a2;
    public static final int pin=0x7f0200a3;
    public static final int progress_bar=0x7f0200a4;
    public static final int progress_horizontal=0x7f0200a5;
    public static final int pull_down_arrow=0x7f0200a6;
    public static final int pull_up_arrow=0x7f0200a7;
    public static final int qipao=0x7f0200a8;
    public static final int radio_checked=0x7f0200a9;
    /**
     * radio_left, radio_mid and radio_right each have an _n then a _p entry:
     * 0x7f0200aa/0x7f0200ab, 0x7f0200ac/0x7f0200ad and 0x7f0200af/0x7f0200b0. radio_normal
     * (0x7f0200ae) sits between the mid and right pairs.
     */
    public static final int radio_left_n=0x7f0200aa;
    public static final int radio_left_p=0x7f0200ab;
    public static final int radio_mid_n=0x7f0200ac;
    public static final int radio_mid_p=0x7f0200ad;
    public static final int radio_normal=0x7f0200ae;
    public static final int radio_right_n=0x7f0200af;
    public static final int radio_right_p=0x7f0200b0;
    public static final int radio_text=0x7f0200b1;
    /**
     * radiobg_blue, radiobg_blue1, radiobg_white and radiobg_white1 are consecutive from
     * 0x7f0200b2 to 0x7f0200b5, and radiobtn_left, radiobtn_mid and radiobtn_right follow at
     * 0x7f0200b6 to 0x7f0200b8.
     */
    public static final int radiobg_blue=0x7f0200b2;
    public static final int radiobg_blue1=0x7f0200b3;
    public static final int radiobg_white=0x7f0200b4;
    public static final int radiobg_white1=0x7f0200b5;
    public static final int radiobtn_left=0x7f0200b6;
    public static final int radiobtn_mid=0x7f0200b7;
    public static final int radiobtn_right=0x7f0200b8;
    public static final int radiomid_white=0x7f0200b9;
    /**
     * The shape_ entries run without gaps from shape_bottom_bg (0x7f0200ba) to shape_yellowpage
     * (0x7f0200ca): seventeen IDs in name order.
     */
    public static final int shape_bottom_bg=0x7f0200ba;
    public static final int shape_bottom_txt=0x7f0200bb;
    public static final int shape_businesscard=0x7f0200bc;
    public static final int shape_circle_blue=0x7f0200bd;
    public static final int shape_circle_blue_bg=0x7f0200be;
    public static final int shape_circle_blue_use=0x7f0200bf;
    public static final int shape_circle_dlg=0x7f0200c0;
    public static final int shape_circle_gary=0x7f0200c1;
    public static final int shape_circle_gary_search=0x7f0200c2;
    public static final int shape_circle_gary_unuse=0x7f0200c3;
    public static final int shape_circle_red_count=0x7f0200c4;
    public static final int shape_customer=0x7f0200c5;
    public static final int shape_free_bg=0x7f0200c6;
    public static final int shape_guangyiguang=0x7f0200c7;
    public static final int shape_leaflet=0x7f0200c8;
    public static final int shape_pay_bg=0x7f0200c9;
    public static final int shape_yellowpage=0x7f0200ca;
    public static final int share_fuzhiwangzhi2=0x7f0200cb;
    public static final int share_vp_back=0x7f0200cc;
    public static final int share_vp_back1=0x7f0200cd;
    public static final int sliding_menu_sep=0x7f0200ce;
    public static final int small_book=0x7f0200cf;
    public static final int small_buy=0x7f0200d0;
    /**
     * small_delete_n (0x7f0200d1) has no small_delete_p. small_edit, small_fenxi, small_jubao,
     * small_liuyan and small_share each have _n and _p entries at adjacent values.
     */
    public static final int small_delete_n=0x7f0200d1;
    public static final int small_edit_n=0x7f0200d2;
    public static final int small_edit_p=0x7f0200d3;
    public static final int small_fenxi_n=0x7f0200d4;
    public static final int small_fenxi_p=0x7f0200d5;
    public static final int small_fenzu=0x7f0200d6;
    public static final int small_jubao_n=0x7f0200d7;
    public static final int small_jubao_p=0x7f0200d8;
    public static final int small_liulan=0x7f0200d9;
    public static final int small_liuyan_n=0x7f0200da;
    public static final int small_liuyan_p=0x7f0200db;
    public static final int small_share_n=0x7f0200dc;
    public static final int small_share_p=0x7f0200dd;
    public static final int small_time=0x7f0200de;
    /**
     * small_zan_n_dark (0x7f0200df) and small_zan_n_light (0x7f0200e0) are followed by small_zan_p
     * (0x7f0200e1), the only zan entry ending in _p.
     */
    public static final int small_zan_n_dark=0x7f0200df;
    public static final int small_zan_n_light=0x7f0200e0;
    public static final int small_zan_p=0x7f0200e1;
    /**
     * The six ssdk_ entries are consecutive, 0x7f0200e2 to 0x7f0200e7; ssdk_auth_title_back is a
     * different ID from auth_title_back (0x7f020007).
     */
    public static final int ssdk_auth_title_back=0x7f0200e2;
    public static final int ssdk_back_arr=0x7f0200e3;
    public static final int ssdk_logo=0x7f0200e4;
    public static final int ssdk_oks_shake_to_share_back=0x7f0200e5;
    public static final int ssdk_oks_yaoyiyao=0x7f0200e6;
    public static final int ssdk_title_div=0x7f0200e7;
    public static final int title_back=0x7f0200e8;
    public static final int title_shadow=0x7f0200e9;
    /**
     * use_blue, use_blue1, use_blue2 and use_gary are consecutive, 0x7f0200ea to 0x7f0200ed.
     */
    public static final int use_blue=0x7f0200ea;
    public static final int use_blue1=0x7f0200eb;
    public static final int use_blue2=0x7f0200ec;
    public static final int use_gary=0x7f0200ed;
    public static final int username_icon=0x7f0200ee;
    public static final int verification_icon=0x7f0200ef;
    public static final int version_update=0x7f0200f0;
    public static final int wenli_bg=0x7f0200f1;
    public static final int white_point=0x7f0200f2;
    /**
     * The seven wiperswitch_ entries fill 0x7f0200f3 to 0x7f0200f9: three btn variants, then off
     * and off1, then on and on1.
     */
    public static final int wiperswitch_btn=0x7f0200f3;
    public static final int wiperswitch_btn1=0x7f0200f4;
    public static final int wiperswitch_btn2=0x7f0200f5;
    public static final int wiperswitch_off=0x7f0200f6;
    public static final int wiperswitch_off1=0x7f0200f7;
    public static final int wiperswitch_on=0x7f0200f8;
    public static final int wiperswitch_on1=0x7f0200f9;
    public static final int xing=0x7f0200fa;
    /**
     * Highest value in the table, 0x7f0200fb.
     */
    public static final int yellowpage_logo=0x7f0200fb;
}
