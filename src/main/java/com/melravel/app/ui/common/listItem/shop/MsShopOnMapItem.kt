/*
 * Renders one shop as a card 190.dp tall: a pin with an optional distance line, the shop name, its
 * full address, and a bottom row holding a details pill and a favorite toggle. All content is read
 * from the TcShop.ExLocation passed in. The two callbacks are only forwarded to child views, and
 * nothing is remembered between recompositions.
 */
package com.melravel.app.ui.common.listItem.shop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.common.button.toggle.MsFavoriteToggleButton
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.shop.uiObject.TcShop
import com.melravel.libs.ui.component.card.TcCard
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * Stateless entry point: the caller owns the shop and both actions, and the defaults are no-ops,
 * so a preview or a read-only list can omit them.
 */
@Composable
fun MsShopOnMapItem(
    shop: TcShop.ExLocation,
    onClick: () -> Unit = {},
    onToggleFavoriteState: () -> Unit = {},
) {
    // The fixed height means overly long text is cut off by maxLines and ellipsis rather than
    // growing the card, and it gives the weight spacer below a bounded space to fill.
    TcCard(
        modifier = Modifier
            .fillMaxWidth()
            .height(190.dp),
        shape = MsAppTheme.shapes.medium,
        shadowColor = MsAppTheme.colors.primitive.gray950.copy(alpha = 0.15f),
        contentPadding = PaddingValues(MsAppTheme.spaces.space6),
        backgroundColor = MsAppTheme.colors.primitive.white,
        contentAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header row always shows the pin icon and its spacer, even when there is no
            // distance to show beside it.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TcIcon(
                    modifier = Modifier.size(16.sdp),
                    icon = MsIcons.ShopSearch.Pin,
                    tint = MsAppTheme.colors.primitive.gray400
                )
                Spacer(modifier = Modifier.size(MsAppTheme.spaces.space2))
                // When distanceText is null, the whole distance group is skipped and the header
                // shows only the pin.
                shop.distanceText?.let { distance ->
                    Row(
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // alignByBaseline overrides the Row's bottom alignment, so this smaller
                        // small2 label ("from current location") and the larger medium distance
                        // value share one text baseline instead of aligning their boxes.
                        Text(
                            text = "現在地から ",
                            modifier = Modifier
                                .alignByBaseline(),
                            style = defaultTcTextStyle(
                                color = MsAppTheme.colors.primitive.primary,
                                fontWeight = FontWeight(400),
                                fontSize = MsAppTheme.typography.fontSize.small2,
                                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                                lineHeight = 20.ssp
                            )
                        )
                        // The distance string is shown as given, with no unit or formatting added
                        // here, so any units must already be part of distanceText.
                        Text(
                            text = distance,
                            modifier = Modifier
                                .alignByBaseline(),
                            style = defaultTcTextStyle(
                                color = MsAppTheme.colors.primitive.primary,
                                fontWeight = FontWeight.SemiBold,
                                fontSize = MsAppTheme.typography.fontSize.medium,
                                fontFamily = MsAppTheme.typography.customFont.jostRegular,
                                lineHeight = 20.ssp
                            )
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))
            // The line height scales with the font size: for example, a medium size of 16sp would
            // give 16 × 1.4 = 22.4sp per line, so two lines need about 44.8sp.
            Text(
                text = shop.name,
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.primary,
                    fontWeight = FontWeight(600),
                    fontSize = MsAppTheme.typography.fontSize.medium,
                    fontFamily = MsAppTheme.typography.customFont.en,
                    lineHeight = MsAppTheme.typography.fontSize.medium * 1.4
                ),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))
            // Up to three address lines fit before the ellipsis, using the same 1.4 line-height
            // ratio as the name, applied to the small4 size.
            Text(
                text = shop.address.fullAddress,
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.primary,
                    fontSize = MsAppTheme.typography.fontSize.small4,
                    fontFamily = MsAppTheme.typography.customFont.jp,
                    lineHeight = MsAppTheme.typography.fontSize.small4 * 1.4
                ),
                maxLines = 3,
                overflow = TextOverflow.Ellipsis
            )
            // Inside the card's Column, this weighted spacer takes whatever height remains, so the
            // action row stays pinned to the card's bottom however short the name and address are.
            Spacer(modifier = Modifier.weight(1f))
            // SpaceBetween places the details pill at the start and the favorite toggle at the
            // end, whatever the card's width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MsAppTheme.spaces.space4),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // onClick reaches the card only through this msShadow call on the pill, together
                // with the full shape and a white background. The padding after it insets the
                // label inside that shape.
                Box(
                    modifier = Modifier
                        .height(40.sdp)
                        .msShadow(
                            MsAppTheme.shapes.full,
                            onClick,
                            backgroundColor = MsAppTheme.colors.primitive.white
                        )
                        .padding(
                            horizontal = MsAppTheme.spaces.space6,
                            vertical = MsAppTheme.spaces.space4
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "店舗詳細を見る",
                        style = defaultTcTextStyle(
                            fontWeight = FontWeight(600),
                            textAlign = TextAlign.Center,
                            fontSize = MsAppTheme.typography.fontSize.small2,
                            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                            lineHeight = 14.ssp,
                            letterSpacing = 0.56.ssp
                        )
                    )
                }
                // The end and bottom padding keep the toggle away from the card's edge.
                Box(
                    modifier = Modifier
                        .padding(
                            end = 4.sdp,
                            bottom = 4.sdp,
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // isFavorite is read fresh from shop on each recomposition, so the shown state
                    // follows whatever shop the caller passes next. The lambda wrapper calls the
                    // caller's callback each time the toggle fires.
                    MsFavoriteToggleButton(
                        isFavorite = shop.isFavorite,
                        onToggle = { onToggleFavoriteState() }
                    )
                }
            }
        }
    }
}
