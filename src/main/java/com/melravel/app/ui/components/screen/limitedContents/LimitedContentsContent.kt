/*
 * Shows the limited-contents screen. The component's state flow feeds a scaffold made of a header,
 * a back-button overlay and a content area. In the content area, TcContent picks a renderer by the
 * current state class and a handler by each event class. The Idle state shows either an empty-list
 * placeholder or a two-column grid of cards. Each card draws an image or a looping video depending
 * on its media item, and every click goes back to component.onItemClicked with that card's
 * content.
 */
package com.melravel.app.ui.components.screen.limitedContents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.melravel.app.stateMachine.feature.limitedContents.LimitedContentsEvent
import com.melravel.app.stateMachine.feature.limitedContents.LimitedContentsState
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.listItem.common.MsNoItem
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.modifier.fadeInOnFirstRender
import com.melravel.app.ui.common.resourcePlayer.VideoPlayer
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.common.scrollView.MsLazyVerticalGridWithScrollbar
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.contents.dto.MediaItem
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.ui.component.gridView.onScrollTop
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.padding.plus
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import kotlinx.coroutines.launch

@Composable
fun LimitedContentsContent(component: LimitedContentsComponent.Base) {
    // The header and every renderer read state.value inside their own lambdas, so each new
    // emission recomposes only the parts that read it.
    val state = component.state.collectAsState()
    // This haze state is handed only to MsFlexibleHeader.
    val headerHazeState = rememberHazeState()
    // The back button and the content share this haze state: TcContent's modifier registers the
    // content as the hazeSource, so the button's haze is drawn from the content behind it.
    val backButtonHazeState = rememberHazeState()
    // Hosts whatever child the component's modalSlot currently holds, outside the scaffold.
    com.melravel.libs.ui.navigation.utils.ChildSlot(component.modalSlot) { ComposableSingletonsLimitedContentsContent.modalContent(it) }
    MsScaffold(
        background = ComposableSingletonsLimitedContentsContent.background,
        header = { paddingValues, isVisible ->
            val notificationBadgeCount = state.value.notificationBadgeCount
            val cartBadgeCount = state.value.cartBadgeCount

            MsFlexibleHeader(
                paddingValues = paddingValues,
                isVisible = isVisible,
                hazeState = headerHazeState,
                type = MsHeaderType.Default(
                    label = "LIMITED CONTENTS",
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount,
                    onNotificationClicked = component::onNewsClicked,
                    onCartClicked = component::onCartClicked,
                )
            )
        },
        overlay = {
            MsCircularBackButtonFixedToSafeArea(
                hazeState = backButtonHazeState,
                onClick = component::onBackClicked
            )
        },
        content = { paddingValues, scaffoldAction ->
            val scope = rememberCoroutineScope();

            val gridState = rememberLazyGridState();
            // Show the scaffold bars again once the grid is scrolled back to the top
            gridState.onScrollTop {
                // The coroutine comes from the scope remembered for this content, so it is
                // cancelled once the content leaves composition.
                scope.launch {
                    scaffoldAction.show()
                }
            };


            TcContent(
                modifier = Modifier
                    .hazeSource(state = backButtonHazeState),
                component = component,
                state = state.value,
                content = {
                    handlerMap[LimitedContentsEvent.Error::class] = {
                        if (it is LimitedContentsEvent.Error) {
                            // The map stores handlers for the base event type, so the is-check is
                            // needed before the exception can be read and passed on.
                            component.onErrorClicked(it.exception)
                        }
                    }
                    rendererMap[LimitedContentsState.Loading::class] = {
                        if (it is LimitedContentsState.Loading) {
                            // The loading indicator ignores paddingValues and fills the content
                            // area as the scaffold lays it out.
                            MsScreenLoading()
                        }
                    }
                    rendererMap[LimitedContentsState.Error::class] = {
                        if (it is LimitedContentsState.Error) {
                            // The scaffold padding is passed on so the retry layout is not hidden
                            // under the header.
                            MsRetryLayout(
                                contentPadding = paddingValues,
                                onClick = component::onRetryClicked
                            )
                        }
                    }
                    rendererMap[LimitedContentsState.Stable.Idle::class] = { state ->
                        if (state is LimitedContentsState.Stable.Idle) {
                            // An empty list gets a placeholder instead of a grid with no rows. The
                            // placeholder has no message and no transition button.
                            if (state.contents.isEmpty()) {
                                // The scaffold padding and the theme spacing are stacked, so the
                                // placeholder sits inside both.
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(
                                            color = MsAppTheme.colors.primitive.gray025
                                        )
                                        .padding(paddingValues = paddingValues)
                                        .padding(
                                            horizontal = MsAppTheme.spaces.space6,
                                            vertical = MsAppTheme.spaces.space4
                                        ),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    MsNoItem(
                                        contentPadding = PaddingValues(top = 72.sdp),
                                        title = "現在公開中のコンテンツはありません",
                                        message = "",
                                        useTransitionButton = false,
                                    )
                                }
                            } else {
                                // Two fixed columns split the width left after the side spacing
                                // and the column gap. The scrollbar, loading and refreshing
                                // indicators are all off here.
                                MsLazyVerticalGridWithScrollbar(
                                    columns = GridCells.Fixed(2),
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .background(
                                            color = MsAppTheme.colors.primitive.gray025
                                        ),
                                    state = gridState,
                                    contentPadding = paddingValues + PaddingValues(
                                        start = MsAppTheme.spaces.space6,
                                        end = MsAppTheme.spaces.space6,
                                        top = MsAppTheme.spaces.space4,
                                        bottom = 130.dp
                                    ),
                                    verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
                                    horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
                                    showScrollbar = false,
                                    isLoading = false,
                                    isRefreshing = false,
                                ) {
                                    // Each key joins the item's code with its index, so two items
                                    // with the same code still get different keys, for example
                                    // code A at index 0 and 3 gives A_0 and A_3. An item whose
                                    // index changes gets a new key and is treated as a new item.
                                    // fadeInOnFirstRender also takes the index.
                                    items(
                                        count = state.contents.size,
                                        key = { index ->
                                            "${state.contents[index].code}_$index"
                                        },
                                        itemContent = { index ->
                                            val contentBase = state.contents[index]
                                            LimitedContentsCard(
                                                modifier = Modifier.fadeInOnFirstRender(
                                                    index = index,
                                                ),
                                                content = contentBase,
                                                onClick = component::onItemClicked
                                            )
                                        })


                                }

                            }
                        }
                    }
                }
            )
        }
    )
}


/**
 * Draws one grid card at a fixed shape, and the media inside fills the card. The branch depends on
 * the media item type, and every branch calls onClick with this same content.
 */
@Composable
internal fun LimitedContentsCard(
    modifier: Modifier = Modifier,
    content: TcContents.Base,
    onClick: (TcContents.Base) -> Unit
) {

    val source = content.mediaItem
    // Compose reads the aspect ratio as width divided by height, so 0.55 makes cards taller than
    // they are wide. A 160dp wide card is about 291dp tall.
    val aspectRatio = 0.55f

    // If the media item is neither an image nor a video, no card is drawn at all.
    when (source) {
        is MediaItem.Image -> {
            // Image cards get the msShadow wrapper, and it carries a click handler of its own.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .aspectRatio(aspectRatio)
                    .msShadow(
                        onClick = {
                            onClick(content)
                        },
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                LimitedContentsMedia(
                    content = content,
                    onClick = onClick
                )

            }

        }

        is MediaItem.Video -> {
            // Video cards have no shadow or click modifier on the box, so clicks reach onClick
            // only through the video player.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .aspectRatio(aspectRatio),
                contentAlignment = Alignment.TopStart
            ) {
                // The card's size constraints reach the media through this box, which
                // LimitedContentsMedia fills with fillMaxSize.
                LimitedContentsMedia(
                    content = content,
                    onClick = onClick
                )
            }
        }

    }
}

/**
 * Fills its parent with the content's media and turns that media's own clicks into
 * onClick(content). It expects the parent to set the size, as LimitedContentsCard does.
 */
@Composable
private fun LimitedContentsMedia(
    content: TcContents.Base,
    onClick: (TcContents.Base) -> Unit,
) {
    val source = content.mediaItem

    // The check is made again here because this function reads mediaItem on its own and gets only
    // the content.
    when (source) {
        is MediaItem.Video -> {
            // The video loops, and its onFinish does nothing, so looping is the only behavior
            // after playback ends.
            VideoPlayer(
                modifier = Modifier.fillMaxSize(),
                uri = source.url,
                isLooping = true,
                onFinish = {},
                onClick = {
                    onClick(content)
                }
            )
        }

        is MediaItem.Image -> {
            // Crop scaling fills the tall card without letterboxing by cutting off the edges of
            // images whose shape differs. tcClickable makes the image itself clickable as well.
            MsImage(
                url = source.url, modifier = Modifier
                    .fillMaxSize()
                    .tcClickable(onClick = { onClick(content) }),
                contentScale = ContentScale.Crop
            )
        }

    }
}
