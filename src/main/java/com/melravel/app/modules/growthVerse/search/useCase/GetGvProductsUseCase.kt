package com.melravel.app.modules.growthVerse.search.useCase

import com.melravel.app.modules.growthVerse.search.constants.GvSearchModelType
import com.melravel.app.modules.growthVerse.search.parameter.GvProductSearchParams
import com.melravel.app.modules.growthVerse.search.service.GvProductSearchService
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSearchResult
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSortKey
import com.melravel.app.modules.growthVerse.search.uiObject.ProductDisplayKbn
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

/**
 * GrowthVerse 상품 조회 통합 UseCase.
 *
 * 검색어 검색과 필터 검색의 진입점을 하나로 유지하고, 실제 조회 책임은
 * [GvProductSearchService]에 위임한다. UseCase는 전달받은 [ProductSearchCondition]을
 * 그대로 실행하지 않고, 표시 정책과 정렬 기준을 정리한다.
 *   - 필터 조회는 상품 표시 구분을 [ProductDisplayKbn.COLOR]로 고정하고, 정렬은 모델별 정렬 옵션을 따른다.
 *   - 키워드 검색은 `ai_text_search` 모델로 조회하고 기본 정렬만 제공한다.
 */
@Factory
class GetGvProductsUseCase(
    private val productSearchService: GvProductSearchService,
) : TcUseCase<GvProductSearchParams, GvProductSearchExecutionResult>() {

    override suspend fun block(
        param: GvProductSearchParams,
    ): GvProductSearchExecutionResult {
        // Normalize before dispatching so that both branches and the returned result see the
        // trimmed keywords or the COLOR display setting, not the raw input.
        return when (val condition = normalizeCondition(param.condition)) {
            is ProductSearchCondition.Keyword -> executeKeywordSearch(condition)
            is ProductSearchCondition.Filter -> executeFilterSearch(
                condition = condition,
                offset = param.offset,
            )
        }
    }

    /**
     * 요청 종류에 따라 조회 조건을 정리한다.
     *   - 검색어 검색: 키워드를 정규화한다.
     *   - 필터 검색: 상품 표시 구분을 항상 [ProductDisplayKbn.COLOR]로 고정한다.
     */
    private fun normalizeCondition(
        condition: ProductSearchCondition,
    ): ProductSearchCondition {
        return when (condition) {
            is ProductSearchCondition.Keyword -> normalizeKeywordCondition(condition)
            is ProductSearchCondition.Filter -> condition.copy(
                displayKbn = ProductDisplayKbn.COLOR,
            )
        }
    }

    /**
     * 검색어 검색은 1회 API로 우선 조회 후 기존 페이지네이션을 재사용할 수 있도록
     * 첫 page 결과와 paging 가능 여부를 함께 반환한다.
     */
    private suspend fun executeKeywordSearch(
        condition: ProductSearchCondition.Keyword,
    ): GvProductSearchExecutionResult {
        // Keyword search makes a single request for 100 items, so totalCount below is the size of
        // this chunk and not a server-side total.
        val result: GvProductSearchService.KeywordSearchResult = productSearchService.fetchKeywordChunk(
            condition = condition,
            limited = 100,
        )
        // An empty first chunk turns paging off. Otherwise further pages come from the AI cache
        // path.
        val pagingStrategy = if (result.products.isEmpty()) GvProductPagingStrategy.NONE else GvProductPagingStrategy.AI_CACHE
        return GvProductSearchExecutionResult(
            resolvedCondition = condition,
            resolvedModelType = GvSearchModelType.AI_TEXT_SEARCH,
            searchResult = GvProductSearchResult(
                products = result.products,
                totalCount = result.products.size,
            ),
            filterCondition = null,
            selectedSortKey = GvProductSortKey.default,
            availableSortKeys = listOf(GvProductSortKey.default),
            supportsPaging = pagingStrategy != GvProductPagingStrategy.NONE && result.products.isNotEmpty(),
            requestedOffset = 1,
            pagingStrategy = pagingStrategy,
        )
    }

    /**
     * 필터 검색은 `offset` 페이지를 조회한 뒤 조회된 모델에 맞게 정렬 정책을 확정한다.
     *   - `W2_API_PRODUCT_LIST`는 모든 정렬을 지원한다.
     *   - 추천 계열은 정렬 미지원이므로 기본 정렬값을 강제한다.
     */
    private suspend fun executeFilterSearch(
        condition: ProductSearchCondition.Filter,
        offset: Int,
    ): GvProductSearchExecutionResult {
        val result = productSearchService.fetchFilterProducts(
            condition = condition,
            offset = offset,
        )
        // The paging and sort policy follow the model type the service reports back, which may
        // differ from the one the filter asked for.
        val pagingStrategy = resolvePagingStrategy(result.resolvedModelType)
        val availableSortKeys = resolveAvailableSortKeys(result.resolvedModelType)
        // A sort the resolved model does not support falls back to default. Writing it back into
        // the condition means the caller reuses a key that this model accepts.
        val selectedSortKey = resolveSelectedSortKey(result.effectiveCondition.sortKey, availableSortKeys)
        val effectiveCondition = result.effectiveCondition.copy(sortKey = selectedSortKey)
        return GvProductSearchExecutionResult(
            resolvedCondition = effectiveCondition,
            resolvedModelType = result.resolvedModelType,
            searchResult = result.searchResult,
            filterCondition = effectiveCondition,
            selectedSortKey = selectedSortKey,
            availableSortKeys = availableSortKeys,
            supportsPaging = pagingStrategy != GvProductPagingStrategy.NONE,
            requestedOffset = offset,
            pagingStrategy = pagingStrategy,
        )
    }

    /**
     * 모델 종류별 페이지네이션 방식을 결정한다.
     */
    private fun resolvePagingStrategy(
        modelType: GvSearchModelType,
    ): GvProductPagingStrategy {
        // This when has no else branch, so adding a new model type forces a paging decision here.
        // Only W2 uses offsets and only USER_TO_ITEM uses the AI cache.
        return when (modelType) {
            GvSearchModelType.W2_API_PRODUCT_LIST -> GvProductPagingStrategy.W2_OFFSET
            GvSearchModelType.USER_TO_ITEM -> GvProductPagingStrategy.AI_CACHE
            GvSearchModelType.AI_TEXT_SEARCH -> GvProductPagingStrategy.NONE
            GvSearchModelType.SUGGESTION_TASK -> GvProductPagingStrategy.NONE
            GvSearchModelType.INFINITE_RECOMMENDATION_PANEL,
            GvSearchModelType.ITEM_TO_ITEM_BASED_ON_BROWSING_HISTORY -> GvProductPagingStrategy.NONE
        }
    }

    /**
     * 키워드 목록을 trim, 빈 값 제거, 중복 제거 후 최대 개수로 제한하고,
     * 검색어가 비어 있으면 정규화된 키워드를 공백으로 연결해 채운다.
     */
    private fun normalizeKeywordCondition(
        condition: ProductSearchCondition.Keyword,
    ): ProductSearchCondition.Keyword {
        // An empty tag list falls back to the single keyword. For example, keywords [" x", "x",
        // ""] with keyword "" give tags ["x"] and keyword "x". A blank keyword with no tags leaves
        // both empty.
        val inputTags = condition.keywords.ifEmpty { listOf(condition.keyword) }
        val normalizedTags = inputTags
            .map(String::trim)
            .filter(String::isNotEmpty)
            .distinct()
            .take(MAX_SEARCH_TAG_CHIPS)
        return condition.copy(
            keyword = condition.keyword.trim().ifEmpty { normalizedTags.joinToString(" ") },
            keywords = normalizedTags,
        )
    }

    companion object {
        /**
         * At most this many unique tags are kept; any beyond the first 10 are dropped.
         */
        private const val MAX_SEARCH_TAG_CHIPS = 10

        /**
         * 조회 조건의 모델에 따라 노출할 정렬 옵션을 결정한다.
         */
        internal fun resolveAvailableSortKeys(
            condition: ProductSearchCondition,
        ): List<GvProductSortKey> {
            // Here the model type comes from the condition, before any fetch, and not from a
            // search result.
            return when (condition) {
                is ProductSearchCondition.Keyword -> listOf(GvProductSortKey.default)
                is ProductSearchCondition.Filter -> resolveAvailableSortKeys(
                    GvSearchModelType.resolveProductListModelType(condition.modelType),
                )
            }
        }

        private fun resolveAvailableSortKeys(
            modelType: GvSearchModelType,
        ): List<GvProductSortKey> {
            return when (modelType) {
                // Only the W2 product list exposes every sort key. Every other model gets default
                // only, and adding a model type requires a choice here.
                GvSearchModelType.W2_API_PRODUCT_LIST -> GvProductSortKey.entries
                GvSearchModelType.AI_TEXT_SEARCH,
                GvSearchModelType.SUGGESTION_TASK,
                GvSearchModelType.INFINITE_RECOMMENDATION_PANEL,
                GvSearchModelType.USER_TO_ITEM,
                GvSearchModelType.ITEM_TO_ITEM_BASED_ON_BROWSING_HISTORY ->
                    listOf(GvProductSortKey.default)
            }
        }

        /**
         * 요청된 정렬이 허용 목록에 없으면 기본 정렬로 대체한다.
         */
        internal fun resolveSelectedSortKey(
            requested: GvProductSortKey,
            availableSortKeys: List<GvProductSortKey>,
        ): GvProductSortKey {
            // A requested key that is not in the allowed list is replaced by default, never
            // rejected.
            return requested.takeIf { it in availableSortKeys } ?: GvProductSortKey.default
        }
    }
}
