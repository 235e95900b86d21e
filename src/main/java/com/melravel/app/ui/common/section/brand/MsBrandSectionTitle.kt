/*
 * Draws a section heading as a vertical stack: a bold title line and, when a subtitle is given, a
 * spacer and a smaller coloured subtitle beneath it, with sizes taken from the app theme and ssp
 * units.
 */
package com.melravel.app.ui.common.section.brand

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp
import androidx.compose.ui.text.font.FontWeight

/**
 * MsBrandSection calls this for its header; the modifier applies only to the outer Column, not to
 * either Text.
 */
@Composable
fun MsBrandSectionTitle(
    title: String,
    subTitle: String? = null,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
    ) {
        // The title uses weight 600 and a 27.ssp line height, so it always takes one full title
        // row.
        Text(
            text = title,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.large2,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = 27.ssp,
            )
        )

        // 서브 타이틀은 null 이 아닐 때만 표시
        subTitle?.let { subTxt ->
            Spacer(Modifier.height(MsAppTheme.spaces.space1))
            // Only null hides this text, so an empty string still adds the spacer and an empty
            // Text.
            Text(
                text = subTxt,
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.tradewind600,
                    fontSize = MsAppTheme.typography.fontSize.small2,
                    letterSpacing = 0.48.ssp,
                    fontFamily = MsAppTheme.typography.customFont.soraRegular,
                    lineHeight = 18.ssp,
                )
            )
        }
    }
}
