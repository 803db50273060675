package com.fentetor.ZeldaSB6;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int keywords=0x7f010003;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int secondaryTextColor=0x7f010002;
    }
    public static final class color {
        public static final int android_green=0x7f050000;
        public static final int white=0x7f050001;
    }
    public static final class dimen {
        public static final int ad_height=0x7f060009;
        public static final int large_padding=0x7f060003;
        public static final int large_text=0x7f060008;
        public static final int medium_padding=0x7f060002;
        public static final int medium_text=0x7f060007;
        public static final int slide_show_text=0x7f060006;
        public static final int small_image_height=0x7f06000a;
        public static final int small_image_width=0x7f06000b;
        public static final int small_padding=0x7f060001;
        public static final int small_text=0x7f060005;
        public static final int tiny_padding=0x7f060000;
        public static final int tiny_text=0x7f060004;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int background_ii=0x7f020001;
        public static final int background_iii=0x7f020002;
        public static final int blue_gradient=0x7f020003;
        public static final int groovy_cam=0x7f020004;
        public static final int icon=0x7f020005;
        public static final int icon_empty=0x7f020006;
        public static final int icon_ii=0x7f020007;
        public static final int icon_iii=0x7f020008;
        public static final int image1=0x7f020009;
        public static final int image10=0x7f02000a;
        public static final int image11=0x7f02000b;
        public static final int image12=0x7f02000c;
        public static final int image2=0x7f02000d;
        public static final int image3=0x7f02000e;
        public static final int image4=0x7f02000f;
        public static final int image5=0x7f020010;
        public static final int image6=0x7f020011;
        public static final int image7=0x7f020012;
        public static final int image8=0x7f020013;
        public static final int image9=0x7f020014;
        public static final int live_stream=0x7f020015;
        public static final int remote_control=0x7f020016;
        public static final int rounded_corner_gradient=0x7f020017;
        public static final int securet=0x7f020018;
        public static final int wi_fi=0x7f020019;
    }
    public static final class id {
        public static final int RelativeLayout01=0x7f080000;
        public static final int ad=0x7f080031;
        public static final int soundboard_ib_row1_col1=0x7f08000b;
        public static final int soundboard_ib_row1_col2=0x7f08000e;
        public static final int soundboard_ib_row1_col3=0x7f080011;
        public static final int soundboard_ib_row2_col1=0x7f080015;
        public static final int soundboard_ib_row2_col2=0x7f080018;
        public static final int soundboard_ib_row2_col3=0x7f08001b;
        public static final int soundboard_ib_row3_col1=0x7f08001f;
        public static final int soundboard_ib_row3_col2=0x7f080022;
        public static final int soundboard_ib_row3_col3=0x7f080025;
        public static final int soundboard_ib_row4_col1=0x7f080029;
        public static final int soundboard_ib_row4_col2=0x7f08002c;
        public static final int soundboard_ib_row4_col3=0x7f08002f;
        public static final int soundboard_iv_ad_image=0x7f080005;
        public static final int soundboard_iv_background=0x7f080002;
        public static final int soundboard_ll_ad=0x7f080003;
        public static final int soundboard_ll_ad_image=0x7f080004;
        public static final int soundboard_ll_ad_text=0x7f080006;
        public static final int soundboard_ll_background=0x7f080001;
        public static final int soundboard_ll_row1=0x7f080009;
        public static final int soundboard_ll_row1_col1=0x7f08000a;
        public static final int soundboard_ll_row1_col2=0x7f08000d;
        public static final int soundboard_ll_row1_col3=0x7f080010;
        public static final int soundboard_ll_row2=0x7f080013;
        public static final int soundboard_ll_row2_col1=0x7f080014;
        public static final int soundboard_ll_row2_col2=0x7f080017;
        public static final int soundboard_ll_row2_col3=0x7f08001a;
        public static final int soundboard_ll_row3=0x7f08001d;
        public static final int soundboard_ll_row3_col1=0x7f08001e;
        public static final int soundboard_ll_row3_col2=0x7f080021;
        public static final int soundboard_ll_row3_col3=0x7f080024;
        public static final int soundboard_ll_row4=0x7f080027;
        public static final int soundboard_ll_row4_col1=0x7f080028;
        public static final int soundboard_ll_row4_col2=0x7f08002b;
        public static final int soundboard_ll_row4_col3=0x7f08002e;
        public static final int soundboard_tv_ad_small_text=0x7f080008;
        public static final int soundboard_tv_ad_text=0x7f080007;
        public static final int soundboard_tv_row1_col1=0x7f08000c;
        public static final int soundboard_tv_row1_col2=0x7f08000f;
        public static final int soundboard_tv_row1_col3=0x7f080012;
        public static final int soundboard_tv_row2_col1=0x7f080016;
        public static final int soundboard_tv_row2_col2=0x7f080019;
        public static final int soundboard_tv_row2_col3=0x7f08001c;
        public static final int soundboard_tv_row3_col1=0x7f080020;
        public static final int soundboard_tv_row3_col2=0x7f080023;
        public static final int soundboard_tv_row3_col3=0x7f080026;
        public static final int soundboard_tv_row4_col1=0x7f08002a;
        public static final int soundboard_tv_row4_col2=0x7f08002d;
        public static final int soundboard_tv_row4_col3=0x7f080030;
    }
    public static final class layout {
        public static final int soundboard=0x7f030000;
    }
    public static final class raw {
        public static final int ballad_of_the_wind_fish=0x7f040000;
        public static final int catch_item=0x7f040001;
        public static final int event_clear=0x7f040002;
        public static final int game_over=0x7f040003;
        public static final int get_commanding_vow=0x7f040004;
        public static final int get_heart_container=0x7f040005;
        public static final int get_sea_roar_bossanova=0x7f040006;
        public static final int goron_race_goal=0x7f040007;
        public static final int ocarina_awake_sonata=0x7f040008;
        public static final int ocarina_goron_lullaby=0x7f040009;
        public static final int ocarina_song_of_conversed_time=0x7f04000a;
        public static final int treasure_box=0x7f04000b;
    }
    public static final class string {
        public static final int about=0x7f070010;
        public static final int ad_text_1=0x7f070022;
        public static final int ad_text_10=0x7f07002b;
        public static final int ad_text_2=0x7f070023;
        public static final int ad_text_3=0x7f070024;
        public static final int ad_text_4=0x7f070025;
        public static final int ad_text_5=0x7f070026;
        public static final int ad_text_6=0x7f070027;
        public static final int ad_text_7=0x7f070028;
        public static final int ad_text_8=0x7f070029;
        public static final int ad_text_9=0x7f07002a;
        public static final int app_name=0x7f070001;
        public static final int cancel=0x7f07001b;
        public static final int cannot_copy_raw_source_data=0x7f070020;
        public static final int cannot_create_find_directory=0x7f07001f;
        public static final int cannot_get_raw_source_file=0x7f07001d;
        public static final int cannot_locate_external_storage=0x7f07001e;
        public static final int cannot_modify_system_media_settings=0x7f070021;
        public static final int do_you_want=0x7f070018;
        public static final int done=0x7f07002e;
        public static final int hello=0x7f070000;
        public static final int instructions=0x7f07002c;
        public static final int is_available_upgrade_now=0x7f070013;
        public static final int latest_version=0x7f070012;
        public static final int no=0x7f07000f;
        public static final int notification=0x7f07001a;
        public static final int notification_not_set=0x7f070017;
        public static final int notification_set=0x7f070016;
        public static final int please_wait=0x7f07001c;
        public static final int ringtone=0x7f070019;
        public static final int ringtone_not_set=0x7f070015;
        public static final int ringtone_set=0x7f070014;
        public static final int sound1=0x7f070002;
        public static final int sound10=0x7f07000b;
        public static final int sound11=0x7f07000c;
        public static final int sound12=0x7f07000d;
        public static final int sound2=0x7f070003;
        public static final int sound3=0x7f070004;
        public static final int sound4=0x7f070005;
        public static final int sound5=0x7f070006;
        public static final int sound6=0x7f070007;
        public static final int sound7=0x7f070008;
        public static final int sound8=0x7f070009;
        public static final int sound9=0x7f07000a;
        public static final int this_version=0x7f070011;
        public static final int turn_off_ads=0x7f07002f;
        public static final int want_more=0x7f07002d;
        public static final int yes=0x7f07000e;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        /**
      <p>This symbol is the offset where the {@link com.fentetor.ZeldaSB6.R.attr#backgroundColor}
      attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
      */
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        /**
      <p>This symbol is the offset where the {@link com.fentetor.ZeldaSB6.R.attr#keywords}
      attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
      */
        public static final int com_admob_android_ads_AdView_keywords = 3;
        /**
      <p>This symbol is the offset where the {@link com.fentetor.ZeldaSB6.R.attr#primaryTextColor}
      attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
      */
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        /**
      <p>This symbol is the offset where the {@link com.fentetor.ZeldaSB6.R.attr#refreshInterval}
      attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
      */
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        /**
      <p>This symbol is the offset where the {@link com.fentetor.ZeldaSB6.R.attr#secondaryTextColor}
      attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
      */
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
    }
}
