package com.melravel.app.ui.common.card.product.brand

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

import com.melravel.app.ui.common.card.product.ProductTransitionablePortraitImage
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.section.home.ProductImageBottomOverlay
import com.melravel.app.ui.common.section.home.ProductName
import com.melravel.app.ui.common.section.home.PriceLabel
import com.melravel.app.ui.common.section.home.ShopName
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * 랭킹 상품 카드
 * 브랜드 랭킹 Section 중, 브랜드 내에 Grid 포맷으로 등장하는 상품 카드
 *
 * @param animationKey 이미지 상호작용 애니메이션 키
 * @param productId 상품 식별자
 * @param productName 상품명
 * @param isFavorite 찜 여부
 * @param price 가격
 * @param shopName 판매 매장명
 * @param productImageUrl 상품 이미지 주소
 * @param discountedPrice 할인가
 * @param discountRatio 할인율
 * @param isSoldOut 품절 여부
 * @param onProductClicked 상품 카드 클릭 동작
 */
@Composable
fun MsRankingProductCard(
    modifier: Modifier = Modifier,
    animationKey: String,
    productId: String,
    rankNo: Int,
    productName: String,
    isFavorite: Boolean = false,
    price: Int,
    shopName: String? = null,
    productImageUrl: String,
    discountedPrice: Int? = null,
    discountRatio: Int,
    isSoldOut: Boolean,
    onProductClicked: (productId: String, imageUrl: String, animationKey: String) -> Unit,
    onFavoriteToggle: () -> Unit = {},
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // This card always passes a non-null discountRatio, although the image layout accepts null, so
    // the bottom overlay always receives a ratio from here, zero included.
    ProductImageLayout(
        animationKey = animationKey,
        productImageUrl = productImageUrl,
        onClick = { onProductClicked(productId, productImageUrl, animationKey) },
        rankNo = rankNo,
        discountRatio = discountRatio,
        isFavorite = isFavorite,
        isSoldOut = isSoldOut,
        onFavoriteToggle = onFavoriteToggle,
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope
    )

    // space3 separates the image box from the caption.
    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space3))

    // The caption gets only text fields and no click handler; within this card, onProductClicked
    // is wired only to the image box through msShadow's onClick.
    ProductCaptionLayout(
        productName = productName,
        price = price,
        discountedPrice = discountedPrice,
        shopName = shopName
    )
}

/**
 * [MsRankingProductCard]의 이미지 영역
 *
 * @param animationKey 이미지 상호작용 애니메이션 키
 * @param productImageUrl 상품 이미지 주소
 * @param onClick 클릭 동작
 * @param rankNo 랭킹 번호
 * @param discountRatio 할인율
 * @param isFavorite 찜 여부
 * @param isSoldOut 품절 여부
 * @param onFavoriteToggle 찜 상태 변경 시 클릭 동작
 */
@Composable
private fun ProductImageLayout(
    animationKey: String,
    productImageUrl: String,
    onClick: () -> Unit,
    rankNo: Int,
    discountRatio: Int? = null,
    isFavorite: Boolean,
    isSoldOut: Boolean,
    onFavoriteToggle: () -> Unit,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
) = Box(
    Modifier.msShadow(
        shape = MsAppTheme.shapes.small,
        onClick = onClick
    ),
    contentAlignment = Alignment.TopStart
) {
    // The image is drawn first so that later children sit over it; isSoldOut reaches only the
    // image, not the overlay or the rank icon.
    ProductTransitionablePortraitImage(
        productImageUrl,
        animationKey,
        isSoldOut = isSoldOut,
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope
    )

    // 랭킹 번호 아이콘을 이미지 위에 표시
    TcIcon(
        Modifier
            .align(Alignment.TopStart)
            .padding(start = 4.sdp, top = 4.sdp)
            .size(32.sdp)
            .zIndex(1f),
        with(MsIcons.RankNumber) { rankNo.toNumberIcon() }
    )

    // The overlay is aligned to the bottom start and drawn after the image, so it stays above the
    // image without needing a zIndex.
    ProductImageBottomOverlay(
        modifier = Modifier.align(Alignment.BottomStart),
        discountRatio = discountRatio,
        isFavorite = isFavorite,
        onFavoriteToggle = { onFavoriteToggle() }
    )
}

/**
 * Text block under the image, inset horizontally by space2 so that it lines up inside the card
 * edges.
 */
@Composable
private fun ProductCaptionLayout(
    productName: String,
    price: Int,
    discountedPrice: Int? = null,
    shopName: String? = null,
) = Column(
    modifier = Modifier.padding(horizontal = MsAppTheme.spaces.space2)
) {
    // When shopName is null, both the shop row and its trailing spacer are skipped, so the product
    // name moves up to the top of the caption.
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
        lineHeight = 14.ssp,
        fontSize = MsAppTheme.typography.fontSize.small4
    )

    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))
    PriceLabel(
        price = price,
        discountedPrice = discountedPrice,
        fontSize = MsAppTheme.typography.fontSize.medium,
        lineHeight = 14.0.ssp,
        subFontSize = MsAppTheme.typography.fontSize.small5,
        subLineHeight = 9.0.ssp
    )
}
