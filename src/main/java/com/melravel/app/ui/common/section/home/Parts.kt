/*
 * Small Compose pieces for a product card: names, prices, a discount and sale ribbon with a
 * favorite toggle, tag chips, a star rating, a color and size line, a stock count and a card
 * shadow modifier. Every piece takes its colors, fonts, spaces and shapes from MsAppTheme and
 * builds its text styles with defaultTcTextStyle. ProductImageBottomOverlay passes its inputs to
 * DiscountInfoLabel and turns a null ratio into 0. ColorAndSizeLabel measures its fixed labels
 * first, then lets allocateColorAndSizeValueWidths split the width that is left between the two
 * values. msShadow applies shadow, clip, background and click in that order.
 */
package com.melravel.app.ui.common.section.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.adamglin.composeshadow.dropShadow
import com.melravel.app.ui.common.button.toggle.MsFavoriteToggleButton
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.core.extensions.kotlin.formatWithThousandSeparator
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable
import kotlin.math.floor
import kotlin.math.max

/**
 * 상점명 Label
 */

@Composable
fun ShopName(
    shopName: String,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    letterSpacing: TextUnit
) {
    // The whole palette is read once here, and the text color comes from its primitive set.
    val primary = MsAppTheme.colors

    // The text is held to one line with an ellipsis, so a long shop name is cut off and never
    // wraps.
    Text(
        text = shopName,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = defaultTcTextStyle(
            color = primary.primitive.textPrimary,
            fontSize = fontSize,
            fontWeight = FontWeight(500),
            fontFamily = MsAppTheme.typography.customFont.poppinsSemiBold,
            letterSpacing = letterSpacing,
            lineHeight = lineHeight,
        )
    )
}

/***
 * 상품명 Label
 */
@Composable
fun ProductName(
    productName: String,
    fontSize: TextUnit,
    lineHeight: TextUnit
) {
    // An empty name draws nothing and takes no line height in the caller's layout. A name made
    // only of spaces still draws.
    if (productName.isEmpty()) return

    val primary = MsAppTheme.colors

    // The name can use up to two lines before it is cut off with an ellipsis.
    Text(
        text = productName,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = defaultTcTextStyle(
            color = primary.primitive.textPrimary,
            fontSize = fontSize,
            fontWeight = FontWeight(400),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            lineHeight = lineHeight,
        )
    )
}

/**
 * The output depends on both prices. A price of 3000 with a discounted price of 2400 shows the
 * struck-through 3000 and then 2400 in red. A discounted price of null, 3000 or 3500 shows only
 * 3000, because the discount is used only when it is strictly lower.
 */
@Composable
fun PriceLabel(
    price: Int,
    discountedPrice: Int? = null,
    fontSize: TextUnit,
    lineHeight: TextUnit,
    subFontSize: TextUnit = MsAppTheme.typography.fontSize.small5,
    subLineHeight: TextUnit = 9.0.ssp,
) {

    // Colors and typography are read once and used by both branches below.
    val primary = MsAppTheme.colors
    val font = MsAppTheme.typography

    /**
     * 가격 표시용 기본 스타일
     */
    val style = defaultTcTextStyle(
        fontSize = fontSize,
        fontWeight = FontWeight(800),
        fontFamily = font.customFont.jostRegular,
        lineHeight = lineHeight
    )

    /**
     * 할인가가 정가보다 낮으면 정가(취소선)와 할인가(빨간색)를 함께 표시
     */
    if (discountedPrice != null && discountedPrice < price) {

        // The row is centered vertically, so the smaller struck-through price sits on the midline
        // of the larger discounted price.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The original price uses the smaller sub size and line height, weight 400 and a
            // line-through, so it reads as secondary.
            Text(
                text = "¥${price.formatWithThousandSeparator()}",
                style = defaultTcTextStyle(
                    color = primary.primitive.textPrimary,
                    fontSize = subFontSize,
                    fontWeight = FontWeight(400),
                    fontFamily = font.customFont.jostRegular,
                    textDecoration = TextDecoration.LineThrough,
                    lineHeight = subLineHeight
                )
            )

            // The gap comes from the theme's space2 token, so it follows the theme's spacing
            // scale.
            Spacer(
                modifier = Modifier.width(MsAppTheme.spaces.space2)
            )

            // The discounted price reuses the base style and only changes its color to red.
            Text(
                text = "¥${discountedPrice.formatWithThousandSeparator()}",
                style = style.copy(
                    color = primary.primitive.accentRed
                )
            )

        }

    } else {
        // The base style has no color of its own, so each branch sets the color with copy.
        Text(
            text = "¥${price.formatWithThousandSeparator()}",
            style = style.copy(
                color = primary.primitive.textPrimary
            )
        )
    }


}

/**
 * The row has a fixed height of labelHeight in every case, even when nothing is shown. A ratio
 * above 0 draws a red ribbon reading the number and then "%OFF", for example "20%OFF". A non-blank
 * saleText draws a second box after it. When both are present, only the last box gets the rounded
 * top-end corner.
 */
@Composable
fun DiscountInfoLabel(
    modifier: Modifier = Modifier,
    discountRatio: Int,
    saleText: String? = null,
    labelHeight: Dp = 18.dp,
    ratioFontSize: TextUnit = 12.ssp,
    ratioLineHeight: TextUnit = 12.0.ssp,
    offTextFontSize: TextUnit = MsAppTheme.typography.fontSize.small5,
    offTextLineHeight: TextUnit = 9.9.ssp,
    saleTextFontSize: TextUnit = MsAppTheme.typography.fontSize.small5,
    saleTextLineHeight: TextUnit = 9.0.ssp,
) {
    val colorPalette = MsAppTheme.colors
    val typography = MsAppTheme.typography
    // A null saleText and one made only of whitespace both count as having no sale text.
    val hasSaleText = saleText != null && saleText.isNotBlank()

    Row(
        modifier = modifier.height(labelHeight),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no ratio and no sale text, a weighted Spacer fills the row. The label then keeps
        // its height and width, and the favorite button beside it does not move.
        if (discountRatio <= 0 && !hasSaleText) {
            Spacer(modifier = Modifier.weight(1f))

        } else {
            // A ratio of 0 or less hides the ribbon, even when sale text follows.
            if (discountRatio > 0) {
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .background(
                            color = colorPalette.primitive.accentRed.copy(alpha = 0.8f),
                            // 세일 문구가 뒤에 붙으면 모서리를 둥글게 하지 않음
                            shape = if (hasSaleText) {
                                // A square ribbon meets the sale box edge to edge, and the sale
                                // box carries the rounded corner.
                                RectangleShape
                            } else {
                                RoundedCornerShape(
                                    topStart = 0.dp,
                                    topEnd = 4.dp,
                                    bottomEnd = 0.dp,
                                    bottomStart = 0.dp
                                )
                            }
                        )
                        .padding(
                            start = 6.dp,
                            end = 4.dp
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The number and "%OFF" use different sizes and fonts. Aligning them by
                    // baseline makes both sit on one text line.
                    Text(
                        text = discountRatio.toString(),
                        modifier = Modifier.alignByBaseline(),
                        style = defaultTcTextStyle(
                            color = colorPalette.primitive.white,
                            fontSize = ratioFontSize,
                            fontWeight = FontWeight(400),
                            fontFamily = typography.customFont.jostRegular,
                            lineHeight = ratioLineHeight
                        )
                    )

                    Text(
                        text = "%OFF",
                        modifier = Modifier.alignByBaseline(),
                        style = defaultTcTextStyle(
                            color = colorPalette.primitive.white,
                            fontSize = offTextFontSize,
                            fontWeight = FontWeight(400),
                            fontFamily = typography.customFont.interRegular,
                            letterSpacing = 0.54.ssp,
                            lineHeight = offTextLineHeight
                        )
                    )
                }
            }

            // The sale box uses the same translucent alpha and top-end rounding as a lone ribbon,
            // so the end of the label looks the same in either case.
            if (hasSaleText) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .background(
                            color = colorPalette.primitive.favoriteStaffUpdateRibbon.copy(alpha = 0.8f),
                            shape = RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 4.dp,
                                bottomEnd = 0.dp,
                                bottomStart = 0.dp
                            )
                        )
                        .padding(horizontal = 4.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The sale text stays on one line and is cut with an ellipsis when the box
                    // runs out of width.
                    Text(
                        text = saleText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = defaultTcTextStyle(
                            color = colorPalette.primitive.textPrimary,
                            fontSize = saleTextFontSize,
                            fontWeight = FontWeight(600),
                            fontFamily = typography.customFont.notoSansJPRegular,
                            letterSpacing = 0.36.ssp,
                            lineHeight = saleTextLineHeight
                        )
                    )
                }
            }

        }
    }
}

/**
 * The label takes all the width the button does not use. The favorite button sits at the end,
 * 4.sdp from the row edge. All size and style arguments are passed to DiscountInfoLabel unchanged.
 */
@Composable
fun ProductImageBottomOverlay(
    modifier: Modifier = Modifier,
    discountRatio: Int? = null,
    saleText: String? = null,
    isFavorite: Boolean,
    onFavoriteToggle: () -> Unit,
    labelHeight: Dp = 18.dp,
    ratioFontSize: TextUnit = 12.ssp,
    ratioLineHeight: TextUnit = 12.0.ssp,
    offTextFontSize: TextUnit = MsAppTheme.typography.fontSize.small5,
    offTextLineHeight: TextUnit = 9.9.ssp,
    saleTextFontSize: TextUnit = MsAppTheme.typography.fontSize.small5,
    saleTextLineHeight: TextUnit = 9.0.ssp,
) {
    // Children are aligned to the bottom, so the label sits on the bottom edge. The button is
    // lifted by its own 4.sdp bottom padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(end = 4.sdp),
        verticalAlignment = Alignment.Bottom
    ) {
        // A null ratio becomes 0, which hides the ribbon.
        DiscountInfoLabel(
            modifier = Modifier.weight(1f),
            discountRatio = discountRatio ?: 0,
            saleText = saleText,
            labelHeight = labelHeight,
            ratioFontSize = ratioFontSize,
            ratioLineHeight = ratioLineHeight,
            offTextFontSize = offTextFontSize,
            offTextLineHeight = offTextLineHeight,
            saleTextFontSize = saleTextFontSize,
            saleTextLineHeight = saleTextLineHeight,
        )

        // This gap keeps the label and the button apart even when the label fills its weight.
        Spacer(modifier = Modifier.width(4.sdp))

        Box(
            modifier = Modifier.padding(bottom = 4.sdp),
            contentAlignment = Alignment.TopStart
        ) {
            // The button only reports taps through onFavoriteToggle. The favorite state lives with
            // the caller and comes back in through isFavorite.
            MsFavoriteToggleButton(
                isFavorite = isFavorite,
                onToggle = onFavoriteToggle
            )
        }
    }
}

/**
 * 제품 아이콘
 */
@Composable
fun ProductIcons(
    iconsA: List<String> = emptyList(),
    iconsB: List<String> = emptyList(),
) {
    // One font size and line height are shared by both kinds of chip, so chips of either list line
    // up in the flow.
    val fontSize = MsAppTheme.typography.fontSize.small5
    val lineHeight = 9.9.ssp

    // The single style is reused by every chip Text below.
    val style = defaultTcTextStyle(
        color = MsAppTheme.colors.primitive.textPrimary,
        fontSize = fontSize,
        fontWeight = FontWeight(400),
        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
        letterSpacing = 0.54.sp,
        textAlign = TextAlign.Center,
        lineHeight = lineHeight
    )

    // Chips wrap onto new lines when the width runs out, with space2 between chips and 2.dp
    // between lines.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space2),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {


        // Blank strings are dropped before drawing. Chips from iconsA come first and have a gray
        // border over a translucent white fill.
        iconsA.filter { it.isNotBlank() }.forEach { text ->
            Box(
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = MsAppTheme.colors.primitive.gray800,
                        shape = MsAppTheme.shapes.xSmall
                    )
                    .background(
                        color = MsAppTheme.colors.primitive.white.copy(alpha = 0.7f),
                        shape = MsAppTheme.shapes.xSmall
                    )
                    .padding(MsAppTheme.spaces.space2),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = text,
                    style = style
                )
            }
        }

        // Chips from iconsB always follow all chips from iconsA. They use a filled sale-tag
        // background and no border.
        iconsB.filter { it.isNotBlank() }.forEach { text ->
            Box(
                modifier = Modifier
                    .background(
                        color = MsAppTheme.colors.primitive.saleTagBackground,
                        shape = MsAppTheme.shapes.xSmall
                    )
                    .padding(MsAppTheme.spaces.space2),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = text,
                    style = style
                )
            }
        }
    }


}

@Composable
fun ReviewRatingLabel(
    rating: Float,
    count: Int
) {
    // Stars, the numeric rating and the count are laid out in one row, each space2 apart.
    Row(
        horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space2),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The stars are drawn at 12.sdp instead of the 20.dp default of the star row.
        ProductCardRatingStars(
            rating = rating,
            starSize = 12.sdp
        )

        val fontSize = MsAppTheme.typography.fontSize.small3
        val lineHeight = 12.1.ssp

        // This style has no color. The two texts below each add their own color with copy.
        val style = defaultTcTextStyle(
            fontSize = fontSize,
            fontWeight = FontWeight(400),
            fontFamily = MsAppTheme.typography.customFont.jostRegular,
            lineHeight = lineHeight
        )

        // Kotlin's Float.toString is used as it is, so 4f shows as "4.0" and 4.25f shows as
        // "4.25".
        Text(
            text = rating.toString(),
            style = style.copy(
                color = MsAppTheme.colors.primitive.textPrimary
            )
        )

        // The count is wrapped in parentheses and drawn in a muted charcoal color.
        Text(
            text = "($count)",
            style = style.copy(
                color = MsAppTheme.colors.primitive.charcoal600
            )
        )

    }
}

/**
 * 별점을 표시하고
 * @param rating 5개 별점
 */
@Composable
private fun ProductCardRatingStars(
    rating: Float,
    modifier: Modifier = Modifier,
    starSize: Dp = 20.dp
) {
    // 소수점 이하는 버림
    val filledStar = floor(rating).toInt()
    // The stars sit 4.dp apart, and the caller's modifier applies to the whole row.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Exactly five stars are always drawn. Star i, counted from 0, is filled while i is below
        // the floored rating. A rating of 3.7 fills 3 stars and leaves 2 gray, 5 or more fills all
        // of them, and any value below 1 fills none. Each star's description holds its number from
        // 1 to 5.
        repeat(5) { i ->
            Icon(
                imageVector = Icons.Default.Star,
                contentDescription = "星${i + 1}",
                modifier = Modifier.size(starSize),
                tint = if (i < filledStar) MsAppTheme.colors.primitive.favoriteStaffUpdateRibbon
                else MsAppTheme.colors.primitive.horizontalDivider
            )
        }
    }
}

/**
 * One line of the form "color：<value> / size：<value>" that never wraps. When it does not fit, only
 * the two values shrink, with an ellipsis, and the fixed labels keep their full width.
 */
@Composable
fun ColorAndSizeLabel(
    colorText: String,
    sizeText: String,
    fontSize: TextUnit = MsAppTheme.typography.fontSize.small4,
    lineHeight: TextUnit = 14.ssp,
    letterSpacing: TextUnit = 0.4.ssp,
) {
    val typography = MsAppTheme.typography
    // All five children share one style, so the widths of the fixed labels and the values are
    // measured on the same terms.
    val labelStyle = defaultTcTextStyle(
        fontSize = fontSize,
        fontWeight = FontWeight(400),
        fontFamily = typography.customFont.poppinsRegular,
        letterSpacing = letterSpacing,
        lineHeight = lineHeight
    )
    // 고정 라벨을 먼저 배치하고 남은 폭을 색상 값과 사이즈 값에 나눠 줌
    val measurePolicy = remember {
        // The policy reads children by index, so the content order below must stay: 0 color label,
        // 1 color value, 2 separator, 3 size label, 4 size value. It reads nothing from
        // composition, so remember has no keys.
        MeasurePolicy { measurables, constraints ->
            val maxWidth = constraints.maxWidth
            // Setting minWidth to 0 matters because fillMaxWidth makes minWidth equal to maxWidth.
            // Without it each label would be stretched to the full width.
            val labelConstraints = constraints.copy(minWidth = 0)
            val colorLabelPlaceable = measurables[0].measure(labelConstraints)
            val separatorPlaceable = measurables[2].measure(labelConstraints)
            val sizeLabelPlaceable = measurables[3].measure(labelConstraints)
            val colorValue = measurables[1]
            val sizeValue = measurables[4]
            val fixedWidth = colorLabelPlaceable.width + separatorPlaceable.width + sizeLabelPlaceable.width
            // The width left for the values is clamped at 0, so labels that are already too wide
            // give both values 0 width.
            val remainingWidth = max(0, maxWidth - fixedWidth)
            // Max intrinsic width is the width a value would need on one line, and the allocator
            // uses it as that value's preferred width.
            val (colorValueMaxWidth, sizeValueMaxWidth) = allocateColorAndSizeValueWidths(
                colorValuePreferredWidth = colorValue.maxIntrinsicWidth(constraints.maxHeight),
                sizeValuePreferredWidth = sizeValue.maxIntrinsicWidth(constraints.maxHeight),
                availableWidth = remainingWidth,
            )
            // Each value gets its own width limit, and the single-line ellipsis text cuts itself
            // off at that limit.
            val colorValuePlaceable = colorValue.measure(
                constraints.copy(
                    minWidth = 0,
                    maxWidth = colorValueMaxWidth,
                ),
            )
            val sizeValuePlaceable = sizeValue.measure(
                constraints.copy(
                    minWidth = 0,
                    maxWidth = sizeValueMaxWidth,
                ),
            )
            val placeables = listOf(
                colorLabelPlaceable,
                colorValuePlaceable,
                separatorPlaceable,
                sizeLabelPlaceable,
                sizeValuePlaceable,
            )
            // The row is as tall as its tallest child.
            val height = placeables.maxOf { it.height }

            // The layout always claims the full incoming maxWidth, whatever the children add up
            // to.
            layout(maxWidth, height) {
                // Children are placed left to right with no gaps between them. placeRelative
                // mirrors the order in right-to-left layouts.
                var x = 0
                placeables.forEach { placeable ->
                    placeable.placeRelative(x, 0)
                    x += placeable.width
                }
            }
        }
    }

    // The Text children turn off soft wrap so each fixed label keeps a single-line width.
    Layout(
        content = {
            Text(
                text = "color：",
                softWrap = false,
                maxLines = 1,
                style = labelStyle,
            )

            ColorAndSizeValue(
                text = colorText,
                style = labelStyle,
            )
            Text(
                text = " / ",
                softWrap = false,
                maxLines = 1,
                style = labelStyle,
            )
            Text(
                text = "size：",
                softWrap = false,
                maxLines = 1,
                style = labelStyle,
            )
            ColorAndSizeValue(
                text = sizeText,
                style = labelStyle,
            )
        },
        modifier = Modifier.fillMaxWidth(),
        measurePolicy = measurePolicy,
    )
}

@Composable
private fun ColorAndSizeValue(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
) {
    // With no wrap and at most one line, a narrower width limit cuts the value with "…" and never
    // adds a line.
    Text(
        text = text,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        style = style,
    )
}

/**
 * Splits the width left for the two values. When both fit, each gets its preferred width.
 * Otherwise the split always adds up to availableWidth.
 */
internal fun allocateColorAndSizeValueWidths(
    colorValuePreferredWidth: Int,
    sizeValuePreferredWidth: Int,
    availableWidth: Int,
): Pair<Int, Int> {
    // Zero or negative space gives both values 0.
    if (availableWidth <= 0) {
        return 0 to 0
    }

    // For example, with 100 available, preferred widths of 30 and 50 are returned unchanged as
    // (30, 50).
    if (colorValuePreferredWidth + sizeValuePreferredWidth <= availableWidth) {
        return colorValuePreferredWidth to sizeValuePreferredWidth
    }

    // Integer division rounds down. With 101 available, half is 50, and the shared case gives (50,
    // 51).
    val halfWidth = availableWidth / 2

    return when {
        // A short color value keeps its width and the size value gets the rest. With 100
        // available, 30 and 90 give (30, 70).
        colorValuePreferredWidth <= halfWidth -> {
            colorValuePreferredWidth to (availableWidth - colorValuePreferredWidth)
        }

        // A short size value keeps its width instead. With 100 available, 80 and 20 would already
        // fit, but 80 and 40 give (60, 40).
        sizeValuePreferredWidth <= halfWidth -> {
            (availableWidth - sizeValuePreferredWidth) to sizeValuePreferredWidth
        }

        else -> {
            // When both values are wider than half, each gets half. With 100 available, 80 and 90
            // give (50, 50).
            halfWidth to (availableWidth - halfWidth)
        }
    }
}

/***
 * product_card_stock_count
 */
@Composable
fun StockCountLabel(
    stockCouunt: Int
) {

    // The count is put into the fixed template as it is, with no range check, so 0 or a negative
    // number is shown unchanged. The text is centered across the full width.
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = "残り${stockCouunt}点",
        style = defaultTcTextStyle(
            fontSize = MsAppTheme.typography.fontSize.small2,
            fontWeight = FontWeight(600),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            lineHeight = 12.ssp,
            letterSpacing = 0.48.ssp,
            textAlign = TextAlign.Center
        )
    )
}

/**
 * A Composable extension because it reads the theme palette. A translucent charcoal shadow with
 * zero offsets spreads evenly around the shape, and radius sets its blur.
 */
@Composable
fun Modifier.msShadow(
    shape: Shape = MsAppTheme.shapes.small,
    onClick: (() -> Unit)? = null,
    backgroundColor: Color? = null,
    radius: Dp = 10.dp,
): Modifier {
    val colorPalette = MsAppTheme.colors
    // The shadow is applied before the clip. A clip applied first would cut off the blurred shadow
    // outside the shape.
    var modifier = this.dropShadow(
        shape = shape,
        color = colorPalette.primitive.charcoal600.copy(alpha = 0.15f),
        offsetX = 0.dp,
        offsetY = 0.dp,
        blur = radius
    ).clip(shape)

    // ⭐ 선택적으로 배경색 추가
    backgroundColor?.let {
        // The background comes after the clip and uses the same shape, so the fill matches the
        // shadow's outline.
        modifier = modifier.background(it, shape)
    }

    // ⭐ 선택적으로 클릭 이벤트 추가
    if (onClick != null) {
        // The click is added last, inside the clip, so its touch feedback stays within the shape.
        modifier = modifier.tcClickable {
            onClick()
        }
    }

    // With no background and no onClick, only the shadow and the clip are added.
    return modifier
}
