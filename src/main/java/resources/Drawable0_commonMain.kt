/*
 * Declares drawable handles for the common source set, each built on first read. Each extension
 * property on Res.drawable wraps one image file under a fixed resource directory in a
 * DrawableResource with a single unqualified ResourceItem. The final function copies every handle
 * into a map the caller supplies, keyed by the bare name. The properties share only the private
 * path prefix MD, so each file path is MD plus "drawable/" plus the file name. No property depends
 * on another, so they can be read in any order; the first read of each builds its object, and
 * later reads return that same object. The file-level opt-in lets this code call constructors the
 * library marks as internal API without annotating each declaration.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Shared path prefix for every ResourceItem in this file. It ends with a slash so that appending
 * "drawable/..." yields a well-formed relative path: MD + "drawable/bg_login.webp" gives
 * "composeResources/resources/drawable/bg_login.webp". Changing it moves every lookup at once, so
 * it must match where the packaged files sit. Being private, it is reachable only inside this
 * file.
 */
private val MD: String = "composeResources/resources/"

/**
 * Extension property on the Res.drawable receiver type; the receiver value plays no part in the
 * result, so the property acts like a constant reached through that namespace. An extension cannot
 * hold state, so the lazy delegate is kept in a hidden top-level field. The block runs on the
 * first read, and every later read returns that same DrawableResource, so identity comparisons
 * between reads hold. Kotlin's default lazy mode synchronizes that first run, so two threads
 * reading at once still get one object.
 */
val Res.drawable.bg_login: DrawableResource by lazy {
  // The id joins the "drawable:" tag and the name, giving "drawable:bg_login", while the map below
  // keys the same resource by the bare "bg_login"; code comparing ids must include the tag. The
  // set holds one ResourceItem with an empty qualifier set, so there is no locale, theme or
  // density variant and that item is the only candidate in every environment. Its two -1 arguments
  // are the offset and size: no byte range inside a larger file is given, so the whole file is
  // read.
  DrawableResource("drawable:bg_login", setOf(
    ResourceItem(setOf(), "${MD}drawable/bg_login.webp", -1, -1),
  ))
}

/**
 * Weather backgrounds come as day and night pairs for cloudy, rainy and snow, plus day, evening
 * and night for sunny. Each is a separate file with its own id and no qualifiers, so choosing
 * among them is left to whoever reads these properties.
 */
val Res.drawable.bg_weather_cloudy_day: DrawableResource by lazy {
  // The resolved path is "composeResources/resources/drawable/bg_weather_cloudy_day.png". Unlike
  // bg_login, which points at a .webp file, the weather backgrounds point at .png files. The
  // extension appears only in the path, so switching a file's format means editing this path while
  // the id and property name stay unchanged.
  DrawableResource("drawable:bg_weather_cloudy_day", setOf(
    ResourceItem(setOf(), "${MD}drawable/bg_weather_cloudy_day.png", -1, -1),
  ))
}

val Res.drawable.bg_weather_cloudy_night: DrawableResource by lazy {
  DrawableResource("drawable:bg_weather_cloudy_night", setOf(
    ResourceItem(setOf(), "${MD}drawable/bg_weather_cloudy_night.png", -1, -1),
  ))
}

val Res.drawable.bg_weather_rainy_day: DrawableResource by lazy {
  DrawableResource("drawable:bg_weather_rainy_day", setOf(
    ResourceItem(setOf(), "${MD}drawable/bg_weather_rainy_day.png", -1, -1),
  ))
}

val Res.drawable.bg_weather_rainy_night: DrawableResource by lazy {
  DrawableResource("drawable:bg_weather_rainy_night", setOf(
    ResourceItem(setOf(), "${MD}drawable/bg_weather_rainy_night.png", -1, -1),
  ))
}

val Res.drawable.bg_weather_snow_day: DrawableResource by lazy {
  DrawableResource("drawable:bg_weather_snow_day", setOf(
    ResourceItem(setOf(), "${MD}drawable/bg_weather_snow_day.png", -1, -1),
  ))
}

val Res.drawable.bg_weather_snow_night: DrawableResource by lazy {
  DrawableResource("drawable:bg_weather_snow_night", setOf(
    ResourceItem(setOf(), "${MD}drawable/bg_weather_snow_night.png", -1, -1),
  ))
}

val Res.drawable.bg_weather_sunny_day: DrawableResource by lazy {
  DrawableResource("drawable:bg_weather_sunny_day", setOf(
    ResourceItem(setOf(), "${MD}drawable/bg_weather_sunny_day.png", -1, -1),
  ))
}

/**
 * Sunny is the only condition with an evening variant; the others have only day and night. A
 * lookup that builds a name from condition and time of day must therefore not expect a key such as
 * bg_weather_rainy_evening, which has no property and no map entry.
 */
val Res.drawable.bg_weather_sunny_evening: DrawableResource by lazy {
  DrawableResource("drawable:bg_weather_sunny_evening", setOf(
    ResourceItem(setOf(), "${MD}drawable/bg_weather_sunny_evening.png", -1, -1),
  ))
}

val Res.drawable.bg_weather_sunny_night: DrawableResource by lazy {
  DrawableResource("drawable:bg_weather_sunny_night", setOf(
    ResourceItem(setOf(), "${MD}drawable/bg_weather_sunny_night.png", -1, -1),
  ))
}

/**
 * Fifteen cat images follow, cat01 through cat15, each with a two-digit number in its name.
 * Because the pattern suffix after the number is also part of the id, the path and the map key,
 * the number alone does not find an entry: number 7 must be spelled out in full as
 * "cat07_moyou_kijitora".
 */
val Res.drawable.cat01_moyou_black: DrawableResource by lazy {
  DrawableResource("drawable:cat01_moyou_black", setOf(
    ResourceItem(setOf(), "${MD}drawable/cat01_moyou_black.png", -1, -1),
  ))
}

val Res.drawable.cat02_moyou_white: DrawableResource by lazy {
  DrawableResource("drawable:cat02_moyou_white", setOf(
    ResourceItem(setOf(), "${MD}drawable/cat02_moyou_white.png", -1, -1),
  ))
}

val Res.drawable.cat03_moyou_gray: DrawableResource by lazy {
  DrawableResource("drawable:cat03_moyou_gray", setOf(
    ResourceItem(setOf(), "${MD}drawable/cat03_moyou_gray.png", -1, -1),
  ))
}

/**
 * Names with two patterns join both parts with "_moyou_", so black followed by white gives
 * cat04_moyou_black_moyou_white. The id, the path and the map key all repeat that full string, so
 * renaming the file means changing all three plus the property name.
 */
val Res.drawable.cat04_moyou_black_moyou_white: DrawableResource by lazy {
  DrawableResource("drawable:cat04_moyou_black_moyou_white", setOf(
    ResourceItem(setOf(), "${MD}drawable/cat04_moyou_black_moyou_white.png", -1, -1),
  ))
}

val Res.drawable.cat05_moyou_gray_moyou_white: DrawableResource by lazy {
  DrawableResource("drawable:cat05_moyou_gray_moyou_white", setOf(
    ResourceItem(setOf(), "${MD}drawable/cat05_moyou_gray_moyou_white.png", -1, -1),
  ))
}

val Res.drawable.cat06_moyou_chatora: DrawableResource by lazy {
  DrawableResource("drawable:cat06_moyou_chatora", setOf(
    ResourceItem(setOf(), "${MD}drawable/cat06_moyou_chatora.png", -1, -1),
  ))
}

val Res.drawable.cat07_moyou_kijitora: DrawableResource by lazy {
  DrawableResource("drawable:cat07_moyou_kijitora", setOf(
    ResourceItem(setOf(), "${MD}drawable/cat07_moyou_kijitora.png", -1, -1),
  ))
}

val Res.drawable.cat08_moyou_sabatora: DrawableResource by lazy {
  DrawableResource("drawable:cat08_moyou_sabatora", setOf(
    ResourceItem(setOf(), "${MD}drawable/cat08_moyou_sabatora.png", -1, -1),
  ))
}

val Res.drawable.cat09_moyou_chatora_moyou_white: DrawableResource by lazy {
  DrawableResource("drawable:cat09_moyou_chatora_moyou_white", setOf(
    ResourceItem(setOf(), "${MD}drawable/cat09_moyou_chatora_moyou_white.png", -1, -1),
  ))
}

val Res.drawable.cat10_moyou_kijitora_moyou_white: DrawableResource by lazy {
  DrawableResource("drawable:cat10_moyou_kijitora_moyou_white", setOf(
    ResourceItem(setOf(), "${MD}drawable/cat10_moyou_kijitora_moyou_white.png", -1, -1),
  ))
}

val Res.drawable.cat11_moyou_sabatora_moyou_white: DrawableResource by lazy {
  DrawableResource("drawable:cat11_moyou_sabatora_moyou_white", setOf(
    ResourceItem(setOf(), "${MD}drawable/cat11_moyou_sabatora_moyou_white.png", -1, -1),
  ))
}

val Res.drawable.cat12_moyou_mike: DrawableResource by lazy {
  DrawableResource("drawable:cat12_moyou_mike", setOf(
    ResourceItem(setOf(), "${MD}drawable/cat12_moyou_mike.png", -1, -1),
  ))
}

val Res.drawable.cat13_moyou_sabi: DrawableResource by lazy {
  DrawableResource("drawable:cat13_moyou_sabi", setOf(
    ResourceItem(setOf(), "${MD}drawable/cat13_moyou_sabi.png", -1, -1),
  ))
}

val Res.drawable.cat14_moyou_buchi: DrawableResource by lazy {
  DrawableResource("drawable:cat14_moyou_buchi", setOf(
    ResourceItem(setOf(), "${MD}drawable/cat14_moyou_buchi.png", -1, -1),
  ))
}

val Res.drawable.cat15_moyou_pointed: DrawableResource by lazy {
  DrawableResource("drawable:cat15_moyou_pointed", setOf(
    ResourceItem(setOf(), "${MD}drawable/cat15_moyou_pointed.png", -1, -1),
  ))
}

/**
 * coordinate_image is the only entry here that points at a .jpg file. Its sibling coordinate_title
 * points at an .xml file, so the two share a prefix but not a file type.
 */
val Res.drawable.coordinate_image: DrawableResource by lazy {
  DrawableResource("drawable:coordinate_image", setOf(
    ResourceItem(setOf(), "${MD}drawable/coordinate_image.jpg", -1, -1),
  ))
}

/**
 * From here to the end every path ends in .xml, unlike the .png, .webp and .jpg paths above. Since
 * the file type lives only in the path string, mixing formats needs no change to the
 * DrawableResource call itself.
 */
val Res.drawable.coordinate_title: DrawableResource by lazy {
  DrawableResource("drawable:coordinate_title", setOf(
    ResourceItem(setOf(), "${MD}drawable/coordinate_title.xml", -1, -1),
  ))
}

/**
 * The icons that follow keep every variant as its own resource. Nothing in this file selects among
 * variants such as _bk, _wh or _gray; picking one means reading a different property or map key.
 */
val Res.drawable.icon_alert: DrawableResource by lazy {
  DrawableResource("drawable:icon_alert", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_alert.xml", -1, -1),
  ))
}

val Res.drawable.icon_alert_triangle: DrawableResource by lazy {
  DrawableResource("drawable:icon_alert_triangle", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_alert_triangle.xml", -1, -1),
  ))
}

val Res.drawable.icon_arrow_back_bold: DrawableResource by lazy {
  DrawableResource("drawable:icon_arrow_back_bold", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_arrow_back_bold.xml", -1, -1),
  ))
}

val Res.drawable.icon_arrow_back_regular: DrawableResource by lazy {
  DrawableResource("drawable:icon_arrow_back_regular", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_arrow_back_regular.xml", -1, -1),
  ))
}

val Res.drawable.icon_arrow_next_bold: DrawableResource by lazy {
  DrawableResource("drawable:icon_arrow_next_bold", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_arrow_next_bold.xml", -1, -1),
  ))
}

/**
 * icon_arrow_next_regular has no form without a suffix; only its _bk and _wh variants exist, while
 * icon_arrow_next_bold has no colour variants at all. Names therefore cannot be derived by
 * appending a suffix to a common base.
 */
val Res.drawable.icon_arrow_next_regular_bk: DrawableResource by lazy {
  DrawableResource("drawable:icon_arrow_next_regular_bk", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_arrow_next_regular_bk.xml", -1, -1),
  ))
}

val Res.drawable.icon_arrow_next_regular_wh: DrawableResource by lazy {
  DrawableResource("drawable:icon_arrow_next_regular_wh", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_arrow_next_regular_wh.xml", -1, -1),
  ))
}

val Res.drawable.icon_arrow_right_black: DrawableResource by lazy {
  DrawableResource("drawable:icon_arrow_right_black", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_arrow_right_black.xml", -1, -1),
  ))
}

val Res.drawable.icon_arrow_right_gray: DrawableResource by lazy {
  DrawableResource("drawable:icon_arrow_right_gray", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_arrow_right_gray.xml", -1, -1),
  ))
}

/**
 * icon_back and icon_back_arrow are distinct resources backed by distinct files, and neither is an
 * alias of the other or of icon_arrow_back_bold. Each read yields its own DrawableResource.
 */
val Res.drawable.icon_back: DrawableResource by lazy {
  DrawableResource("drawable:icon_back", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_back.xml", -1, -1),
  ))
}

val Res.drawable.icon_back_arrow: DrawableResource by lazy {
  DrawableResource("drawable:icon_back_arrow", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_back_arrow.xml", -1, -1),
  ))
}

val Res.drawable.icon_bell: DrawableResource by lazy {
  DrawableResource("drawable:icon_bell", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_bell.xml", -1, -1),
  ))
}

/**
 * The _fill entries for bell, book and coupon each pair with an unfilled base icon of the same
 * name. Both members of each pair exist, so toggling by appending "_fill" to one of these three
 * base names always finds a map key.
 */
val Res.drawable.icon_bell_fill: DrawableResource by lazy {
  DrawableResource("drawable:icon_bell_fill", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_bell_fill.xml", -1, -1),
  ))
}

val Res.drawable.icon_book: DrawableResource by lazy {
  DrawableResource("drawable:icon_book", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_book.xml", -1, -1),
  ))
}

val Res.drawable.icon_book_fill: DrawableResource by lazy {
  DrawableResource("drawable:icon_book_fill", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_book_fill.xml", -1, -1),
  ))
}

val Res.drawable.icon_brightness: DrawableResource by lazy {
  DrawableResource("drawable:icon_brightness", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_brightness.xml", -1, -1),
  ))
}

val Res.drawable.icon_bulb: DrawableResource by lazy {
  DrawableResource("drawable:icon_bulb", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_bulb.xml", -1, -1),
  ))
}

val Res.drawable.icon_card: DrawableResource by lazy {
  DrawableResource("drawable:icon_card", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_card.xml", -1, -1),
  ))
}

val Res.drawable.icon_cart: DrawableResource by lazy {
  DrawableResource("drawable:icon_cart", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_cart.xml", -1, -1),
  ))
}

val Res.drawable.icon_cart_bk: DrawableResource by lazy {
  DrawableResource("drawable:icon_cart_bk", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_cart_bk.xml", -1, -1),
  ))
}

val Res.drawable.icon_cart_wh: DrawableResource by lazy {
  DrawableResource("drawable:icon_cart_wh", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_cart_wh.xml", -1, -1),
  ))
}

val Res.drawable.icon_check: DrawableResource by lazy {
  DrawableResource("drawable:icon_check", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_check.xml", -1, -1),
  ))
}

val Res.drawable.icon_check_bk: DrawableResource by lazy {
  DrawableResource("drawable:icon_check_bk", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_check_bk.xml", -1, -1),
  ))
}

val Res.drawable.icon_check_circle: DrawableResource by lazy {
  DrawableResource("drawable:icon_check_circle", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_check_circle.xml", -1, -1),
  ))
}

/**
 * icon_check_gr and icon_check_green are two separate files under two separate map keys. The short
 * and long spellings are not interchangeable, and a lookup hits only the exact string it is given.
 */
val Res.drawable.icon_check_gr: DrawableResource by lazy {
  DrawableResource("drawable:icon_check_gr", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_check_gr.xml", -1, -1),
  ))
}

val Res.drawable.icon_check_green: DrawableResource by lazy {
  DrawableResource("drawable:icon_check_green", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_check_green.xml", -1, -1),
  ))
}

val Res.drawable.icon_check_pk: DrawableResource by lazy {
  DrawableResource("drawable:icon_check_pk", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_check_pk.xml", -1, -1),
  ))
}

val Res.drawable.icon_check_wh: DrawableResource by lazy {
  DrawableResource("drawable:icon_check_wh", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_check_wh.xml", -1, -1),
  ))
}

val Res.drawable.icon_checkbox: DrawableResource by lazy {
  DrawableResource("drawable:icon_checkbox", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_checkbox.xml", -1, -1),
  ))
}

/**
 * Chevrons exist for down, left, right and up, but each direction has different suffixes. Down has
 * _dark_gray and _gray; left has _black, _gray, _l and _wh; right has _gray and _wh; up has only
 * _gray. A name built from a direction plus a suffix must stay within these combinations.
 */
val Res.drawable.icon_chevron_down: DrawableResource by lazy {
  DrawableResource("drawable:icon_chevron_down", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_chevron_down.xml", -1, -1),
  ))
}

val Res.drawable.icon_chevron_down_dark_gray: DrawableResource by lazy {
  DrawableResource("drawable:icon_chevron_down_dark_gray", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_chevron_down_dark_gray.xml", -1, -1),
  ))
}

val Res.drawable.icon_chevron_down_gray: DrawableResource by lazy {
  DrawableResource("drawable:icon_chevron_down_gray", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_chevron_down_gray.xml", -1, -1),
  ))
}

val Res.drawable.icon_chevron_left: DrawableResource by lazy {
  DrawableResource("drawable:icon_chevron_left", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_chevron_left.xml", -1, -1),
  ))
}

val Res.drawable.icon_chevron_left_black: DrawableResource by lazy {
  DrawableResource("drawable:icon_chevron_left_black", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_chevron_left_black.xml", -1, -1),
  ))
}

val Res.drawable.icon_chevron_left_gray: DrawableResource by lazy {
  DrawableResource("drawable:icon_chevron_left_gray", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_chevron_left_gray.xml", -1, -1),
  ))
}

val Res.drawable.icon_chevron_left_l: DrawableResource by lazy {
  DrawableResource("drawable:icon_chevron_left_l", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_chevron_left_l.xml", -1, -1),
  ))
}

val Res.drawable.icon_chevron_left_wh: DrawableResource by lazy {
  DrawableResource("drawable:icon_chevron_left_wh", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_chevron_left_wh.xml", -1, -1),
  ))
}

val Res.drawable.icon_chevron_right: DrawableResource by lazy {
  DrawableResource("drawable:icon_chevron_right", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_chevron_right.xml", -1, -1),
  ))
}

val Res.drawable.icon_chevron_right_gray: DrawableResource by lazy {
  DrawableResource("drawable:icon_chevron_right_gray", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_chevron_right_gray.xml", -1, -1),
  ))
}

val Res.drawable.icon_chevron_right_wh: DrawableResource by lazy {
  DrawableResource("drawable:icon_chevron_right_wh", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_chevron_right_wh.xml", -1, -1),
  ))
}

val Res.drawable.icon_chevron_up: DrawableResource by lazy {
  DrawableResource("drawable:icon_chevron_up", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_chevron_up.xml", -1, -1),
  ))
}

val Res.drawable.icon_chevron_up_gray: DrawableResource by lazy {
  DrawableResource("drawable:icon_chevron_up_gray", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_chevron_up_gray.xml", -1, -1),
  ))
}

val Res.drawable.icon_clock: DrawableResource by lazy {
  DrawableResource("drawable:icon_clock", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_clock.xml", -1, -1),
  ))
}

val Res.drawable.icon_close: DrawableResource by lazy {
  DrawableResource("drawable:icon_close", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_close.xml", -1, -1),
  ))
}

val Res.drawable.icon_code: DrawableResource by lazy {
  DrawableResource("drawable:icon_code", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_code.xml", -1, -1),
  ))
}

/**
 * The icon_color_ set covers all, bk, blue, brown, gray, green, orange, pink, purple, red, wh and
 * yellow. Black and white use the short bk and wh while the other colours are spelled out, so a
 * name built from the word "black" finds no key.
 */
val Res.drawable.icon_color_all: DrawableResource by lazy {
  DrawableResource("drawable:icon_color_all", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_color_all.xml", -1, -1),
  ))
}

val Res.drawable.icon_color_bk: DrawableResource by lazy {
  DrawableResource("drawable:icon_color_bk", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_color_bk.xml", -1, -1),
  ))
}

val Res.drawable.icon_color_blue: DrawableResource by lazy {
  DrawableResource("drawable:icon_color_blue", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_color_blue.xml", -1, -1),
  ))
}

val Res.drawable.icon_color_brown: DrawableResource by lazy {
  DrawableResource("drawable:icon_color_brown", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_color_brown.xml", -1, -1),
  ))
}

val Res.drawable.icon_color_gray: DrawableResource by lazy {
  DrawableResource("drawable:icon_color_gray", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_color_gray.xml", -1, -1),
  ))
}

val Res.drawable.icon_color_green: DrawableResource by lazy {
  DrawableResource("drawable:icon_color_green", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_color_green.xml", -1, -1),
  ))
}

val Res.drawable.icon_color_orange: DrawableResource by lazy {
  DrawableResource("drawable:icon_color_orange", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_color_orange.xml", -1, -1),
  ))
}

val Res.drawable.icon_color_pink: DrawableResource by lazy {
  DrawableResource("drawable:icon_color_pink", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_color_pink.xml", -1, -1),
  ))
}

val Res.drawable.icon_color_purple: DrawableResource by lazy {
  DrawableResource("drawable:icon_color_purple", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_color_purple.xml", -1, -1),
  ))
}

val Res.drawable.icon_color_red: DrawableResource by lazy {
  DrawableResource("drawable:icon_color_red", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_color_red.xml", -1, -1),
  ))
}

val Res.drawable.icon_color_wh: DrawableResource by lazy {
  DrawableResource("drawable:icon_color_wh", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_color_wh.xml", -1, -1),
  ))
}

val Res.drawable.icon_color_yellow: DrawableResource by lazy {
  DrawableResource("drawable:icon_color_yellow", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_color_yellow.xml", -1, -1),
  ))
}

/**
 * Column icons mix naming styles: 02 and 04 are zero-padded, while 1_2 separates its digits with
 * an underscore. The three keys are exactly icon_column_02, icon_column_04 and icon_column_1_2.
 */
val Res.drawable.icon_column_02: DrawableResource by lazy {
  DrawableResource("drawable:icon_column_02", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_column_02.xml", -1, -1),
  ))
}

val Res.drawable.icon_column_04: DrawableResource by lazy {
  DrawableResource("drawable:icon_column_04", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_column_04.xml", -1, -1),
  ))
}

val Res.drawable.icon_column_1_2: DrawableResource by lazy {
  DrawableResource("drawable:icon_column_1_2", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_column_1_2.xml", -1, -1),
  ))
}

val Res.drawable.icon_comment: DrawableResource by lazy {
  DrawableResource("drawable:icon_comment", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_comment.xml", -1, -1),
  ))
}

val Res.drawable.icon_coordinate: DrawableResource by lazy {
  DrawableResource("drawable:icon_coordinate", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_coordinate.xml", -1, -1),
  ))
}

val Res.drawable.icon_copy: DrawableResource by lazy {
  DrawableResource("drawable:icon_copy", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_copy.xml", -1, -1),
  ))
}

val Res.drawable.icon_coupon: DrawableResource by lazy {
  DrawableResource("drawable:icon_coupon", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_coupon.xml", -1, -1),
  ))
}

val Res.drawable.icon_coupon_fill: DrawableResource by lazy {
  DrawableResource("drawable:icon_coupon_fill", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_coupon_fill.xml", -1, -1),
  ))
}

/**
 * Cross icons combine bk or wh with a trailing l or m. icon_cross_wh also exists with no trailing
 * letter, but there is no bare icon_cross_bk, so the two colour groups are not symmetric.
 */
val Res.drawable.icon_cross_bk_l: DrawableResource by lazy {
  DrawableResource("drawable:icon_cross_bk_l", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_cross_bk_l.xml", -1, -1),
  ))
}

val Res.drawable.icon_cross_bk_m: DrawableResource by lazy {
  DrawableResource("drawable:icon_cross_bk_m", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_cross_bk_m.xml", -1, -1),
  ))
}

val Res.drawable.icon_cross_wh: DrawableResource by lazy {
  DrawableResource("drawable:icon_cross_wh", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_cross_wh.xml", -1, -1),
  ))
}

val Res.drawable.icon_cross_wh_l: DrawableResource by lazy {
  DrawableResource("drawable:icon_cross_wh_l", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_cross_wh_l.xml", -1, -1),
  ))
}

val Res.drawable.icon_cross_wh_m: DrawableResource by lazy {
  DrawableResource("drawable:icon_cross_wh_m", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_cross_wh_m.xml", -1, -1),
  ))
}

val Res.drawable.icon_currentlocationpin: DrawableResource by lazy {
  DrawableResource("drawable:icon_currentlocationpin", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_currentlocationpin.xml", -1, -1),
  ))
}

val Res.drawable.icon_danger: DrawableResource by lazy {
  DrawableResource("drawable:icon_danger", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_danger.xml", -1, -1),
  ))
}

/**
 * This is the last accessor. A new drawable added after it also needs a matching put in the
 * function below, since the map is filled only by explicit calls and nothing here enumerates the
 * properties.
 */
val Res.drawable.icon_down: DrawableResource by lazy {
  DrawableResource("drawable:icon_down", setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_down.xml", -1, -1),
  ))
}

/**
 * Fills a map the caller creates and owns; the function returns nothing and only adds entries.
 * Each put replaces any existing entry under the same key, so calling it twice, or on a map
 * already holding these names, leaves one entry per key pointing at these instances. The
 * annotation makes every caller opt in to InternalResourceApi, and internal visibility keeps the
 * function within this module.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Reading each property here forces its lazy block, so one call builds every DrawableResource
  // listed. Keys are the bare names without the "drawable:" tag, so map["bg_login"] returns the
  // same instance as Res.drawable.bg_login.
  map.put("bg_login", Res.drawable.bg_login)
  map.put("bg_weather_cloudy_day", Res.drawable.bg_weather_cloudy_day)
  map.put("bg_weather_cloudy_night", Res.drawable.bg_weather_cloudy_night)
  map.put("bg_weather_rainy_day", Res.drawable.bg_weather_rainy_day)
  map.put("bg_weather_rainy_night", Res.drawable.bg_weather_rainy_night)
  map.put("bg_weather_snow_day", Res.drawable.bg_weather_snow_day)
  map.put("bg_weather_snow_night", Res.drawable.bg_weather_snow_night)
  map.put("bg_weather_sunny_day", Res.drawable.bg_weather_sunny_day)
  map.put("bg_weather_sunny_evening", Res.drawable.bg_weather_sunny_evening)
  map.put("bg_weather_sunny_night", Res.drawable.bg_weather_sunny_night)
  // The puts follow the declaration order above, which is alphabetical by name. Order matters only
  // if the caller's map keeps insertion order, such as the LinkedHashMap that mutableMapOf
  // creates, where iteration then follows this list.
  map.put("cat01_moyou_black", Res.drawable.cat01_moyou_black)
  map.put("cat02_moyou_white", Res.drawable.cat02_moyou_white)
  map.put("cat03_moyou_gray", Res.drawable.cat03_moyou_gray)
  map.put("cat04_moyou_black_moyou_white", Res.drawable.cat04_moyou_black_moyou_white)
  map.put("cat05_moyou_gray_moyou_white", Res.drawable.cat05_moyou_gray_moyou_white)
  map.put("cat06_moyou_chatora", Res.drawable.cat06_moyou_chatora)
  map.put("cat07_moyou_kijitora", Res.drawable.cat07_moyou_kijitora)
  map.put("cat08_moyou_sabatora", Res.drawable.cat08_moyou_sabatora)
  map.put("cat09_moyou_chatora_moyou_white", Res.drawable.cat09_moyou_chatora_moyou_white)
  map.put("cat10_moyou_kijitora_moyou_white", Res.drawable.cat10_moyou_kijitora_moyou_white)
  map.put("cat11_moyou_sabatora_moyou_white", Res.drawable.cat11_moyou_sabatora_moyou_white)
  map.put("cat12_moyou_mike", Res.drawable.cat12_moyou_mike)
  map.put("cat13_moyou_sabi", Res.drawable.cat13_moyou_sabi)
  map.put("cat14_moyou_buchi", Res.drawable.cat14_moyou_buchi)
  map.put("cat15_moyou_pointed", Res.drawable.cat15_moyou_pointed)
  // coordinate_image and coordinate_title are separate keys. Map lookups match whole strings, so
  // "coordinate" alone finds neither of them.
  map.put("coordinate_image", Res.drawable.coordinate_image)
  map.put("coordinate_title", Res.drawable.coordinate_title)
  map.put("icon_alert", Res.drawable.icon_alert)
  map.put("icon_alert_triangle", Res.drawable.icon_alert_triangle)
  map.put("icon_arrow_back_bold", Res.drawable.icon_arrow_back_bold)
  map.put("icon_arrow_back_regular", Res.drawable.icon_arrow_back_regular)
  map.put("icon_arrow_next_bold", Res.drawable.icon_arrow_next_bold)
  map.put("icon_arrow_next_regular_bk", Res.drawable.icon_arrow_next_regular_bk)
  map.put("icon_arrow_next_regular_wh", Res.drawable.icon_arrow_next_regular_wh)
  map.put("icon_arrow_right_black", Res.drawable.icon_arrow_right_black)
  map.put("icon_arrow_right_gray", Res.drawable.icon_arrow_right_gray)
  map.put("icon_back", Res.drawable.icon_back)
  map.put("icon_back_arrow", Res.drawable.icon_back_arrow)
  map.put("icon_bell", Res.drawable.icon_bell)
  map.put("icon_bell_fill", Res.drawable.icon_bell_fill)
  map.put("icon_book", Res.drawable.icon_book)
  map.put("icon_book_fill", Res.drawable.icon_book_fill)
  map.put("icon_brightness", Res.drawable.icon_brightness)
  map.put("icon_bulb", Res.drawable.icon_bulb)
  map.put("icon_card", Res.drawable.icon_card)
  map.put("icon_cart", Res.drawable.icon_cart)
  map.put("icon_cart_bk", Res.drawable.icon_cart_bk)
  map.put("icon_cart_wh", Res.drawable.icon_cart_wh)
  map.put("icon_check", Res.drawable.icon_check)
  map.put("icon_check_bk", Res.drawable.icon_check_bk)
  map.put("icon_check_circle", Res.drawable.icon_check_circle)
  map.put("icon_check_gr", Res.drawable.icon_check_gr)
  map.put("icon_check_green", Res.drawable.icon_check_green)
  map.put("icon_check_pk", Res.drawable.icon_check_pk)
  map.put("icon_check_wh", Res.drawable.icon_check_wh)
  map.put("icon_checkbox", Res.drawable.icon_checkbox)
  map.put("icon_chevron_down", Res.drawable.icon_chevron_down)
  map.put("icon_chevron_down_dark_gray", Res.drawable.icon_chevron_down_dark_gray)
  map.put("icon_chevron_down_gray", Res.drawable.icon_chevron_down_gray)
  map.put("icon_chevron_left", Res.drawable.icon_chevron_left)
  map.put("icon_chevron_left_black", Res.drawable.icon_chevron_left_black)
  map.put("icon_chevron_left_gray", Res.drawable.icon_chevron_left_gray)
  map.put("icon_chevron_left_l", Res.drawable.icon_chevron_left_l)
  map.put("icon_chevron_left_wh", Res.drawable.icon_chevron_left_wh)
  map.put("icon_chevron_right", Res.drawable.icon_chevron_right)
  map.put("icon_chevron_right_gray", Res.drawable.icon_chevron_right_gray)
  map.put("icon_chevron_right_wh", Res.drawable.icon_chevron_right_wh)
  map.put("icon_chevron_up", Res.drawable.icon_chevron_up)
  map.put("icon_chevron_up_gray", Res.drawable.icon_chevron_up_gray)
  map.put("icon_clock", Res.drawable.icon_clock)
  map.put("icon_close", Res.drawable.icon_close)
  map.put("icon_code", Res.drawable.icon_code)
  map.put("icon_color_all", Res.drawable.icon_color_all)
  map.put("icon_color_bk", Res.drawable.icon_color_bk)
  map.put("icon_color_blue", Res.drawable.icon_color_blue)
  map.put("icon_color_brown", Res.drawable.icon_color_brown)
  map.put("icon_color_gray", Res.drawable.icon_color_gray)
  map.put("icon_color_green", Res.drawable.icon_color_green)
  map.put("icon_color_orange", Res.drawable.icon_color_orange)
  map.put("icon_color_pink", Res.drawable.icon_color_pink)
  map.put("icon_color_purple", Res.drawable.icon_color_purple)
  map.put("icon_color_red", Res.drawable.icon_color_red)
  map.put("icon_color_wh", Res.drawable.icon_color_wh)
  map.put("icon_color_yellow", Res.drawable.icon_color_yellow)
  map.put("icon_column_02", Res.drawable.icon_column_02)
  map.put("icon_column_04", Res.drawable.icon_column_04)
  map.put("icon_column_1_2", Res.drawable.icon_column_1_2)
  map.put("icon_comment", Res.drawable.icon_comment)
  map.put("icon_coordinate", Res.drawable.icon_coordinate)
  map.put("icon_copy", Res.drawable.icon_copy)
  map.put("icon_coupon", Res.drawable.icon_coupon)
  map.put("icon_coupon_fill", Res.drawable.icon_coupon_fill)
  map.put("icon_cross_bk_l", Res.drawable.icon_cross_bk_l)
  map.put("icon_cross_bk_m", Res.drawable.icon_cross_bk_m)
  map.put("icon_cross_wh", Res.drawable.icon_cross_wh)
  map.put("icon_cross_wh_l", Res.drawable.icon_cross_wh_l)
  map.put("icon_cross_wh_m", Res.drawable.icon_cross_wh_m)
  map.put("icon_currentlocationpin", Res.drawable.icon_currentlocationpin)
  map.put("icon_danger", Res.drawable.icon_danger)
  // This is the final entry. With one put per accessor, an empty map ends up with 100 entries. A
  // drawable whose put is missing stays reachable through its property but is absent from lookups
  // by name.
  map.put("icon_down", Res.drawable.icon_down)
}
