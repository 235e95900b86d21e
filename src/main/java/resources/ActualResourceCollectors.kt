/*
 * Builds name-keyed lookup maps of Compose resources on Res, and each map is filled on its first
 * read and then reused. The drawable, string and font maps are filled by collector functions that
 * add entries into the mutable map they are given, while the string array and plural maps stay
 * empty.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Seven collector calls fill one shared map, which is exposed only as a read-only Map, and lazy's
 * default synchronized mode makes concurrent first reads build it once.
 */
public val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
    mutableMapOf<String, DrawableResource>().apply {
        _collectCommonMainDrawable3Resources(this)
        _collectCommonMainDrawable0Resources(this)
        _collectCommonMainDrawable4Resources(this)
        _collectCommonMainDrawable5Resources(this)
        _collectCommonMainDrawable1Resources(this)
        _collectCommonMainDrawable6Resources(this)
        _collectCommonMainDrawable2Resources(this)
    }
}

/**
 * No string array or plural resources are collected, so lookups by name in these maps give null.
 */
public val Res.allStringResources: Map<String, StringResource> by lazy {
    mutableMapOf<String, StringResource>().apply {
        _collectCommonMainString0Resources(this)
    }
}

public val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    mutableMapOf<String, StringArrayResource>()
}

public val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    mutableMapOf<String, PluralStringResource>()
}

/**
 * Follows the same pattern, with a single font collector filling the map.
 */
public val Res.allFontResources: Map<String, FontResource> by lazy {
    mutableMapOf<String, FontResource>().apply {
        _collectCommonMainFont0Resources(this)
    }
}
