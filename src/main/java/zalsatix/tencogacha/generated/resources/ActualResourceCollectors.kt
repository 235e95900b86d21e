/*
 * Provides one empty mutable map per resource kind, keyed by String. Each map is created lazily on
 * first access and exposed as a read-only Map extension property on Res. After that first access
 * the same map is always returned, and nothing in this file fills it.
 */
package zalsatix.tencogacha.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Because lazy defaults to synchronized mode, concurrent first accesses still yield only one map.
 */
private val allDrawableResourcesLazy = lazy { mutableMapOf<String, DrawableResource>() }
private val allStringResourcesLazy = lazy { mutableMapOf<String, StringResource>() }
private val allStringArrayResourcesLazy = lazy { mutableMapOf<String, StringArrayResource>() }
private val allPluralStringResourcesLazy = lazy { mutableMapOf<String, PluralStringResource>() }
private val allFontResourcesLazy = lazy { mutableMapOf<String, FontResource>() }

/**
 * The getter ignores its Res receiver, so one file-level map per kind is shared by every caller.
 */
public val Res.allDrawableResources: Map<String, DrawableResource>
    get() = allDrawableResourcesLazy.value

public val Res.allStringResources: Map<String, StringResource>
    get() = allStringResourcesLazy.value

public val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = allStringArrayResourcesLazy.value

public val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = allPluralStringResourcesLazy.value

public val Res.allFontResources: Map<String, FontResource>
    get() = allFontResourcesLazy.value
