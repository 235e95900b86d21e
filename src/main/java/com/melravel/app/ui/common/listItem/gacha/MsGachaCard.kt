/*
 * Renders one gacha entry as a tappable card: a square banner image on top and, beneath it, a
 * fixed label with the gacha's start–end period followed by its name. The card reports itself
 * through onShown once when it enters composition and through onClick on each tap, passing the
 * same gacha to both.
 */
package com.melravel.app.ui.common.listItem.gacha

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.core.util.dateTime.TcDateTimeFormatter
import com.melravel.libs.gacha.info.uiObject.TcGacha
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

import kotlinx.datetime.format

/**
 * Callers supply the gacha and a click handler; onShown defaults to a no-op, so only screens that
 * track impressions need to pass it.
 */
@Composable
fun MsGachaCard(
    modifier: Modifier = Modifier,
    gacha: TcGacha.Base,
    onShown: (TcGacha) -> Unit = {},
    onClick: (TcGacha) -> Unit,
) {
    // Keyed on Unit, so onShown runs once each time the card enters composition and not on later
    // recompositions; a different gacha at the same composed slot does not fire it again.
    LaunchedEffect(Unit){
        onShown(gacha)
    }

    // The card wraps onClick so the shared layout only sees a no-argument handler, and the banner
    // and text block fill its topContent and bottomContent slots.
    MsFlexibleGachaLayout(
        onClick = { onClick(gacha) },
        modifier = modifier.fillMaxWidth(),
        topContent = {
            MsImage(
                url = gacha.bannerImageUrl,
                contentScale = ContentScale.Crop,
                modifier = Modifier.aspectRatio(1f, matchHeightConstraintsFirst = false).fillMaxWidth().clip(shape = MsAppTheme.shapes.small),
            )
        },
        bottomContent = {
            Column(
                verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space2, Alignment.Top),
                horizontalAlignment = Alignment.Start,
            ) {

                // The label and the period are grouped in their own column, so they share one
                // spacing while the name sits outside this group.
                Column(
                    verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space2, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Both dates use the same formatter, and the result is the start text, the " ~
                    // " separator, then the end text, built on each recomposition.
                    val period = gacha.gachaStartDate.format(TcDateTimeFormatter.longWithoutDatePadding) + " ~ " + gacha.gachaEndDate.format(TcDateTimeFormatter.longWithoutDatePadding)

                    // This row has zero spacing and a single child, so it only centres the label
                    // vertically.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The minimum height of 21.sdp matches the 21.ssp line height, so the
                        // label keeps at least one full line of height.
                        Text(
                            text = "実施期間",
                            modifier = Modifier.fillMaxWidth().heightIn(min = 21.sdp),
                            style = defaultTcTextStyle(
                                color = MsAppTheme.colors.primitive.textPrimary,
                                fontSize = MsAppTheme.typography.fontSize.medium,
                                fontWeight = FontWeight(400),
                                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                                lineHeight = 21.ssp,
                            ),
                        )
                    }
                    Row(
                        verticalAlignment = Alignment.Bottom,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // alignByBaseline overrides the row's Bottom alignment for this child,
                        // placing the period by its text baseline.
                        Text(
                            modifier = Modifier.alignByBaseline(),
                            text = period,
                            style = defaultTcTextStyle(
                                color = MsAppTheme.colors.primitive.textPrimary,
                                fontSize = MsAppTheme.typography.fontSize.medium,
                                fontWeight = FontWeight(400),
                                fontFamily = MsAppTheme.typography.customFont.jostRegular,
                                lineHeight = 14.ssp,
                            ),
                        )
                    }
                }

                // The name is limited to two lines, and any longer text is cut with an ellipsis so
                // card heights stay bounded.
                Text(
                    text = gacha.name,
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.textPrimary,
                        fontSize = MsAppTheme.typography.fontSize.medium,
                        fontWeight = FontWeight(600),
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        lineHeight = 19.6.ssp,
                    ),
                )
            }
        }
    )
}
