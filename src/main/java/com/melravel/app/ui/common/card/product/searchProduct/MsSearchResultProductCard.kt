/*
 * Builds the product cards shown in search results from a GvProduct. Each public card function
 * copies the product's fields into plain parameters and hands them to a private body. That body
 * stacks an image layout above a caption layout. The regular and large cards differ only in which
 * image layout they call, and both image layouts compose the same children. The transition key and
 * the two nullable transition scopes are passed down unchanged to the portrait image. No state is
 * held here, and the click and favorite callbacks are forwarded as they are.
 */
package com.melravel.app.ui.common.card.product.searchProduct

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

import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.ui.common.card.product.ProductTransitionablePortraitImage
import com.melravel.app.ui.common.section.home.PriceLabel
import com.melravel.app.ui.common.section.home.ProductIcons
import com.melravel.app.ui.common.section.home.ProductImageBottomOverlay
import com.melravel.app.ui.common.section.home.ProductName
import com.melravel.app.ui.common.section.home.ReviewRatingLabel
import com.melravel.app.ui.common.section.home.ShopName
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * Maps GvProduct fields onto the private card's parameters. The discount ratio comes from
 * itemPriceOffRate and the discounted price from itemSpecialPrice. Both transition scopes are
 * forwarded as given, whether null or not; this function does not check them.
 */
@Composable
fun MsSearchResultProductCard(
    uniqueTransitionKey: String,
    product: GvProduct,
    onProductClicked: () -> Unit = {},
    onFavoriteToggle: () -> Unit = {},
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
) = _MsSearchResultProductCard(
    uniqueTransitionKey = uniqueTransitionKey,
    productName = product.itemTitle,
    price = product.itemPrice,
    shopName = product.itemShopName,
    productImageUrl = product.itemImageUrl,
    discountedPrice = product.itemSpecialPrice,
    discountRatio = product.itemPriceOffRate,
    isFavorite = product.isFavorite,
    isSoldOut = product.isSoldOut,
    reviewCount = product.reviewCount,
    rateAverage = product.rateAverage,
    onProductClicked = onProductClicked,
    onFavoriteToggle = onFavoriteToggle,
    saleText = product.saleText,
    saleLabels = product.saleLabels,
    specialSaleLabels = product.specialSaleLabels,
    sharedTransitionScope = sharedTransitionScope,
    animatedVisibilityScope = animatedVisibilityScope,
)

/**
 * Lays out one card top to bottom. Only discountRatio, isFavorite and isSoldOut are required
 * besides the name, price and image. Nullable extras such as shopName or the review fields switch
 * parts of the caption on or off.
 */
@Composable
private fun _MsSearchResultProductCard(
    uniqueTransitionKey: String,
    productName: String,
    price: Int,
    shopName: String? = null,
    productImageUrl: String,
    discountedPrice: Int? = null,
    discountRatio: Int,
    isFavorite: Boolean,
    isSoldOut: Boolean,
    reviewCount: Int? = null,
    rateAverage: Float? = null,
    onProductClicked: () -> Unit = {},
    onFavoriteToggle: () -> Unit = {},
    saleText: String? = null,
    saleLabels: List<String> = emptyList(),
    specialSaleLabels: List<String> = emptyList(),
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The image comes first so the caption always sits under it. The click callback goes only
        // to the image layout, so the caption area is given no click handler here.
        ProductImageLayout(
            animationKey = uniqueTransitionKey,
            productImageUrl = productImageUrl,
            onClick = onProductClicked,
            discountRatio = discountRatio,
            saleText = saleText,
            isFavorite = isFavorite,
            isSoldOut = isSoldOut,
            onFavoriteToggle = onFavoriteToggle,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope
        )
        // Fixed theme gap of space3 between the image box and the caption.
        Spacer(Modifier.height(MsAppTheme.spaces.space3))
        ProductCaptionLayout(
            productName = productName,
            price = price,
            discountedPrice = discountedPrice,
            shopName = shopName,
            saleLabels = saleLabels,
            specialSaleLabels = specialSaleLabels,
            reviewCount = reviewCount,
            rateAverage = rateAverage,
        )
    }
}

/**
 * Same field mapping as the regular card, but the key parameter is named animationKey and the body
 * uses the large image layout.
 */
@Composable
fun MsSearchResultProductLargeCard(
    animationKey: String,
    product: GvProduct,
    onProductClicked: () -> Unit = {},
    onFavoriteToggle: () -> Unit = {},
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
) = _MsSearchResultProductLargeCard(
    animationKey = animationKey,
    productName = product.itemTitle,
    price = product.itemPrice,
    shopName = product.itemShopName,
    productImageUrl = product.itemImageUrl,
    discountedPrice = product.itemSpecialPrice,
    discountRatio = product.itemPriceOffRate,
    isFavorite = product.isFavorite,
    isSoldOut = product.isSoldOut,
    reviewCount = product.reviewCount,
    rateAverage = product.rateAverage,
    onProductClicked = onProductClicked,
    onFavoriteToggle = onFavoriteToggle,
    saleText = product.saleText,
    saleLabels = product.saleLabels,
    specialSaleLabels = product.specialSaleLabels,
    sharedTransitionScope = sharedTransitionScope,
    animatedVisibilityScope = animatedVisibilityScope,
)

/**
 * Mirrors the regular card body, except that the image row is ProductImageLargeLayout.
 */
@Composable
private fun _MsSearchResultProductLargeCard(
    animationKey: String,
    productName: String,
    price: Int,
    shopName: String? = null,
    productImageUrl: String,
    discountedPrice: Int? = null,
    discountRatio: Int,
    isFavorite: Boolean,
    isSoldOut: Boolean,
    reviewCount: Int? = null,
    rateAverage: Float? = null,
    onProductClicked: () -> Unit = {},
    onFavoriteToggle: () -> Unit = {},
    saleText: String? = null,
    saleLabels: List<String> = emptyList(),
    specialSaleLabels: List<String> = emptyList(),
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Gets the same arguments as ProductImageLayout in the regular card, including the
        // transition key that links the image for shared transitions.
        ProductImageLargeLayout(
            animationKey = animationKey,
            productImageUrl = productImageUrl,
            onClick = onProductClicked,
            discountRatio = discountRatio,
            saleText = saleText,
            isFavorite = isFavorite,
            isSoldOut = isSoldOut,
            onFavoriteToggle = onFavoriteToggle,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope
        )
        Spacer(Modifier.height(MsAppTheme.spaces.space3))
        // Same caption as the regular card, so any change to ProductCaptionLayout affects both
        // card sizes.
        ProductCaptionLayout(
            productName = productName,
            price = price,
            discountedPrice = discountedPrice,
            shopName = shopName,
            saleLabels = saleLabels,
            specialSaleLabels = specialSaleLabels,
            reviewCount = reviewCount,
            rateAverage = rateAverage,
        )
    }
}

/**
 * 상품 이미지 및 찜하기 버튼을 보여주기 위한 레이아웃입니다.
 *
 * @param onFavoriteToggle 찜하기 버튼을 클릭했을 때 수행할 동작입니다.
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
    // msShadow receives the small theme shape and the product click callback, so the whole image
    // box is where that callback is wired in. TopStart is the default alignment, and the overlay
    // below overrides it with its own align.
    Box(
        modifier = Modifier.msShadow(MsAppTheme.shapes.small, onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawn first so that the overlay, placed later in the same Box, is drawn on top of it.
        // The sold-out flag is handled inside the image and not by the overlay.
        ProductTransitionablePortraitImage(
            imageUrl = productImageUrl,
            transitionKey = animationKey,
            isSoldOut = isSoldOut,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope
        )
        // Pinned to the bottom-left of the image. The favorite callback is wrapped in a new lambda
        // that only calls it, so the overlay still triggers the caller's toggle.
        ProductImageBottomOverlay(
            modifier = Modifier.align(Alignment.BottomStart),
            discountRatio = discountRatio,
            saleText = saleText,
            isFavorite = isFavorite,
            onFavoriteToggle = { onFavoriteToggle() }
        )
    }
}

/**
 * 상품 이미지 및 찜하기 버튼을 보여주기 위한 레이아웃입니다.
 *
 * @param onFavoriteToggle 찜하기 버튼을 클릭했을 때 수행할 동작입니다.
 */
@Composable
private fun ProductImageLargeLayout(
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
    // Same shape, click wiring and alignment as the regular image layout.
    Box(
        modifier = Modifier.msShadow(MsAppTheme.shapes.small, onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        ProductTransitionablePortraitImage(
            imageUrl = productImageUrl,
            transitionKey = animationKey,
            isSoldOut = isSoldOut,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope
        )
        // Same overlay, alignment and favorite forwarding as the regular layout.
        ProductImageBottomOverlay(
            modifier = Modifier.align(Alignment.BottomStart),
            discountRatio = discountRatio,
            saleText = saleText,
            isFavorite = isFavorite,
            onFavoriteToggle = { onFavoriteToggle() }
        )
    }
}

/**
 * 상품 이미지와 연관된 상품 명칭 등 나머지 컨텐츠를 보여줍니다.
 */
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
    // Horizontal space2 padding keeps the caption text inset from the image edges.
    Column(
        modifier = Modifier.padding(horizontal = MsAppTheme.spaces.space2)
    ) {
        // Both label lists default to empty, so a product with no sale labels still passes two
        // empty lists here.
        ProductIcons(
            iconsA = saleLabels,
            iconsB = specialSaleLabels
        )
        // Always present, so the space1 gap exists even when the icon row has nothing to draw.
        Spacer(Modifier.height(MsAppTheme.spaces.space1))

        // 상점명이 있는 경우 [ ShopName ] 표시합니다.
        if (shopName != null) {
            // Shop name text at medium size with fixed scaled line height and letter spacing. When
            // shopName is null, both this text and the space1 gap after it are skipped.
            ShopName(
                shopName = shopName,
                fontSize = MsAppTheme.typography.fontSize.medium,
                lineHeight = 18.2.ssp,
                letterSpacing = .84.ssp
            )
            // Only added together with the shop name, so the product name moves up by this gap
            // when there is no shop.
            Spacer(Modifier.height(MsAppTheme.spaces.space1))
        }
        // region ProductName
        ProductName(
            productName = productName,
            fontSize = MsAppTheme.typography.fontSize.medium,
            lineHeight = 18.ssp
        )
        // endregion

        if (reviewCount != null && rateAverage != null) {
            // The 8dp gap belongs to the review row. For reviewCount 12 and rateAverage null,
            // neither the gap nor the label is drawn.
            Spacer(Modifier.height(8.dp))
            // Shown only when both rating and count are present, so a product with no reviews
            // shows no rating at all.
            ReviewRatingLabel(
                rating = rateAverage,
                count = reviewCount
            )
        }

        // Always present: 5dp above the price, whether or not the review row was drawn.
        Spacer(Modifier.height(5.dp))

        // region PriceLabel
        PriceLabel(
            price = price,
            discountedPrice = discountedPrice,
            fontSize = MsAppTheme.typography.fontSize.large1,
            lineHeight = 16.0.ssp,
            subFontSize = MsAppTheme.typography.fontSize.small5,
            subLineHeight = 9.0.ssp
        )
        // endregion
    }
}

/**
 * Public entry point to the same portrait image used inside the cards. The scopes default to null,
 * so callers that take no part in a shared transition can leave them out.
 */
@Composable
fun MsTransitionableSearchResultProductImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    transitionKey: String,
    isSoldOut: Boolean,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
) = ProductTransitionablePortraitImage(
    modifier = modifier,
    imageUrl = imageUrl,
    transitionKey = transitionKey,
    isSoldOut = isSoldOut,
    sharedTransitionScope = sharedTransitionScope,
    animatedVisibilityScope = animatedVisibilityScope
)
