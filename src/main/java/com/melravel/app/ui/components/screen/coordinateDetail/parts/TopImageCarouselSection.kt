/*
 * Renders the top of a coordinate detail screen: a swipe-only image pager with a scale indicator,
 * and, overlaid in the same BoxWithConstraints, a horizontal row of product tag cards plus shirt
 * and favorite toggle buttons anchored bottom-end. TopImageCarouselSection owns one remembered
 * boolean that both a tap on the carousel and the shirt button flip; it decides whether the tag
 * row exists and whether the shirt button shows as pushed. Each page stacks a visible image, an
 * invisible shared-transition anchor and a gesture layer. Tag cards report item code, image URL
 * and animation key through onProductClicked, and nonImageAlpha fades everything except the page
 * images.
 */
package com.melravel.app.ui.components.screen.coordinateDetail.parts

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melravel.app.modules.benent.coordinate.uiObject.MsProduct
import com.melravel.app.ui.common.button.toggle.MsFavoriteToggleButton
import com.melravel.app.ui.common.button.toggle.MsShirtToggleButton
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.common.transition.TransitionableImageOrFallback
import com.melravel.app.ui.common.transition.cacheTransitionImageBounds
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.component.card.TcCard
import com.melravel.libs.ui.component.pager.TcCarousel
import com.melravel.libs.ui.component.pager.rememberTcPagerState
import com.melravel.libs.ui.component.pagerIndicator.TcIndicatorType
import com.melravel.libs.ui.component.pagerIndicator.TcPagerIndicator
import com.melravel.libs.ui.component.scrollView.TcScrollRow
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * 코디 상세 상단 이미지 Carousel 섹션입니다.
 *
 * 이미지 가로 스크롤, indicator, item tag overlay, 찜/아이템 보기 버튼을 함께 렌더합니다.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun TopImageCarouselSection(
    screenUniqueKey: String,
    topImageUrlList: List<String>?,
    itemTagList: List<MsProduct>,
    coordinateBrandName: String,
    onProductClicked: (String, String, String) -> Unit,
    itemTagScrollState: ScrollState,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    isFavoriteCoordinate: Boolean,
    onFavoriteClicked: () -> Unit,
    sharedImageGestureModifier: Modifier = Modifier,
    enableTransitionAnchor: Boolean = true,
    hideTransitionSourceImage: Boolean = false,
    onPrimaryImageSettled: () -> Unit = {},
    nonImageAlpha: Float = 1f,
    onCurrentImageUrlChanged: (String) -> Unit = {},
) {
    // A null or empty list renders nothing, not even the tags or buttons, and no state is
    // remembered; it also keeps the modulo operations below from dividing by zero.
    if (topImageUrlList.isNullOrEmpty()) {
        return
    }

    // Starts true, so tags are visible on first show. Flipped by a carousel tap and by the shirt
    // button. ItemTagOverlay only composes the tag row while it is true, and the shirt button
    // receives it as its pushed state.
    val isEnableShowItemButton: MutableState<Boolean> = remember { mutableStateOf(true) }

    // Built once and shared by every page so all pages get the same size and clip; a 0.75 ratio
    // makes height width / 0.75, e.g. a 360dp wide frame is 480dp tall.
    val topImageFrameModifier: Modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(ratio = 0.75f)
        .clip(shape = MsAppTheme.shapes.small)
        .background(color = Color.Transparent)

    // The tag overlay and buttons are declared after the pager in this box, so they draw on top of
    // it and align against its BottomEnd through the scope passed as boxScope.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .zIndex(0f)
    ) {

        // Page count equals the image count, and with looping and auto paging off the page changes
        // only when the user swipes.
        val carouselState = rememberTcPagerState(
            size = topImageUrlList.size,
            canLoop = false,
            canAutoPaging = false,
        )

        // Keyed on the current page, so the URL is reported once for the initial page and again
        // after every page change; the modulo keeps the lookup inside the list bounds.
        LaunchedEffect(carouselState.currentPage) {
            onCurrentImageUrlChanged(
                topImageUrlList[carouselState.currentPage % topImageUrlList.size]
            )
        }

        TcCarousel(
            modifier = Modifier
                .fillMaxWidth()
                .tcClickable {
                    // A tap anywhere on the carousel has the same effect as the shirt button.
                    isEnableShowItemButton.value = !isEnableShowItemButton.value
                },
            pagerState = carouselState,
            indicator = { currentIndex, pageSize ->
                Box(
                    modifier = if (nonImageAlpha < 1f) Modifier.alpha(nonImageAlpha) else Modifier
                ) {
                    // Wrapped in an alpha Box only when nonImageAlpha is below 1, so at full
                    // opacity no extra alpha layer is applied.
                    TcPagerIndicator(
                        currentIndex = currentIndex,
                        contentPadding = PaddingValues(vertical = MsAppTheme.spaces.space6),
                        size = pageSize,
                        type = TcIndicatorType.Scale(
                            color = MsAppTheme.colors.primitive.charcoal600,
                            4.sdp,
                            5f,
                            animationSpec = Tween.default()
                        )
                    ) {}
                }
            }
        ) { index ->
            CarouselImagePage(
                index = index,
                topImageUrlList = topImageUrlList,
                topImageFrameModifier = topImageFrameModifier,
                screenUniqueKey = screenUniqueKey,
                hideTransitionSourceImage = hideTransitionSourceImage,
                enableTransitionAnchor = enableTransitionAnchor,
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope,
                sharedImageGestureModifier = sharedImageGestureModifier,
                onPrimaryImageSettled = onPrimaryImageSettled,
            )
        }

        // The helper gets this BoxWithConstraintsScope to call align, and the flag is read here so
        // a toggle recomposes this section.
        ItemTagOverlay(
            boxScope = this,
            isEnableShowItemButton = isEnableShowItemButton.value,
            nonImageAlpha = nonImageAlpha,
            itemTagList = itemTagList,
            coordinateBrandName = coordinateBrandName,
            screenUniqueKey = screenUniqueKey,
            itemTagScrollState = itemTagScrollState,
            onProductClicked = onProductClicked,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
        )
        //==== 아이템 보기와 찜하기 버튼 ====
        CarouselActionButtons(
            boxScope = this,
            nonImageAlpha = nonImageAlpha,
            isEnableShowItemButton = isEnableShowItemButton.value,
            isFavoriteCoordinate = isFavoriteCoordinate,
            onToggleItemButton = { isEnableShowItemButton.value = !isEnableShowItemButton.value },
            onFavoriteClicked = onFavoriteClicked,
        )
    }
}


/**
 * Draws one page as three stacked layers in the shared frame: the visible MsImage, an alpha 0
 * TransitionableImageOrFallback used only as a shared-transition anchor, and an empty Box carrying
 * sharedImageGestureModifier. Because the gesture Box is last it sits on top and receives pointer
 * input before either image.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun CarouselImagePage(
    index: Int,
    topImageUrlList: List<String>,
    topImageFrameModifier: Modifier,
    screenUniqueKey: String,
    hideTransitionSourceImage: Boolean,
    enableTransitionAnchor: Boolean,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    sharedImageGestureModifier: Modifier,
    onPrimaryImageSettled: () -> Unit,
) {
    // Maps the pager index into the list, e.g. index 4 with 3 images gives 2.
    val actualIndex = index % topImageUrlList.size
    val imageUrl = topImageUrlList[actualIndex]
    Box(modifier = topImageFrameModifier) {
        // Only the first image reports that it settled, and it does so on error as well as
        // success, so the callback still fires when that image fails to load; other pages pass
        // null.
        val primaryImageSettledCallback = if (actualIndex == 0) onPrimaryImageSettled else null
        // Hiding uses a graphicsLayer alpha of 0 rather than removing the image, so the first
        // image still loads and still triggers the settle callback.
        val primaryImageAlpha = if (actualIndex == 0 && hideTransitionSourceImage) 0f else 1f
        MsImage(
            url = imageUrl,
            modifier = Modifier
                .graphicsLayer {
                    alpha = primaryImageAlpha
                }
                .fillMaxSize(),
            onSuccess = primaryImageSettledCallback,
            onError = primaryImageSettledCallback,
            contentScale = ContentScale.Crop,
            enableFadeIn = false,
            backgroundColor = Color.Transparent,
        )
        // Drawn at alpha 0, so it only supplies the shared-element position and key while the user
        // sees the MsImage beneath it. enableTransitionAnchor false passes null scopes. The first
        // page uses the bare screenUniqueKey and other pages add a suffix, e.g. key "s" gives "s"
        // for page 0 and "s-2" for page 2.
        TransitionableImageOrFallback(
            sharedTransitionScope = if (enableTransitionAnchor) sharedTransitionScope else null,
            animatedVisibilityScope = if (enableTransitionAnchor) {
                animatedVisibilityScope
            } else {
                null
            },
            key = if (actualIndex == 0) screenUniqueKey else "$screenUniqueKey-$index",
            url = imageUrl,
            modifier = Modifier
                .fillMaxSize()
                .alpha(0f),
            transitionClipShape = MsAppTheme.shapes.small,
            contentScale = ContentScale.Crop,
            fallbackContentScale = ContentScale.Crop,
        )
        // Has no content of its own; it only fills the frame so the gesture modifier covers the
        // whole page.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(sharedImageGestureModifier))
    }

}

/**
 * Shows a bottom-end aligned, horizontally scrolling row of tag cards. When the flag is false the
 * row is removed from composition rather than faded, but the scroll state comes from the caller,
 * so the scroll position is still there when the row comes back.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun ItemTagOverlay(
    boxScope: BoxWithConstraintsScope,
    isEnableShowItemButton: Boolean,
    nonImageAlpha: Float,
    itemTagList: List<MsProduct>,
    coordinateBrandName: String,
    screenUniqueKey: String,
    itemTagScrollState: ScrollState,
    onProductClicked: (String, String, String) -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
) {
    // Applies alpha only when nonImageAlpha is below 1, as the indicator does.
    val tagAlphaModifier = if (nonImageAlpha < 1f) {
        Modifier.alpha(nonImageAlpha)
    } else {
        Modifier
    }

    if (isEnableShowItemButton) {
        // The 100.sdp bottom padding places the row higher than the action buttons, which sit at
        // 54.sdp, and the zero end padding lets the row run to the right edge.
        Box(
            modifier = with(boxScope) {
                tagAlphaModifier.align(Alignment.BottomEnd)
            }.padding(
                top = MsAppTheme.spaces.space6,
                end = MsAppTheme.spaces.space0,
                bottom = 100.sdp
            )
        ) {
            TcScrollRow(
                modifier = Modifier
                    .fillMaxWidth(),
                contentPadding = PaddingValues(start = MsAppTheme.spaces.space6),
                scrollState = itemTagScrollState

            ) {
                // The key joins screen key, item code and position, e.g. screen "s", itemCode "A"
                // at index 2 gives "sA_tag_2"; the index keeps two tags with the same item code
                // apart. The same key is later passed to onProductClicked.
                itemTagList.forEachIndexed { index, item ->
                    // 1. 각 항목마다 고유 키 생성
                    val itemAnimationKey: String =
                        "${screenUniqueKey}${item.itemCode}_tag_$index"

                    // 2. CoordinateItemTag 컴포저블 호출
                    CoordinateItemTag(
                        animationKey = itemAnimationKey,
                        product = item,
                        coordinateBrandName = coordinateBrandName,
                        onProductClicked = onProductClicked,
                        sharedTransitionScope = sharedTransitionScope,
                        animatedVisibilityScope = animatedVisibilityScope,
                    )

                    // Added after every card, including the last one.
                    Spacer(
                        modifier = Modifier
                            .width(width = MsAppTheme.spaces.space3)
                    )
                }
            }
        }
    }
}

/**
 * Places two independent Boxes at BottomEnd with the same 54.sdp bottom padding, so they differ
 * only in end padding: the shirt button at 68.sdp and the favorite button at space6. Neither
 * button holds state; both show values from the parent and only report taps.
 */
@Composable
private fun CarouselActionButtons(
    boxScope: BoxWithConstraintsScope,
    nonImageAlpha: Float,
    isEnableShowItemButton: Boolean,
    isFavoriteCoordinate: Boolean,
    onToggleItemButton: () -> Unit,
    onFavoriteClicked: () -> Unit,
) {
    // Same conditional alpha as the tag row, so both buttons fade together with nonImageAlpha.
    val tagAlphaModifier = if (nonImageAlpha < 1f) {
        Modifier.alpha(nonImageAlpha)
    } else {
        Modifier
    }

    Box(
        modifier = with(boxScope) {
            tagAlphaModifier.align(Alignment.BottomEnd)
        }.padding(
            end = 68.sdp,
            bottom = 54.sdp
        )
    ) {
        // isPushed mirrors the shared flag, and onToggle flips it in the parent, which also shows
        // or hides the tag row.
        MsShirtToggleButton(
            isPushed = isEnableShowItemButton,
            onToggle = { onToggleItemButton() }
        )
    }


    // 2. 찜하기 버튼
    Box(
        modifier = with(boxScope) {
            tagAlphaModifier.align(Alignment.BottomEnd)
        }.padding(
            end = MsAppTheme.spaces.space6,
            bottom = 54.sdp
        )
    ) {
        // The shown state comes only from isFavoriteCoordinate, so the button changes only after
        // the caller updates that value in response to onFavoriteClicked.
        MsFavoriteToggleButton(
            isFavorite = isFavoriteCoordinate,
            onToggle = { onFavoriteClicked() }
        )
    }
}

/**
 * Draws one 112dp wide clickable tag card with a 36dp product image and two single-line texts. The
 * brand line shows the coordinate's brand name for every card, while the second line shows the
 * product name. A click sends itemCode, productImageUrl and the animation key, in that order.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun CoordinateItemTag(
    animationKey: String,
    product: MsProduct,
    coordinateBrandName: String,
    onProductClicked: (String, String, String) -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
) {
    // 36dp wide at a 0.75 ratio gives a 48dp tall image.
    val tagImageModifier: Modifier = Modifier
        .width(36.dp)
        .aspectRatio(0.75f)

    // Only the left corners are rounded, so the image follows the card's left edge and meets the
    // text with a straight edge.
    val tagImageShape = RoundedCornerShape(
        topStart = 8.dp,
        topEnd = 0.dp,
        bottomEnd = 0.dp,
        bottomStart = 8.dp
    )

    // Zero content padding lets the image touch the card's edges.
    TcCard(
        modifier = Modifier
            .width(112.dp)
            .wrapContentHeight()
            .msShadow(
                backgroundColor = MsAppTheme.colors.primitive.white
            ),
        contentPadding = PaddingValues(0.dp),
        clickable = true,
        onClick = { onProductClicked(product.itemCode, product.productImageUrl, animationKey) },
    ) {
        // The image takes a fixed 36dp, and the text column has weight 1, so it gets the other
        // 76dp of the 112dp card, less its own padding; both texts are cut to one line with an
        // ellipsis.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Both the image and its fallback record their bounds under animationKey, the same key
            // onClick passes to onProductClicked, and the transition clip uses the same
            // left-rounded shape.
            TransitionableImageOrFallback(
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope,
                key = animationKey,
                url = product.productImageUrl,
                modifier = tagImageModifier.cacheTransitionImageBounds(
                    key = animationKey,
                ),
                fallbackModifier = Modifier
                    .width(36.dp)
                    .aspectRatio(0.75f)
                        .then(Modifier.clip(tagImageShape))
                    .cacheTransitionImageBounds(
                    key = animationKey,
                ),
                transitionClipShape = tagImageShape,
                contentScale = ContentScale.Crop,
            )

            // 4. 텍스트 정보 (브랜드명, 상품명)
            Column(
                modifier = Modifier
                    .weight(weight = 1f)
                    .wrapContentHeight()
                    .padding(
                        all = MsAppTheme.spaces.space2,
                    ), verticalArrangement = Arrangement.spacedBy(
                    space = MsAppTheme.spaces.space1,
                    alignment = Alignment.CenterVertically
                ), horizontalAlignment = Alignment.Start
            ) {
                // 브랜드명
                Text(
                    text = coordinateBrandName,
                    style = defaultTcTextStyle(
                        fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                        color = MsAppTheme.colors.primitive.textPrimary,
                        fontSize = MsAppTheme.typography.fontSize.medium,
                        fontWeight = FontWeight(500),
                        letterSpacing = 0.84.sp,
                        lineHeight = 18.2.sp
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                // 상품명
                Text(
                    text = product.productName,
                    style = defaultTcTextStyle(
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        color = MsAppTheme.colors.primitive.textPrimary,
                        fontSize = MsAppTheme.typography.fontSize.small4,
                        fontWeight = FontWeight(400),
                        lineHeight = 14.sp
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
