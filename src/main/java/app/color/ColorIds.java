/*
 * Declares the integer ids of the app's color resources, one public static final int per color
 * name. Each id is shared by the paired entries that differ only by a _dark or _light suffix, a
 * pressed variant, or a stroke variant. Most fields are compile-time constants, so the Java
 * compiler copies their values into every class that reads them, and changing one here needs those
 * classes recompiled. success_stroke_color is the exception: it is assigned in the static
 * initializer at the end of the class.
 */
package app.color;

/**
 * Color resource ids.
 */
@SuppressWarnings("ALL")
public final class ColorIds {
    /**
     * Most names come in _dark and _light pairs with adjacent values. A caller chooses a member of
     * the pair, and the class holds no logic that chooses one.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f050000;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f050001;
    public static final int abc_input_method_navigation_guard = 0x7f050007;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f050008;
    public static final int abc_primary_text_disable_only_material_light = 0x7f050009;
    public static final int abc_primary_text_material_dark = 0x7f05000a;
    public static final int abc_primary_text_material_light = 0x7f05000b;
    public static final int abc_search_url_text = 0x7f05000c;
    public static final int abc_search_url_text_normal = 0x7f05000d;
    public static final int abc_search_url_text_pressed = 0x7f05000e;
    public static final int abc_search_url_text_selected = 0x7f05000f;
    public static final int abc_secondary_text_material_dark = 0x7f050010;
    public static final int abc_secondary_text_material_light = 0x7f050011;
    public static final int accent_material_dark = 0x7f050018;
    public static final int accent_material_light = 0x7f050019;
    public static final int background_floating_material_dark = 0x7f050022;
    public static final int background_floating_material_light = 0x7f050023;
    public static final int background_material_dark = 0x7f050024;
    public static final int background_material_light = 0x7f050025;
    /**
     * Button background colors come as a base id plus a _pressed_ id, for the normal and pressed
     * states of the same button.
     */
    public static final int blue_btn_bg_color = 0x7f050027;
    public static final int blue_btn_bg_pressed_color = 0x7f050028;
    public static final int bright_foreground_disabled_material_dark = 0x7f050029;
    public static final int bright_foreground_disabled_material_light = 0x7f05002a;
    public static final int bright_foreground_inverse_material_dark = 0x7f05002b;
    public static final int bright_foreground_inverse_material_light = 0x7f05002c;
    public static final int bright_foreground_material_dark = 0x7f05002d;
    public static final int bright_foreground_material_light = 0x7f05002e;
    public static final int button_material_dark = 0x7f050033;
    public static final int button_material_light = 0x7f050034;
    public static final int button_text_color = 0x7f050035;
    public static final int custom_float_bg = 0x7f050048;
    public static final int dim_foreground_disabled_material_dark = 0x7f050057;
    public static final int dim_foreground_disabled_material_light = 0x7f050058;
    public static final int dim_foreground_material_dark = 0x7f050059;
    public static final int dim_foreground_material_light = 0x7f05005a;
    public static final int error_stroke_color = 0x7f05005e;
    public static final int float_transparent = 0x7f05005f;
    public static final int gray_btn_bg_color = 0x7f050062;
    public static final int gray_btn_bg_pressed_color = 0x7f050063;
    public static final int highlighted_text_material_dark = 0x7f050064;
    public static final int highlighted_text_material_light = 0x7f050065;
    /**
     * Each main_ color has a matching _stroke_ id, so a fill and its outline can be looked up
     * separately.
     */
    public static final int main_blue_color = 0x7f050067;
    public static final int main_blue_stroke_color = 0x7f050068;
    public static final int main_cyan_color = 0x7f050069;
    public static final int main_cyan_stroke_color = 0x7f05006a;
    public static final int main_disabled_color = 0x7f05006b;
    public static final int main_disabled_stroke_color = 0x7f05006c;
    public static final int main_green_color = 0x7f05006d;
    public static final int main_green_stroke_color = 0x7f05006e;
    public static final int main_orange_color = 0x7f05006f;
    public static final int main_orange_light_color = 0x7f050070;
    public static final int main_orange_light_stroke_color = 0x7f050071;
    public static final int main_orange_stroke_color = 0x7f050072;
    /**
     * Numeric suffixes such as 80 and 800 are part of the field name. They are distinct ids, not
     * variants of one value.
     */
    public static final int material_blue_grey_80 = 0x7f050073;
    public static final int material_blue_grey_800 = 0x7f050074;
    public static final int material_blue_grey_90 = 0x7f050075;
    public static final int material_blue_grey_900 = 0x7f050076;
    public static final int material_blue_grey_95 = 0x7f050077;
    public static final int material_blue_grey_950 = 0x7f050078;
    public static final int material_deep_teal_20 = 0x7f050079;
    public static final int material_deep_teal_200 = 0x7f05007a;
    public static final int material_deep_teal_50 = 0x7f05007b;
    public static final int material_deep_teal_500 = 0x7f05007c;
    public static final int message_color = 0x7f050084;
    public static final int message_color_dark = 0x7f050085;
    public static final int primary_dark_material_dark = 0x7f0500a4;
    public static final int primary_dark_material_light = 0x7f0500a5;
    public static final int primary_material_dark = 0x7f0500a6;
    public static final int primary_material_light = 0x7f0500a7;
    public static final int primary_text_default_material_dark = 0x7f0500a8;
    public static final int primary_text_default_material_light = 0x7f0500a9;
    public static final int primary_text_disabled_material_dark = 0x7f0500aa;
    public static final int primary_text_disabled_material_light = 0x7f0500ab;
    public static final int red_btn_bg_color = 0x7f0500ad;
    public static final int red_btn_bg_pressed_color = 0x7f0500ae;
    public static final int ripple_material_dark = 0x7f0500af;
    public static final int ripple_material_light = 0x7f0500b0;
    public static final int secondary_text_default_material_dark = 0x7f0500b3;
    public static final int secondary_text_default_material_light = 0x7f0500b4;
    public static final int secondary_text_disabled_material_dark = 0x7f0500b5;
    public static final int secondary_text_disabled_material_light = 0x7f0500b6;
    /**
     * A blank final with no initializer. This makes it a constant only after class initialization,
     * so unlike its neighbours it cannot be used as a switch case label. Reading it from another
     * class loads this class first and gets the value at run time instead of having it inlined.
     */
    public static final int success_stroke_color;
    public static final int sweet_dialog_bg_color = 0x7f0500b9;
    public static final int sweet_dialog_bg_color_dark = 0x7f0500ba;
    public static final int switch_thumb_normal_material_dark = 0x7f0500bf;
    public static final int switch_thumb_normal_material_light = 0x7f0500c0;
    public static final int text_color = 0x7f0500c1;
    public static final int title_color = 0x7f0500c2;
    public static final int title_color_dark = 0x7f0500c3;
    public static final int trans_success_stroke_color = 0x7f0500c6;
    public static final int warning_stroke_color = 0x7f0500c8;

    static {
        // The only assignment of success_stroke_color. It runs once when the class is initialized,
        // and Java requires it to run exactly once for the blank final to compile.
        success_stroke_color = 0x7f0500b8;
    }
}
