/*
 * Shows the wallpapers screen and drives it from the component's state flow. A scaffold holds a
 * header with notification and cart badge counts, a back button overlay and a body. The body shows
 * a loading view, a retry view or a paged list of wallpaper cards, depending on the state type.
 * One haze state is shared: the body is marked as the haze source, and the header and back button
 * both receive it. One lazy list state is shared too: reaching the top, the Reset event and the
 * list itself all use it. The header and the list both report user actions back to the component
 * through method references.
 */
package com.melravel.app.ui.components.screen.wallpapers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melravel.app.stateMachine.feature.accountTop.wallpapers.WallpapersEvent
import com.melravel.app.stateMachine.feature.accountTop.wallpapers.WallpapersState
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import com.melravel.app.ui.common.card.MsContentsCard
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.modifier.fadeInOnFirstRender
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.common.scrollView.MsLazyColumn
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.contents.dto.imageUrlOrNull
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.core.util.dateTime.TcDateTimeFormatter
import com.melravel.libs.ui.component.scaffold.TcScaffoldType
import com.melravel.libs.ui.component.scrollView.itemsIndexedWithEmpty
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.component.scrollView.scrollToTop
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.padding.plus
import com.melravel.libs.ui.utils.layout.responsive.sdp

import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

import kotlinx.coroutines.launch
import kotlinx.datetime.format

@Composable
fun WallpaperContent(component: WallpapersComponent.Base) {
    // Remembered once per composition and passed to the header, the overlay and the body, so that
    // both overlays refer to the same haze source.
    val hazeState = rememberHazeState()

    // Each new emission from the component recomposes the screen, so the header badge counts
    // follow the latest state.
    val state by component.state.collectAsState()

    MsScaffold(
        type = TcScaffoldType.CHILD,
        header = { contentPadding, isVisibleTopAppBar ->
            MsFlexibleHeader(
                paddingValues = contentPadding,
                isVisible = isVisibleTopAppBar,
                hazeState = hazeState,
                type = MsHeaderType.Default(
                    label = "WALLPAPER",
                    notificationBadgeCount = state.notificationBadgeCount,
                    cartBadgeCount = state.cartBadgeCount,
                    onNotificationClicked = component::onNewsClicked,
                    onCartClicked = component::onCartClicked,
                )
            )
        },
        overlay = boxContent@{
            MsCircularBackButtonFixedToSafeArea(
                hazeState = hazeState,
                onClick = component::onBackClicked
            )
        },
    ) content@{ contentPadding, scaffoldActions ->
        val scope = rememberCoroutineScope()
        // Remembered so the scroll position survives recomposition. The same instance is used by
        // the top-of-list handler, the Reset event and WallpapersList.
        val lazyListState = rememberLazyListState()

        // When the list is scrolled back to the top, the scaffold bars are shown again. The call
        // runs in the remembered coroutine scope.
        lazyListState.onScrollTop {
            scope.launch {
                scaffoldActions.show()
            }
        }

        TcContent(
            modifier = Modifier.hazeSource(state = hazeState),
            component = component,
        ) {
            // A Reset event scrolls the shared list back to its first item.
            on<WallpapersEvent.Reset> {
                scope.launch {
                    lazyListState.scrollToTop()
                }
            }

            on<WallpapersEvent.Error> {
                // Passes the exception carried by the Error event to the component.
                component.onErrorClicked(exception)
            }

            // A full-screen spinner is shown only for the top-level Loading state. Paging and
            // refreshing are handled inside Stable instead.
            render<WallpapersState.Loading> {
                MsScreenLoading()
            }

            render<WallpapersState.Error> {
                // The retry layout asks the component to load again.
                MsRetryLayout(
                    onClick = component::onRetryClicked
                )
            }

            // Every Stable subtype keeps showing the current wallpaperList. The subtype only
            // decides which progress indicator the list shows.
            render<WallpapersState.Stable> {
                // Both flags test the type of the Stable receiver. For example, Stable.Refreshing
                // gives isRefreshing true and isLoading false.
                val isRefreshing by derivedStateOf { this is WallpapersState.Stable.Refreshing }
                val isLoading by derivedStateOf { this is WallpapersState.Stable.Loading }

                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // with(this) reads wallpaperList from the Stable state receiver.
                    WallpapersList(
                        wallPapers = with(this) { wallpaperList },
                        contentPadding = contentPadding,
                        listState = lazyListState,
                        isRefreshing = isRefreshing,
                        isLoading = isLoading,
                        onBounce = {
                            scope.launch {
                                // A bounce at the list edge also brings the scaffold bars back.
                                scaffoldActions.show()
                            }
                        },
                        onRefresh = component::onRefreshClicked,
                        onLoadMore = component::onLoadClicked,
                        onClick = component::onContentsClicked,
                    )
                }
            }
        }
    }
}

/**
 * Draws the wallpapers in a padded box on a gray background. It passes the paging and refresh
 * callbacks through to MsLazyColumn and draws one card per wallpaper.
 */
@Composable
private fun WallpapersList(
    wallPapers: List<TcContents.Base>,
    contentPadding: PaddingValues,
    listState: LazyListState,
    isRefreshing: Boolean,
    isLoading: Boolean,
    onBounce: () -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onClick: (TcContents.Base) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MsAppTheme.colors.primitive.gray025)
            .padding(
                horizontal = MsAppTheme.spaces.space6,
                vertical = MsAppTheme.spaces.space4,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // 36.sdp of bottom padding is added to the scaffold's content padding. canLoad is false
        // for an empty list, so load-more paging is not enabled until the first items exist.
        MsLazyColumn(
            contentPadding = contentPadding + PaddingValues(bottom = 36.sdp),
            listState = listState,
            canLoad = wallPapers.isNotEmpty(),
            isRefreshing = isRefreshing,
            isLoading = isLoading,
            onBounce = onBounce,
            onRefresh = onRefresh,
            onLoadMore = onLoadMore,
        ) {
            // The empty-state lambda is blank, so an empty list shows only the trailing spacer.
            // The index feeds fadeInOnFirstRender.
            itemsIndexedWithEmpty(
                wallPapers,
                { },
            ) { index, wallpaper ->
                MsContentsCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fadeInOnFirstRender(index),
                    shape = MsAppTheme.shapes.large,
                    dropShadowColor = MsAppTheme.colors.primitive.tradewind750.copy(alpha = 0.15f),
                    contentPadding = PaddingValues(MsAppTheme.spaces.space4),
                    containerColor = MsAppTheme.colors.primitive.white,
                    onContentsClicked = { onClick(wallpaper) },
                    thumbnailUrl = wallpaper.mediaItem.imageUrlOrNull() ?: "",
                    title = wallpaper.title,
                    description = wallpaper.subTitle.takeIf { it.isNotBlank() },
                    timeForRTL = wallpaper.deliveryDate.format(TcDateTimeFormatter.shortNoPadding),
                    isNew = !wallpaper.readState.value,
                    isImagePreview = true,
                )
                // The 8.sdp gap follows every card, including the last one, and comes before the
                // trailing spacer.
                Spacer(modifier = Modifier.height(8.sdp))
            }

            // Trailing space below the last wallpaper
            item {
                // Uses the theme spacing value, which adds to the 36.sdp bottom content padding
                // set on the column.
                Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))
            }
        }
    }
}
