/*
 * Builds a fixed-width product card for a recommendation list: a shadowed, tappable image with a
 * discount and favorite overlay, above a caption of optional shop name, product name and price.
 * MsRecommendProductCard takes flat product fields and splits them between two private layouts,
 * one for the image and one for the text. The same animationKey is the image's transition key and
 * is also handed back through onProductClicked with productId and the image URL, so a caller can
 * pair the tapped image with a shared-element transition. The card keeps no state; favorite
 * changes go out only through onFavoriteToggle.
 */
package com.melravel.app.ui.common.card.product.weather

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
 * discountRatio is required and non-null here even though the image layout accepts null, so this
 * card always passes a ratio to the overlay; the two scopes default to null and are forwarded
 * unchanged to the image.
 */
@Composable
fun MsRecommendProductCard(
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
    onProductClicked: (productId: String, imageUrl: String, animationKey: String) -> Unit,
    onFavoriteToggle: () -> Unit = {},
    saleText: String? = null,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null
) {

    // The 175.dp width bounds both sections, and both start at the leading edge.
    Column(
        modifier = Modifier
            .width(175.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The lambda captures productId, productImageUrl and animationKey, so the image section
        // only needs a no-argument callback; the caption below gets no click handler in this file.
        ProductImageLayout(
            animationKey = animationKey,
            productImageUrl = productImageUrl,
            onClick = {
                onProductClicked(productId, productImageUrl, animationKey)
            },
            discountRatio = discountRatio,
            saleText = saleText,
            isFavorite = isFavorite,
            isSoldOut = isSoldOut,
            onFavoriteToggle = onFavoriteToggle,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope
        )

        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space3))

        // discountedPrice and shopName are passed through as given, including null.
        ProductCaptionLayout(
            productName = productName,
            price = price,
            discountedPrice = discountedPrice,
            shopName = shopName
        )
    }
}

/**
 * 이미지 섹션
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
    animatedVisibilityScope: AnimatedVisibilityScope?
) {
    val shape = MsAppTheme.shapes.small

    // msShadow receives both the shape and onClick, and the modifier sits on the Box that wraps
    // the image and the overlay together.
    Box(
        modifier = Modifier
            .msShadow(
                shape = shape,
                onClick = onClick,
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Box draws its children in order, so the image is placed first and the overlay declared
        // after it is drawn on top.
        ProductTransitionablePortraitImage(
            imageUrl = productImageUrl,
            transitionKey = animationKey,
            isSoldOut = isSoldOut,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope
        )

        // 하단 오버레이 - 이미지 위에
        ProductImageBottomOverlay(
            modifier = Modifier
                .align(Alignment.BottomStart),
            discountRatio = discountRatio,
            saleText = saleText,
            isFavorite = isFavorite,
            onFavoriteToggle = { onFavoriteToggle() }
        )
    }
}

/**
 * 브랜드명, 상품명, 가격 영역
 */
@Composable
private fun ProductCaptionLayout(
    productName: String,
    price: Int,
    discountedPrice: Int? = null,
    shopName: String? = null
) {
    // The horizontal inset applies only to the caption, so the text sits narrower than the image
    // above it.
    Column(
        modifier = Modifier
            .padding(horizontal = MsAppTheme.spaces.space2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 1번 - 브랜드명 (선택적)
        shopName?.let { brand ->
            ShopName(
                shopName = brand,
                fontSize = MsAppTheme.typography.fontSize.medium,
                lineHeight = 18.2.ssp,
                letterSpacing = 0.84.ssp
            )
            // This gap lives inside the let block, so when shopName is null both the shop name and
            // its gap are dropped, and the product name starts at the top of the caption.
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space1))
        }

        // 2번 - 상품명
        ProductName(
            productName = productName,
            fontSize = MsAppTheme.typography.fontSize.medium,
            lineHeight = 18.ssp
        )

        // A fixed 8.dp gap is used here, while the other gaps in this card come from theme spacing
        // tokens.
        Spacer(modifier = Modifier.height(8.dp))

        // Both price and discountedPrice are passed to PriceLabel, along with main and sub font
        // sizes and line heights.
        PriceLabel(
            price = price,
            discountedPrice = discountedPrice,
            fontSize = MsAppTheme.typography.fontSize.large1,
            lineHeight = 16.0.ssp,
            subFontSize = MsAppTheme.typography.fontSize.small5,
            subLineHeight = 9.0.ssp
        )
    }
}
