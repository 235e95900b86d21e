/*
 * Renders the brand topics screen from the component's state flow and sends every user action back
 * to the component as a method call. BrandTopicsContent places a header with notification and cart
 * badge counts, a floating back button and a body that TcContent switches on the Loading, Error
 * and Stable states. In the Stable state a two-column pull-to-refresh grid of TopicCard cells is
 * shown, or an empty-content message when the topic list is empty. TopicCard fills its cell width
 * at a fixed 3:4 ratio and shows the topic image, or a logo placeholder when no URL is given.
 */
package com.melravel.app.ui.components.screen.brandTopics

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.melravel.app.stateMachine.feature.brand.brandTopics.BrandTopicsEvent
import com.melravel.app.stateMachine.feature.brand.brandTopics.BrandTopicsState
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.listItem.common.MsNoItem
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.common.scrollView.MsLazyVerticalGridWithScrollbar
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.gridView.onScrollTop
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.padding.plus
import com.melravel.libs.ui.utils.layout.responsive.sdp
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.logo_mash_1

/**
 * ブランドトピック一覧の主コンテンツ描画エントリーポイント
 *
 * ### 設計: UI → Domain Event 渡し
 * `TcContent` スコープレベルでイベントをキャッチし `component` メソッドを直接呼び出す。
 *
 * ### グリッドレイアウト
 * 2列の [MsLazyVerticalGridWithScrollbar] でトピックを表示する。
 * 画像なしの場合は [TopicCard] 内でプレースホルダーを表示する。
 */
@Composable
fun BrandTopicsContent(component: BrandTopicsComponent.Base) {
    // Collected once here so that the header badges and the TcContent body both read the same
    // state snapshot on each recomposition.
    val uiState by component.state.collectAsState()

    // ヘッダー用と、戻るボタン・コンテンツ用のHaze状態
    val headerHazeState = rememberHazeState()
    // The content body registers itself as the haze source for this state, and the back button
    // overlay uses the same state, so the button can blur the grid scrolling behind it.
    val contentHazeState = rememberHazeState()

    // Hosts whatever child the component puts into its modal slot; it sits outside the scaffold
    // and has no link to the grid or header state.
    ChildSlot(
        slot = component.modalSlot,
    ) { child ->
        modalContentLambda(child)
    }

    // The header lambda receives isTopBarVisible from the scaffold, so hiding and showing the
    // header is driven by scrollContentControl in the content lambda below.
    MsScaffold(
        header = { innerPadding, isTopBarVisible ->
            MsFlexibleHeader(
                paddingValues = innerPadding,
                hazeState = headerHazeState,
                isVisible = isTopBarVisible,
                type = MsHeaderType.Default(
                    label = "TOPICS",
                    notificationBadgeCount = uiState.notificationBadgeCount,
                    cartBadgeCount = uiState.cartBadgeCount,
                    onNotificationClicked = { component.onNewsClicked() },
                    onCartClicked = { component.onCartClicked() },
                ),
            )
        },
        overlay = {
            MsCircularBackButtonFixedToSafeArea(
                hazeState = contentHazeState,
                onClick = { component.onBackClicked() },
            )
        },
        content = { innerPadding, scrollContentControl ->
            val coroutineScope = rememberCoroutineScope()

            // グリッド状態を作成
            val gridState = rememberLazyGridState()

            // 最上部へのスクロール時にスキャフォールドを表示する
            gridState.onScrollTop(
                block = {
                    coroutineScope.launch {
                        // Reaching the top of the grid makes the scaffold chrome visible again;
                        // the call runs in the remembered scope because the onScrollTop block is a
                        // plain lambda.
                        scrollContentControl.show()
                    }
                }
            )

            val contentModifier = Modifier
                .hazeSource(state = contentHazeState)
            TcContent(
                modifier = contentModifier,
                component = component,
                state = uiState,
                content = {
                    // エラーイベントを受け取ったらコンポーネントへ通知する
                    on<BrandTopicsEvent.Error> {
                        // Errors that arrive as events are handed to the component with their
                        // exception, apart from the Error state, which draws a retry layout.
                        component.onErrorClicked(it.exception)
                    }

                    // 状態ごとの描画
                    render<BrandTopicsState.Loading> {
                        // Loading replaces the whole body, so the grid and its scroll position are
                        // not composed while loading.
                        MsScreenLoading()
                    }
                    render<BrandTopicsState.Error> {
                        // Retry only notifies the component; the screen changes once the component
                        // publishes a new state.
                        MsRetryLayout(
                            contentPadding = innerPadding,
                            onClick = { component.onRetryClicked() },
                        )
                    }
                    render<BrandTopicsState.Stable> {
                        // An empty list does not create the grid, so pull-to-refresh is not
                        // offered on the empty message.
                        if (topicsList.isNotEmpty()) {
                            // The gridState created above is passed in so that onScrollTop watches
                            // this grid; theme spacing is added on top of the scaffold's
                            // innerPadding so the first row starts below the header.
                            MsLazyVerticalGridWithScrollbar(
                                columns = GridCells.Fixed(2),
                                modifier = Modifier.fillMaxSize(),
                                // スクロールコンテンツ制御状態連結
                                state = gridState,
                                contentPadding = innerPadding + PaddingValues(
                                    start = MsAppTheme.spaces.space6,
                                    top = MsAppTheme.spaces.space4,
                                    end = MsAppTheme.spaces.space6,
                                    bottom = MsAppTheme.spaces.space8,
                                ),
                                verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
                                horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
                                false,
                                false,
                                isRefreshing = this.isRefreshing,
                                onRefresh = { component.onRefreshClicked() },
                            ) {

                                // The key joins index, image URL and link, with null turned into
                                // an empty segment; for example index 3 with imageUrl "a.png" and
                                // no link gives "3_a.png_". Because the index is included, two
                                // topics with the same URL and link still get distinct keys.
                                itemsIndexed(
                                    items = topicsList,
                                    key = { index, topic ->
                                        "${index}_${topic.imageUrl ?: ""}_${topic.link ?: ""}"
                                    },
                                    contentType = { _, _ -> null }
                                ) { _, topic ->
                                    TopicCard(
                                        imageUrl = topic.imageUrl,
                                        onClicked = { component.onTopicClicked(topic) },
                                    )
                                }
                            }
                        } else {
                            // TopStartで配置する
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(innerPadding) // 上部ヘッダー等
                                    .padding(
                                        horizontal = MsAppTheme.spaces.space6,
                                        vertical = MsAppTheme.spaces.space4,
                                    ),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                // Placed at the top start inside innerPadding plus theme spacing,
                                // with 72.sdp of extra top padding so the message sits below the
                                // header instead of under it.
                                MsNoItem(
                                    // 上部にある程度の余白を設ける
                                    contentPadding = PaddingValues(top = 72.sdp),
                                    "現在公開中のコンテンツはありません",
                                    "",
                                    false,
                                )
                            }
                        }
                    }
                }
            )
        },
    )
}

/**
 * トピック画像カード (画像なし/あり両対応)
 *
 * - [imageUrl] が存在する場合 → [MsImage] で画像を表示
 * - [imageUrl] が null の場合 → ロゴのプレースホルダーを表示
 */
@Composable
private fun TopicCard(
    imageUrl: String?,
    onClicked: () -> Unit,
) {
    // The background colour depends only on whether a URL is present, not on whether the image has
    // loaded.
    val backgroundColor = if (imageUrl != null) {
        // White is used behind real images.
        MsAppTheme.colors.primitive.white
    } else {
        // Gray is used behind the logo placeholder so an empty card still reads as a card.
        MsAppTheme.colors.primitive.gray100
    }

    // A width/height ratio of 0.75 makes each card taller than it is wide; a 120-wide cell gives a
    // 160-tall card. msShadow takes both the shape and the click handler, so the shadowed card
    // itself receives the tap.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.75f)
            .msShadow(
                shape = MsAppTheme.shapes.small,
                onClick = onClicked,
                backgroundColor = backgroundColor,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The image fills the whole card with Crop, so images whose ratio is not 3:4 are trimmed
        // at the edges instead of being letterboxed.
        if (imageUrl != null) {
            // ── 画像があるケース ──
            MsImage(
                url = imageUrl,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // The placeholder logo has a fixed 80.sdp width and is centred by the Box, with
            // FillWidth keeping its aspect ratio, and it has no content description.
            Image(
                painter = painterResource(Res.drawable.logo_mash_1),
                contentDescription = null,
                modifier = Modifier.width(80.sdp),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
