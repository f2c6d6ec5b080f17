/*
 * Maps view IDs to the int constants that layouts assign to views and that code passes to
 * findViewById to reach them. findViewById returns null when the current view tree holds no view
 * with that number, so a stale or mistyped constant shows up as a null view. The values are
 * compile-time constants, so they can label switch cases over a view's getId(), and any class
 * reading them holds its own copy. All share the 0x7f0a prefix and run from 0x7f0a0000 to
 * 0x7f0a01d2, with lines sorted by name, not value.
 */
package com.dormevio.activity;

public final class R$id {
    /**
     * aboutus_lay, aboutus_left and aboutus_right are consecutive, 0x7f0a0122 to 0x7f0a0124; many
     * names sharing a prefix form such a run, though not always in name order.
     */
    public static final int aboutus_lay=0x7f0a0122;
    public static final int aboutus_left=0x7f0a0123;
    public static final int aboutus_right=0x7f0a0124;
    /**
     * action_settings holds the highest value in the table, 0x7f0a01d2.
     */
    public static final int action_settings=0x7f0a01d2;
    public static final int add=0x7f0a00c3;
    public static final int add_customer=0x7f0a0073;
    public static final int add_group=0x7f0a0074;
    public static final int add_group_btn=0x7f0a00c6;
    public static final int add_shangpin=0x7f0a0173;
    public static final int add_theme=0x7f0a0175;
    public static final int address=0x7f0a014d;
    public static final int address_edt=0x7f0a0069;
    public static final int address_lay=0x7f0a0067;
    public static final int address_left=0x7f0a0068;
    /**
     * Each alert_ row is a _lay ID with its _right ID one above it: receive 0x7f0a0127/0x7f0a0128,
     * shake 0x7f0a0129/0x7f0a012a, voice 0x7f0a012b/0x7f0a012c, notdisturb 0x7f0a012d/0x7f0a012e,
     * time 0x7f0a012f/0x7f0a0130.
     */
    public static final int alert_notdisturb_lay=0x7f0a012d;
    public static final int alert_notdisturb_right=0x7f0a012e;
    public static final int alert_receive_lay=0x7f0a0127;
    public static final int alert_receive_right=0x7f0a0128;
    public static final int alert_shake_lay=0x7f0a0129;
    public static final int alert_shake_right=0x7f0a012a;
    public static final int alert_time_lay=0x7f0a012f;
    public static final int alert_time_right=0x7f0a0130;
    public static final int alert_voice_lay=0x7f0a012b;
    public static final int alert_voice_right=0x7f0a012c;
    /**
     * alertsetting_lay, _left and _right are 0x7f0a0119 to 0x7f0a011b. notice_lay and notice_left
     * sit just below at 0x7f0a0117 and 0x7f0a0118, but notice_right is 0x7f0a0030, outside that
     * run.
     */
    public static final int alertsetting_lay=0x7f0a0119;
    public static final int alertsetting_left=0x7f0a011a;
    public static final int alertsetting_right=0x7f0a011b;
    /**
     * analyze (0x7f0a0002) is separate from analyze_lay, analyze_image and analyze_text
     * (0x7f0a00a8 to 0x7f0a00aa); by value the _lay comes first, though image sorts first by name.
     */
    public static final int analyze=0x7f0a0002;
    public static final int analyze_image=0x7f0a00a9;
    public static final int analyze_lay=0x7f0a00a8;
    public static final int analyze_text=0x7f0a00aa;
    /**
     * back (0x7f0a0138) and back_img (0x7f0a0014) are unrelated values. back opens the run back,
     * example_row_b_action_1 to _3, front, example_row_tv_title at 0x7f0a0138 to 0x7f0a013d.
     */
    public static final int back=0x7f0a0138;
    public static final int back_img=0x7f0a0014;
    public static final int beizhu=0x7f0a00d1;
    public static final int birthday_edt=0x7f0a0078;
    public static final int birthday_lay=0x7f0a0077;
    public static final int bmapView=0x7f0a0144;
    public static final int book_lay=0x7f0a0158;
    public static final int book_right=0x7f0a0159;
    public static final int bottom_lay=0x7f0a0092;
    public static final int bottom_linlay=0x7f0a0038;
    /**
     * bottomlay holds the lowest value, 0x7f0a0000; bottom_lay (0x7f0a0092) and bottom_linlay
     * (0x7f0a0038) differ only in spelling but are separate IDs.
     */
    public static final int bottomlay=0x7f0a0000;
    /**
     * The bpush_ view IDs are consecutive from bpush_download_icon (0x7f0a000d) to
     * bpush_download_progress (0x7f0a0011). The name bpush_download_progress is also a layout ID
     * with another value, 0x7f030004.
     */
    public static final int bpush_download_icon=0x7f0a000d;
    public static final int bpush_download_progress=0x7f0a0011;
    public static final int bpush_progress_percent=0x7f0a000e;
    public static final int bpush_progress_text=0x7f0a0010;
    public static final int bpush_progress_title=0x7f0a000f;
    public static final int businesscard_img=0x7f0a002b;
    public static final int businesscard_lay=0x7f0a002a;
    public static final int buy_num=0x7f0a00ce;
    public static final int call=0x7f0a0094;
    public static final int call_edt=0x7f0a01b1;
    public static final int call_lay=0x7f0a01af;
    public static final int call_left=0x7f0a01b0;
    /**
     * cancel (0x7f0a0009) ends a run that starts at share (0x7f0a0001): share, analyze, manage,
     * edit, msgmanage, renewal, stop, delete and cancel take 0x7f0a0001 to 0x7f0a0009 in that
     * order.
     */
    public static final int cancel=0x7f0a0009;
    public static final int card_lay=0x7f0a0096;
    public static final int card_lay0=0x7f0a00c4;
    public static final int carduse_lay=0x7f0a01b4;
    public static final int category=0x7f0a00d6;
    public static final int category_lay=0x7f0a00d9;
    public static final int category_left=0x7f0a00da;
    public static final int category_right=0x7f0a00db;
    public static final int category_tv=0x7f0a00dc;
    public static final int chartArea=0x7f0a00d8;
    public static final int checked_img=0x7f0a00cc;
    public static final int choicegroup=0x7f0a015c;
    public static final int choose_linelay=0x7f0a00f4;
    public static final int commit=0x7f0a0089;
    public static final int commit_btn=0x7f0a00c9;
    /**
     * company (0x7f0a014a) is separate from company_lay, company_left and company_edt, which run
     * 0x7f0a0043 to 0x7f0a0045 in lay, left, edt order. Many _lay/_left/_edt rows follow that
     * order, e.g. email at 0x7f0a0058 to 0x7f0a005a.
     */
    public static final int company=0x7f0a014a;
    public static final int company_edt=0x7f0a0045;
    public static final int company_lay=0x7f0a0043;
    public static final int company_left=0x7f0a0044;
    /**
     * companylogo_img (0x7f0a0145) and companylogoimg (0x7f0a004e) differ by one underscore and
     * are distinct IDs; companylogoimg closes the companylogo_lay, _left, _right run at 0x7f0a004b
     * to 0x7f0a004e.
     */
    public static final int companylogo_img=0x7f0a0145;
    public static final int companylogo_lay=0x7f0a004b;
    public static final int companylogo_left=0x7f0a004c;
    public static final int companylogo_right=0x7f0a004d;
    public static final int companylogoimg=0x7f0a004e;
    public static final int companytag_edt=0x7f0a00e5;
    public static final int companytag_lay=0x7f0a00e3;
    public static final int companytag_left=0x7f0a00e4;
    public static final int connect_edt=0x7f0a00f1;
    public static final int connect_lay=0x7f0a00ef;
    public static final int connect_left=0x7f0a00f0;
    public static final int contact_tel_edt=0x7f0a0192;
    public static final int contact_tel_lay=0x7f0a0190;
    public static final int contact_tel_left=0x7f0a0191;
    public static final int contacts_edt=0x7f0a018f;
    public static final int contacts_lay=0x7f0a018d;
    public static final int contacts_left=0x7f0a018e;
    public static final int content=0x7f0a0126;
    public static final int count=0x7f0a0031;
    public static final int count_manage=0x7f0a01d0;
    public static final int count_mine=0x7f0a01d1;
    public static final int customer_img=0x7f0a0033;
    public static final int customer_lay=0x7f0a0032;
    /**
     * day_, month_ and year_ each take four consecutive IDs in lay, left, price, num order, so
     * month_lay is day_lay + 4 (0x7f0a01a1 + 4 = 0x7f0a01a5) and year_num is 0x7f0a01ac. pay sits
     * just before them at 0x7f0a01a0.
     */
    public static final int day_lay=0x7f0a01a1;
    public static final int day_left=0x7f0a01a2;
    public static final int day_num=0x7f0a01a4;
    public static final int day_price=0x7f0a01a3;
    public static final int delbutton=0x7f0a008f;
    public static final int delete=0x7f0a0008;
    public static final int delete_image=0x7f0a00bc;
    public static final int delete_lay=0x7f0a00bb;
    public static final int delete_text=0x7f0a00bd;
    public static final int edit=0x7f0a0004;
    public static final int edit_group=0x7f0a0090;
    public static final int edit_image=0x7f0a00af;
    public static final int edit_lay=0x7f0a0015;
    public static final int edit_text=0x7f0a00b0;
    public static final int editdata=0x7f0a0093;
    public static final int editlay=0x7f0a0039;
    public static final int email=0x7f0a014c;
    public static final int email_edt=0x7f0a005a;
    public static final int email_lay=0x7f0a0058;
    public static final int email_left=0x7f0a0059;
    /**
     * end_time_lay and end_time_right (0x7f0a0134, 0x7f0a0135) sit beside endtime_txt
     * (0x7f0a0136), while end_time_left and end_time_txt are 0x7f0a019a and 0x7f0a019b.
     * end_time_txt and endtime_txt are different IDs.
     */
    public static final int end_time_lay=0x7f0a0134;
    public static final int end_time_left=0x7f0a019a;
    public static final int end_time_right=0x7f0a0135;
    public static final int end_time_txt=0x7f0a019b;
    public static final int endtime_txt=0x7f0a0136;
    public static final int erweima_img=0x7f0a0149;
    public static final int example_row_b_action_1=0x7f0a0139;
    public static final int example_row_b_action_2=0x7f0a013a;
    public static final int example_row_b_action_3=0x7f0a013b;
    public static final int example_row_tv_title=0x7f0a013d;
    public static final int exchange_img=0x7f0a0035;
    public static final int exchange_lay=0x7f0a0034;
    public static final int exit_btn=0x7f0a0125;
    public static final int fax_edt=0x7f0a0057;
    public static final int fax_lay=0x7f0a0055;
    public static final int fax_left=0x7f0a0056;
    public static final int fee_edt=0x7f0a0195;
    public static final int fee_lay=0x7f0a0193;
    public static final int fee_left=0x7f0a0194;
    public static final int feedback_edt=0x7f0a0137;
    public static final int feedback_lay=0x7f0a011f;
    public static final int feedback_left=0x7f0a0120;
    public static final int feedback_right=0x7f0a0121;
    /**
     * sex_lay, sex, sex_right, male and female run 0x7f0a0079 to 0x7f0a007d, then group_lay, group
     * and group_right follow at 0x7f0a007e to 0x7f0a0080.
     */
    public static final int female=0x7f0a007d;
    public static final int fenxilay=0x7f0a003b;
    public static final int finish=0x7f0a014e;
    public static final int finish_btn=0x7f0a001c;
    public static final int footer_content=0x7f0a01bd;
    public static final int forgetpassword_txt=0x7f0a0027;
    public static final int front=0x7f0a013c;
    public static final int getverification_btn=0x7f0a0019;
    public static final int group=0x7f0a007f;
    public static final int group_choose=0x7f0a0095;
    public static final int group_img=0x7f0a008d;
    public static final int group_lay=0x7f0a007e;
    public static final int group_right=0x7f0a0080;
    public static final int groupname_edt=0x7f0a008b;
    public static final int header_content=0x7f0a01b7;
    public static final int holder=0x7f0a01c9;
    public static final int huodong_edt=0x7f0a0199;
    public static final int huodong_lay=0x7f0a0197;
    public static final int huodong_left=0x7f0a0198;
    /**
     * image (0x7f0a001d) and image_txt (0x7f0a001e) are adjacent. image1, image2 and image3 are
     * 0x7f0a003a, 0x7f0a003c and 0x7f0a003e, interleaved with fenxilay and sharelay, with preview
     * right after at 0x7f0a003f.
     */
    public static final int image=0x7f0a001d;
    public static final int image1=0x7f0a003a;
    public static final int image2=0x7f0a003c;
    public static final int image3=0x7f0a003e;
    public static final int image_lay=0x7f0a0075;
    public static final int image_right=0x7f0a0076;
    public static final int image_txt=0x7f0a001e;
    public static final int image_up=0x7f0a01c3;
    public static final int info=0x7f0a0098;
    public static final int info_add_btn=0x7f0a01b6;
    /**
     * input0 to input9 interleave with line0 to line9: inputk is 0x7f0a015f + 2k and linek is one
     * above it, so input3 is 0x7f0a0165 and line3 is 0x7f0a0166.
     */
    public static final int input0=0x7f0a015f;
    public static final int input1=0x7f0a0161;
    public static final int input2=0x7f0a0163;
    public static final int input3=0x7f0a0165;
    public static final int input4=0x7f0a0167;
    public static final int input5=0x7f0a0169;
    public static final int input6=0x7f0a016b;
    public static final int input7=0x7f0a016d;
    public static final int input8=0x7f0a016f;
    public static final int input9=0x7f0a0171;
    /**
     * The item_ names do not form one run: item_category is 0x7f0a01c6, item_content 0x7f0a00c7
     * and item_count 0x7f0a008c, so a shared prefix gives no clue to the value.
     */
    public static final int item_category=0x7f0a01c6;
    public static final int item_content=0x7f0a00c7;
    public static final int item_count=0x7f0a008c;
    public static final int item_count_up=0x7f0a01c2;
    public static final int item_delete=0x7f0a00a3;
    /**
     * The item_phone_, item_email_ and item_weixin_ trios fill 0x7f0a0099 to 0x7f0a00a1 in lay,
     * icon, value order: phone starts at 0x99, email at 0x9c, weixin at 0x9f.
     */
    public static final int item_email=0x7f0a009e;
    public static final int item_email_icon=0x7f0a009d;
    public static final int item_email_lay=0x7f0a009c;
    public static final int item_img=0x7f0a0097;
    public static final int item_info=0x7f0a00d5;
    public static final int item_name=0x7f0a008e;
    public static final int item_phone=0x7f0a009b;
    public static final int item_phone_icon=0x7f0a009a;
    public static final int item_phone_lay=0x7f0a0099;
    public static final int item_signature=0x7f0a00c5;
    public static final int item_time=0x7f0a00a4;
    public static final int item_title=0x7f0a00d3;
    public static final int item_used=0x7f0a00c2;
    public static final int item_weixin=0x7f0a00a1;
    public static final int item_weixin_icon=0x7f0a00a0;
    public static final int item_weixin_lay=0x7f0a009f;
    /**
     * header_content through pbLoaderWaiting form one run, 0x7f0a01b7 to 0x7f0a01c0, in the order
     * header_content, layoutTitle, refresh_tips, pbWaiting, refresh_last_time, ivArrow,
     * footer_content, loader_tips, ivLoaderArrow, pbLoaderWaiting.
     */
    public static final int ivArrow=0x7f0a01bc;
    public static final int ivLoaderArrow=0x7f0a01bf;
    public static final int jiami_lay=0x7f0a00f2;
    public static final int jiami_right=0x7f0a00f3;
    public static final int key_edt=0x7f0a000a;
    public static final int key_edt_verify=0x7f0a000b;
    public static final int label_edt=0x7f0a010c;
    public static final int label_lay=0x7f0a010a;
    public static final int label_left=0x7f0a010b;
    public static final int layoutTitle=0x7f0a01b8;
    public static final int leaflet_free=0x7f0a0142;
    public static final int leaflet_horizontalScrollView=0x7f0a0101;
    public static final int leaflet_img=0x7f0a002f;
    public static final int leaflet_lay=0x7f0a002e;
    public static final int leaflet_pager=0x7f0a01c1;
    public static final int line=0x7f0a00a2;
    public static final int line0=0x7f0a0160;
    public static final int line1=0x7f0a0162;
    public static final int line2=0x7f0a0164;
    public static final int line3=0x7f0a0166;
    public static final int line4=0x7f0a0168;
    public static final int line5=0x7f0a016a;
    public static final int line6=0x7f0a016c;
    public static final int line7=0x7f0a016e;
    public static final int line8=0x7f0a0170;
    public static final int line9=0x7f0a0172;
    public static final int line_lay=0x7f0a001f;
    public static final int link=0x7f0a015a;
    public static final int list=0x7f0a00cb;
    public static final int list_loading=0x7f0a0022;
    public static final int liulan=0x7f0a0108;
    public static final int liulan_txt=0x7f0a0109;
    public static final int loader_tips=0x7f0a01be;
    public static final int login_btn=0x7f0a0025;
    public static final int logo_img=0x7f0a0023;
    public static final int male=0x7f0a007c;
    public static final int manage=0x7f0a0003;
    public static final int manage_count=0x7f0a00ae;
    public static final int manage_image=0x7f0a00ac;
    public static final int manage_lay=0x7f0a00ab;
    public static final int manage_text=0x7f0a00ad;
    public static final int map_lay=0x7f0a0071;
    public static final int map_right=0x7f0a0072;
    /**
     * menubar_RG (0x7f0a01cb) is followed by menu_manage, menu_publish, menu_recommend and
     * menu_mine (0x7f0a01cc to 0x7f0a01cf), then count_manage and count_mine. The lines list
     * menu_mine second, so value order and line order differ.
     */
    public static final int menu_manage=0x7f0a01cc;
    public static final int menu_mine=0x7f0a01cf;
    public static final int menu_publish=0x7f0a01cd;
    public static final int menu_recommend=0x7f0a01ce;
    public static final int menubar_RG=0x7f0a01cb;
    public static final int month_lay=0x7f0a01a5;
    public static final int month_left=0x7f0a01a6;
    public static final int month_num=0x7f0a01a8;
    public static final int month_price=0x7f0a01a7;
    public static final int msg_count=0x7f0a00b4;
    public static final int msg_edt=0x7f0a00ca;
    public static final int msgmanage=0x7f0a0005;
    public static final int msgmanage_image=0x7f0a00b2;
    public static final int msgmanage_lay=0x7f0a00b1;
    public static final int msgmanage_text=0x7f0a00b3;
    public static final int multiple=0x7f0a015e;
    public static final int myMapView=0x7f0a0143;
    public static final int name=0x7f0a00be;
    public static final int next_btn=0x7f0a01c7;
    public static final int notice_info=0x7f0a0177;
    public static final int notice_lay=0x7f0a0117;
    public static final int notice_left=0x7f0a0118;
    public static final int notice_right=0x7f0a0030;
    /**
     * notification_icon, notification_title, notification_text and notification_time are
     * 0x7f0a013e to 0x7f0a0141 in that order, which is not their line order.
     */
    public static final int notification_icon=0x7f0a013e;
    public static final int notification_text=0x7f0a0140;
    public static final int notification_time=0x7f0a0141;
    public static final int notification_title=0x7f0a013f;
    /**
     * pager (0x7f0a01ad), leaflet_pager (0x7f0a01c1) and viewpaper (0x7f0a01ca) are three
     * different IDs. Code must use the one the inflated layout assigns, or findViewById returns
     * null.
     */
    public static final int pager=0x7f0a01ad;
    public static final int password_edt=0x7f0a001a;
    public static final int passwordverify_edt=0x7f0a001b;
    public static final int pay=0x7f0a01a0;
    public static final int pbLoaderWaiting=0x7f0a01c0;
    public static final int pbWaiting=0x7f0a01ba;
    public static final int phone=0x7f0a00d0;
    public static final int phone2=0x7f0a014b;
    public static final int phone2_edt=0x7f0a0054;
    public static final int phone2_lay=0x7f0a0052;
    public static final int phone2_left=0x7f0a0053;
    public static final int phone_edt=0x7f0a0016;
    public static final int phone_icon=0x7f0a00cf;
    public static final int phone_lay=0x7f0a0049;
    public static final int phone_left=0x7f0a004a;
    public static final int position=0x7f0a0147;
    public static final int position_edt=0x7f0a0048;
    public static final int position_lay=0x7f0a0046;
    public static final int position_left=0x7f0a0047;
    public static final int position_right=0x7f0a010d;
    public static final int position_txt=0x7f0a010e;
    public static final int preview=0x7f0a003f;
    public static final int price_nor=0x7f0a00d2;
    public static final int price_ori=0x7f0a00d4;
    /**
     * The privce_or_ and privce_nor_ names are spelled as declared and are distinct from price_ori
     * (0x7f0a00d4) and price_nor (0x7f0a00d2). privce_or_lay, _left and _edt are 0x7f0a0152 to
     * 0x7f0a0154, and the privce_nor_ trio follows at 0x7f0a0155 to 0x7f0a0157.
     */
    public static final int privce_nor_edt=0x7f0a0157;
    public static final int privce_nor_lay=0x7f0a0155;
    public static final int privce_nor_left=0x7f0a0156;
    public static final int privce_or_edt=0x7f0a0154;
    public static final int privce_or_lay=0x7f0a0152;
    public static final int privce_or_left=0x7f0a0153;
    public static final int profile_edt=0x7f0a0051;
    public static final int profile_lay=0x7f0a004f;
    public static final int profile_left=0x7f0a0050;
    public static final int publiccard_lay=0x7f0a0115;
    public static final int publiccard_right=0x7f0a0116;
    public static final int publish=0x7f0a0040;
    public static final int pull_down_view=0x7f0a0021;
    public static final int qq_edt=0x7f0a0082;
    public static final int qq_lay=0x7f0a0081;
    /**
     * qq_lay (0x7f0a0081) and qq_edt (0x7f0a0082) are adjacent, but qq_left is 0x7f0a01b3. The
     * weixin row splits the same way: weixin_lay and weixin_edt are 0x7f0a0083 and 0x7f0a0084, and
     * weixin_left is 0x7f0a01b2.
     */
    public static final int qq_left=0x7f0a01b3;
    public static final int radio_left=0x7f0a0103;
    public static final int radio_right=0x7f0a0104;
    /**
     * radiobtn, radio_left and radio_right are 0x7f0a0102 to 0x7f0a0104 in that order.
     */
    public static final int radiobtn=0x7f0a0102;
    public static final int refresh_last_time=0x7f0a01bb;
    public static final int refresh_tips=0x7f0a01b9;
    public static final int regist_lay=0x7f0a0026;
    public static final int regist_txt=0x7f0a0028;
    public static final int remark_edt=0x7f0a0086;
    public static final int remark_lay=0x7f0a0085;
    public static final int renewal=0x7f0a0006;
    public static final int renewal_image=0x7f0a00b6;
    public static final int renewal_lay=0x7f0a00b5;
    public static final int renewal_text=0x7f0a00b7;
    public static final int reply=0x7f0a00c8;
    public static final int right=0x7f0a00bf;
    /**
     * save_return (0x7f0a0087) comes before save_continue (0x7f0a0088) by value, and commit
     * follows at 0x7f0a0089.
     */
    public static final int save_continue=0x7f0a0088;
    public static final int save_return=0x7f0a0087;
    public static final int search=0x7f0a00c0;
    public static final int search_btn=0x7f0a00c1;
    public static final int search_edt=0x7f0a0091;
    public static final int search_lay=0x7f0a008a;
    public static final int sex=0x7f0a007a;
    public static final int sex_lay=0x7f0a0079;
    public static final int sex_right=0x7f0a007b;
    public static final int shangpin_img=0x7f0a00f9;
    public static final int shangpin_lay=0x7f0a00f8;
    public static final int shangpin_linelay=0x7f0a00ff;
    public static final int shangpin_name_edt=0x7f0a0151;
    public static final int shangpin_name_lay=0x7f0a014f;
    public static final int shangpin_name_left=0x7f0a0150;
    public static final int shangpin_txt=0x7f0a00fa;
    public static final int shangpinlist_line=0x7f0a0174;
    public static final int share=0x7f0a0001;
    public static final int share_image=0x7f0a00a6;
    public static final int share_lay=0x7f0a00a5;
    public static final int share_text=0x7f0a00a7;
    public static final int sharelay=0x7f0a003d;
    /**
     * showimg_lay is 0x7f0a00e9 and showimg1 to showimg5 follow without gaps, so showimgk is
     * 0x7f0a00e9 + k; showimg5 is 0x7f0a00ee.
     */
    public static final int showimg1=0x7f0a00ea;
    public static final int showimg2=0x7f0a00eb;
    public static final int showimg3=0x7f0a00ec;
    public static final int showimg4=0x7f0a00ed;
    public static final int showimg5=0x7f0a00ee;
    public static final int showimg_lay=0x7f0a00e9;
    public static final int showimg_left=0x7f0a010f;
    public static final int showimg_right=0x7f0a0110;
    public static final int single=0x7f0a015d;
    public static final int slipbutton=0x7f0a01b5;
    public static final int start_time_lay=0x7f0a0131;
    public static final int start_time_right=0x7f0a0132;
    public static final int startbtn=0x7f0a0020;
    public static final int starttime_txt=0x7f0a0133;
    public static final int stop=0x7f0a0007;
    public static final int stop_image=0x7f0a00b9;
    public static final int stop_lay=0x7f0a00b8;
    public static final int stop_text=0x7f0a00ba;
    public static final int style=0x7f0a00cd;
    /**
     * sure (0x7f0a000c) and sure_text (0x7f0a01ae) are unrelated values; sure sits right after
     * key_edt and key_edt_verify (0x7f0a000a, 0x7f0a000b).
     */
    public static final int sure=0x7f0a000c;
    public static final int sure_text=0x7f0a01ae;
    public static final int testpush=0x7f0a0036;
    public static final int text_head=0x7f0a0012;
    public static final int theme=0x7f0a015b;
    public static final int theme_title=0x7f0a00d7;
    public static final int themeimg_lay=0x7f0a00e6;
    public static final int themeimg_left=0x7f0a00e7;
    public static final int themeimg_right=0x7f0a00e8;
    public static final int themelist=0x7f0a019f;
    public static final int time=0x7f0a0106;
    public static final int time_lay=0x7f0a019c;
    public static final int time_left=0x7f0a019d;
    public static final int time_right=0x7f0a019e;
    public static final int time_txt=0x7f0a0107;
    public static final int title=0x7f0a0105;
    public static final int title_edt=0x7f0a00df;
    public static final int title_lay=0x7f0a00dd;
    public static final int title_left=0x7f0a00de;
    public static final int title_sub_edt=0x7f0a00e2;
    public static final int title_sub_lay=0x7f0a00e0;
    public static final int title_sub_left=0x7f0a00e1;
    public static final int titlebar=0x7f0a0013;
    /**
     * toupiao_lay, toupiao_img and toupiao_txt are 0x7f0a00f5 to 0x7f0a00f7, and the shangpin_ and
     * zuzhihuodong_ trios continue from 0x7f0a00f8 and 0x7f0a00fb. Their _linelay IDs come after
     * all three: toupiao 0x7f0a00fe, shangpin 0x7f0a00ff, zuzhihuodong 0x7f0a0100.
     */
    public static final int toupiao_img=0x7f0a00f6;
    public static final int toupiao_lay=0x7f0a00f5;
    public static final int toupiao_linelay=0x7f0a00fe;
    public static final int toupiao_txt=0x7f0a00f7;
    public static final int toupiaolist_line=0x7f0a0176;
    public static final int unlogin_btn=0x7f0a0029;
    public static final int use_lay=0x7f0a0065;
    public static final int use_right=0x7f0a0066;
    public static final int username=0x7f0a0146;
    /**
     * username_lay and username_left are 0x7f0a0041 and 0x7f0a0042, but username_edt is
     * 0x7f0a0024. phone_edt (0x7f0a0016) is likewise far from phone_lay and phone_left
     * (0x7f0a0049, 0x7f0a004a), so the lay/left/edt pattern does not hold for these rows.
     */
    public static final int username_edt=0x7f0a0024;
    public static final int username_lay=0x7f0a0041;
    public static final int username_left=0x7f0a0042;
    public static final int verification_edt=0x7f0a0018;
    public static final int verify_lay=0x7f0a0017;
    public static final int versionupdate_lay=0x7f0a011c;
    public static final int versionupdate_left=0x7f0a011d;
    public static final int versionupdate_right=0x7f0a011e;
    public static final int view_content=0x7f0a01c8;
    public static final int viewpaper=0x7f0a01ca;
    public static final int website=0x7f0a0148;
    public static final int website_edt=0x7f0a0064;
    public static final int website_lay=0x7f0a0062;
    public static final int website_left=0x7f0a0063;
    public static final int webview=0x7f0a0037;
    public static final int weixin_edt=0x7f0a0084;
    public static final int weixin_erweima_lay=0x7f0a005e;
    public static final int weixin_erweima_left=0x7f0a005f;
    public static final int weixin_erweima_right=0x7f0a0060;
    public static final int weixin_erweimaimg=0x7f0a0061;
    public static final int weixin_lay=0x7f0a0083;
    public static final int weixin_left=0x7f0a01b2;
    public static final int weixinhao_edt=0x7f0a005d;
    public static final int weixinhao_lay=0x7f0a005b;
    public static final int weixinhao_left=0x7f0a005c;
    public static final int year_lay=0x7f0a01a9;
    public static final int year_left=0x7f0a01aa;
    public static final int year_num=0x7f0a01ac;
    public static final int year_price=0x7f0a01ab;
    public static final int yellowpage_img=0x7f0a002d;
    public static final int yellowpage_lay=0x7f0a002c;
    /**
     * yingyezhizhao_lay, _left, _right and yingyezhizhaoimg run 0x7f0a0111 to 0x7f0a0114;
     * weixin_erweima_lay through weixin_erweimaimg have the same shape at 0x7f0a005e to
     * 0x7f0a0061.
     */
    public static final int yingyezhizhao_lay=0x7f0a0111;
    public static final int yingyezhizhao_left=0x7f0a0112;
    public static final int yingyezhizhao_right=0x7f0a0113;
    public static final int yingyezhizhaoimg=0x7f0a0114;
    public static final int zan_count=0x7f0a01c4;
    public static final int zan_image=0x7f0a01c5;
    /**
     * zuzhiaddress_lay, zuzhiaddress, zuzhi_sheng, zuzhi_shi and zuzhi_qu run 0x7f0a006a to
     * 0x7f0a006e. zuzhiaddress_info_lay and zuzhiaddress_info follow at 0x7f0a006f and 0x7f0a0070,
     * while zuzhiaddress_info_left alone is 0x7f0a0196.
     */
    public static final int zuzhi_qu=0x7f0a006e;
    public static final int zuzhi_sheng=0x7f0a006c;
    public static final int zuzhi_shi=0x7f0a006d;
    public static final int zuzhiaddress=0x7f0a006b;
    public static final int zuzhiaddress_info=0x7f0a0070;
    public static final int zuzhiaddress_info_lay=0x7f0a006f;
    public static final int zuzhiaddress_info_left=0x7f0a0196;
    public static final int zuzhiaddress_lay=0x7f0a006a;
    /**
     * The zuzhi contact rows use three IDs each in lay, check, value order, starting from
     * zuzhiname_lay at 0x7f0a0178. Row k starts at 0x7f0a0178 + 3k, so row 4, zuzhimail, has
     * zuzhimail_lay 0x7f0a0184, zuzhimail_check 0x7f0a0185 and zuzhimail 0x7f0a0186.
     */
    public static final int zuzhicall=0x7f0a017d;
    public static final int zuzhicall_check=0x7f0a017c;
    public static final int zuzhicall_lay=0x7f0a017b;
    public static final int zuzhifax=0x7f0a0183;
    public static final int zuzhifax_check=0x7f0a0182;
    public static final int zuzhifax_lay=0x7f0a0181;
    public static final int zuzhihuodong_img=0x7f0a00fc;
    public static final int zuzhihuodong_lay=0x7f0a00fb;
    public static final int zuzhihuodong_linelay=0x7f0a0100;
    public static final int zuzhihuodong_txt=0x7f0a00fd;
    public static final int zuzhimail=0x7f0a0186;
    public static final int zuzhimail_check=0x7f0a0185;
    public static final int zuzhimail_lay=0x7f0a0184;
    public static final int zuzhiname=0x7f0a017a;
    public static final int zuzhiname_check=0x7f0a0179;
    public static final int zuzhiname_lay=0x7f0a0178;
    public static final int zuzhiphone=0x7f0a0180;
    public static final int zuzhiphone_check=0x7f0a017f;
    public static final int zuzhiphone_lay=0x7f0a017e;
    public static final int zuzhiqq=0x7f0a018c;
    public static final int zuzhiqq_check=0x7f0a018b;
    public static final int zuzhiqq_lay=0x7f0a018a;
    public static final int zuzhiweixin=0x7f0a0189;
    public static final int zuzhiweixin_check=0x7f0a0188;
    public static final int zuzhiweixin_lay=0x7f0a0187;
}
