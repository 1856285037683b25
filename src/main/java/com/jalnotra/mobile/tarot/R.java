package com.jalnotra.mobile.tarot;

public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int chinese=0x7f060001;
        public static final int screen_small=0x7f060000;
    }
    public static final class color {
        public static final int cards_background=0x7f070002;
        public static final int image_border_center=0x7f070005;
        public static final int image_border_end=0x7f070004;
        public static final int image_border_start=0x7f070003;
        public static final int transparent=0x7f070001;
        public static final int transparent_white=0x7f070000;
    }
    public static final class dimen {
        public static final int answer_text_size=0x7f080006;
        public static final int card_bottom_padding_default=0x7f080014;
        public static final int card_left_margin_default=0x7f08000e;
        public static final int card_left_padding_default=0x7f080012;
        public static final int card_right_margin_default=0x7f080010;
        public static final int card_right_padding_default=0x7f080011;
        public static final int card_top_margin_default=0x7f08000f;
        public static final int card_top_padding_default=0x7f080013;
        public static final int font_size=0x7f080000;
        public static final int help_icon_bottom_padding=0x7f080002;
        public static final int menu_margin_bottom=0x7f08000a;
        public static final int menu_margin_left=0x7f080008;
        public static final int menu_margin_right=0x7f080009;
        public static final int menu_margin_top=0x7f08000b;
        public static final int menu_padding_home_x=0x7f080003;
        public static final int menu_padding_home_y=0x7f080004;
        public static final int menu_text_size=0x7f080007;
        public static final int menu_textview_left=0x7f08000c;
        public static final int menu_textview_top=0x7f08000d;
        public static final int speaker_icon_top_padding=0x7f080001;
        public static final int title_text_size=0x7f080005;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int background_limpio=0x7f020001;
        public static final int banner_web_tarot=0x7f020002;
        public static final int baraja_inicio=0x7f020003;
        public static final int blackbutton=0x7f020004;
        public static final int boton_cursor=0x7f020005;
        public static final int boton_fb=0x7f020006;
        public static final int button_menu=0x7f020007;
        public static final int card_background_repeat=0x7f020008;
        public static final int cards_bg=0x7f020009;
        public static final int carta=0x7f02000a;
        public static final int carta_detras=0x7f02000b;
        public static final int close=0x7f02000c;
        public static final int curtains_background=0x7f02000d;
        public static final int dialog_background=0x7f02000e;
        public static final int dialog_background_answer=0x7f02000f;
        public static final int dialog_background_questions=0x7f020010;
        public static final int euroresidentes=0x7f020011;
        public static final int euroresidentes1=0x7f020012;
        public static final int facebook_icon=0x7f020013;
        public static final int flame=0x7f020014;
        public static final int help=0x7f020015;
        public static final int ic_launcher=0x7f020016;
        public static final int icon=0x7f020017;
        public static final int image_border=0x7f020018;
        public static final int logo=0x7f020019;
        public static final int menu_button_style=0x7f02001a;
        public static final int mesa_tumbada=0x7f02001b;
        public static final int misteriosidad=0x7f02001c;
        public static final int pajaro=0x7f02001d;
        public static final int speaker_icon=0x7f02001e;
        public static final int speaker_icon_off=0x7f02001f;
        public static final int splash=0x7f020020;
        public static final int tarotista=0x7f020021;
        public static final int tarotista_eyes_closed=0x7f020022;
        public static final int ventana_compra=0x7f020023;
        public static final int wheel_bg=0x7f020024;
        public static final int wheel_val=0x7f020025;
        public static final int yellowbutton=0x7f020026;
    }
    public static final class id {
        public static final int adLinearLayout=0x7f09000e;
        public static final int animation_layout=0x7f090039;
        public static final int bg=0x7f09000b;
        public static final int btn_continue=0x7f09004f;
        public static final int btn_information=0x7f090009;
        public static final int btn_letter_of_day=0x7f090006;
        public static final int btn_run=0x7f090004;
        public static final int btn_tarot_year=0x7f090005;
        public static final int btn_the_arcana=0x7f090008;
        public static final int btn_your_letter=0x7f090007;
        public static final int container=0x7f090000;
        public static final int day=0x7f09004c;
        public static final int fl_help_layout=0x7f090018;
        public static final int horizontalCardScroller=0x7f090011;
        public static final int icon_menu=0x7f09002f;
        public static final int imageView1=0x7f090049;
        public static final int imv_botton_cursor=0x7f090024;
        public static final int imv_facebook_icon=0x7f09001a;
        public static final int imv_help=0x7f09000a;
        public static final int imv_help_card_deck=0x7f090014;
        public static final int imv_help_dialog=0x7f090038;
        public static final int imv_logo=0x7f090002;
        public static final int imv_logo1=0x7f090001;
        public static final int imv_selected_card1=0x7f090028;
        public static final int imv_selected_card2=0x7f090046;
        public static final int imv_selected_card3=0x7f090047;
        public static final int imv_speaker=0x7f090003;
        public static final int imv_speaker_answer=0x7f090019;
        public static final int imv_speaker_card_deck=0x7f090013;
        public static final int imv_speaker_info=0x7f090025;
        public static final int imv_web_tarot=0x7f090023;
        public static final int info_view=0x7f09001b;
        public static final int listInfo=0x7f09001d;
        public static final int listQuestions=0x7f090037;
        public static final int llCardContainer=0x7f090045;
        public static final int llTextContainer=0x7f090029;
        public static final int ll_date_picker=0x7f09004b;
        public static final int ll_date_view=0x7f09004a;
        public static final int ll_help_layout=0x7f090016;
        public static final int month=0x7f09004d;
        public static final int purchase_background=0x7f090030;
        public static final int purchase_buy=0x7f090033;
        public static final int purchase_close=0x7f090034;
        public static final int purchase_description=0x7f090032;
        public static final int purchase_title=0x7f090031;
        public static final int questions_name=0x7f090026;
        public static final int rlAnswerContainer=0x7f090020;
        public static final int rlLayout=0x7f090012;
        public static final int rlMenuContainer=0x7f09003a;
        public static final int rl_menu_left=0x7f09003c;
        public static final int rl_menu_right=0x7f090040;
        public static final int run_menu_cards_view=0x7f09000d;
        public static final int run_menu_main_view=0x7f090035;
        public static final int scrollInfoDetails=0x7f090021;
        public static final int selected_cards_view=0x7f09001e;
        public static final int table_background=0x7f090015;
        public static final int tarot=0x7f09000c;
        public static final int tv_answer=0x7f090048;
        public static final int tv_card_title=0x7f09002b;
        public static final int tv_details=0x7f090022;
        public static final int tv_help_text=0x7f090017;
        public static final int tv_info_title=0x7f09001c;
        public static final int tv_material_plane=0x7f09002e;
        public static final int tv_mood_plane=0x7f09002d;
        public static final int tv_notice=0x7f090010;
        public static final int tv_questions_name=0x7f09000f;
        public static final int tv_questions_title=0x7f090036;
        public static final int tv_representa=0x7f09002a;
        public static final int tv_run_menu1=0x7f09003d;
        public static final int tv_run_menu2=0x7f090041;
        public static final int tv_run_menu3=0x7f09003e;
        public static final int tv_run_menu4=0x7f090042;
        public static final int tv_run_menu5=0x7f09003f;
        public static final int tv_run_menu6=0x7f090043;
        public static final int tv_selected_card_title=0x7f090027;
        public static final int tv_selected_question=0x7f090044;
        public static final int tv_selected_title=0x7f09001f;
        public static final int tv_spiritual_plane=0x7f09002c;
        public static final int tv_title=0x7f09003b;
        public static final int year=0x7f09004e;
    }
    public static final class integer {
        public static final int prediction_year=0x7f0a0000;
    }
    public static final class layout {
        public static final int activity_home=0x7f030000;
        public static final int background_animation=0x7f030001;
        public static final int background_animation_layout=0x7f030002;
        public static final int background_chinese_home=0x7f030003;
        public static final int background_curtain_for_dialog=0x7f030004;
        public static final int background_curtaon_for_home_dialog=0x7f030005;
        public static final int background_no_animation_chinese=0x7f030006;
        public static final int card_deck=0x7f030007;
        public static final int card_image=0x7f030008;
        public static final int help_dialog=0x7f030009;
        public static final int help_dialog_home=0x7f03000a;
        public static final int home_layout=0x7f03000b;
        public static final int icon_menu_layout=0x7f03000c;
        public static final int info=0x7f03000d;
        public static final int info_details=0x7f03000e;
        public static final int listview_row=0x7f03000f;
        public static final int los_arcanos_dialog=0x7f030010;
        public static final int purchase_dialog=0x7f030011;
        public static final int questions_list=0x7f030012;
        public static final int run_menu_layout=0x7f030013;
        public static final int selected_cards=0x7f030014;
        public static final int selected_prediction=0x7f030015;
        public static final int splash=0x7f030016;
        public static final int table_layout=0x7f030017;
        public static final int tu_carta=0x7f030018;
        public static final int your_card=0x7f030019;
    }
    public static final class anim {
        public static final int card_zoom_animation=0x7f040000;
        public static final int cycle_7=0x7f040001;
        public static final int fade=0x7f040002;
        public static final int fade_in=0x7f040003;
        public static final int fade_out=0x7f040004;
        public static final int fadein=0x7f040005;
        public static final int fadeout=0x7f040006;
        public static final int hold=0x7f040007;
        public static final int hyperspace_in=0x7f040008;
        public static final int hyperspace_out=0x7f040009;
        public static final int layout_animation_row_left_slide=0x7f04000a;
        public static final int layout_animation_row_right_slide=0x7f04000b;
        public static final int layout_animation_table=0x7f04000c;
        public static final int layout_bottom_to_top_slide=0x7f04000d;
        public static final int layout_grid_fade=0x7f04000e;
        public static final int layout_grid_inverse_fade=0x7f04000f;
        public static final int layout_random_fade=0x7f040010;
        public static final int layout_wave_scale=0x7f040011;
        public static final int move_card_right=0x7f040012;
        public static final int push_left_in=0x7f040013;
        public static final int push_left_out=0x7f040014;
        public static final int push_up_in=0x7f040015;
        public static final int push_up_out=0x7f040016;
        public static final int rotation=0x7f040017;
        public static final int shake=0x7f040018;
        public static final int slide_left=0x7f040019;
        public static final int slide_right=0x7f04001a;
        public static final int slide_top_to_bottom=0x7f04001b;
        public static final int wave_scale=0x7f04001c;
        public static final int zoom_enter=0x7f04001d;
        public static final int zoom_exit=0x7f04001e;
    }
    public static final class raw {
        public static final int musica_mp3=0x7f050000;
    }
    public static final class string {
        public static final int action_cancelled=0x7f0b0020;
        public static final int amistad=0x7f0b0015;
        public static final int amor=0x7f0b0011;
        public static final int app_name=0x7f0b0000;
        public static final int card_deck_title2=0x7f0b000e;
        public static final int card_deck_title_carta_del_dia=0x7f0b000f;
        public static final int choose_a_topic=0x7f0b0016;
        public static final int continuar=0x7f0b0018;
        public static final int dinero=0x7f0b0013;
        public static final int familia=0x7f0b0014;
        public static final int faqs=0x7f0b0008;
        public static final int help_string_card_deck=0x7f0b000b;
        public static final int help_string_los_arcanos=0x7f0b000d;
        public static final int help_string_main_view=0x7f0b0001;
        public static final int help_string_run_view=0x7f0b0009;
        public static final int help_string_run_view_popup=0x7f0b000a;
        public static final int help_string_tu_carta=0x7f0b000c;
        public static final int informtaion=0x7f0b0007;
        public static final int letter_of_day=0x7f0b0004;
        public static final int license_key=0x7f0b0023;
        public static final int los_arcanos_title=0x7f0b001a;
        public static final int plano_animico=0x7f0b001c;
        public static final int plano_espiritual=0x7f0b001b;
        public static final int plano_material=0x7f0b001d;
        public static final int posted_to_wall=0x7f0b001f;
        public static final int purchase_buy_button_text=0x7f0b0022;
        public static final int questions_list_title=0x7f0b001e;
        public static final int run=0x7f0b0002;
        public static final int salud=0x7f0b0012;
        public static final int shared_to_wall=0x7f0b0021;
        public static final int tarot_year=0x7f0b0003;
        public static final int tarot_year_purchase_sku=0x7f0b0024;
        public static final int the_arcana=0x7f0b0006;
        public static final int trabajo=0x7f0b0010;
        public static final int tu_carta_dialog_meaning_title=0x7f0b0019;
        public static final int what_day_you_born=0x7f0b0017;
        public static final int your_letter=0x7f0b0005;
    }
    public static final class style {
        public static final int BigCustomButtonText=0x7f0c0004;
        public static final int CustomButtonText=0x7f0c0003;
        public static final int Dialog=0x7f0c0000;
        public static final int SmallCustomButtonText=0x7f0c0005;
        public static final int Theme_D1NoTitleDim=0x7f0c0001;
        public static final int myImageView=0x7f0c0002;
    }
}
