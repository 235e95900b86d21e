// Stand-in for io.github.panpf.sketch4:sketch-compose (not served by any registry here): the
// request/options types the app builds, later handed on to Coil by AsyncImage.
package com.github.panpf.sketch.request

import androidx.compose.runtime.Composable
import com.github.panpf.sketch.PlatformContext
import com.github.panpf.sketch.cache.CachePolicy

sealed interface LoadState {
    data object Started : LoadState
    data object Success : LoadState
    data class Error(val throwable: Throwable?) : LoadState
    data object Canceled : LoadState
}

class ImageOptions internal constructor(
    val width: Int?,
    val height: Int?,
    val memoryCachePolicy: CachePolicy?,
    val downloadCachePolicy: CachePolicy?,
    val resultCachePolicy: CachePolicy?,
) {
    class Builder {
        private var width: Int? = null
        private var height: Int? = null
        private var memoryCachePolicy: CachePolicy? = null
        private var downloadCachePolicy: CachePolicy? = null
        private var resultCachePolicy: CachePolicy? = null

        /** Caps the decoded size. */
        fun size(width: Int, height: Int): Builder = apply {
            this.width = width
            this.height = height
        }

        fun memoryCachePolicy(policy: CachePolicy?): Builder = apply { memoryCachePolicy = policy }
        fun downloadCachePolicy(policy: CachePolicy?): Builder = apply { downloadCachePolicy = policy }
        fun resultCachePolicy(policy: CachePolicy?): Builder = apply { resultCachePolicy = policy }

        fun build(): ImageOptions =
            ImageOptions(width, height, memoryCachePolicy, downloadCachePolicy, resultCachePolicy)
    }
}

fun ImageOptions(block: ImageOptions.Builder.() -> Unit): ImageOptions =
    ImageOptions.Builder().apply(block).build()

class ImageRequest internal constructor(
    val context: PlatformContext,
    val uri: String?,
    val repeatCount: Int?,
    val onAnimationEnd: (() -> Unit)?,
) {
    class Builder(private val context: PlatformContext, private val uri: String?) {
        /**
         * Nothing in this stub reads repeatCount, so the count has no effect. In Sketch, it sets
         * how often an animated image repeats.
         */
        internal var repeatCount: Int? = null
        internal var onAnimationEnd: (() -> Unit)? = null

        fun build(): ImageRequest = ImageRequest(context, uri, repeatCount, onAnimationEnd)
    }
}

/** How often an animated image repeats after its first run (0 = plays once). */
fun ImageRequest.Builder.repeatCount(count: Int): ImageRequest.Builder = apply { repeatCount = count }

/** Called when an animated image stops playing. */
fun ImageRequest.Builder.onAnimationEnd(callback: () -> Unit): ImageRequest.Builder =
    apply { onAnimationEnd = callback }

@Composable
fun ComposableImageRequest(
    context: PlatformContext,
    uri: String?,
    configBlock: (ImageRequest.Builder.() -> Unit)? = null,
): ImageRequest = ImageRequest.Builder(context, uri).apply { configBlock?.invoke(this) }.build()
