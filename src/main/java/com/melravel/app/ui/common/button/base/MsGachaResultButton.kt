/*
 * Draws a fixed-size pill label for gacha results whose fill color tracks the enabled flag while
 * the white text stays the same in both states. The outer Box sizes, paints and handles clicks for
 * the whole shape, and the centered Text inside only draws the label.
 */
package com.melravel.app.ui.common.button.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * 뽑기 결과 pill 버튼 (200×56sdp).
 * enabled=true: gachaModalTitle, false: gachaResultButtonDisabled.
 */
@Composable
fun MsGachaResultButton(
    label: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Modifier order matters here: background and tcClickable come before padding, so the color
    // and the touch area cover the full 200×56 box. The 24sdp horizontal padding then only insets
    // the text, leaving 152sdp of width for the label. The oversized 9999sdp radius produces fully
    // rounded ends.
    Box(
        modifier = Modifier
            .width(200.sdp)
            .height(56.sdp)
            .background(
                color = if (enabled) MsAppTheme.colors.primitive.gachaModalTitle
                        else MsAppTheme.colors.primitive.gachaResultButtonDisabled,
                shape = RoundedCornerShape(9999.sdp)
            )
            .tcClickable(enabled = enabled, onClick = { onClick() })
            .padding(horizontal = 24.sdp),
        contentAlignment = Alignment.Center
    ) {
        // A line height equal to the 14ssp font size keeps a single line of text tight inside the
        // centered box.
        Text(
            text = label,
            style = TextStyle(
                color = MsAppTheme.colors.primitive.white,
                fontSize = 14.ssp,
                letterSpacing = 0.56.ssp,
                textAlign = TextAlign.Center,
                lineHeight = 14.ssp
            )
        )
    }
}
