/*
 * Renders the list of products the user has checked. The component's state flow drives a scaffold
 * that has a blurred header and a floating back button. The header reads badge counts from the
 * collected state. TcContent sends error events back to the component and picks one of three
 * renderers for the current screen state: error, loading or stable. The stable renderer shows a
 * two-column grid of product cards, or a no-data message when the list is empty. A remembered set
 * of already shown product IDs stops the fade-in from replaying for cards that have finished it.
 */
package com.melravel.app.ui.components.screen.checkedItems

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melravel.app.stateMachine.feature.checkedItems.CheckedItemsListEvent
import com.melravel.app.stateMachine.feature.checkedItems.CheckedItemsListState
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import com.melravel.app.ui.common.card.product.checkedItem.MsCheckedProductCard
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.modifier.fadeInOnFirstRenderUnlessDetailRestore
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.common.state.rememberSaveableScrollState
import com.melravel.app.ui.common.transition.LocalAnimatedVisibilityScope
import com.melravel.app.ui.common.transition.LocalSharedTransitionScope
import com.melravel.app.ui.common.transition.rememberCoordinateDetailDragBackRestoreState
import com.melravel.app.ui.common.transition.ScaffoldInitEffect
import com.melravel.app.ui.components.screen.myFavorite.CommonNoDataContent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.gridView.TcGridColumn
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent

import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

import kotlinx.coroutines.launch

/**
 * ## チェック済み商品一覧画面
 * - ユーザーが商品詳細画面でチェックした商品を一覧で確認できる画面
 *
 * @param component チェック済み商品一覧画面のComponent
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun CheckedItemsContent(component: CheckedItemsListComponent.Base) {
    // Both scopes are read from composition locals and handed unchanged to every product card.
    val sharedTransitionScope = LocalSharedTransitionScope.current
    val animatedVisibilityScope = LocalAnimatedVisibilityScope.current

    val hazeState = rememberHazeState()
    val coroutineScope = rememberCoroutineScope()
    val uiState by component.state.collectAsState()
    // The saved-state key is the screen's unique key plus "_scroll", so each screen instance keeps
    // its own entry. The same state is used by MsScrollColumn and by the onScrollTop hook below.
    val scrollState = rememberSaveableScrollState(component.screenUniqueKey + "_scroll")
    val coordinateDetailDragBackRestoreState = rememberCoordinateDetailDragBackRestoreState()

    // シート・モーダルのスロット
    ChildSlot(slot = component.sheetSlot, content = ComposableSingletonsCheckedItemsContentKt.sheetContent)
    // Like the sheet slot above, this slot renders the component's modal through a content lambda
    // held in ComposableSingletonsCheckedItemsContentKt. Both slots sit outside MsScaffold.
    ChildSlot(slot = component.modalSlot, content = ComposableSingletonsCheckedItemsContentKt.modalContent)

    // The header lambda reads the badge counts from uiState when it composes, so new counts show
    // as soon as the state changes. The scaffold's second header argument is passed on as the
    // header's isVisible flag.
    MsScaffold(
        // 上部に固定Headerを使用
        header = { paddingValues, isAnimateHide ->
            val notificationBadgeCount = uiState.notificationBadgeCount
            val cartBadgeCount = uiState.cartBadgeCount

            MsFlexibleHeader(
                paddingValues = paddingValues,
                hazeState = hazeState,
                isVisible = isAnimateHide,
                type = MsHeaderType.Default(
                    label = "CHECK LIST",
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount,
                    onNotificationClicked = component::onNotificationClicked,
                    onCartClicked = component::onCartClicked,
                ),
            )
        },
        // 戻るボタン
        overlay = {
            MsCircularBackButtonFixedToSafeArea(
                hazeState = hazeState,
                onClick = component::onBackClicked,
            )
        },
    ) { paddingValues, scaffoldUpdateScope ->
        coordinateDetailDragBackRestoreState.ScaffoldInitEffect(
            onInit = {
                // Scaffoldの初期化
                scaffoldUpdateScope.init()
            },
        )
        // show() runs in a coroutine launched from the remembered scope, so it is cancelled when
        // this content leaves composition. The scaffold's init() is run earlier, only through the
        // drag-back restore state's ScaffoldInitEffect.
        scrollState.onScrollTop {
            // 最上部までスクロールしたらScaffoldを表示
            coroutineScope.launch { scaffoldUpdateScope.show() }
        }
        // hazeSource marks this content as the backdrop that the header and back button blur,
        // since all three share the same hazeState.
        TcContent(
            modifier = Modifier
                // Headerと戻るボタンのぼかし表示用のhazeSource
                .hazeSource(hazeState),
            component = component,
        ) {
            // The handler and renderer maps are keyed by class, and each lambda checks the type
            // again with is before casting. An Error event passes its exception to onErrorClicked.
            handlerMap[CheckedItemsListEvent.Error::class] = { event ->
                if (event is CheckedItemsListEvent.Error) component.onErrorClicked(event.exception)
            }

            // 失敗Renderer
            rendererMap[CheckedItemsListState.Error::class] = { state ->
                if (state is CheckedItemsListState.Error) {
                    // The retry layout takes the scaffold padding so it is laid out below the
                    // header. Tapping it calls onRetryClicked.
                    MsRetryLayout(
                        contentPadding = paddingValues,
                        onClick = component::onRetryClicked,
                    )
                }
            }

            // 読み込み中Renderer
            rendererMap[CheckedItemsListState.Loading::class] = { state ->
                if (state is CheckedItemsListState.Loading) MsScreenLoading()
            }

            // 安定Renderer
            rendererMap[CheckedItemsListState.Stable::class] = { state ->
                if (state is CheckedItemsListState.Stable) {
                    // A list with zero products goes to the else branch and shows the no-data
                    // message instead of the grid.
                    if (state.products.size > 0) {
                        /** ### 表示済み商品IDセット(フェードインは初回のみ) */
                        val shownProductIds = remember { mutableSetOf<String>() }

                        // The top inset is the header's top padding plus space4, which leaves a
                        // gap between the header and the first row. The bottom gets space17.
                        MsScrollColumn(
                            contentPadding = PaddingValues(
                                // 上部余白 + 商品一覧とHeader間の間隔
                                top = paddingValues.calculateTopPadding() + MsAppTheme.spaces.space4,
                                bottom = MsAppTheme.spaces.space17,
                            ),
                            scrollState = scrollState,
                        ) {
                            // Cards are placed two per row. The tag combines the screen key, the
                            // product ID and the grid index: for key "A", product "p1" at index 3
                            // it is "Ap1_3". The tag is used as the card's animationKey.
                            TcGridColumn(
                                contentPadding = PaddingValues(
                                    horizontal = MsAppTheme.spaces.space6,
                                ),
                                verticalArrangement = Arrangement.spacedBy(space = MsAppTheme.spaces.space6),
                                horizontalArrangement = Arrangement.spacedBy(space = MsAppTheme.spaces.space3),
                                items = state.products,
                                columns = 2,
                            ) { index, product ->
                                val shareTag = component.screenUniqueKey + product.productId + "_$index"

                                // 商品IDをキーにしてリスト変更時も状態を維持
                                key(product.productId) {
                                    // On a product's first render its ID is not in the set, so the
                                    // fade-in runs. When the fade-in completes, onCompleted adds
                                    // the ID, and later renders pass immediate = true. The set is
                                    // remembered inside the non-empty branch of the stable
                                    // renderer, so it is discarded whenever that branch leaves
                                    // composition.
                                    val isAppearanceProcessed = shownProductIds.contains(product.productId)
                                    // 初回表示時のみフェードイン(詳細画面からの復帰時は除く)
                                    val modifier = Modifier.fadeInOnFirstRenderUnlessDetailRestore(
                                        index,
                                        immediate = isAppearanceProcessed,
                                        onCompleted = { shownProductIds.add(product.productId) },
                                    )

                                    // The favorite toggle captures this card's productId. The
                                    // detail click is a method reference, so it receives whatever
                                    // argument the card supplies.
                                    MsCheckedProductCard(
                                        modifier = modifier,
                                        animationKey = shareTag,
                                        checkedItem = product,
                                        onProductDetailsClicked = component::onProductDetailsClicked,
                                        onFavoriteToggle = { component.onFavoriteToggle(product.productId) },
                                        sharedTransitionScope = sharedTransitionScope,
                                        animatedVisibilityScope = animatedVisibilityScope,
                                    )
                                }
                            }
                        }
                    } else {
                        // データが空の場合
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                // Header分の上部余白
                                .padding(top = paddingValues.calculateTopPadding())
                                // 画面端との間隔
                                .padding(
                                    horizontal = MsAppTheme.spaces.space6,
                                    vertical = MsAppTheme.spaces.space4,
                                ),
                            contentAlignment = Alignment.TopCenter,
                        ) {
                            // The message sits top-center below the header inset with side and
                            // vertical spacing. Its button calls onSearchProductsButtonClicked.
                            CommonNoDataContent(
                                title = "チェックした商品がありません",
                                body = "商品詳細をチェックすると\n探す手間なくこのページから再度閲覧することができます。",
                                buttonText = "商品を探す",
                                onClickButton = component::onSearchProductsButtonClicked,
                            )
                        }
                    }
                }
            }
        }
    }
}
