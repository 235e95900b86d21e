/*
 * Shows images that can take part in Compose shared-element transitions, falling back to a plain
 * MsImage when transitions are off or a scope is missing. Each composed image records its URL
 * under its key in a size-limited module-level map, and a modifier records an element's root
 * bounds under a key, so other code can read both back by key. rememberSharedTransitionEnabled
 * turns transitions on while the current or previously seen screen is one of two detail screens.
 * The maps are plain process-wide collections written from SideEffect and layout callbacks.
 */
package com.melravel.app.ui.common.transition

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned

import com.melravel.app.ui.common.image.MsImage

/**
 * The null default makes TransitionableImageOrFallback take its fallback branch wherever no
 * ancestor provides a scope.
 */
val LocalAnimatedVisibilityScope = compositionLocalOf<AnimatedVisibilityScope?> { null }

@OptIn(ExperimentalSharedTransitionApi::class)
val LocalSharedTransitionScope = compositionLocalOf<SharedTransitionScope?> { null }
/**
 * Defaults to false, so shared transitions run only below an ancestor that provides true.
 */
val LocalSharedTransitionEnabled = compositionLocalOf { false }

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.TransitionableImage(
    animatedVisibilityScope: AnimatedVisibilityScope,
    key: String,
    url: String?,
    modifier: Modifier = Modifier,
    transitionClipShape: Shape,
    contentScale: ContentScale = ContentScale.Fit,
    useCoil: Boolean = false,
    enableFadeIn: Boolean = true,
    backgroundColor: Color = Color.Transparent,
    onSuccess: (() -> Unit)? = null
) {
    // SideEffect runs after every successful composition, so each recomposition rewrites the entry
    // and moves the key to the newest position.
    SideEffect {
        cacheTransitionImageUrl(key, url)
    }

    MsImage(
        url = url,
        modifier = modifier
            .sharedElement(
                sharedContentState = rememberSharedContentState(key = key),
                animatedVisibilityScope = animatedVisibilityScope,
                clipInOverlayDuringTransition = OverlayClip(transitionClipShape)
            ),
        contentScale = contentScale,
        useCoil = useCoil,
        enableFadeIn = enableFadeIn,
        backgroundColor = backgroundColor,
        onSuccess = onSuccess
    )
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun TransitionableImageOrFallback(
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    key: String,
    url: String?,
    modifier: Modifier = Modifier,
    fallbackModifier: Modifier = modifier,
    transitionClipShape: Shape,
    contentScale: ContentScale = ContentScale.Fit,
    fallbackContentScale: ContentScale = contentScale,
    useCoil: Boolean = false,
    fallbackUseCoil: Boolean = useCoil,
    enableFadeIn: Boolean = true,
    fallbackEnableFadeIn: Boolean = enableFadeIn,
    backgroundColor: Color = Color.Transparent,
    fallbackBackgroundColor: Color = backgroundColor,
    onSuccess: (() -> Unit)? = null,
    fallbackOnSuccess: (() -> Unit)? = onSuccess
) {
    // The URL is recorded on both branches; on the shared branch TransitionableImage records it
    // again, which only re-moves the key to the end.
    SideEffect {
        cacheTransitionImageUrl(key, url)
    }

    // All three conditions must hold, and the null checks smart-cast both scopes for the call
    // below.
    val shouldUseSharedTransition = LocalSharedTransitionEnabled.current &&
        sharedTransitionScope != null &&
        animatedVisibilityScope != null
    if (shouldUseSharedTransition) {
        sharedTransitionScope.TransitionableImage(
            animatedVisibilityScope = animatedVisibilityScope,
            key = key,
            url = url,
            modifier = modifier,
            transitionClipShape = transitionClipShape,
            contentScale = contentScale,
            useCoil = useCoil,
            enableFadeIn = enableFadeIn,
            backgroundColor = backgroundColor,
            onSuccess = onSuccess
        )
    } else {
        MsImage(
            url = url,
            modifier = fallbackModifier,
            contentScale = fallbackContentScale,
            useCoil = fallbackUseCoil,
            enableFadeIn = fallbackEnableFadeIn,
            backgroundColor = fallbackBackgroundColor,
            onSuccess = fallbackOnSuccess
        )
    }
}

/**
 * Maximum number of keys kept in the URL cache.
 */
private const val TransitionImageUrlCacheLimit = 200

private val transitionImageUrlCache = mutableMapOf<String, String>()

// Insertion order of cached keys; the oldest entry is evicted once the limit is reached
private val transitionImageUrlOrder = mutableListOf<String>()

/**
 * Unlike the URL cache this map has no limit; the latest layout pass overwrites a key's bounds.
 */
private val transitionImageBoundsCache = mutableMapOf<String, Rect>()

/**
 * Null or blank URLs are ignored, leaving any earlier URL for the key in place. An existing key is
 * moved to the end; a new key arriving when 200 are stored first evicts the oldest, so the size
 * stays at 200.
 */
private fun cacheTransitionImageUrl(key: String, url: String?) {
    if (url.isNullOrBlank()) return

    if (transitionImageUrlCache.containsKey(key)) {
        transitionImageUrlOrder.remove(key)
    } else if (transitionImageUrlOrder.size >= TransitionImageUrlCacheLimit) {
        transitionImageUrlOrder.firstOrNull()?.let { oldestKey ->
            transitionImageUrlOrder.removeAt(0)
            transitionImageUrlCache.remove(oldestKey)
        }
    }

    transitionImageUrlCache[key] = url
    transitionImageUrlOrder.add(key)
}

fun getCachedTransitionImageUrl(key: String): String? = transitionImageUrlCache[key]

fun getCachedTransitionImageBounds(key: String): Rect? = transitionImageBoundsCache[key]

@Composable
fun rememberSharedTransitionEnabled(currentScreenName: String?): Boolean {
    // Created once per call site and seeded from the first screen name seen.
    val previousScreenWasDetail = remember {
        BooleanRef(currentScreenName.isDedicatedDetailScreen())
    }
    val currentScreenIsDetail = currentScreenName.isDedicatedDetailScreen()
    // Example: going from ProductDetail to a non-detail screen, the current check is false but the
    // holder still says true, so transitions stay enabled for that return navigation.
    val enabled = currentScreenIsDetail || previousScreenWasDetail.value

    // The update runs after the composition that saw the new name, so that composition still read
    // the previous value.
    LaunchedEffect(currentScreenName) {
        previousScreenWasDetail.value = currentScreenIsDetail
    }

    return enabled
}

/**
 * A null name counts as not a detail screen.
 */
private fun String?.isDedicatedDetailScreen(): Boolean =
    this == "ProductDetail" || this == "CoordinateDetail"

fun Modifier.cacheTransitionImageBounds(key: String): Modifier {
    // Blank keys are not tracked, and the modifier is returned unchanged.
    if (key.isBlank()) return this

    // Called on each global position change, so the map keeps the element's last reported bounds
    // in root coordinates.
    return onGloballyPositioned { coordinates ->
        transitionImageBoundsCache[key] = coordinates.boundsInRoot()
    }
}
