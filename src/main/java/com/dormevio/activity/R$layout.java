/*
 * Maps layout names to the int IDs that Activity.setContentView and LayoutInflater.inflate take to
 * build a view tree. Values rise by one per line from 0x7f030000 to 0x7f03006b, so name order and
 * number order agree here, unlike R$color, R$id, R$string and R$style. As compile-time constants
 * they are copied into each class that reads them. A lookup with an ID the packaged resources lack
 * throws Resources.NotFoundException.
 */
package com.dormevio.activity;

public final class R$layout {
    /**
     * Lowest layout ID; since each line adds one, the entry n lines below this one (counting this
     * as 0) is 0x7f030000 + n.
     */
    public static final int alert_manage_leaflet=0x7f030000;
    public static final int alertdlg_keyword=0x7f030001;
    public static final int alertdlg_keyword_cancel=0x7f030002;
    public static final int alertdlg_keyword_verify=0x7f030003;
    /**
     * This is a layout ID, 0x7f030004; the view ID of the same name in R$id is 0x7f0a0011, and the
     * two are not interchangeable.
     */
    public static final int bpush_download_progress=0x7f030004;
    public static final int custom_activity=0x7f030005;
    public static final int find_password=0x7f030006;
    /**
     * item_page_image1 to item_page_image5 are 0x7f030007 to 0x7f03000b, so item_page_imagek is
     * 0x7f030006 + k; item_pager_image, one letter longer, follows at 0x7f03000c.
     */
    public static final int item_page_image1=0x7f030007;
    public static final int item_page_image2=0x7f030008;
    public static final int item_page_image3=0x7f030009;
    public static final int item_page_image4=0x7f03000a;
    public static final int item_page_image5=0x7f03000b;
    public static final int item_pager_image=0x7f03000c;
    public static final int list_pull_frame=0x7f03000d;
    /**
     * loading names three resources of different kinds: this layout (0x7f03000e), the animation in
     * R$anim (0x7f040000) and the string in R$string (0x7f070141).
     */
    public static final int loading=0x7f03000e;
    public static final int login=0x7f03000f;
    public static final int manage=0x7f030010;
    public static final int manage_businesscard=0x7f030011;
    public static final int manage_businesscard_edit=0x7f030012;
    /**
     * The manage_customer layouts take 0x7f030013 to 0x7f03001a, eight IDs in name order.
     */
    public static final int manage_customer=0x7f030013;
    public static final int manage_customer_add=0x7f030014;
    public static final int manage_customer_edit=0x7f030015;
    public static final int manage_customer_group_add=0x7f030016;
    public static final int manage_customer_group_item=0x7f030017;
    public static final int manage_customer_groupedit=0x7f030018;
    public static final int manage_customer_groupname_edit=0x7f030019;
    public static final int manage_customer_item=0x7f03001a;
    public static final int manage_exchange_businesscard=0x7f03001b;
    public static final int manage_exchange_businesscard_info=0x7f03001c;
    public static final int manage_exchange_item=0x7f03001d;
    /**
     * manage_leaflet and its manage_leaflet_ layouts run from 0x7f03001e to 0x7f03002c;
     * manage_leflet_edit, spelled as declared, is the next value, 0x7f03002d, and must be
     * referenced with that spelling.
     */
    public static final int manage_leaflet=0x7f03001e;
    public static final int manage_leaflet_addcustomer=0x7f03001f;
    public static final int manage_leaflet_baoming=0x7f030020;
    public static final int manage_leaflet_baomming_item=0x7f030021;
    public static final int manage_leaflet_dingdan=0x7f030022;
    public static final int manage_leaflet_item=0x7f030023;
    public static final int manage_leaflet_msg_item=0x7f030024;
    public static final int manage_leaflet_msgmanage=0x7f030025;
    public static final int manage_leaflet_msgmanage_pub=0x7f030026;
    public static final int manage_leaflet_shangpin_customer=0x7f030027;
    public static final int manage_leaflet_shangpin_customer_group=0x7f030028;
    public static final int manage_leaflet_shangpin_customer_group_item=0x7f030029;
    public static final int manage_leaflet_shangpin_customer_item=0x7f03002a;
    public static final int manage_leaflet_shangpin_item=0x7f03002b;
    public static final int manage_leaflet_toupiao=0x7f03002c;
    public static final int manage_leflet_edit=0x7f03002d;
    public static final int manage_liuliangfenxi=0x7f03002e;
    public static final int manage_yellowpage=0x7f03002f;
    public static final int manage_yellowpage_edit=0x7f030030;
    /**
     * mine and the mine_ layouts fill 0x7f030031 to 0x7f030039.
     */
    public static final int mine=0x7f030031;
    public static final int mine_aboutus=0x7f030032;
    public static final int mine_alertsetting=0x7f030033;
    public static final int mine_alertsetting_time=0x7f030034;
    public static final int mine_feedback=0x7f030035;
    public static final int mine_notice=0x7f030036;
    public static final int mine_notice_info=0x7f030037;
    public static final int mine_notice_item=0x7f030038;
    public static final int mine_notice_item_slip=0x7f030039;
    public static final int notification_custom_builder=0x7f03003a;
    /**
     * prewiew (0x7f03003b) is the spelling this table declares; a reference written any other way
     * does not compile.
     */
    public static final int prewiew=0x7f03003b;
    /**
     * publish through publish_yellowpage_publiccard_item span 0x7f03003c to 0x7f030051: twenty-two
     * layouts.
     */
    public static final int publish=0x7f03003c;
    public static final int publish_businesscard=0x7f03003d;
    public static final int publish_businesscard_map=0x7f03003e;
    public static final int publish_businesscard_map_baidu=0x7f03003f;
    public static final int publish_businesscard_preview=0x7f030040;
    public static final int publish_leaflet=0x7f030041;
    public static final int publish_leaflet_add_shangpin=0x7f030042;
    public static final int publish_leaflet_add_theme=0x7f030043;
    public static final int publish_leaflet_edit=0x7f030044;
    public static final int publish_leaflet_edit_choice_shangpin=0x7f030045;
    public static final int publish_leaflet_edit_choice_toupiao=0x7f030046;
    public static final int publish_leaflet_edit_choice_zuzhihuodong=0x7f030047;
    public static final int publish_leaflet_item=0x7f030048;
    public static final int publish_leaflet_shangpin_item=0x7f030049;
    public static final int publish_leaflet_theme_item=0x7f03004a;
    public static final int publish_xufei=0x7f03004b;
    public static final int publish_yellowpage=0x7f03004c;
    public static final int publish_yellowpage_img=0x7f03004d;
    public static final int publish_yellowpage_personalinfo=0x7f03004e;
    public static final int publish_yellowpage_preview=0x7f03004f;
    public static final int publish_yellowpage_publiccard=0x7f030050;
    public static final int publish_yellowpage_publiccard_item=0x7f030051;
    /**
     * pull_down_head, pulldown, pulldown_footer and pulldown_item are 0x7f030052 to 0x7f030055;
     * pulldown and pull_down_head differ in spelling and name different layouts.
     */
    public static final int pull_down_head=0x7f030052;
    public static final int pulldown=0x7f030053;
    public static final int pulldown_footer=0x7f030054;
    public static final int pulldown_item=0x7f030055;
    /**
     * The recommend layouts span 0x7f030056 to 0x7f030063.
     */
    public static final int recommend=0x7f030056;
    public static final int recommend_businesscard=0x7f030057;
    public static final int recommend_businesscard1=0x7f030058;
    public static final int recommend_businesscard_viewpaper=0x7f030059;
    public static final int recommend_category=0x7f03005a;
    public static final int recommend_category_item=0x7f03005b;
    public static final int recommend_info=0x7f03005c;
    public static final int recommend_leaflet=0x7f03005d;
    public static final int recommend_leaflet1=0x7f03005e;
    public static final int recommend_leaflet_item=0x7f03005f;
    public static final int recommend_leaflet_viewpaper=0x7f030060;
    public static final int recommend_yellowpage=0x7f030061;
    public static final int recommend_yellowpage1=0x7f030062;
    public static final int recommend_yellowpage_viewpaper=0x7f030063;
    public static final int regist_first=0x7f030064;
    public static final int regist_next=0x7f030065;
    public static final int slide_view_merge=0x7f030066;
    public static final int tabfrag_main=0x7f030067;
    public static final int tabmain=0x7f030068;
    public static final int update_downfile=0x7f030069;
    /**
     * welcome (0x7f03006a) and welcome_firststart (0x7f03006b) close the table; welcome_firststart
     * is the highest layout ID.
     */
    public static final int welcome=0x7f03006a;
    public static final int welcome_firststart=0x7f03006b;
}
