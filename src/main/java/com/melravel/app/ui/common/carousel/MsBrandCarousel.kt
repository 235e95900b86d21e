/*
 * Shows a row of fixed-width image cards in a horizontal pager, with a page indicator below it and
 * a round "もっと見る" button over the right edge. TopMVCarousel owns the pager state. Each page draws
 * a TopicsCard, which passes its own item to the click callback. The same pager state drives the
 * indicator and decides when TopicsSeeMoreButton is shown. The button is placed through the scope
 * of the enclosing Box, so it has to be called from inside that Box.
 */
package com.melravel.app.ui.common.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.contents.dto.imageUrlOrNull
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.pagerIndicator.TcIndicatorType
import com.melravel.libs.ui.component.pagerIndicator.TcPagerIndicator
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

@Composable
fun TopMVCarousel(
    contents: List<TcContents.Base>,
    onContentClicked: (TcContents.Base) -> Unit,
    onTopicsClicked: () -> Unit,
) {
    // Returning before rememberPagerState means an empty list draws nothing at all, not even the
    // indicator.
    if (contents.isEmpty()) return
    val pagerState = rememberPagerState(pageCount = { contents.size })

    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Each page is 342.sdp wide, the same as TopicsCard's minimum width. The extra 96.sdp of
        // end padding equals the width of TopicsSeeMoreButton, which leaves space on the right for
        // it beside the last card. beyondViewportPageCount composes two pages beyond the visible
        // ones.
        HorizontalPager(
            modifier = Modifier
                .fillMaxWidth(),
            state = pagerState,
            pageSize = PageSize.Fixed((342).sdp),
            beyondViewportPageCount = 2,
            pageSpacing = 8.dp,
            contentPadding = PaddingValues(
                start = MsAppTheme.spaces.space8,
                top = MsAppTheme.spaces.space8,
                end = MsAppTheme.spaces.space8 + (96).sdp,
            ),
        ) { page ->
            val isLastOfPage = page == pagerState.pageCount - 1
            // Only the last page is pinned to the end of its slot, and every other page to the
            // start.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = if (isLastOfPage) {
                    Alignment.CenterEnd
                } else {
                    Alignment.CenterStart
                },
            ) {
                TopicsCard(
                    contents = contents[page],
                    onClick = onContentClicked,
                )
            }
        }
        // For example, with 3 items the button is drawn only when currentPage is 2 and the offset
        // fraction is above zero. On page 1 it is never drawn, whatever the fraction.
        val isFocusedOnLastPage =
            pagerState.currentPage == contents.size - 1 &&
                    pagerState.currentPageOffsetFraction > 0f
        if (isFocusedOnLastPage) {
            TopicsSeeMoreButton(
                scope = this@Box,
                onTopicsClicked = onTopicsClicked,
            )
        }
    }
    // The indicator sits outside the Box, so the layout that hosts this composable decides where
    // it goes. onSelectPage is empty, so tapping a dot does not move the pager.
    TcPagerIndicator(
        currentIndex = pagerState.currentPage,
        contentPadding = PaddingValues(top = MsAppTheme.spaces.space6),
        size = contents.size,
        type = TcIndicatorType.Scale(
            color = MsAppTheme.colors.primitive.charcoal600,
            size = 4.sdp,
            scale = 5f,
            animationSpec = Tween.default(),
        ),
        onSelectPage = {},
    )
}

@Composable
private fun TopicsCard(
    contents: TcContents.Base,
    onClick: (TcContents.Base) -> Unit,
) {
    // 455.sdp is reused in TopicsSeeMoreButton so that the button's area matches the card height.
    val cardHeight = 455.sdp
    val imageWidth = 342.sdp
    Box(
        modifier = Modifier
            .heightIn(min = cardHeight)
            .widthIn(min = imageWidth)
            .msShadow(
                onClick = { onClick(contents) },
                backgroundColor = MsAppTheme.colors.primitive.white,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // matchParentSize makes the image take the Box's size without adding to it, so the card's
        // size comes from the heightIn and widthIn minimums.
        MsImage(
            url = contents.mediaItem.imageUrlOrNull(),
            modifier = Modifier
                .matchParentSize(),
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
private fun TopicsSeeMoreButton(
    scope: BoxScope,
    onTopicsClicked: () -> Unit,
) {
    val btnWidth = 96.sdp
    // The height is the card height plus space6. The top padding of space6 added below is applied
    // after the size, inside it, so the area that centres the circle is 455.sdp tall, like a card.
    val btnHeight = 455.sdp + MsAppTheme.spaces.space6
    // align is only available in BoxScope, which is why the caller's scope is passed in. The
    // padding chained after this block still comes after width and height, so it shrinks the
    // content area instead of growing the button.
    val modifier = with(scope) {
        Modifier
            .width(btnWidth)
            .height(btnHeight)
            .align(Alignment.TopEnd)
    }
        .padding(
            top = MsAppTheme.spaces.space6,
            end = MsAppTheme.spaces.space6,
        )
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // A 64.sdp circle with a 70% opaque white background. Only this circle handles clicks, not
        // the whole 96.sdp column.
        Box(
            modifier = Modifier
                .size(64.sdp)
                .msShadow(
                    shape = MsAppTheme.shapes.full,
                    onClick = onTopicsClicked,
                    backgroundColor = MsAppTheme.colors.primitive.white.copy(alpha = 0.7f),
                ),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                TcIcon(
                    modifier = Modifier.size(20.sdp),
                    icon = MsIcons.Arrow.Right.Gray,
                )
                Text(
                    text = "もっと見る",
                    style = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.primary,
                        fontSize = MsAppTheme.typography.fontSize.small5,
                        fontWeight = FontWeight.Bold,
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        letterSpacing = 0.36.ssp,
                        lineHeight = 9.ssp,
                    ),
                )
            }
        }
    }
}
