/*
 * Shows an image from a URL with Sketch and falls back to a placeholder when the URL is null. The
 * same cache policy goes to the memory, download and result caches. The load-state callback marks
 * the alpha as loaded on success, and then runs the caller's success or error callback.
 */
package com.melravel.libs.ui.component.image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.github.panpf.sketch.AsyncImage
import com.github.panpf.sketch.cache.CachePolicy
import com.github.panpf.sketch.rememberAsyncImageState
import com.github.panpf.sketch.request.ImageOptions
import com.github.panpf.sketch.request.LoadState

/**
 * TcAnimatedImage - Sketch 기반 애니메이션 이미지
 */
@Composable
fun TcAnimatedImageBox(
    url: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    cachePolicy: CachePolicy? = CachePolicy.ENABLED,
    onSuccess: (() -> Unit)? = null,
    onError: (() -> Unit)? = null
) {
    // A null URL skips loading entirely and shows only the placeholder, so neither callback ever
    // fires.
    if (url == null) {
        ImagePlaceholder(modifier)
        return
    }

    val (alpha, updateAlpha) = rememberSaveableImageAlpha()
    val options = ImageOptions.Builder().apply {
        // A null cachePolicy is passed through unchanged to all three caches.
        memoryCachePolicy(cachePolicy)
        downloadCachePolicy(cachePolicy)
        resultCachePolicy(cachePolicy)
    }.build()

    val state = rememberAsyncImageState(options).apply {
        // Keyed on the callbacks, so a new listener is built only when one of them changes.
        this.onLoadState = remember(updateAlpha, onSuccess, onError) {
            { state ->
                when (state) {
                    is LoadState.Success -> {
                        updateAlpha(true)
                        onSuccess?.invoke()
                    }
                    is LoadState.Error -> onError?.invoke()
                    else -> Unit
                }
            }
        }
    }

    AsyncImage(
        uri = url,
        contentDescription = null,
        modifier = modifier,
        state = state,
        contentScale = contentScale,
        alpha = alpha
    )
}
