/*
 * Attaches one lazily built, String-keyed map per resource kind to this package's Res. Each map is
 * exposed only as a read-only Map, and repeated reads return the same instance.
 */
package zalsatix.tencoui.generated.resources

import java.util.LinkedHashMap

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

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
/**
 * Like the other four delegates, it creates its LinkedHashMap once, under lazy's default
 * synchronization. The map starts empty, and nothing in this file adds entries.
 */
private val allFontResourcesDelegate = lazy { LinkedHashMap<String, FontResource>() }

public val Res.allFontResources: Map<String, FontResource>
  get() = allFontResourcesDelegate.value
