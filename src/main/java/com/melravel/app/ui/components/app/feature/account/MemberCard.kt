/*
 * Draws a membership card made of a rank header stacked above a white barcode panel. MemberCard
 * chooses the header's label, background color and next-rank data, either from the account's
 * current rank or from fixed error values. It then passes them to RankLabel and hands the raw card
 * id to BarcodeImage. BarcodeImage draws an EAN-13 barcode and prints the id again as grouped
 * digits. Every color, font and spacing comes from MsAppTheme, and sizes use the responsive sdp
 * and ssp units.
 */
package com.melravel.app.ui.components.app.feature.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp

import com.melravel.app.modules.app.account.domain.entity.MsAccountInfo
import com.melravel.app.modules.app.auth.entity.NextRank
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.core.extensions.kotlin.formatWithThousandSeparator
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

import io.github.alexzhirkevich.qrose.oned.BarcodeType
import io.github.alexzhirkevich.qrose.oned.rememberBarcodePainter

@Composable
fun MemberCard(
    modifier: Modifier = Modifier,
    accountInfo: MsAccountInfo,
    isError: Boolean = false,
) {
    accountInfo.isMember
    // In error mode the label is empty, the card takes the membersCardError color, and rank is
    // null, so RankLabel hides the next-rank row entirely; otherwise all three values come from
    // the account's current rank and nextRank.
    val (label: String, labelColor: Color, rank: NextRank?) = if (isError) {
        Triple(
            "",
            MsAppTheme.colors.primitive.membersCardError,
            null,
        )
    } else {
        Triple(
            accountInfo.rank.status.label,
            // Falls back to white when the rank has no visible background color
            accountInfo.rank.status.backgroundColor
                .takeIf { it != Color.Transparent }
                .takeIf { it != Color.Unspecified }
                ?: MsAppTheme.colors.primitive.white,
            accountInfo.nextRank,
        )
    }
    // The chosen labelColor is the card's own background, drawn through msShadow with the large
    // theme shape, so the header area shows this color behind the label.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .msShadow(
                shape = MsAppTheme.shapes.large,
                backgroundColor = labelColor,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The text color is always read from the account's rank status, even in error mode, where
        // only the label and background are replaced.
        RankLabel(
            label = label,
            labelColor = accountInfo.rank.status.textColor,
            rank = rank,
        )
        BarcodeImage(accountInfo.cardId)
    }
}

@Composable
private fun BarcodeImage(cardId: String) {
    // The white background sits under the whole panel, covering both the barcode and the digits
    // below it; vertical padding is 12.sdp and horizontal padding is zero.
    Column(
        modifier = Modifier
            .background(MsAppTheme.colors.primitive.white)
            .padding(
                horizontal = 0.dp,
                vertical = 12.sdp,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The box keeps a fixed 40.sdp height with 40.sdp of inset on each side, so the barcode
        // area holds its space even when nothing is drawn inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.sdp)
                .padding(
                    horizontal = 40.sdp,
                    vertical = 0.dp,
                ),
        ) {

            // With an empty card id no barcode painter is built and the box stays blank, while the
            // text below renders an empty string.
            if (cardId.isNotEmpty()) {
                val painter = rememberBarcodePainter(
                    data = cardId,
                    type = BarcodeType.EAN13,
                )

                // FillBounds stretches the barcode to the whole padded box without keeping its
                // aspect ratio, so bar widths scale with the card width.
                Image(
                    painter = painter,
                    contentDescription = "barcode",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
                )
            }
        }

        Spacer(Modifier.height(MsAppTheme.spaces.space3))
        // The id is split into groups of four characters with a space between them; for example,
        // "1234567890123" becomes "1234 5678 9012 3", and a final shorter group is kept as it is.
        Text(
            text = cardId.chunked(4).joinToString(" "),
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                lineHeight = 12.ssp,
                letterSpacing = 2.4.ssp,

                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Proportional,
                    trim = LineHeightStyle.Trim.None
                ),
            ),
        )
    }
}

@Composable
private fun RankLabel(
    label: String,
    labelColor: Color,
    rank: NextRank? = null,
) {
    // The fixed 130.sdp height and centered arrangement keep the header the same size whether or
    // not the next-rank row is shown.
    Column(
        modifier = Modifier.height(130.sdp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = label,
            style = defaultTcTextStyle(
                color = labelColor,
                fontSize = MsAppTheme.typography.fontSize.large5,
                fontFamily = MsAppTheme.typography.customFont.poppinsMedium,
                lineHeight = 43.2.ssp,
                letterSpacing = 1.44.ssp,

                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Proportional,
                    trim = LineHeightStyle.Trim.None
                ),
            ),
        )

        // The row appears only when MemberCard passes a rank, which happens only outside error
        // mode and when the account has a nextRank.
        if (rank != null) {

            Row(
                modifier = Modifier.height(18.sdp),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // This base style is shared by the three texts below, and each copy overrides
                // color, size, weight and font; the last two also replace the 16.2.ssp line height
                // with 16.ssp.
                val baseTextStyle = defaultTcTextStyle(
                    lineHeight = 16.2.ssp,
                    letterSpacing = 1.44.ssp,
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Center,
                        trim = LineHeightStyle.Trim.None
                    )
                )

                Text(
                    text = rank.status.label,
                    style = baseTextStyle.copy(
                        color = MsAppTheme.colors.primitive.textPrimary,
                        fontSize = MsAppTheme.typography.fontSize.medium,
                        fontWeight = FontWeight(400),
                        fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                        letterSpacing = 0.56.ssp,
                    ),
                )
                // The fixed Japanese word sits between the next rank's name and the amount, so the
                // row reads as name, word, then price.
                Text(
                    text = "まで",
                    style = baseTextStyle.copy(
                        color = MsAppTheme.colors.primitive.textPrimary,
                        fontSize = MsAppTheme.typography.fontSize.small2,
                        fontWeight = FontWeight(400),
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        lineHeight = 16.ssp,
                    ),
                )
                // The price is shown with a yen sign and passed through
                // formatWithThousandSeparator. The negative offset raises this larger text by
                // 1.5.sdp relative to the two smaller texts in the vertically centered row.
                Text(
                    text = "¥${rank.price.formatWithThousandSeparator()}",
                    style = baseTextStyle.copy(
                        color = MsAppTheme.colors.primitive.textPrimary,
                        fontSize = MsAppTheme.typography.fontSize.large1,
                        fontWeight = FontWeight(600),
                        fontFamily = MsAppTheme.typography.customFont.jostRegular,
                        lineHeight = 16.ssp,
                    ),
                    modifier = Modifier.offset(y = (-1.5).sdp)
                )
            }
        }
    }
}
