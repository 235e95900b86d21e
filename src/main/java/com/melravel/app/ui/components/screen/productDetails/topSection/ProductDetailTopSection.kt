/*
 * Renders the upper part of a product detail screen: an image pager over the product's media, then
 * a column with a color-group stock row, a color carousel, a divider, the caption and an optional
 * shop-stock button. Media selection is hoisted to the caller. The pager and the carousel both
 * read `selectedMediaKey` and both report picks through `onMediaSelected`, so a choice in one
 * shows up in the other once the caller updates the key. `GvProductDetail` supplies the display
 * variation and the selected color group, and these drive the caption and the stock labels.
 */
package com.melravel.app.ui.components.screen.productDetails.topSection

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melravel.app.modules.growthVerse.product.uiObject.GvProductDetail
import com.melravel.app.ui.common.button.base.MsElevatedButton
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.components.screen.productDetails.topSection.parts.ColorSelectionCarousel
import com.melravel.app.ui.components.screen.productDetails.topSection.parts.ProductTopCaption
import com.melravel.app.ui.components.screen.productDetails.topSection.parts.ProductVariationImagePager
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp

import kotlinx.coroutines.CoroutineScope

/**
 * The pager is emitted before the Column, directly in the caller's layout scope, so
 * `nonImageAlpha` fades only the content below the images and never the pager itself.
 */
@Composable
fun ProductDetailTopSection(
    shouldRequireMemberLogin: Boolean,
    uniqueTransitionKey: String,
    productDetail: GvProductDetail,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    selectedImageGestureModifier: Modifier = Modifier,
    enableSelectedSharedTransition: Boolean = true,
    hideSelectedSourceImage: Boolean = false,
    onPrimaryImageSettled: () -> Unit = {},
    nonImageAlpha: Float = 1f,
    scope: CoroutineScope,
    selectedMediaKey: String?,
    onMediaSelected: (String) -> Unit,
    onActionShow: suspend () -> Unit,
    showRequireLogin: () -> Unit,
    onLink: (TcLinkType) -> Unit,
) {
    // Both lookups run on every recomposition. The variation feeds the caption, and the color
    // group feeds the stock row.
    val currentVariation = productDetail.displayVariation()
    val currentColorGroup = productDetail.selectedMediaColorGroup()

    ProductVariationImagePager(
        mediaItems = productDetail.mediaItems,
        selectedMediaKey = selectedMediaKey,
        uniqueTransitionKey = uniqueTransitionKey,
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope,
        selectedImageGestureModifier = selectedImageGestureModifier,
        enableSelectedSharedTransition = enableSelectedSharedTransition,
        hideSelectedSourceImage = hideSelectedSourceImage,
        onPrimaryImageSettled = onPrimaryImageSettled,
        onMediaSelected = onMediaSelected,
    )

    // An alpha layer is added only below full opacity. With 1f or anything higher, the plain
    // `Modifier` is used. For example, with 0.4f everything in this column draws at 40% opacity
    // while the images stay opaque.
    Column(
        modifier = Modifier.then(
            if (nonImageAlpha < 1f) {
                Modifier.alpha(nonImageAlpha)
            } else {
                Modifier
            },
        ),
    ) {
        ColorGroupStockInfoRow(currentColorGroup)
        // The carousel gets the same media list, selected key and callback as the pager, which
        // keeps the two in step. `scope` and `onActionShow` are passed through so the carousel can
        // launch the suspend action itself.
        ColorSelectionCarousel(
            scope = scope,
            onActionShow = onActionShow,
            mediaItems = productDetail.mediaItems,
            selectedMediaKey = selectedMediaKey,
            onMediaSelected = onMediaSelected,
        )
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = MsAppTheme.colors.primitive.gray035,
        )
        Box(
            modifier = Modifier.padding(
                start = MsAppTheme.spaces.space6,
                end = MsAppTheme.spaces.space6,
                top = MsAppTheme.spaces.space2,
            ),
        ) {
            Column {
                ProductTopCaption(
                    shouldRequireMemberLogin = shouldRequireMemberLogin,
                    productDetail = productDetail,
                    displayVariation = currentVariation,
                    onClickBlackTooltip = showRequireLogin,
                )

                // The stock button exists only when the product has a shop-stock URL. When the URL
                // is null, the caption is the last item in the column.
                if (productDetail.shopStockUrl != null) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = MsAppTheme.spaces.space8,
                                bottom = MsAppTheme.spaces.space10,
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The click lambda is remembered with `productDetail` and `onLink` as
                        // keys. It is rebuilt only when one of them changes, so it always opens
                        // the URL of the current product in a WebView link.
                        MsElevatedButton(
                            modifier = Modifier
                                .width(200.dp)
                                .height(56.dp),
                            label = "店舗在庫を見る",
                            leadingIcon = MsIcons.Stock.Gray,
                            onClick = remember(productDetail, onLink) {
                                { onLink(TcLinkType.WebView(productDetail.shopStockUrl)) }
                            },
                        )
                    }
                }
            }
        }
    }
}

/**
 * A null color group gives an empty name and no variations. The row still keeps its 16.sdp minimum
 * height, so the content below does not shift when stock data is missing.
 */
@Composable
private fun ColorGroupStockInfoRow(
    colorGroup: GvProductDetail.ColorGroup?,
) {
    val colorName = colorGroup?.colorName.orEmpty()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = MsAppTheme.spaces.space6,
                end = MsAppTheme.spaces.space6,
                top = MsAppTheme.spaces.space2,
                bottom = MsAppTheme.spaces.space2,
            )
            .defaultMinSize(minHeight = 16.sdp),
    ) {
        // A blank or null color name shows no text.
        if (colorName.isNotBlank()) {
            Box(contentAlignment = Alignment.Center) {
                Text(
                    text = colorName,
                    style = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.primary,
                        fontSize = MsAppTheme.typography.fontSize.small2,
                        fontWeight = FontWeight(400),
                        fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                        letterSpacing = 0.48.sp,
                        lineHeight = MsAppTheme.typography.fontSize.small2,
                    ),
                )
            }
        }

        // The spacer uses the same condition as the name, so no leading gap appears before the
        // labels when there is no name.
        if (colorName.isNotBlank()) {
            Spacer(Modifier.width(MsAppTheme.spaces.space3))
        }

        // The labels wrap onto new lines when they do not fit. They are spaced space3 apart both
        // horizontally and vertically.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
            verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3),
        ) {
            colorGroup?.variations.orEmpty().forEach { variation ->
                ProductSkuStockLabel(variation = variation)
            }
        }
    }
}

@Composable
private fun ProductSkuStockLabel(
    variation: GvProductDetail.Variation,
) {
    // Null and blank parts both become "" and are then filtered out, so the full-width colon
    // appears only between two real parts. For example, size "M" with message "In stock" gives
    // "M：In stock". A blank size with the same message gives just "In stock".
    val displayText = listOf(
        variation.sizeName?.takeIf { it.isNotBlank() }.orEmpty(),
        variation.stockMessage?.takeIf { it.isNotBlank() }.orEmpty(),
    ).filter { it.isNotBlank() }
        .joinToString("：")

    // When both size and stock message are missing, the variation gets no label and takes no space
    // in the flow row.
    if (displayText.isBlank()) {
        return
    }

    // The label is a fixed-height 18.sdp pill with horizontal padding only, so its width follows
    // the text.
    Box(
        modifier = Modifier
            .height(18.sdp)
            .background(
                color = MsAppTheme.colors.primitive.gray025,
                shape = MsAppTheme.shapes.xSmall,
            )
            .padding(
                horizontal = MsAppTheme.spaces.space2,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = displayText,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.small5,
                fontWeight = FontWeight(400),
                fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                letterSpacing = 0.54.sp,
                textAlign = TextAlign.Center,
                lineHeight = 9.9.sp,
            ),
        )
    }
}
