/*
 * Declares one lazily built DrawableResource for each of 100 image files and exposes each as an
 * extension property reached through Res.drawable. A collector function then copies all of them
 * into a caller's map, keyed by bare name. Each private delegate pairs a key of the form
 * "drawable:<name>" with exactly one ResourceItem, whose path is MD plus "drawable/" plus the file
 * name. Nothing is built when the file loads: a DrawableResource is created the first time its
 * property is read, either by a direct caller or by the collector, and that instance is reused
 * afterwards. The file-level opt-in lets these declarations use the internal resource API, and the
 * collector carries its own internal marker for its callers.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Shared path prefix for all 100 ResourceItem paths below, each built as MD + "drawable/" + file
 * name. For example, icon_rank_3 resolves to
 * "composeResources/resources/drawable/icon_rank_3.xml". Editing this one value moves every path
 * at once, so it must keep its trailing slash for the "drawable/" segment to join correctly.
 */
private const val MD: String =
    "composeResources/resources/"

/**
 * Kotlin's lazy without a mode argument is synchronized, so concurrent first reads run this block
 * once and share one DrawableResource. If the block throws, no value is stored and the next read
 * runs it again. Every delegate below repeats this shape: one key, one ResourceItem, an empty
 * qualifier set and the two -1 arguments.
 */
private val icon_rank_3Delegate = lazy {
    // The key string is this resource's identity, while the collector map uses only the part after
    // "drawable:". In every entry of this file that part equals the accessor name, here
    // icon_rank_3.
    DrawableResource(
        "drawable:icon_rank_3",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_rank_3.xml", -1, -1,
            ),
        )
    )
}

/**
 * Extension property with no backing field: each read calls icon_rank_3Delegate's getValue, which
 * triggers the lazy block on first access and returns the cached instance after that. Renaming the
 * property changes the accessor only; the key and the path are separate literals inside the
 * delegate and would still say icon_rank_3.
 */
val Res.drawable.icon_rank_3 by icon_rank_3Delegate

/**
 * The icon_rank_ series runs from 3 to 9 with the same layout; only the number changes, so rank 4
 * gives key "drawable:icon_rank_4" and file ".../drawable/icon_rank_4.xml".
 */
private val icon_rank_4Delegate = lazy {
    DrawableResource(
        "drawable:icon_rank_4",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_rank_4.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_rank_4 by icon_rank_4Delegate

private val icon_rank_5Delegate = lazy {
    DrawableResource(
        "drawable:icon_rank_5",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_rank_5.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_rank_5 by icon_rank_5Delegate

private val icon_rank_6Delegate = lazy {
    DrawableResource(
        "drawable:icon_rank_6",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_rank_6.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_rank_6 by icon_rank_6Delegate

private val icon_rank_7Delegate = lazy {
    DrawableResource(
        "drawable:icon_rank_7",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_rank_7.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_rank_7 by icon_rank_7Delegate

private val icon_rank_8Delegate = lazy {
    DrawableResource(
        "drawable:icon_rank_8",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_rank_8.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_rank_8 by icon_rank_8Delegate

private val icon_rank_9Delegate = lazy {
    DrawableResource(
        "drawable:icon_rank_9",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_rank_9.xml", -1, -1,
            ),
        )
    )
}

/**
 * Last of the rank series; the collector registers the seven rank entries in the same order,
 * icon_rank_3 through icon_rank_9.
 */
val Res.drawable.icon_rank_9 by icon_rank_9Delegate

/**
 * The key, the accessor and the file name all use the exact spelling icon_reccommend, so a map
 * lookup with any other spelling finds nothing and returns null.
 */
private val icon_reccommendDelegate = lazy {
    DrawableResource(
        "drawable:icon_reccommend",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_reccommend.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_reccommend by icon_reccommendDelegate

private val icon_refine_whDelegate = lazy {
    DrawableResource(
        "drawable:icon_refine_wh",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_refine_wh.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_refine_wh by icon_refine_whDelegate

/**
 * icon_reload, icon_reload_right_end, icon_reroad and icon_retry are four independent resources
 * with four separate .xml files; none reuses another's ResourceItem.
 */
private val icon_reloadDelegate = lazy {
    DrawableResource(
        "drawable:icon_reload",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_reload.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_reload by icon_reloadDelegate

private val icon_reload_right_endDelegate = lazy {
    DrawableResource(
        "drawable:icon_reload_right_end",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_reload_right_end.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_reload_right_end by icon_reload_right_endDelegate

/**
 * The spelling icon_reroad is used the same way in the key, the path and the map key below, so all
 * three must change together if it is ever edited.
 */
private val icon_reroadDelegate = lazy {
    DrawableResource(
        "drawable:icon_reroad",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_reroad.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_reroad by icon_reroadDelegate

private val icon_retryDelegate = lazy {
    DrawableResource(
        "drawable:icon_retry",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_retry.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_retry by icon_retryDelegate

/**
 * Eight search variants start here, from icon_search to icon_search_wh. Each is its own resource
 * rather than a qualifier variant of one key, so a caller switches appearance by reading a
 * different accessor.
 */
private val icon_searchDelegate = lazy {
    DrawableResource(
        "drawable:icon_search",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_search.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_search by icon_searchDelegate

private val icon_search_blackDelegate = lazy {
    DrawableResource(
        "drawable:icon_search_black",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_search_black.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_search_black by icon_search_blackDelegate

private val icon_search_filledDelegate = lazy {
    DrawableResource(
        "drawable:icon_search_filled",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_search_filled.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_search_filled by icon_search_filledDelegate

private val icon_search_grayDelegate = lazy {
    DrawableResource(
        "drawable:icon_search_gray",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_search_gray.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_search_gray by icon_search_grayDelegate

private val icon_search_greenDelegate = lazy {
    DrawableResource(
        "drawable:icon_search_green",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_search_green.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_search_green by icon_search_greenDelegate

private val icon_search_outlinedDelegate = lazy {
    DrawableResource(
        "drawable:icon_search_outlined",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_search_outlined.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_search_outlined by icon_search_outlinedDelegate

/**
 * The _bk suffix appears in both the key and the file name, giving
 * ".../drawable/icon_search_outlined_bk.xml"; the suffix is literal text and is not interpreted
 * anywhere in this code.
 */
private val icon_search_outlined_bkDelegate = lazy {
    DrawableResource(
        "drawable:icon_search_outlined_bk",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_search_outlined_bk.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_search_outlined_bk by icon_search_outlined_bkDelegate

private val icon_search_whDelegate = lazy {
    DrawableResource(
        "drawable:icon_search_wh",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_search_wh.xml", -1, -1,
            ),
        )
    )
}

/**
 * Read by the collector as the last of the eight search entries, just before icon_share.
 */
val Res.drawable.icon_search_wh by icon_search_whDelegate

private val icon_shareDelegate = lazy {
    DrawableResource(
        "drawable:icon_share",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_share.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_share by icon_shareDelegate

private val icon_shirt_bkDelegate = lazy {
    DrawableResource(
        "drawable:icon_shirt_bk",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_shirt_bk.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_shirt_bk by icon_shirt_bkDelegate

private val icon_shop_blackDelegate = lazy {
    DrawableResource(
        "drawable:icon_shop_black",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_shop_black.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_shop_black by icon_shop_blackDelegate

private val icon_shop_grayDelegate = lazy {
    DrawableResource(
        "drawable:icon_shop_gray",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_shop_gray.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_shop_gray by icon_shop_grayDelegate

/**
 * The icon_sns_ entries start here. icon_sns_facebook and icon_sns_fecebook are two distinct keys
 * pointing at two distinct .xml files, and the collector registers both, so removing one affects
 * only the callers of that accessor.
 */
private val icon_sns_facebookDelegate = lazy {
    DrawableResource(
        "drawable:icon_sns_facebook",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_sns_facebook.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_sns_facebook by icon_sns_facebookDelegate

private val icon_sns_fecebookDelegate = lazy {
    DrawableResource(
        "drawable:icon_sns_fecebook",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_sns_fecebook.xml", -1, -1,
            ),
        )
    )
}

/**
 * Separate accessor from icon_sns_facebook; each keeps its own delegate and cached instance, so
 * reading one never builds the other.
 */
val Res.drawable.icon_sns_fecebook by icon_sns_fecebookDelegate

private val icon_sns_instagramDelegate = lazy {
    DrawableResource(
        "drawable:icon_sns_instagram",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_sns_instagram.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_sns_instagram by icon_sns_instagramDelegate

private val icon_sns_lineDelegate = lazy {
    DrawableResource(
        "drawable:icon_sns_line",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_sns_line.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_sns_line by icon_sns_lineDelegate

private val icon_sns_tiktokDelegate = lazy {
    DrawableResource(
        "drawable:icon_sns_tiktok",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_sns_tiktok.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_sns_tiktok by icon_sns_tiktokDelegate

/**
 * icon_sns_x and icon_x, declared further down, are unrelated keys with separate files, even
 * though both end in _x.
 */
private val icon_sns_xDelegate = lazy {
    DrawableResource(
        "drawable:icon_sns_x",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_sns_x.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_sns_x by icon_sns_xDelegate

private val icon_stampDelegate = lazy {
    DrawableResource(
        "drawable:icon_stamp",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_stamp.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_stamp by icon_stampDelegate

/**
 * icon_star and icon_star_gr are separate entries; the _gr suffix forms part of the file name
 * ".../drawable/icon_star_gr.xml" and is not a qualifier.
 */
private val icon_starDelegate = lazy {
    DrawableResource(
        "drawable:icon_star",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_star.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_star by icon_starDelegate

private val icon_star_grDelegate = lazy {
    DrawableResource(
        "drawable:icon_star_gr",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_star_gr.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_star_gr by icon_star_grDelegate

private val icon_stockDelegate = lazy {
    DrawableResource(
        "drawable:icon_stock",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_stock.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_stock by icon_stockDelegate

private val icon_storeDelegate = lazy {
    DrawableResource(
        "drawable:icon_store",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_store.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_store by icon_storeDelegate

private val icon_sunDelegate = lazy {
    DrawableResource(
        "drawable:icon_sun",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_sun.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_sun by icon_sunDelegate

private val icon_telDelegate = lazy {
    DrawableResource(
        "drawable:icon_tel",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_tel.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_tel by icon_telDelegate

/**
 * The longest icon name in this group; the full string is repeated verbatim in the key, the path
 * and the map key, and all three must stay identical.
 */
private val icon_triangle_right_pinkDelegate = lazy {
    DrawableResource(
        "drawable:icon_triangle_right_pink",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_triangle_right_pink.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_triangle_right_pink by icon_triangle_right_pinkDelegate

private val icon_turn_bkDelegate = lazy {
    DrawableResource(
        "drawable:icon_turn_bk",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_turn_bk.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_turn_bk by icon_turn_bkDelegate

private val icon_turn_whDelegate = lazy {
    DrawableResource(
        "drawable:icon_turn_wh",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_turn_wh.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_turn_wh by icon_turn_whDelegate

/**
 * Seven categories follow, from all to women, each as an _active and _default pair, giving 14
 * resources. The two halves of a pair are not linked in code, so the choice between them is made
 * by whichever accessor the caller reads.
 */
private val icon_type_all_activeDelegate = lazy {
    DrawableResource(
        "drawable:icon_type_all_active",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_type_all_active.xml", -1, -1,
            ),
        )
    )
}

/**
 * Built only on first read; reading icon_type_all_active does not initialize icon_type_all_default
 * or any other delegate.
 */
val Res.drawable.icon_type_all_active by icon_type_all_activeDelegate

private val icon_type_all_defaultDelegate = lazy {
    DrawableResource(
        "drawable:icon_type_all_default",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_type_all_default.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_type_all_default by icon_type_all_defaultDelegate

private val icon_type_beauty_activeDelegate = lazy {
    DrawableResource(
        "drawable:icon_type_beauty_active",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_type_beauty_active.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_type_beauty_active by icon_type_beauty_activeDelegate

private val icon_type_beauty_defaultDelegate = lazy {
    DrawableResource(
        "drawable:icon_type_beauty_default",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_type_beauty_default.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_type_beauty_default by icon_type_beauty_defaultDelegate

private val icon_type_kids_activeDelegate = lazy {
    DrawableResource(
        "drawable:icon_type_kids_active",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_type_kids_active.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_type_kids_active by icon_type_kids_activeDelegate

private val icon_type_kids_defaultDelegate = lazy {
    DrawableResource(
        "drawable:icon_type_kids_default",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_type_kids_default.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_type_kids_default by icon_type_kids_defaultDelegate

private val icon_type_men_activeDelegate = lazy {
    DrawableResource(
        "drawable:icon_type_men_active",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_type_men_active.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_type_men_active by icon_type_men_activeDelegate

private val icon_type_men_defaultDelegate = lazy {
    DrawableResource(
        "drawable:icon_type_men_default",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_type_men_default.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_type_men_default by icon_type_men_defaultDelegate

private val icon_type_pet_activeDelegate = lazy {
    DrawableResource(
        "drawable:icon_type_pet_active",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_type_pet_active.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_type_pet_active by icon_type_pet_activeDelegate

private val icon_type_pet_defaultDelegate = lazy {
    DrawableResource(
        "drawable:icon_type_pet_default",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_type_pet_default.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_type_pet_default by icon_type_pet_defaultDelegate

private val icon_type_sleep_activeDelegate = lazy {
    DrawableResource(
        "drawable:icon_type_sleep_active",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_type_sleep_active.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_type_sleep_active by icon_type_sleep_activeDelegate

private val icon_type_sleep_defaultDelegate = lazy {
    DrawableResource(
        "drawable:icon_type_sleep_default",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_type_sleep_default.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_type_sleep_default by icon_type_sleep_defaultDelegate

private val icon_type_women_activeDelegate = lazy {
    DrawableResource(
        "drawable:icon_type_women_active",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_type_women_active.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_type_women_active by icon_type_women_activeDelegate

/**
 * Last of the 14 type entries; the pairs are declared in the order all, beauty, kids, men, pet,
 * sleep, women, active before default in each pair.
 */
private val icon_type_women_defaultDelegate = lazy {
    DrawableResource(
        "drawable:icon_type_women_default",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_type_women_default.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_type_women_default by icon_type_women_defaultDelegate

private val icon_upDelegate = lazy {
    DrawableResource(
        "drawable:icon_up",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_up.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_up by icon_upDelegate

private val icon_updateDelegate = lazy {
    DrawableResource(
        "drawable:icon_update",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_update.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_update by icon_updateDelegate

private val icon_userDelegate = lazy {
    DrawableResource(
        "drawable:icon_user",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_user.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_user by icon_userDelegate

/**
 * The icon_uv_ series 01 to 04 keeps zero-padded numbers in the key and the file name, so the
 * accessor is icon_uv_01, not icon_uv_1, and the file is ".../drawable/icon_uv_01.xml".
 */
private val icon_uv_01Delegate = lazy {
    DrawableResource(
        "drawable:icon_uv_01",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_uv_01.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_uv_01 by icon_uv_01Delegate

private val icon_uv_02Delegate = lazy {
    DrawableResource(
        "drawable:icon_uv_02",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_uv_02.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_uv_02 by icon_uv_02Delegate

private val icon_uv_03Delegate = lazy {
    DrawableResource(
        "drawable:icon_uv_03",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_uv_03.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_uv_03 by icon_uv_03Delegate

private val icon_uv_04Delegate = lazy {
    DrawableResource(
        "drawable:icon_uv_04",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_uv_04.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_uv_04 by icon_uv_04Delegate

/**
 * Eighteen icon_weather_ entries run from icon_weather_close to icon_weather_windy, all in .xml
 * form with empty qualifier sets.
 */
private val icon_weather_closeDelegate = lazy {
    DrawableResource(
        "drawable:icon_weather_close",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_weather_close.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_weather_close by icon_weather_closeDelegate

private val icon_weather_cloudyDelegate = lazy {
    DrawableResource(
        "drawable:icon_weather_cloudy",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_weather_cloudy.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_weather_cloudy by icon_weather_cloudyDelegate

private val icon_weather_frigidDelegate = lazy {
    DrawableResource(
        "drawable:icon_weather_frigid",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_weather_frigid.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_weather_frigid by icon_weather_frigidDelegate

private val icon_weather_heavy_snowDelegate = lazy {
    DrawableResource(
        "drawable:icon_weather_heavy_snow",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_weather_heavy_snow.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_weather_heavy_snow by icon_weather_heavy_snowDelegate

private val icon_weather_hotDelegate = lazy {
    DrawableResource(
        "drawable:icon_weather_hot",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_weather_hot.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_weather_hot by icon_weather_hotDelegate

private val icon_weather_rainyDelegate = lazy {
    DrawableResource(
        "drawable:icon_weather_rainy",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_weather_rainy.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_weather_rainy by icon_weather_rainyDelegate

private val icon_weather_smokyDelegate = lazy {
    DrawableResource(
        "drawable:icon_weather_smoky",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_weather_smoky.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_weather_smoky by icon_weather_smokyDelegate

private val icon_weather_snowDelegate = lazy {
    DrawableResource(
        "drawable:icon_weather_snow",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_weather_snow.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_weather_snow by icon_weather_snowDelegate

private val icon_weather_stormsDelegate = lazy {
    DrawableResource(
        "drawable:icon_weather_storms",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_weather_storms.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_weather_storms by icon_weather_stormsDelegate

private val icon_weather_strong_stormsDelegate = lazy {
    DrawableResource(
        "drawable:icon_weather_strong_storms",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_weather_strong_storms.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_weather_strong_storms by icon_weather_strong_stormsDelegate

/**
 * The _day and _night endings are separate resources, not variants chosen by qualifier. With an
 * empty qualifier set, neither one switches by itself; the caller reads the accessor it wants.
 */
private val icon_weather_sunflurries_dayDelegate = lazy {
    DrawableResource(
        "drawable:icon_weather_sunflurries_day",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_weather_sunflurries_day.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_weather_sunflurries_day by icon_weather_sunflurries_dayDelegate

private val icon_weather_sunflurries_nightDelegate = lazy {
    DrawableResource(
        "drawable:icon_weather_sunflurries_night",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_weather_sunflurries_night.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_weather_sunflurries_night by icon_weather_sunflurries_nightDelegate

private val icon_weather_sunny_dayDelegate = lazy {
    DrawableResource(
        "drawable:icon_weather_sunny_day",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_weather_sunny_day.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_weather_sunny_day by icon_weather_sunny_dayDelegate

/**
 * Completes the sunny day and night pair; the sunshowers pair below follows the same layout.
 */
private val icon_weather_sunny_nightDelegate = lazy {
    DrawableResource(
        "drawable:icon_weather_sunny_night",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_weather_sunny_night.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_weather_sunny_night by icon_weather_sunny_nightDelegate

private val icon_weather_sunshowers_dayDelegate = lazy {
    DrawableResource(
        "drawable:icon_weather_sunshowers_day",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_weather_sunshowers_day.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_weather_sunshowers_day by icon_weather_sunshowers_dayDelegate

private val icon_weather_sunshowers_nightDelegate = lazy {
    DrawableResource(
        "drawable:icon_weather_sunshowers_night",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_weather_sunshowers_night.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_weather_sunshowers_night by icon_weather_sunshowers_nightDelegate

private val icon_weather_typhoonDelegate = lazy {
    DrawableResource(
        "drawable:icon_weather_typhoon",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_weather_typhoon.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_weather_typhoon by icon_weather_typhoonDelegate

private val icon_weather_windyDelegate = lazy {
    DrawableResource(
        "drawable:icon_weather_windy",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_weather_windy.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_weather_windy by icon_weather_windyDelegate

/**
 * The icon_wind_speed_ series 01 to 03 uses the same zero padding as the icon_uv_ series, in both
 * the key and the path.
 */
private val icon_wind_speed_01Delegate = lazy {
    DrawableResource(
        "drawable:icon_wind_speed_01",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_wind_speed_01.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_wind_speed_01 by icon_wind_speed_01Delegate

private val icon_wind_speed_02Delegate = lazy {
    DrawableResource(
        "drawable:icon_wind_speed_02",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_wind_speed_02.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_wind_speed_02 by icon_wind_speed_02Delegate

private val icon_wind_speed_03Delegate = lazy {
    DrawableResource(
        "drawable:icon_wind_speed_03",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_wind_speed_03.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_wind_speed_03 by icon_wind_speed_03Delegate

/**
 * Four icon_x entries start here: icon_x, icon_x_bk, icon_x_circle and icon_x_wh, each with its
 * own file.
 */
private val icon_xDelegate = lazy {
    DrawableResource(
        "drawable:icon_x",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_x.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_x by icon_xDelegate

private val icon_x_bkDelegate = lazy {
    DrawableResource(
        "drawable:icon_x_bk",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_x_bk.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_x_bk by icon_x_bkDelegate

private val icon_x_circleDelegate = lazy {
    DrawableResource(
        "drawable:icon_x_circle",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_x_circle.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_x_circle by icon_x_circleDelegate

private val icon_x_whDelegate = lazy {
    DrawableResource(
        "drawable:icon_x_wh",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_x_wh.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_x_wh by icon_x_whDelegate

/**
 * Last .xml drawable in the file; the img entries that follow switch to raster formats.
 */
private val icon_youtubeDelegate = lazy {
    DrawableResource(
        "drawable:icon_youtube",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/icon_youtube.xml", -1, -1,
            ),
        )
    )
}

val Res.drawable.icon_youtube by icon_youtubeDelegate

/**
 * First path with a .png extension instead of .xml. The DrawableResource is built exactly as
 * before, and the extension inside the path string is the only place the format appears in this
 * declaration.
 */
private val img1Delegate = lazy {
    DrawableResource(
        "drawable:img1",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/img1.png", -1, -1,
            ),
        )
    )
}

/**
 * img1 to img5 are five .png entries whose names carry only a number, so the path is
 * ".../drawable/img1.png" through ".../drawable/img5.png".
 */
val Res.drawable.img1 by img1Delegate

private val img2Delegate = lazy {
    DrawableResource(
        "drawable:img2",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/img2.png", -1, -1,
            ),
        )
    )
}

val Res.drawable.img2 by img2Delegate

private val img3Delegate = lazy {
    DrawableResource(
        "drawable:img3",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/img3.png", -1, -1,
            ),
        )
    )
}

val Res.drawable.img3 by img3Delegate

private val img4Delegate = lazy {
    DrawableResource(
        "drawable:img4",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/img4.png", -1, -1,
            ),
        )
    )
}

val Res.drawable.img4 by img4Delegate

private val img5Delegate = lazy {
    DrawableResource(
        "drawable:img5",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/img5.png", -1, -1,
            ),
        )
    )
}

val Res.drawable.img5 by img5Delegate

/**
 * From here the paths end in .webp, and the accessor and key use underscores while the file name
 * keeps a hyphen. img_about_1_1 maps to ".../drawable/img_about_1-1.webp", so rebuilding the path
 * from the accessor name would point at img_about_1_1.webp instead.
 */
private val img_about_1_1Delegate = lazy {
    DrawableResource(
        "drawable:img_about_1_1",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/img_about_1-1.webp", -1, -1,
            ),
        )
    )
}

/**
 * Accessor name img_about_1_1 matches the key suffix, not the file name; callers never see the
 * hyphenated form.
 */
val Res.drawable.img_about_1_1 by img_about_1_1Delegate

private val img_about_1_2Delegate = lazy {
    DrawableResource(
        "drawable:img_about_1_2",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/img_about_1-2.webp", -1, -1,
            ),
        )
    )
}

val Res.drawable.img_about_1_2 by img_about_1_2Delegate

private val img_about_1_3Delegate = lazy {
    DrawableResource(
        "drawable:img_about_1_3",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/img_about_1-3.webp", -1, -1,
            ),
        )
    )
}

val Res.drawable.img_about_1_3 by img_about_1_3Delegate

private val img_about_1_4Delegate = lazy {
    DrawableResource(
        "drawable:img_about_1_4",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/img_about_1-4.webp", -1, -1,
            ),
        )
    )
}

val Res.drawable.img_about_1_4 by img_about_1_4Delegate

private val img_about_1_5Delegate = lazy {
    DrawableResource(
        "drawable:img_about_1_5",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/img_about_1-5.webp", -1, -1,
            ),
        )
    )
}

val Res.drawable.img_about_1_5 by img_about_1_5Delegate

/**
 * Only the first separator becomes a hyphen in this file name: img_about_1_6_1 maps to
 * "img_about_1-6_1.webp". Name-to-file mapping is therefore not a uniform swap of underscores for
 * hyphens, and each path has to be written out in full.
 */
private val img_about_1_6_1Delegate = lazy {
    DrawableResource(
        "drawable:img_about_1_6_1",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/img_about_1-6_1.webp", -1, -1,
            ),
        )
    )
}

val Res.drawable.img_about_1_6_1 by img_about_1_6_1Delegate

private val img_about_1_6_2Delegate = lazy {
    DrawableResource(
        "drawable:img_about_1_6_2",
        setOf(
            ResourceItem(
                setOf(),
                "${MD}drawable/img_about_1-6_2.webp", -1, -1,
            ),
        )
    )
}

/**
 * Last delegate-backed accessor in the file; the collector's final put reads this property.
 */
val Res.drawable.img_about_1_6_2 by img_about_1_6_2Delegate

@InternalResourceApi
internal fun _collectCommonMainDrawable4Resources(map: MutableMap<String, DrawableResource>) {
    // Adding a drawable means declaring its delegate and accessor above and also adding a put
    // here; a declared accessor without a put can still be read directly but is missing from the
    // map.
    map.put("icon_rank_3", Res.drawable.icon_rank_3)
    map.put("icon_rank_4", Res.drawable.icon_rank_4)
    map.put("icon_rank_5", Res.drawable.icon_rank_5)
    map.put("icon_rank_6", Res.drawable.icon_rank_6)
    map.put("icon_rank_7", Res.drawable.icon_rank_7)
    map.put("icon_rank_8", Res.drawable.icon_rank_8)
    map.put("icon_rank_9", Res.drawable.icon_rank_9)
    map.put("icon_reccommend", Res.drawable.icon_reccommend)
    map.put("icon_refine_wh", Res.drawable.icon_refine_wh)
    map.put("icon_reload", Res.drawable.icon_reload)
    map.put("icon_reload_right_end", Res.drawable.icon_reload_right_end)
    // Map key and accessor share the spelling icon_reroad, so lookups by that string return the
    // same instance as Res.drawable.icon_reroad.
    map.put("icon_reroad", Res.drawable.icon_reroad)
    map.put("icon_retry", Res.drawable.icon_retry)
    map.put("icon_search", Res.drawable.icon_search)
    map.put("icon_search_black", Res.drawable.icon_search_black)
    map.put("icon_search_filled", Res.drawable.icon_search_filled)
    map.put("icon_search_gray", Res.drawable.icon_search_gray)
    map.put("icon_search_green", Res.drawable.icon_search_green)
    map.put("icon_search_outlined", Res.drawable.icon_search_outlined)
    map.put("icon_search_outlined_bk", Res.drawable.icon_search_outlined_bk)
    map.put("icon_search_wh", Res.drawable.icon_search_wh)
    map.put("icon_share", Res.drawable.icon_share)
    map.put("icon_shirt_bk", Res.drawable.icon_shirt_bk)
    map.put("icon_shop_black", Res.drawable.icon_shop_black)
    map.put("icon_shop_gray", Res.drawable.icon_shop_gray)
    map.put("icon_sns_facebook", Res.drawable.icon_sns_facebook)
    // Registered beside icon_sns_facebook under its own key; both map entries stay present because
    // the keys differ.
    map.put("icon_sns_fecebook", Res.drawable.icon_sns_fecebook)
    map.put("icon_sns_instagram", Res.drawable.icon_sns_instagram)
    map.put("icon_sns_line", Res.drawable.icon_sns_line)
    map.put("icon_sns_tiktok", Res.drawable.icon_sns_tiktok)
    map.put("icon_sns_x", Res.drawable.icon_sns_x)
    map.put("icon_stamp", Res.drawable.icon_stamp)
    map.put("icon_star", Res.drawable.icon_star)
    map.put("icon_star_gr", Res.drawable.icon_star_gr)
    map.put("icon_stock", Res.drawable.icon_stock)
    map.put("icon_store", Res.drawable.icon_store)
    map.put("icon_sun", Res.drawable.icon_sun)
    map.put("icon_tel", Res.drawable.icon_tel)
    map.put("icon_triangle_right_pink", Res.drawable.icon_triangle_right_pink)
    map.put("icon_turn_bk", Res.drawable.icon_turn_bk)
    map.put("icon_turn_wh", Res.drawable.icon_turn_wh)
    // The 14 type entries are inserted in declaration order. Insertion order only matters if the
    // caller passes an ordered map such as LinkedHashMap.
    map.put("icon_type_all_active", Res.drawable.icon_type_all_active)
    map.put("icon_type_all_default", Res.drawable.icon_type_all_default)
    map.put("icon_type_beauty_active", Res.drawable.icon_type_beauty_active)
    map.put("icon_type_beauty_default", Res.drawable.icon_type_beauty_default)
    map.put("icon_type_kids_active", Res.drawable.icon_type_kids_active)
    map.put("icon_type_kids_default", Res.drawable.icon_type_kids_default)
    map.put("icon_type_men_active", Res.drawable.icon_type_men_active)
    map.put("icon_type_men_default", Res.drawable.icon_type_men_default)
    map.put("icon_type_pet_active", Res.drawable.icon_type_pet_active)
    map.put("icon_type_pet_default", Res.drawable.icon_type_pet_default)
    map.put("icon_type_sleep_active", Res.drawable.icon_type_sleep_active)
    map.put("icon_type_sleep_default", Res.drawable.icon_type_sleep_default)
    map.put("icon_type_women_active", Res.drawable.icon_type_women_active)
    map.put("icon_type_women_default", Res.drawable.icon_type_women_default)
    map.put("icon_up", Res.drawable.icon_up)
    map.put("icon_update", Res.drawable.icon_update)
    map.put("icon_user", Res.drawable.icon_user)
    map.put("icon_uv_01", Res.drawable.icon_uv_01)
    map.put("icon_uv_02", Res.drawable.icon_uv_02)
    map.put("icon_uv_03", Res.drawable.icon_uv_03)
    map.put("icon_uv_04", Res.drawable.icon_uv_04)
    // The 18 weather puts start here, one per declared weather delegate, with map keys equal to
    // the accessor names.
    map.put("icon_weather_close", Res.drawable.icon_weather_close)
    map.put("icon_weather_cloudy", Res.drawable.icon_weather_cloudy)
    map.put("icon_weather_frigid", Res.drawable.icon_weather_frigid)
    map.put("icon_weather_heavy_snow", Res.drawable.icon_weather_heavy_snow)
    map.put("icon_weather_hot", Res.drawable.icon_weather_hot)
    map.put("icon_weather_rainy", Res.drawable.icon_weather_rainy)
    map.put("icon_weather_smoky", Res.drawable.icon_weather_smoky)
    map.put("icon_weather_snow", Res.drawable.icon_weather_snow)
    map.put("icon_weather_storms", Res.drawable.icon_weather_storms)
    map.put("icon_weather_strong_storms", Res.drawable.icon_weather_strong_storms)
    map.put("icon_weather_sunflurries_day", Res.drawable.icon_weather_sunflurries_day)
    map.put("icon_weather_sunflurries_night", Res.drawable.icon_weather_sunflurries_night)
    map.put("icon_weather_sunny_day", Res.drawable.icon_weather_sunny_day)
    map.put("icon_weather_sunny_night", Res.drawable.icon_weather_sunny_night)
    map.put("icon_weather_sunshowers_day", Res.drawable.icon_weather_sunshowers_day)
    map.put("icon_weather_sunshowers_night", Res.drawable.icon_weather_sunshowers_night)
    map.put("icon_weather_typhoon", Res.drawable.icon_weather_typhoon)
    map.put("icon_weather_windy", Res.drawable.icon_weather_windy)
    map.put("icon_wind_speed_01", Res.drawable.icon_wind_speed_01)
    map.put("icon_wind_speed_02", Res.drawable.icon_wind_speed_02)
    map.put("icon_wind_speed_03", Res.drawable.icon_wind_speed_03)
    map.put("icon_x", Res.drawable.icon_x)
    map.put("icon_x_bk", Res.drawable.icon_x_bk)
    map.put("icon_x_circle", Res.drawable.icon_x_circle)
    map.put("icon_x_wh", Res.drawable.icon_x_wh)
    map.put("icon_youtube", Res.drawable.icon_youtube)
    // Raster entries from here on; the map value type stays DrawableResource for .png and .webp
    // just as for .xml.
    map.put("img1", Res.drawable.img1)
    map.put("img2", Res.drawable.img2)
    map.put("img3", Res.drawable.img3)
    map.put("img4", Res.drawable.img4)
    map.put("img5", Res.drawable.img5)
    // The map key uses the underscore name img_about_1_1, not the hyphenated file name, so callers
    // look it up as "img_about_1_1".
    map.put("img_about_1_1", Res.drawable.img_about_1_1)
    map.put("img_about_1_2", Res.drawable.img_about_1_2)
    map.put("img_about_1_3", Res.drawable.img_about_1_3)
    map.put("img_about_1_4", Res.drawable.img_about_1_4)
    map.put("img_about_1_5", Res.drawable.img_about_1_5)
    map.put("img_about_1_6_1", Res.drawable.img_about_1_6_1)
    // Final put; after it returns, the map holds 100 entries from this function, all with
    // initialized delegates.
    map.put("img_about_1_6_2", Res.drawable.img_about_1_6_2)
}
