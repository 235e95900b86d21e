/*
 * Renders one product card for an infinite product section: a tappable portrait image with a
 * bottom overlay, followed by a caption with an optional shop name and the price.
 * MsInfiniteSectionProductCard stacks two private layouts, ProductImageLayout and
 * ProductCaptionLayout, in a Column with theme spacing, and passes its arguments down to them.
 * Image taps report the product id, image URL and animation key to the caller, and favorite
 * toggles are forwarded unchanged. The shared-transition scopes are optional and reach the image
 * untouched.
 */
package com.melravel.app.ui.common.card.product.searchProduct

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
import androidx.compose.ui.graphics.Shape
import com.melravel.app.ui.common.card.product.ProductTransitionablePortraitImage
import com.melravel.app.ui.common.section.home.PriceLabel
import com.melravel.app.ui.common.section.home.ProductImageBottomOverlay
import com.melravel.app.ui.common.section.home.ShopName
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * discountRatio is non-null here, while ProductImageLayout also accepts null; this card always
 * passes a value.
 */
@Composable
fun MsInfiniteSectionProductCard(
    modifier: Modifier = Modifier,
    animationKey: String,
    productId: String,
    isFavorite: Boolean,
    price: Int,
    shopName: String? = null,
    productImageUrl: String,
    discountedPrice: Int? = null,
    discountRatio: Int,
    isSoldOut: Boolean,
    onProductClicked: (String, String, String) -> Unit,
    onFavoriteToggle: () -> Unit = {},
    transitionClipShape: Shape,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null
) {
    
    
    Column(modifier = modifier) {
        ProductImageLayout(
            animationKey = animationKey,
            productImageUrl = productImageUrl,
            onClick = {
                onProductClicked(productId, productImageUrl, animationKey)
            },
            discountRatio = discountRatio,
            isFavorite = isFavorite,
            isSoldOut = isSoldOut,
            onFavoriteToggle = onFavoriteToggle,
            transitionClipShape = transitionClipShape,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope
        )
        Spacer(Modifier.height(MsAppTheme.spaces.space3))
        
        ProductCaptionLayout(
            price = price,
            discountedPrice = discountedPrice,
            shopName = shopName,
        )
        
        // This trailing gap sits inside the card's Column, so it counts toward the card's measured
        // height.
        Spacer(Modifier.height(MsAppTheme.spaces.space4))
    }
}

/**
 * The image fills the Box and the overlay is pinned to its bottom-start corner. enableImageFadeIn
 * stays at its false default for this card.
 */
@Composable
private fun ProductImageLayout(
    animationKey: String,
    productImageUrl: String,
    onClick: () -> Unit,
    discountRatio: Int? = null,
    isFavorite: Boolean,
    isSoldOut: Boolean,
    onFavoriteToggle: () -> Unit,
    enableImageFadeIn: Boolean = false,
    transitionClipShape: Shape,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?
) {
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // The image is declared first, so the overlay is drawn over it. The click handler is
        // attached to the image alone, not to the whole Box.
        ProductTransitionablePortraitImage(
            imageUrl = productImageUrl,
            transitionKey = animationKey,
            modifier = Modifier.tcClickable(onClick = onClick),
            transitionClipShape = transitionClipShape,
            enableFadeIn = enableImageFadeIn,
            isSoldOut = isSoldOut,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope
        )
        
        ProductImageBottomOverlay(
            modifier = Modifier.align(Alignment.BottomStart),
            discountRatio = discountRatio,
            isFavorite = isFavorite,
            onFavoriteToggle = { onFavoriteToggle() },
        )
    }
}

@Composable
private fun ProductCaptionLayout(
    price: Int,
    discountedPrice: Int? = null,
    shopName: String? = null
) {
    Column(
        modifier = Modifier.padding(horizontal = MsAppTheme.spaces.space3),
    ) {
        // When shopName is null, neither the name nor its spacer is emitted, so the price moves up
        // to the top of the padded caption.
        shopName?.let {
            ShopName(
                shopName = shopName,
                fontSize = MsAppTheme.typography.fontSize.small2,
                lineHeight = 12.ssp,
                letterSpacing = 0.72.ssp
            )
            Spacer(Modifier.height(MsAppTheme.spaces.space1))
        }

        // discountedPrice is passed through even when null, and PriceLabel receives both values to
        // decide what to display.
        PriceLabel(
            price = price,
            discountedPrice = discountedPrice,
            fontSize = MsAppTheme.typography.fontSize.medium,
            lineHeight = 14.0.ssp,
            subFontSize = MsAppTheme.typography.fontSize.small5,
            subLineHeight = 9.0.ssp
        )
    }
}
