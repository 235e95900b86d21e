/*
 * Renders a favorites screen from the component's state flow, drawing a scaffold whose footer and
 * body change with the Loading, Stable or Error state. It also routes two action-result events to
 * their own handlers. In the Stable state, a non-empty top item list goes into a lazy list and an
 * empty one goes into a scrolling column with an empty view, and both refresh through
 * component.onRefresh. The scaffold action is initialized through the scroll-restore state, and
 * callbacks built from the coroutine scope and that action are attached to scroll-top and bounce.
 * A select-all row is also provided, in which the checkbox and the label call one callback.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.rememberScrollState
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.scrollView.MsLazyColumn
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.melravel.app.ui.common.checkbox.MsCheckbox
import com.melravel.app.ui.common.transition.ScaffoldInitEffect
import com.melravel.app.ui.common.transition.LocalAnimatedVisibilityScope
import com.melravel.app.ui.common.transition.LocalSharedTransitionScope
import com.melravel.app.ui.common.transition.rememberCoordinateDetailDragBackRestoreState
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable


/**
 * The caller owns listState, so the list's scroll position outlives this composable and can be
 * restored by the caller.
 */
@Composable
fun MyFavoriteItemContent(
    component: MyFavoriteItemComponent.Base,
    listState: LazyListState
) {
    // Both transition scopes are read once here and handed down to the list items, which need them
    // for shared-element animations.
    val sharedTransitionScope = LocalSharedTransitionScope.current
    val animatedVisibilityScope = LocalAnimatedVisibilityScope.current

    // Coroutines launched through this scope are cancelled when this composable leaves the
    // composition.
    val coroutineScope = rememberCoroutineScope()

    // The by delegate makes every new emission of component.state recompose this function, the
    // footer included.
    val state by component.state.collectAsState()
    val restoreScrollState =
        rememberCoordinateDetailDragBackRestoreState()

    // The modal slot is part of the same composition as the scaffold, so whatever child the slot
    // holds is shown through the given modal content.
    ChildSlot(component.modalSlot, ComposableSingletonsMyFavoriteItemContentKt.modalContent)

    // The header lambda is empty, so this scaffold draws no header.
    TcScaffold(
        background = ComposableSingletonsMyFavoriteItemContentKt.background,
        header = { _, _ -> },
        footer = { paddingValues: PaddingValues, _: Boolean ->
            // The footer is drawn only in the Stable state. Loading and Error show no footer.
            MyFavoriteItemStateRender(
                paddingValues = paddingValues,
                component = component
            )(state)
        },
        content = { paddingValues: PaddingValues, action: TcScaffoldAction ->
            restoreScrollState.ScaffoldInitEffect { action.init() }
            listState.onScrollTop(ShowActionOnScroll(coroutineScope, action))

            Box(
                modifier = Modifier.fillMaxSize().padding(
                    horizontal = MsAppTheme.spaces.space5,
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // TcContent dispatches on the state's type: on<> registers handlers for one-off
                // events, and render<> picks the composable whose type matches the current state.
                TcContent(component = component, state = state,
                    content = {
                        on<MyFavoriteItemEvent.CvActionResult.AddedToCart> {
                            // A new handler is built from the component for each event, so the
                            // handler keeps no state between events.
                            AddedToCartHandler(component).handle(it)
                        }
                        on<MyFavoriteItemEvent.CvActionResult.RequireLogin> {
                            // The login requirement gets its own handler, separate from the
                            // add-to-cart result above.
                            RequireLoginHandler(component).handle(it)
                        }

                        render<MyFavoriteItemState.Stable> { model ->
                            val stateDelegate = component.state.collectAsState()
                            // An empty items list skips the lazy list entirely, so the bounce
                            // callback is attached only when there is at least one item.
                            if (model.favoriteItemTop.items.isNotEmpty()) {
                                // The list gets the State object rather than its unwrapped value,
                                // so it reads the latest state when it runs. Refreshing is true
                                // only for the Stable.Refreshing subtype.
                                MsLazyColumn(
                                    contentPadding = paddingValues,
                                    listState = listState,
                                    isRefreshing = model is MyFavoriteItemState.Stable.Refreshing,
                                    onRefresh = component::onRefresh,
                                    onBounce = ShowActionOnLaunch(coroutineScope, action),
                                    content = MyFavoriteItemLazyList(
                                        items = model.favoriteItemTop.items,
                                        component = component,
                                        thisRender = model,
                                        sharedTransitionScope = sharedTransitionScope,
                                        animatedVisibilityScope = animatedVisibilityScope,
                                        stateDelegate = stateDelegate
                                    )
                                )
                            } else {
                                // The scroll state is remembered inside this branch, so it is
                                // dropped when the list becomes non-empty and starts fresh if it
                                // empties again.
                                MsScrollColumn(
                                    contentPadding = paddingValues,
                                    scrollState = rememberScrollState(),
                                    isRefreshing = model is MyFavoriteItemState.Stable.Refreshing,
                                    onRefresh = component::onRefresh,
                                ) {
                                    // The empty view sits inside a scroll column, so
                                    // pull-to-refresh still works with no items.
                                    FavoriteEmptyContent(component)
                                }
                            }
                        }

                        render<MyFavoriteItemState.Loading> {
                            // Loading shows a full-screen indicator and ignores the scaffold
                            // padding.
                            MsScreenLoading()
                        }

                        render<MyFavoriteItemState.Error> {
                            // The retry layout uses the scaffold padding, so it is not hidden
                            // under the scaffold's bars.
                            MsRetryLayout(
                                contentPadding = paddingValues,
                                onClick = RetryClickedReference(component)
                            )
                        }
                    })
            }
        }
    )
}

/**
 * The checkbox and the label both call onCheckedChange with no argument, so the caller must flip
 * its own state based on checked.
 */
@Composable
internal fun AllSelectButton(onCheckedChange: () -> Unit, checked: Boolean) {
    // The row has a fixed height of 52 sdp, and the bottom padding comes out of that height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.sdp)
            .padding(
                start = MsAppTheme.spaces.space3,
                bottom = MsAppTheme.spaces.space1
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The new Boolean value from the checkbox is dropped, so checked stays as the caller gives
        // it.
        MsCheckbox(
            isChecked = checked,
            onCheckedChange = { onCheckedChange() },
            modifier = Modifier.size(20.sdp),
        )

        // The label is clickable too, which gives a larger touch target for the same toggle.
        Text(
            text = "\u307e\u3068\u3081\u3066\u9078\u629e",
            modifier = Modifier.padding(start = MsAppTheme.spaces.space3)
                .tcClickable(onClick = onCheckedChange),
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(400),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = MsAppTheme.typography.fontSize.small2
            )
        )
    }
}
