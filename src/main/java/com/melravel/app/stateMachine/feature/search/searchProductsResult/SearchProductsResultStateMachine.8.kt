package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSortKey
import com.melravel.app.modules.growthVerse.search.uiObject.ProductDisplayKbn
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.modules.growthVerse.search.useCase.GvProductPagingStrategy
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchFilters
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.appliedCategoryChipTexts
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.buildKeywordSearchCondition
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.extractExplicitKeywordTerms
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.toProductSearchConditionFilter
import com.melravel.libs.ui.stateManagement.TcStateMachine

// Handlers that change the search filters, sort order and keywords, and run the resulting searches.
class SearchProductsResultStateMachine :
    TcStateMachine<SearchProductsResultState, SearchProductsResultAction, SearchProductsResultEvent>(
        initialState = SearchProductsResultState.Loading.Initializing,
        logger = GlobalTcLogger,
    ) {
    private var currentSearchCondition: ProductSearchCondition.Filter? = null
    private var currentPagingStrategy: GvProductPagingStrategy? = null

    fun shouldShowSearchResultCount(): Boolean {
        // The result count is shown only under W2_OFFSET paging. Before any paging strategy is
        // recorded this is null, so the count stays hidden.
        return currentPagingStrategy == GvProductPagingStrategy.W2_OFFSET
    }

    suspend fun State<SearchProductsResultState.Stable>.applyCategoryFilter(
        categoryId: String,
    ): ChangedState<SearchProductsResultState> {
        val snapshot = this.snapshot
        val baseCondition = snapshot.baseFilterCondition()
        // A blank id becomes an empty list, so the search clears the category filter instead of
        // sending a blank category.
        val categoryIds = listOfNotNull(categoryId.takeIf(String::isNotBlank))
        val condition = baseCondition.copy(
            brands = snapshot.selectedRefineFilters.brandIds,
            category1 = categoryIds,
        )

        return executeSearchWithCondition(
            condition = condition,
            reduceSuccess = { state, result ->
                state.toDisplaying(
                    products = result.searchResult.products,
                    favoriteStateMap = GvProduct.buildFavoriteStateMap(result.searchResult.products),
                    currentSearchCategories = categoryIds,
                    totalCount = result.searchResult.totalCount,
                    showSearchResultCount = shouldShowSearchResultCount(),
                    selectedSortKey = result.selectedSortKey,
                )
            },
        )
    }

    suspend fun State<SearchProductsResultState.Stable>.applyTypeFilter(
        typeId: String,
    ): ChangedState<SearchProductsResultState> {
        val snapshot = this.snapshot
        // A type filter replaces any category filter, so category1 is emptied and the category
        // chips are cleared on success.
        val condition = snapshot.baseFilterCondition().copy(
            brands = snapshot.selectedRefineFilters.brandIds,
            category1 = emptyList(),
            type1 = listOf(typeId),
        )

        return executeSearchWithCondition(
            condition = condition,
            reduceSuccess = { state, result ->
                state.toDisplaying(
                    products = result.searchResult.products,
                    favoriteStateMap = GvProduct.buildFavoriteStateMap(result.searchResult.products),
                    currentSearchCategories = emptyList(),
                    totalCount = result.searchResult.totalCount,
                    showSearchResultCount = shouldShowSearchResultCount(),
                    selectedSortKey = result.selectedSortKey,
                )
            },
        )
    }

    suspend fun State<SearchProductsResultState.Stable>.removeBrandFilter(
        brandName: String,
    ): ChangedState<SearchProductsResultState> {
        val snapshot = this.snapshot
        val baseCondition = snapshot.baseFilterCondition()
        val updatedSelectedBrands = snapshot.selectedRefineFilters.selectedBrands.filterNot { it.name == brandName }
        val updatedBrandIds = updatedSelectedBrands.map { it.id }
        // Codes keep their order from the base condition. A code survives only if it is the id of
        // a brand that is still selected.
        val updatedBrandCodes = baseCondition.beautyBrandCodes.filter { it in updatedBrandIds }
        val updatedFilters = snapshot.selectedRefineFilters.copy(
            selectedBrands = updatedSelectedBrands,
            beautyBrandCodes = updatedBrandCodes,
        )
        // The removal counts as applied if the brand was among the selected refine brands or the
        // current search brands. Otherwise nothing changes, so no redundant search is started.
        val hasBrandApplied = updatedSelectedBrands.size != snapshot.selectedRefineFilters.selectedBrands.size ||
            brandName in snapshot.currentSearchBrands
        if (!hasBrandApplied) {
            return noChange()
        }

        val condition = baseCondition.copy(
            brands = updatedBrandIds,
            beautyBrandCodes = updatedBrandCodes,
            category1 = snapshot.selectedRefineFilters.categoryConditionIds(
                baseCondition.categories,
            ),
        )

        return startOptimisticSearch(
            condition = condition,
            clearFavoriteBusyIds = true,
            markLoading = true,
            displayingState = snapshot.toDisplaying(
                selectedRefineFilters = updatedFilters,
                appliedRefineBrandNames = updatedFilters.brandNames.ifEmpty { updatedBrandIds },
            ),
        )
    }

    suspend fun State<SearchProductsResultState.Stable>.removeCategoryFilter(
        categoryName: String,
    ): ChangedState<SearchProductsResultState> {
        val snapshot = this.snapshot
        val baseCondition = snapshot.baseFilterCondition()
        // Every entry equal to the name is removed. If none matched, the search is skipped.
        val updatedCategories = snapshot.currentSearchCategories.filterNot { it == categoryName }
        if (updatedCategories.size == snapshot.currentSearchCategories.size) {
            return noChange()
        }

        val condition = baseCondition.copy(
            brands = snapshot.selectedRefineFilters.brandIds,
            category1 = updatedCategories,
        )

        return startOptimisticSearch(
            condition = condition,
            clearFavoriteBusyIds = true,
            markLoading = true,
            displayingState = snapshot.toDisplaying(
                currentSearchCategories = updatedCategories,
            ),
        )
    }

    suspend fun State<SearchProductsResultState.Stable>.removeKeyword(
        keyword: String,
    ): ChangedState<SearchProductsResultState> {
        val snapshot = this.snapshot
        // Matching uses the trimmed text, so a blank keyword is ignored and stored keywords are
        // compared without surrounding spaces.
        val trimmedKeyword = keyword.trim()
        if (trimmedKeyword.isEmpty()) return noChange()

        val updatedKeywords = snapshot.currentSearchKeywords.filterNot { it == trimmedKeyword }
        if (updatedKeywords.size == snapshot.currentSearchKeywords.size) {
            return noChange()
        }

        // A removed keyword that matches a selected brand name also deselects that brand. Any
        // brand codes whose id is no longer selected are dropped with it.
        val updatedSelectedBrands = snapshot.selectedRefineFilters.selectedBrands.filterNot { it.name == trimmedKeyword }
        val updatedBrandCodes = snapshot.selectedRefineFilters.beautyBrandCodes.filter { brandCode ->
            updatedSelectedBrands.any { it.id == brandCode }
        }
        val updatedFilters = snapshot.selectedRefineFilters.copy(
            selectedBrands = updatedSelectedBrands,
            beautyBrandCodes = updatedBrandCodes,
        )
        val updatedKeywordTerms = extractExplicitKeywordTerms(
            productName = updatedKeywords,
            refineFilters = updatedFilters,
            currentSearchCategories = snapshot.currentSearchCategories,
        )
        // When no explicit keyword terms remain, the search falls back to the refine filters
        // alone. It builds a fresh base condition from the current sort key and COLOR display, so
        // no other field of the previous condition carries over.
        if (updatedKeywordTerms.isEmpty()) {
            return startOptimisticSearch(
                condition = toProductSearchConditionFilter(
                    filters = updatedFilters,
                    baseCondition = ProductSearchCondition.Filter(
                        sortKey = snapshot.sortKey,
                        displayKbn = ProductDisplayKbn.COLOR,
                    ),
                ),
                clearFavoriteBusyIds = true,
                markLoading = true,
                displayingState = snapshot.toDisplaying(
                    currentSearchKeywords = emptyList(),
                    appliedRefineBrandNames = updatedFilters.brandNames,
                    currentSearchCategories = updatedFilters.appliedCategoryChipTexts(
                        whiteboardCategories = snapshot.currentSearchCategories,
                    ),
                    selectedRefineFilters = updatedFilters,
                ),
            )
        }

        val condition = buildKeywordSearchCondition(
            keywords = updatedKeywordTerms,
            filters = updatedFilters,
            whiteboardCategories = snapshot.currentSearchCategories,
        ) ?: return noChange()
        // Unlike the other removals, this path keeps favorite busy ids and does not mark loading.
        // It also clears the applied refine brand names.
        return startOptimisticSearch(
            condition = condition,
            clearFavoriteBusyIds = false,
            markLoading = false,
            displayingState = snapshot.toDisplaying(
                currentSearchKeywords = updatedKeywords,
                appliedRefineBrandNames = emptyList(),
                currentSearchCategories = updatedFilters.appliedCategoryChipTexts(
                    whiteboardCategories = snapshot.currentSearchCategories,
                ),
                selectedRefineFilters = updatedFilters,
            ),
        )
    }

    suspend fun State<SearchProductsResultState.Stable>.applyRefineSearchFilter(
        filters: RefineSearchFilters,
        clearProductGroupContext: Boolean,
    ): ChangedState<SearchProductsResultState> {
        val snapshot = this.snapshot
        val baseCondition = snapshot.baseFilterCondition()
        val condition = toProductSearchConditionFilter(
            filters = filters,
            baseCondition = if (clearProductGroupContext) {
                baseCondition.clearedProductGroupContext()
            } else {
                baseCondition
            },
        )
        return executeSearchWithCondition(
            condition = condition,
            reduceInitialState = { initialState ->
                initialState.copyWith(
                    appliedRefineBrandNames = filters.brandNames.ifEmpty { condition.brands },
                    appliedCategoryChipTexts = filters.appliedCategoryChipTexts(condition.categories),
                    selectedRefineFilters = filters,
                )
            },
            reduceSuccess = { state, result ->
                state.toDisplaying(
                    products = result.searchResult.products,
                    favoriteStateMap = GvProduct.buildFavoriteStateMap(result.searchResult.products),
                    appliedRefineBrandNames = filters.brandNames.ifEmpty { condition.brands },
                    currentSearchCategories = filters.appliedCategoryChipTexts(condition.categories),
                    totalCount = result.searchResult.totalCount,
                    showSearchResultCount = shouldShowSearchResultCount(),
                    selectedSortKey = result.selectedSortKey,
                    selectedRefineFilters = filters,
                )
            },
        )
    }

    suspend fun State<SearchProductsResultState.Stable>.applySort(
        sortKey: GvProductSortKey,
    ): ChangedState<SearchProductsResultState> {
        // A null condition means no search condition has been recorded yet. In that case no search
        // runs: only the sort key is stored and the list scrolls to the top.
        val condition = currentSearchCondition
        if (condition == null) {
            emit(SearchProductsResultEvent.ScrollToTop)
            return override {
                this@applySort.snapshot.copyWith(
                    sortKey = sortKey,
                )
            }
        }

        val sortedCondition = condition.copy(
            sortKey = sortKey,
            offset = null,
        )
        return executeSearchWithCondition(
            condition = sortedCondition,
            reduceSuccess = { state, result ->
                state.toDisplaying(
                    products = result.searchResult.products,
                    favoriteStateMap = GvProduct.buildFavoriteStateMap(result.searchResult.products),
                    appliedRefineBrandNames = state.selectedRefineFilters.brandNames.ifEmpty { sortedCondition.brands },
                    currentSearchCategories = state.selectedRefineFilters.appliedCategoryChipTexts(sortedCondition.categories),
                    totalCount = result.searchResult.totalCount,
                    showSearchResultCount = shouldShowSearchResultCount(),
                    selectedSortKey = result.selectedSortKey,
                )
            },
        )
    }

}
