/*
 * Renders a home-screen ranking block from a product list: a title, a two-column grid of product
 * cards, and a button below it. Each card stacks an image, a rank icon and an optional discount
 * badge above the brand, name and price text. The composable keeps no state of its own. The caller
 * supplies the list and two callbacks: a card click passes that card's product back, and the
 * button calls onMoreClicked.
 */
package com.melravel.app.ui.common.section.home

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
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.zIndex
import com.melravel.app.modules.melravel.product.uiObject.MsProductInfo
import com.melravel.app.ui.common.button.base.MsSecondaryButton
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.core.extensions.kotlin.formatWithThousandSeparator
import com.melravel.libs.ui.component.card.TcCard
import com.melravel.libs.ui.component.gridView.TcGridColumn
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun MsRankingSection(
    products: List<MsProductInfo>,
    onProductClicked: (MsProductInfo) -> Unit,
    onMoreClicked: () -> Unit
) {

    // An empty list returns before the Column is emitted, so the title, the grid and the button
    // are all left out rather than shown around an empty grid.
    if (products.isEmpty()) {
        return
    }

    Column {

        MsHomeSectionTitle(
            "ランキング", "RANKING"
        )

        // The whole list goes to the grid with a column count of 2. The item lambda ignores the
        // index it receives. Columns are separated by space6 and rows by space7.
        TcGridColumn(
            contentPadding = PaddingValues(
                start = MsAppTheme.spaces.space6,
                end = MsAppTheme.spaces.space6,
                bottom = MsAppTheme.spaces.space9,
            ),
            horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space6),
            verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space7),
            items = products,
            columns = 2
        ) { _, product ->
            Column(
                Modifier.tcClickable {
                    // The product captured for this cell is handed back unchanged, so the caller
                    // decides what a click on it does.
                    onProductClicked(product)
                }
            ) {

                // aspectRatio takes width divided by height, so a card 160 wide gets a box about
                // 190.9 tall. The clip makes the image and both overlays follow the medium shape's
                // corners.
                Box(
                    Modifier.fillMaxWidth()
                        .aspectRatio(0.8382353f)
                        .clip(MsAppTheme.shapes.medium)
                ) {

                    // The rank icon is declared before the image, and in a Box a later child draws
                    // on top of an earlier one. The zIndex of 1 lifts it back above the image;
                    // without it, the full-size image would hide the icon. The MsIcons.RankNumber
                    // receiver is what makes toNumberIcon callable on rankNo.
                    TcIcon(
                        icon = with(MsIcons.RankNumber) { product.rankNo.toNumberIcon() },
                        modifier = Modifier.padding(
                            start = 4.sdp,
                            top = 4.sdp
                        ).size(32.sdp).zIndex(1f)
                    )

                    // The image fills the whole clipped box and sits under the rank icon and the
                    // badge.
                    MsImage(
                        url = product.imgSrc,
                        Modifier.fillMaxSize()
                    )

                    // The badge appears only when primaryPricePerOff is above zero, so zero or
                    // negative values show no badge. It is declared after the image, so it draws
                    // over it without needing a zIndex. It is pinned to the bottom-end corner and
                    // inset by 4.sdp on both sides.
                    if (product.primaryPricePerOff > 0) {
                        TcCard(
                            shape = MsAppTheme.shapes.xSmall,
                            contentPadding = PaddingValues(
                                horizontal = MsAppTheme.spaces.space3,
                                vertical = MsAppTheme.spaces.space1
                            ),
                            modifier = Modifier.align(Alignment.BottomEnd).padding(
                                end = 4.sdp,
                                bottom = 4.sdp
                            ),
                            backgroundColor = MsAppTheme.colors.primitive.rose500
                        ) {
                            Row(
                                verticalAlignment = Alignment.Top,
                            ) {
                                // The number and the suffix are two Texts in one Row so that the
                                // number can be semibold. For example, a value of 30 reads
                                // "30%OFF".
                                Text(
                                    text = product.primaryPricePerOff.toString(),
                                    style = defaultTcTextStyle(
                                        color = MsAppTheme.colors.primitive.white,
                                        fontSize = MsAppTheme.typography.fontSize.small2,
                                        fontFamily = MsAppTheme.typography.customFont.interSemiBold,
                                        lineHeight = 16.8.ssp
                                    )
                                )
                                Text(
                                    text = "%OFF",
                                    style = defaultTcTextStyle(
                                        color = MsAppTheme.colors.primitive.white,
                                        fontSize = MsAppTheme.typography.fontSize.small2,
                                        fontFamily = MsAppTheme.typography.customFont.interRegular,
                                        lineHeight = 16.8.ssp
                                    )
                                )
                            }
                        }
                    }
                }

                Spacer(
                    modifier = Modifier.height(MsAppTheme.spaces.space3)
                )

                Column(
                    modifier = Modifier.padding(
                        horizontal = MsAppTheme.spaces.space2
                    )
                ) {

                    // The brand is limited to one line and the product name below it to two, both
                    // ending in an ellipsis, so long text cannot make one card taller than its
                    // design.
                    Text(
                        text = product.brandName,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = defaultTcTextStyle(
                            color = MsAppTheme.colors.primitive.gray600,
                            fontSize = MsAppTheme.typography.fontSize.small2,
                            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                            lineHeight = 15.6.ssp
                        )
                    )

                    Spacer(
                        modifier = Modifier.height(MsAppTheme.spaces.space1)
                    )

                    Text(
                        text = product.productName,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = defaultTcTextStyle(
                            color = MsAppTheme.colors.primitive.gray950,
                            fontSize = MsAppTheme.typography.fontSize.medium,
                            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                            lineHeight = 21.ssp
                        )
                    )

                    Spacer(
                        modifier = Modifier.height(MsAppTheme.spaces.space2)
                    )

                    Row(
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        // A set primary price is shown highlighted instead of the fixed price
                        val hasOffValueAlt = product.primaryPrice > 0
                        // The price and its suffix share this colour, so both switch together.
                        val priceColorAlt = if (hasOffValueAlt) {
                            MsAppTheme.colors.primitive.rose500
                        } else {
                            MsAppTheme.colors.primitive.gray950
                        }
                        // For example, primaryPrice 3980 with fixedPrice 4980 shows 3980 in
                        // rose500. With primaryPrice 0, the 4980 fixed price shows in gray950
                        // instead.
                        val priceAlt = if (hasOffValueAlt) {
                            product.primaryPrice
                        } else {
                            product.fixedPrice
                        }
                        // weight(1f, false) lets the number shrink and ellipsize when the cell is
                        // narrow, without forcing it to fill the row. That keeps room for the tax
                        // suffix. alignByBaseline lines up its baseline with the smaller suffix
                        // text.
                        Text(
                            modifier = Modifier
                                .weight(1f, false)
                                .alignByBaseline(),
                            text = priceAlt.formatWithThousandSeparator(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = defaultTcTextStyle(
                                color = priceColorAlt,
                                fontSize = MsAppTheme.typography.fontSize.large1,
                                fontFamily = MsAppTheme.typography.customFont.interSemiBold,
                                lineHeight = 22.4.ssp
                            )
                        )

                        // The suffix has no weight, so it always keeps its full width and gives
                        // way to the number only through the number's ellipsis.
                        Text(
                            modifier = Modifier
                                .alignByBaseline(),
                            text = "円(税込)",
                            style = defaultTcTextStyle(
                                color = priceColorAlt,
                                fontSize = MsAppTheme.typography.fontSize.small2,
                                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                                lineHeight = 15.6.ssp
                            )
                        )
                    }
                }
            }
        }

        // The button sits in its own padded Box below the grid. Its click goes straight to
        // onMoreClicked, with no product argument.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = MsAppTheme.spaces.space12,
                    end = MsAppTheme.spaces.space12,
                    bottom = MsAppTheme.spaces.space10
                ),
        ) {
            MsSecondaryButton(
                label = "もっとみる",
                leadingIcon = MsIcons.Link.Green,
                onClick = onMoreClicked
            )
        }
    }
}
