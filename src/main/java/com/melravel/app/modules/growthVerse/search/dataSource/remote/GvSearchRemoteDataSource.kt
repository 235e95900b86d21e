package com.melravel.app.modules.growthVerse.search.dataSource.remote

import com.melravel.app.modules.growthVerse.product.request.GvGetProductListRequest
import com.melravel.app.modules.growthVerse.product.response.GvProductListResponse
import com.melravel.app.modules.growthVerse.recommend.request.GvInfiniteRecommendRequest
import com.melravel.app.modules.growthVerse.recommend.request.GvItemToItemRecommendRequest
import com.melravel.app.modules.growthVerse.recommend.request.GvUserToItemRecommendRequest
import com.melravel.app.modules.growthVerse.recommend.response.GvInfiniteRecommendResponse
import com.melravel.app.modules.growthVerse.recommend.response.GvItemToItemRecommendResponse
import com.melravel.app.modules.growthVerse.recommend.response.GvUserToItemRecommendResponse
import com.melravel.app.modules.growthVerse.search.request.GvAiTextSearchRequest
import com.melravel.app.modules.growthVerse.search.request.GvSuggestionRequest
import com.melravel.app.modules.growthVerse.search.response.GvAiTextSearchResponse
import com.melravel.app.modules.growthVerse.search.response.GvSuggestionResponse
import com.melravel.libs.core.dataSource.base.TcDataSource

/**
 * GrowthVerse Search Remote Data Source
 * 
 * 주요 기능:
 * 1. Suggestion API 호출
 * 2. Recommendation API 호출 (User-to-Item, Item-to-Item, Infinite)
 * 3. AI Text Search API 호출
 * 4. 상품 리스트 API 호출
 */
interface GvSearchRemoteDataSource : TcDataSource {
    
    /**
     * 검색 제안어 조회
     * 
     * @param request Suggestion 요청 객체
     * @param location 위치 식별자
     * @return Suggestion 응답
     */
    suspend fun getSearchSuggestions(
        request: GvSuggestionRequest,
        location: String
    ): GvSuggestionResponse
    
    /**
     * User-to-Item 추천 조회
     * 
     * @param request User-to-Item 추천 요청 객체
     * @param location 위치 식별자
     * @return User-to-Item 추천 응답
     */
    suspend fun getUserToItemRecommend(
        request: GvUserToItemRecommendRequest,
        location: String
    ): GvUserToItemRecommendResponse
    
    /**
     * Item-to-Item 추천 조회
     * 
     * @param request Item-to-Item 추천 요청 객체
     * @param location 위치 식별자
     * @return Item-to-Item 추천 응답
     */
    suspend fun getItemToItemRecommend(
        request: GvItemToItemRecommendRequest,
        location: String
    ): GvItemToItemRecommendResponse
    
    /**
     * Infinite 추천 조회
     * 
     * @param request Infinite 추천 요청 객체
     * @param location 위치 식별자
     * @return Infinite 추천 응답
     */
    suspend fun getInfiniteRecommend(
        request: GvInfiniteRecommendRequest,
        location: String
    ): GvInfiniteRecommendResponse
    
    /**
     * 텍스트 기반 AI 검색 실행
     * 
     * @param request AI 텍스트 검색 요청 객체
     * @param location 위치 식별자
     * @return AI 텍스트 검색 응답
     */
    suspend fun executeTextSearch(
        request: GvAiTextSearchRequest,
        location: String
    ): GvAiTextSearchResponse
    
    /**
     * 상품 리스트 조회
     * 
     * @param request 상품 리스트 요청 객체
     * @param location 위치 식별자
     * @return 상품 리스트 응답
     */
    suspend fun getProductList(
        request: GvGetProductListRequest,
        location: String
    ): GvProductListResponse
}
