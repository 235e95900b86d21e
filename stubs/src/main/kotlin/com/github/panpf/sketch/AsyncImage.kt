// Stand-in for io.github.panpf.sketch4:sketch-compose (not served by any registry here): AsyncImage
// handed on to Coil's AsyncImage. Coil here has no animated-image decoder, so an animated image
// shows its first frame; a request's onAnimationEnd is called once that frame has loaded, so code
// waiting for the end of the animation goes on.
package com.github.panpf.sketch

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.compose.AsyncImagePainter
import coil3.request.CachePolicy as CoilCachePolicy
import coil3.request.ImageRequest as CoilImageRequest
import com.github.panpf.sketch.cache.CachePolicy
import com.github.panpf.sketch.request.ImageOptions
import com.github.panpf.sketch.request.ImageRequest
import com.github.panpf.sketch.request.LoadState

typealias PlatformContext = Context

val LocalPlatformContext: ProvidableCompositionLocal<Context>
    get() = LocalContext

@Stable
class AsyncImageState internal constructor(val options: ImageOptions?) {
    var onLoadState: ((LoadState) -> Unit)? = null
}

@Composable
fun rememberAsyncImageState(options: ImageOptions? = null): AsyncImageState =
    remember(options) { AsyncImageState(options) }

@Composable
fun AsyncImage(
    uri: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    state: AsyncImageState = rememberAsyncImageState(),
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
) = AsyncImage(
    request = ImageRequest.Builder(LocalContext.current, uri).build(),
    contentDescription = contentDescription,
    modifier = modifier,
    state = state,
    contentScale = contentScale,
    alpha = alpha,
)

@Composable
fun AsyncImage(
    request: ImageRequest,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    state: AsyncImageState = rememberAsyncImageState(),
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1f,
) {
    val options = state.options
    val coilRequest = remember(request, options) {
        CoilImageRequest.Builder(request.context).data(request.uri).apply {
            if (options?.width != null && options.height != null) size(options.width, options.height)
            options?.memoryCachePolicy?.let { memoryCachePolicy(it.toCoil()) }
            // Coil's networkCachePolicy only decides whether fetching from the network is allowed,
            // so here a download policy that cannot read (WRITE_ONLY, DISABLED) stops network
            // loading. In Sketch, this policy only governs the download cache.
            options?.downloadCachePolicy?.let { networkCachePolicy(it.toCoil()) }
            // Coil's disk cache holds the fetched source data, so this policy governs that data.
            // In Sketch, the result cache holds the decoded, transformed image.
            options?.resultCachePolicy?.let { diskCachePolicy(it.toCoil()) }
        }.build()
    }
    coil3.compose.AsyncImage(
        model = coilRequest,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        alpha = alpha,
        onState = { coilState ->
            when (coilState) {
                is AsyncImagePainter.State.Loading -> state.onLoadState?.invoke(LoadState.Started)
                is AsyncImagePainter.State.Success -> {
                    state.onLoadState?.invoke(LoadState.Success)
                    request.onAnimationEnd?.invoke()
                }
                is AsyncImagePainter.State.Error ->
                    state.onLoadState?.invoke(LoadState.Error(coilState.result.throwable))
                AsyncImagePainter.State.Empty -> Unit
            }
        },
    )
}

private fun CachePolicy.toCoil(): CoilCachePolicy = when (this) {
    CachePolicy.ENABLED -> CoilCachePolicy.ENABLED
    CachePolicy.READ_ONLY -> CoilCachePolicy.READ_ONLY
    CachePolicy.WRITE_ONLY -> CoilCachePolicy.WRITE_ONLY
    CachePolicy.DISABLED -> CoilCachePolicy.DISABLED
}
