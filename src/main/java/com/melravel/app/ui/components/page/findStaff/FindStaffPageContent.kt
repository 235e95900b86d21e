/*
 * Compose UI for the find-staff page, driven by a FindStaffPageComponent.Base.
 * FindStaffPageContent renders the error modal slot and a page scaffold whose body switches on the
 * machine's state: a loader, a retry layout, an empty-result column, or a two-column staff grid
 * with refresh and paging. One-shot events are handled alongside. Reset scrolls the shared grid
 * state to the top, and Error is passed to onErrorClicked, which pushes the modal that the
 * ChildSlot at the top then shows. The top-level lambda values hold the modal, background and
 * empty-result content.
 */
package com.melravel.app.ui.components.page.findStaff

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.common.listItem.common.MsNoItem
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.melravel.app.stateMachine.feature.staff.staffs.FindStaffsEvent
import com.melravel.app.stateMachine.feature.staff.staffs.FindStaffsState
import com.melravel.app.ui.common.card.staff.MsStaffCardVertical
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.modifier.fadeInOnFirstRender
import com.melravel.app.ui.common.scrollView.MsLazyVerticalGridWithScrollbar
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.libs.ui.component.gridView.scrollToTop
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import kotlinx.coroutines.launch

/**
 * Maps a created modal child to its UI, and Error is the only subtype matched here.
 */
internal val FindStaffErrorModalContent: @Composable (Child.Created<TcGuardConfig.Modal, FindStaffPageChild.Modal>) -> Unit =
    {
        when (val instance = it.instance) {
            is FindStaffPageChild.Modal.Error -> ErrorContent(instance.component)
        }
    }
internal val FindStaffCommonBackgroundContent: @Composable () -> Unit = {
    MsCommonBackground()
}
/**
 * The empty-result message, invoked as an extension on the ColumnScope of the MsScrollColumn
 * below, with extra top padding.
 */
internal val FindStaffNoItemContent: @Composable ColumnScope.() -> Unit = {
    MsNoItem(
        contentPadding = PaddingValues(
            top = MsAppTheme.spaces.space15,
        ),
        title = "スタッフが見つかりませんでした",
        message = "絞り込み条件を変更して再度お試しください。",
    )
}

/**
 * lazyGridState is passed in, so the caller keeps the scroll position and the Reset event here can
 * move it.
 */
@Composable
internal fun FindStaffPageContent(
    component: FindStaffPageComponent.Base,
    lazyGridState: LazyGridState
) = with(component) {
    // This scope is tied to the composition and runs the suspending scroll-to-top from the
    // non-suspending event handler.
    val scope = rememberCoroutineScope()

    // Shows the modal pushed by onErrorClicked, placed outside TcContent so it does not depend on
    // which state is rendered.
    ChildSlot(component.modalSlot) { FindStaffErrorModalContent(it) }

    // The page draws no header, so the header lambda is left empty.
    TcScaffold(
        type = TcScaffoldType.PAGE,
        header = { _, _ -> }
    ) { paddingValues, _ ->
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            TcContent(component = component) {
                // Scroll the grid back to the top whenever the list is reset
                on<FindStaffsEvent.Reset> {
                    scope.launch{ lazyGridState.scrollToTop() }
                }

                on<FindStaffsEvent.Error> {
                    // Resolves to component.onErrorClicked through with(component), so the error
                    // is shown as a modal rather than inline.
                    onErrorClicked(it.exception)
                }

                render<FindStaffsState.Loading> {
                    MsScreenLoading()
                }

                // The full-screen error state has no list to show, and its retry button sends
                // FindStaffsAction.Retry to the machine.
                render<FindStaffsState.Error> {
                    MsRetryLayout(
                        contentPadding = paddingValues,
                        onClick = component::onRetryClicked
                    )
                }

                render<FindStaffsState.Stable> { state -> with(state) {
                    // Both flags come from the Stable subtype. Refreshing drives the refresh
                    // indicator, and the paging loader shows only for Stable.Loading with at least
                    // one staff, so Loading with 0 staffs gives false.
                    val isRefreshing by derivedStateOf { this is FindStaffsState.Stable.Refreshing }
                    val isLoading by derivedStateOf { this is FindStaffsState.Stable.Loading && staffs.isNotEmpty() }

                    // An empty Stable list still gets a scrollable column so refresh stays
                    // reachable, and isLoading is fixed to false because there is nothing to page.
                    if (staffs.isEmpty()) {
                        MsScrollColumn(
                            contentPadding = PaddingValues(
                                start = MsAppTheme.spaces.space6,
                                top = paddingValues.calculateTopPadding(),
                                end = MsAppTheme.spaces.space6,
                                bottom = paddingValues.calculateBottomPadding() + MsAppTheme.spaces.space6
                            ),
                            scrollState = rememberScrollState(),
                            isLoading = false,
                            isRefreshing = isRefreshing,
                            onRefresh = component::onRefresh
                        ) {
                            FindStaffNoItemContent(this)
                        }
                    } else {
                        // canLoad stays true while fewer staffs are loaded than totalCount.
                        // For example, 20 loaded of 45 gives true, and 45 of 45 gives false.
                        MsLazyVerticalGridWithScrollbar(
                            columns = GridCells.Fixed(2),
                            state = lazyGridState,
                            contentPadding = PaddingValues(
                                start = MsAppTheme.spaces.space6,
                                top = paddingValues.calculateTopPadding() + MsAppTheme.spaces.space6,
                                end = MsAppTheme.spaces.space6,
                                bottom = paddingValues.calculateBottomPadding() + MsAppTheme.spaces.space17
                            ),
                            verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
                            horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
                            canLoad = staffs.size < totalCount,
                            isLoading = isLoading,
                            isRefreshing = isRefreshing,
                            onRefresh = component::onRefresh,
                            onLoadMore = component::onLoadMore
                        ) {
                            // Items are keyed by staffCode, so a reordered list keeps each card's
                            // state. Compose lazy layouts reject duplicate keys, so staffCode must
                            // be unique within staffs.
                            itemsIndexed(
                                items = staffs,
                                key = { _, staff -> staff.staffCode }
                            ) { index, staff ->
                                MsStaffCardVertical(
                                    modifier = Modifier.fadeInOnFirstRender(index),
                                    staff = staff,
                                    isLike = staff.favoriteState.value,
                                    onFavoriteClicked = { component.onFavoriteClicked(staff.staffCode) },
                                    onDetailClicked = component::onStaffDetailClicked
                                )
                            }
                        }
                    }
                } }
            }
        }
    }
}
