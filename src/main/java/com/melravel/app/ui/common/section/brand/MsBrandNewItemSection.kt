/*
 * Renders a brand page's new-arrivals block. The block is a headed section whose body is a
 * two-column product grid, followed by a "more" button. Each grid cell is a clickable column
 * holding an image, the brand name, the product name and a price row. Tapping a cell hands that
 * product to onItemClicked. The price row picks between the primary and fixed price, and colors
 * both the number and its tax-included suffix from that one choice. The caller owns all state;
 * this code only reads product fields and forwards clicks.
 */
package com.melravel.app.ui.common.section.brand

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow

import com.melravel.app.modules.melravel.product.uiObject.MsProductInfo
import com.melravel.app.ui.common.button.base.MsSecondaryButton
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.core.extensions.kotlin.formatWithThousandSeparator
import com.melravel.libs.ui.component.gridView.TcGridColumn
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * items goes straight to MsBrandSection, which passes a list to the content lambda. The grid lays
 * out whatever that lambda receives, in order, two per row. onMoreClicked is wired only to the
 * button below the grid.
 */
@Composable
fun MsBrandNewItemSection(
    items: List<MsProductInfo>,
    onItemClicked: (MsProductInfo) -> Unit,
    onMoreClicked: () -> Unit,
) {
    // The grid and the button are both emitted inside this one content lambda, so they appear in
    // that order under the section header.
    MsBrandSection("新着商品", "NEW ARRIVALS", items) { products ->
        TcGridColumn(
            items = products,
            contentPadding = PaddingValues(
                start = MsAppTheme.spaces.space6,
                end = MsAppTheme.spaces.space6,
                bottom = MsAppTheme.spaces.space9
            ),
            horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space6),
            verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space7),
            
            columns = 2,
            content = { _, product ->
                Column(
                    modifier = Modifier.tcClickable { onItemClicked(product) },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // aspectRatio is width divided by height, so a ratio below one makes the box
                    // taller than wide; a 168 dp wide cell, for example, gets an image box about
                    // 200 dp tall. Clipping here rounds the image corners with the medium shape.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(0.8382352941176471f)
                            .clip(MsAppTheme.shapes.medium),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The image fills the fixed-ratio box, so every cell's image area has the
                        // same size whatever the source picture's proportions.
                        MsImage(
                            product.imgSrc,
                            modifier = Modifier.fillMaxSize()
                        )
                    }

                    Spacer(Modifier.height(MsAppTheme.spaces.space3))

                    // The horizontal padding insets the text block slightly from the image edges.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier.padding(horizontal = MsAppTheme.spaces.space2)
                    ) {
                        // The brand name is held to one line and cut with an ellipsis, so a long
                        // name never adds height to the cell.
                        Text(
                            text = product.brandName,
                            style = defaultTcTextStyle(
                                color = MsAppTheme.colors.primitive.gray600,
                                fontSize = MsAppTheme.typography.fontSize.small2,
                                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                                lineHeight = 15.6.ssp,
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Spacer(Modifier.height(MsAppTheme.spaces.space1))
                        // The product name may wrap to two lines before it is ellipsized, which
                        // caps how much height the text can add to a cell.
                        Text(
                            text = product.productName,
                            style = defaultTcTextStyle(
                                color = MsAppTheme.colors.primitive.gray950,
                                fontSize = MsAppTheme.typography.fontSize.medium,
                                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                                lineHeight = 21.ssp,
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                        Spacer(Modifier.height(MsAppTheme.spaces.space2))

                        // Bottom alignment is overridden for the two texts below. Each uses
                        // alignByBaseline, so the larger price and the smaller suffix sit on one
                        // baseline.
                        Row(verticalAlignment = Alignment.Bottom) {

                            // A positive primary price replaces the fixed price and is shown in the sale color
                            val isOnSale =
                                product.primaryPrice > 0
                            val textColor =
                                if (isOnSale) {
                                    MsAppTheme.colors.primitive.rose500
                                } else {
                                    MsAppTheme.colors.primitive.gray950
                                }
                            // A primaryPrice of 0 or below falls back to fixedPrice. With
                            // primaryPrice 0 and fixedPrice 5000, the fixed price shows in
                            // gray950. With primaryPrice 3980, 3980 shows in rose500 whatever
                            // fixedPrice is.
                            val price =
                                if (isOnSale) product.primaryPrice else product.fixedPrice

                            val textStyle = defaultTcTextStyle(
                                color = textColor,
                                fontSize = MsAppTheme.typography.fontSize.large1,
                                lineHeight = 22.4.ssp,
                                fontFamily = MsAppTheme.typography.customFont.interSemiBold
                            )
                            // Weighted children are measured after unweighted ones, so the suffix
                            // gets its full width first. Weight with fill false lets the price
                            // take only the width it needs, yet shrink when space runs out, so a
                            // very long number is ellipsized on its single line.
                            Text(
                                text = price.formatWithThousandSeparator(),
                                style = textStyle,
                                modifier = Modifier
                                    .weight(1f, false)
                                    .alignByBaseline(),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                            // The suffix takes the same textColor, so a sale price and its unit
                            // are always colored together.
                            Text(
                                "円(税込)",
                                style = defaultTcTextStyle(
                                    fontSize = MsAppTheme.typography.fontSize.small2,
                                    color = textColor,
                                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                                    lineHeight = 15.6.ssp,
                                ),
                                modifier = Modifier
                                    .alignByBaseline(),
                            )
                        }
                    }


                }
            }
        )
        // The side padding insets the button further than the grid's content padding, and the
        // bottom padding separates it from whatever follows the section.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MsAppTheme.spaces.space12,
                    end = MsAppTheme.spaces.space12,
                    bottom = MsAppTheme.spaces.space10
                ),
            contentAlignment = Alignment.TopStart
        ) {
            MsSecondaryButton(
                label = "もっとみる",
                leadingIcon = MsIcons.Link.Green,
                onClick = onMoreClicked
            )
        }

    }
}
