package androidx.asynclayoutinflater;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968628;
        public static final int font = 2130969194;
        public static final int fontProviderAuthority = 2130969196;
        public static final int fontProviderCerts = 2130969197;
        public static final int fontProviderFetchStrategy = 2130969199;
        public static final int fontProviderFetchTimeout = 2130969200;
        public static final int fontProviderPackage = 2130969201;
        public static final int fontProviderQuery = 2130969202;
        public static final int fontStyle = 2130969204;
        public static final int fontVariationSettings = 2130969205;
        public static final int fontWeight = 2130969206;
        public static final int ttcIndex = 2130970182;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100950;
        public static final int notification_icon_bg_color = 2131100951;
        public static final int ripple_material_light = 2131101360;
        public static final int secondary_text_default_material_light = 2131101363;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165288;
        public static final int compat_button_inset_vertical_material = 2131165289;
        public static final int compat_button_padding_horizontal_material = 2131165290;
        public static final int compat_button_padding_vertical_material = 2131165291;
        public static final int compat_control_corner_material = 2131165292;
        public static final int compat_notification_large_icon_max_height = 2131165293;
        public static final int compat_notification_large_icon_max_width = 2131165294;
        public static final int notification_action_icon_size = 2131166352;
        public static final int notification_action_text_size = 2131166353;
        public static final int notification_big_circle_margin = 2131166354;
        public static final int notification_content_margin_start = 2131166355;
        public static final int notification_large_icon_height = 2131166356;
        public static final int notification_large_icon_width = 2131166357;
        public static final int notification_main_column_padding_top = 2131166358;
        public static final int notification_media_narrow_margin = 2131166359;
        public static final int notification_right_icon_size = 2131166360;
        public static final int notification_right_side_padding_top = 2131166361;
        public static final int notification_small_icon_background_padding = 2131166362;
        public static final int notification_small_icon_size_as_large = 2131166363;
        public static final int notification_subtext_size = 2131166364;
        public static final int notification_top_pad = 2131166365;
        public static final int notification_top_pad_large_text = 2131166366;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231351;
        public static final int notification_bg = 2131231352;
        public static final int notification_bg_low = 2131231353;
        public static final int notification_bg_low_normal = 2131231354;
        public static final int notification_bg_low_pressed = 2131231355;
        public static final int notification_bg_normal = 2131231356;
        public static final int notification_bg_normal_pressed = 2131231357;
        public static final int notification_icon_background = 2131231358;
        public static final int notification_template_icon_bg = 2131231360;
        public static final int notification_template_icon_low_bg = 2131231361;
        public static final int notification_tile_bg = 2131231362;
        public static final int notify_panel_notification_icon_bg = 2131231363;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131427400;
        public static final int action_divider = 2131427402;
        public static final int action_image = 2131427403;
        public static final int action_text = 2131427411;
        public static final int actions = 2131427412;
        public static final int async = 2131427440;
        public static final int blocking = 2131427481;
        public static final int chronometer = 2131427623;
        public static final int forever = 2131427817;
        public static final int icon = 2131428357;
        public static final int icon_group = 2131428358;
        public static final int info = 2131428370;
        public static final int italic = 2131428413;
        public static final int line1 = 2131428435;
        public static final int line3 = 2131428436;
        public static final int normal = 2131428539;
        public static final int notification_background = 2131428546;
        public static final int notification_main_column = 2131428547;
        public static final int notification_main_column_container = 2131428548;
        public static final int right_icon = 2131428735;
        public static final int right_side = 2131428736;
        public static final int tag_transition_group = 2131428848;
        public static final int tag_unhandled_key_event_manager = 2131428849;
        public static final int tag_unhandled_key_listeners = 2131428850;
        public static final int text = 2131428854;
        public static final int text2 = 2131428855;
        public static final int time = 2131428872;
        public static final int title = 2131428873;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131492946;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131624695;
        public static final int notification_action_tombstone = 2131624696;
        public static final int notification_template_custom_big = 2131624703;
        public static final int notification_template_icon_group = 2131624704;
        public static final int notification_template_part_chronometer = 2131624708;
        public static final int notification_template_part_time = 2131624709;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2132018994;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132083276;
        public static final int TextAppearance_Compat_Notification_Info = 2132083277;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132083279;
        public static final int TextAppearance_Compat_Notification_Time = 2132083282;
        public static final int TextAppearance_Compat_Notification_Title = 2132083284;
        public static final int Widget_Compat_NotificationActionContainer = 2132083699;
        public static final int Widget_Compat_NotificationActionText = 2132083700;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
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
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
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
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968628, 2130969351};
        public static final int[] FontFamily = {2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969194, 2130969204, 2130969205, 2130969206, 2130970182};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
