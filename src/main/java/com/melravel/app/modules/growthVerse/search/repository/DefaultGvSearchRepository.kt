/*
 * Serves search and recommendation requests by passing each request and its location string to a
 * remote data source, then mapping the raw response to a DTO. Every call runs inside one shared
 * wrapper. The wrapper catches any failure, lets the search-error helper raise it in mapped form,
 * and otherwise rethrows it unchanged. The class keeps no state beyond the injected data source,
 * so calls need no particular order. Only the product-list call checks an error carried inside the
 * response before mapping it.
 */
package com.melravel.app.modules.growthVerse.search.repository

import com.melravel.app.modules.growthVerse.httpClient.throwIfPresent
import com.melravel.app.modules.growthVerse.product.request.GvGetProductListRequest
import com.melravel.app.modules.growthVerse.recommend.dto.GvInfiniteRecommendDto
import com.melravel.app.modules.growthVerse.recommend.dto.GvItemToItemRecommendDto
import com.melravel.app.modules.growthVerse.recommend.dto.GvUserToItemRecommendDto
import com.melravel.app.modules.growthVerse.recommend.dto.toDto
import com.melravel.app.modules.growthVerse.recommend.request.GvInfiniteRecommendRequest
import com.melravel.app.modules.growthVerse.recommend.request.GvItemToItemRecommendRequest
import com.melravel.app.modules.growthVerse.recommend.request.GvUserToItemRecommendRequest
import com.melravel.app.modules.growthVerse.search.dataSource.remote.GvSearchRemoteDataSource
import com.melravel.app.modules.growthVerse.search.dto.GvAiTextSearchDto
import com.melravel.app.modules.growthVerse.search.dto.GvSearchProductListDto
import com.melravel.app.modules.growthVerse.search.dto.GvSearchSuggestionDto
import com.melravel.app.modules.growthVerse.search.dto.toDto
import com.melravel.app.modules.growthVerse.search.request.GvAiTextSearchRequest
import com.melravel.app.modules.growthVerse.search.request.GvSuggestionRequest
import com.melravel.app.modules.growthVerse.search.response.throwIfSearchApiError

import org.koin.core.annotation.Factory

/**
 * Koin creates a fresh instance for each injection, which is harmless because the repository holds
 * no mutable state.
 */
@Factory
class DefaultGvSearchRepository(
    private val remoteDataSource: GvSearchRemoteDataSource,
) : GvSearchRepository {
    override suspend fun executeTextSearch(request: GvAiTextSearchRequest, location: String): GvAiTextSearchDto =
        runWithSearchErrorHandling("[GVapi_search_test] DefaultGvSearchRepository.executeTextSearch failed") {
            remoteDataSource.executeTextSearch(request, location).toDto()
        }

    override suspend fun getSearchSuggestions(request: GvSuggestionRequest, location: String): GvSearchSuggestionDto =
        runWithSearchErrorHandling("[GVapi_search_test] DefaultGvSearchRepository.getSearchSuggestions failed") {
            remoteDataSource.getSearchSuggestions(request, location).toDto()
        }

    override suspend fun getProductList(request: GvGetProductListRequest, location: String): GvSearchProductListDto =
        runWithSearchErrorHandling("[GVapi_search_test] DefaultGvSearchRepository.executeSearch failed") {
            // The error embedded in the response is raised before toDto, and inside the block. It
            // therefore reaches the same catch as a transport failure and can be mapped the same
            // way. Without this check, a body carrying an error would be converted into a DTO as
            // if it had succeeded.
            remoteDataSource.getProductList(request, location).also { it.response.error.throwIfPresent() }.toDto()
        }

    override suspend fun getInfiniteRecommend(request: GvInfiniteRecommendRequest, location: String): GvInfiniteRecommendDto =
        runWithSearchErrorHandling("[GVapi_recommend_test] DefaultGvSearchRepository.getInfiniteRecommend failed") {
            // Recommendation calls share the search error wrapper, so their failures are mapped by
            // the same helper.
            remoteDataSource.getInfiniteRecommend(request, location).toDto()
        }

    override suspend fun getUserToItemRecommend(request: GvUserToItemRecommendRequest, location: String): GvUserToItemRecommendDto =
        runWithSearchErrorHandling("[GVapi_recommend_test] DefaultGvSearchRepository.getUserToItemRecommend failed") {
            remoteDataSource.getUserToItemRecommend(request, location).toDto()
        }

    override suspend fun getItemToItemRecommend(request: GvItemToItemRecommendRequest, location: String): GvItemToItemRecommendDto =
        runWithSearchErrorHandling("[GVapi_recommend_test] DefaultGvSearchRepository.getItemToItemRecommend failed") {
            remoteDataSource.getItemToItemRecommend(request, location).toDto()
        }

    // Lets a search API error surface in its mapped form; any other failure is rethrown as is.
    private suspend inline fun <T> runWithSearchErrorHandling(
        logTag: String,
        crossinline block: suspend () -> T,
    ): T {
        return try {
            // The wrapper and block are both inlined, so the suspending remote call and the toDto
            // mapping both run inside this try.
            block()
        } catch (throwable: Throwable) {
            // If the helper returns normally, the throwable is not a search API error and falls
            // through to the rethrow.
            throwable.throwIfSearchApiError()
            // Rethrowing the same object keeps its original type and stack trace for callers.
            throw throwable
        }
    }
}
