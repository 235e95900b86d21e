/*
 * Renders a product card for an MsCheckedItem as a column with a clickable, shadowed image on top
 * and a text caption underneath. The public entry point unpacks the item's fields and hands them
 * to a private builder, which splits them between an image layout and a caption layout. Tapping
 * the image reports the product id, image URL and animation key through onProductDetailsClicked,
 * while the favorite toggle is forwarded to the bottom overlay. The shared-element transition
 * scopes are optional and travel down to the image together with the animation key. No state is
 * kept here; everything is drawn from parameters.
 */
package com.melravel.app.ui.common.card.product.checkedItem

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
import androidx.compose.ui.unit.dp

import com.melravel.app.modules.app.common.uiObject.MsCheckedItem
import com.melravel.app.ui.common.card.product.ProductTransitionablePortraitImage
import com.melravel.app.ui.common.section.home.ProductImageBottomOverlay
import com.melravel.app.ui.common.section.home.ProductIcons
import com.melravel.app.ui.common.section.home.ProductName
import com.melravel.app.ui.common.section.home.PriceLabel
import com.melravel.app.ui.common.section.home.ReviewRatingLabel
import com.melravel.app.ui.common.section.home.ShopName
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * The animationKey plays two roles: it is the image's transition key, and it is the third argument
 * passed to onProductDetailsClicked.
 */
@Composable
fun MsCheckedProductCard(
    modifier: Modifier = Modifier,
    animationKey: String,
    checkedItem: MsCheckedItem,
    onProductDetailsClicked: (String, String, String) -> Unit,
    onFavoriteToggle: () -> Unit = {},
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
) {
    // Each field of checkedItem is copied to the parameter of the same name; no values are
    // transformed or defaulted at this step.
    _MsCheckedProductCard(
        modifier = modifier,
        animationKey = animationKey,
        productId = checkedItem.productId,
        productName = checkedItem.productName,
        isFavorite = checkedItem.isFavorite,
        price = checkedItem.price,
        shopName = checkedItem.shopName,
        productImageUrl = checkedItem.productImageUrl,
        discountedPrice = checkedItem.discountedPrice,
        discountRatio = checkedItem.discountRatio,
        isSoldOut = checkedItem.isSoldOut,
        onProductDetailsClicked = onProductDetailsClicked,
        onFavoriteToggle = onFavoriteToggle,
        saleText = checkedItem.saleText,
        saleLabels = checkedItem.saleLabels,
        specialSaleLabels = checkedItem.specialSaleLabels,
        reviewCount = checkedItem.reviewCount,
        rateAverage = checkedItem.rateAverage,
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope,
    )
}

/**
 * This flat-parameter version contains all of the layout, so callers that hold only an
 * MsCheckedItem go through the public wrapper above.
 */
@Composable
private fun _MsCheckedProductCard(
    modifier: Modifier = Modifier,
    animationKey: String,
    productId: String,
    productName: String,
    isFavorite: Boolean,
    price: Int,
    shopName: String? = null,
    productImageUrl: String,
    discountedPrice: Int? = null,
    discountRatio: Int,
    isSoldOut: Boolean,
    onProductDetailsClicked: (String, String, String) -> Unit,
    onFavoriteToggle: () -> Unit = {},
    saleText: String? = null,
    saleLabels: List<String> = emptyList(),
    specialSaleLabels: List<String> = emptyList(),
    reviewCount: Int? = null,
    rateAverage: Float? = null,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The arguments are positional, so their order must match ProductImageLayout's parameter
        // list. Swapping isFavorite and isSoldOut, both Booleans, would still compile but would
        // show the wrong state.
        ProductImageLayout(
            animationKey,
            productImageUrl,
            discountRatio,
            saleText,
            isFavorite,
            isSoldOut,
            { onProductDetailsClicked(productId, productImageUrl, animationKey) },
            onFavoriteToggle,
            sharedTransitionScope,
            animatedVisibilityScope
        )

        // This spacer, sized from the theme, separates the image block from the caption.
        Spacer(Modifier.height(MsAppTheme.spaces.space3))

        // These arguments are also positional. reviewCount and rateAverage must stay last and in
        // this order to line up with the caption's signature.
        ProductCaptionLayout(
            productName, price, discountedPrice, shopName, saleLabels, specialSaleLabels,
            reviewCount, rateAverage
        )
    }
}

@Composable
private fun ProductImageLayout(
    animationKey: String,
    productImageUrl: String,
    discountRatio: Int? = null,
    saleText: String? = null,
    isFavorite: Boolean,
    isSoldOut: Boolean,
    onClick: () -> Unit,
    onFavoriteToggle: () -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
) {
    // The click handler is attached to the Box through msShadow, so a tap on the image area calls
    // onClick, which opens product details.
    Box(
        modifier = Modifier.msShadow(shape = MsAppTheme.shapes.small, onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // The image is declared first, so the overlay declared after it in the same Box is drawn
        // on top of it.
        ProductTransitionablePortraitImage(
            imageUrl = productImageUrl,
            transitionKey = animationKey,
            isSoldOut = isSoldOut,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
        )

        // The overlay is pinned to the bottom-left corner, overriding the Box's TopStart default.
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
    saleLabels: List<String> = emptyList(),
    specialSaleLabels: List<String> = emptyList(),
    reviewCount: Int? = null,
    rateAverage: Float? = null,
) {
    // Horizontal padding insets the caption text from the image edges.
    Column(
        modifier = Modifier.padding(horizontal = MsAppTheme.spaces.space2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ProductIcons(saleLabels, specialSaleLabels)
        Spacer(Modifier.height(MsAppTheme.spaces.space1))
        // When shopName is null, both the shop label and its trailing spacer are skipped, so the
        // product name follows straight after the icons' spacer.
        shopName?.let {
            ShopName(
                it,
                MsAppTheme.typography.fontSize.medium,
                18.2.ssp,
                0.84.ssp,
            )
            Spacer(Modifier.height(MsAppTheme.spaces.space1))
        }
        ProductName(productName, MsAppTheme.typography.fontSize.medium, 18.ssp)
        // 리뷰 개수 + 평균 평점
        if (reviewCount != null && rateAverage != null) {
            Spacer(Modifier.height(8.dp))
            ReviewRatingLabel(rating = rateAverage, count = reviewCount)
        }
        // This fixed 5dp gap always comes before the price, whether or not the rating row is
        // shown.
        Spacer(Modifier.height(5.dp))
        // Font sizes come from the theme, while line heights are fixed ssp values. The main and
        // sub sizes cover the two price figures.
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
