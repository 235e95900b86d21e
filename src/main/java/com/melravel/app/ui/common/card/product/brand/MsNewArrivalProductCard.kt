/*
 * Draws a brand new-arrival product card as a column: a product image with a bottom overlay on
 * top, a themed gap, then a caption. The public composable only forwards its arguments to two
 * private layouts. The image layout gets the transition key, sold-out state, discount, sale text,
 * favorite state and the optional shared-transition scopes. The caption layout gets the shop name,
 * product name and prices. The product click is handed to msShadow on the image box, and the
 * favorite toggle goes separately to the overlay.
 */
package com.melravel.app.ui.common.card.product.brand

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

import com.melravel.app.ui.common.card.product.ProductTransitionablePortraitImage
import com.melravel.app.ui.common.section.home.ProductImageBottomOverlay
import com.melravel.app.ui.common.section.home.ProductName
import com.melravel.app.ui.common.section.home.PriceLabel
import com.melravel.app.ui.common.section.home.ShopName
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * MsNewArrivalProductCard 컴포넌트
 *
 * 브랜드 신상품을 보여주는 컴포넌트
 *
 * @param modifier Modifier
 * @param uniqueTransitionKey 공유 요소 트랜지션 키
 * @param productName 상품 이름
 * @param isFavorite 즐겨찾기 여부
 * @param price 가격
 * @param shopName 상점 이름, null 전달 시 노출되지 않음
 * @param productImageUrl 상품 이미지 경로
 * @param discountedPrice 할인 적용된 가격
 * @param discountRatio 할인 비율(%)
 * @param isSoldOut 품절 여부
 * @param onProductClicked 상품(상세 정보) 클릭 이벤트
 * @param onFavoriteToggle 즐겨찾기 토글 클릭 이벤트
 * @param saleText 특가 텍스트, null 전달 시 노출되지 않음
 */

@Composable
fun MsNewArrivalProductCard(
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
    onFavoriteToggle: () -> Unit = {},
    saleText: String? = null,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
) {
    // The caller's modifier is applied only to this outer Column, while both inner layouts start
    // from a fresh Modifier, so any size or padding the caller sets constrains the whole card.
    Column(modifier = modifier) {
        // 상품 이미지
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

        // Vertical gap between the image block and the caption, taken from the theme's spacing
        // scale.
        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space3))

        // 상품 정보 - 상점명(선택), 상품명, 가격
        ProductCaptionLayout(
            productName = productName,
            price = price,
            discountedPrice = discountedPrice,
            shopName = shopName
        )
    }
}

/**
 * Stacks the image and its overlay in one Box, so the overlay is drawn above the image.
 * discountRatio may be null here, but the public card always passes a non-null Int.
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
    // 상품 이미지
    Box(
        modifier = Modifier.msShadow(
            shape = MsAppTheme.shapes.small,
            onClick = onClick
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // Both animation scopes are nullable and passed through unchanged, so the card also builds
        // when it is not inside a shared-transition host.
        ProductTransitionablePortraitImage(
            transitionKey = animationKey,
            imageUrl = productImageUrl,
            isSoldOut = isSoldOut,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope
        )
        // Aligned to BottomStart, while the image follows the box's TopStart alignment. The lambda
        // does nothing but call onFavoriteToggle.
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
 * Builds the text block under the image, indented horizontally by space2.
 */
@Composable
private fun ProductCaptionLayout(
    productName: String,
    price: Int,
    discountedPrice: Int? = null,
    shopName: String? = null
) {
    // 상품 정보
    Column(modifier = Modifier.padding(horizontal = MsAppTheme.spaces.space2)) {
        // 상점 이름
        if (shopName != null) {
            // Rendered for any non-null shopName, so an empty string still takes up a line and its
            // following spacer.
            ShopName(
                shopName,
                fontSize = MsAppTheme.typography.fontSize.medium,
                lineHeight = 18.2.ssp,
                letterSpacing = 0.84.ssp
            )
            // This spacer is inside the null check, so when the shop name is absent the product
            // name sits directly at the top of the caption.
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space1))
        }

        // 상품명
        ProductName(
            productName,
            fontSize = MsAppTheme.typography.fontSize.medium,
            lineHeight = 18.ssp
        )
        // A fixed 8.dp gap, not a theme spacing value, separating the product name from the price.
        Spacer(modifier = Modifier.height(8.dp))
        // Receives both the list price and the optional discounted price, along with a main and a
        // smaller sub font size and line height. How the two prices are shown is decided inside
        // PriceLabel.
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
