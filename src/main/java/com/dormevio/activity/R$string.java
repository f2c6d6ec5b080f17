/*
 * Maps string names to the int IDs that Context.getString, Resources.getString and text setters
 * such as TextView.setText(int) take to fetch text. A lookup goes by number, so each value must be
 * the ID of a packaged string, and an ID with no string makes getString throw
 * Resources.NotFoundException. The fields are compile-time constants copied into every class that
 * reads them. Values use the 0x7f07 prefix and run from 0x7f070000 to 0x7f070160. The lines are
 * sorted by name, so neighbours here are often far apart in value.
 */
package com.dormevio.activity;

public final class R$string {
    /**
     * app_name is 0x7f07003f and company_name follows at 0x7f070040; login, regist, regist_free
     * and forget_password continue the run to 0x7f070044.
     */
    public static final int app_name=0x7f07003f;
    /**
     * cancel has the lowest value, 0x7f070000. It is a different string from dlg_cancel
     * (0x7f07015e) and manage_customer_cancel (0x7f070076), so editing the text of one leaves the
     * other two unchanged.
     */
    public static final int cancel=0x7f070000;
    public static final int click_for_more=0x7f070142;
    public static final int company_name=0x7f070040;
    public static final int custom_text_hint=0x7f070160;
    /**
     * dlg_title, dlg_call, dlg_sure and dlg_cancel are consecutive, 0x7f07015b to 0x7f07015e, in
     * that order rather than their line order.
     */
    public static final int dlg_call=0x7f07015c;
    public static final int dlg_cancel=0x7f07015e;
    public static final int dlg_sure=0x7f07015d;
    public static final int dlg_title=0x7f07015b;
    public static final int douban=0x7f070028;
    public static final int dropbox=0x7f070032;
    public static final int email=0x7f070023;
    public static final int evenote_title=0x7f07015a;
    public static final int evernote=0x7f07002a;
    public static final int facebook=0x7f07001f;
    public static final int finish=0x7f070001;
    public static final int finish_tologin=0x7f07004e;
    public static final int flickr=0x7f070030;
    public static final int forget_password=0x7f070044;
    public static final int foursquare=0x7f07002d;
    public static final int get_verification_code=0x7f07004c;
    /**
     * The entries ending in _client_inavailable form a block from 0x7f070012 to 0x7f070018; the
     * spelling inavailable is part of each field name and must be written that way.
     */
    public static final int google_plus_client_inavailable=0x7f070013;
    public static final int googleplus=0x7f07002c;
    public static final int guangyiguang=0x7f070045;
    public static final int image_desc=0x7f070143;
    public static final int instagram=0x7f070034;
    public static final int instagram_client_inavailable=0x7f070016;
    public static final int kaixin=0x7f070022;
    /**
     * label_update (0x7f070146) comes before label_last_time (0x7f070147) by value; radio_left and
     * radio_right follow at 0x7f070148 and 0x7f070149.
     */
    public static final int label_last_time=0x7f070147;
    public static final int label_update=0x7f070146;
    public static final int line=0x7f070038;
    public static final int line_client_inavailable=0x7f070018;
    public static final int linkedin=0x7f07002b;
    public static final int list_friends=0x7f070009;
    /**
     * loading (0x7f070141) is in a run from pull_up_for_more (0x7f07013f) through
     * release_for_more, click_for_more, image_desc and pull_down_for_refresh, ending with
     * release_for_refresh at 0x7f070145.
     */
    public static final int loading=0x7f070141;
    public static final int login=0x7f070041;
    /**
     * manage (0x7f07004f) is followed by manage_business_card, _use and _edit at 0x7f070050 to
     * 0x7f070052, then manage_yellow_page and its _edit at 0x7f070053 and 0x7f070054.
     */
    public static final int manage=0x7f07004f;
    public static final int manage_business_card=0x7f070050;
    public static final int manage_business_card_edit=0x7f070052;
    public static final int manage_business_card_use=0x7f070051;
    public static final int manage_customer=0x7f070056;
    /**
     * The manage_customer_ strings are thirty-two consecutive IDs from manage_customer_add
     * (0x7f070059) to manage_customer_calling (0x7f070078); manage_customer itself is 0x7f070056,
     * three below the group.
     */
    public static final int manage_customer_add=0x7f070059;
    public static final int manage_customer_add_group=0x7f07005b;
    public static final int manage_customer_address=0x7f070064;
    public static final int manage_customer_birthday=0x7f07005e;
    public static final int manage_customer_call=0x7f070073;
    public static final int manage_customer_calling=0x7f070078;
    public static final int manage_customer_cancel=0x7f070076;
    public static final int manage_customer_delete=0x7f070075;
    public static final int manage_customer_edit=0x7f07005a;
    public static final int manage_customer_edit_group=0x7f07005c;
    public static final int manage_customer_editdata=0x7f070072;
    public static final int manage_customer_email=0x7f07006c;
    public static final int manage_customer_email1=0x7f07006d;
    public static final int manage_customer_female=0x7f070061;
    public static final int manage_customer_group=0x7f070066;
    public static final int manage_customer_group_choose=0x7f070074;
    public static final int manage_customer_male=0x7f070060;
    public static final int manage_customer_phone=0x7f070062;
    public static final int manage_customer_phone_hint=0x7f070063;
    public static final int manage_customer_position=0x7f070065;
    public static final int manage_customer_qq=0x7f070067;
    public static final int manage_customer_qq_hint=0x7f070069;
    public static final int manage_customer_remark=0x7f070068;
    public static final int manage_customer_save_continue=0x7f07006f;
    public static final int manage_customer_save_return=0x7f07006e;
    public static final int manage_customer_save_sucess=0x7f070071;
    public static final int manage_customer_save_toast=0x7f070070;
    public static final int manage_customer_search=0x7f07005d;
    public static final int manage_customer_sex=0x7f07005f;
    public static final int manage_customer_sure=0x7f070077;
    public static final int manage_customer_weixin=0x7f07006a;
    public static final int manage_customer_weixin_hint=0x7f07006b;
    public static final int manage_exchange_businesscard=0x7f070057;
    public static final int manage_exchange_businesscard_info=0x7f070058;
    public static final int manage_input_phone_hint=0x7f070099;
    /**
     * manage_leaflet (0x7f070055) is apart from the manage_leaflet_ strings, which run from
     * manage_leaflet_share (0x7f070079) to manage_leaflet_share_title (0x7f070094).
     */
    public static final int manage_leaflet=0x7f070055;
    public static final int manage_leaflet_analyze=0x7f070084;
    public static final int manage_leaflet_baoming=0x7f070089;
    public static final int manage_leaflet_baoming_add=0x7f07008a;
    public static final int manage_leaflet_delete=0x7f07007c;
    public static final int manage_leaflet_douban=0x7f070091;
    public static final int manage_leaflet_edit=0x7f07007d;
    public static final int manage_leaflet_edit_menu=0x7f07007e;
    public static final int manage_leaflet_fuzhiwangzhi=0x7f070093;
    public static final int manage_leaflet_group_list=0x7f07008b;
    public static final int manage_leaflet_kaixin=0x7f070092;
    public static final int manage_leaflet_manage=0x7f07007f;
    public static final int manage_leaflet_manage_baoming=0x7f070080;
    public static final int manage_leaflet_manage_dingdan=0x7f070082;
    public static final int manage_leaflet_manage_dingdan_customer=0x7f070083;
    public static final int manage_leaflet_manage_toupiao=0x7f070081;
    public static final int manage_leaflet_msg_manage=0x7f070086;
    public static final int manage_leaflet_msg_manage_pub=0x7f070087;
    public static final int manage_leaflet_qq_haoyou=0x7f07008e;
    public static final int manage_leaflet_renewal=0x7f070085;
    public static final int manage_leaflet_renren=0x7f070090;
    public static final int manage_leaflet_reply=0x7f070088;
    public static final int manage_leaflet_share=0x7f070079;
    public static final int manage_leaflet_share_title=0x7f070094;
    public static final int manage_leaflet_sina_weibo=0x7f07008f;
    public static final int manage_leaflet_start=0x7f07007b;
    /**
     * manage_leaflet_stop (0x7f07007a) comes before manage_leaflet_start (0x7f07007b) by value;
     * manage_leaflet_delete and manage_leaflet_edit follow at 0x7f07007c and 0x7f07007d.
     */
    public static final int manage_leaflet_stop=0x7f07007a;
    public static final int manage_leaflet_weixin_haoyou=0x7f07008d;
    public static final int manage_leaflet_weixin_pengyouquan=0x7f07008c;
    /**
     * manage_publish, manage_theme_choose, signature, signature_tost and manage_input_phone_hint
     * are 0x7f070095 to 0x7f070099, and publish follows at 0x7f07009a.
     */
    public static final int manage_publish=0x7f070095;
    public static final int manage_theme_choose=0x7f070096;
    public static final int manage_yellow_page=0x7f070053;
    public static final int manage_yellow_page_edit=0x7f070054;
    /**
     * mine (0x7f070129) starts the mine_ block, which ends with mine_exit at 0x7f07013e;
     * mine_notice is 0x7f07012a and mine_alertsetting 0x7f07012b.
     */
    public static final int mine=0x7f070129;
    public static final int mine_aboutus=0x7f070139;
    public static final int mine_aboutus_phone=0x7f07013c;
    public static final int mine_aboutus_qq=0x7f07013d;
    public static final int mine_aboutus_text=0x7f07013a;
    public static final int mine_aboutus_text1=0x7f07013b;
    public static final int mine_alert_notdisturb=0x7f070130;
    public static final int mine_alert_notice=0x7f070131;
    public static final int mine_alert_receive=0x7f07012d;
    public static final int mine_alert_shake=0x7f07012e;
    public static final int mine_alert_time=0x7f070132;
    /**
     * mine_alert_time_start (0x7f070133) is one below mine_alert_time_end (0x7f070134), the
     * reverse of their line order.
     */
    public static final int mine_alert_time_end=0x7f070134;
    public static final int mine_alert_time_start=0x7f070133;
    public static final int mine_alert_voice=0x7f07012f;
    public static final int mine_alertsetting=0x7f07012b;
    public static final int mine_alertsetting_time=0x7f07012c;
    public static final int mine_commit=0x7f070138;
    public static final int mine_exit=0x7f07013e;
    public static final int mine_feedback=0x7f070136;
    public static final int mine_feedback_hint=0x7f070137;
    public static final int mine_notice=0x7f07012a;
    public static final int mine_versionupdate=0x7f070135;
    public static final int mingdao=0x7f070037;
    public static final int mingdao_share_content=0x7f07003b;
    public static final int multi_share=0x7f070005;
    public static final int neteasemicroblog=0x7f070027;
    public static final int next=0x7f07004d;
    public static final int not_yet_authorized=0x7f070158;
    public static final int password=0x7f070048;
    public static final int password_verify=0x7f070049;
    public static final int phone=0x7f07004a;
    public static final int pinterest=0x7f07002f;
    public static final int pinterest_client_inavailable=0x7f070015;
    /**
     * publish (0x7f07009a) begins the publish block, which ends at publish_leaflet_them_toast
     * (0x7f070114); within it, publish_free and publish_pay are the next two values.
     */
    public static final int publish=0x7f07009a;
    public static final int publish_add_personalinfo=0x7f0700e3;
    public static final int publish_address=0x7f0700d5;
    public static final int publish_address_hint=0x7f0700d6;
    public static final int publish_address_toast=0x7f0700d7;
    public static final int publish_business_card=0x7f07009d;
    public static final int publish_business_card_preview=0x7f07009e;
    public static final int publish_business_card_public=0x7f07009f;
    /**
     * publish_company, publish_company_hint, publish_company1, publish_company1_tost and
     * publish_company_toast run 0x7f0700a3 to 0x7f0700a7 in that order; the _tost spelling belongs
     * to the field name.
     */
    public static final int publish_company=0x7f0700a3;
    public static final int publish_company1=0x7f0700a5;
    public static final int publish_company1_tost=0x7f0700a6;
    public static final int publish_company_hint=0x7f0700a4;
    public static final int publish_company_toast=0x7f0700a7;
    public static final int publish_companylogo=0x7f0700d3;
    public static final int publish_companylogo_toast=0x7f0700d4;
    public static final int publish_connect_toast=0x7f0700b7;
    public static final int publish_email=0x7f0700be;
    public static final int publish_email_hint=0x7f0700bf;
    public static final int publish_email_toast=0x7f0700c0;
    public static final int publish_fax=0x7f0700bb;
    public static final int publish_fax_hint=0x7f0700bc;
    public static final int publish_fax_toast=0x7f0700bd;
    public static final int publish_free=0x7f07009b;
    public static final int publish_image_choose_again_toast=0x7f0700e0;
    public static final int publish_image_toast=0x7f0700b6;
    /**
     * publish_leaflet (0x7f0700dd) and publish_leaflet_publish (0x7f0700de) come directly before
     * publish_preview (0x7f0700df), so the publish_leaflet_ strings do not form one unbroken run.
     */
    public static final int publish_leaflet=0x7f0700dd;
    public static final int publish_leaflet_add_shangpin=0x7f0700f8;
    public static final int publish_leaflet_add_theme=0x7f0700f5;
    public static final int publish_leaflet_finish=0x7f070111;
    public static final int publish_leaflet_key=0x7f0700f1;
    public static final int publish_leaflet_lianxi=0x7f0700ef;
    public static final int publish_leaflet_map=0x7f0700f0;
    public static final int publish_leaflet_multiple=0x7f070113;
    public static final int publish_leaflet_profile_logo=0x7f0700ee;
    public static final int publish_leaflet_publish=0x7f0700de;
    public static final int publish_leaflet_qiye_logo=0x7f0700ed;
    public static final int publish_leaflet_qiye_tag=0x7f0700ea;
    public static final int publish_leaflet_qiye_tag_hint=0x7f0700ec;
    public static final int publish_leaflet_qiye_tag_toast=0x7f0700eb;
    /**
     * The publish_leaflet_shangpin_ strings fill 0x7f0700f9 to 0x7f070101 in the order name,
     * name_hint, profile, profile_hint, image, price_ori, price_nor, book, link.
     * publish_leaflet_add_shangpin sits just below at 0x7f0700f8.
     */
    public static final int publish_leaflet_shangpin=0x7f0700f3;
    public static final int publish_leaflet_shangpin_book=0x7f070100;
    public static final int publish_leaflet_shangpin_image=0x7f0700fd;
    public static final int publish_leaflet_shangpin_link=0x7f070101;
    public static final int publish_leaflet_shangpin_name=0x7f0700f9;
    public static final int publish_leaflet_shangpin_name_hint=0x7f0700fa;
    public static final int publish_leaflet_shangpin_price_nor=0x7f0700ff;
    public static final int publish_leaflet_shangpin_price_ori=0x7f0700fe;
    public static final int publish_leaflet_shangpin_profile=0x7f0700fb;
    public static final int publish_leaflet_shangpin_profile_hint=0x7f0700fc;
    public static final int publish_leaflet_single=0x7f070112;
    public static final int publish_leaflet_them_toast=0x7f070114;
    public static final int publish_leaflet_theme_input=0x7f0700f7;
    public static final int publish_leaflet_theme_toupiao=0x7f0700f6;
    public static final int publish_leaflet_title=0x7f0700e6;
    public static final int publish_leaflet_title_sub=0x7f0700e8;
    public static final int publish_leaflet_title_sub_toast=0x7f0700e9;
    public static final int publish_leaflet_title_toast=0x7f0700e7;
    public static final int publish_leaflet_toupiao=0x7f0700f2;
    /**
     * The publish_leaflet_zuzhi_ strings take 0x7f070102 to 0x7f070110, with zuzhi_name lowest and
     * zuzhi_address_info highest. This field ends in capitals, and Java names are case-sensitive,
     * so it must be written exactly so.
     */
    public static final int publish_leaflet_zuzhi_QQ=0x7f070108;
    public static final int publish_leaflet_zuzhi_address=0x7f07010c;
    public static final int publish_leaflet_zuzhi_address_info=0x7f070110;
    public static final int publish_leaflet_zuzhi_call=0x7f070103;
    public static final int publish_leaflet_zuzhi_connect=0x7f070109;
    public static final int publish_leaflet_zuzhi_fax=0x7f070105;
    public static final int publish_leaflet_zuzhi_mail=0x7f070106;
    public static final int publish_leaflet_zuzhi_name=0x7f070102;
    public static final int publish_leaflet_zuzhi_pay=0x7f07010a;
    public static final int publish_leaflet_zuzhi_phone=0x7f070104;
    public static final int publish_leaflet_zuzhi_profile=0x7f07010b;
    public static final int publish_leaflet_zuzhi_qu=0x7f07010f;
    public static final int publish_leaflet_zuzhi_sheng=0x7f07010d;
    public static final int publish_leaflet_zuzhi_shi=0x7f07010e;
    public static final int publish_leaflet_zuzhi_weixin=0x7f070107;
    public static final int publish_leaflet_zuzhihuodong=0x7f0700f4;
    public static final int publish_map=0x7f0700d8;
    public static final int publish_pay=0x7f07009c;
    public static final int publish_personal_info=0x7f0700e1;
    public static final int publish_phone=0x7f0700b0;
    public static final int publish_phone2=0x7f0700b8;
    public static final int publish_phone2_hint=0x7f0700b9;
    public static final int publish_phone2_toast=0x7f0700ba;
    public static final int publish_phone_hint=0x7f0700b1;
    /**
     * publish_phone, publish_phone_hint and publish_phone_toast are 0x7f0700b0 to 0x7f0700b2;
     * publish_phone2 with its _hint and _toast is a separate run at 0x7f0700b8 to 0x7f0700ba.
     */
    public static final int publish_phone_toast=0x7f0700b2;
    /**
     * The eight publish_position entries span 0x7f0700a8 to 0x7f0700af; publish_position_toast
     * (0x7f0700ac) lies between publish_position1_hint and publish_position1_toast.
     */
    public static final int publish_position=0x7f0700a8;
    public static final int publish_position1=0x7f0700aa;
    public static final int publish_position1_hint=0x7f0700ab;
    public static final int publish_position1_toast=0x7f0700ad;
    public static final int publish_position_hint=0x7f0700a9;
    public static final int publish_position_personal=0x7f0700ae;
    public static final int publish_position_personal_toast=0x7f0700af;
    public static final int publish_position_toast=0x7f0700ac;
    public static final int publish_preview=0x7f0700df;
    public static final int publish_profession=0x7f0700ce;
    public static final int publish_profession_toast=0x7f0700cf;
    public static final int publish_profile=0x7f0700b3;
    public static final int publish_profile_hint=0x7f0700b4;
    public static final int publish_profile_toast=0x7f0700b5;
    public static final int publish_public_card=0x7f0700d0;
    public static final int publish_public_card_add=0x7f0700d1;
    /**
     * publish_showimg, its _goods and _theme variants, publish_showimg_toast and
     * publish_showimg_most_toast run 0x7f0700c9 to 0x7f0700cd.
     */
    public static final int publish_showimg=0x7f0700c9;
    public static final int publish_showimg_goods=0x7f0700ca;
    public static final int publish_showimg_most_toast=0x7f0700cd;
    public static final int publish_showimg_theme=0x7f0700cb;
    public static final int publish_showimg_toast=0x7f0700cc;
    public static final int publish_sure=0x7f0700e4;
    public static final int publish_use_cardinfo=0x7f0700e2;
    public static final int publish_use_yellowpage_address=0x7f0700e5;
    public static final int publish_username=0x7f0700a0;
    public static final int publish_username_hint=0x7f0700a1;
    public static final int publish_username_toast=0x7f0700a2;
    public static final int publish_website=0x7f0700c1;
    public static final int publish_website_hint=0x7f0700c2;
    public static final int publish_website_toast=0x7f0700c3;
    public static final int publish_weixin_erweima=0x7f0700c4;
    public static final int publish_weixin_toast=0x7f0700d2;
    public static final int publish_weixinhao=0x7f0700c5;
    public static final int publish_weixinhao_hint=0x7f0700c6;
    public static final int publish_yellow_page=0x7f0700d9;
    public static final int publish_yellow_page_edit=0x7f0700dc;
    public static final int publish_yellow_page_preview=0x7f0700da;
    public static final int publish_yellow_page_public=0x7f0700db;
    public static final int publish_yingyezhizhao=0x7f0700c7;
    public static final int publish_yingyezhizhao_toast=0x7f0700c8;
    /**
     * pull_down_for_refresh (0x7f070144) and pull_to_refresh (0x7f07000b) are different strings,
     * as are release_for_refresh (0x7f070145) and release_to_refresh (0x7f07000c); each must be
     * chosen by its exact name.
     */
    public static final int pull_down_for_refresh=0x7f070144;
    public static final int pull_to_refresh=0x7f07000b;
    public static final int pull_up_for_more=0x7f07013f;
    public static final int qq=0x7f07002e;
    public static final int qq_client_inavailable=0x7f070014;
    public static final int qzone=0x7f07001b;
    public static final int radio_left=0x7f070148;
    public static final int radio_right=0x7f070149;
    /**
     * recommend (0x7f070115) opens a block that ends at recommend_comment (0x7f070128) and holds
     * every recommend_ string.
     */
    public static final int recommend=0x7f070115;
    public static final int recommend_business_card=0x7f070116;
    public static final int recommend_business_card_r=0x7f070119;
    public static final int recommend_category_hangye=0x7f070123;
    public static final int recommend_category_leaflet=0x7f070124;
    public static final int recommend_comment=0x7f070128;
    public static final int recommend_info_businesscard=0x7f070120;
    public static final int recommend_info_leaflet=0x7f070122;
    /**
     * recommend_info_yelowpage keeps that spelling in its field name; its value, 0x7f070121, sits
     * between recommend_info_businesscard and recommend_info_leaflet.
     */
    public static final int recommend_info_yelowpage=0x7f070121;
    public static final int recommend_input_chuandan_hint=0x7f07011e;
    public static final int recommend_input_gongsi_hint=0x7f07011d;
    public static final int recommend_input_renming_hint=0x7f07011c;
    public static final int recommend_leaflet=0x7f070118;
    public static final int recommend_leaflet_r=0x7f07011b;
    public static final int recommend_message=0x7f070126;
    public static final int recommend_praise=0x7f070127;
    public static final int recommend_report=0x7f070125;
    public static final int recommend_search=0x7f07011f;
    public static final int recommend_yellow_page=0x7f070117;
    public static final int recommend_yellow_page_r=0x7f07011a;
    public static final int refreshing=0x7f07000d;
    public static final int regist=0x7f070042;
    public static final int regist_free=0x7f070043;
    public static final int release_for_more=0x7f070140;
    public static final int release_for_refresh=0x7f070145;
    public static final int release_to_refresh=0x7f07000c;
    /**
     * remote_call_failed (0x7f07015f) and custom_text_hint (0x7f070160) hold the two highest
     * string values.
     */
    public static final int remote_call_failed=0x7f07015f;
    public static final int renren=0x7f070021;
    public static final int select_one_plat_at_least=0x7f070008;
    public static final int shake2share=0x7f07000e;
    /**
     * share (0x7f070004) belongs to the low run cancel, finish, sharing, share_to, share,
     * multi_share at 0x7f070000 to 0x7f070005, apart from the share_ names near the top of the
     * range.
     */
    public static final int share=0x7f070004;
    public static final int share_canceled=0x7f070007;
    public static final int share_completed=0x7f070006;
    public static final int share_content=0x7f070159;
    public static final int share_copy=0x7f070156;
    public static final int share_copy_right=0x7f070157;
    /**
     * share_duanxin, share_copy, share_copy_right, not_yet_authorized and share_content run
     * 0x7f070155 to 0x7f070159, just after the toast_ block.
     */
    public static final int share_duanxin=0x7f070155;
    public static final int share_failed=0x7f07000a;
    public static final int share_to=0x7f070003;
    public static final int share_to_mingdao=0x7f07003c;
    public static final int share_to_qq=0x7f07003a;
    public static final int share_to_qzone=0x7f070039;
    public static final int share_to_qzone_default=0x7f07003d;
    public static final int sharing=0x7f070002;
    public static final int shortmessage=0x7f070024;
    public static final int signature=0x7f070097;
    public static final int signature_tost=0x7f070098;
    public static final int sinaweibo=0x7f070019;
    public static final int sohumicroblog=0x7f070025;
    public static final int sohusuishenkan=0x7f070026;
    public static final int tencentweibo=0x7f07001a;
    /**
     * The toast_ strings are eleven consecutive IDs from toast_exit (0x7f07014a) to
     * toast_getmapinfo_error (0x7f070154), in an order that differs from their line order.
     */
    public static final int toast_exit=0x7f07014a;
    public static final int toast_feedback=0x7f070153;
    public static final int toast_getmapinfo_error=0x7f070154;
    public static final int toast_password=0x7f07014d;
    public static final int toast_password_num=0x7f07014e;
    public static final int toast_password_unequal=0x7f070152;
    public static final int toast_passwordverify=0x7f070151;
    public static final int toast_phone=0x7f07014f;
    public static final int toast_username=0x7f07014b;
    public static final int toast_username_phone=0x7f07014c;
    public static final int toast_verificationcode=0x7f070150;
    public static final int tumblr=0x7f070031;
    public static final int twitter=0x7f070020;
    public static final int use_login_button=0x7f07003e;
    public static final int username=0x7f070046;
    public static final int username_phone=0x7f070047;
    public static final int verification_code=0x7f07004b;
    public static final int vkontakte=0x7f070033;
    public static final int website=0x7f070010;
    public static final int wechat=0x7f07001c;
    public static final int wechat_client_inavailable=0x7f070012;
    public static final int wechatfavorite=0x7f07001e;
    public static final int wechatmoments=0x7f07001d;
    public static final int weibo_oauth_regiseter=0x7f07000f;
    public static final int weibo_upload_content=0x7f070011;
    public static final int yixin=0x7f070035;
    public static final int yixin_client_inavailable=0x7f070017;
    public static final int yixinmoments=0x7f070036;
    public static final int youdao=0x7f070029;
}
