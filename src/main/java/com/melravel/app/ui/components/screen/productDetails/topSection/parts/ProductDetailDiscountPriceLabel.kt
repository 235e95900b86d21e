/*
 * Renders a product's tax-inclusive yen price, choosing between a single plain price and a
 * discount layout. ProductDetailPriceLabel is the only public entry point and picks the branch
 * from its three inputs. DiscountedPriceLabel lays out the struck-through original price, an
 * arrow, the discounted price and a rate badge. MainPriceStyleLabel draws the large amount with
 * its small 税込 suffix and is reused by both branches, differing only in colour. Nothing is stored:
 * every value comes from the parameters and the theme.
 */
package com.melravel.app.ui.components.screen.productDetails.topSection.parts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.core.extensions.kotlin.formatWithThousandSeparator
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

@Composable
fun ProductDetailPriceLabel(
    price: Int,
    discountedPrice: Int?,
    discountRate: Int?,
) {
    // The discount layout is used only when both discount values are present and the discounted
    // price is strictly lower. For example, price 1000 with discountedPrice 1000 falls back to the
    // plain label. The rate itself is not checked, so rate 0 with discountedPrice 900 still shows
    // the discount layout.
    if (discountRate == null || discountedPrice == null || discountedPrice >= price) {
        MainPriceStyleLabel(
            price = price,
            color = MsAppTheme.colors.primitive.primary
        )
    } else {
        // After the null checks above, discountedPrice and discountRate are smart-cast to Int, so
        // the private function can take non-null parameters.
        DiscountedPriceLabel(
            price = price,
            discountedPrice = discountedPrice,
            discountRate = discountRate
        )
    }
}

/**
 * Shows the original price, then the discounted price in accent red, then a badge of discountRate
 * followed by "%OFF". The rate is displayed as passed in and is not derived from the two prices.
 * For example, price 10000, discountedPrice 8000 and rate 25 renders "25%OFF" even though the
 * prices differ by 20%.
 */
@Composable
private fun DiscountedPriceLabel(
    price: Int,
    discountedPrice: Int,
    discountRate: Int,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space2),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 정가 (취소선)
        Text(
            text = "¥" + "${price.formatWithThousandSeparator()}税込",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight.Normal,
                fontFamily = MsAppTheme.typography.customFont.jostRegular,
                textDecoration = TextDecoration.LineThrough,
                lineHeight = 12.6.ssp,
            )
        )

        // A fixed-size arrow sits between the old and new prices to show the change from one to
        // the other.
        TcIcon(
            modifier = Modifier
                .size(22.sdp),
            icon = MsIcons.Arrow.Next.RegularBlack
        )

        // 할인된 세금 포함 가격
        MainPriceStyleLabel(
            price = discountedPrice,
            color = MsAppTheme.colors.primitive.accentRed,
        )

        // 할인률
        Row(
            modifier = Modifier
                .clip(MsAppTheme.shapes.xSmall)
                .background(MsAppTheme.colors.primitive.accentRed.copy(alpha = 0.8f))
                .padding(horizontal = MsAppTheme.spaces.space2),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 할인 퍼센트 숫자
            Text(
                modifier = Modifier.alignByBaseline(),
                text = discountRate.toString(),
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.white,
                    fontSize = 12.ssp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = MsAppTheme.typography.customFont.jostRegular,
                    lineHeight = 12.ssp,
                )
            )
            // OFF
            Text(
                modifier = Modifier.alignByBaseline(),
                text = "%OFF",
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.white,
                    fontSize = MsAppTheme.typography.fontSize.small5,
                    fontWeight = FontWeight.Normal,
                    fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                    letterSpacing = 0.54.ssp,
                    lineHeight = 9.9.ssp,
                )
            )
        }
    }
}

/**
 * Both branches call this. The plain branch passes the primary colour and the discount branch
 * passes accentRed, so the size and font stay identical in either case.
 */
@Composable
private fun MainPriceStyleLabel(
    price: Int,
    color: Color,
) {
    // Both texts use alignByBaseline, which overrides the Row's Bottom alignment for them. This
    // keeps the 20.ssp amount and the smaller 税込 on one baseline despite their different line
    // heights.
    Row(
        horizontalArrangement = Arrangement.spacedBy(1.sdp),
        verticalAlignment = Alignment.Bottom,
    ) {
        // 메인 가격
        Text(
            modifier = Modifier.alignByBaseline(),
            text = "¥${price.formatWithThousandSeparator()}",
            style = defaultTcTextStyle(
                color = color,
                fontSize = 20.ssp,
                fontWeight = FontWeight.Medium,
                fontFamily = MsAppTheme.typography.customFont.jostRegular,
                lineHeight = 26.ssp,
            )
        )

        // 세금 포함
        Text(
            modifier = Modifier.alignByBaseline(),
            text = "税込",
            style = defaultTcTextStyle(
                color = color,
                fontSize = MsAppTheme.typography.fontSize.small4,
                fontWeight = FontWeight.Normal,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = 14.ssp,
            )
        )
    }
}
