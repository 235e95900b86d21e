/*
 * Draws a 40-by-40 sdp box clipped to the theme's full shape, with a 24 sdp icon centred inside,
 * and wires the click only while enabled is true. The private preview lays four social icons side
 * by side with 7 sdp gaps between them.
 */
package com.melravel.app.ui.common.button.circle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.icon.TcIconSource
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * The caller's modifier comes first, so its own settings apply before the fixed size and clip.
 * When enabled is false, a bare Modifier replaces the click handler, so onClick is never attached.
 */
@Composable
fun MsSnsCircularButton(
    icon: TcIconSource,
    onClick : () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    iconTint: Color? = null
) {
    // The clip comes before the click modifier, so that modifier is applied inside the clipped
    // shape.
    Box(
        modifier = modifier
            .width(40.sdp)
            .height(40.sdp)
            .clip(MsAppTheme.shapes.full)
            .then(
                if (enabled)
                    Modifier.tcClickable(onClick = onClick)
                else
                    Modifier
            ),
        contentAlignment = Alignment.Center
    ) {
        // A 24 sdp icon centred in the 40 sdp box leaves 8 sdp on each side.
        TcIcon(
            modifier = Modifier.size(
               24.sdp
            ),
            icon = icon,
            tint = iconTint
        )
    }
}



@Composable
@Preview(showBackground = false)
private fun MsCircularBackButtonPreview() {
    val iconList = listOf(
        MsIcons.SNS.Instagram,
        MsIcons.SNS.Line,
        MsIcons.SNS.TikTok,
        MsIcons.SNS.X
    )
    Row(
        modifier = Modifier.background(Color.Transparent),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        iconList.forEachIndexed { index, icon ->
            MsSnsCircularButton(
                icon = icon,
                onClick = {}
            )
            // Gaps go only between items. With four icons, indices 0 to 2 get a spacer, so the row
            // is 4×40 + 3×7 = 181 sdp wide.
            if (index != iconList.lastIndex) {
                Spacer(
                    modifier = Modifier.width(
                        7.sdp
                    )
                )
            }
        }
    }
}
