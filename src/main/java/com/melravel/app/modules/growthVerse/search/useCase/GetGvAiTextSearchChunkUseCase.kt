/*
 * Keyword-search use case that passes its condition and limit to the product search service for
 * one chunk of results, then copies the returned products and semantic search flag into its own
 * ResultChunk.
 */
package com.melravel.app.modules.growthVerse.search.useCase

import com.melravel.app.modules.growthVerse.search.service.GvProductSearchService
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.libs.core.parameter.TcParameter
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

/**
 * GV AI 텍스트 검색 청크 조회 UseCase.
 */
@Factory
class GetGvAiTextSearchChunkUseCase(
    private val productSearchService: GvProductSearchService
) : TcUseCase<
        GetGvAiTextSearchChunkUseCase.Params,
        GetGvAiTextSearchChunkUseCase.ResultChunk
        >() {

    // Input for one chunk request; limited is forwarded to the service and defaults to 100 when
    // the caller omits it.
    data class Params(
        val condition: ProductSearchCondition.Keyword,
        val requestRank: Int,
        val limited: Int = 100,
    ) : TcParameter

    data class ResultChunk(
        val products: List<GvProduct>,
        val semanticSearchFlag: Boolean,
    )

    override suspend fun block(param: Params): ResultChunk {
        val result = productSearchService.fetchKeywordChunk(
            condition = param.condition,
            limited = param.limited,
        )

        /**
         * Fields are copied one to one, so callers depend only on ResultChunk and not on the
         * service's result type.
         */
        return ResultChunk(
            products = result.products,
            semanticSearchFlag = result.semanticSearchFlag,
        )
    }
}
