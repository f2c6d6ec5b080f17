/*
 * Maps colour names to the int IDs that Android uses to fetch colour values, as Resources.getColor
 * does. A lookup goes by number alone, so each value must equal the ID the packaged colour
 * carries. The fields are compile-time constants, so they can serve as switch case labels. A class
 * that reads one keeps its own copy of the number, so a changed value reaches only code rebuilt
 * after the change. The values share the 0x7f05 prefix and run from 0x7f050000 to 0x7f05005c, and
 * the lines are listed by name rather than by number.
 */
package com.dormevio.activity;

public final class R$color {
    /**
     * Lowest value in the table; an ID that matches no colour makes Resources.getColor throw
     * Resources.NotFoundException instead of returning a default.
     */
    public static final int app_bg_color=0x7f050000;
    /**
     * Name order is not number order: app_bg_color_first, on this line, is 0x7f050002, while
     * app_bg_color_inner below it is 0x7f050001.
     */
    public static final int app_bg_color_first=0x7f050002;
    public static final int app_bg_color_inner=0x7f050001;
    public static final int app_color1=0x7f05004f;
    public static final int app_color_green=0x7f05004e;
    public static final int app_color_trans=0x7f05004d;
    public static final int baoming_menu=0x7f05004c;
    public static final int bg_blue_save=0x7f050018;
    public static final int bg_gary_save=0x7f050019;
    public static final int bg_gray=0x7f050042;
    /**
     * black is 0x7f050053, far from black_text (0x7f050003) and black_bg (0x7f05005c), so similar
     * names say nothing about nearby values.
     */
    public static final int black=0x7f050053;
    public static final int black_bg=0x7f05005c;
    public static final int black_light=0x7f050054;
    public static final int black_text=0x7f050003;
    public static final int black_trans=0x7f05005b;
    public static final int blue=0x7f050008;
    public static final int blue_circle=0x7f050030;
    public static final int bottom_blue1=0x7f050041;
    public static final int businesscard_icon=0x7f050043;
    public static final int card_blueline=0x7f050026;
    public static final int card_garyline=0x7f050027;
    public static final int circle_blue=0x7f05004b;
    public static final int customer_icon=0x7f050046;
    public static final int dlg_color=0x7f05002a;
    public static final int free_bg=0x7f050049;
    public static final int gary_pressed=0x7f050017;
    /**
     * The ten graph_bar_ values are consecutive, 0x7f050037 through 0x7f050040, but sorting by
     * name puts graph_bar_10 second; by number it follows graph_bar_9 (0x7f05003f), so bar 10 is
     * 0x37 + 9 = 0x40.
     */
    public static final int graph_bar_1=0x7f050037;
    public static final int graph_bar_10=0x7f050040;
    public static final int graph_bar_2=0x7f050038;
    public static final int graph_bar_3=0x7f050039;
    public static final int graph_bar_4=0x7f05003a;
    public static final int graph_bar_5=0x7f05003b;
    public static final int graph_bar_6=0x7f05003c;
    public static final int graph_bar_7=0x7f05003d;
    public static final int graph_bar_8=0x7f05003e;
    public static final int graph_bar_9=0x7f05003f;
    /**
     * By value these run graph_blue (0x7f050034), graph_yellow (0x7f050035), graph_gary
     * (0x7f050036), which is not their line order.
     */
    public static final int graph_blue=0x7f050034;
    public static final int graph_gary=0x7f050036;
    public static final int graph_yellow=0x7f050035;
    public static final int leaflet_icon=0x7f050045;
    public static final int line_color=0x7f050025;
    public static final int login_guangyiguang=0x7f050029;
    public static final int manage_line=0x7f050047;
    public static final int manage_text=0x7f050048;
    public static final int menu_bg_gary=0x7f050033;
    public static final int menu_blue=0x7f050024;
    public static final int menu_bottom_gary=0x7f050032;
    public static final int menu_gary=0x7f050023;
    public static final int menu_trans_black=0x7f050031;
    public static final int online_text_bg=0x7f050052;
    public static final int online_translation_text=0x7f050051;
    public static final int pay_bg=0x7f05004a;
    public static final int publish_use_blue=0x7f050028;
    /**
     * red (0x7f050005) and red_other (0x7f050006) are two separate colour IDs; using one name for
     * the other fetches a different colour.
     */
    public static final int red=0x7f050005;
    public static final int red_other=0x7f050006;
    public static final int share=0x7f050050;
    public static final int share_black=0x7f05002e;
    public static final int share_blue=0x7f05002f;
    public static final int share_gary_bg=0x7f05002d;
    public static final int text_black=0x7f05002b;
    public static final int text_blue=0x7f05001e;
    public static final int text_item_blue=0x7f05001f;
    public static final int text_item_gary=0x7f050020;
    public static final int text_item_gary_shape=0x7f050022;
    public static final int text_item_gary_trans=0x7f050021;
    public static final int text_lightblue=0x7f05002c;
    public static final int transplant=0x7f05000c;
    public static final int txt_black_first=0x7f050015;
    public static final int txt_blue_item_info=0x7f050011;
    public static final int txt_blue_item_info1=0x7f050012;
    public static final int txt_edit=0x7f05001b;
    public static final int txt_edit_hint=0x7f05001d;
    public static final int txt_edit_search_hint=0x7f05001c;
    public static final int txt_gary_bottom=0x7f050014;
    public static final int txt_gary_item_info=0x7f05000f;
    public static final int txt_gary_item_info1=0x7f050010;
    public static final int txt_gary_item_info2=0x7f050013;
    public static final int txt_gary_item_title=0x7f05000e;
    public static final int txt_gary_normal=0x7f05000d;
    /**
     * txt_gray0, txt_gray_old and txt_gray are consecutive at 0x7f050009 to 0x7f05000b, apart from
     * the txt_gary_ names. txt_gray1, txt_gray4 and txt_gray2 sit at 0x7f050055 to 0x7f050057 in
     * that value order, so each name must be spelled exactly as declared.
     */
    public static final int txt_gray=0x7f05000b;
    public static final int txt_gray0=0x7f050009;
    public static final int txt_gray1=0x7f050055;
    public static final int txt_gray2=0x7f050057;
    public static final int txt_gray4=0x7f050056;
    public static final int txt_gray_old=0x7f05000a;
    /**
     * txt_green, txt_green1 and txt_green2 are consecutive: 0x7f050058, 0x7f050059, 0x7f05005a.
     */
    public static final int txt_green=0x7f050058;
    public static final int txt_green1=0x7f050059;
    public static final int txt_green2=0x7f05005a;
    public static final int txt_left=0x7f05001a;
    public static final int txt_red_bg_count=0x7f050016;
    public static final int white=0x7f050004;
    public static final int white_bottom=0x7f050007;
    public static final int yellowpage_icon=0x7f050044;
}
