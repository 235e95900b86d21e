/*
 * Declares drawable resources for the Compose Multiplatform resource system as lazily built
 * extension properties on Res.drawable. Each property pairs a "drawable:"-prefixed id with one
 * file path under a shared directory prefix. The collector function at the end reads every
 * property and registers it in a caller-supplied map under the bare name, so callers can look
 * drawables up by string. The file-level opt-in lets this code call the DrawableResource and
 * ResourceItem constructors and carry the InternalResourceApi marker without a separate opt-in at
 * each use.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Root path joined in front of every item path below, so each path resolves like
 * "composeResources/resources/drawable/img_sign_up_banner.webp". Editing this value moves all 32
 * files at once, and because it is private, code elsewhere cannot reuse it.
 */
private const val MD: String = "composeResources/resources/"

/**
 * Each property follows one pattern. The lazy block builds the DrawableResource on first read and
 * hands back that same instance afterwards, with Kotlin's default synchronized lazy guarding
 * concurrent first reads. The resource holds a single ResourceItem with an empty qualifier set, so
 * no locale, theme or density variant is offered, and it passes -1 for both offset and size rather
 * than a byte range. The id keeps the "drawable:" prefix while the path carries the file
 * extension, here .webp.
 */
public val Res.drawable.img_sign_up_banner: DrawableResource by lazy { 
      DrawableResource("drawable:img_sign_up_banner", setOf(
          ResourceItem(setOf(), "${MD}drawable/img_sign_up_banner.webp", -1, -1),
        )
      )
    }

public val Res.drawable.img_small_leather_goods: DrawableResource by lazy { 
      DrawableResource("drawable:img_small_leather_goods", setOf(
          ResourceItem(setOf(), "${MD}drawable/img_small_leather_goods.png", -1, -1),
        )
      )
    }

/**
 * XML drawables such as this one use the same DrawableResource type as the raster files. Only the
 * extension in the path differs, so the id gives no hint of the format.
 */
public val Res.drawable.img_title_area_change: DrawableResource by lazy { 
      DrawableResource("drawable:img_title_area_change", setOf(
          ResourceItem(setOf(), "${MD}drawable/img_title_area_change.xml", -1, -1),
        )
      )
    }

public val Res.drawable.img_title_area_setting: DrawableResource by lazy { 
      DrawableResource("drawable:img_title_area_setting", setOf(
          ResourceItem(setOf(), "${MD}drawable/img_title_area_setting.xml", -1, -1),
        )
      )
    }

public val Res.drawable.img_title_mash_weather: DrawableResource by lazy { 
      DrawableResource("drawable:img_title_mash_weather", setOf(
          ResourceItem(setOf(), "${MD}drawable/img_title_mash_weather.xml", -1, -1),
        )
      )
    }

public val Res.drawable.img_tmp_frayid: DrawableResource by lazy { 
      DrawableResource("drawable:img_tmp_frayid", setOf(
          ResourceItem(setOf(), "${MD}drawable/img_tmp_frayid.png", -1, -1),
        )
      )
    }

public val Res.drawable.img_tmp_gelato_pique: DrawableResource by lazy { 
      DrawableResource("drawable:img_tmp_gelato_pique", setOf(
          ResourceItem(setOf(), "${MD}drawable/img_tmp_gelato_pique.png", -1, -1),
        )
      )
    }

public val Res.drawable.img_tmp_lily_brown: DrawableResource by lazy { 
      DrawableResource("drawable:img_tmp_lily_brown", setOf(
          ResourceItem(setOf(), "${MD}drawable/img_tmp_lily_brown.png", -1, -1),
        )
      )
    }

public val Res.drawable.img_tmp_snidel: DrawableResource by lazy { 
      DrawableResource("drawable:img_tmp_snidel", setOf(
          ResourceItem(setOf(), "${MD}drawable/img_tmp_snidel.png", -1, -1),
        )
      )
    }

public val Res.drawable.img_weather: DrawableResource by lazy { 
      DrawableResource("drawable:img_weather", setOf(
          ResourceItem(setOf(), "${MD}drawable/img_weather.png", -1, -1),
        )
      )
    }

public val Res.drawable.img_weather_btn_l: DrawableResource by lazy { 
      DrawableResource("drawable:img_weather_btn_l", setOf(
          ResourceItem(setOf(), "${MD}drawable/img_weather_btn_l.xml", -1, -1),
        )
      )
    }

public val Res.drawable.img_weather_btn_m_primary: DrawableResource by lazy { 
      DrawableResource("drawable:img_weather_btn_m_primary", setOf(
          ResourceItem(setOf(), "${MD}drawable/img_weather_btn_m_primary.xml", -1, -1),
        )
      )
    }

public val Res.drawable.img_weather_btn_m_secondary: DrawableResource by lazy { 
      DrawableResource("drawable:img_weather_btn_m_secondary", setOf(
          ResourceItem(setOf(), "${MD}drawable/img_weather_btn_m_secondary.xml", -1, -1),
        )
      )
    }

/**
 * Names that differ only by a suffix still need their own id, path and map key. When renaming,
 * keep the property name, the id after "drawable:", the file name and the collector key in step,
 * since nothing here checks that they agree.
 */
public val Res.drawable.logo_mash: DrawableResource by lazy { 
      DrawableResource("drawable:logo_mash", setOf(
          ResourceItem(setOf(), "${MD}drawable/logo_mash.xml", -1, -1),
        )
      )
    }

public val Res.drawable.logo_mash_1: DrawableResource by lazy { 
      DrawableResource("drawable:logo_mash_1", setOf(
          ResourceItem(setOf(), "${MD}drawable/logo_mash_1.xml", -1, -1),
        )
      )
    }

public val Res.drawable.logo_revico: DrawableResource by lazy { 
      DrawableResource("drawable:logo_revico", setOf(
          ResourceItem(setOf(), "${MD}drawable/logo_revico.webp", -1, -1),
        )
      )
    }

public val Res.drawable.mypage_outline: DrawableResource by lazy { 
      DrawableResource("drawable:mypage_outline", setOf(
          ResourceItem(setOf(), "${MD}drawable/mypage_outline.xml", -1, -1),
        )
      )
    }

public val Res.drawable.mypage_outline_fill: DrawableResource by lazy { 
      DrawableResource("drawable:mypage_outline_fill", setOf(
          ResourceItem(setOf(), "${MD}drawable/mypage_outline_fill.xml", -1, -1),
        )
      )
    }

public val Res.drawable.product_image: DrawableResource by lazy { 
      DrawableResource("drawable:product_image", setOf(
          ResourceItem(setOf(), "${MD}drawable/product_image.png", -1, -1),
        )
      )
    }

public val Res.drawable.recommend_item_title: DrawableResource by lazy { 
      DrawableResource("drawable:recommend_item_title", setOf(
          ResourceItem(setOf(), "${MD}drawable/recommend_item_title.xml", -1, -1),
        )
      )
    }

public val Res.drawable.sample_brand_img: DrawableResource by lazy { 
      DrawableResource("drawable:sample_brand_img", setOf(
          ResourceItem(setOf(), "${MD}drawable/sample_brand_img.png", -1, -1),
        )
      )
    }

/**
 * First .jpg entry. JPEG, PNG, WebP and XML files all share the one DrawableResource type here, so
 * a format change means editing only the path string.
 */
public val Res.drawable.sample_content_img: DrawableResource by lazy { 
      DrawableResource("drawable:sample_content_img", setOf(
          ResourceItem(setOf(), "${MD}drawable/sample_content_img.jpg", -1, -1),
        )
      )
    }

public val Res.drawable.staff_image: DrawableResource by lazy { 
      DrawableResource("drawable:staff_image", setOf(
          ResourceItem(setOf(), "${MD}drawable/staff_image.jpg", -1, -1),
        )
      )
    }

public val Res.drawable.super_mario: DrawableResource by lazy { 
      DrawableResource("drawable:super_mario", setOf(
          ResourceItem(setOf(), "${MD}drawable/super_mario.png", -1, -1),
        )
      )
    }

public val Res.drawable.toy_poodle: DrawableResource by lazy { 
      DrawableResource("drawable:toy_poodle", setOf(
          ResourceItem(setOf(), "${MD}drawable/toy_poodle.png", -1, -1),
        )
      )
    }

public val Res.drawable.type_gradation: DrawableResource by lazy { 
      DrawableResource("drawable:type_gradation", setOf(
          ResourceItem(setOf(), "${MD}drawable/type_gradation.webp", -1, -1),
        )
      )
    }

public val Res.drawable.type_pattern: DrawableResource by lazy { 
      DrawableResource("drawable:type_pattern", setOf(
          ResourceItem(setOf(), "${MD}drawable/type_pattern.webp", -1, -1),
        )
      )
    }

/**
 * The nav and SOS icons come in paired states (default or selected, default or active) as separate
 * resources. Nothing here links a pair, so picking the state to show happens wherever they are
 * used.
 */
public val Res.drawable.icon_nav_stats: DrawableResource by lazy { 
      DrawableResource("drawable:icon_nav_stats", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_nav_stats.xml", -1, -1),
        )
      )
    }

public val Res.drawable.icon_nav_stats_selected: DrawableResource by lazy { 
      DrawableResource("drawable:icon_nav_stats_selected", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_nav_stats_selected.xml", -1, -1),
        )
      )
    }

public val Res.drawable.icon_sos_active: DrawableResource by lazy { 
      DrawableResource("drawable:icon_sos_active", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_sos_active.xml", -1, -1),
        )
      )
    }

public val Res.drawable.icon_sos_default: DrawableResource by lazy { 
      DrawableResource("drawable:icon_sos_default", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_sos_default.xml", -1, -1),
        )
      )
    }

public val Res.drawable.icon_weather_default: DrawableResource by lazy { 
      DrawableResource("drawable:icon_weather_default", setOf(
          ResourceItem(setOf(), "${MD}drawable/icon_weather_default.xml", -1, -1),
        )
      )
    }

/**
 * Fills the caller's map with one entry per property above, keyed by the bare name without the
 * "drawable:" prefix; for example, "img_weather" maps to the resource whose id is
 * "drawable:img_weather". Reading each property here triggers its lazy block, so after one call
 * all 32 resources are built. The map belongs to the caller, and put replaces any existing value
 * under the same key, so calling this twice or with overlapping keys leaves one entry per name
 * rather than failing.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable6Resources(map: MutableMap<String, DrawableResource>) {
  // Entries are added in the same order the properties are declared. That order only shows if the
  // supplied map keeps insertion order, such as a LinkedHashMap.
  map.put("img_sign_up_banner", Res.drawable.img_sign_up_banner)
  map.put("img_small_leather_goods", Res.drawable.img_small_leather_goods)
  map.put("img_title_area_change", Res.drawable.img_title_area_change)
  map.put("img_title_area_setting", Res.drawable.img_title_area_setting)
  map.put("img_title_mash_weather", Res.drawable.img_title_mash_weather)
  map.put("img_tmp_frayid", Res.drawable.img_tmp_frayid)
  map.put("img_tmp_gelato_pique", Res.drawable.img_tmp_gelato_pique)
  map.put("img_tmp_lily_brown", Res.drawable.img_tmp_lily_brown)
  map.put("img_tmp_snidel", Res.drawable.img_tmp_snidel)
  map.put("img_weather", Res.drawable.img_weather)
  map.put("img_weather_btn_l", Res.drawable.img_weather_btn_l)
  map.put("img_weather_btn_m_primary", Res.drawable.img_weather_btn_m_primary)
  map.put("img_weather_btn_m_secondary", Res.drawable.img_weather_btn_m_secondary)
  map.put("logo_mash", Res.drawable.logo_mash)
  map.put("logo_mash_1", Res.drawable.logo_mash_1)
  map.put("logo_revico", Res.drawable.logo_revico)
  map.put("mypage_outline", Res.drawable.mypage_outline)
  map.put("mypage_outline_fill", Res.drawable.mypage_outline_fill)
  map.put("product_image", Res.drawable.product_image)
  map.put("recommend_item_title", Res.drawable.recommend_item_title)
  map.put("sample_brand_img", Res.drawable.sample_brand_img)
  map.put("sample_content_img", Res.drawable.sample_content_img)
  map.put("staff_image", Res.drawable.staff_image)
  map.put("super_mario", Res.drawable.super_mario)
  map.put("toy_poodle", Res.drawable.toy_poodle)
  map.put("type_gradation", Res.drawable.type_gradation)
  map.put("type_pattern", Res.drawable.type_pattern)
  map.put("icon_nav_stats", Res.drawable.icon_nav_stats)
  map.put("icon_nav_stats_selected", Res.drawable.icon_nav_stats_selected)
  map.put("icon_sos_active", Res.drawable.icon_sos_active)
  map.put("icon_sos_default", Res.drawable.icon_sos_default)
  // Last registration. A new property added above is not reachable by string lookup until a
  // matching put is added here.
  map.put("icon_weather_default", Res.drawable.icon_weather_default)
}
