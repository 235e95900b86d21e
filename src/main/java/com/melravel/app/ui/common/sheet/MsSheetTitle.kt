/*
 * Shows a sheet title as full-width, centre-aligned semibold text with 16 sdp of padding above and
 * below; the caller's modifier is applied before the width and padding.
 */
package com.melravel.app.ui.common.sheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * 바텀 시트 상단의 가운데 정렬 제목.
 */
@Composable
fun MsSheetTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    // No maxLines is set, so a long title wraps onto further lines instead of being cut off.
    Text(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.sdp),
        text = title,
        color = MsAppTheme.colors.primitive.textPrimary,
        fontSize = 16.ssp,
        fontWeight = FontWeight(600),
        fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
        textAlign = TextAlign.Center,
    )
}
