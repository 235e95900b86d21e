/*
 * Draws a rounded gray tag chip showing a label, with optional tap and remove behaviour. The Row
 * gets its background, padding and an optional click modifier, then lays out the label and, only
 * when a remove handler is passed, a spacer and an "X" icon. Each handler is independent, so a
 * chip can be tappable, removable, both, or neither.
 */
package com.melravel.app.ui.common.button.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun MsGrayTagButton(
    text: String,
    onClick: (() -> Unit)? = null,
    onRemove: (() -> Unit)? = null,
) {
    // When onClick is null the plain Modifier is chained, which adds nothing, so the chip then
    // takes no taps at all.
    Row(
        modifier = Modifier
            .background(
                color = MsAppTheme.colors.primitive.gray035,
                shape = MsAppTheme.shapes.full,
            )
            .padding(
                horizontal = MsAppTheme.spaces.space5,
                vertical = MsAppTheme.spaces.space3,
            )
            .then(
                onClick?.let { Modifier.tcClickable(onClick = it) } ?: Modifier,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label uses weight 600 with a fixed 18.sp line height and 0.48.sp letter spacing,
        // whatever the theme font size.
        Text(
            text = text,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                letterSpacing = 0.48.sp,
                lineHeight = 18.sp,
            ),
        )

        // The remove icon is only shown when a remove handler is given
        onRemove?.let {
            // The spacer is created inside the let, so no gap is left after the label when there
            // is no remove icon.
            Spacer(modifier = Modifier.width(MsAppTheme.spaces.space2))
            // Size comes before the click modifier and padding after it, so the whole 24.sdp box
            // takes taps while the icon is drawn inside a 4.sdp inset; a tap on the icon calls
            // onRemove, not onClick.
            TcIcon(
                modifier = Modifier
                    .size(24.sdp)
                    .tcClickable(onClick = onRemove)
                    .padding(4.sdp),
                icon = MsIcons.X.Black,
            )
        }
    }
}
