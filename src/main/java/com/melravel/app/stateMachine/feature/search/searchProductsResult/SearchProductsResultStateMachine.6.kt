package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.appsflyer.useCase.logEvent
import com.melravel.app.modules.growthVerse.search.parameter.GvProductSearchParams
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.modules.growthVerse.search.useCase.GvAiSearchProductCache
import com.melravel.app.modules.growthVerse.search.useCase.GvProductPagingStrategy
import com.melravel.app.modules.growthVerse.search.useCase.GvProductSearchExecutionResult
import com.melravel.app.modules.growthVerse.search.useCase.GvW2ProductCache
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.toRefineSearchFilters
import com.melravel.app.stateMachine.feature.search.searchProductsResult.helper.SearchProductsResultZalvinixLogger
import com.melravel.app.stateMachine.feature.search.searchProductsResult.helper.buildDisplayKeyword
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.Job

class SearchProductsResultStateMachine :
    TcStateMachine<SearchProductsResultState, SearchProductsResultAction, SearchProductsResultEvent>() {

    /** ZALVINIX 파라메터 로거 */
    private val zalvinixLogger = SearchProductsResultZalvinixLogger()

    private var currentSearchCondition: ProductSearchCondition.Filter? = null
    private var currentPagingCondition: ProductSearchCondition? = null
    private var currentSearchSupportsPaging: Boolean = false
    private var currentPagingStrategy: GvProductPagingStrategy = GvProductPagingStrategy.NONE
    private var latestAsyncSearchRequestId: Long = 0L
    private var pendingAsyncSearchJob: Job? = null
    private val aiSearchCache = GvAiSearchProductCache()
    private val w2ProductCache = GvW2ProductCache()

    private suspend fun State<SearchProductsResultState.Stable>.executeSearchWithCondition(
        condition: ProductSearchCondition.Filter,
        onFailure: ((SearchProductsResultState.Stable) -> SearchProductsResultState.Stable)? = null,
        onSuccess: (
            SearchProductsResultState.Stable,
            GvProductSearchExecutionResult,
        ) -> SearchProductsResultState.Stable,
    ): ChangedState<SearchProductsResultState> {
        // Bumping the request id makes every id handed out earlier by beginAsyncSearchRequest
        // stale, so a late async result from a previous search can be recognised and dropped.
        invalidatePendingAsyncSearch()
        // The paging context is cleared before the fetch, so a failed search leaves no paging
        // state from the previous condition, although the new condition is already recorded.
        currentSearchCondition = condition
        currentPagingCondition = null
        currentSearchSupportsPaging = false
        currentPagingStrategy = GvProductPagingStrategy.NONE

        val rawResult = getProductsUseCase(
            GvProductSearchParams(
                condition = condition,
            ),
        )
        // On failure an error event is emitted and onFailure, if given, builds the next state;
        // without it the state stays as it is.
        val searchResult = rawResult.getOrElse { error ->
            emit(SearchProductsResultEvent.Error(AppException.create(error)))
            return if (onFailure != null) {
                override { onFailure(this@executeSearchWithCondition.snapshot) }
            } else {
                noChange()
            }
        }
        val resolvedSearchResult = applySearchExecutionContext(searchResult)

        logAppsFlyerEventsUseCase.logEvent("af_search")
        zalvinixLogger.sendSearchLog(resolvedSearchResult)

        val stable = snapshot
        // A null filterCondition keeps the current refine filters; otherwise the result's filters
        // are merged onto them.
        val nextSelectedRefineFilters = resolvedSearchResult.filterCondition
            ?.toRefineSearchFilters(base = stable.selectedRefineFilters)
            ?: stable.selectedRefineFilters

        emit(SearchProductsResultEvent.ScrollToTop)
        // onSuccess receives a state whose displayed products are empty, so it is responsible for
        // filling them.
        return override {
            onSuccess(
                stable.copyWith(
                    displayedKeyword = resolvedSearchResult.resolvedCondition.buildDisplayKeyword(),
                    displayedProducts = emptyList(),
                    selectedSortKey = resolvedSearchResult.selectedSortKey,
                    availableSortKeys = resolvedSearchResult.availableSortKeys,
                    selectedRefineFilters = nextSelectedRefineFilters,
                ),
                resolvedSearchResult,
            )
        }
    }

    private fun invalidatePendingAsyncSearch() {
        pendingAsyncSearchJob?.cancel()
        pendingAsyncSearchJob = null
        latestAsyncSearchRequestId += 1L
    }

    /**
     * The caller keeps the returned id and compares it with latestAsyncSearchRequestId later; if
     * this returns 3 and another request starts, the id becomes 4 and 3 is stale.
     */
    private fun beginAsyncSearchRequest(): Long {
        pendingAsyncSearchJob?.cancel()
        latestAsyncSearchRequestId += 1L
        pendingAsyncSearchJob = null
        return latestAsyncSearchRequestId
    }

    private fun resetSearchExecutionContext(
        condition: ProductSearchCondition,
    ) {
        // A condition that is not a Filter leaves currentSearchCondition null.
        currentSearchCondition = condition as? ProductSearchCondition.Filter
        currentPagingCondition = null
        currentSearchSupportsPaging = false
        currentPagingStrategy = GvProductPagingStrategy.NONE
    }

    private suspend fun State<SearchProductsResultState.Stable.Paging>.loadMoreAiCache(
        condition: ProductSearchCondition,
    ): ChangedState<SearchProductsResultState> {
        // The snapshot is taken before loading, and its favorite map is merged with the cache's
        // full product list.
        val stable = snapshot

        aiSearchCache.loadNextPage { offset ->
            getProductsUseCase(
                GvProductSearchParams(
                    condition = condition,
                    offset = offset,
                ),
            )
        }

        val displayedProducts = aiSearchCache.displayedProducts
        val favoriteStateMap = GvProduct.mergeFavoriteStateMap(
            current = stable.favoriteStateMap,
            products = displayedProducts,
        )

        return override {
            stable.toDisplaying(
                displayedProducts = displayedProducts,
                favoriteStateMap = favoriteStateMap,
                totalCount = aiSearchCache.totalCount,
                countDisplay = shouldShowSearchResultCount(),
            )
        }
    }
}
