/*
 * Renders one favorite product as a fixed-height row, with a tappable image on the left and a
 * caption column on the right. The public composable unpacks a FavoriteItem into plain values,
 * works out the sold-out flag, and hands everything to a private layout composable. That layout
 * splits the values between ProductImageLayout, which gets the click, favorite, checkbox and
 * shared-transition inputs, and ProductCaptionLayout, which gets the text, price, stock and
 * action-button inputs. No state is held here: checked and favorite status come from the caller,
 * and every change is reported back through callbacks.
 */
package com.melravel.app.ui.common.card.product.favorite

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionState
import com.melravel.app.modules.growthVerse.favorite.uiObject.FavoriteItemTop
import com.melravel.app.ui.common.button.cv.MsCvButton
import com.melravel.app.ui.common.card.product.ProductTransitionableImage
import com.melravel.app.ui.common.checkbox.MsCheckbox
import com.melravel.app.ui.common.section.home.ColorAndSizeLabel
import com.melravel.app.ui.common.section.home.PriceLabel
import com.melravel.app.ui.common.section.home.ProductIcons
import com.melravel.app.ui.common.section.home.ProductImageBottomOverlay
import com.melravel.app.ui.common.section.home.ProductName
import com.melravel.app.ui.common.section.home.ReviewRatingLabel
import com.melravel.app.ui.common.section.home.ShopName
import com.melravel.app.ui.common.section.home.StockCountLabel
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * Public entry point, taking the whole FavoriteItem instead of separate fields. The two transition
 * scopes are nullable and are passed through unchanged to ProductTransitionableImage, so callers
 * without a shared-transition setup can pass null.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun MsFavoriteProductCard(
    modifier: Modifier = Modifier,
    animationKey: String,
    favoriteItem: FavoriteItemTop.FavoriteItem,
    onProductDetailsClicked: (productId: String, productImageUrl: String, key:String) -> Unit,
    onCvButtonClick: (GvCvActionState) -> Unit,
    onFavoriteToggle: () -> Unit = {},
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,

    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
) {


    // Copies each FavoriteItem field into a local so the call below can pass them by name.
    // stockCount is kept nullable, and the caption uses null to hide the stock label.
    val productId = favoriteItem.productId
    val productImageUrl = favoriteItem.productImageUrl
    val shopName = favoriteItem.shopName
    val productName = favoriteItem.productName
    val price = favoriteItem.price
    val discountedPrice = favoriteItem.discountedPrice
    val discountRatio = favoriteItem.discountRatio
    val saleText = favoriteItem.saleText
    val saleLabels = favoriteItem.saleLabels
    val specialSaleLabels = favoriteItem.specialSaleLabels
    val reviewCount = favoriteItem.reviewCount
    val rateAverage = favoriteItem.rateAverage
    val stockCount = favoriteItem.stockCount
    val colorText = favoriteItem.colorText
    val sizeText = favoriteItem.sizeText
    val isFavorite = favoriteItem.isFavorite
    val cvButtonState = favoriteItem.cvButtonState
    // The item counts as sold out if its own flag is set or if its stock is exactly zero. For
    // example, isSoldOut = false with stockCount = 0 gives true, while a null stockCount gives
    // false because null is not equal to 0.
    val isSoldOut = if (favoriteItem.isSoldOut) true else (favoriteItem.stockCount == 0)
    
    // Every value is forwarded as is, except isSoldOut, which is the combined flag worked out
    // above.
    _MsFavoriteProductCard(
        modifier = modifier,
        animationKey = animationKey,
        productId = productId,
        productName = productName,
        price = price,
        shopName = shopName,
        productImageUrl = productImageUrl,
        discountedPrice = discountedPrice,
        discountRatio = discountRatio,
        saleText = saleText,
        saleLabels = saleLabels,
        specialSaleLabels = specialSaleLabels,
        reviewCount = reviewCount,
        rateAverage = rateAverage,
        stockCount = stockCount,
        colorText = colorText,
        sizeText = sizeText,
        onProductDetailsClicked = onProductDetailsClicked,
        cvButtonState = cvButtonState,
        onCvButtonClick = onCvButtonClick,
        isFavorite = isFavorite,
        onFavoriteToggle = onFavoriteToggle,
        isSoldOut = isSoldOut,
        checked = checked,
        onCheckedChange = onCheckedChange,

        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope,
    )
}

/**
 * Lays out the image and the caption side by side. The checkbox visibility is not a separate
 * input; it is read from cvButtonState.visible.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun _MsFavoriteProductCard(
    modifier: Modifier = Modifier,
    animationKey: String,
    productId: String,
    productName: String,
    price: Int,
    shopName: String? = null,

    productImageUrl: String,
    discountedPrice: Int? = null,
    discountRatio: Int,
    saleText: String? = null,
    saleLabels: List<String> = listOf(),
    specialSaleLabels: List<String> = listOf(),
    reviewCount: Int? = null,
    rateAverage: Float? = null,
    onProductDetailsClicked: (productId: String, productImageUrl: String, key:String) -> Unit,
    colorText: String,
    sizeText: String,
    stockCount: Int? = null,
    isSoldOut: Boolean,
    cvButtonState: GvCvActionState,
    onCvButtonClick: (GvCvActionState) -> Unit,
    isFavorite: Boolean,
    onFavoriteToggle: () -> Unit = {},
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,

    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
) {
    // The row height is fixed at 233.sdp. The image box fills this height, and the caption column
    // is bounded by it.
    Row(
        modifier = modifier.height(233.sdp),
        horizontalArrangement = Arrangement.Start, // 왼쪽 정렬
        verticalAlignment = Alignment.Top
    ) {
        // Remembering the lambda, keyed on the callback and the three values it captures, reuses
        // the same instance across recompositions until one of them changes. Because animationKey
        // is passed to the callback, the receiver gets the same key used on the image transition.
        val onClick = remember(onProductDetailsClicked, productId, productImageUrl, animationKey) {
            {
                onProductDetailsClicked(productId, productImageUrl, animationKey)
            }
        }
        // The checkbox is shown only when the action-button state is visible, so both controls
        // appear and hide together.
        ProductImageLayout(
            animationKey = animationKey,
            productImageUrl = productImageUrl,
            onClick = onClick,
            discountRatio = discountRatio,
            saleText = saleText,
            isFavorite = isFavorite,
            isSoldOut = isSoldOut,
            onFavoriteToggle = onFavoriteToggle,
            checked = checked,
            checkboxVisible = cvButtonState.visible,
            onCheckedChange = onCheckedChange,

            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
        )

        // Fixed gap between the image box and the caption, which takes the rest of the row width.
        Spacer(Modifier.width(MsAppTheme.spaces.space3))

        // 제품 캡션
        ProductCaptionLayout(
            productName = productName,
            price = price,
            discountedPrice = discountedPrice,
            shopName = shopName,
            reviewCount = reviewCount,
            rateAverage = rateAverage,
            saleLabels = saleLabels,
            specialSaleLabels = specialSaleLabels,
            colorText = colorText,
            sizeText = sizeText,
            stockCount = stockCount,
            cvButtonState = cvButtonState,
            onCvButtonClick = onCvButtonClick,
        )
    }
}


// 상품 이미지 영역
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun ProductImageLayout(

    animationKey: String,


    modifier: Modifier = Modifier,
    productImageUrl: String,
    onClick: () -> Unit,
    discountRatio: Int? = null,
    saleText: String? = null,
    isFavorite: Boolean,

    isSoldOut: Boolean,

    onFavoriteToggle: () -> Unit,

    checked: Boolean,
    checkboxVisible: Boolean = false,

    onCheckedChange: (Boolean) -> Unit,

    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
) {
    // The same small shape is used for the shadow and the image clip, so their corners match.
    val smallShape = MsAppTheme.shapes.small
    // The box fills the row height, and aspectRatio 0.75 makes its width three quarters of that
    // height. A 233 high box is therefore 174.75 wide. msShadow receives onClick, so tapping
    // anywhere on the image area opens the product details.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .aspectRatio(0.75f)
            .msShadow(
                shape = smallShape,
                onClick = onClick
            ),
        contentAlignment = Alignment.TopStart,
    ) {

        // The image goes first in the Box so the checkbox and the bottom overlay are drawn over
        // it. The transition clip shape matches the shape used to clip the image.
        ProductTransitionableImage(
            imageUrl = productImageUrl,
            transitionKey = animationKey,
            modifier = Modifier
                .fillMaxSize()
                .clip(shape = smallShape),
            transitionClipShape = MsAppTheme.shapes.small,
            isSoldOut = isSoldOut,

            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
        )

        // 체크박스
        if (checkboxVisible) {
            // Pinned to the top-start corner with space3 padding and a 20.sdp size. Toggling it
            // only calls onCheckedChange; the visible state follows the checked value the caller
            // passes back in.
            MsCheckbox(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = MsAppTheme.spaces.space3, top = MsAppTheme.spaces.space3)
                    .size(20.sdp),
                isChecked = checked,
                onCheckedChange = onCheckedChange
            )
        }

        // 상품이미지 하단 오버레이 (할인율(필수 사용) ,세일문구, 즐겨찾기 버튼)
        ProductImageBottomOverlay(
            modifier = Modifier.align(Alignment.BottomStart),
            discountRatio = discountRatio,
            saleText = saleText,
            isFavorite = isFavorite,
            onFavoriteToggle = onFavoriteToggle,
            labelHeight = 20.dp,
            ratioFontSize = 14.ssp,
            ratioLineHeight = 14.0.ssp,
            offTextFontSize = MsAppTheme.typography.fontSize.small4,
            offTextLineHeight = 11.ssp,
            saleTextFontSize = MsAppTheme.typography.fontSize.small4,
            saleTextLineHeight = 10.ssp,
        )
    }
}

// 제품 캡션 영역
@Composable
private fun ProductCaptionLayout(
    modifier: Modifier = Modifier,
    productName: String,
    price: Int,
    discountedPrice: Int? = null,
    shopName: String? = null,
    saleLabels: List<String> = listOf(),
    specialSaleLabels: List<String> = listOf(),
    reviewCount: Int? = null,
    rateAverage: Float? = null,
    colorText: String,
    sizeText: String,
    stockCount: Int? = null,
    cvButtonState: GvCvActionState,
    onCvButtonClick: (GvCvActionState) -> Unit,
) {
    // The weighted spacer further down needs the column to have a bounded height. The row's fixed
    // height provides that bound.
    Column(
        modifier = modifier
            .padding(vertical = MsAppTheme.spaces.space2),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 세일 관련 아이콘
        ProductIcons(
            iconsA = saleLabels,
            iconsB = specialSaleLabels,
        )

        // This gap is added even when both label lists are empty.
        Spacer(Modifier.height(MsAppTheme.spaces.space3))

        // 샵 이름
        shopName?.let { shopName ->
            ShopName(
                shopName = shopName,
                fontSize = MsAppTheme.typography.fontSize.medium,
                lineHeight = 18.2.ssp,
                letterSpacing = 0.84.ssp,
            )
            // This spacer sits inside the let, so when the shop name is null its gap is left out
            // too and the product name moves up.
            Spacer(Modifier.height(MsAppTheme.spaces.space2))
        }

        // 상품 이름
        ProductName(
            productName = productName,
            fontSize = MsAppTheme.typography.fontSize.small2,
            lineHeight = 18.ssp,
        )

        // Fixed gap between the product name and the colour and size label.
        Spacer(Modifier.height(MsAppTheme.spaces.space2))

        // 컬러, 사이즈
        ColorAndSizeLabel(colorText = colorText, sizeText = sizeText)

        // 리뷰 평점 (옵션)
        if (reviewCount != null && rateAverage != null) {
            // The review row and its gap are shown only when both the count and the average are
            // non-null. If either one is null, both are left out.
            Spacer(Modifier.height(MsAppTheme.spaces.space3))

            // Both values are known to be non-null here because of the check above.
            ReviewRatingLabel(
                rating = rateAverage,
                count = reviewCount,
            )
        }

        // This gap comes before the price whether or not the review row is shown.
        Spacer(Modifier.height(MsAppTheme.spaces.space1))

        // 가격
        PriceLabel(
            price = price,
            discountedPrice = discountedPrice,
            fontSize = MsAppTheme.typography.fontSize.large1,
            lineHeight = 16.0.ssp,
            subFontSize = MsAppTheme.typography.fontSize.small5,
            subLineHeight = 9.0.ssp
        )

        // Takes up all the height left in the column, which pushes the stock label and the action
        // button to the bottom of the card. The upper content keeps its top alignment.
        Spacer(modifier = Modifier.weight(1f))

        // 재고 수량 주석 라벨
        stockCount?.let { stockCount ->
            StockCountLabel(stockCouunt = stockCount)
            // This spacer is inside the let, so a null stockCount removes both the label and the
            // 8.sdp gap. A stock count of 0 still shows the label.
            Spacer(Modifier.height(8.sdp))
        }

        // The button fills the caption width. heightIn sets a minimum height of 40.sdp, so the
        // button can grow taller if its text needs more room. It passes the current cvButtonState
        // back through onCvButtonClick.
        MsCvButton(
            cvState = cvButtonState,
            onClick = onCvButtonClick,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(40.sdp),
            textStyle = defaultTcTextStyle(
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                letterSpacing = .48.ssp,
                lineHeight = 12.ssp,
            )
        )
    }
}
