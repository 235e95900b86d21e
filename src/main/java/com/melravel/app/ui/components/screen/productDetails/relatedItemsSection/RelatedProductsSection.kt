/*
 * Renders up to three recommendation blocks on a product detail page, all read from one
 * GvProductDetail: related products, products frequently viewed together, and recently viewed
 * products. The public composable checks each list and calls a private template only for a
 * non-empty one. The template draws a title and a three-column grid of product cards. Each card
 * gets a transition key, and the same key is passed back through the click callback together with
 * the product and its image URL. This lets the caller pair the card with its shared-element
 * destination.
 */
package com.melravel.app.ui.components.screen.productDetails.relatedItemsSection

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.melravel.app.modules.growthVerse.product.uiObject.GvProductDetail
import com.melravel.app.modules.growthVerse.product.uiObject.GvRankingProduct
import com.melravel.app.ui.common.card.product.productDetail.MsRelatedProductCard
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.gridView.TcGridColumn
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * The blocks always appear in this fixed order. A block whose list is empty emits nothing at all,
 * not even its leading spacer or title. The two animation scopes default to null and are only
 * forwarded, unchanged, down to each card.
 */
@Composable
fun RelatedProductsSection(
    productDetail: GvProductDetail,
    screenUniqueKey: String,
    onProductClicked: (GvRankingProduct, String, String) -> Unit,
    onToggleFavoriteButton: (GvRankingProduct) -> Unit,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null
){
    // 첫번째 블록
    if (productDetail.relatedProducts.isNotEmpty()) {
        // Each block passes a different section suffix. A product listed in two blocks therefore
        // still gets two distinct transition keys, for example "_related" here versus
        // "_recentlyViewed" below.
        ItemsBlockTemplate(
            title = "関連する商品",
            products = productDetail.relatedProducts,
            screenUniqueKey = screenUniqueKey,
            sectionUniqueKey = "_related",
            onProductClicked = onProductClicked,
            onToggleFavoriteButton = onToggleFavoriteButton,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope
        )
    }

    // 두번째 블록
    if (productDetail.frequentlyWatchedTogetherProducts.isNotEmpty()) {
        ItemsBlockTemplate(
            title = "よく一緒に見られている商品",
            products = productDetail.frequentlyWatchedTogetherProducts,
            screenUniqueKey = screenUniqueKey,
            sectionUniqueKey = "_frequentlyWatchedTogether",
            onProductClicked = onProductClicked,
            onToggleFavoriteButton = onToggleFavoriteButton,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope
        )
    }

    // 세번째 블록
    if (productDetail.recentlyViewedProducts.isNotEmpty()) {
        ItemsBlockTemplate(
            title = "最近チェックした商品",
            products = productDetail.recentlyViewedProducts,
            screenUniqueKey = screenUniqueKey,
            sectionUniqueKey = "_recentlyViewed",
            onProductClicked = onProductClicked,
            onToggleFavoriteButton = onToggleFavoriteButton,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope
        )
    }
}



/**
 * Shared layout for one block. sectionUniqueKey defaults to empty, so a caller that omits it gets
 * keys built only from the screen key, product id and index.
 */
@Composable
private fun ItemsBlockTemplate(
    title: String,
    products: List<GvRankingProduct>,
    screenUniqueKey: String,
    sectionUniqueKey: String = "", // 섹션별 구분 키값(선택 사항)
    onProductClicked: (GvRankingProduct,String, String) -> Unit,
    onToggleFavoriteButton: (GvRankingProduct) -> Unit,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null
) {
    // The spacer sits outside the padded column, so each block is separated from whatever is above
    // it by space6 of vertical gap.
    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))
    Column(
        modifier = Modifier.padding(horizontal = MsAppTheme.spaces.space6)
    ) {
        // 블록 타이틀
        Text(
            text = title,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.large2,
                fontWeight = FontWeight.SemiBold,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = 27.0.ssp
            )
        )
        // Below this gap, the grid shows at most the first six products, which fill no more than
        // two rows of three. Any further items in the list are dropped silently.
        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))
        // 상품 그리드 컬럼
        TcGridColumn(
            items = products.take(6),
            columns = 3,
            contentPadding = PaddingValues(bottom = MsAppTheme.spaces.space10),
            verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space6),
            horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3)
        ) { index, product ->
            val uniqueKey = screenUniqueKey + product.productId + sectionUniqueKey +"_${index}" // 고유 키 생성
            // The card key joins the screen key, product id, section suffix and grid index. For
            // example, "detail", id 42, "_related" and index 0 give "detail42_related_0". The
            // index keeps keys distinct if one product repeats within a block.
            MsRelatedProductCard(
                uniqueTransitionKey = uniqueKey,
                productName = product.productName,
                isFavorite = product.isFavorite,
                price = product.price,
                shopName = product.shopName,
                productImageUrl = product.productImageUrl,
                discountedPrice = product.discountedPrice,
                discountRatio = product.discountRatio,
                isSoldOut = product.isSoldOut,
                onProductClicked = { onProductClicked(product,product.productImageUrl, uniqueKey) },
                onToggleFavoriteButton = { onToggleFavoriteButton(product) },
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope
            )
        }

    }
}
