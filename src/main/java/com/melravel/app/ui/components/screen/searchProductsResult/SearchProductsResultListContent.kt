/*
 * Builds the lazy list body for the search result screen from a Stable state. With no products it
 * emits a single empty-result item; otherwise it emits a grid of product items, and their clicks
 * and favorite toggles reach the component through the handler classes. The shared transition and
 * animated visibility scopes are passed through as given and may be null.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState

/**
 * 검색 결과 뷰 상태에 따라 빈 상태 또는 결과 목록을 구성한다.
 */
internal class SearchProductsResultListContent(
    private val render: SearchProductsResultState.Stable,
    private val component: SearchProductsResultComponent.Base,
    private val visibleKeysState: State<Set<Any>>,
    private val sharedTransitionScope: SharedTransitionScope?,
    private val animatedVisibilityScope: AnimatedVisibilityScope?,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // The fixed key keeps the empty placeholder's identity stable across recompositions.
        if (render.products.isEmpty()) {
            lazyListScope.item(
                key = "empty-search-result",
                content = SearchProductsResultChildContentDefaults.noDataItem,
            )
        } else {
            // New handler instances are created on each invocation, and each one only forwards to
            // the component.
            lazyListScope.searchResultGridItems(
                screenUniqueKey = component.screenUniqueKey,
                columnType = render.columnType,
                products = render.products,
                visibleKeysState = visibleKeysState,
                onProductClicked = SearchProductsResultProductClickHandler(component),
                onFavoriteToggle = SearchProductsResultFavoriteToggleHandler(component),
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope,
            )
        }
    }
}
