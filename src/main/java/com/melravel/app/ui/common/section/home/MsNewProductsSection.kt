/*
 * Draws a home-screen block with a fixed heading, up to six products in a two-column grid, and a
 * button for seeing more. The caller passes the product list and two callbacks. Tapping a product
 * image calls onProductClick with that product, and the button calls onMoreClick unchanged. Each
 * card shows the image, brand, name and a price taken from primaryPrice or fixedPrice, and that
 * same choice sets the price colors. The only state kept is the remembered click lambda per card.
 */
package com.melravel.app.ui.common.section.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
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

@Composable
fun MsNewProductsSection(
    products : List<MsProductInfo>,
    onProductClick: (MsProductInfo) -> Unit,
    onMoreClick: () -> Unit
) {

    // Returning here also skips the heading and the button, so an empty list leaves no empty
    // titled band on the screen.
    if (products.isEmpty()) {
        return
    }

    // take keeps the first six in list order and returns all of them when there are fewer. With
    // two columns that is at most three rows; for example, five products give three rows with one
    // card in the last row.
    val displayProducts = products.take(6)

    // The half-transparent white background spans the heading, the grid and the button as one
    // band.
    Column(
        modifier = Modifier
            .background(MsAppTheme.colors.primitive.white.copy(alpha = 0.5f))
    ) {
        MsHomeSectionTitle(
            title = "新着商品",
            subTitle = "NEW ARRIVALS",
        )

        // The space6 side padding matches the space6 gap between columns, and the bottom space9
        // separates the last row from the button.
        TcGridColumn(
            columns = 2,
            items = displayProducts,
            contentPadding = PaddingValues(
                start = MsAppTheme.spaces.space6,
                end = MsAppTheme.spaces.space6,
                bottom = MsAppTheme.spaces.space9,
            ),
            horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space6),
            verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space7),
        ) { _, item ->
            Column {
                // Keyed on both the item and the callback, so one lambda is reused across
                // recompositions until either of them changes, instead of a new one being made on
                // every pass.
                val onClick =
                    remember(
                        item,
                        onProductClick,
                    ) {
                        { onProductClick(item) }
                    }

                // Only the image takes taps; the text below it does not. The 170:203 ratio sets
                // the height from the width, so a card 170 wide gets an image 203 high.
                MsImage(
                    url = item.imgSrc,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .aspectRatio(170f / 203f)
                            .clip(MsAppTheme.shapes.medium)
                            .tcClickable(onClick = onClick),
                )
                Spacer(modifier = Modifier.height(MsAppTheme.spaces.space3))
                // The text block is inset by space2 on each side, so it sits slightly inside the
                // image edges.
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = MsAppTheme.spaces.space2)) {
                    // The brand is cut to one ellipsized line, and the product name below it is
                    // cut to two lines.
                    Text(
                        text = item.brandName,
                        style = defaultTcTextStyle(
                            color = MsAppTheme.colors.primitive.gray600,
                            fontSize = MsAppTheme.typography.fontSize.small2,
                            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                            lineHeight = 15.6.ssp,
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space1))
                    Text(
                        text = item.productName,
                        style = defaultTcTextStyle(
                            color = MsAppTheme.colors.primitive.gray950,
                            fontSize = MsAppTheme.typography.fontSize.medium,
                            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                            lineHeight = 21.ssp,
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    // A primaryPrice of 0 counts as absent. For example, primaryPrice 0 with
                    // fixedPrice 12800 shows the formatted 12800, while primaryPrice 9800 is shown
                    // whatever fixedPrice holds. Any nonzero value, negative included, takes the
                    // first branch.
                    val price = item.run {
                        if (primaryPrice != 0) primaryPrice.formatWithThousandSeparator()
                        else fixedPrice.formatWithThousandSeparator()
                    }
                    // This uses the same primaryPrice != 0 test as the price text, so the shown
                    // number is rose500 exactly when it comes from primaryPrice. The two branches
                    // differ only in color.
                    val priceStyle =
                        if (item.primaryPrice != 0) defaultTcTextStyle(
                            color = MsAppTheme.colors.primitive.rose500,
                            fontSize = MsAppTheme.typography.fontSize.large1,
                            fontWeight = FontWeight.W600,
                            fontFamily = MsAppTheme.typography.customFont.interRegular,
                            lineHeight = 22.4.ssp,
                        )
                        else defaultTcTextStyle(
                            color = MsAppTheme.colors.primitive.gray950,
                            fontSize = MsAppTheme.typography.fontSize.large1,
                            fontWeight = FontWeight.W600,
                            fontFamily = MsAppTheme.typography.customFont.interRegular,
                            lineHeight = 22.4.ssp,
                        )
                    // The suffix follows the same color rule at the smaller size and normal
                    // weight, so the number and its suffix always match in color.
                    val unitPriceStyle =
                        if (item.primaryPrice != 0) defaultTcTextStyle(
                            color = MsAppTheme.colors.primitive.rose500,
                            fontSize = MsAppTheme.typography.fontSize.small2,
                            fontWeight = FontWeight.W400,
                            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                            lineHeight = 15.6.ssp,
                        )
                        else defaultTcTextStyle(
                            color = MsAppTheme.colors.primitive.gray950,
                            fontSize = MsAppTheme.typography.fontSize.small2,
                            fontWeight = FontWeight.W400,
                            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                            lineHeight = 15.6.ssp,
                        )
                    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))
                    // alignByBaseline on both texts lines up the large number and the smaller
                    // suffix on one text baseline rather than at their tops.
                    Row {
                        Text(
                            text = price,
                            style = priceStyle,
                            modifier = Modifier.alignByBaseline()
                        )
                        Text(
                            text = "円(税込)",
                            style = unitPriceStyle,
                            modifier = Modifier.alignByBaseline()
                        )
                    }
                }
            }
        }
        // The wider space12 side inset makes the button narrower than the grid, and the bottom
        // space10 closes the section.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = MsAppTheme.spaces.space12,
                    end = MsAppTheme.spaces.space12,
                    bottom = MsAppTheme.spaces.space10,
                ),
        ) {
            MsSecondaryButton(
                label = "もっとみる",
                leadingIcon = MsIcons.Link.Green,
                onClick = onMoreClick,
            )
        }
    }

}
