/*
 * Renders the worn items of a coordinate as a vertical stack of cards, one per product, each with
 * an image and favorite button on the left and text details on the right. ItemsWornSection builds
 * a key for each card and passes it down. The image uses that key for its shared-element
 * transition and bounds cache. A card click sends the same key back as originKey. The favorite
 * button reports only the product's item code, and both transition scopes may be null and are
 * passed through unchanged.
 */
package com.melravel.app.ui.components.screen.coordinateDetail.parts

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melravel.app.modules.benent.coordinate.uiObject.MsProduct
import com.melravel.app.ui.common.button.toggle.MsFavoriteToggleButton
import com.melravel.app.ui.common.section.home.ColorAndSizeLabel
import com.melravel.app.ui.common.section.home.PriceLabel
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.common.transition.TransitionableImageOrFallback
import com.melravel.app.ui.common.transition.cacheTransitionImageBounds
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

@Composable
fun ItemsWornSection(
    screenUniqueKey: String,
    products: List<MsProduct>,
    coordinateBrandName: String,
    onProductClicked: (itemCode: String, imageUrl: String, originKey: String) -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    onFavoriteToggle: (String) -> Unit,
) {

    // The key joins screen key, item code and list index with no separator before the code, e.g.
    // "detail" + "A12" at index 0 gives "detailA12_card_0"; the index keeps keys distinct when the
    // same item code appears twice.
    products.forEachIndexed { index, product ->
        val itemId =
            "$screenUniqueKey${product.itemCode}_card_$index"
        ItemWornCard(
            animationKey = itemId,
            product = product,
            coordinateBrandName = coordinateBrandName,
            onProductClicked = onProductClicked,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
            onFavoriteToggle = onFavoriteToggle,
        )
        // Added after every card, including the last, so the section always ends with a space3 gap
        // below its final card.
        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space3))
    }
}

@Composable
private fun ItemWornCard(
    animationKey: String,
    product: MsProduct,
    coordinateBrandName: String,
    onProductClicked: (itemCode: String, imageUrl: String, originKey: String) -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    onFavoriteToggle: (String) -> Unit,
) {

    // The whole card is the click target via msShadow, which also gets the white background. The
    // reported originKey is the same animationKey used for the image's transition and cached
    // bounds.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .msShadow(
                onClick = {
                    onProductClicked(
                        product.itemCode,
                        product.productImageUrl,
                        animationKey,
                    )
                },
                backgroundColor = MsAppTheme.colors.primitive.white,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The image keeps a fixed width on the left. ItemWornProductInfo takes the remaining width
        // through its weight, and only the image's left corners are rounded (8.dp) so it sits
        // flush against the text column.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // 이미지 + 즐겨찾기 버튼
            ItemWornImageWithFavorite(
                product = product,
                animationKey = animationKey,
                leftRoundedShape = RoundedCornerShape(
                    topStart = 8.dp, bottomEnd = 0.dp,
                    topEnd = 0.dp, bottomStart = 8.dp
                ),
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope,
                isFavorite = product.isFavorite,
                onFavoriteToggle = { onFavoriteToggle(product.itemCode) },
            )

            // 제품 정보 (브랜드 + 색상 + 사이즈 + 가격)
            ItemWornProductInfo(
                product = product,
                coordinateBrandName = coordinateBrandName,
            )
        }

    }
}

@Composable
private fun ItemWornImageWithFavorite(
    product: MsProduct,
    animationKey: String,
    leftRoundedShape: RoundedCornerShape,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    isFavorite: Boolean,
    onFavoriteToggle: () -> Unit,
) {
    // Overlays the favorite button on the image. The image is 114.sdp wide with aspect ratio 0.75,
    // so it is 152.sdp tall, and ContentScale.Fit shows the whole picture inside that box. The
    // same shape clips the image and is handed to the transition.
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        // 제품 이미지
        TransitionableImageOrFallback(
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
            key = animationKey,
            url = product.productImageUrl,
            modifier = Modifier
                .width(114.sdp)
                .aspectRatio(0.75f)
                .clip(leftRoundedShape)
                .cacheTransitionImageBounds(animationKey),
            transitionClipShape = leftRoundedShape,
            contentScale = ContentScale.Fit,
        )

        // 즐겨찾기 버튼
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 4.sdp, bottom = 4.sdp),
            contentAlignment = Alignment.TopStart
        ) {
            // The toggle passes no new value; the shown state comes only from product.isFavorite,
            // so the icon changes only when the caller supplies an updated product list.
            MsFavoriteToggleButton(
                isFavorite = isFavorite,
                onToggle = { onFavoriteToggle() },
            )
        }

    }
}

/**
 * The RowScope receiver is required for weight(1f), so this can only be called inside a Row such
 * as the one in ItemWornCard.
 */
@Composable
private fun RowScope.ItemWornProductInfo(
    product: MsProduct,
    coordinateBrandName: String,
) {
    // weight(1f) gives this column all width left after the 114.sdp image, which lets the ellipsis
    // limits on the texts below take effect.
    Column(
        modifier = Modifier
            .weight(1f)
            .padding(MsAppTheme.spaces.space3),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Shows the coordinate-wide brand name, the same on every card, not a per-product brand;
        // it is cut to one line with an ellipsis.
        Text(
            text = coordinateBrandName,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.medium,
                fontWeight = FontWeight(500),
                fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                letterSpacing = 0.84.sp,
                lineHeight = 18.2.sp,
            )

        )
        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))

        // The product name may wrap to two lines before being ellipsized, so card height varies
        // between products.
        Text(
            text = product.productName,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(400),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = 18.sp,
            )

        )

        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))

        // Color and size use the same small2 size as the product name, with responsive ssp line
        // height and spacing.
        ColorAndSizeLabel(
            colorText = product.colorName,
            sizeText = product.sizeName,
            fontSize = MsAppTheme.typography.fontSize.small2,
            lineHeight = 16.8.ssp,
            letterSpacing = 0.48.ssp,
        )

        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space3))
        // The price uses a larger main size (large1) and a much smaller secondary size (small5),
        // each with its own line height.
        PriceLabel(
            price = product.displayPrice,
            fontSize = MsAppTheme.typography.fontSize.large1,
            lineHeight = 16.0.ssp,
            subFontSize = MsAppTheme.typography.fontSize.small5,
            subLineHeight = 9.0.ssp
        )
    }
}
