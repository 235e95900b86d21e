/*
 * Builds one DrawableResource per image in the drawable folder and registers all of them by name
 * in a map that the caller passes in. Each Res.drawable extension property pairs an id of the form
 * "drawable:<name>" with a single ResourceItem, whose path is MR plus "drawable/" plus the file
 * name. _collectCommonMainDrawable5Resources copies every one of those properties into the
 * caller's map under the bare name, so code that holds only a string can reach the same
 * descriptor. The first read of a property builds its descriptor, and later reads return that same
 * object, whether they go through the property or through the map. The file-wide opt-in lets every
 * declaration below use InternalResourceApi-marked library API without annotating each one.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Root shared by every asset path below. For example, "${MR}drawable/img_about_2.webp" expands to
 * "composeResources/resources/drawable/img_about_2.webp". The value must end with a slash, because
 * each template appends "drawable/" directly after it. Changing it moves the root of all 100 paths
 * at once, and because it is private it cannot be changed from outside this file.
 */
private const val MR = "composeResources/resources/"

/**
 * Adds 100 entries to the given map, one for each property in this file. Each key is the property
 * name without the "drawable:" prefix that the descriptor's id carries: "img_about_2" maps to the
 * object whose id is "drawable:img_about_2". The function only writes to the caller's map and
 * never reads or clears it. Because put replaces the value for a key that is already present, the
 * last write wins if the map already holds one of these keys or a later call writes it. Reading
 * each value runs that property's lazy initializer, so one call builds all 100 descriptors. The
 * annotation makes every caller opt in to InternalResourceApi too.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable5Resources(map: MutableMap<String, DrawableResource>) {
  // Keys are typed out by hand, and the compiler checks only the property reference on the right.
  // A misspelled key would still compile and would register the image under a string that no
  // lookup uses.
  map.put("img_about_2", Res.drawable.img_about_2)
  // The key uses only underscores, but the file it resolves to is "img_about_3-1_1.webp", which
  // has a hyphen. Look up by this key, not by the file name.
  map.put("img_about_3_1_1", Res.drawable.img_about_3_1_1)
  map.put("img_about_3_1_2", Res.drawable.img_about_3_1_2)
  map.put("img_about_3_2_1", Res.drawable.img_about_3_2_1)
  map.put("img_about_3_2_2", Res.drawable.img_about_3_2_2)
  map.put("img_about_3_3", Res.drawable.img_about_3_3)
  map.put("img_about_3_4_1", Res.drawable.img_about_3_4_1)
  map.put("img_about_3_4_2", Res.drawable.img_about_3_4_2)
  map.put("img_about_4_1", Res.drawable.img_about_4_1)
  map.put("img_about_4_2", Res.drawable.img_about_4_2)
  map.put("img_about_5", Res.drawable.img_about_5)
  map.put("img_about_6_1", Res.drawable.img_about_6_1)
  map.put("img_about_6_2", Res.drawable.img_about_6_2)
  map.put("img_about_7_1", Res.drawable.img_about_7_1)
  map.put("img_about_7_2_1", Res.drawable.img_about_7_2_1)
  map.put("img_about_7_2_2", Res.drawable.img_about_7_2_2)
  map.put("img_about_7_3_1", Res.drawable.img_about_7_3_1)
  map.put("img_about_7_3_2", Res.drawable.img_about_7_3_2)
  map.put("img_about_8", Res.drawable.img_about_8)
  // This is the first key here whose resource is a single .xml file. The map stores the descriptor
  // either way, and the file format stays hidden behind the name.
  map.put("img_arrow_green", Res.drawable.img_arrow_green)
  map.put("img_background_modal", Res.drawable.img_background_modal)
  map.put("img_base_modal_l", Res.drawable.img_base_modal_l)
  map.put("img_base_modal_m", Res.drawable.img_base_modal_m)
  map.put("img_base_weekly_weather_left", Res.drawable.img_base_weekly_weather_left)
  map.put("img_base_weekly_weather_right", Res.drawable.img_base_weekly_weather_right)
  map.put("img_bg_default", Res.drawable.img_bg_default)
  map.put("img_bg_home", Res.drawable.img_bg_home)
  map.put("img_brand_bg", Res.drawable.img_brand_bg)
  map.put("img_brand_detail_bg", Res.drawable.img_brand_detail_bg)
  map.put("img_brand_guide", Res.drawable.img_brand_guide)
  map.put("img_brand_story", Res.drawable.img_brand_story)
  map.put("img_confetti", Res.drawable.img_confetti)
  map.put("img_costume_jewelry", Res.drawable.img_costume_jewelry)
  map.put("img_coupon_back", Res.drawable.img_coupon_back)
  map.put("img_coupon_button", Res.drawable.img_coupon_button)
  map.put("img_coupon_code_button", Res.drawable.img_coupon_code_button)
  map.put("img_coupon_copy_modal", Res.drawable.img_coupon_copy_modal)
  map.put("img_coupon_modal", Res.drawable.img_coupon_modal)
  map.put("img_cracker", Res.drawable.img_cracker)
  map.put("img_eyewear", Res.drawable.img_eyewear)
  map.put("img_favorite_guide", Res.drawable.img_favorite_guide)
  map.put("img_favorite_header", Res.drawable.img_favorite_header)
  map.put("img_footer", Res.drawable.img_footer)
  map.put("img_frame", Res.drawable.img_frame)
  map.put("img_gacha_modal", Res.drawable.img_gacha_modal)
  // Guide keys carry two-digit numbers. Any code that builds one from an index must zero-pad it:
  // "img_guide_coupon_01" is present, but "img_guide_coupon_1" is not.
  map.put("img_guide_coupon_01", Res.drawable.img_guide_coupon_01)
  map.put("img_guide_coupon_02", Res.drawable.img_guide_coupon_02)
  map.put("img_guide_coupon_03", Res.drawable.img_guide_coupon_03)
  map.put("img_guide_coupon_04", Res.drawable.img_guide_coupon_04)
  map.put("img_guide_coupon_05", Res.drawable.img_guide_coupon_05)
  map.put("img_guide_coupon_06", Res.drawable.img_guide_coupon_06)
  map.put("img_guide_coupon_07", Res.drawable.img_guide_coupon_07)
  map.put("img_guide_location_01", Res.drawable.img_guide_location_01)
  map.put("img_guide_location_02", Res.drawable.img_guide_location_02)
  map.put("img_guide_location_03", Res.drawable.img_guide_location_03)
  map.put("img_guide_location_04", Res.drawable.img_guide_location_04)
  map.put("img_guide_members_01", Res.drawable.img_guide_members_01)
  map.put("img_guide_members_02", Res.drawable.img_guide_members_02)
  map.put("img_guide_members_03", Res.drawable.img_guide_members_03)
  map.put("img_guide_push_01", Res.drawable.img_guide_push_01)
  map.put("img_guide_push_02", Res.drawable.img_guide_push_02)
  map.put("img_handbag", Res.drawable.img_handbag)
  map.put("img_home", Res.drawable.img_home)
  map.put("img_illust_home1", Res.drawable.img_illust_home1)
  map.put("img_illust_home2", Res.drawable.img_illust_home2)
  map.put("img_illust_login", Res.drawable.img_illust_login)
  map.put("img_illust_login_vector", Res.drawable.img_illust_login_vector)
  map.put("img_illust_man", Res.drawable.img_illust_man)
  map.put("img_illust_man_vector", Res.drawable.img_illust_man_vector)
  // The capital D belongs to the key. Standard maps compare String keys case-sensitively, so
  // "img_illust_no_data" finds nothing here.
  map.put("img_illust_no_Data", Res.drawable.img_illust_no_Data)
  map.put("img_illust_no_notification", Res.drawable.img_illust_no_notification)
  map.put("img_illust_woman", Res.drawable.img_illust_woman)
  map.put("img_illust_woman_vector", Res.drawable.img_illust_woman_vector)
  map.put("img_intro_01", Res.drawable.img_intro_01)
  map.put("img_intro_02", Res.drawable.img_intro_02)
  map.put("img_intro_push", Res.drawable.img_intro_push)
  map.put("img_iphone_coupon", Res.drawable.img_iphone_coupon)
  map.put("img_loading_text", Res.drawable.img_loading_text)
  // "img_login_bonus" and the numbered keys after it are four separate entries. A lookup for the
  // plain name never falls back to a numbered one, or the other way round.
  map.put("img_login_bonus", Res.drawable.img_login_bonus)
  map.put("img_login_bonus_01", Res.drawable.img_login_bonus_01)
  map.put("img_login_bonus_02", Res.drawable.img_login_bonus_02)
  map.put("img_login_bonus_03", Res.drawable.img_login_bonus_03)
  map.put("img_logo", Res.drawable.img_logo)
  map.put("img_logo_crocodile", Res.drawable.img_logo_crocodile)
  map.put("img_logo_plus_code", Res.drawable.img_logo_plus_code)
  map.put("img_logo_relax_ladies", Res.drawable.img_logo_relax_ladies)
  map.put("img_logo_relax_mens", Res.drawable.img_logo_relax_mens)
  map.put("img_map_shop_pin", Res.drawable.img_map_shop_pin)
  map.put("img_map_shop_pin_medium", Res.drawable.img_map_shop_pin_medium)
  map.put("img_my_page_guide", Res.drawable.img_my_page_guide)
  // The spellings differ: "img_my_page_guide" just above splits "my_page", while this key reads
  // "mypage". Each spelling is the only one registered for its image.
  map.put("img_mypage_gacha", Res.drawable.img_mypage_gacha)
  map.put("img_no_image", Res.drawable.img_no_image)
  map.put("img_other", Res.drawable.img_other)
  map.put("img_phone", Res.drawable.img_phone)
  map.put("img_pret_a_porter", Res.drawable.img_pret_a_porter)
  map.put("img_push_notification_icon", Res.drawable.img_push_notification_icon)
  map.put("img_result_gacha", Res.drawable.img_result_gacha)
  map.put("img_search_guide", Res.drawable.img_search_guide)
  map.put("img_select_weather", Res.drawable.img_select_weather)
  // This is the last entry. A new drawable needs both a property below and a line here; without
  // the line it can be reached through the property but not by name.
  map.put("img_shoes", Res.drawable.img_shoes)
}

/**
 * This shows the pattern every descriptor follows. The id names the resource, and the set holds
 * one ResourceItem with an empty qualifier set, so that single file serves every locale, theme and
 * density. The two trailing -1 arguments are the same in every entry of this file. Kotlin's lazy
 * with no mode argument is synchronized, so several threads that read this at once for the first
 * time still get one shared instance.
 */
internal val Res.drawable.img_about_2: DrawableResource by 
    lazy { DrawableResource("drawable:img_about_2", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_about_2.webp", -1, -1),
        )) }

/**
 * The property and id say "3_1_1", but the path says "img_about_3-1_1.webp": underscores in the
 * name, a hyphen in the file. Nothing derives one string from the other, so renaming the asset
 * means editing this literal as well.
 */
internal val Res.drawable.img_about_3_1_1: DrawableResource by 
    lazy { DrawableResource("drawable:img_about_3_1_1", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_about_3-1_1.webp", -1, -1),
        )) }

internal val Res.drawable.img_about_3_1_2: DrawableResource by 
    lazy { DrawableResource("drawable:img_about_3_1_2", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_about_3-1_2.webp", -1, -1),
        )) }

/**
 * The same split holds here. The name img_about_3_2_1 points to "img_about_3-2_1.webp", so only
 * the first separator in the file name is a hyphen.
 */
internal val Res.drawable.img_about_3_2_1: DrawableResource by 
    lazy { DrawableResource("drawable:img_about_3_2_1", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_about_3-2_1.webp", -1, -1),
        )) }

internal val Res.drawable.img_about_3_2_2: DrawableResource by 
    lazy { DrawableResource("drawable:img_about_3_2_2", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_about_3-2_2.webp", -1, -1),
        )) }

/**
 * Here the only separator becomes a hyphen: img_about_3_3 resolves to "img_about_3-3.webp".
 */
internal val Res.drawable.img_about_3_3: DrawableResource by 
    lazy { DrawableResource("drawable:img_about_3_3", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_about_3-3.webp", -1, -1),
        )) }

/**
 * img_about_3_4_1 and img_about_3_4_2 follow the "3-4_" file pattern. Check each path literal
 * rather than assuming the name maps directly to the file.
 */
internal val Res.drawable.img_about_3_4_1: DrawableResource by 
    lazy { DrawableResource("drawable:img_about_3_4_1", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_about_3-4_1.webp", -1, -1),
        )) }

internal val Res.drawable.img_about_3_4_2: DrawableResource by 
    lazy { DrawableResource("drawable:img_about_3_4_2", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_about_3-4_2.webp", -1, -1),
        )) }

/**
 * From img_about_4_1 through img_about_6_2, and for img_about_8, the file name matches the
 * property name exactly, for example "drawable/img_about_4_1.webp". Only the 3 and 7 groups use
 * hyphens.
 */
internal val Res.drawable.img_about_4_1: DrawableResource by 
    lazy { DrawableResource("drawable:img_about_4_1", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_about_4_1.webp", -1, -1),
        )) }

internal val Res.drawable.img_about_4_2: DrawableResource by 
    lazy { DrawableResource("drawable:img_about_4_2", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_about_4_2.webp", -1, -1),
        )) }

internal val Res.drawable.img_about_5: DrawableResource by 
    lazy { DrawableResource("drawable:img_about_5", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_about_5.webp", -1, -1),
        )) }

internal val Res.drawable.img_about_6_1: DrawableResource by 
    lazy { DrawableResource("drawable:img_about_6_1", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_about_6_1.webp", -1, -1),
        )) }

internal val Res.drawable.img_about_6_2: DrawableResource by 
    lazy { DrawableResource("drawable:img_about_6_2", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_about_6_2.webp", -1, -1),
        )) }

/**
 * img_about_7_1 points to "img_about_7-1.webp". The 7_2_x and 7_3_x descriptors that follow use
 * "7-2_" and "7-3_" in their paths.
 */
internal val Res.drawable.img_about_7_1: DrawableResource by 
    lazy { DrawableResource("drawable:img_about_7_1", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_about_7-1.webp", -1, -1),
        )) }

internal val Res.drawable.img_about_7_2_1: DrawableResource by 
    lazy { DrawableResource("drawable:img_about_7_2_1", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_about_7-2_1.webp", -1, -1),
        )) }

internal val Res.drawable.img_about_7_2_2: DrawableResource by 
    lazy { DrawableResource("drawable:img_about_7_2_2", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_about_7-2_2.webp", -1, -1),
        )) }

internal val Res.drawable.img_about_7_3_1: DrawableResource by 
    lazy { DrawableResource("drawable:img_about_7_3_1", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_about_7-3_1.webp", -1, -1),
        )) }

internal val Res.drawable.img_about_7_3_2: DrawableResource by 
    lazy { DrawableResource("drawable:img_about_7_3_2", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_about_7-3_2.webp", -1, -1),
        )) }

internal val Res.drawable.img_about_8: DrawableResource by 
    lazy { DrawableResource("drawable:img_about_8", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_about_8.webp", -1, -1),
        )) }

/**
 * This is the first .xml asset in the file. Like img_illust_home1, it holds only that one item, so
 * the descriptor resolves to the XML file and nothing else.
 */
internal val Res.drawable.img_arrow_green: DrawableResource by 
    lazy { DrawableResource("drawable:img_arrow_green", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_arrow_green.xml", -1, -1),
        )) }

/**
 * This one is .png rather than .webp. The extension lives only in the path string, so changing the
 * asset's format means editing this literal, while the property name, id and map key stay the
 * same.
 */
internal val Res.drawable.img_background_modal: DrawableResource by 
    lazy { DrawableResource("drawable:img_background_modal", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_background_modal.png", -1, -1),
        )) }

/**
 * img_base_modal_l and img_base_modal_m differ only in their last letter and are two independent
 * resources, each with its own .xml file. Since every qualifier set is empty, neither one is
 * chosen as a variant of the other at runtime.
 */
internal val Res.drawable.img_base_modal_l: DrawableResource by 
    lazy { DrawableResource("drawable:img_base_modal_l", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_base_modal_l.xml", -1, -1),
        )) }

internal val Res.drawable.img_base_modal_m: DrawableResource by 
    lazy { DrawableResource("drawable:img_base_modal_m", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_base_modal_m.xml", -1, -1),
        )) }

/**
 * The left and right weather bases are likewise two separate names and files. The caller picks a
 * side by choosing the property; no qualifier does it.
 */
internal val Res.drawable.img_base_weekly_weather_left: DrawableResource by 
    lazy { DrawableResource("drawable:img_base_weekly_weather_left", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_base_weekly_weather_left.xml", -1, -1),
        )) }

internal val Res.drawable.img_base_weekly_weather_right: DrawableResource by 
    lazy { DrawableResource("drawable:img_base_weekly_weather_right", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_base_weekly_weather_right.xml", -1, -1),
        )) }

internal val Res.drawable.img_bg_default: DrawableResource by 
    lazy { DrawableResource("drawable:img_bg_default", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_bg_default.webp", -1, -1),
        )) }

internal val Res.drawable.img_bg_home: DrawableResource by 
    lazy { DrawableResource("drawable:img_bg_home", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_bg_home.webp", -1, -1),
        )) }

internal val Res.drawable.img_brand_bg: DrawableResource by 
    lazy { DrawableResource("drawable:img_brand_bg", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_brand_bg.webp", -1, -1),
        )) }

/**
 * Formats are mixed even within one group: img_brand_bg and img_brand_story are .webp, while this
 * one and img_brand_guide are .png. Each path states its own extension.
 */
internal val Res.drawable.img_brand_detail_bg: DrawableResource by 
    lazy { DrawableResource("drawable:img_brand_detail_bg", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_brand_detail_bg.png", -1, -1),
        )) }

internal val Res.drawable.img_brand_guide: DrawableResource by 
    lazy { DrawableResource("drawable:img_brand_guide", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_brand_guide.png", -1, -1),
        )) }

internal val Res.drawable.img_brand_story: DrawableResource by 
    lazy { DrawableResource("drawable:img_brand_story", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_brand_story.webp", -1, -1),
        )) }

internal val Res.drawable.img_confetti: DrawableResource by 
    lazy { DrawableResource("drawable:img_confetti", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_confetti.png", -1, -1),
        )) }

internal val Res.drawable.img_costume_jewelry: DrawableResource by 
    lazy { DrawableResource("drawable:img_costume_jewelry", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_costume_jewelry.png", -1, -1),
        )) }

/**
 * Among the coupon images, only this one is .xml. The buttons and modals that follow are .png.
 */
internal val Res.drawable.img_coupon_back: DrawableResource by 
    lazy { DrawableResource("drawable:img_coupon_back", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_coupon_back.xml", -1, -1),
        )) }

internal val Res.drawable.img_coupon_button: DrawableResource by 
    lazy { DrawableResource("drawable:img_coupon_button", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_coupon_button.png", -1, -1),
        )) }

internal val Res.drawable.img_coupon_code_button: DrawableResource by 
    lazy { DrawableResource("drawable:img_coupon_code_button", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_coupon_code_button.png", -1, -1),
        )) }

internal val Res.drawable.img_coupon_copy_modal: DrawableResource by 
    lazy { DrawableResource("drawable:img_coupon_copy_modal", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_coupon_copy_modal.png", -1, -1),
        )) }

internal val Res.drawable.img_coupon_modal: DrawableResource by 
    lazy { DrawableResource("drawable:img_coupon_modal", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_coupon_modal.png", -1, -1),
        )) }

/**
 * img_cracker is an .xml asset, while the nearby img_confetti is a .png. The two are unrelated
 * resources with independent paths.
 */
internal val Res.drawable.img_cracker: DrawableResource by 
    lazy { DrawableResource("drawable:img_cracker", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_cracker.xml", -1, -1),
        )) }

internal val Res.drawable.img_eyewear: DrawableResource by 
    lazy { DrawableResource("drawable:img_eyewear", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_eyewear.png", -1, -1),
        )) }

internal val Res.drawable.img_favorite_guide: DrawableResource by 
    lazy { DrawableResource("drawable:img_favorite_guide", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_favorite_guide.png", -1, -1),
        )) }

internal val Res.drawable.img_favorite_header: DrawableResource by 
    lazy { DrawableResource("drawable:img_favorite_header", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_favorite_header.png", -1, -1),
        )) }

internal val Res.drawable.img_footer: DrawableResource by 
    lazy { DrawableResource("drawable:img_footer", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_footer.png", -1, -1),
        )) }

internal val Res.drawable.img_frame: DrawableResource by 
    lazy { DrawableResource("drawable:img_frame", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_frame.png", -1, -1),
        )) }

internal val Res.drawable.img_gacha_modal: DrawableResource by 
    lazy { DrawableResource("drawable:img_gacha_modal", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_gacha_modal.png", -1, -1),
        )) }

/**
 * Seven coupon guide descriptors, numbered 01 to 07, follow. The zero-padded number appears
 * identically in the name, the id and the path, for example "drawable/img_guide_coupon_01.webp".
 */
internal val Res.drawable.img_guide_coupon_01: DrawableResource by 
    lazy { DrawableResource("drawable:img_guide_coupon_01", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_guide_coupon_01.webp", -1, -1),
        )) }

internal val Res.drawable.img_guide_coupon_02: DrawableResource by 
    lazy { DrawableResource("drawable:img_guide_coupon_02", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_guide_coupon_02.webp", -1, -1),
        )) }

internal val Res.drawable.img_guide_coupon_03: DrawableResource by 
    lazy { DrawableResource("drawable:img_guide_coupon_03", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_guide_coupon_03.webp", -1, -1),
        )) }

internal val Res.drawable.img_guide_coupon_04: DrawableResource by 
    lazy { DrawableResource("drawable:img_guide_coupon_04", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_guide_coupon_04.webp", -1, -1),
        )) }

internal val Res.drawable.img_guide_coupon_05: DrawableResource by 
    lazy { DrawableResource("drawable:img_guide_coupon_05", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_guide_coupon_05.webp", -1, -1),
        )) }

internal val Res.drawable.img_guide_coupon_06: DrawableResource by 
    lazy { DrawableResource("drawable:img_guide_coupon_06", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_guide_coupon_06.webp", -1, -1),
        )) }

internal val Res.drawable.img_guide_coupon_07: DrawableResource by 
    lazy { DrawableResource("drawable:img_guide_coupon_07", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_guide_coupon_07.webp", -1, -1),
        )) }

/**
 * The location guides run from 01 to 04, and the members guides after them from 01 to 03. A number
 * outside those ranges has no property or map key.
 */
internal val Res.drawable.img_guide_location_01: DrawableResource by 
    lazy { DrawableResource("drawable:img_guide_location_01", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_guide_location_01.webp", -1, -1),
        )) }

internal val Res.drawable.img_guide_location_02: DrawableResource by 
    lazy { DrawableResource("drawable:img_guide_location_02", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_guide_location_02.webp", -1, -1),
        )) }

internal val Res.drawable.img_guide_location_03: DrawableResource by 
    lazy { DrawableResource("drawable:img_guide_location_03", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_guide_location_03.webp", -1, -1),
        )) }

internal val Res.drawable.img_guide_location_04: DrawableResource by 
    lazy { DrawableResource("drawable:img_guide_location_04", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_guide_location_04.webp", -1, -1),
        )) }

internal val Res.drawable.img_guide_members_01: DrawableResource by 
    lazy { DrawableResource("drawable:img_guide_members_01", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_guide_members_01.webp", -1, -1),
        )) }

internal val Res.drawable.img_guide_members_02: DrawableResource by 
    lazy { DrawableResource("drawable:img_guide_members_02", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_guide_members_02.webp", -1, -1),
        )) }

internal val Res.drawable.img_guide_members_03: DrawableResource by 
    lazy { DrawableResource("drawable:img_guide_members_03", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_guide_members_03.webp", -1, -1),
        )) }

/**
 * The push guides stop at 02. As with the other guide groups, each page is its own .webp resource.
 */
internal val Res.drawable.img_guide_push_01: DrawableResource by 
    lazy { DrawableResource("drawable:img_guide_push_01", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_guide_push_01.webp", -1, -1),
        )) }

internal val Res.drawable.img_guide_push_02: DrawableResource by 
    lazy { DrawableResource("drawable:img_guide_push_02", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_guide_push_02.webp", -1, -1),
        )) }

internal val Res.drawable.img_handbag: DrawableResource by 
    lazy { DrawableResource("drawable:img_handbag", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_handbag.png", -1, -1),
        )) }

/**
 * img_home is a .png that is separate from img_bg_home above, which is a .webp. The two names do
 * not share a file.
 */
internal val Res.drawable.img_home: DrawableResource by 
    lazy { DrawableResource("drawable:img_home", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_home.png", -1, -1),
        )) }

/**
 * One item, the .xml that vectorResource reads: two items with the same empty qualifier set (a
 * .webp beside it) cannot be told apart, and the lookup fails. The .webp is loaded from the server
 * (MsImages).
 */
internal val Res.drawable.img_illust_home1: DrawableResource by 
    lazy { DrawableResource("drawable:img_illust_home1", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_illust_home1.xml", -1, -1),
        )) }

/**
 * Like "img_illust_home1", only the .xml.
 */
internal val Res.drawable.img_illust_home2: DrawableResource by 
    lazy { DrawableResource("drawable:img_illust_home2", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_illust_home2.xml", -1, -1),
        )) }

/**
 * The login illustration exists as two resources: this one holds only the .webp, and
 * img_illust_login_vector holds only the .xml. That keeps each set to a single empty-qualifier
 * item, as the note on img_illust_home1 requires. Callers choose the format by choosing the name.
 */
internal val Res.drawable.img_illust_login: DrawableResource by 
    lazy { DrawableResource("drawable:img_illust_login", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_illust_login.webp", -1, -1),
        )) }

/**
 * This is the vector form of img_illust_login. img_illust_man and img_illust_woman below split the
 * same way into a .webp resource and a "_vector" .xml resource.
 */
internal val Res.drawable.img_illust_login_vector: DrawableResource by 
    lazy { DrawableResource("drawable:img_illust_login_vector", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_illust_login_vector.xml", -1, -1),
        )) }

internal val Res.drawable.img_illust_man: DrawableResource by 
    lazy { DrawableResource("drawable:img_illust_man", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_illust_man.webp", -1, -1),
        )) }

internal val Res.drawable.img_illust_man_vector: DrawableResource by 
    lazy { DrawableResource("drawable:img_illust_man_vector", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_illust_man_vector.xml", -1, -1),
        )) }

/**
 * The capital D appears in the property, the id and the path alike. Nothing in this code changes
 * the case, so the packaged file must also be named "img_illust_no_Data.xml".
 */
internal val Res.drawable.img_illust_no_Data: DrawableResource by 
    lazy { DrawableResource("drawable:img_illust_no_Data", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_illust_no_Data.xml", -1, -1),
        )) }

/**
 * Unlike the man, woman and login illustrations, this one and img_illust_no_Data exist only as
 * .xml, with no raster twin under another name.
 */
internal val Res.drawable.img_illust_no_notification: DrawableResource by 
    lazy { DrawableResource("drawable:img_illust_no_notification", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_illust_no_notification.xml", -1, -1),
        )) }

internal val Res.drawable.img_illust_woman: DrawableResource by 
    lazy { DrawableResource("drawable:img_illust_woman", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_illust_woman.webp", -1, -1),
        )) }

internal val Res.drawable.img_illust_woman_vector: DrawableResource by 
    lazy { DrawableResource("drawable:img_illust_woman_vector", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_illust_woman_vector.xml", -1, -1),
        )) }

/**
 * The intro images 01 and 02 and img_intro_push are separate .webp resources. A sequence of intro
 * pages has to list them by name.
 */
internal val Res.drawable.img_intro_01: DrawableResource by 
    lazy { DrawableResource("drawable:img_intro_01", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_intro_01.webp", -1, -1),
        )) }

internal val Res.drawable.img_intro_02: DrawableResource by 
    lazy { DrawableResource("drawable:img_intro_02", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_intro_02.webp", -1, -1),
        )) }

internal val Res.drawable.img_intro_push: DrawableResource by 
    lazy { DrawableResource("drawable:img_intro_push", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_intro_push.webp", -1, -1),
        )) }

internal val Res.drawable.img_iphone_coupon: DrawableResource by 
    lazy { DrawableResource("drawable:img_iphone_coupon", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_iphone_coupon.png", -1, -1),
        )) }

/**
 * img_loading_text is an .xml asset. Like the others, it has one item and no qualifiers.
 */
internal val Res.drawable.img_loading_text: DrawableResource by 
    lazy { DrawableResource("drawable:img_loading_text", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_loading_text.xml", -1, -1),
        )) }

/**
 * This is the only .png among the login bonus images. img_login_bonus_01 to img_login_bonus_03
 * below each point to their own .xml file, and none of the four stands in for another.
 */
internal val Res.drawable.img_login_bonus: DrawableResource by 
    lazy { DrawableResource("drawable:img_login_bonus", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_login_bonus.png", -1, -1),
        )) }

internal val Res.drawable.img_login_bonus_01: DrawableResource by 
    lazy { DrawableResource("drawable:img_login_bonus_01", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_login_bonus_01.xml", -1, -1),
        )) }

internal val Res.drawable.img_login_bonus_02: DrawableResource by 
    lazy { DrawableResource("drawable:img_login_bonus_02", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_login_bonus_02.xml", -1, -1),
        )) }

internal val Res.drawable.img_login_bonus_03: DrawableResource by 
    lazy { DrawableResource("drawable:img_login_bonus_03", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_login_bonus_03.xml", -1, -1),
        )) }

/**
 * img_logo and the four logo descriptors after it all point to .xml files.
 */
internal val Res.drawable.img_logo: DrawableResource by 
    lazy { DrawableResource("drawable:img_logo", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_logo.xml", -1, -1),
        )) }

internal val Res.drawable.img_logo_crocodile: DrawableResource by 
    lazy { DrawableResource("drawable:img_logo_crocodile", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_logo_crocodile.xml", -1, -1),
        )) }

internal val Res.drawable.img_logo_plus_code: DrawableResource by 
    lazy { DrawableResource("drawable:img_logo_plus_code", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_logo_plus_code.xml", -1, -1),
        )) }

internal val Res.drawable.img_logo_relax_ladies: DrawableResource by 
    lazy { DrawableResource("drawable:img_logo_relax_ladies", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_logo_relax_ladies.xml", -1, -1),
        )) }

internal val Res.drawable.img_logo_relax_mens: DrawableResource by 
    lazy { DrawableResource("drawable:img_logo_relax_mens", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_logo_relax_mens.xml", -1, -1),
        )) }

/**
 * img_map_shop_pin and img_map_shop_pin_medium are two separate .xml resources. "medium" is part
 * of the name, not a density qualifier, since both qualifier sets are empty.
 */
internal val Res.drawable.img_map_shop_pin: DrawableResource by 
    lazy { DrawableResource("drawable:img_map_shop_pin", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_map_shop_pin.xml", -1, -1),
        )) }

internal val Res.drawable.img_map_shop_pin_medium: DrawableResource by 
    lazy { DrawableResource("drawable:img_map_shop_pin_medium", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_map_shop_pin_medium.xml", -1, -1),
        )) }

/**
 * This name splits "my_page", while img_mypage_gacha, next, does not. Each spelling is used
 * unchanged in its key, id and path.
 */
internal val Res.drawable.img_my_page_guide: DrawableResource by 
    lazy { DrawableResource("drawable:img_my_page_guide", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_my_page_guide.png", -1, -1),
        )) }

internal val Res.drawable.img_mypage_gacha: DrawableResource by 
    lazy { DrawableResource("drawable:img_mypage_gacha", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_mypage_gacha.png", -1, -1),
        )) }

/**
 * img_no_image is a .webp. Nothing in this code substitutes it for a descriptor whose file cannot
 * be found.
 */
internal val Res.drawable.img_no_image: DrawableResource by 
    lazy { DrawableResource("drawable:img_no_image", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_no_image.webp", -1, -1),
        )) }

internal val Res.drawable.img_other: DrawableResource by 
    lazy { DrawableResource("drawable:img_other", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_other.png", -1, -1),
        )) }

internal val Res.drawable.img_phone: DrawableResource by 
    lazy { DrawableResource("drawable:img_phone", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_phone.png", -1, -1),
        )) }

internal val Res.drawable.img_pret_a_porter: DrawableResource by 
    lazy { DrawableResource("drawable:img_pret_a_porter", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_pret_a_porter.png", -1, -1),
        )) }

/**
 * The notification icon is an ordinary .png drawable here, declared exactly like the other images.
 */
internal val Res.drawable.img_push_notification_icon: DrawableResource by 
    lazy { DrawableResource("drawable:img_push_notification_icon", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_push_notification_icon.png", -1, -1),
        )) }

internal val Res.drawable.img_result_gacha: DrawableResource by 
    lazy { DrawableResource("drawable:img_result_gacha", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_result_gacha.png", -1, -1),
        )) }

internal val Res.drawable.img_search_guide: DrawableResource by 
    lazy { DrawableResource("drawable:img_search_guide", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_search_guide.png", -1, -1),
        )) }

internal val Res.drawable.img_select_weather: DrawableResource by 
    lazy { DrawableResource("drawable:img_select_weather", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_select_weather.png", -1, -1),
        )) }

/**
 * This is the last descriptor. The properties are listed in the same order as the map entries
 * above, and that order has no effect at runtime.
 */
internal val Res.drawable.img_shoes: DrawableResource by 
    lazy { DrawableResource("drawable:img_shoes", setOf(
          ResourceItem(setOf(), "${MR}drawable/img_shoes.png", -1, -1),
        )) }
