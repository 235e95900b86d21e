package com.melravel.libs.ui.component.image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.request.ImageRequest
import io.ktor.client.HttpClient

private val sharedHttpClientImageLoaders = mutableMapOf<HttpClient, ImageLoader>()

private val sharedHttpClientImageLoaderUsers = mutableMapOf<HttpClient, Int>()

/**
 * Image 로딩 실패 시 표시될 기본 Composable(Fallback)을 앱 전체에 제공하는 CompositionLocal입니다.
 *
 * 값이 설정되어 있지 않은 경우(`null`), [TcImage] 컴포넌트는 기본
 * 플레이스홀더를 사용합니다.
 *
 * 사용 예시:
 * ```
 * CompositionLocalProvider(
 * LocalTcImageFallbackContent provides { modifier ->
 * Box(modifier.background(Color.Gray))
 * }
 * ) {
 * TcImage(url = "...")
 * }
 * ```
 */
val LocalTcImageFallbackContent = staticCompositionLocalOf<(
    @Composable (Modifier) -> Unit
)?> { null }

/**
 * Compose 환경에서 이미지를 로드하여 표시하는 통합 컴포넌트입니다.
 *
 * [url]이 `null`일 경우 기본 플레이스홀더를 렌더링하며, 일반적인 이미지는 Coil을 통해,
 * `gif`로 끝나는 URL은 `TcAnimatedImageBox`를 통해 렌더링합니다.
 *
 * @param url 이미지를 불러올 URL 문자열입니다. `null`인 경우 플레이스홀더가 렌더링됩니다.
 * @param modifier [Modifier]를 통해 크기, 여백 등을 조정합니다. 기본값은 [Modifier]입니다.
 * @param contentScale 이미지 크기 조정 방식을 결정합니다. 기본값은 [ContentScale.Fit]입니다.
 * @param alignment 이미지의 정렬 위치를 결정합니다. 기본값은 [Alignment.Center]입니다.
 * @param useCoil `true`이면 `url` 끝에 관계없이 무조건 Coil 표준 이미지로 로딩합니다.
 * `false`(기본값)일 경우 URL이 `gif`로 끝나면 `TcAnimatedImageBox`를 사용합니다.
 * @param httpClient 네트워크 요청 시 Coil이 위임할 커스텀 `Ktor HttpClient` 인스턴스입니다. `null`일 경우
 * SingletonImageLoader를 사용합니다.
 * @param imageLoader 커스텀 Coil [ImageLoader] 인스턴스입니다. (앱에서 주입받아 사용할 경우)
 * @param request 지정된 경우 [url] 대신 이 커스텀 [ImageRequest]를 사용합니다.
 * @param enableFadeIn 이미지가 성공적으로 로드될 때 자연스러운 Alpha 인터폴레이션을 부여하고 프로세스 재생성 시 상태를 저장할지 여부입니다. 기본값은 `true`입니다.
 * @param onSuccess 이미지 다운로드 및 렌더링에 성공했을 때 호출되는 콜백입니다.
 * @param onError 이미지 로드 과정에서 에러가 발생했을 때 호출되는 콜백입니다. 이 시점에 플레이스홀더/폴백으로 교체됩니다.
 * @param fallbackContent 이미지 로드에 실패했을 때 표시될 Fallback 컴포저블입니다. 지정되지 않은 경우 [LocalTcImageFallbackContent]를 참조하거나 기본 플레이스홀더를 보여줍니다.
 *
 * 사용 예시:
 * ```kotlin
 * // 1. 기본 사용 (이미지 표시)
 * TcImage(url = "https://example.com/image.png")
 *
 * // 2. 에러 시 표시할 폴백 컨텐츠 지정
 * TcImage(
 * url = imageUrl,
 * fallbackContent = { modifier ->
 * Box(modifier.background(Color.LightGray))
 * }
 * )
 *
 * // 3. GIF 이미지 로딩 (자동 처리되나 명시적 오버라이드 가능)
 * TcImage(
 * url = "https://example.com/animation.gif",
 * useCoil = false
 * )
 * ```
 */
@Composable
fun TcImage(
    url: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    useCoil: Boolean = false,
    httpClient: HttpClient? = null,
    imageLoader: ImageLoader? = null,
    request: ImageRequest? = null,
    enableFadeIn: Boolean = true,
    onSuccess: (() -> Unit)? = null,
    onError: (() -> Unit)? = null,
    fallbackContent: (@Composable (Modifier) -> Unit)? = null,
) {
    // A null url shows the default placeholder even when fallbackContent or the local fallback is
    // set.
    if (url == null) {
        ImagePlaceholder(modifier)
        return
    }

    // Precedence: the argument, then LocalTcImageFallbackContent, then the default placeholder.
    val activeFallback = fallbackContent
        ?: LocalTcImageFallbackContent.current
        ?: { placeholderModifier -> ImagePlaceholder(placeholderModifier) }

    // Keyed on url, request and useCoil, so a new source clears the error and retries; a new
    // loader or onError alone keeps the fallback showing.
    val isErrorState = remember(url, request, useCoil) { mutableStateOf(false) }
    var isError by isErrorState

    // After an error the image composable leaves the tree and only the fallback is drawn until a
    // key in the remember above changes.
    if (isError) {
        activeFallback(modifier)
        return
    }

    // The match is a case-sensitive suffix check, so "a.GIF" or "a.gif?x=1" load through Coil.
    if (!useCoil && url.endsWith("gif")) {
        val handleError = remember(isErrorState, onError) {
            {
                isError = true
                onError?.invoke()
                // onError?.invoke() yields Unit?, so the explicit Unit keeps the lambda typed as
                // () -> Unit.
                Unit
            }
        }
        TcAnimatedImageBox(
            url = url,
            modifier = modifier,
            contentScale = contentScale,
            onSuccess = onSuccess,
            onError = handleError,
        )
    } else {
        val context = LocalContext.current
        // 주입된 loader를 우선 사용하고, client가 있으면 client별로 로더를 생성/맵 캐싱하며, 없으면 싱글톤 로더를 사용합니다.
        val effectiveLoader = remember(context, httpClient, imageLoader) {
            // An injected loader wins, and httpClient is then ignored.
            imageLoader ?: if (httpClient != null) {
                // One loader is built per client on first use, with the first caller's context,
                // and is reused by every TcImage given the same client while any of them is shown.
                sharedHttpClientImageLoaders.getOrPut(httpClient) {
                    createTcImageLoader(context, httpClient)
                }
            } else {
                SingletonImageLoader.get(context)
            }
        }
        if (imageLoader == null && httpClient != null) {
            DisposableEffect(httpClient) {
                sharedHttpClientImageLoaderUsers[httpClient] =
                    (sharedHttpClientImageLoaderUsers[httpClient] ?: 0) + 1
                onDispose {
                    val users = (sharedHttpClientImageLoaderUsers[httpClient] ?: 1) - 1
                    if (users > 0) {
                        sharedHttpClientImageLoaderUsers[httpClient] = users
                    } else {
                        sharedHttpClientImageLoaderUsers.remove(httpClient)
                        sharedHttpClientImageLoaders.remove(httpClient)
                    }
                }
            }
        }

        if (enableFadeIn) {
            val (currentAlpha, onAlphaChange) = rememberSaveableImageAlpha()
            // The request replaces url as the model, but url still has to be non-null and still
            // decides the gif branch, so a request with a null url shows only the placeholder.
            val model = request ?: url

            val handleSuccess = remember(onAlphaChange, onSuccess) {
                { _: AsyncImagePainter.State.Success ->
                    onAlphaChange(true)
                    onSuccess?.invoke()
                    Unit
                }
            }

            val handleError = remember(isErrorState, onError) {
                { _: AsyncImagePainter.State.Error ->
                    isError = true
                    onError?.invoke()
                    Unit
                }
            }

            AsyncImage(
                model = model,
                contentDescription = null,
                imageLoader = effectiveLoader,
                modifier = modifier,
                onSuccess = handleSuccess,
                onError = handleError,
                alignment = alignment,
                contentScale = contentScale,
                alpha = currentAlpha,
            )
        } else {
            val model = request ?: url

            val handleSuccess = remember(onSuccess) {
                { _: AsyncImagePainter.State.Success ->
                    onSuccess?.invoke()
                    Unit
                }
            }

            val handleError = remember(isErrorState, onError) {
                { _: AsyncImagePainter.State.Error ->
                    isError = true
                    onError?.invoke()
                    Unit
                }
            }

            AsyncImage(
                model = model,
                contentDescription = null,
                imageLoader = effectiveLoader,
                modifier = modifier,
                onSuccess = handleSuccess,
                onError = handleError,
                alignment = alignment,
                contentScale = contentScale,
                alpha = 1f,
            )
        }
    }
}
