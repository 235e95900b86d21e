/*
 * Draws a 36-sdp white close button, clipped to the theme's full shape, that forwards taps to
 * onClick and centers a 24-sdp black X icon.
 */
package com.melravel.app.ui.common.button.close

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun MsCloseButton(
    onClick: () -> Unit
) {
    // Clip comes before background so the white fill takes the clipped shape, and tcClickable
    // comes last so the whole 36-sdp box takes taps.
    Box(
        modifier = Modifier
            .size(36.sdp)
            .clip(MsAppTheme.shapes.full)
            .background(MsAppTheme.colors.primitive.white)
            .tcClickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Centered, the icon leaves a 6-sdp margin on each side: (36 - 24) / 2 = 6.
        TcIcon(
            modifier = Modifier.size(24.sdp),
            icon = MsIcons.X.Black
        )
    }
}
