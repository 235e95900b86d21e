/*
 * Renders one related-product card as a vertical stack: an image block on top, a fixed gap, then a
 * text caption. MsRelatedProductCard only splits its arguments between two private composables,
 * ProductImageLayout and ProductCaptionLayout, which share no state. Click and favorite callbacks
 * and the shared-transition scopes go only to the image block, while the caption gets plain text
 * and price values.
 */
package com.melravel.app.ui.common.card.product.productDetail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melravel.app.ui.common.card.product.ProductTransitionablePortraitImage
import com.melravel.app.ui.common.section.home.PriceLabel
import com.melravel.app.ui.common.section.home.ProductImageBottomOverlay
import com.melravel.app.ui.common.section.home.ProductName
import com.melravel.app.ui.common.section.home.ShopName
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * Holds no state: isFavorite and isSoldOut come from the caller, and a favorite tap only reports
 * through onToggleFavoriteButton, so the caller must change isFavorite for the shown favorite
 * state to change.
 */
@Composable
fun MsRelatedProductCard(
    uniqueTransitionKey: String,
    productName: String,
    isFavorite: Boolean = false,
    price: Int,
    shopName: String? = null,
    productImageUrl: String,
    discountedPrice: Int? = null,
    discountRatio: Int,
    isSoldOut: Boolean,
    onProductClicked: () -> Unit = {},
    onToggleFavoriteButton: () -> Unit,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // onProductClicked becomes the click handler of the image box only, so taps on the caption
        // below do not reach it.
        ProductImageLayout(
            uniqueTransitionKey = uniqueTransitionKey,
            productImageUrl = productImageUrl,
            isSoldOut = isSoldOut,
            isFavorite = isFavorite,
            discountRatio = discountRatio,
            onToggleFavoriteButton = onToggleFavoriteButton,
            onClick = onProductClicked,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
        )

        // Fixed space3 gap between image and caption, present whether or not a shop name is shown.
        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space3))

        ProductCaptionLayout(
            productName = productName,
            price = price,
            discountedPrice = discountedPrice,
            shopName = shopName,
        )
    }
}

@Composable
private fun ProductImageLayout(
    uniqueTransitionKey: String,
    productImageUrl: String,
    onClick: () -> Unit,
    discountRatio: Int? = null,
    isFavorite: Boolean,
    isSoldOut: Boolean,
    onToggleFavoriteButton: () -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
) {
    // msShadow gets both the shape and onClick, so the shadowed, clickable area is this box
    // holding the image and its overlay.
    Box(
        modifier = Modifier.msShadow(
            shape = MsAppTheme.shapes.small,
            onClick = onClick
        ),
        contentAlignment = Alignment.TopStart,
    ) {

        // Declared first, so the overlay declared after it in the Box is drawn on top of the
        // image.
        ProductTransitionablePortraitImage(
            imageUrl = productImageUrl,
            transitionKey = uniqueTransitionKey,
            isSoldOut = isSoldOut,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
        )

        // Pinned to the bottom-start corner. Its toggle lambda only calls onToggleFavoriteButton
        // and does not change isFavorite.
        ProductImageBottomOverlay(
            modifier = Modifier
                .align(Alignment.BottomStart),
            discountRatio = discountRatio,
            isFavorite = isFavorite,
            onFavoriteToggle = { onToggleFavoriteButton() }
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
    // The horizontal space2 padding applies only to the caption text, and the image above keeps
    // the full width.
    Column(
        modifier = Modifier.padding(horizontal = MsAppTheme.spaces.space2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null shopName skips both the shop label and its space1 gap, so the product name then
        // starts the caption.
        shopName?.let {
            ShopName(
                shopName = it,
                fontSize = MsAppTheme.typography.fontSize.small2,
                lineHeight = 12.ssp,
                letterSpacing = 0.72.ssp
            )
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space1))
        }

        ProductName(
            productName = productName,
            fontSize = MsAppTheme.typography.fontSize.small4,
            lineHeight = 14.ssp
        )

        // Gap between name and price. Unlike the gap under the shop name, it is always present.
        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))

        // discountedPrice is passed on unchanged, null included, so PriceLabel chooses how the
        // regular and discounted prices are shown, with a separate sub font size and line height.
        PriceLabel(
            price = price,
            discountedPrice = discountedPrice,
            fontSize = MsAppTheme.typography.fontSize.medium,
            lineHeight = 14.0.ssp,
            subFontSize = MsAppTheme.typography.fontSize.small5,
            subLineHeight = 9.0.ssp,
        )
    }
}
