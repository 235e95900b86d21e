/*
 * Draws the scrollable body of the search top screen. When the state is Stable, it takes the
 * infinite sections from the search info, adds bottom spacing, and fills an MsLazyColumn whose
 * paging flags and load callback come from the caller and the component. The sections themselves
 * are drawn by the lambda that SearchProductsTopSectionsBlock returns.
 */
package com.melravel.app.ui.components.screen.searchProducts

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager

import com.melravel.app.modules.growthVerse.search.uiObject.GvSearchTop
import com.melravel.app.stateMachine.feature.search.searchKeyword.SearchKeywordState
import com.melravel.app.ui.common.scrollView.MsLazyColumn
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.stateManagement.TcState
import com.melravel.libs.ui.utils.layout.padding.plus

// Renders the search top screen; only the stable state draws the product list.
@Composable
internal fun SearchProductsTopRenderLambda(
    it: TcState,
    searchTopInfo: GvSearchTop?,
    paddingValues: PaddingValues,
    listState: LazyListState,
    canLoadMore: Boolean,
    isLoadingMore: Boolean,
    component: SearchProductsTopComponent.Base,
    focusManager: FocusManager,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    visibleSectionIndicesDelegate: State<Set<Int>>
) {
    if (it is SearchKeywordState.Stable) {
        // Recomputed only when the searchTopInfo reference changes; with null info the list is
        // empty and no sections are drawn.
        val infiniteSections = remember(searchTopInfo) {
            searchTopInfo?.infiniteSections ?: emptyList()
        }
        // Keeps the caller's padding and adds extra bottom space after the last section.
        val mergedPadding =
            paddingValues + PaddingValues(bottom = MsAppTheme.spaces.space15)

        MsLazyColumn(
            listState = listState,
            contentPadding = mergedPadding,
            canRefresh = false,
            canLoad = canLoadMore || isLoadingMore,
            isLoading = isLoadingMore,
            onLoadMore = remember(component) { component::onLoadMore }
        ) {
            SearchProductsTopSectionsBlock(
                visibleSections = infiniteSections,
                focusManager = focusManager,
                component = component,
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope,
                visibleSectionIndices = visibleSectionIndicesDelegate,
            )(this)
        }
    }
}
