/*
 * Draws the favorite-coordinates screen from the component's state flow, showing a loading
 * indicator, a retry layout or a stable view. In the stable state the body is either a two-column
 * grid of coordinate cards or an empty-state column, and both support pull-to-refresh. The footer
 * reads the same state and shows a find button only when the list has items. Each card gets the
 * shared-transition and visibility scopes from composition locals, plus a per-screen key, so it
 * can animate into a detail screen. The scaffold's init action runs through ScaffoldInitEffect on
 * a remembered drag-back restore state, and every click or refresh goes to the component's
 * handlers.
 */
package com.melravel.app.ui.components.screen.myFavorite.coordinate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melravel.app.ui.common.button.text.MsFindButton
import com.melravel.app.ui.common.card.coordinate.MsCoordinateCard
import com.melravel.app.ui.common.footer.base.MsFooterButtonContainer
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.modifier.fadeInOnFirstRenderUnlessDetailRestore
import com.melravel.app.ui.common.scrollView.MsLazyGridColumn
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.common.transition.LocalAnimatedVisibilityScope
import com.melravel.app.ui.common.transition.LocalSharedTransitionScope
import com.melravel.app.ui.common.transition.ScaffoldInitEffect
import com.melravel.app.ui.common.transition.rememberCoordinateDetailDragBackRestoreState
import com.melravel.app.ui.components.screen.myFavorite.CommonNoDataContent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.padding.plus

/**
 * The caller owns lazyGridState, so the grid's scroll position lasts as long as the caller keeps
 * that object, not this composable. The component supplies both the state and every handler used
 * below.
 */
@Composable
internal fun MyFavoriteCoordinateContent(
    component: MyFavoriteCoordinateComponent.Base,
    lazyGridState: LazyGridState,
) {
    // Footer and body read this same collected value, so the footer button and the grid always
    // judge emptiness from the same emission.
    val state by component.state.collectAsState()
    // Both scopes are read once here and handed to every card, rather than read inside each grid
    // item.
    val sharedTransitionScope = LocalSharedTransitionScope.current
    val animatedVisibilityScope = LocalAnimatedVisibilityScope.current
    // Remembered across recompositions; the content slot below uses it to wrap the scaffold's init
    // action.
    val dragBackRestoreState = rememberCoordinateDetailDragBackRestoreState()

    // The header slot is an empty lambda, so only the footer and content slots draw anything.
    TcScaffold(
        header = { _, _ -> },
        footer = { paddingValues, _ ->
            TcContent(state, content = {
                render<MyFavoriteCoordinateState.Stable> {
                    // With an empty list the footer button is left out, because the empty-state
                    // body shows its own button with the same label and the same handler.
                    if (it.favoriteCoordinateTop.coordinates.isNotEmpty()) {
                        MsFooterButtonContainer(
                            paddingValues = paddingValues
                        ) {
                            MsFindButton(
                                label = "コーディネートを探す",
                                onClick = component::onFindCoordinateClicked
                            )
                        }
                    }
                }
            })
        },
        content = { paddingValues, action ->
            dragBackRestoreState.ScaffoldInitEffect { action.init() }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = MsAppTheme.spaces.space5,
                    ),
                contentAlignment = Alignment.TopCenter,
            ) {
                // Unlike the footer's TcContent call, this one is also given the component.
                TcContent(
                    component = component,
                    state = state,
                    content = {
                        render<MyFavoriteCoordinateState.Loading> {
                            MsScreenLoading()
                        }

                        render<MyFavoriteCoordinateState.Error> {
                            // It gets the scaffold padding, so the retry layout stays clear of the
                            // scaffold's reserved areas.
                            MsRetryLayout(
                                contentPadding = paddingValues,
                                onClick = component::onRetry
                            )
                        }

                        render<MyFavoriteCoordinateState.Stable> {
                            val coordinates = it.favoriteCoordinateTop.coordinates
                            // This is true only for the Refreshing kind of Stable, so the current
                            // coordinates stay on screen while the refresh indicator shows.
                            val isRefreshing by derivedStateOf {
                                it is MyFavoriteCoordinateState.Stable.Refreshing
                            }

                            if (coordinates.isNotEmpty()) {
                                // Padding is stacked: scaffold padding plus space3 on the sides,
                                // on top of the Box's space5 horizontal padding. Top is scaffold
                                // top + space3 + space5, and bottom adds space7.
                                MsLazyGridColumn(
                                    columns = GridCells.Fixed(2),
                                    contentPadding = paddingValues + PaddingValues(
                                        start = MsAppTheme.spaces.space3,
                                        top = MsAppTheme.spaces.space3 + MsAppTheme.spaces.space5,
                                        end = MsAppTheme.spaces.space3,
                                        bottom = MsAppTheme.spaces.space7,
                                    ),
                                    horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
                                    verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
                                    gridState = lazyGridState,
                                    isRefreshing = isRefreshing,
                                    onRefresh = component::onRefresh
                                ) {
                                    // Items are keyed by coordinateCode so cards keep their
                                    // identity and state across refreshes. Compose lazy lists
                                    // reject duplicate keys, so codes must be unique in the list.
                                    itemsIndexed(
                                        items = coordinates,
                                        key = { _, it -> it.coordinateCode },
                                    ) { index, coordinate ->
                                        val sharedCoordinateKey =
                                            "${component.screenUniqueKey}_coordinate_${coordinate.coordinateCode}"
                                        // The transition key joins screenUniqueKey and the code.
                                        // For example, code C1 gives
                                        // "<screenUniqueKey>_coordinate_C1", so the same
                                        // coordinate gets different keys on different screens.
                                        // isFavorite reads favoriteState.value during composition.
                                        MsCoordinateCard(
                                            modifier = Modifier.fadeInOnFirstRenderUnlessDetailRestore(index),
                                            coordinate = coordinate,
                                            isFavorite = coordinate.favoriteState.value,
                                            onFavoriteClicked = {
                                                component.onFavoriteClicked(coordinate.coordinateCode)
                                            },
                                            uniqueCoordinateTransitionKey = sharedCoordinateKey,
                                            sharedTransitionScope = sharedTransitionScope,
                                            animatedVisibilityScope = animatedVisibilityScope,
                                            onCoordinateDetailClicked = component::onCoordinateDetailsClicked
                                        )
                                    }
                                }
                            } else {
                                // The empty case still uses a scrollable column, so
                                // pull-to-refresh works with no items. It takes only the
                                // scaffold's top padding and uses a fixed space17 at the bottom.
                                // Its scroll state is remembered inside this branch.
                                MsScrollColumn(
                                    contentPadding = PaddingValues(
                                        bottom = MsAppTheme.spaces.space17,
                                        top = paddingValues.calculateTopPadding(),
                                    ),
                                    scrollState = rememberScrollState(),
                                    isRefreshing = isRefreshing,
                                    onRefresh = component::onRefresh,
                                ) {
                                    // The button here calls onFindCoordinateClicked, the same
                                    // handler the footer uses when the list is not empty.
                                    CommonNoDataContent(
                                        title = "お気に入りコーディネートの登録がありません",
                                        body = "気になるコーディネートをお気に入り登録すると\nあなたに合ったおすすめ商品が表示されやすくなります。",
                                        buttonText = "コーディネートを探す",
                                        onClickButton = component::onFindCoordinateClicked,
                                    )
                                }
                            }
                        }
                    }
                )
            }
        }
    )
}
