/*
 * Draws a top bar of fixed 56 sdp height across the full width, with the title centred in it as
 * one semibold line.
 */
package com.melravel.app.ui.common.topBar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * 제목을 가운데에 둔 상단 바.
 */
@Composable
fun MsCenterAlignedTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
) {
    // The height is fixed, so the bar does not grow with larger text; the title is kept to a
    // single line instead.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.sdp),
        contentAlignment = Alignment.Center,
    ) {
        // A title wider than the bar is cut to one line ending in an ellipsis.
        Text(
            text = title,
            color = MsAppTheme.colors.primitive.textPrimary,
            fontSize = 16.ssp,
            fontWeight = FontWeight(600),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
