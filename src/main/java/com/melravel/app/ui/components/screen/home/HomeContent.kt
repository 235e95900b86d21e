/*
 * Builds the home screen: a scaffold with a transparent header showing notification and cart
 * badges, whose body switches on the home state machine's current state. Error events are passed
 * to handleHomeEvent, and the error and idle states each draw through a renderer that gets the
 * scaffold's padding. Content items stack full-size image or looping video media under a bottom
 * shadow, and each forwards clicks with its own content object. The last limited item adds a text
 * link below the media. A horizontal information carousel is offset under the header and drawn
 * above its siblings.
 */
package com.melravel.app.ui.components.screen.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import com.melravel.app.stateMachine.feature.home.HomeEvent
import com.melravel.app.stateMachine.feature.home.HomeState
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.resourcePlayer.VideoPlayer
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.contents.dto.MediaItem
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.ui.component.card.TcCard
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.link.TcTextLink
import com.melravel.libs.ui.component.pager.TcHorizontalPager
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun HomeContent(
    component: HomeComponent.Base,
) {

    // Collected once here, then read through .value inside the header lambda, so the badge counts
    // are whatever the state holds when the header composes.
    val state = component.state.collectAsState()

    ChildSlot(
        slot = component.modalSlot,
        content = `ComposableSingletons$HomeContentKt`.modalContent,
    )

    // The transparent header has no haze state, so the content shows beneath it.
    TcScaffold(
        disableScrollEffect = true,
        header = { paddingValues, isVisible ->
            val notificationCount = state.value.notificationBadgeCount
            val cartCount = state.value.cartBadgeCount

            MsFlexibleHeader(
                paddingValues = paddingValues,
                hazeState = null,
                isVisible = true,
                type = MsHeaderType.Transparent(
                    notificationBadgeCount = notificationCount,
                    cartBadgeCount = cartCount,
                    onNotificationClicked = component::onNewsClicked,
                    onCartClicked = component::onCartClicked,
                ),
            )
        },
    ) { values, _ ->
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Only two states get a rendering here, HomeState.Error and HomeState.Stable.Idle, and
            // both receive the scaffold content's padding values. HomeEvent.Error is handled as an
            // event, separate from rendering.
            TcContent(
                component = component,
                content = {
                    on<HomeEvent.Error> { event ->
                        event.handleHomeEvent(component)
                    }

                    render<HomeState.Error> {
                        // The call returns a renderer that is then invoked with the render block's
                        // state argument.
                        HomeRenderContent(
                            paddingValues = values,
                            component = component,
                        )(it)
                    }

                    render<HomeState.Stable.Idle> {
                        HomeContentInlinedRender(
                            component = component,
                            paddingValues = values,
                        )(it)
                    }
                },
            )
        }
    }
}

// =====================================
// MARK: Content Items
// =====================================

@Composable
internal fun HomeContentItem(
    content: TcContents.Base,
    onClick: (TcContents.Base) -> Unit,
) {
    // Children are stacked in declaration order, so the shadow drawn second lies over the media.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        ParallaxMedia(
            content = content,
            onClick = onClick,
        )

        // The enclosing BoxScope is passed down because ParallaxShadow needs the Box-only align
        // modifier to pin itself to the bottom.
        ParallaxShadow(
            scope = this,
        )
    }
}

@Composable
internal fun LastLimitedContentsItem(
    content: TcContents.Base,
    onContentClick: (TcContents.Base) -> Unit,
    onLimitedContentsClick: () -> Unit,
) {
    // Used for the final item, where the limited-contents link must sit under the media inside the
    // same page.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives the media whatever height is left after the 24.sdp spacer and the link
        // are measured.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            ParallaxMedia(
                content = content,
                onClick = onContentClick,
            )

            ParallaxShadow(
                scope = this,
            )
        }

        Spacer(modifier = Modifier.height(24.sdp))

        MoreLimitedContentsLink(
            onClick = onLimitedContentsClick,
        )
    }
}

@Composable
private fun MoreLimitedContentsLink(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // The link gets a null link, so taps only reach the onClick forwarded here. lineHeight is
        // set equal to the font size.
        TcTextLink(
            text = "MASH STORE LIMITED CONTENTS",
            link = null,
            trailingIcon = MsIcons.Arrow.Next.RegularBlack,
            iconSize = 24.sdp,
            borderThickNess = 1.sdp,
            textColor = MsAppTheme.colors.primitive.textPrimary,
            textStyle = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.large2,
                fontWeight = FontWeight(500),
                fontFamily = MsAppTheme.typography.customFont.poppinsMedium,
                letterSpacing = 1.08.ssp,
                lineHeight = MsAppTheme.typography.fontSize.large2,
            ),
            onClick = {
                onClick()
            },
        )
    }
}

@Composable
private fun ParallaxMedia(
    content: TcContents.Base,
    onClick: (TcContents.Base) -> Unit,
) {
    // Both branches fill their parent and report the whole content object on click, not just the
    // media.
    when (val media = content.mediaItem) {
        is MediaItem.Image -> {
            // Crop scaling fills the item, cutting off whatever overflows the frame instead of
            // letterboxing.
            MsImage(
                url = media.url,
                modifier = Modifier
                    .fillMaxSize()
                    .tcClickable {
                        onClick(content)
                    },
                contentScale = ContentScale.Crop,
            )
        }

        is MediaItem.Video -> {
            // The video loops, and its finish callback is empty.
            VideoPlayer(
                modifier = Modifier
                    .fillMaxSize(),
                uri = media.url,
                isLooping = true,
                onFinish = {},
                onClick = {
                    onClick(content)
                },
            )
        }
    }
}

// =====================================
// MARK: Carousel Components
// =====================================

@Composable
internal fun HomeAppInformationCarousel(
    scope: BoxScope,
    values: PaddingValues,
    list: List<TcContents.Base>,
    onClick: (TcContents.Base) -> Unit,
) {
    // The page count comes from a lambda that reads list.size, so an empty list gives a pager with
    // zero pages.
    val pagerState = rememberPagerState(
        pageCount = {
            list.size
        },
    )

    // The scope is needed for align, which exists only inside a BoxScope. The offset places the
    // pager just below the header area. For example, a top padding of 56dp puts it at 56dp +
    // 3.sdp. zIndex 1f draws it above siblings left at the default 0.
    Box(
        modifier = with(scope) {
            Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
        }
            .offset(y = values.calculateTopPadding() + 3.sdp)
            .zIndex(1f),
    ) {
        // The horizontal content padding lets neighbouring cards show at the edges, and
        // pageSpacing separates them.
        TcHorizontalPager(
            modifier = Modifier
                .fillMaxWidth(),
            pagerState = pagerState,
            contentPadding = PaddingValues(horizontal = MsAppTheme.spaces.space6),
            pageSpacing = MsAppTheme.spaces.space3,
        ) { index ->
            HomeAppInformationItem(
                content = list[index],
                onClick = onClick,
            )
        }
    }
}

@Composable
private fun HomeAppInformationItem(
    content: TcContents.Base,
    onClick: (TcContents.Base) -> Unit,
) {
    // The whole card is the tap target, and it passes back the content it was built from.
    TcCard(
        modifier = Modifier
            .fillMaxWidth(),
        shape = MsAppTheme.shapes.medium,
        shadowColor = MsAppTheme.colors.primitive.tradewind750.copy(alpha = 0.15f),
        contentPadding = PaddingValues(
            horizontal = MsAppTheme.spaces.space5,
            vertical = MsAppTheme.spaces.space4,
        ),
        backgroundColor = MsAppTheme.colors.primitive.white,
        contentAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Center,
        clickable = true,
        onClick = {
            onClick(content)
        },
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TcIcon(
                modifier = Modifier
                    .size(16.sdp),
                icon = MsIcons.Danger,
            )

            Spacer(modifier = Modifier.width(4.sdp))

            // weight(1f) gives the title the row width left after the 16.sdp icon and the 4.sdp
            // spacer. Long titles are cut to one line with an ellipsis.
            Text(
                text = content.title,
                modifier = Modifier
                    .weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.textPrimary,
                    fontSize = MsAppTheme.typography.fontSize.small2,
                    fontWeight = FontWeight(400),
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                    lineHeight = 18.sp,
                ),
            )
        }
    }
}

@Composable
private fun ParallaxShadow(
    scope: BoxScope,
) {
    // Covers the bottom 30% of the parent. For a page 800 units tall, that is the lowest 240
    // units, fading from transparent at its top to black at 20% alpha at the bottom edge.
    Box(
        modifier = with(scope) {
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(fraction = 0.3f)
                .align(Alignment.BottomCenter)
        }
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color.Transparent,
                        Color.Black.copy(alpha = 0.2f),
                    ),
                ),
            ),
    )
}
