/*
 * Draws the coordinate cards used in lists: the public overloads take an `MsCoordinate`, a
 * favorite coordinate or raw fields and unpack them into the field-level `MsCoordinateCard` or
 * `MsCoordinateCardShort`. Each card stacks `CoordinateImageLayout` above
 * `CoordinateCaptionLayout`. The image layout draws the shared-transition image with a favorite
 * toggle over its bottom-end corner. The caption layout shows an optional brand line, an optional
 * shop line, then the staff name and height. Taps go back through callbacks carrying the
 * coordinate code and a transition key, and favorite state is only read here, never changed.
 */
package com.melravel.app.ui.common.card.coordinate

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.modules.growthVerse.favorite.uiObject.FavoriteCoordinateTop
import com.melravel.app.ui.common.button.toggle.MsFavoriteToggleButton
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.common.transition.TransitionableImageOrFallback
import com.melravel.app.ui.common.transition.cacheTransitionImageBounds
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * Width-to-height ratio for the short card's image: with `aspectRatio` and `fillMaxWidth`, a
 * 150-wide image becomes 200 tall.
 */
private const val COORDINATE_IMAGE_SHORT_ASPECT_RATIO: Float = 3f / 4f

/**
 * Height kept free below the image on the fixed-height cards: the image gets `cardHeight` minus
 * this value, and the caption lays out in what remains.
 */
private val CAPTION_AREA_HEIGHT: Dp = 76.dp
/**
 * Smaller caption space for the brand card, whose caption drops the brand line, so its image gets
 * more of the card's height.
 */
private val CAPTION_AREA_HEIGHT_SHORT: Dp = 58.dp

/**
 * Card for an `MsCoordinate` with the brand line shown; its default height of 304.sdp is taller
 * than the field-level default of 280.sdp.
 */
@Composable
fun MsCoordinateCard(
    modifier: Modifier = Modifier,
    coordinate: MsCoordinate,
    isFavorite: Boolean,
    onFavoriteClicked: () -> Unit,
    uniqueCoordinateTransitionKey: String?,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    onCoordinateDetailClicked: (String, String) -> Unit,
    cardHeight: Dp = 304.sdp
) {
    // The click lambda captures `coordinateCode` and passes the transition key through
    // `orEmpty()`, so a null key reaches the detail callback as an empty string.
    MsCoordinateCard(
        modifier = modifier,
        coordinateImageUrl = coordinate.imageUrl,
        brandName = coordinate.brandName,
        shopName = coordinate.shopName,
        staffNickname = coordinate.staffNickname,
        coordinateHeight = coordinate.coordinateHeight,
        isFavorite = isFavorite,
        onFavoriteClicked = onFavoriteClicked,
        uniqueCoordinateTransitionKey = uniqueCoordinateTransitionKey,
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope,
        onClicked = {
            onCoordinateDetailClicked(
                coordinate.coordinateCode,
                uniqueCoordinateTransitionKey.orEmpty()
            )
        },
        cardHeight = cardHeight,
        captionAreaHeight = CAPTION_AREA_HEIGHT
    )
}

/**
 * 브랜드명 없이 매장명만 노출하는 코디 카드
 */
@Composable
fun MsBrandCoordinateCard(
    modifier: Modifier = Modifier,
    coordinate: MsCoordinate,
    isFavorite: Boolean,
    onFavoriteClicked: () -> Unit,
    uniqueCoordinateTransitionKey: String?,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    onCoordinateDetailClicked: (String, String) -> Unit,
    cardHeight: Dp = 280.sdp
) {
    // Passing `brandName = null` makes the caption skip the brand line entirely, which is why the
    // shorter caption area is used here.
    MsCoordinateCard(
        modifier = modifier,
        coordinateImageUrl = coordinate.imageUrl,
        brandName = null,
        shopName = coordinate.shopName,
        staffNickname = coordinate.staffNickname,
        coordinateHeight = coordinate.coordinateHeight,
        isFavorite = isFavorite,
        onFavoriteClicked = onFavoriteClicked,
        uniqueCoordinateTransitionKey = uniqueCoordinateTransitionKey,
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope,
        onClicked = {
            onCoordinateDetailClicked(
                coordinate.coordinateCode,
                uniqueCoordinateTransitionKey.orEmpty()
            )
        },
        cardHeight = cardHeight,
        captionAreaHeight = CAPTION_AREA_HEIGHT_SHORT
    )
}

/**
 * Same card as the `MsCoordinate` overload, but read from a favorite entry, whose image field is
 * `coordinateImageUrl` rather than `imageUrl`.
 */
@Composable
fun MsCoordinateCard(
    modifier: Modifier = Modifier,
    coordinate: FavoriteCoordinateTop.FavoriteCoordinate,
    isFavorite: Boolean,
    onFavoriteClicked: () -> Unit,
    uniqueCoordinateTransitionKey: String?,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    onCoordinateDetailClicked: (String, String) -> Unit,
    cardHeight: Dp = 304.sdp
) {
    // Mirrors the `MsCoordinate` overload field for field, so a change to either overload's
    // mapping or click payload likely belongs in both.
    MsCoordinateCard(
        modifier = modifier,
        coordinateImageUrl = coordinate.coordinateImageUrl,
        brandName = coordinate.brandName,
        shopName = coordinate.shopName,
        staffNickname = coordinate.staffNickname,
        coordinateHeight = coordinate.coordinateHeight,
        isFavorite = isFavorite,
        onFavoriteClicked = onFavoriteClicked,
        uniqueCoordinateTransitionKey = uniqueCoordinateTransitionKey,
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope,
        onClicked = {
            onCoordinateDetailClicked(
                coordinate.coordinateCode,
                uniqueCoordinateTransitionKey.orEmpty()
            )
        },
        cardHeight = cardHeight,
        captionAreaHeight = CAPTION_AREA_HEIGHT
    )
}

/**
 * Field-level card that the overloads above delegate to: its width is fixed at 175.sdp and its
 * height is set by the caller, so only the split between image and caption varies.
 */
@Composable
fun MsCoordinateCard(
    modifier: Modifier = Modifier,
    coordinateImageUrl: String,
    brandName: String?,
    shopName: String,
    staffNickname: String,
    coordinateHeight: Int,
    isFavorite: Boolean,
    onFavoriteClicked: () -> Unit,
    uniqueCoordinateTransitionKey: String?,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    onClicked: () -> Unit,
    cardHeight: Dp = 280.sdp,
    captionAreaHeight: Dp = CAPTION_AREA_HEIGHT
) {
    // `msShadow` gets the white background and the card's click handler; the favorite toggle
    // inside has its own `onToggle`, separate from `onClicked`.
    Column(
        modifier = modifier
            .width(175.sdp)
            .height(cardHeight)
            .msShadow(
                backgroundColor = MsAppTheme.colors.primitive.white,
                onClick = onClicked,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Image height is the card height minus the caption area, e.g. 304.sdp − 76.dp for the
        // default `MsCoordinateCard`.
        CoordinateImageLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(cardHeight - captionAreaHeight),
            coordinateImageUrl = coordinateImageUrl,
            isFavorite = isFavorite,
            uniqueCoordinateTransitionKey = uniqueCoordinateTransitionKey,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
            onToggle = onFavoriteClicked
        )
        // `height` here is the staff member's `coordinateHeight` (an Int passed to the caption
        // text), not a layout size.
        CoordinateCaptionLayout(
            brandName = brandName,
            staffName = staffNickname,
            height = coordinateHeight,
            shopName = shopName
        )
    }
}

/**
 * 브랜드명 없이 3:4 비율 이미지로 노출하는 코디 카드
 */
@Composable
fun MsCoordinateCardShort(
    coordinate: MsCoordinate,
    uniqueCoordinateTransitionKey: String?,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    onCoordinateDetailClicked: (String, String) -> Unit,
    onFavoriteClicked: (String) -> Unit
) {
    // MsCoordinate.ExView를 통해 상태에 접근하거나 기본값 설정
    val isFavorite = if (coordinate is MsCoordinate.ExView) {
        // Only `ExView` carries favorite state; the current `value` is read once per composition
        // and passed down as a plain Boolean.
        coordinate.favoriteState.value
    } else {
        false // ExView가 아닐 경우 기본값
    }

    // Tapping the toggle only reports `coordinateCode`; the heart shown changes only when the
    // caller updates `favoriteState`.
    MsCoordinateCardShort(
        coordinateImageUrl = coordinate.imageUrl,
        shopName = coordinate.shopName,
        staffNickname = coordinate.staffNickname,
        coordinateHeight = coordinate.coordinateHeight,
        isFavorite = isFavorite,
        onToggle = { onFavoriteClicked(coordinate.coordinateCode) },
        uniqueCoordinateTransitionKey = uniqueCoordinateTransitionKey,
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope,
        onClicked = {
            onCoordinateDetailClicked(
                coordinate.coordinateCode,
                uniqueCoordinateTransitionKey.orEmpty()
            )
        }
    )
}

/**
 * Unlike the fixed-height cards, this one sets no width or height of its own, so its size comes
 * from the parent and the image height from the 3:4 ratio.
 */
@Composable
private fun MsCoordinateCardShort(
    coordinateImageUrl: String,
    shopName: String,
    staffNickname: String,
    coordinateHeight: Int,
    isFavorite: Boolean,
    onToggle: () -> Unit,
    uniqueCoordinateTransitionKey: String?,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    onClicked: () -> Unit
) {
    // The whole card, caption included, is clickable through `tcClickable`; the favorite toggle
    // inside has a separate handler.
    Column(
        modifier = Modifier
            .background(MsAppTheme.colors.primitive.white)
            .tcClickable(onClick = { onClicked() }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The inner Column clips just the image to `shapes.small`, so the image gets rounded
        // corners while the caption below is not clipped.
        Column(
            modifier = Modifier.clip(MsAppTheme.shapes.small),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // `aspectRatio` derives the height from the filled width, e.g. 175 wide → about 233
            // tall.
            CoordinateImageLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(COORDINATE_IMAGE_SHORT_ASPECT_RATIO),
                coordinateImageUrl = coordinateImageUrl,
                isFavorite = isFavorite,
                uniqueCoordinateTransitionKey = uniqueCoordinateTransitionKey,
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope,
                onToggle = onToggle
            )
        }
        // `brandName` is left at its null default, so this card never shows a brand line.
        CoordinateCaptionLayout(staffName = staffNickname, height = coordinateHeight, shopName = shopName)
    }
}

/**
 * Takes `ExView` directly because it reads `favoriteState`; the default 175×233 sdp matches the
 * 3:4 ratio (175 × 4/3 ≈ 233).
 */
@Composable
fun MsCoordinateCardImageOnly(
    coordinate: MsCoordinate.ExView,
    uniqueCoordinateTransitionKey: String?,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    width: Dp = 175.sdp,
    height: Dp = 233.sdp,
    onFavoriteClicked: (String) -> Unit,
    onCoordinateClicked: (String, String) -> Unit
) {
    // The coordinate code serves as the favorite callback's argument and as the fallback
    // transition key when clicked.
    val key = coordinate.coordinateCode

    // Unlike the other cards, a null transition key is replaced by the coordinate code in the
    // click payload rather than by an empty string.
    Box(
        modifier = Modifier
            .width(width)
            .height(height)
            .msShadow(
                onClick = {
                    onCoordinateClicked(
                        key,
                        uniqueCoordinateTransitionKey ?: key
                    )
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // `ContentScale.Fit` keeps the whole image visible inside the box, whereas
        // `CoordinateImageLayout` crops to fill; the transition key here still falls back to `""`,
        // not to the coordinate code.
        TransitionableImageOrFallback(
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
            key = uniqueCoordinateTransitionKey ?: "",
            url = coordinate.imageUrl,
            modifier = Modifier
                .fillMaxSize()
                .cacheTransitionImageBounds(uniqueCoordinateTransitionKey ?: ""),
            transitionClipShape = MsAppTheme.shapes.small,
            contentScale = ContentScale.Fit
        )

        // Declared after the image, so the Box draws the toggle on top of it, inset 4.sdp from the
        // bottom-end corner.
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(
                    end = 4.sdp,
                    bottom = 4.sdp
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Reads `favoriteState.value` directly instead of taking an `isFavorite` parameter.
            MsFavoriteToggleButton(
                isFavorite = coordinate.favoriteState.value,
                onToggle = { onFavoriteClicked(key) }
            )
        }
    }
}

/**
 * Its default `fillMaxSize` modifier is replaced whenever a caller passes its own modifier, as
 * both callers here do with an explicit size.
 */
@Composable
private fun CoordinateImageLayout(
    modifier: Modifier = Modifier.fillMaxSize(),
    coordinateImageUrl: String,
    isFavorite: Boolean,
    uniqueCoordinateTransitionKey: String?,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    onToggle: () -> Unit
) {
    // Box children stack in declaration order, so the toggle declared below draws over the image.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter,
    ) {
        // `fillMaxHeight` with `Crop` fills the given height and crops the overflow, keeping the
        // image centered at the top; bounds are cached under the same key used for the shared
        // transition.
        TransitionableImageOrFallback(
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
            key = uniqueCoordinateTransitionKey ?: "",
            url = coordinateImageUrl,
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.TopCenter)
                .cacheTransitionImageBounds(uniqueCoordinateTransitionKey ?: ""),
            transitionClipShape = MsAppTheme.shapes.small,
            contentScale = ContentScale.Crop,
        )

        // The toggle sits in the bottom-end corner with a 4.sdp inset on the right and bottom.
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 4.sdp, bottom = 4.sdp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The Boolean and callback come from the caller; this layout keeps no favorite state
            // of its own.
            MsFavoriteToggleButton(isFavorite = isFavorite, onToggle = onToggle)
        }
    }
}

/**
 * Brand and shop lines are optional through null defaults; the staff name and height line is
 * always shown.
 */
@Composable
private fun CoordinateCaptionLayout(
    brandName: String? = null,
    staffName: String,
    height: Int,
    shopName: String? = null
) {
    Column(
        modifier = Modifier
            .padding(MsAppTheme.spaces.space3),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only null is filtered here; an empty brand name reaches `BrandName`, which then draws
        // nothing.
        if (brandName != null) {
            BrandName(
                brandName = brandName,
                fontSize = MsAppTheme.typography.fontSize.small2,
                lineHeight = 16.8.ssp,
                fontFamily = MsAppTheme.typography.customFont.poppinsRegular
            )
        }
        // `ProductShopName` has no empty check, so an empty shop name still gets its line and the
        // spacer below.
        if (shopName != null) {
            ProductShopName(
                shopName = shopName,
                fontSize = MsAppTheme.typography.fontSize.small2,
                lineHeight = 16.8.ssp,
                letterSpacing = 0.48.ssp,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular
            )
            // The spacer follows only the shop line, so without a shop name the staff line sits
            // directly under the brand line.
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space1))
        }
        StaffNameAndHeight(
            staffName = staffName,
            height = height,
            staffNameFontFamily = MsAppTheme.typography.customFont.notoSansJPRegular
        )
    }
}

/**
 * Public helper whose defaults (0.48.ssp letter spacing, `interRegular`) apply only when callers
 * omit them; the caption here overrides the font with `poppinsRegular`.
 */
@Composable
fun BrandName(
    brandName: String,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    letterSpacing: TextUnit = 0.48.ssp,
    fontFamily: FontFamily = MsAppTheme.typography.customFont.interRegular
) {
    // Returning early for an empty name emits no Text, so no blank line takes up height in the
    // caption.
    if (brandName.isEmpty()) return

    // One line at most, ending in an ellipsis when the name is too long for the card width.
    Text(
        text = brandName,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textPrimary,
            fontSize = fontSize,
            lineHeight = lineHeight,
            fontWeight = FontWeight.Normal,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing
        )
    )
}

/**
 * Unlike `BrandName`, it requires a letter spacing and draws even an empty name.
 */
@Composable
fun ProductShopName(
    shopName: String,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    letterSpacing: TextUnit,
    fontFamily: FontFamily = MsAppTheme.typography.customFont.interRegular
) {
    // Truncates to a single line with an ellipsis, the same way `BrandName` does.
    Text(
        text = shopName,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textPrimary,
            fontSize = fontSize,
            fontWeight = FontWeight.Normal,
            lineHeight = lineHeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing
        )
    )
}
