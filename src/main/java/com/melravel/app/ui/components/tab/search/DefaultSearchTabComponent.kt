package com.melravel.app.ui.components.tab.search

import com.melravel.app.modules.growthVerse.search.constants.GvSearchModelType
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchFilters
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.toRefineSearchFilters

/**
 * Keyword keeps no filter and overrides the base colors only when it has some. Filter converts
 * itself, starting from the base.
 */
private fun ProductSearchCondition.resolveSharedSearchContext(
    baseRefineFilters: RefineSearchFilters,
): SearchTabSharedContext = when (this) {
    is ProductSearchCondition.Keyword -> SearchTabSharedContext(
        filter = null,
        refineFilters = if (colors.isEmpty()) {
            // Empty colors keep the base colors instead of clearing them.
            baseRefineFilters
        } else {
            baseRefineFilters.copy(colors = colors)
        },
    )

    is ProductSearchCondition.Filter -> SearchTabSharedContext(
        filter = this,
        refineFilters = toRefineSearchFilters(baseRefineFilters),
    )
}

/**
 * Refine-button visibility is derived from condition unless passed. A null condition shows the
 * button.
 */
fun createSearchResultConfig(
    condition: ProductSearchCondition? = null,
    initialShowRefineButton: Boolean = resolveInitialShowRefineButton(condition),
    initialSearchHistory: List<String>? = null,
): SearchTabConfig.Stack.SearchResult {
    return SearchTabConfig.Stack.SearchResult(
        condition = condition,
        initialShowRefineButton = initialShowRefineButton,
        initialSearchHistory = initialSearchHistory,
    )
}

fun resolveInitialShowRefineButton(condition: ProductSearchCondition?): Boolean {
    if (condition == null) return true

    return when (condition) {
        is ProductSearchCondition.Keyword -> false
        is ProductSearchCondition.Filter -> when (GvSearchModelType.fromValue(condition.modelType)) {
            GvSearchModelType.W2_API_PRODUCT_LIST,
            null -> true

            GvSearchModelType.AI_TEXT_SEARCH,
            GvSearchModelType.SUGGESTION_TASK,
            GvSearchModelType.INFINITE_RECOMMENDATION_PANEL,
            GvSearchModelType.USER_TO_ITEM,
            GvSearchModelType.ITEM_TO_ITEM_BASED_ON_BROWSING_HISTORY,
                -> false
        }
    }
}
