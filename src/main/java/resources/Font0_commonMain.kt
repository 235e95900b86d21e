/*
 * Builds a registry of 21 font resources that share one path prefix, each reachable as an
 * extension property on Res.font. Every property forwards to a private, lazily created
 * FontResource. Its id is "font:" plus the property name, and its single item points at a .ttf or
 * .otf file in the font folder. The collect function reads all of these properties and copies them
 * into a caller's map keyed by the bare name, so calling it forces each lazy value to be built. No
 * call order is required, since each FontResource is created on first read and reused after that.
 */
package resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Fills the given map with one entry per font, keyed by the property name without the "font:"
 * prefix. For example, "Inter_Bold" maps to the object whose id is "font:Inter_Bold". Entries
 * already under these keys are replaced by put, and other keys in the map are left alone. Reading
 * each property here runs its lazy initializer, so after this call all 21 FontResource objects
 * exist.
 */
@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  map.put("BeVietnamPro_Regular", Res.font.BeVietnamPro_Regular)
  map.put("BeVietnamPro_SemiBold", Res.font.BeVietnamPro_SemiBold)
  map.put("DotGothic16_Regular", Res.font.DotGothic16_Regular)
  map.put("Inter_Bold", Res.font.Inter_Bold)
  map.put("Inter_Medium", Res.font.Inter_Medium)
  map.put("Inter_Regular", Res.font.Inter_Regular)
  map.put("Inter_SemiBold", Res.font.Inter_SemiBold)
  map.put("Jost_Italic_VariableFont_wght", Res.font.Jost_Italic_VariableFont_wght)
  map.put("Jost_VariableFont_wght", Res.font.Jost_VariableFont_wght)
  map.put("MPLUSRounded1c_Black", Res.font.MPLUSRounded1c_Black)
  map.put("MPLUSRounded1c_Bold", Res.font.MPLUSRounded1c_Bold)
  map.put("MPLUSRounded1c_ExtraBold", Res.font.MPLUSRounded1c_ExtraBold)
  map.put("NotoSansJP_Regular", Res.font.NotoSansJP_Regular)
  map.put("NotoSansJP_SemiBold", Res.font.NotoSansJP_SemiBold)
  map.put("Poppins_Bold", Res.font.Poppins_Bold)
  map.put("Poppins_Medium", Res.font.Poppins_Medium)
  map.put("Poppins_Regular", Res.font.Poppins_Regular)
  map.put("Poppins_SemiBold", Res.font.Poppins_SemiBold)
  map.put("Sora_Regular", Res.font.Sora_Regular)
  map.put("hiragino_kaku_gothic_pro_w3", Res.font.hiragino_kaku_gothic_pro_w3)
  map.put("hiragino_kaku_gothic_pro_w6", Res.font.hiragino_kaku_gothic_pro_w6)
}

/**
 * The getter returns the same lazy instance on every read, so callers get one shared object per
 * font rather than a fresh FontResource each time. Because Res.font is an object, this reads like
 * a static member.
 */
internal val Res.font.BeVietnamPro_Regular: FontResource
  get() = lazyBeVietnamPro_Regular

/**
 * Must match the prefix that Res.readBytes and Res.getUri prepend, because every item path below
 * is built from it. For BeVietnamPro_Regular the full path becomes
 * "composeResources/resources/font/BeVietnamPro-Regular.ttf".
 */
private const val MD: String = "composeResources/resources/"

/**
 * Kotlin's lazy runs this block once, on first access, and is synchronized by default, so
 * concurrent first reads still end up with one instance.
 */
@OptIn(InternalResourceApi::class)
private val lazyBeVietnamPro_Regular: FontResource by lazy {
      // There is only one item, with an empty qualifier set, so there is no alternative file to
      // choose by qualifier. The file name uses hyphens where the id uses underscores.
      FontResource(
  id = "font:BeVietnamPro_Regular",
  items = setOf(
    ResourceItem(setOf(),
      "${MD}font/BeVietnamPro-Regular.ttf", -1, -1),
  )
)
}

internal val Res.font.BeVietnamPro_SemiBold: FontResource
  get() = lazyBeVietnamPro_SemiBold

@OptIn(InternalResourceApi::class)
private val lazyBeVietnamPro_SemiBold: FontResource by lazy {
      FontResource(
  id = "font:BeVietnamPro_SemiBold",
  items = setOf(
    ResourceItem(setOf(),
      "${MD}font/BeVietnamPro-SemiBold.ttf", -1, -1),
  )
)
}

internal val Res.font.DotGothic16_Regular: FontResource
  get() = lazyDotGothic16_Regular

@OptIn(InternalResourceApi::class)
private val lazyDotGothic16_Regular: FontResource by lazy {
      FontResource(
  id = "font:DotGothic16_Regular",
  items = setOf(
    ResourceItem(setOf(),
      "${MD}font/DotGothic16-Regular.ttf", -1, -1),
  )
)
}

internal val Res.font.Inter_Bold: FontResource
  get() = lazyInter_Bold

@OptIn(InternalResourceApi::class)
private val lazyInter_Bold: FontResource by lazy {
      FontResource(
  id = "font:Inter_Bold",
  items = setOf(
    ResourceItem(setOf(),
      "${MD}font/Inter-Bold.ttf", -1, -1),
  )
)
}

internal val Res.font.Inter_Medium: FontResource
  get() = lazyInter_Medium

@OptIn(InternalResourceApi::class)
private val lazyInter_Medium: FontResource by lazy {
      FontResource(
  id = "font:Inter_Medium",
  items = setOf(
    ResourceItem(setOf(),
      "${MD}font/Inter-Medium.ttf", -1, -1),
  )
)
}

internal val Res.font.Inter_Regular: FontResource
  get() = lazyInter_Regular

@OptIn(InternalResourceApi::class)
private val lazyInter_Regular: FontResource by lazy {
      FontResource(
  id = "font:Inter_Regular",
  items = setOf(
    ResourceItem(setOf(),
      "${MD}font/Inter-Regular.ttf", -1, -1),
  )
)
}

internal val Res.font.Inter_SemiBold: FontResource
  get() = lazyInter_SemiBold

@OptIn(InternalResourceApi::class)
private val lazyInter_SemiBold: FontResource by lazy {
      FontResource(
  id = "font:Inter_SemiBold",
  items = setOf(
    ResourceItem(setOf(),
      "${MD}font/Inter-SemiBold.ttf", -1, -1),
  )
)
}

/**
 * Here the file name mixes hyphens with an underscore, so the path cannot be derived by swapping
 * every underscore in the id for a hyphen. The id Jost_Italic_VariableFont_wght maps to
 * Jost-Italic-VariableFont_wght.ttf.
 */
internal val Res.font.Jost_Italic_VariableFont_wght: FontResource
  get() = lazyJost_Italic_VariableFont_wght

@OptIn(InternalResourceApi::class)
private val lazyJost_Italic_VariableFont_wght: FontResource by lazy {
      FontResource(
  id = "font:Jost_Italic_VariableFont_wght",
  items = setOf(
    ResourceItem(setOf(),
      "${MD}font/Jost-Italic-VariableFont_wght.ttf", -1, -1),
  )
)
}

internal val Res.font.Jost_VariableFont_wght: FontResource
  get() = lazyJost_VariableFont_wght

@OptIn(InternalResourceApi::class)
private val lazyJost_VariableFont_wght: FontResource by lazy {
      FontResource(
  id = "font:Jost_VariableFont_wght",
  items = setOf(
    ResourceItem(setOf(),
      "${MD}font/Jost-VariableFont_wght.ttf", -1, -1),
  )
)
}

internal val Res.font.MPLUSRounded1c_Black: FontResource
  get() = lazyMPLUSRounded1c_Black

@OptIn(InternalResourceApi::class)
private val lazyMPLUSRounded1c_Black: FontResource by lazy {
      FontResource(
  id = "font:MPLUSRounded1c_Black",
  items = setOf(
    ResourceItem(setOf(),
      "${MD}font/MPLUSRounded1c-Black.ttf", -1, -1),
  )
)
}

internal val Res.font.MPLUSRounded1c_Bold: FontResource
  get() = lazyMPLUSRounded1c_Bold

@OptIn(InternalResourceApi::class)
private val lazyMPLUSRounded1c_Bold: FontResource by lazy {
      FontResource(
  id = "font:MPLUSRounded1c_Bold",
  items = setOf(
    ResourceItem(setOf(),
      "${MD}font/MPLUSRounded1c-Bold.ttf", -1, -1),
  )
)
}

internal val Res.font.MPLUSRounded1c_ExtraBold: FontResource
  get() = lazyMPLUSRounded1c_ExtraBold

@OptIn(InternalResourceApi::class)
private val lazyMPLUSRounded1c_ExtraBold: FontResource by lazy {
      FontResource(
  id = "font:MPLUSRounded1c_ExtraBold",
  items = setOf(
    ResourceItem(setOf(),
      "${MD}font/MPLUSRounded1c-ExtraBold.ttf", -1, -1),
  )
)
}

internal val Res.font.NotoSansJP_Regular: FontResource
  get() = lazyNotoSansJP_Regular

@OptIn(InternalResourceApi::class)
private val lazyNotoSansJP_Regular: FontResource by lazy {
      FontResource(
  id = "font:NotoSansJP_Regular",
  items = setOf(
    ResourceItem(setOf(),
      "${MD}font/NotoSansJP-Regular.ttf", -1, -1),
  )
)
}

internal val Res.font.NotoSansJP_SemiBold: FontResource
  get() = lazyNotoSansJP_SemiBold

@OptIn(InternalResourceApi::class)
private val lazyNotoSansJP_SemiBold: FontResource by lazy {
      FontResource(
  id = "font:NotoSansJP_SemiBold",
  items = setOf(
    ResourceItem(setOf(),
      "${MD}font/NotoSansJP-SemiBold.ttf", -1, -1),
  )
)
}

internal val Res.font.Poppins_Bold: FontResource
  get() = lazyPoppins_Bold

@OptIn(InternalResourceApi::class)
private val lazyPoppins_Bold: FontResource by lazy {
      FontResource(
  id = "font:Poppins_Bold",
  items = setOf(
    ResourceItem(setOf(),
      "${MD}font/Poppins-Bold.ttf", -1, -1),
  )
)
}

internal val Res.font.Poppins_Medium: FontResource
  get() = lazyPoppins_Medium

@OptIn(InternalResourceApi::class)
private val lazyPoppins_Medium: FontResource by lazy {
      FontResource(
  id = "font:Poppins_Medium",
  items = setOf(
    ResourceItem(setOf(),
      "${MD}font/Poppins-Medium.ttf", -1, -1),
  )
)
}

internal val Res.font.Poppins_Regular: FontResource
  get() = lazyPoppins_Regular

@OptIn(InternalResourceApi::class)
private val lazyPoppins_Regular: FontResource by lazy {
      FontResource(
  id = "font:Poppins_Regular",
  items = setOf(
    ResourceItem(setOf(),
      "${MD}font/Poppins-Regular.ttf", -1, -1),
  )
)
}

internal val Res.font.Poppins_SemiBold: FontResource
  get() = lazyPoppins_SemiBold

@OptIn(InternalResourceApi::class)
private val lazyPoppins_SemiBold: FontResource by lazy {
      FontResource(
  id = "font:Poppins_SemiBold",
  items = setOf(
    ResourceItem(setOf(),
      "${MD}font/Poppins-SemiBold.ttf", -1, -1),
  )
)
}

internal val Res.font.Sora_Regular: FontResource
  get() = lazySora_Regular

@OptIn(InternalResourceApi::class)
private val lazySora_Regular: FontResource by lazy {
      FontResource(
  id = "font:Sora_Regular",
  items = setOf(
    ResourceItem(setOf(),
      "${MD}font/Sora-Regular.ttf", -1, -1),
  )
)
}

/**
 * The two hiragino entries are the only ones whose files end in .otf rather than .ttf. Their
 * public names start in lower case, while the private lazy names capitalize the letter after
 * "lazy".
 */
internal val Res.font.hiragino_kaku_gothic_pro_w3: FontResource
  get() = lazyHiragino_kaku_gothic_pro_w3

@OptIn(InternalResourceApi::class)
private val lazyHiragino_kaku_gothic_pro_w3: FontResource by lazy {
      FontResource(
  id = "font:hiragino_kaku_gothic_pro_w3",
  items = setOf(
    ResourceItem(setOf(),
      "${MD}font/hiragino-kaku-gothic-pro-w3.otf", -1, -1),
  )
)
}

/**
 * Adding a font takes a pair like this one plus a matching put in the collect function. Without
 * the put, the property exists but the map built by that function lacks the key.
 */
internal val Res.font.hiragino_kaku_gothic_pro_w6: FontResource
  get() = lazyHiragino_kaku_gothic_pro_w6

@OptIn(InternalResourceApi::class)
private val lazyHiragino_kaku_gothic_pro_w6: FontResource by lazy {
      FontResource(
  id = "font:hiragino_kaku_gothic_pro_w6",
  items = setOf(
    ResourceItem(setOf(),
      "${MD}font/hiragino-kaku-gothic-pro-w6.otf", -1, -1),
  )
)
}
