/*
 * Fetches one more chunk of AI-cached products for a search and picks the backing use case by the
 * kind of search condition. Both chunk use cases are reached through the state machine.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.modules.growthVerse.search.useCase.GetGvAiTextSearchChunkUseCase
import com.melravel.app.modules.growthVerse.search.useCase.GetGvUserToItemRecommendChunkUseCase

/** [condition]에 따라 AI 캐시의 다음 묶음 상품을 가져온다. */
internal class LoadMoreAiCacheChunk(
    private val condition: ProductSearchCondition,
    private val stateMachine: SearchProductsResultStateMachine,
) : suspend (Int) -> Result<List<GvProduct>> {
    /**
     * Keyword conditions go to the AI text search use case, whose response is mapped to its
     * product list. Filter conditions go to the user-to-item use case, which already returns
     * products. chunkIndex passes through unchanged, and failures stay failures because map only
     * transforms a success.
     */
    override suspend fun invoke(chunkIndex: Int): Result<List<GvProduct>> =
        when (condition) {
            is ProductSearchCondition.Keyword ->
                stateMachine.getAiTextSearchChunkUseCase(
                    GetGvAiTextSearchChunkUseCase.Params(condition, chunkIndex)
                ).map { response -> response.products }

            is ProductSearchCondition.Filter ->
                stateMachine.getUserToItemChunkUseCase(
                    GetGvUserToItemRecommendChunkUseCase.Params(condition, chunkIndex)
                )
        }
}
