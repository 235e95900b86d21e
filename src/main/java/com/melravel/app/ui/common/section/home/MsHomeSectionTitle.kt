/*
 * Renders a home-section heading as a full-width column, padded with theme spacing, that holds a
 * title line and, only when one is given, a smaller subtitle below it. All colors, font sizes and
 * fonts come from MsAppTheme, and letter spacing and line height use ssp values.
 */
package com.melravel.app.ui.common.section.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

@Composable
fun MsHomeSectionTitle(
    title: String,
    subTitle: String? = null,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so fillMaxWidth and this padding are applied
    // after whatever the caller set.
    Column(
        modifier = modifier.fillMaxWidth().padding(
            start = MsAppTheme.spaces.space6,
            end = MsAppTheme.spaces.space6,
            top = MsAppTheme.spaces.space8,
            bottom = MsAppTheme.spaces.space6
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.gray950,
                fontSize = MsAppTheme.typography.fontSize.large1,
                fontFamily =  MsAppTheme.typography.customFont.notoSansJPSemiBold,
                letterSpacing = 0.64.ssp,
                lineHeight = 22.4.ssp
            )
        )
        // A null subTitle emits nothing further, so the column ends at the title plus bottom
        // padding. An empty string still adds the spacer and an empty Text.
        subTitle?.let {
            // The gap sits inside the let, so it exists only when a subtitle is drawn.
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space1))
            Text(
                text = it,
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.tradewind600,
                    fontSize = MsAppTheme.typography.fontSize.small2,
                    fontFamily =  MsAppTheme.typography.customFont.soraRegular,
                    letterSpacing = 0.48.ssp,
                    lineHeight = 18.ssp
                )
            )
        }
    }
}
