/*
 * Declares the suspend contract for search-side lookups: suggested keywords, AI text search,
 * product lists, and three kinds of product recommendation. Every method takes a request object
 * plus a location string and returns one DTO, so callers must invoke them from a coroutine. The
 * suggestion result uses GvSearchSuggestionDto. The toDto extension builds that DTO from only the
 * first prediction of a suggestion response. When there is no prediction, it gives an empty
 * suggestion list and null fields. The methods share no state and need no fixed call order.
 */
package com.melravel.app.modules.growthVerse.search.repository

import com.melravel.app.modules.growthVerse.product.request.GvGetProductListRequest
import com.melravel.app.modules.growthVerse.recommend.dto.GvInfiniteRecommendDto
import com.melravel.app.modules.growthVerse.recommend.dto.GvItemToItemRecommendDto
import com.melravel.app.modules.growthVerse.recommend.dto.GvUserToItemRecommendDto
import com.melravel.app.modules.growthVerse.recommend.request.GvInfiniteRecommendRequest
import com.melravel.app.modules.growthVerse.recommend.request.GvItemToItemRecommendRequest
import com.melravel.app.modules.growthVerse.recommend.request.GvUserToItemRecommendRequest
import com.melravel.app.modules.growthVerse.search.dto.GvAiTextSearchDto
import com.melravel.app.modules.growthVerse.search.dto.GvSearchProductListDto
import com.melravel.app.modules.growthVerse.search.dto.GvSearchSuggestionDto
import com.melravel.app.modules.growthVerse.search.request.GvAiTextSearchRequest
import com.melravel.app.modules.growthVerse.search.request.GvSuggestionRequest
import com.melravel.libs.core.repository.base.TcRepository

/**
 * No method has a default body, so an implementation must supply all six. The location string is
 * always passed beside each request rather than inside it.
 */
interface GvSearchRepository: TcRepository {

    /**
     * 추천 검색어 조회
     * */
    suspend fun getSearchSuggestions(
        request: GvSuggestionRequest,
        location: String
    ): GvSearchSuggestionDto


    /**
     * AI 전용 상품 텍스트 검색
     * */
    suspend fun executeTextSearch(
        request: GvAiTextSearchRequest,
        location: String
    ): GvAiTextSearchDto

    /**
     * 상품 목록 조회
     * */
    suspend fun getProductList(
        request: GvGetProductListRequest,
        location: String,
    ): GvSearchProductListDto

    /**
     * 무한스크롤 추천상품 조회
     * */
    suspend fun getInfiniteRecommend(
        request: GvInfiniteRecommendRequest,
        location: String
    ): GvInfiniteRecommendDto

    /**
     * 사용자-아이템 기반 추천상품 조회
     * */
    suspend fun getUserToItemRecommend(
        request: GvUserToItemRecommendRequest,
        location: String
    ): GvUserToItemRecommendDto

    /**
     * 아이템-아이템 기반 추천상품 조회
     * */
    suspend fun getItemToItemRecommend(
        request: GvItemToItemRecommendRequest,
        location: String
    ): GvItemToItemRecommendDto
}
