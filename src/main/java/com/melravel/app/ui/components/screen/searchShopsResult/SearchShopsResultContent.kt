/*
 * Renders the shop search result screen from the component's state: a scaffold with a header
 * showing notification and cart badges, a floating back button, and a body that switches on the
 * current state. A loading state shows a spinner, an error state shows a retry layout, and a
 * stable state lists the shops under a result-count line. One haze state links the body, marked as
 * the haze source, with the header and back button, which receive the same state. User actions go
 * back to the component, and scrolling to the top or bouncing the list asks the scaffold to show
 * its header again.
 */
package com.melravel.app.ui.components.screen.searchShopsResult

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melravel.app.stateMachine.feature.search.searchShopsResult.SearchShopsResultEvent
import com.melravel.app.stateMachine.feature.search.searchShopsResult.SearchShopsResultState
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.listItem.shop.MsShopResultItem
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.modifier.fadeInOnFirstRender
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.common.scrollView.MsLazyColumn
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.padding.plus
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import kotlinx.coroutines.launch

@Composable
fun SearchShopsResultContent(
    component: SearchShopsResultComponent.Base,
) {
    // The remembered scope lets the non-suspending scroll callbacks below launch the suspending
    // action.show() calls.
    val scope = rememberCoroutineScope()
    // The same haze state must reach the source modifier on the body and both the header and back
    // button; giving any of them a different instance unlinks it from the others.
    val hazeState = rememberHazeState()
    // Collecting the flow as Compose state makes the header badge counts recompose whenever the
    // component emits a new state.
    val uiState by component.state.collectAsState()

    // モーダル表示用スロット
    ChildSlot(component.modalSlot) { ComposableSingletonsSearchShopsResultContent.modalContent(it) }

    // The scaffold supplies the header lambda with padding and a visibility flag, and supplies the
    // content lambda with padding and an action used to show the header.
    MsScaffold(
        header = { paddingValues, isHeaderVisible ->
            MsFlexibleHeader(
                paddingValues = paddingValues,
                hazeState = hazeState,
                isVisible = isHeaderVisible,
                type = MsHeaderType.Default(
                    label = "SHOP LIST",
                    notificationBadgeCount = uiState.notificationBadgeCount,
                    cartBadgeCount = uiState.cartBadgeCount,
                    onNotificationClicked = component::onNotificationClicked,
                    onCartClicked = component::onCartClicked,
                )
            )
        },
        overlay = {
            MsCircularBackButtonFixedToSafeArea(
                onClick = component::onBackClicked,
                hazeState = hazeState,
            )
        },
        content = { paddingValues: PaddingValues, action: TcScaffoldAction ->
            val modifier = Modifier.hazeSource(hazeState)

            TcContent(
                modifier = modifier,
                component = component
            ) {
                // The Error event is handed back to the component together with its exception;
                // this is separate from the Error state below, which renders a retry layout.
                on<SearchShopsResultEvent.Error> {
                    component.onErrorClicked(it.exception)
                }

                render<SearchShopsResultState.Loading> {
                    MsScreenLoading()
                }

                render<SearchShopsResultState.Error> {
                    // Scaffold padding is passed through so the retry layout is laid out inside
                    // the same insets as the list.
                    MsRetryLayout(paddingValues, component::onRetryClicked)
                }

                render<SearchShopsResultState.Stable> {
                    val shops = it.shops
                    // This list state is remembered inside the Stable branch, so it lives only
                    // while this branch stays composed.
                    val listState = rememberLazyListState()
                    // When the list reaches its top, the header is shown again.
                    listState.onScrollTop {
                        scope.launch { action.show() }
                    }

                    // Scaffold padding and list spacing are summed per side; for example, a
                    // scaffold top of 56dp plus a space6 of 24dp gives a 80dp top inset.
                    val listPadding = paddingValues + PaddingValues(
                        start = MsAppTheme.spaces.space6,
                        top = MsAppTheme.spaces.space6,
                        end = MsAppTheme.spaces.space6,
                        bottom = 200.sdp
                    )

                    // A bounce at the list edge also shows the header, like reaching the top.
                    MsLazyColumn(
                        contentPadding = listPadding,
                        listState = listState,
                        onBounce = {
                            scope.launch { action.show() }
                        },
                    ) {
                        // 検索結果の件数表示
                        item {
                            // Each of the three texts is aligned by baseline, so the count can use
                            // a different size and line height and still sit on the same line as
                            // its labels.
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.Start),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // This style is built once and shared by the two label texts,
                                // while the count in the middle uses its own style.
                                val titleStyle = defaultTcTextStyle(
                                    color = MsAppTheme.colors.primitive.textPrimary,
                                    fontSize = MsAppTheme.typography.fontSize.small3,
                                    fontWeight = FontWeight(400),
                                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                                    letterSpacing = 0.4.ssp,
                                    lineHeight = 14.ssp,
                                )

                                Text(
                                    modifier = Modifier.alignByBaseline(),
                                    text = "検索結果：",
                                    style = titleStyle
                                )
                                // The count is the list size, so twelve shops read as 検索結果：12件.
                                Text(
                                    modifier = Modifier.alignByBaseline(),
                                    text = "${shops.size}",
                                    style = defaultTcTextStyle(
                                        color = MsAppTheme.colors.primitive.textPrimary,
                                        fontSize = 11.ssp,
                                        fontWeight = FontWeight(400),
                                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                                        lineHeight = 12.1.sp,
                                    )
                                )
                                Text(
                                    modifier = Modifier.alignByBaseline(),
                                    text = "件",
                                    style = titleStyle
                                )
                            }
                            // The spacer separates the count row from the first shop.
                            Spacer(modifier = Modifier.height(
                                height = MsAppTheme.spaces.space6
                            ))
                        }

                        // The index drives both the fade-in modifier and the trailing-spacer
                        // check; the favorite toggle wraps the call with its item so the component
                        // knows which shop changed.
                        itemsIndexed(
                            items = shops,
                        ) { index, item ->
                            val modifier = Modifier.fadeInOnFirstRender(index)

                            // 各項目とそれらの間隔
                            MsShopResultItem(
                                modifier = modifier,
                                shop = item,
                                onShown = component::onShowClicked,
                                onLinkOpenWebView = component::onLinkOpenWebView,
                                onToggleFavoriteState = {
                                    component.onToggleFavoriteState(item)
                                }
                            )

                            // Spacers go only between items: with three shops the last index is 2,
                            // so items 0 and 1 get one and item 2 does not, and an empty list adds
                            // none.
                            if (index < shops.lastIndex) {
                                Spacer(modifier = Modifier.height(
                                    height = MsAppTheme.spaces.space3
                                ))
                            }
                        }
                    }
                }
            }
        }
    )
}
