package com.melravel.app.modules.growthVerse.search.parameter

import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.libs.core.parameter.TcParameter

/**
 *  상품 검색 요청 파라미터
 */
data class GvProductSearchParams(
    val condition: ProductSearchCondition,

    val offset: Int = DEFAULT_OFFSET,
) : TcParameter {
        /**
         * Chunk sizes split lists by count: with W2_API_CHUNK_SIZE 100, 250 product ids become
         * three chunks of 100, 100 and 50.
         */
        companion object {
            // 한 번에 조회할 최대 상품 Id 개수
            const val W2_API_CHUNK_SIZE = 100

            // AI 캐시 최초 요청 순위
            const val AI_CACHE_INITIAL_REQUEST_RANK = 1
            // AI 캐시 조회 시 한 번에 묶어 처리할 개수
            const val AI_CACHE_CHUNK_SIZE = 100

            // 무한 스크롤을 위한 페이지(스크롤) 사이즈
            const val PAGE_SIZE = 20

            // 기본 offset
            const val DEFAULT_OFFSET = 1
        }
    }
