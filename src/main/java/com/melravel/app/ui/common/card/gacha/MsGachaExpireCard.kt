/*
 * Renders a full-width white card that shows a gacha's running period: a centered label, a fixed
 * gap, then the start and end dates formatted with one shared formatter. Both text styles are
 * rebuilt on each composition and handed to the two Text calls. Inside the Row, the two texts are
 * aligned by baseline, so the label and the value line up even though they use different fonts,
 * sizes and line heights.
 */
package com.melravel.app.ui.common.card.gacha

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.core.util.dateTime.TcDateTimeFormatter
import com.melravel.libs.gacha.info.uiObject.TcGacha
import com.melravel.libs.ui.component.card.TcCard
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

import kotlinx.datetime.format

/**
 * Gachaの実施期間表示カード
 */
@Composable
fun MsGachaExpireCard(
    gacha: TcGacha.Detail,
) {
    // Read once so the start and end dates are formatted the same way.
    val longWithoutDatePadding = TcDateTimeFormatter.longWithoutDatePadding
    val labelStyle = defaultTcTextStyle(
        color = MsAppTheme.colors.primitive.textPrimary,
        fontSize = MsAppTheme.typography.fontSize.medium,
        fontWeight = FontWeight(600),
        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
        textAlign = TextAlign.Center,
        lineHeight = 19.6.ssp,
    )
    // textAlign is left out here and given at the Text call instead, unlike the centered label
    // style.
    val valueStyle = defaultTcTextStyle(
        color = MsAppTheme.colors.primitive.textPrimary,
        fontSize = MsAppTheme.typography.fontSize.large1,
        fontWeight = FontWeight(600),
        fontFamily = MsAppTheme.typography.customFont.jostRegular,
        lineHeight = 22.4.ssp,
    )
    // Content is aligned to Start and spaced by space2 from the top, though only the single Row is
    // placed inside.
    TcCard(
        modifier = Modifier.fillMaxWidth(),
        shape = MsAppTheme.shapes.medium,
        contentPadding = PaddingValues(
            horizontal = MsAppTheme.spaces.space8,
            vertical = MsAppTheme.spaces.space3,
        ),
        backgroundColor = MsAppTheme.colors.primitive.white,
        contentAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space2, Alignment.Top),
    ) {
        
        // For both texts, alignByBaseline replaces the Top alignment, so Top applies only to
        // children without it.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            
            Text(
                text = "実施期間：",
                modifier = Modifier.alignByBaseline(),
                style = labelStyle,
            )
            
            Spacer(modifier = Modifier.width(MsAppTheme.spaces.space3))
            
            // After trimIndent, the blank first and last lines and the 20-space indent are
            // removed, leaving "start〜", a line break, and then "end", so the value spans two
            // lines.
            Text(
                text = """
                    ${
                    gacha.gachaStartDate.format(
                      longWithoutDatePadding
                    )
                }〜
                    ${
                    gacha.gachaEndDate.format(
                      longWithoutDatePadding
                    )
                }
                """.trimIndent(),
                modifier = Modifier.alignByBaseline(),
                style = valueStyle,
                textAlign = TextAlign.Start
            )
        
        }
    }
}
