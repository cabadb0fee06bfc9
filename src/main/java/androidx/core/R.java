package androidx.core;

public final class R {
    private R() {
    }

    public static final class attr {

        public static final int alpha = 2130968619;
        public static final int font = 2130968852;
        public static final int fontProviderAuthority = 2130968854;
        public static final int fontProviderCerts = 2130968855;
        public static final int fontProviderFetchStrategy = 2130968856;
        public static final int fontProviderFetchTimeout = 2130968857;
        public static final int fontProviderPackage = 2130968858;
        public static final int fontProviderQuery = 2130968859;
        public static final int fontStyle = 2130968860;
        public static final int fontVariationSettings = 2130968861;
        public static final int fontWeight = 2130968862;
        public static final int ttcIndex = 2130969220;

        private attr() {
        }
    }

    public static final class color {

        public static final int notification_action_color_filter = 2131099816;
        public static final int notification_icon_bg_color = 2131099817;
        public static final int ripple_material_light = 2131099837;
        public static final int secondary_text_default_material_light = 2131099839;

        private color() {
        }
    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 2131165293;
        public static final int compat_button_inset_vertical_material = 2131165294;
        public static final int compat_button_padding_horizontal_material = 2131165295;
        public static final int compat_button_padding_vertical_material = 2131165296;
        public static final int compat_control_corner_material = 2131165297;
        public static final int compat_notification_large_icon_max_height = 2131165298;
        public static final int compat_notification_large_icon_max_width = 2131165299;
        public static final int notification_action_icon_size = 2131165421;
        public static final int notification_action_text_size = 2131165422;
        public static final int notification_big_circle_margin = 2131165423;
        public static final int notification_content_margin_start = 2131165424;
        public static final int notification_large_icon_height = 2131165425;
        public static final int notification_large_icon_width = 2131165426;
        public static final int notification_main_column_padding_top = 2131165427;
        public static final int notification_media_narrow_margin = 2131165428;
        public static final int notification_right_icon_size = 2131165429;
        public static final int notification_right_side_padding_top = 2131165430;
        public static final int notification_small_icon_background_padding = 2131165431;
        public static final int notification_small_icon_size_as_large = 2131165432;
        public static final int notification_subtext_size = 2131165433;
        public static final int notification_top_pad = 2131165434;
        public static final int notification_top_pad_large_text = 2131165435;

        private dimen() {
        }
    }

    public static final class drawable {

        public static final int notification_action_background = 2131231245;
        public static final int notification_bg = 2131231246;
        public static final int notification_bg_low = 2131231247;
        public static final int notification_bg_low_normal = 2131231248;
        public static final int notification_bg_low_pressed = 2131231249;
        public static final int notification_bg_normal = 2131231250;
        public static final int notification_bg_normal_pressed = 2131231251;
        public static final int notification_icon_background = 2131231252;
        public static final int notification_template_icon_bg = 2131231253;
        public static final int notification_template_icon_low_bg = 2131231254;
        public static final int notification_tile_bg = 2131231255;
        public static final int notify_panel_notification_icon_bg = 2131231257;

        private drawable() {
        }
    }

    public static final class id {

        public static final int action_container = 2131361810;
        public static final int action_divider = 2131361812;
        public static final int action_image = 2131361813;
        public static final int action_text = 2131361819;
        public static final int actions = 2131361820;
        public static final int async = 2131361840;
        public static final int blocking = 2131361848;
        public static final int chronometer = 2131361896;
        public static final int forever = 2131361974;
        public static final int icon = 2131361992;
        public static final int icon_group = 2131362001;
        public static final int info = 2131362047;
        public static final int italic = 2131362057;
        public static final int line1 = 2131362079;
        public static final int line3 = 2131362080;
        public static final int normal = 2131362206;
        public static final int notification_background = 2131362207;
        public static final int notification_main_column = 2131362208;
        public static final int notification_main_column_container = 2131362209;
        public static final int right_icon = 2131362267;
        public static final int right_side = 2131362268;
        public static final int tag_transition_group = 2131362358;
        public static final int tag_unhandled_key_event_manager = 2131362359;
        public static final int tag_unhandled_key_listeners = 2131362360;
        public static final int text = 2131362363;
        public static final int text2 = 2131362365;
        public static final int time = 2131362412;
        public static final int title = 2131362414;

        private id() {
        }
    }

    public static final class integer {

        public static final int status_bar_notification_info_maxnum = 2131427348;

        private integer() {
        }
    }

    public static final class layout {

        public static final int notification_action = 2131558512;
        public static final int notification_action_tombstone = 2131558513;
        public static final int notification_template_custom_big = 2131558520;
        public static final int notification_template_icon_group = 2131558521;
        public static final int notification_template_part_chronometer = 2131558525;
        public static final int notification_template_part_time = 2131558526;

        private layout() {
        }
    }

    public static final class string {

        public static final int status_bar_notification_info_overflow = 2131755196;

        private string() {
        }
    }

    public static final class style {

        public static final int TextAppearance_Compat_Notification = 2131820830;
        public static final int TextAppearance_Compat_Notification_Info = 2131820831;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820833;
        public static final int TextAppearance_Compat_Notification_Time = 2131820836;
        public static final int TextAppearance_Compat_Notification_Title = 2131820838;
        public static final int Widget_Compat_NotificationActionContainer = 2131821023;
        public static final int Widget_Compat_NotificationActionText = 2131821024;

        private style() {
        }
    }

    public static final class styleable {

        public static final int[] ColorStateListItem = new int[]{16843173, 16843551, 2130968619};
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] FontFamily = new int[]{2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968852, 2130968860, 2130968861, 2130968862, 2130969220};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = new int[]{16843173, 16844052};
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        private styleable() {
        }
    }
}
