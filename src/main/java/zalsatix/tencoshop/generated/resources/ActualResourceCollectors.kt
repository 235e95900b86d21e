/*
 * Gives Res five String-keyed lookup maps, one per resource kind: drawables, strings, string
 * arrays, plurals and fonts. Each map is created on first read by its private lazy delegate and
 * returned as a read-only Map, so every later read returns that same instance.
 */
package zalsatix.tencoshop.generated.resources

import java.util.LinkedHashMap

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Runs only when the getter below is first read. Kotlin's default lazy is synchronized, so
 * concurrent first reads still share one LinkedHashMap, which keeps insertion order.
 */
private val allDrawableResourcesDelegate = lazy { LinkedHashMap<String, DrawableResource>() }

public val Res.allDrawableResources: Map<String, DrawableResource>
  get() = allDrawableResourcesDelegate.value
private val allStringResourcesDelegate = lazy { LinkedHashMap<String, StringResource>() }

public val Res.allStringResources: Map<String, StringResource>
  get() = allStringResourcesDelegate.value
private val allStringArrayResourcesDelegate = lazy { LinkedHashMap<String, StringArrayResource>() }

public val Res.allStringArrayResources: Map<String, StringArrayResource>
  get() = allStringArrayResourcesDelegate.value
private val allPluralStringResourcesDelegate = lazy { LinkedHashMap<String, PluralStringResource>() }

public val Res.allPluralStringResources: Map<String, PluralStringResource>
  get() = allPluralStringResourcesDelegate.value
private val allFontResourcesDelegate = lazy { LinkedHashMap<String, FontResource>() }

public val Res.allFontResources: Map<String, FontResource>
  get() = allFontResourcesDelegate.value
