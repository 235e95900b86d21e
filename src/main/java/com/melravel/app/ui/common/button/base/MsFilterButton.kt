/*
 * Draws a filter button by passing fixed styling to MsElevatedButton: a 40.sdp height, space7
 * horizontal padding and a NotoSansJP weight-600 small2 label in the primary text color. Callers
 * supply only the label text and the click callback.
 */
package com.melravel.app.ui.common.button.base

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * The height is fixed at exactly 40.sdp, not set as a minimum, so a label that does not fit cannot
 * make the button taller.
 */
@Composable
fun MsFilterButton(label: String, onClick: () -> Unit) {
    // lineHeight reuses the small2 font size, so the label's line box is as tall as its glyphs and
    // no taller.
    MsElevatedButton(
        modifier = Modifier.height(40.sdp),
        contentPadding = PaddingValues(horizontal = MsAppTheme.spaces.space7),
        label = label,
        labelStyle = defaultTcTextStyle(
            fontSize = MsAppTheme.typography.fontSize.small2,
            lineHeight = MsAppTheme.typography.fontSize.small2,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            fontWeight = FontWeight(600),
            color = MsAppTheme.colors.primitive.textPrimary,
            textAlign = TextAlign.Center,
            letterSpacing = 0.48.sp,
        ),
        onClick = onClick,
    )
}
