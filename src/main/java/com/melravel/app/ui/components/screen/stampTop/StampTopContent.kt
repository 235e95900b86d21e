/*
 * Renders the stamp card top screen from a component's state flow. A scaffold holds a blurred
 * header with notification and cart badges, a body that switches between a loading view and a
 * refreshable list of stamp cards, a floating filter button in the footer and a back button
 * overlay. The state is collected once and read by both header and body, so badge counts and list
 * items recompose from the same emission. One haze state is shared: the body box is the blur
 * source, and the header and back button receive that same instance.
 */
package com.melravel.app.ui.components.screen.stampTop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight

import com.melravel.app.stateMachine.feature.stamp.top.StampTopState
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.listItem.common.MsNoItem
import com.melravel.app.ui.common.listItem.stamp.MsStampCard
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.modifier.fadeInOnFirstRender
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.common.scrollView.MsLazyColumn
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.icon.TcIconSource
import com.melravel.libs.ui.component.scrollView.itemsIndexedWithEmpty
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.padding.plus
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

import kotlinx.coroutines.launch

@Composable
fun StampTopContent(
    component: StampTopComponent.Base
) {

    // This scope lives as long as this composable, so the coroutines launched from the list
    // callbacks to show the action sheet are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    val hazeState = rememberHazeState()

    // Reading `.value` only inside the header and content lambdas limits recomposition on each new
    // state to those lambdas.
    val stampState = component.state.collectAsState()

    // This is remembered at screen level rather than inside the Stable branch, so the scroll
    // position is kept while the state switches between Loading and Stable.
    val listState = rememberLazyListState()

    // region sheetSlot Defined

    com.melravel.libs.ui.navigation.utils.ChildSlot(component.sheetSlot) { ComposableSingletonsStampTopContent.sheetContent(it) }

    // endregion

    MsScaffold(
        header = { paddingValues, isVisible ->

            val notificationBadgeCount = stampState.value.notificationBadgeCount

            val cartBadgeCount = stampState.value.cartBadgeCount

            MsFlexibleHeader(
                paddingValues = paddingValues,
                hazeState = hazeState,
                isVisible = isVisible,
                type = MsHeaderType.Default(
                    label = "STAMP CARD",
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount,
                    onNotificationClicked = component::onNotificationClicked,
                    onCartClicked = component::onCartClicked
                )
            )

        },
        content = { paddingValues, actionSheetState ->


            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .hazeSource(state = hazeState)
            ) {

                // Each render block is chosen by the StampTopState subtype. Inside a block, the
                // `this@render` receiver carries that subtype's fields, which is where
                // `isRefreshing` and `items` come from.
                com.melravel.libs.ui.stateManagement.TcContent(state = stampState.value) {

                    render<StampTopState.Loading> {
                        MsScreenLoading()
                    }

                    render<StampTopState.Stable> {

                        // This is registered on the same listState that MsLazyColumn receives, so
                        // it watches this list. Both this and onBounce open the action sheet from
                        // the content slot through the remembered scope.
                        listState.onScrollTop {
                            scope.launch {
                                actionSheetState.show()
                            }
                        }

                        // The scaffold's insets are extended with space6 on top and 100.sdp at the
                        // bottom. For example, a 56dp top inset becomes 56dp + space6. The large
                        // bottom value leaves room for the last card to scroll clear of the
                        // footer's 64.sdp floating button.
                        val customPadding = paddingValues.plus(
                            other = PaddingValues(
                                top = MsAppTheme.spaces.space6,
                                bottom = 100.sdp
                            )
                        )

                        // Pull-to-refresh calls onRefreshClicked. The spinner follows the state's
                        // isRefreshing flag, so it stops only when the component emits a Stable
                        // state with that flag cleared.
                        MsLazyColumn(
                            contentPadding = customPadding,
                            listState = listState,
                            canRefresh = true,
                            isRefreshing = this@render.isRefreshing,
                            onRefresh = component::onRefreshClicked,
                            onBounce = {
                                scope.launch {
                                    actionSheetState.show()
                                }
                            }
                        ) {

                            // An empty `items` list renders NoDataContent in place of the cards.
                            // The index is passed to fadeInOnFirstRender, so the fade is tied to
                            // each card's position.
                            itemsIndexedWithEmpty(
                                items = this@render.items,
                                emptyContent = {
                                    NoDataContent()
                                }
                            ) { idx, item ->
                                MsStampCard(
                                    modifier = Modifier
                                        .padding(
                                            start = MsAppTheme.spaces.space6,
                                            end = MsAppTheme.spaces.space6,
                                            bottom = MsAppTheme.spaces.space3
                                        )
                                        .fadeInOnFirstRender(idx),
                                    stamp = item,
                                    onClick = component::onDetailClicked,
                                    onSeeTargetShopsClick = component::onSeeTargetShopsClicked,
                                    onToggleFavorite = component::onFavoriteToggle
                                )
                            }

                        }
                    }
                }


            }
        },
        footer = { paddings, _ ->
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The button sits at the end edge. Its bottom offset adds the scaffold's bottom
                // inset to space5, so a 34dp inset gives 34dp + space5, and the button's own
                // space6 padding is added on top of that.
                StampFloatingActionButton(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(
                            bottom = paddings.calculateBottomPadding() + MsAppTheme.spaces.space5
                        ),
                    icon = MsIcons.Refine.White,
                    labels = listOf(
                        "絞り込み",
                        "検索"
                    ),
                    onClick = component::onFilterClicked
                )
            }
        },
        overlay = {
            MsCircularBackButtonFixedToSafeArea(
                hazeState = hazeState,
                onClick = component::onBackClicked
            )
        }
    )
}

@Composable
fun NoDataContent() {
    // This fixed 96.sdp top offset places the empty message in the list area, away from the top of
    // the content padding.
    val topPadding = 96.sdp

    val padding = MsAppTheme.spaces.let {
        PaddingValues(start = it.space6, top = topPadding, end = it.space6)
    }

    MsNoItem(
        padding,
        "スタンプカードがありません",
        "",
    )
}

/**
 * Draws a circular tappable button showing an icon with its labels stacked underneath, all centred
 * inside a 64.sdp circle.
 */
@Composable
private fun StampFloatingActionButton(
    modifier: Modifier = Modifier,
    icon: TcIconSource,
    labels: List<String>,
    onClick: () -> Unit,
) {

    // Padding comes before size, so the space6 margin surrounds the 64.sdp circle instead of
    // shrinking it. Clip comes before background and tcClickable, so drawing and the click area
    // are bounded by the circle.
    Column(
        modifier = modifier
            .padding(MsAppTheme.spaces.space6)
            .size(64.sdp)
            .clip(shape = CircleShape)
            .background(MsAppTheme.colors.primitive.charcoal800, CircleShape)
            .tcClickable(onClick = { onClick() }),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TcIcon(
            modifier = Modifier.wrapContentSize(),
            icon = icon
        )

        // The spacer is added only before the first label, which separates the icon from the text.
        // Later labels stack directly below, and an empty list shows the icon alone.
        labels.forEachIndexed { idx, text ->
            if (idx == 0) {
                Spacer(
                    modifier = Modifier.height(MsAppTheme.spaces.space2)
                )
            }
            // Each label is white at the small5 size with weight 600. The 9.ssp line height keeps
            // the two footer labels compact enough to fit under the icon inside the circle.
            Text(
                text = text,
                style = MsAppTheme.typography.customFont.let { font ->
                    defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.white,
                        fontSize = MsAppTheme.typography.fontSize.small5,
                        fontWeight = FontWeight(600),
                        fontFamily = font.notoSansJPRegular,
                        letterSpacing = 0.36.ssp,
                        lineHeight = 9.ssp,
                    )
                }
            )
        }
    }
}
