package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.growthVerse.search.parameter.GvProductSearchParams
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.modules.growthVerse.search.uiObject.ProductDisplayKbn
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.modules.growthVerse.search.uiObject.SelectedBrand
import com.melravel.app.modules.growthVerse.search.useCase.GvProductPagingStrategy
import com.melravel.app.modules.growthVerse.search.useCase.GvW2ProductCache
import com.melravel.app.modules.growthVerse.search.useCase.SearchProductsResultFilterDisplayNames
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchFilters
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcStateMachine

class SearchProductsResultStateMachine :
    TcStateMachine<SearchProductsResultState, SearchProductsResultAction, SearchProductsResultEvent>() {

    /** ページング用の検索条件（currentSearchCondition とは別に保持） */
    private var currentPagingCondition: ProductSearchCondition? = null
    var currentSearchCondition: ProductSearchCondition.Filter? = null
    private var currentSearchSupportsPaging: Boolean = false
    private var currentPagingStrategy: GvProductPagingStrategy = GvProductPagingStrategy.NONE
    private val w2ProductCache = GvW2ProductCache()

    private fun buildDisplayNameBaseFilters(
        condition: ProductSearchCondition.Filter?,
        base: RefineSearchFilters,
        displayNames: SearchProductsResultFilterDisplayNames,
    ): RefineSearchFilters {
        // Without a condition, base is returned unchanged.
        if (condition == null) {
            return base
        }
        val currentBrandById = base.selectedBrands.associateBy { it.id.trim() }
        // A brand name falls back from the display names, to the currently selected brand with the
        // same trimmed id, to the raw code.
        val brands = condition.brands
            .normalizedFilterCodes()
            .map { id ->
                SelectedBrand(
                    id = id,
                    name = displayNames.brandNameByCode[id]
                        ?: currentBrandById[id]?.name
                        ?: id,
                )
            }
        val categoryIds = condition.categories.normalizedFilterCodes()
        val parentCategoryId = condition.parentCategoryId
            ?.trim()
            ?.takeIf(String::isNotEmpty)
        val selectedCategoryDisplay = when {
            // The first code that has a display entry wins, which may not be the first code in the
            // list.
            categoryIds.isNotEmpty() -> categoryIds.firstNotNullOfOrNull { displayNames.categoryDisplayByCode[it] }
            parentCategoryId != null -> displayNames.categoryDisplayByCode[parentCategoryId]
            else -> null
        }
        val selectedCategoryDisplayText = (
            selectedCategoryDisplay?.name?.trim()?.takeIf { it.isNotEmpty() }
                ?: when {
                    categoryIds.isNotEmpty() -> categoryIds.firstNotNullOfOrNull { categoryCode ->
                        displayNames.categoryNameByCode[categoryCode]?.trim()?.takeIf { it.isNotEmpty() }
                    }
                    parentCategoryId != null -> displayNames.categoryNameByCode[parentCategoryId]?.trim()?.takeIf { it.isNotEmpty() }
                    else -> null
                }
            )?.let {
                // With only a parent category chosen, the label gets the "すべて" suffix, so a parent
                // named "X" shows as "Xすべて". With sub categories chosen, the label is left as it
                // is.
                if (categoryIds.isEmpty() && parentCategoryId != null) "${it}すべて" else it
            }
            ?: if (categoryIds.isEmpty() && parentCategoryId == null) null else base.selectedCategoryDisplayText
        val resolvedCategoryTypeId = if (categoryIds.isEmpty() && parentCategoryId == null) null else {
            selectedCategoryDisplay?.selectedCategoryTypeId
                ?: base.selectedCategoryTypeId
        }
        // An explicit parent id in the condition wins. Otherwise it comes from the display entry,
        // then from base, and it is cleared when no category is set.
        val resolvedParentCategoryId = when {
            parentCategoryId != null -> parentCategoryId
            categoryIds.isNotEmpty() -> selectedCategoryDisplay?.parentCategoryId
                ?: base.parentCategoryId
            else -> null
        }
        return base.copy(
            selectedBrands = brands,
            selectedCategoryTypeId = resolvedCategoryTypeId,
            parentCategoryId = resolvedParentCategoryId,
            selectedCategoryDisplayText = selectedCategoryDisplayText,
        )
    }

    /**
     * Trims, drops blank codes and removes duplicates while keeping first-seen order: [" a", "a",
     * ""] becomes ["a"].
     */
    private fun List<String>.normalizedFilterCodes(): List<String> {
        return map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
    }

    private fun RefineSearchFilters.categoryConditionIds(
        fallback: List<String> = emptyList(),
    ): List<String> {
        val subCategoryIds = subCategoryId
            ?.trim()
            ?.takeIf(String::isNotEmpty)
            ?.let(::listOf)
            .orEmpty()
        // A non-blank sub category replaces the fallback list entirely. The fallback is used only
        // when the sub category is null or blank.
        return subCategoryIds.ifEmpty { fallback.normalizedFilterCodes() }
    }

    /**
     * Before any search has run, a filter is built from the state's sort key with COLOR display.
     */
    private fun SearchProductsResultState.Stable.baseFilterCondition(): ProductSearchCondition.Filter =
        (currentSearchCondition ?: ProductSearchCondition.Filter(sortKey = sortKey, displayKbn = ProductDisplayKbn.COLOR))
            .normalizedForManualFilter()

    /**
     * ページング可能な条件があれば Paging 状態へ遷移する。
     */
    fun startPaging(state: State<SearchProductsResultState.Stable>): ChangedState<SearchProductsResultState> {
        // 条件未設定またはページング非対応 → 変更なし
        if (currentPagingCondition == null || !currentSearchSupportsPaging) {
            return state.noChange()
        }
        return state.override { state.snapshot.toPaging() }
    }

    /**
     * currentPagingStrategy に応じて次ページの読み込みを振り分ける。
     */
    suspend fun loadMore(
        state: State<SearchProductsResultState.Stable.Paging>,
    ): ChangedState<SearchProductsResultState> {
        val current = state.snapshot
        // 条件未設定 → ページング不可
        val condition = currentPagingCondition ?: return state.override {
            current.toDisplaying()
        }
        if (!currentSearchSupportsPaging) {
            return state.override {
                current.toDisplaying()
            }
        }
        return when (currentPagingStrategy) {
            GvProductPagingStrategy.AI_CACHE -> loadMoreAiCache(state, condition)
            GvProductPagingStrategy.W2_OFFSET -> {
                // Offset paging only works with a Filter condition. Any other condition type ends
                // paging.
                val filterCondition = condition as? ProductSearchCondition.Filter
                    ?: return state.override { current.toDisplaying() }
                loadMoreW2Offset(state, current, filterCondition)
            }
            GvProductPagingStrategy.NONE -> state.override { current.toDisplaying() }
        }
    }

    /**
     * W2 のオフセット方式で次ページを読み込み、表示中の商品を更新する。
     */
    private suspend fun loadMoreW2Offset(
        state: State<SearchProductsResultState.Stable.Paging>,
        current: SearchProductsResultState.Stable.Paging,
        condition: ProductSearchCondition.Filter,
    ): ChangedState<SearchProductsResultState> {
        w2ProductCache.loadNextPage { offset ->
            getGetProductsUseCase()(
                GvProductSearchParams(
                    condition = condition,
                    offset = offset,
                )
            ).map { it.searchResult }
        }.onFailure { e ->
            emit(SearchProductsResultEvent.Error(AppException.create(e)))
            // On failure the existing products stay shown and the paging flag is left unchanged,
            // so paging can be started again.
            return state.override { current.toDisplaying() }
        }
        val displayedProducts = w2ProductCache.displayedProducts
        // Storing the cache's flag lets startPaging return noChange once no more pages remain.
        currentSearchSupportsPaging = w2ProductCache.canLoadMore
        // Favorite states already in the state are merged with the newly displayed products.
        val mergedFavoriteStates = GvProduct.mergeFavoriteStateMap(
            existingFavorites = current.favoriteStateMap,
            products = displayedProducts,
        )
        return state.override {
            current.toDisplaying(
                products = displayedProducts,
                favoriteStateMap = mergedFavoriteStates,
                canLoadMore = currentSearchSupportsPaging,
            )
        }
    }

}
