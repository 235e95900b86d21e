package com.melravel.libs.ui.component.image

import android.content.Context
import coil3.ImageLoader
import coil3.Uri
import coil3.network.ktor3.KtorNetworkFetcherFactory
import coil3.request.CachePolicy
import coil3.svg.SvgDecoder
import io.ktor.client.HttpClient
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header

/**
 * 프로젝트 공용 Coil ImageLoader를 생성합니다.
 *
 * - KtorNetworkFetcher 적용
 * - SVG 디코더 포함
 * - 항상 재검증하는 캐시 전략(AlwaysRevalidateCacheStrategy) 사용
 * - 메모리 & 디스크 캐시 사용
 *
 * @param context Application Context
 * @param httpClient Ktor HttpClient (기본: no-cache 헤더를 붙이는 클라이언트를 자동 생성)
 */
fun createTcImageLoader(
    context: Context,
    httpClient: HttpClient? = null, // 기본 커스텀 클라이언트 사용
): ImageLoader {
    // Memory and disk caches stay enabled. The no-cache headers only change what the server may
    // send back.
    return ImageLoader.Builder(context)
        .components {
            // This is registered for coil3 Uri, so network loads of Uri data go through Ktor using
            // AlwaysRevalidateCacheStrategy.
            add(
                KtorNetworkFetcherFactory(
                    httpClient = {
                        httpClient ?: HttpClient {
                            // These headers apply only to the fallback client. A caller-supplied
                            // httpClient is used unchanged, without no-cache.
                            defaultRequest {
                                header("Cache-Control", "no-cache") // no-cache 강제
                                header("Pragma", "no-cache") // 구형 HTTP/1.0 호환
                            }
                        }
                    },
                    cacheStrategy = { AlwaysRevalidateCacheStrategy() },
                ),
                Uri::class,
            )
            // SVG 디코더 추가
            // Coil이 SVG를 디코딩할 수 있게 등록. 없으면 SVG 로딩 시 에러 발생
            // Fetcher(네트워크 요청) vs Decoder(디코딩)는 별개 역할:
            //   .Factory() -> Decoder.Factory
            .add(SvgDecoder.Factory())
        }
        .memoryCachePolicy(CachePolicy.ENABLED)
        .diskCachePolicy(CachePolicy.ENABLED)
        .build()
}
