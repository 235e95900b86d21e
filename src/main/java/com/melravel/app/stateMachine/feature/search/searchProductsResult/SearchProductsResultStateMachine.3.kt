package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.appsflyer.useCase.logEvent
import com.melravel.app.modules.growthVerse.search.constants.GvSearchModelType
import com.melravel.app.modules.growthVerse.search.parameter.GvProductSearchParams
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSortKey
import com.melravel.app.modules.growthVerse.search.uiObject.ProductDisplayKbn
import com.melravel.app.modules.growthVerse.search.uiObject.ProductGridColumnType
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.modules.growthVerse.search.useCase.GetGvProductsUseCase
import com.melravel.app.modules.growthVerse.search.useCase.GvProductPagingStrategy
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchFilters
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.toRefineSearchFilters
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.appliedCategoryChipTexts
import com.melravel.app.stateMachine.feature.search.searchProductsResult.helper.SearchProductsResultZalvinixLogger
import com.melravel.app.stateMachine.feature.search.searchProductsResult.helper.buildDisplayKeyword
import com.melravel.app.stateMachine.feature.search.searchProductsResult.helper.extractCurrentSearchKeywords
import com.melravel.app.stateMachine.feature.search.searchProductsResult.helper.resolveInitialSearchCategories
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcStateMachine

class SearchProductsResultStateMachine(
    private val initialSearchCondition: ProductSearchCondition?,
    private val initialSearchHistory: List<String>?,
    private val initialSelectedRefineFilters: RefineSearchFilters,
    private val zalvinixLogger: SearchProductsResultZalvinixLogger,
) : TcStateMachine<SearchProductsResultState, SearchProductsResultAction, SearchProductsResultEvent>() {

    /**
     * Search context kept between actions. The failure path resets paging here and forces the
     * COLOR display kind on a Filter condition. A Keyword request leaves currentSearchCondition
     * null.
     */
    private var currentPagingCondition: ProductSearchCondition? = null
    private var currentSearchCondition: ProductSearchCondition.Filter? = null
    private var currentPagingStrategy: GvProductPagingStrategy? = null
    private var currentSearchSupportsPaging: Boolean = false
    private var latestNotificationBadgeCount: Int = 0
    private var currentResolvedModelType: GvSearchModelType? = null

    /**
     * Runs the first search and always ends in Stable.Displaying. On failure it also emits an
     * Error event and shows an empty result, so the screen never stays in Loading. A null initial
     * condition is searched as an empty Filter.
     */
    private suspend fun State<SearchProductsResultState.Loading>.initialize(): ChangedState<SearchProductsResultState> {
        // 最初の画面初期化で1度だけ取得する対象検索条件・履歴を保持する
        val initialCondition = initialSearchCondition ?: ProductSearchCondition.Filter()
        // Built from the requested condition before the fetch, because the failure branch has no
        // resolved condition and still needs a keyword and names to show.
        val initialDisplayKeyword = buildDisplayKeyword(initialCondition)
        val initialDisplayNames = resolveFilterDisplayNames(initialCondition)
        // A passed-in history takes priority. Otherwise it is loaded, and a load failure becomes
        // an empty list instead of failing the screen.
        val searchHistory =
            initialSearchHistory
                ?: getSearchHistoryUseCase.invoke().getOrElse { emptyList() }

        // Success uses the condition resolved by the search, which may differ from the requested
        // one. Failure can only use the requested initialCondition.
        return getProductsUseCase.invoke(GvProductSearchParams(condition = initialCondition)).fold(
            onSuccess = { searchExecutionResult ->
                val searchContext = applySearchExecutionContext(searchExecutionResult)
                val resolvedSearchCondition = searchContext.resolvedCondition
                val initialAvailableFilters =
                    buildDisplayNameBaseFilters(
                        condition = searchContext.filterCondition,
                        base = initialSelectedRefineFilters,
                        displayNames = initialDisplayNames,
                    )
                val refineSearchFilters =
                    searchContext.filterCondition?.let { currentFilterCondition ->
                        currentFilterCondition.toRefineSearchFilters(initialAvailableFilters)
                    } ?: initialAvailableFilters
                val initialSearchKeywords =
                    extractCurrentSearchKeywords(resolvedSearchCondition)
                val refineSearchInitialCategories =
                    resolveInitialSearchCategories(
                        searchContext,
                        refineSearchFilters,
                    )

                logAppsFlyerEventsUseCase.logEvent("af_search")
                if (resolvedSearchCondition is ProductSearchCondition.Keyword) {
                    // af_search is logged on every successful search. This extra event fires only
                    // when the resolved condition is a Keyword search.
                    logAppsFlyerEventsUseCase.logEvent("af_search_kw_view")
                }
                zalvinixLogger.sendSearchLog(searchContext)

                this.override {
                    // The first display always uses two columns. The favourite map is built from
                    // the same product list, so every shown product has an entry.
                    SearchProductsResultState.Stable.Displaying(
                        displayKeyword = buildDisplayKeyword(resolvedSearchCondition),
                        products = searchContext.searchResult.products,
                        productFavoriteStateMap =
                            GvProduct.buildFavoriteStateMap(
                                searchContext.searchResult.products,
                            ),
                        columnType = ProductGridColumnType.TwoColumn,
                        currentSearchKeywords = initialSearchKeywords,
                        selectedBrandDisplayNames =
                            (resolvedSearchCondition as? ProductSearchCondition.Filter)
                                ?.let {
                                    // Brands are shown only for a resolved Filter search.
                                    // Refine-filter names are preferred, and the condition's raw
                                    // brands are used only when that list is empty.
                                    refineSearchFilters.brandNames.ifEmpty {
                                        searchContext.filterCondition?.brands.orEmpty()
                                    }
                                }.orEmpty(),
                        refineSearchInitialCategories = refineSearchInitialCategories,
                        searchHistory = searchHistory,
                        notificationBadgeCount = latestNotificationBadgeCount,
                        refineSearchAvailableFilters = refineSearchFilters,
                        searchResultCount = searchContext.searchResult.totalCount,
                        shouldShowSearchResultCount = shouldShowSearchResultCount(),
                        selectedSortKey = searchContext.selectedSortKey,
                        availableSortKeys = searchContext.availableSortKeys,
                    )
                }
            },
            onFailure = { error ->
                val fallbackProductSortKeys = GetGvProductsUseCase.resolveAvailableSortKeys(initialCondition)
                val fallbackSelectedSortKey =
                    GetGvProductsUseCase.resolveSelectedSortKey(
                        (initialCondition as? ProductSearchCondition.Filter)?.sortKey
                            ?: GvProductSortKey.default,
                        fallbackProductSortKeys,
                    )
                currentSearchCondition =
                    (initialCondition as? ProductSearchCondition.Filter)?.copy(
                        sortKey = fallbackSelectedSortKey,
                        displayKbn = ProductDisplayKbn.COLOR,
                    )
                currentPagingCondition = null
                currentSearchSupportsPaging = false
                currentPagingStrategy = GvProductPagingStrategy.NONE
                currentResolvedModelType =
                    when (initialCondition) {
                        is ProductSearchCondition.Keyword -> GvSearchModelType.AI_TEXT_SEARCH
                        is ProductSearchCondition.Filter ->
                            GvSearchModelType.fromValue(initialCondition.modelType)
                                ?: GvSearchModelType.W2_API_PRODUCT_LIST
                    }
                val initialAvailableFilters =
                    buildDisplayNameBaseFilters(
                        condition = initialCondition as? ProductSearchCondition.Filter,
                        base = initialSelectedRefineFilters,
                        displayNames = initialDisplayNames,
                    )
                val refineSearchFilters =
                    (
                        (initialCondition as? ProductSearchCondition.Filter)
                            ?.copy(displayKbn = ProductDisplayKbn.COLOR)
                            ?.let { currentFilterCondition ->
                                currentFilterCondition.toRefineSearchFilters(initialAvailableFilters)
                            }
                            ?: initialAvailableFilters
                    )
                val initialSearchKeywords =
                    extractCurrentSearchKeywords(initialCondition)
                val refineSearchInitialCategories =
                    if (initialCondition is ProductSearchCondition.Filter) {
                        // No search context exists here, so chips come from the categories that
                        // were requested.
                        refineSearchFilters.appliedCategoryChipTexts(initialCondition.categories)
                    } else {
                        // A Keyword request has no categories of its own, so only the refine
                        // filters supply chips.
                        refineSearchFilters.appliedCategoryChipTexts()
                    }
                emit(SearchProductsResultEvent.Error(AppException.create(error)))
                this.override {
                    // Paging was switched off above (strategy NONE, no paging condition), so an
                    // empty result is not followed by page requests. The sort keys are worked out
                    // locally from the requested condition; a missing sort key falls back to
                    // GvProductSortKey.default.
                    SearchProductsResultState.Stable.Displaying(
                        displayKeyword = initialDisplayKeyword,
                        products = emptyList(),
                        columnType = ProductGridColumnType.TwoColumn,
                        currentSearchKeywords = initialSearchKeywords,
                        selectedBrandDisplayNames =
                            if (initialCondition is ProductSearchCondition.Filter) {
                                // Same preference as the success path: refine-filter brand names
                                // first, then the brands that were requested.
                                refineSearchFilters.brandNames.ifEmpty { initialCondition.brands }
                            } else {
                                // Keyword searches show no selected brands.
                                emptyList()
                            },
                        refineSearchInitialCategories = refineSearchInitialCategories,
                        searchHistory = searchHistory,
                        notificationBadgeCount = latestNotificationBadgeCount,
                        refineSearchAvailableFilters = refineSearchFilters,
                        searchResultCount = 0,
                        shouldShowSearchResultCount = shouldShowSearchResultCount(),
                        selectedSortKey = fallbackSelectedSortKey,
                        availableSortKeys = fallbackProductSortKeys,
                    )
                }
            },
        )

    }
}
