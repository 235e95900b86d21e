package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.growthVerse.search.constants.GvSearchModelType
import com.melravel.app.modules.growthVerse.search.parameter.GvProductSearchParams
import com.melravel.app.modules.growthVerse.search.parameter.GvSuggestionParams
import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.modules.growthVerse.search.uiObject.toBrandFilterTypes
import com.melravel.app.modules.growthVerse.search.useCase.GvAiSearchProductCache
import com.melravel.app.modules.growthVerse.search.useCase.GvProductPagingStrategy
import com.melravel.app.modules.growthVerse.search.useCase.GvProductSearchExecutionResult
import com.melravel.app.modules.growthVerse.search.useCase.GvW2ProductCache
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchProductsResultStateMachine(
    private val stateMachineScope: CoroutineScope,
    private val aiSearchCache: GvAiSearchProductCache,
    private val w2ProductCache: GvW2ProductCache,
) : TcStateMachine<
    SearchProductsResultState,
    SearchProductsResultAction,
    SearchProductsResultEvent,
>() {
    private var latestSuggestionRequestId: Int = 0
    private var latestAsyncSearchRequestId: Long = 0L
    /**
     * Holds only the most recently launched search. Each launch overwrites it.
     */
    private var pendingAsyncSearchJob: Job? = null
    private var currentSearchCondition: ProductSearchCondition.Filter? = null
    private var currentPagingCondition: ProductSearchCondition? = null
    private var currentResolvedModelType: GvSearchModelType? = null
    private var currentSearchSupportsPaging: Boolean = false
    private var currentPagingStrategy: GvProductPagingStrategy? = null

    private fun launchAsyncSearch(
        requestId: Long,
        condition: ProductSearchCondition,
        shouldScrollToTop: Boolean,
        shouldLogSearch: Boolean,
    ) {
        // Runs on the caller before the coroutine starts, so it always comes before any result for
        // this request.
        resetSearchExecutionContext(condition)
        pendingAsyncSearchJob = stateMachineScope.launch {
            try {
                val result = getProductsUseCase(
                    param = GvProductSearchParams(condition),
                )
                result.fold(
                    onSuccess = { executionResult ->
                        if (requestId == latestAsyncSearchRequestId) {
                            send(
                                SearchProductsResultAction.AsyncSearchCompleted(
                                    requestId = requestId,
                                    result = executionResult,
                                    shouldScrollToTop = shouldScrollToTop,
                                    shouldLogSearch = shouldLogSearch,
                                ),
                            )
                        }
                    },
                    onFailure = { throwable ->
                        if (requestId == latestAsyncSearchRequestId) {
                            send(
                                SearchProductsResultAction.AsyncSearchFailed(
                                    requestId = requestId,
                                    error = AppException.create(throwable),
                                ),
                            )
                        }
                    },
                )
            } catch (e: CancellationException) {
                // 새 검색 요청으로 취소된 경우 결과를 무시
            }
        }
    }

    /**
     * Returns the Displaying state right away while the search runs in the background. The result
     * comes back later as an AsyncSearchCompleted or AsyncSearchFailed action.
     */
    private fun State<SearchProductsResultState.Stable>.startOptimisticSearch(
        condition: ProductSearchCondition,
        shouldScrollToTop: Boolean,
        shouldLogSearch: Boolean,
        displayingState: SearchProductsResultState.Stable.Displaying,
    ): ChangedState<SearchProductsResultState> {
        // The id passed here is the one compared with latestAsyncSearchRequestId when the response
        // arrives, so it has to be taken before the launch.
        launchAsyncSearch(
            requestId = beginAsyncSearchRequest(),
            condition = condition,
            shouldScrollToTop = shouldScrollToTop,
            shouldLogSearch = shouldLogSearch,
        )
        return override {
            displayingState
        }
    }

    private fun applySearchExecutionContext(
        executionResult: GvProductSearchExecutionResult,
    ): GvProductSearchExecutionResult {
        currentSearchCondition = executionResult.filterCondition
        // The condition for the next page is kept only when paging is supported. Null means no
        // further page can be requested.
        currentPagingCondition = if (executionResult.supportsPaging) executionResult.resolvedCondition else null
        // For W2_OFFSET this value is overwritten below with the cache's canLoadMore.
        currentSearchSupportsPaging = executionResult.supportsPaging
        currentPagingStrategy = executionResult.pagingStrategy
        currentResolvedModelType = executionResult.resolvedModelType
        // Each branch resets the cache it does not use, so at most one cache holds data for the
        // current search.
        return when (executionResult.pagingStrategy) {
            GvProductPagingStrategy.AI_CACHE -> {
                w2ProductCache.reset()
                aiSearchCache.seedFromInitial(
                    executionResult.searchResult.products,
                    executionResult.resolvedCondition is ProductSearchCondition.Keyword,
                )
                // The returned result uses the cache's displayed list and total instead of the raw
                // response, so the UI matches what later pages will append to.
                executionResult.copy(
                    searchResult = executionResult.searchResult.copy(
                        aiSearchCache.displayedProducts,
                        aiSearchCache.totalCount,
                    ),
                )
            }
            GvProductPagingStrategy.W2_OFFSET -> {
                aiSearchCache.reset()
                // The requested offset is passed along so the cache knows where this page starts.
                w2ProductCache.seedFromInitial(executionResult.searchResult, executionResult.requestedOffset)
                // W2 페이징은 캐시 기준으로 추가 로드 가능 여부를 다시 판단
                currentSearchSupportsPaging = w2ProductCache.canLoadMore
                executionResult.copy(
                    searchResult = executionResult.searchResult.copy(
                        w2ProductCache.displayedProducts,
                        w2ProductCache.totalCount,
                    ),
                )
            }
            GvProductPagingStrategy.NONE -> {
                aiSearchCache.reset()
                w2ProductCache.reset()
                executionResult
            }
        }
    }

    private fun requestSuggestions(
        text: String,
        requestId: Int,
    ) {
        // Empty text sends no request and no action, so any suggestions already shown stay as they
        // are.
        if (text.isEmpty()) return

        // There is no id check at this point. Stale suggestions are filtered out later by
        // canApplySuggestionResult.
        stateMachineScope.launch {
            // A monotonic clock measures the API time, so changes to the wall clock do not affect
            // apiMs.
            val mark = TimeSource.Monotonic.markNow()
            val result = getSearchSuggestionsUseCase(
                param = GvSuggestionParams(
                    partialWord = text,
                ),
            )

            result.fold(
                onSuccess = { suggestions ->
                    send(
                        SearchProductsResultAction.SuggestionLoaded(
                            requestId = requestId,
                            requestedText = text,
                            suggestions = suggestions.suggestions,
                            apiMs = mark.elapsedNow().inWholeMilliseconds.toInt(),
                        ),
                    )
                },
                onFailure = { throwable ->
                    send(
                        SearchProductsResultAction.SuggestionLoadFailed(
                            requestId = requestId,
                            requestedText = text,
                            error = AppException.create(throwable),
                        ),
                    )
                },
            )
        }
    }

    private fun State<SearchProductsResultState.Stable>.canApplySuggestionResult(
        requestId: Int,
        requestedText: String,
    ): Boolean {
        // Both checks are needed. For example, the user types "ab" and then "abc". A late reply
        // for "ab" carries an old id and a different text, so it is ignored.
        return requestId == latestSuggestionRequestId &&
            snapshot.searchText == requestedText
    }

    private suspend fun State<SearchProductsResultState.Stable>.searchWithBrandFilter(
        brandId: String,
    ): ChangedState<SearchProductsResultState> {
        val snapshot = this.snapshot
        val baseFilter = snapshot.baseFilterCondition()
        // distinct() keeps the list stable when the brand is already selected. For example, [a, b]
        // + b stays [a, b].
        val mergedBrands = (snapshot.currentSearchBrands + brandId).distinct()
        return executeSearchWithCondition(
            baseFilter.copy(
                brandIds = mergedBrands,
                beautyBrandCodes = if (baseFilter.brandSearchKind == BrandSearchKind.BEAUTY) {
                    (baseFilter.beautyBrandCodes + brandId).distinct()
                } else {
                    baseFilter.beautyBrandCodes
                },
                categories = snapshot.selectedRefineFilters.categoryConditionIds(baseFilter.categories),
            ),
        ) { stableState, result ->
            stableState.toDisplaying(
                products = result.searchResult.products,
                favoriteStateMap = GvProduct.buildFavoriteStateMap(result.searchResult.products),
                currentSearchBrands = mergedBrands,
                totalCount = result.searchResult.totalCount,
                shouldShowSearchResultCount = shouldShowSearchResultCount(),
                selectedSortKey = result.selectedSortKey,
            )
        }
    }

    private suspend fun State<SearchProductsResultState.Stable>.searchWithCategoryFilter(
        categoryId: String,
    ): ChangedState<SearchProductsResultState> {
        val snapshot = this.snapshot
        val baseFilter = snapshot.baseFilterCondition()
        val mergedCategories = (snapshot.currentSearchCategories + categoryId).distinct()
        return executeSearchWithCondition(
            baseFilter.copy(
                brandIds = snapshot.selectedRefineFilters.brandIds,
                categories = mergedCategories,
            ),
        ) { stableState, result ->
            stableState.toDisplaying(
                products = result.searchResult.products,
                favoriteStateMap = GvProduct.buildFavoriteStateMap(result.searchResult.products),
                currentSearchCategories = mergedCategories,
                totalCount = result.searchResult.totalCount,
                shouldShowSearchResultCount = shouldShowSearchResultCount(),
                selectedSortKey = result.selectedSortKey,
            )
        }
    }

    /**
     * 선택한 브랜드 조건으로 검색을 다시 실행.
     */
    private suspend fun State<SearchProductsResultState.Stable>.applyBrandFilter(
        brandIds: List<String>,
        selectedTypeId: String,
        brandSearchKind: BrandSearchKind,
        beautyBrandCodes: List<String>,
    ): ChangedState<SearchProductsResultState> {
        val snapshot = this.snapshot
        val baseFilter = snapshot.baseFilterCondition()
        val brandFilterTypes = toBrandFilterTypes(selectedTypeId)
        return executeSearchWithCondition(
            baseFilter.copy(
                brandIds = brandIds,
                brandSearchKind = brandSearchKind,
                beautyBrandCodes = beautyBrandCodes,
                categories = snapshot.selectedRefineFilters.categoryConditionIds(baseFilter.categories),
                brandFilterTypes = brandFilterTypes,
            ),
        ) { stableState, result ->
            stableState.toDisplaying(
                products = result.searchResult.products,
                favoriteStateMap = GvProduct.buildFavoriteStateMap(result.searchResult.products),
                currentSearchBrands = stableState.selectedRefineFilters.brandNames.ifEmpty { brandIds },
                totalCount = result.searchResult.totalCount,
                shouldShowSearchResultCount = shouldShowSearchResultCount(),
                selectedSortKey = result.selectedSortKey,
            )
        }
    }
}
