/*
 * Draws the search-result screen as a lazy column inside a full-size box, and ties scrolling,
 * refresh and paging state to that list. invoke does nothing unless the state is Stable. Otherwise
 * it derives refreshing and paging flags from the state. It allows more loading only while fewer
 * products are loaded than the reported total. It hands item rendering to
 * SearchProductsResultListContent. A ShowActionLauncher built from the same scope and action is
 * used both when the list reaches the top and on bounce. Load requests go to
 * component.onLoadClicked.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

import androidx.compose.runtime.setValue
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState
import com.melravel.app.ui.common.scrollView.MsLazyColumn
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.stateManagement.TcState
import com.melravel.libs.ui.utils.layout.padding.plus

import kotlinx.coroutines.CoroutineScope

/**
 * 컴포넌트 이름 : SearchProductsResultContent Render
 *
 * 화면 목적 : SearchProductsResult 의 컨텐츠를 정의 하는 화면
 */
internal class SearchProductsResultContentRender(
    private val listState: LazyListState,
    private val scope: CoroutineScope,
    private val action: TcScaffoldAction,
    private val paddingValues: PaddingValues,
    private val component: SearchProductsResultComponent.Base,
    private val sharedTransitionScope: SharedTransitionScope?,
    private val animatedVisibilityScope: AnimatedVisibilityScope?,
    private val visibleKeysState: State<Set<Any>>
) {

    @Composable
    operator fun invoke(state: TcState) {
        // This check also smart-casts state, so products, searchResultCount, columnType and
        // triggerLoadWhenFit can be read below; any other state renders nothing.
        if (state !is SearchProductsResultState.Stable) {
            return
        }

        listState.onScrollTop(ShowActionLauncher(scope = scope, action = action))

        // Delegated with by, so each use of isRefreshing or isPaging reads the current derived
        // value.
        val isRefreshing by derivedStateOf(SearchProductsResultIsRefreshing(state))

        val isPaging by derivedStateOf(SearchProductsResultIsPaging(state))

        // With 40 of 120 products loaded this is true and paging stays possible; with 120 of 120
        // it is false and canLoad stops further loads.
        val isLazyScrollPagingNext = state.products.size < state.searchResultCount

        val itemCount = state.products.size

        LaunchedEffect(itemCount, state.columnType) {
        }

        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {

            // The flags computed above feed canLoad, isRefreshing and isLoading, and the list body
            // is rebuilt from the current state through SearchProductsResultListContent using this
            // lazy-list scope.
            MsLazyColumn(
                contentPadding = paddingValues.plus(
                    PaddingValues(bottom = MsAppTheme.spaces.space15)
                ),
                listState = listState,
                canLoad = isLazyScrollPagingNext,
                isRefreshing = isRefreshing,
                isLoading = isPaging,
                triggerWhenFit = state.triggerLoadWhenFit,
                onBounce = ShowActionLauncher(scope = scope, action = action),
                onLoadMore = component::onLoadClicked,
                content = {
                    SearchProductsResultListContent(render = state, component = component, visibleKeysState = visibleKeysState, sharedTransitionScope = sharedTransitionScope, animatedVisibilityScope = animatedVisibilityScope).invoke(this)
                }
            )
        }
    }
}
