/*
 * Renders a product card as a column: a clickable, shadowed portrait image with a bottom overlay,
 * a themed gap, then a text caption. The public composable only routes its arguments. Click,
 * favorite, sale and transition inputs go to the image layout, and name, shop and price inputs go
 * to the caption layout. The shared-transition scopes are passed through unchanged and may be
 * null.
 */
package com.melravel.app.ui.common.card.product.brand

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.common.card.product.ProductTransitionablePortraitImage
import com.melravel.app.ui.common.section.home.PriceLabel
import com.melravel.app.ui.common.section.home.ProductImageBottomOverlay
import com.melravel.app.ui.common.section.home.ProductName
import com.melravel.app.ui.common.section.home.ShopName
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * The caller owns the favorite state: isFavorite defaults to false and onFavoriteToggle to a
 * no-op, so a card built without them always shows as not favorite. The modifier reaches only the
 * outer Column.
 */
@Composable
fun MsForYouProductCard(
    modifier: Modifier = Modifier,
    uniqueTransitionKey: String,
    productName: String,
    isFavorite: Boolean = false,
    price: Int,
    shopName: String? = null,
    productImageUrl: String,
    discountedPrice: Int? = null,
    discountRatio: Int,
    isSoldOut: Boolean,
    onProductClicked: () -> Unit,
    onFavoriteToggle: () -> Unit = { },
    saleText: String? = null,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
) {
    Column(modifier = modifier) {
        ProductImageLayout(
            animationKey = uniqueTransitionKey,
            productImageUrl = productImageUrl,
            isFavorite = isFavorite,
            onFavoriteToggle = onFavoriteToggle,
            isSoldOut = isSoldOut,
            discountRatio = discountRatio,
            saleText = saleText,
            onClick = onProductClicked,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
        )

        // Theme spacing separates the image block from the caption.
        Spacer(Modifier.height(MsAppTheme.spaces.space3))

        ProductCaptionLayout(
            productName = productName,
            price = price,
            discountedPrice = discountedPrice,
            shopName = shopName,
        )
    }
}

/**
 * The discountRatio and saleText defaults are unused by the public card, which always passes both
 * values.
 */
@Composable
private fun ProductImageLayout(
    animationKey: String,
    productImageUrl: String,
    onClick: () -> Unit,
    discountRatio: Int? = null,
    saleText: String? = null,
    isFavorite: Boolean,
    isSoldOut: Boolean,
    onFavoriteToggle: () -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
) {
    // The click handler and small-shape shadow come from msShadow on this Box, so the handler
    // wraps the whole image area rather than only the picture.
    Box (
        modifier = Modifier
            .msShadow(
                shape = MsAppTheme.shapes.small,
                onClick = onClick,
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // This child is declared first, so it is drawn underneath the overlay.
        ProductTransitionablePortraitImage (
            imageUrl = productImageUrl,
            transitionKey = animationKey,
            isSoldOut = isSoldOut,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
        )

        // Explicit BottomStart alignment overrides the Box's TopStart default, pinning the
        // discount, sale and favorite overlay to the image's lower edge.
        ProductImageBottomOverlay(
            modifier = Modifier.align(Alignment.BottomStart),
            discountRatio = discountRatio,
            saleText = saleText,
            isFavorite = isFavorite,
            onFavoriteToggle = { onFavoriteToggle() }
        )
    }
}

@Composable
private fun ProductCaptionLayout(
    productName: String,
    price: Int,
    discountedPrice: Int? = null,
    shopName: String? = null,
) {
    // Horizontal padding insets the caption text from the image edges.
    Column (
        modifier = Modifier.padding(horizontal = MsAppTheme.spaces.space2),
    ) {
        // The shop name and its trailing spacer appear together only for a non-null shopName. With
        // null, the caption starts at the product name, while an empty string still emits both.
        shopName?.let { name ->
            ShopName(
                shopName = name,
                fontSize = MsAppTheme.typography.fontSize.medium,
                lineHeight = 18.2.ssp,
                letterSpacing = 0.84.ssp,
            )

            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space1))
        }

        ProductName(
            productName = productName,
            fontSize = MsAppTheme.typography.fontSize.medium,
            lineHeight = 18.ssp,
        )

        // This gap is a fixed 8.dp, not a theme spacing value.
        Spacer(modifier = Modifier.height(8.dp))

        // Both the regular and the discounted price are forwarded, each with its own font size and
        // line height.
        PriceLabel(
            price = price,
            discountedPrice = discountedPrice,
            fontSize = MsAppTheme.typography.fontSize.large1,
            lineHeight = 16.0.ssp,
            subFontSize = MsAppTheme.typography.fontSize.small5,
            subLineHeight = 9.0.ssp,
        )
    }
}
