/*
 * Renders the favorite-staff screen from the component's state flow: a loading indicator, a retry
 * layout on error, or, for stable data, either a two-column grid of staff cards or an empty-state
 * message. Both stable layouts support pull-to-refresh. The footer and the body each read the same
 * collected state, so they always switch together. User actions (find, retry, refresh, favorite
 * toggle, details) go straight to the component's handlers. The caller passes in the grid's scroll
 * state instead of this composable creating it.
 */
package com.melravel.app.ui.components.screen.myFavorite.staff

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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melravel.app.ui.common.button.text.MsFindButton
import com.melravel.app.ui.common.card.staff.MsStaffCardVertical
import com.melravel.app.ui.common.footer.base.MsFooterButtonContainer
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.modifier.fadeInOnFirstRender
import com.melravel.app.ui.common.scrollView.MsLazyGridColumn
import com.melravel.app.ui.common.scrollView.MsLazyVerticalGridWithScrollbar
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.components.screen.myFavorite.CommonNoDataContent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.padding.plus

/**
 * The composable keeps no state of its own. It recomposes from the component's state, and the
 * caller owns the grid scroll position.
 */
@Composable
fun MyFavoriteStaffContent(
    component: MyFavoriteStaffComponent.Base,
    lazyGridState: LazyGridState,
) {
    // Subscribes to the component's state flow. Each new emitted value recomposes both the footer
    // and the body.
    val state by component.state.collectAsState()

    TcScaffold(
        header = { _, _ -> },
        footer = { paddings, insets ->
            TcContent(state) {
                // Only the Stable state has a footer. Loading and Error render no footer at all.
                render<MyFavoriteStaffState.Stable> { state ->
                    if (state.favoriteStaffTop.staffs.isNotEmpty())
                        // The footer button shows only when at least one staff is present. When
                        // the list is empty, the same "find staff" action appears as the
                        // empty-state button instead, so it never shows twice.
                        MsFooterButtonContainer(paddings) {
                            MsFindButton(
                                label = "スタッフを探す",
                                onClick = component::onFindStaffClicked,
                            )
                        }
                }
            }
        },
    ) { paddings, insets ->
        Box(
            Modifier
                .fillMaxSize()
                .padding(horizontal = MsAppTheme.spaces.space5),
            contentAlignment = Alignment.TopCenter,
        ) {
            TcContent(
                component = component,
                state = state,
            ) {
                render<MyFavoriteStaffState.Loading> {
                    MsScreenLoading()
                }

                render<MyFavoriteStaffState.Error> {
                    MsRetryLayout(
                        contentPadding = paddings,
                        onClick = component::onRetry,
                    )
                }

                // The lambda's state is the narrowed Stable value and shadows the outer collected
                // state.
                render<MyFavoriteStaffState.Stable> { state ->
                    val isRefreshing =
                        derivedStateOf {
                            // True only for the Refreshing subtype of Stable. The current staff
                            // list therefore stays on screen while the refresh indicator shows.
                            state is MyFavoriteStaffState.Stable.Refreshing
                        }

                    val staffs = state.favoriteStaffTop.staffs
                    // An empty staff list switches to the no-data layout. A non-empty one gets the
                    // grid.
                    if (staffs.isNotEmpty()) {
                        // The grid's padding adds to the scaffold paddings: extra space on top and
                        // bottom, and space3 on each side. This stacks on the Box's space5
                        // horizontal padding. Items are spaced space3 apart in both directions.
                        MsLazyVerticalGridWithScrollbar(
                            contentPadding = paddings.plus(
                                PaddingValues(
                                    top = MsAppTheme.spaces.space3 + MsAppTheme.spaces.space5,
                                    start = MsAppTheme.spaces.space3,
                                    bottom = MsAppTheme.spaces.space7,
                                    end = MsAppTheme.spaces.space3,
                                ),
                            ),
                            horizontalArrangement =
                                Arrangement.spacedBy(
                                    MsAppTheme.spaces.space3,
                                ),
                            verticalArrangement =
                                Arrangement.spacedBy(
                                    MsAppTheme.spaces.space3,
                                ),
                            state = lazyGridState,
                            columns = GridCells.Fixed(2),
                            showScrollbar = true,
                            isRefreshing = isRefreshing.value,
                            onRefresh = component::onRefresh,
                        ) {
                            // Items are keyed by staffCode, so cards keep their identity when the
                            // list changes. Lazy grids require unique keys, so two staff sharing a
                            // code would fail here.
                            itemsIndexed(
                                staffs,
                                key = { _, item -> item.staffCode },
                            ) { index, item ->
                                MsStaffCardVertical(
                                    modifier =
                                        Modifier
                                            .fadeInOnFirstRender(
                                                index,
                                            ),
                                    staff = item,
                                    isLike = item.favoriteState.value,
                                    onFavoriteClicked = {
                                        component.onFavoriteClicked(
                                            item.staffCode,
                                        )
                                    },
                                    onDetailClicked = component::onStaffDetailsClicked,
                                )
                            }
                        }
                    } else {
                        // The empty state still uses a scrollable column, so pull-to-refresh keeps
                        // working with no items. Only the scaffold's top padding is applied, plus
                        // a fixed space17 at the bottom, because no footer is shown in this case.
                        MsScrollColumn(
                            contentPadding = PaddingValues(
                                top = paddings.calculateTopPadding(),
                                bottom = MsAppTheme.spaces.space17,
                            ),
                            scrollState = rememberScrollState(),
                            showScrollbar = false,
                            isRefreshing = isRefreshing.value,
                            onRefresh = component::onRefresh,
                            content = {
                                CommonNoDataContent(
                                    title = "お気に入りスタッフの登録がありません",
                                    body =
                                        "気になるスタッフをお気に入り登録すると\nコーディネートが更新されたときにお知らせが届きます。",
                                    buttonText = "スタッフを探す",
                                    onClickButton = component::onFindStaffClicked,
                                )
                            },
                        )
                    }
                }
            }
        }
    }
}
