package androidx.viewpager;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int alpha = 2130903086;
        public static int font = 2130903550;
        public static int fontProviderAuthority = 2130903552;
        public static int fontProviderCerts = 2130903553;
        public static int fontProviderFetchStrategy = 2130903555;
        public static int fontProviderFetchTimeout = 2130903556;
        public static int fontProviderPackage = 2130903557;
        public static int fontProviderQuery = 2130903558;
        public static int fontStyle = 2130903560;
        public static int fontVariationSettings = 2130903561;
        public static int fontWeight = 2130903562;
        public static int ttcIndex = 2130904347;

        private attr() {
        }
    }


    public static final class color {
        public static int notification_action_color_filter = 2131034912;
        public static int notification_icon_bg_color = 2131034913;
        public static int ripple_material_light = 2131034927;
        public static int secondary_text_default_material_light = 2131034929;

        private color() {
        }
    }


    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131099734;
        public static int compat_button_inset_vertical_material = 2131099735;
        public static int compat_button_padding_horizontal_material = 2131099736;
        public static int compat_button_padding_vertical_material = 2131099737;
        public static int compat_control_corner_material = 2131099738;
        public static int compat_notification_large_icon_max_height = 2131099739;
        public static int compat_notification_large_icon_max_width = 2131099740;
        public static int notification_action_icon_size = 2131100428;
        public static int notification_action_text_size = 2131100429;
        public static int notification_big_circle_margin = 2131100430;
        public static int notification_content_margin_start = 2131100431;
        public static int notification_large_icon_height = 2131100432;
        public static int notification_large_icon_width = 2131100433;
        public static int notification_main_column_padding_top = 2131100434;
        public static int notification_media_narrow_margin = 2131100435;
        public static int notification_right_icon_size = 2131100436;
        public static int notification_right_side_padding_top = 2131100437;
        public static int notification_small_icon_background_padding = 2131100438;
        public static int notification_small_icon_size_as_large = 2131100439;
        public static int notification_subtext_size = 2131100440;
        public static int notification_top_pad = 2131100441;
        public static int notification_top_pad_large_text = 2131100442;

        private dimen() {
        }
    }


    public static final class drawable {
        public static int notification_action_background = 2131165624;
        public static int notification_bg = 2131165625;
        public static int notification_bg_low = 2131165626;
        public static int notification_bg_low_normal = 2131165627;
        public static int notification_bg_low_pressed = 2131165628;
        public static int notification_bg_normal = 2131165629;
        public static int notification_bg_normal_pressed = 2131165630;
        public static int notification_icon_background = 2131165631;
        public static int notification_template_icon_bg = 2131165633;
        public static int notification_template_icon_low_bg = 2131165634;
        public static int notification_tile_bg = 2131165635;
        public static int notify_panel_notification_icon_bg = 2131165636;

        private drawable() {
        }
    }


    public static final class id {
        public static int action_container = 2131296317;
        public static int action_divider = 2131296319;
        public static int action_image = 2131296320;
        public static int action_text = 2131296326;
        public static int actions = 2131296327;
        public static int async = 2131296350;
        public static int blocking = 2131296374;
        public static int chronometer = 2131296424;
        public static int forever = 2131296569;
        public static int icon = 2131296606;
        public static int icon_group = 2131296611;
        public static int info = 2131296627;
        public static int italic = 2131296631;
        public static int line1 = 2131296669;
        public static int line3 = 2131296670;
        public static int normal = 2131296791;
        public static int notification_background = 2131296796;
        public static int notification_main_column = 2131296797;
        public static int notification_main_column_container = 2131296798;
        public static int right_icon = 2131296870;
        public static int right_side = 2131296871;
        public static int tag_transition_group = 2131296982;
        public static int tag_unhandled_key_event_manager = 2131296983;
        public static int tag_unhandled_key_listeners = 2131296984;
        public static int text = 2131296987;
        public static int text2 = 2131296988;
        public static int time = 2131297014;
        public static int title = 2131297016;

        private id() {
        }
    }


    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131361860;

        private integer() {
        }
    }


    public static final class layout {
        public static int notification_action = 2131493022;
        public static int notification_action_tombstone = 2131493023;
        public static int notification_template_custom_big = 2131493024;
        public static int notification_template_icon_group = 2131493025;
        public static int notification_template_part_chronometer = 2131493026;
        public static int notification_template_part_time = 2131493027;

        private layout() {
        }
    }


    public static final class string {
        public static int status_bar_notification_info_overflow = 2131820865;

        private string() {
        }
    }


    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131886537;
        public static int TextAppearance_Compat_Notification_Info = 2131886538;
        public static int TextAppearance_Compat_Notification_Line2 = 2131886539;
        public static int TextAppearance_Compat_Notification_Time = 2131886540;
        public static int TextAppearance_Compat_Notification_Title = 2131886541;
        public static int Widget_Compat_NotificationActionContainer = 2131886901;
        public static int Widget_Compat_NotificationActionText = 2131886902;

        private style() {
        }
    }


    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, attr.alpha, 2130903693};
        public static int[] FontFamily = {attr.fontProviderAuthority, attr.fontProviderCerts, 2130903554, attr.fontProviderFetchStrategy, attr.fontProviderFetchTimeout, attr.fontProviderPackage, attr.fontProviderQuery, 2130903559};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, attr.font, attr.fontStyle, attr.fontVariationSettings, attr.fontWeight, attr.ttcIndex};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
