package com.melravel.app.ui.components.screen.myFavorite.shop

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melravel.app.ui.common.button.text.MsFindButton
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.stateManagement.on
import com.melravel.libs.ui.stateManagement.render
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyFavoriteShopContent(component: MyFavoriteShopComponent.Base) {
    val state by component.state.collectAsState()
    val scope = rememberCoroutineScope()
    val hazeState = rememberHazeState()

    ChildSlot(component.modalSlot) {
        when (val child = it) {
            is MyFavoriteShopComponent.Modal.Comment -> {
                CommentContent(
                    component = child.component
                )
            }
        }
    }

    TcScaffold(
        startActionIcon = {
            BackIconSet()
        },
        floatingContent = { paddingValues, _ ->
            // The search button is only shown once the shop list is available
            TcContent(state) {
                render<MyFavoriteShopState.Stable> {
                    Box(modifier = Modifier.padding(paddingValues)) {
                        MsFindButton(
                            text = "店舗を探す",
                            onClick = component::onSearchShopClicked
                        )
                    }
                }
            }
        }
    ) { paddingValues, action ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .hazeSource(state = hazeState),
            contentAlignment = Alignment.TopCenter
        ) {
            TcContent(
                component = component,
                state = state
            ) {
                on<MyFavoriteShopEvent.Error> {
                    // todo 에러시 스넥바
                }

                render<MyFavoriteShopState.Loading> {
                    LoadingView()
                }

                // The retry action reuses onRefresh, the same entry point as pull-to-refresh.
                render<MyFavoriteShopState.Error> {
                    ErrorView(
                        modifier = Modifier.padding(paddingValues),
                        onRefresh = component::onRefresh
                    )
                }

                render<MyFavoriteShopState.Stable> {
                    // These states are remembered inside the Stable branch, so scroll position and
                    // pull-to-refresh state are dropped whenever the state leaves Stable, for
                    // example during Loading.
                    val pullToRefreshState = rememberPullToRefreshState()
                    val lazyGridState = rememberLazyGridState()
                    // derivedStateOf makes readers recompose only when the flag flips between
                    // false and true, not on every change of the first visible index during
                    // scrolling.
                    val isScrolled by remember { derivedStateOf { lazyGridState.firstVisibleItemIndex > 0 } }
                    RefreshableView(
                        pullToRefreshState = pullToRefreshState,
                        lazyGridState = lazyGridState,
                        onRefresh = component::onRefresh,
                    ) {
                        TcLazyVerticalGrid(
                            items = shopList,
                            state = lazyGridState,
                            isScrolled = isScrolled,
                            onScrollToTop = { scope.launch { action.show() } },
                            modifier = Modifier.padding(top = paddingValues.calculateTopPadding())
                        ) { item, modifier ->
                            ShopItemCard(
                                modifier = modifier.padding(4.dp),
                                shop = item,
                                onCommentClicked = component::onCommentClicked
                            )
                        }
                    }
                }
            }
        }
    }
}
