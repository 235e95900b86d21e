/*
 * Shows a full-size cropped background image that cross-fades whenever the requested URL changes.
 * A stable image is drawn underneath, and an incoming image is layered on top with its alpha
 * driven by one Animatable. An effect keyed on imageUrl loads the new image through the shared
 * loader before showing it, fades it in over scrollAnimationDuration, and then promotes it to
 * stable. Preload URLs are queued separately so that later loads can be served from the loader's
 * cache.
 */
package com.melravel.app.ui.components.screen.brandTop

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import kotlinx.coroutines.launch

@Composable
fun BrandBackground(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    preloadUrls: List<String> = emptyList(),
    scrollAnimationDuration: Int,
) {
    val context = LocalContext.current
    // Keyed on context, so preloading, fetching and both AsyncImage calls share one loader.
    val loader = remember(context) { SingletonImageLoader.get(context) }

    var stableImageUrl by remember { mutableStateOf<String?>(null) }
    var incomingImageUrl by remember { mutableStateOf<String?>(null) }
    val transition = remember { Animatable(0f) }

    // This effect restarts whenever the list changes; each URL is queued in its own child
    // coroutine and its result is never awaited.
    LaunchedEffect(preloadUrls) {
        preloadUrls.forEach { url ->
            launch { loader.enqueue(ImageRequest.Builder(context).data(url).build()) }
        }
    }

    // 이미지 URL이 변경될 때 트리거
    LaunchedEffect(imageUrl) {
        // A null URL leaves whatever is already shown untouched.
        val newUrl = imageUrl ?: return@LaunchedEffect

        // 변경된 이미지 URL과 이전 URL이 다른 경우
        if (newUrl != stableImageUrl) {
            // 전환 중이면 현재 알파 진행 상태 확인
            if (incomingImageUrl != null) {
                val alpha = transition.value
                // An interrupted fade at alpha 0.3 or more keeps the overlay as the new stable
                // image; at 0.2 it is dropped and the previous stable image stays.
                if (alpha >= 0.3f) {
                    // 충분히 전환된 경우 새 URL을 즉시 확정
                    stableImageUrl = incomingImageUrl
                }
                // 진행 중이던 오버레이 해제
                incomingImageUrl = null
            }

            // 진행도를 리셋하고 새 이미지 로딩
            transition.snapTo(0f)
            // Suspends until the load finishes, so the overlay only appears once its image is
            // ready; a failed load leaves the stable image as it was.
            val successResult = loader.execute(
                ImageRequest.Builder(context).data(newUrl).build()
            )
            if (successResult !is SuccessResult) return@LaunchedEffect

            // 첫 렌더링인 경우 페이드 없이 즉시 교체
            if (stableImageUrl == null) {
                stableImageUrl = newUrl
                return@LaunchedEffect
            }
            // 새 이미지를 오버레이로 설정하고 nextFrame 대기 후 fade-in
            incomingImageUrl = newUrl
            // Waiting one frame lets the overlay compose at alpha 0 before the fade starts.
            withFrameNanos { /* await next frame */ }
            transition.animateTo(1f, tween(scrollAnimationDuration))
            // This is reached only when the fade completes; a new imageUrl cancels the effect, and
            // the next run resolves the half-faded overlay by its alpha.
            stableImageUrl = newUrl
            incomingImageUrl = null
        } else {
            if (incomingImageUrl == null) return@LaunchedEffect
            try {
                // 같은 URL에 대한 재트리거는 fade-out으로 처리 (잔상 없이)
                val current = transition.value
                if (current > 0f) {
                    // The fade-out time scales with the remaining alpha: a duration of 400 at
                    // alpha 0.5 gives 200 ms, and it is never less than 1.
                    val fadeOutMs = (scrollAnimationDuration * current).toInt().coerceAtLeast(1)
                    transition.animateTo(0f, tween(fadeOutMs))
                }
            } finally {
                // The overlay is cleared even if the fade-out is cancelled.
                incomingImageUrl = null
            }
        }
    }
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // 안정화된 이미지
        if (stableImageUrl != null) {
            AsyncImage(
                model = stableImageUrl,
                imageLoader = loader,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
        }
        // 스크롤 애니메이션의 오버레이 이미지
        if (incomingImageUrl != null) {
            // transition.value is read during composition, so each animation frame recomposes this
            // overlay.
            AsyncImage(
                model = incomingImageUrl,
                imageLoader = loader,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
                alpha = transition.value
            )
        }
    }
}
