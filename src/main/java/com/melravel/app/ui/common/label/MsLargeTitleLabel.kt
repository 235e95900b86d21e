/*
 * Draws a large title as 20 semi-bold text, padded 16 at the sides and 12 above and below.
 */
package com.melravel.app.ui.common.label

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * 화면/시트 상단의 큰 제목 라벨 (왼쪽 정렬).
 */
@Composable
fun MsLargeTitleLabel(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The padding is added after the caller's modifier, so a background set there also covers the
    // padded area.
    Text(
        modifier = modifier.padding(horizontal = 16.sdp, vertical = 12.sdp),
        text = text,
        color = MsAppTheme.colors.primitive.textPrimary,
        fontSize = 20.ssp,
        fontWeight = FontWeight(600),
        fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
    )
}
