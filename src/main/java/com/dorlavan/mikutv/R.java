package com.dorlavan.mikutv;

public final class R {
    public static final class anim {
        public static final int left_in_anim=0x7f040000;
        public static final int right_out_anim=0x7f040001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int BLUE_100=0x7f05001d;
        public static final int BLUE_50=0x7f05001c;
        public static final int BLUE_500=0x7f05001b;
        public static final int DEEP_ORANGE_100=0x7f050002;
        public static final int DEEP_ORANGE_50=0x7f050001;
        public static final int DEEP_ORANGE_500=0x7f050000;
        public static final int GREEN_100=0x7f05000e;
        public static final int GREEN_50=0x7f05000d;
        public static final int GREEN_500=0x7f05000c;
        public static final int INDIGO_100=0x7f050020;
        public static final int INDIGO_50=0x7f05001f;
        public static final int INDIGO_500=0x7f05001e;
        public static final int LIGHT_BLUE_100=0x7f05001a;
        public static final int LIGHT_BLUE_50=0x7f050019;
        public static final int LIGHT_BLUE_500=0x7f050018;
        public static final int LIGHT_GREEN_100=0x7f050011;
        public static final int LIGHT_GREEN_50=0x7f050010;
        public static final int LIGHT_GREEN_500=0x7f05000f;
        public static final int LIME_100=0x7f05000b;
        public static final int LIME_50=0x7f05000a;
        public static final int LIME_500=0x7f050009;
        public static final int ORANGE_100=0x7f050005;
        public static final int ORANGE_50=0x7f050004;
        public static final int ORANGE_500=0x7f050003;
        public static final int RED_100=0x7f050023;
        public static final int RED_50=0x7f050022;
        public static final int RED_500=0x7f050021;
        public static final int TEAL_100=0x7f050014;
        public static final int TEAL_50=0x7f050013;
        public static final int TEAL_500=0x7f050012;
        public static final int TEAL_900=0x7f050015;
        public static final int TEAL_A200=0x7f050016;
        public static final int TEAL_A400=0x7f050017;
        public static final int YELLOW_100=0x7f050008;
        public static final int YELLOW_50=0x7f050007;
        public static final int YELLOW_500=0x7f050006;
        public static final int dialog_button_bg=0x7f050024;
        public static final int dialog_button_text=0x7f050025;
        public static final int side_menu_item_bg=0x7f050026;
    }
    public static final class drawable {
        public static final int blue_selector=0x7f020000;
        public static final int gradient_bg=0x7f020001;
        public static final int gradient_bg_hover=0x7f020002;
        public static final int gradient_blue=0x7f020003;
        public static final int gradient_orange=0x7f020004;
        public static final int gradient_teal=0x7f020005;
        public static final int ic_action_search=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int icon_menu=0x7f020008;
        public static final int icon_menu_bg=0x7f020009;
        public static final int icon_menu_nor=0x7f02000a;
        public static final int icon_menu_pre=0x7f02000b;
        public static final int icon_star=0x7f02000c;
        public static final int image_bg=0x7f02000d;
        public static final int list_selector=0x7f02000e;
        public static final int no_image=0x7f02000f;
        public static final int orange_selector=0x7f020010;
        public static final int popupbg=0x7f020011;
        public static final int rounded_corner=0x7f020012;
        public static final int rounded_title_box=0x7f020013;
        public static final int teal_selector=0x7f020014;
        public static final int text_btn_color=0x7f020015;
        public static final int thumb_bg=0x7f020016;
        public static final int thumb_description_bg=0x7f020017;
    }
    public static final class id {
        public static final int ad_banner=0x7f090005;
        public static final int btn_header_menu=0x7f090008;
        public static final int card_container=0x7f090000;
        public static final int cb_like=0x7f090012;
        public static final int developer_info_view=0x7f090006;
        public static final int fl_frame=0x7f090013;
        public static final int gridlayout_for_thumbnail=0x7f09000e;
        public static final int header=0x7f090001;
        public static final int it_about_dev=0x7f090016;
        public static final int it_custom_list=0x7f090015;
        public static final int it_favorite_video=0x7f090014;
        public static final int iv_content_thumbnail=0x7f09000f;
        public static final int iv_side_menu_item_icon=0x7f09000a;
        public static final int main_container=0x7f090002;
        public static final int scroller=0x7f09000d;
        public static final int side_drawer_bg=0x7f090003;
        public static final int side_drawer_container=0x7f090004;
        public static final int side_menu_frame=0x7f09000c;
        public static final int tv_content_description=0x7f090011;
        public static final int tv_content_name=0x7f090010;
        public static final int tv_developer_info=0x7f090007;
        public static final int tv_side_menu_item_name=0x7f09000b;
        public static final int tv_title=0x7f090009;
    }
    public static final class layout {
        public static final int card_container_activity=0x7f030000;
        public static final int drawer_activity=0x7f030001;
        public static final int head_view=0x7f030002;
        public static final int intro_activity=0x7f030003;
        public static final int loading_fragment=0x7f030004;
        public static final int side_menu_item_view=0x7f030005;
        public static final int side_menu_layout=0x7f030006;
        public static final int thumbnail_fragment=0x7f030007;
        public static final int thumbnail_item_view=0x7f030008;
        public static final int video_frame=0x7f030009;
    }
    public static final class menu {
        public static final int side_menu=0x7f080000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int ding=0x7f060005;
        public static final int iu_capital=0x7f060001;
        public static final int iu_small=0x7f060002;
        public static final int loa=0x7f060004;
        public static final int no_favorite_video=0x7f060013;
        public static final int no_recent_video=0x7f060012;
        public static final int side_menu_developer=0x7f060011;
        public static final int side_menu_fav_videos=0x7f060010;
        public static final int side_menu_recent_videos=0x7f06000f;
        public static final int str_btn_intro=0x7f06000a;
        public static final int title_favoritelist=0x7f060009;
        public static final int title_playlist=0x7f060006;
        public static final int title_recentlist=0x7f060008;
        public static final int title_videolist=0x7f060007;
        public static final int toast_net_can_not_use=0x7f06000e;
        public static final int toast_net_error_list=0x7f06000c;
        public static final int toast_net_error_video=0x7f06000d;
        public static final int toast_quit=0x7f06000b;
        public static final int tube=0x7f060003;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
    }
}
