package com.melravel.libs.ui.component.image

import coil3.network.CacheStrategy
import coil3.network.CacheStrategy.ReadResult
import coil3.network.CacheStrategy.WriteResult
import coil3.network.NetworkRequest
import coil3.network.NetworkResponse
import coil3.request.Options

/**
 * Never serves a cached image without first asking the server whether it changed.
 */
internal class AlwaysRevalidateCacheStrategy : CacheStrategy {

    companion object {
        private const val HTTP_NOT_MODIFIED = 304
    }

    /**
     * Read 시 항상 조건부 헤더를 추가하여 네트워크 요청
     */
    override suspend fun read(
        cacheResponse: NetworkResponse,
        networkRequest: NetworkRequest,
        options: Options
    ): ReadResult {
        // 조건부 헤더를 추가한 새 요청 생성
        val newHeaders = networkRequest.headers.newBuilder().apply {
            // Validators are added only if the cached response has them. With neither, the request
            // is an ordinary full fetch.
            cacheResponse.headers["etag"]?.let { add("If-None-Match", it) }
            cacheResponse.headers["last-modified"]?.let { add("If-Modified-Since", it) }
        }.build()

        // Returning a request rather than a response means the network is always hit.
        return ReadResult(networkRequest.copy(headers = newHeaders))
    }

    /**
     * 304 응답 시 캐시 응답 재사용, 그 외에는 새 응답 사용
     */
    override suspend fun write(
        cacheResponse: NetworkResponse?,
        networkRequest: NetworkRequest,
        networkResponse: NetworkResponse,
        options: Options
    ): WriteResult {
        // 304 응답(내용 변경 없음) -> 기존 캐시 유지, 타이밍만 업데이트
        if (networkResponse.code == HTTP_NOT_MODIFIED && cacheResponse != null) {
            // A 304 has no body, so the cached body and headers are kept. Only the timestamps come
            // from the new response.
            val result = cacheResponse.copy(
                requestMillis = networkResponse.requestMillis,
                responseMillis = networkResponse.responseMillis
            )
            return WriteResult(result)
        }

        // Also reached on a 304 when there was no cached response.
        return WriteResult(networkResponse)
    }
}
