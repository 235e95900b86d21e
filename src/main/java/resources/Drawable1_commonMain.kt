/*
 * Registers 100 vector drawables by name in a caller-supplied map and declares each one as a
 * lazily built DrawableResource extension property on Res.drawable. Each property builds one
 * resource with an id of the form "drawable:<name>" and one ResourceItem whose path is MD followed
 * by "drawable/<name>.xml". _collectCommonMainDrawable1Resources reads every property and stores
 * it under its bare name, so a single call builds all 100 resources. The properties can also be
 * read on their own, in any order, with or without that call. The file-wide opt-in lets this file
 * use the declarations that require InternalResourceApi without opting in at each use.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Path prefix, trailing slash included, that precedes "drawable/<name>.xml" in every ResourceItem
 * path below. For example, icon_edit resolves to
 * "composeResources/resources/drawable/icon_edit.xml". It is private, so only this file sees it,
 * and changing it moves the lookup of all 100 drawables declared here. The template that uses it
 * runs inside each lazy block, so each path string is built only when its property is first read.
 */
private val MD: String = "composeResources/resources/"

/**
 * Callers must opt in to InternalResourceApi to call this. It returns nothing and only fills the
 * map it is given. Each key is the bare drawable name and each value is the property of the same
 * name, so "icon_edit" maps to the resource whose id is "drawable:icon_edit". No key is repeated
 * among the 100 put calls, so no entry written here replaces another. A key that was already in
 * the map before the call is overwritten by put.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable1Resources(map: MutableMap<String, DrawableResource>) {
  // Reading Res.drawable.icon_edit here runs its lazy initializer if nothing has read it yet,
  // which is why one call builds every resource at once. Keys are added in alphabetical order.
  // With an insertion-ordered map, such as the one mutableMapOf returns, that order becomes the
  // iteration order; the stored pairs are the same in any order.
  map.put("icon_edit", Res.drawable.icon_edit)
  map.put("icon_external", Res.drawable.icon_external)
  map.put("icon_eye_close", Res.drawable.icon_eye_close)
  map.put("icon_eye_open", Res.drawable.icon_eye_open)
  map.put("icon_favorite", Res.drawable.icon_favorite)
  map.put("icon_favorite_01", Res.drawable.icon_favorite_01)
  // The numbered keys are plain strings, so a caller that chooses one by number must build the
  // full key. For example, "icon_favorite_0" plus 2 gives "icon_favorite_02"; the map has no
  // lookup by prefix.
  map.put("icon_favorite_02", Res.drawable.icon_favorite_02)
  map.put("icon_favorite_03", Res.drawable.icon_favorite_03)
  map.put("icon_favorite_black", Res.drawable.icon_favorite_black)
  map.put("icon_favorite_gray", Res.drawable.icon_favorite_gray)
  map.put("icon_favorite_off", Res.drawable.icon_favorite_off)
  map.put("icon_favorite_on_1", Res.drawable.icon_favorite_on_1)
  map.put("icon_favorite_on_2", Res.drawable.icon_favorite_on_2)
  map.put("icon_favorite_small_2_gray", Res.drawable.icon_favorite_small_2_gray)
  map.put("icon_favorite_small_2_pink", Res.drawable.icon_favorite_small_2_pink)
  map.put("icon_favorite_small_gray", Res.drawable.icon_favorite_small_gray)
  map.put("icon_favorite_small_pink", Res.drawable.icon_favorite_small_pink)
  map.put("icon_favorite_small_white", Res.drawable.icon_favorite_small_white)
  map.put("icon_favorite_update", Res.drawable.icon_favorite_update)
  map.put("icon_favorite_wh", Res.drawable.icon_favorite_wh)
  map.put("icon_fecebook", Res.drawable.icon_fecebook)
  map.put("icon_filter", Res.drawable.icon_filter)
  map.put("icon_fire", Res.drawable.icon_fire)
  map.put("icon_footer_favorite_filled", Res.drawable.icon_footer_favorite_filled)
  map.put("icon_footer_favorite_outlined", Res.drawable.icon_footer_favorite_outlined)
  map.put("icon_gacha", Res.drawable.icon_gacha)
  map.put("icon_gear", Res.drawable.icon_gear)
  map.put("icon_gear_bk", Res.drawable.icon_gear_bk)
  map.put("icon_gear_wh", Res.drawable.icon_gear_wh)
  map.put("icon_geo", Res.drawable.icon_geo)
  map.put("icon_gift", Res.drawable.icon_gift)
  map.put("icon_good", Res.drawable.icon_good)
  map.put("icon_header_back", Res.drawable.icon_header_back)
  // Five keys begin with "icon_heart": this one, the three _fill_ variants and _wh. Each value is
  // a separate property with its own file, so getting one never builds another through this map.
  map.put("icon_heart", Res.drawable.icon_heart)
  map.put("icon_heart_fill_gray", Res.drawable.icon_heart_fill_gray)
  map.put("icon_heart_fill_green", Res.drawable.icon_heart_fill_green)
  map.put("icon_heart_fill_pink", Res.drawable.icon_heart_fill_pink)
  map.put("icon_heart_fill_wh", Res.drawable.icon_heart_fill_wh)
  map.put("icon_heart_wh", Res.drawable.icon_heart_wh)
  map.put("icon_history", Res.drawable.icon_history)
  map.put("icon_history_buy", Res.drawable.icon_history_buy)
  map.put("icon_history_point", Res.drawable.icon_history_point)
  map.put("icon_history_search", Res.drawable.icon_history_search)
  // The six home entries (black, fill_wh, filled, gray, outlined, wh) differ only by suffix.
  // Switching a screen between two of them means two separate lookups that return two distinct
  // resource objects.
  map.put("icon_home_black", Res.drawable.icon_home_black)
  map.put("icon_home_fill_wh", Res.drawable.icon_home_fill_wh)
  map.put("icon_home_filled", Res.drawable.icon_home_filled)
  map.put("icon_home_gray", Res.drawable.icon_home_gray)
  map.put("icon_home_outlined", Res.drawable.icon_home_outlined)
  map.put("icon_home_wh", Res.drawable.icon_home_wh)
  map.put("icon_humidity_01", Res.drawable.icon_humidity_01)
  map.put("icon_humidity_02", Res.drawable.icon_humidity_02)
  map.put("icon_humidity_03", Res.drawable.icon_humidity_03)
  map.put("icon_humidity_04", Res.drawable.icon_humidity_04)
  map.put("icon_info", Res.drawable.icon_info)
  map.put("icon_instagram", Res.drawable.icon_instagram)
  map.put("icon_line", Res.drawable.icon_line)
  map.put("icon_link", Res.drawable.icon_link)
  map.put("icon_link_gray", Res.drawable.icon_link_gray)
  map.put("icon_link_green", Res.drawable.icon_link_green)
  map.put("icon_link_red", Res.drawable.icon_link_red)
  map.put("icon_link_wh", Res.drawable.icon_link_wh)
  map.put("icon_loading", Res.drawable.icon_loading)
  // The text_off and text_on series each run from 01 to 05 with a leading zero.
  // "icon_loading_text_on_3" would match no key, while "icon_loading_text_on_03" does.
  map.put("icon_loading_text_off_01", Res.drawable.icon_loading_text_off_01)
  map.put("icon_loading_text_off_02", Res.drawable.icon_loading_text_off_02)
  map.put("icon_loading_text_off_03", Res.drawable.icon_loading_text_off_03)
  map.put("icon_loading_text_off_04", Res.drawable.icon_loading_text_off_04)
  map.put("icon_loading_text_off_05", Res.drawable.icon_loading_text_off_05)
  map.put("icon_loading_text_on_01", Res.drawable.icon_loading_text_on_01)
  map.put("icon_loading_text_on_02", Res.drawable.icon_loading_text_on_02)
  map.put("icon_loading_text_on_03", Res.drawable.icon_loading_text_on_03)
  map.put("icon_loading_text_on_04", Res.drawable.icon_loading_text_on_04)
  map.put("icon_loading_text_on_05", Res.drawable.icon_loading_text_on_05)
  // Six location keys follow: the plain name plus _default, _focus, _green, _green_fill and _wh.
  // "icon_location_green" and "icon_location_green_fill" are distinct keys, not one entry with an
  // option.
  map.put("icon_location", Res.drawable.icon_location)
  map.put("icon_location_default", Res.drawable.icon_location_default)
  map.put("icon_location_focus", Res.drawable.icon_location_focus)
  map.put("icon_location_green", Res.drawable.icon_location_green)
  map.put("icon_location_green_fill", Res.drawable.icon_location_green_fill)
  map.put("icon_location_wh", Res.drawable.icon_location_wh)
  map.put("icon_login", Res.drawable.icon_login)
  map.put("icon_logo", Res.drawable.icon_logo)
  map.put("icon_mash_map_logo", Res.drawable.icon_mash_map_logo)
  map.put("icon_mash_outlined", Res.drawable.icon_mash_outlined)
  map.put("icon_mash_search", Res.drawable.icon_mash_search)
  map.put("icon_mash_search_fill", Res.drawable.icon_mash_search_fill)
  map.put("icon_member_black", Res.drawable.icon_member_black)
  map.put("icon_member_gray", Res.drawable.icon_member_gray)
  map.put("icon_menu", Res.drawable.icon_menu)
  map.put("icon_minus", Res.drawable.icon_minus)
  // The outline variant of this pair is spelled icon_mypage_outline, while the home and footer
  // favorite pairs end in _outlined. A key built for one naming pattern therefore finds no entry
  // under the other.
  map.put("icon_mypage_filled", Res.drawable.icon_mypage_filled)
  map.put("icon_mypage_outline", Res.drawable.icon_mypage_outline)
  map.put("icon_news", Res.drawable.icon_news)
  map.put("icon_news_01", Res.drawable.icon_news_01)
  map.put("icon_news_02", Res.drawable.icon_news_02)
  map.put("icon_news_03", Res.drawable.icon_news_03)
  map.put("icon_news_04", Res.drawable.icon_news_04)
  map.put("icon_news_05", Res.drawable.icon_news_05)
  map.put("icon_news_wh", Res.drawable.icon_news_wh)
  map.put("icon_next", Res.drawable.icon_next)
  map.put("icon_next_bk", Res.drawable.icon_next_bk)
  // Last entry of the function. A drawable added to the file needs both a put here and a matching
  // property below. Otherwise it can be read as Res.drawable.<name> but is missing when looked up
  // through the map.
  map.put("icon_nodata", Res.drawable.icon_nodata)
}

/**
 * Top-level extension property backed by Kotlin's lazy delegate. The block runs on the first read,
 * which in lazy's default synchronized mode happens once even if several threads read it
 * concurrently. Every later read returns that same DrawableResource, so references taken at
 * different times are identical. The id carries a "drawable:" prefix that the map key above does
 * not.
 */
internal val Res.drawable.icon_edit: DrawableResource by lazy {
      // DrawableResource receives the id and a set of variants. Here the set holds one
      // ResourceItem with an empty qualifier set, so no locale, theme or density is attached and
      // that item is the only candidate whenever the drawable is resolved. The two -1 arguments
      // fill the item's offset and size, so no byte range inside the file is given.
      DrawableResource("drawable:icon_edit", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_edit.xml", -1, -1),
      ))
    }

/**
 * The property name, the id suffix, the file name and the map key above all share the stem
 * icon_external. Renaming the drawable means changing all four, or the map and the file lookup
 * stop agreeing.
 */
internal val Res.drawable.icon_external: DrawableResource by lazy {
      DrawableResource("drawable:icon_external", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_external.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_eye_close: DrawableResource by lazy {
      DrawableResource("drawable:icon_eye_close", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_eye_close.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_eye_open: DrawableResource by lazy {
      DrawableResource("drawable:icon_eye_open", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_eye_open.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_favorite: DrawableResource by lazy {
      DrawableResource("drawable:icon_favorite", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_favorite.xml", -1, -1),
      ))
    }

/**
 * icon_favorite and icon_favorite_01 to _03 are separate resources with separate files. The number
 * is only part of the name, and nothing here links a numbered variant to the plain one.
 */
internal val Res.drawable.icon_favorite_01: DrawableResource by lazy {
      DrawableResource("drawable:icon_favorite_01", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_favorite_01.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_favorite_02: DrawableResource by lazy {
      DrawableResource("drawable:icon_favorite_02", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_favorite_02.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_favorite_03: DrawableResource by lazy {
      DrawableResource("drawable:icon_favorite_03", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_favorite_03.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_favorite_black: DrawableResource by lazy {
      DrawableResource("drawable:icon_favorite_black", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_favorite_black.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_favorite_gray: DrawableResource by lazy {
      DrawableResource("drawable:icon_favorite_gray", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_favorite_gray.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_favorite_off: DrawableResource by lazy {
      DrawableResource("drawable:icon_favorite_off", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_favorite_off.xml", -1, -1),
      ))
    }

/**
 * The suffix here is _on_1 without a leading zero, unlike the _01 style used by the favorite,
 * humidity, loading and news series. Keys for this pair must be written exactly as
 * "icon_favorite_on_1" and "icon_favorite_on_2".
 */
internal val Res.drawable.icon_favorite_on_1: DrawableResource by lazy {
      DrawableResource("drawable:icon_favorite_on_1", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_favorite_on_1.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_favorite_on_2: DrawableResource by lazy {
      DrawableResource("drawable:icon_favorite_on_2", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_favorite_on_2.xml", -1, -1),
      ))
    }

/**
 * The path works out to "composeResources/resources/drawable/icon_favorite_small_2_gray.xml".
 * Compared as strings, "small_2" sorts before "small_g", which is why this entry precedes
 * icon_favorite_small_gray in the put order above.
 */
internal val Res.drawable.icon_favorite_small_2_gray: DrawableResource by lazy {
      DrawableResource("drawable:icon_favorite_small_2_gray", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_favorite_small_2_gray.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_favorite_small_2_pink: DrawableResource by lazy {
      DrawableResource("drawable:icon_favorite_small_2_pink", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_favorite_small_2_pink.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_favorite_small_gray: DrawableResource by lazy {
      DrawableResource("drawable:icon_favorite_small_gray", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_favorite_small_gray.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_favorite_small_pink: DrawableResource by lazy {
      DrawableResource("drawable:icon_favorite_small_pink", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_favorite_small_pink.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_favorite_small_white: DrawableResource by lazy {
      DrawableResource("drawable:icon_favorite_small_white", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_favorite_small_white.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_favorite_update: DrawableResource by lazy {
      DrawableResource("drawable:icon_favorite_update", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_favorite_update.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_favorite_wh: DrawableResource by lazy {
      DrawableResource("drawable:icon_favorite_wh", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_favorite_wh.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_fecebook: DrawableResource by lazy {
      DrawableResource("drawable:icon_fecebook", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_fecebook.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_filter: DrawableResource by lazy {
      DrawableResource("drawable:icon_filter", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_filter.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_fire: DrawableResource by lazy {
      DrawableResource("drawable:icon_fire", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_fire.xml", -1, -1),
      ))
    }

/**
 * The filled and outlined footer variants are two independent properties. Nothing here chooses
 * between them; that choice and the reads it needs belong to callers.
 */
internal val Res.drawable.icon_footer_favorite_filled: DrawableResource by lazy {
      DrawableResource("drawable:icon_footer_favorite_filled", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_footer_favorite_filled.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_footer_favorite_outlined: DrawableResource by lazy {
      DrawableResource("drawable:icon_footer_favorite_outlined", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_footer_favorite_outlined.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_gacha: DrawableResource by lazy {
      DrawableResource("drawable:icon_gacha", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_gacha.xml", -1, -1),
      ))
    }

/**
 * icon_gear, icon_gear_bk and icon_gear_wh each cache their own instance. Reading one does not
 * build the other two; only the collect function above builds them together.
 */
internal val Res.drawable.icon_gear: DrawableResource by lazy {
      DrawableResource("drawable:icon_gear", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_gear.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_gear_bk: DrawableResource by lazy {
      DrawableResource("drawable:icon_gear_bk", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_gear_bk.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_gear_wh: DrawableResource by lazy {
      DrawableResource("drawable:icon_gear_wh", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_gear_wh.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_geo: DrawableResource by lazy {
      DrawableResource("drawable:icon_geo", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_geo.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_gift: DrawableResource by lazy {
      DrawableResource("drawable:icon_gift", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_gift.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_good: DrawableResource by lazy {
      DrawableResource("drawable:icon_good", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_good.xml", -1, -1),
      ))
    }

/**
 * Built like every other property here: the block only assembles the id, the path string and the
 * descriptor. Opening the file at "composeResources/resources/drawable/icon_header_back.xml" is
 * left to whatever loads the resource.
 */
internal val Res.drawable.icon_header_back: DrawableResource by lazy {
      DrawableResource("drawable:icon_header_back", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_header_back.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_heart: DrawableResource by lazy {
      DrawableResource("drawable:icon_heart", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_heart.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_heart_fill_gray: DrawableResource by lazy {
      DrawableResource("drawable:icon_heart_fill_gray", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_heart_fill_gray.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_heart_fill_green: DrawableResource by lazy {
      DrawableResource("drawable:icon_heart_fill_green", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_heart_fill_green.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_heart_fill_pink: DrawableResource by lazy {
      DrawableResource("drawable:icon_heart_fill_pink", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_heart_fill_pink.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_heart_fill_wh: DrawableResource by lazy {
      DrawableResource("drawable:icon_heart_fill_wh", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_heart_fill_wh.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_heart_wh: DrawableResource by lazy {
      DrawableResource("drawable:icon_heart_wh", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_heart_wh.xml", -1, -1),
      ))
    }

/**
 * The first read of icon_history creates only this resource. icon_history_buy, icon_history_point
 * and icon_history_search stay unbuilt until they are read or the collect function runs.
 */
internal val Res.drawable.icon_history: DrawableResource by lazy {
      DrawableResource("drawable:icon_history", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_history.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_history_buy: DrawableResource by lazy {
      DrawableResource("drawable:icon_history_buy", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_history_buy.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_history_point: DrawableResource by lazy {
      DrawableResource("drawable:icon_history_point", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_history_point.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_history_search: DrawableResource by lazy {
      DrawableResource("drawable:icon_history_search", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_history_search.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_home_black: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_black", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_home_black.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_home_fill_wh: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_fill_wh", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_home_fill_wh.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_home_filled: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_filled", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_home_filled.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_home_gray: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_gray", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_home_gray.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_home_outlined: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_outlined", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_home_outlined.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_home_wh: DrawableResource by lazy {
      DrawableResource("drawable:icon_home_wh", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_home_wh.xml", -1, -1),
      ))
    }

/**
 * Four humidity resources, numbered 01 to 04. The third resolves to
 * "composeResources/resources/drawable/icon_humidity_03.xml" with id "drawable:icon_humidity_03".
 * A fifth would need both a new property and a new put call.
 */
internal val Res.drawable.icon_humidity_01: DrawableResource by lazy {
      DrawableResource("drawable:icon_humidity_01", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_humidity_01.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_humidity_02: DrawableResource by lazy {
      DrawableResource("drawable:icon_humidity_02", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_humidity_02.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_humidity_03: DrawableResource by lazy {
      DrawableResource("drawable:icon_humidity_03", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_humidity_03.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_humidity_04: DrawableResource by lazy {
      DrawableResource("drawable:icon_humidity_04", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_humidity_04.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_info: DrawableResource by lazy {
      DrawableResource("drawable:icon_info", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_info.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_instagram: DrawableResource by lazy {
      DrawableResource("drawable:icon_instagram", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_instagram.xml", -1, -1),
      ))
    }

/**
 * As everywhere in this file, the id is "drawable:" plus the property name and the path ends in
 * the same name plus ".xml". Here that gives "drawable:icon_line" and
 * ".../drawable/icon_line.xml".
 */
internal val Res.drawable.icon_line: DrawableResource by lazy {
      DrawableResource("drawable:icon_line", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_line.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_link: DrawableResource by lazy {
      DrawableResource("drawable:icon_link", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_link.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_link_gray: DrawableResource by lazy {
      DrawableResource("drawable:icon_link_gray", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_link_gray.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_link_green: DrawableResource by lazy {
      DrawableResource("drawable:icon_link_green", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_link_green.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_link_red: DrawableResource by lazy {
      DrawableResource("drawable:icon_link_red", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_link_red.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_link_wh: DrawableResource by lazy {
      DrawableResource("drawable:icon_link_wh", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_link_wh.xml", -1, -1),
      ))
    }

/**
 * icon_loading has no suffix and is separate from the ten numbered text resources that follow. The
 * map holds eleven keys beginning with "icon_loading".
 */
internal val Res.drawable.icon_loading: DrawableResource by lazy {
      DrawableResource("drawable:icon_loading", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_loading.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_loading_text_off_01: DrawableResource by lazy {
      DrawableResource("drawable:icon_loading_text_off_01", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_loading_text_off_01.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_loading_text_off_02: DrawableResource by lazy {
      DrawableResource("drawable:icon_loading_text_off_02", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_loading_text_off_02.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_loading_text_off_03: DrawableResource by lazy {
      DrawableResource("drawable:icon_loading_text_off_03", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_loading_text_off_03.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_loading_text_off_04: DrawableResource by lazy {
      DrawableResource("drawable:icon_loading_text_off_04", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_loading_text_off_04.xml", -1, -1),
      ))
    }

/**
 * Last of the text_off series. Its matching on-state resource is icon_loading_text_on_05, which is
 * declared separately and cached separately.
 */
internal val Res.drawable.icon_loading_text_off_05: DrawableResource by lazy {
      DrawableResource("drawable:icon_loading_text_off_05", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_loading_text_off_05.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_loading_text_on_01: DrawableResource by lazy {
      DrawableResource("drawable:icon_loading_text_on_01", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_loading_text_on_01.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_loading_text_on_02: DrawableResource by lazy {
      DrawableResource("drawable:icon_loading_text_on_02", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_loading_text_on_02.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_loading_text_on_03: DrawableResource by lazy {
      DrawableResource("drawable:icon_loading_text_on_03", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_loading_text_on_03.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_loading_text_on_04: DrawableResource by lazy {
      DrawableResource("drawable:icon_loading_text_on_04", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_loading_text_on_04.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_loading_text_on_05: DrawableResource by lazy {
      DrawableResource("drawable:icon_loading_text_on_05", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_loading_text_on_05.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_location: DrawableResource by lazy {
      DrawableResource("drawable:icon_location", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_location.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_location_default: DrawableResource by lazy {
      DrawableResource("drawable:icon_location_default", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_location_default.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_location_focus: DrawableResource by lazy {
      DrawableResource("drawable:icon_location_focus", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_location_focus.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_location_green: DrawableResource by lazy {
      DrawableResource("drawable:icon_location_green", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_location_green.xml", -1, -1),
      ))
    }

/**
 * The id is "drawable:icon_location_green_fill" and the file is icon_location_green_fill.xml. The
 * name is used unchanged in both places, so every underscore in a name must also appear in the
 * file name.
 */
internal val Res.drawable.icon_location_green_fill: DrawableResource by lazy {
      DrawableResource("drawable:icon_location_green_fill", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_location_green_fill.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_location_wh: DrawableResource by lazy {
      DrawableResource("drawable:icon_location_wh", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_location_wh.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_login: DrawableResource by lazy {
      DrawableResource("drawable:icon_login", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_login.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_logo: DrawableResource by lazy {
      DrawableResource("drawable:icon_logo", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_logo.xml", -1, -1),
      ))
    }

/**
 * Four names begin with "icon_mash": map_logo, outlined, search and search_fill. Each has its own
 * lazy instance and its own file.
 */
internal val Res.drawable.icon_mash_map_logo: DrawableResource by lazy {
      DrawableResource("drawable:icon_mash_map_logo", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_mash_map_logo.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_mash_outlined: DrawableResource by lazy {
      DrawableResource("drawable:icon_mash_outlined", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_mash_outlined.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_mash_search: DrawableResource by lazy {
      DrawableResource("drawable:icon_mash_search", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_mash_search.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_mash_search_fill: DrawableResource by lazy {
      DrawableResource("drawable:icon_mash_search_fill", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_mash_search_fill.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_member_black: DrawableResource by lazy {
      DrawableResource("drawable:icon_member_black", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_member_black.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_member_gray: DrawableResource by lazy {
      DrawableResource("drawable:icon_member_gray", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_member_gray.xml", -1, -1),
      ))
    }

/**
 * The only variant set has no qualifiers. If a second ResourceItem were added to this set, with
 * qualifiers such as a theme, resolution would then choose between the two items.
 */
internal val Res.drawable.icon_menu: DrawableResource by lazy {
      DrawableResource("drawable:icon_menu", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_menu.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_minus: DrawableResource by lazy {
      DrawableResource("drawable:icon_minus", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_minus.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_mypage_filled: DrawableResource by lazy {
      DrawableResource("drawable:icon_mypage_filled", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_mypage_filled.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_mypage_outline: DrawableResource by lazy {
      DrawableResource("drawable:icon_mypage_outline", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_mypage_outline.xml", -1, -1),
      ))
    }

/**
 * Seven keys begin with "icon_news": this plain one, 01 through 05, and _wh. The numbered ones
 * keep the leading zero, as in "drawable:icon_news_01".
 */
internal val Res.drawable.icon_news: DrawableResource by lazy {
      DrawableResource("drawable:icon_news", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_news.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_news_01: DrawableResource by lazy {
      DrawableResource("drawable:icon_news_01", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_news_01.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_news_02: DrawableResource by lazy {
      DrawableResource("drawable:icon_news_02", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_news_02.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_news_03: DrawableResource by lazy {
      DrawableResource("drawable:icon_news_03", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_news_03.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_news_04: DrawableResource by lazy {
      DrawableResource("drawable:icon_news_04", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_news_04.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_news_05: DrawableResource by lazy {
      DrawableResource("drawable:icon_news_05", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_news_05.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_news_wh: DrawableResource by lazy {
      DrawableResource("drawable:icon_news_wh", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_news_wh.xml", -1, -1),
      ))
    }

/**
 * icon_next and icon_next_bk are independent resources. Reading one never initializes the other.
 */
internal val Res.drawable.icon_next: DrawableResource by lazy {
      DrawableResource("drawable:icon_next", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_next.xml", -1, -1),
      ))
    }

internal val Res.drawable.icon_next_bk: DrawableResource by lazy {
      DrawableResource("drawable:icon_next_bk", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_next_bk.xml", -1, -1),
      ))
    }

/**
 * Last property in the file and the last key in the put list. Its path resolves to
 * "composeResources/resources/drawable/icon_nodata.xml", and the collect function reads it last,
 * so it is the final lazy initializer that call can trigger.
 */
internal val Res.drawable.icon_nodata: DrawableResource by lazy {
      DrawableResource("drawable:icon_nodata", setOf(
        ResourceItem(setOf(), "${MD}drawable/icon_nodata.xml", -1, -1),
      ))
    }
