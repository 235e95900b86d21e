/*
 * Renders the coordinate search page from the component's coordinates state machine. One-shot
 * events are handled first: a reset scrolls the grid to the top, and an error hands its exception
 * back to the component. The page then draws a loader, a retry layout, or the stable content.
 * Stable content is either a full-screen loader while searching, a pull-to-refresh column when the
 * list is empty, or a paged two-column grid of coordinate cards. The caller supplies the grid
 * state, which the grid and the reset handler share.
 */
package com.melravel.app.ui.components.page.findCoordinatePage

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melravel.app.stateMachine.feature.coordinate.coordinates.CoordinatesEvent
import com.melravel.app.stateMachine.feature.coordinate.coordinates.CoordinatesState
import com.melravel.app.ui.common.card.coordinate.MsCoordinateCard
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.modifier.fadeInOnFirstRenderUnlessDetailRestore
import com.melravel.app.ui.common.scrollView.MsLazyVerticalGridWithScrollbar
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.common.transition.LocalAnimatedVisibilityScope
import com.melravel.app.ui.common.transition.LocalSharedTransitionScope
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent

import kotlinx.coroutines.launch

@Composable
fun FindCoordinatePageContent(
    component: FindCoordinatePageComponent.Base,
    lazyGridState: LazyGridState,
) {
    // Both transition scopes are read once here and passed to every card, so a card can take part
    // in shared-element transitions.
    val sharedTransitionScope = LocalSharedTransitionScope.current
    val animatedVisibilityScope = LocalAnimatedVisibilityScope.current
    // scrollToItem is a suspend function, so the reset handler needs this scope; it is cancelled
    // when the page leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // The modal slot is drawn outside the scaffold and shows whatever child the component
    // currently puts into modalSlot.
    ChildSlot(component.modalSlot) { ComposableSingletonsFindCoordinatePageContentKt.errorModalContent(it) }

    // The header lambda draws nothing, but the scaffold padding it yields still offsets every
    // state below.
    TcScaffold(type = TcScaffoldType.PAGE, header = { _, _ -> }) { scaffoldPadding, _ ->

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            TcContent(component = component) {
                // Scroll the grid back to the top when the list is reset
                on<CoordinatesEvent.Reset> {
                    // The grid jumps to index 0 without animation.
                    coroutineScope.launch { lazyGridState.scrollToItem(0) }
                }

                on<CoordinatesEvent.Error> {
                    // Error events leave the rendered layout unchanged and only pass the exception
                    // to the component.
                    component.onErrorClicked(it.exception)
                }

                render<CoordinatesState.Loading> {
                    MsScreenLoading()
                }

                // The retry layout keeps the scaffold padding, so it sits below any scaffold
                // chrome.
                render<CoordinatesState.Error> {
                    MsRetryLayout(
                        contentPadding = scaffoldPadding,
                        onClick = component::onRetryClicked
                    )
                }

                // with(state) makes coordinates and totalCount below resolve against the current
                // stable state.
                render<CoordinatesState.Stable> { state -> with(state) {

                    val isSearching by derivedStateOf { this is CoordinatesState.Stable.Search }
                    val isRefreshing by derivedStateOf { this is CoordinatesState.Stable.Refreshing }
                    // Load-more is only shown when items already exist. For example, Loading with
                    // 0 coordinates gives false, and the empty column below is drawn instead.
                    val isLoadingMore by derivedStateOf { this is CoordinatesState.Stable.Loading && coordinates.isNotEmpty() }

                    // A search hides any previous results behind a full-screen loader rather than
                    // overlaying them.
                    if (isSearching) {
                        MsScreenLoading()
                    } else {
                        // An empty list still uses a scrollable column so pull-to-refresh keeps
                        // working with no grid items; its scroll state is remembered only while
                        // this branch is shown.
                        if (coordinates.isEmpty()) {
                            val scrollState = rememberScrollState()
                            MsScrollColumn(
                                contentPadding = PaddingValues(
                                    start = MsAppTheme.spaces.space6,
                                    top = scaffoldPadding.calculateTopPadding(),
                                    end = MsAppTheme.spaces.space6,
                                    bottom = scaffoldPadding.calculateBottomPadding() + MsAppTheme.spaces.space6
                                ),
                                scrollState = scrollState,
                                showScrollbar = false,
                                isRefreshing = isRefreshing,
                                onRefresh = component::onRefresh
                            ) { ComposableSingletonsFindCoordinatePageContentKt.noItemContent(this) }
                        } else {
                            // canLoad stops paging once every item is loaded. With 20 of 45
                            // coordinates it is true; at 45 of 45 it is false, so onLoadMore is no
                            // longer offered.
                            MsLazyVerticalGridWithScrollbar(
                                columns = GridCells.Fixed(2),
                                state = lazyGridState,
                                contentPadding = PaddingValues(
                                    start = MsAppTheme.spaces.space6,
                                    top = scaffoldPadding.calculateTopPadding() + MsAppTheme.spaces.space6,
                                    end = MsAppTheme.spaces.space6,
                                    bottom = scaffoldPadding.calculateBottomPadding() + MsAppTheme.spaces.space17
                                ),
                                verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
                                horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
                                canLoad = coordinates.size < totalCount,
                                isLoading = isLoadingMore,
                                isRefreshing = isRefreshing,
                                onRefresh = component::onRefresh,
                                onLoadMore = component::onLoadMore,
                            ) {
                                // Items are keyed by coordinateCode so their identity survives
                                // inserts and refreshes; Compose requires these keys to be unique,
                                // so two coordinates with the same code would fail.
                                items(
                                    count = coordinates.size,
                                    key = { index -> coordinates[index].coordinateCode }
                                ) { index ->
                                    val coordinate = coordinates[index]
                                    // Prefixing the screen key gives the same coordinate a
                                    // distinct transition key on each screen, for example
                                    // "<screenKey>_coordinate_<code>".
                                    val coordinateCardKey =
                                        "${component.screenUniqueKey}_coordinate_${coordinate.coordinateCode}"

                                    // The item index drives the first-render fade. Favorite and
                                    // detail clicks are forwarded to the component with the
                                    // coordinate code or the card's own key and detail data.
                                    MsCoordinateCard(
                                        modifier = Modifier.fadeInOnFirstRenderUnlessDetailRestore(
                                            index = index,
                                        ),
                                        uniqueCoordinateTransitionKey = coordinateCardKey,
                                        coordinate = coordinate,
                                        isFavorite = coordinate.favoriteState.value,
                                        onFavoriteClicked = { component.onFavoriteClicked(coordinate.coordinateCode) },
                                        onCoordinateDetailClicked = { cardKey, cardDetailData ->
                                            component.onCoordinateDetailClicked(cardKey, cardDetailData)
                                        },
                                        sharedTransitionScope = sharedTransitionScope,
                                        animatedVisibilityScope = animatedVisibilityScope
                                    )
                                }
                            }
                        }
                    }
                } }
            }
        }
    }
}
