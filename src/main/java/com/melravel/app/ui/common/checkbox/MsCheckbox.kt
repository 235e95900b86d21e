/*
 * Draws a small rounded-square checkbox whose state is controlled entirely by the caller. It never
 * stores isChecked, and a tap only reports the flipped value through onCheckedChange. The fill
 * animates between charcoal800 and white while the border stays charcoal800.
 */
package com.melravel.app.ui.common.checkbox

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun MsCheckbox(
    modifier: Modifier,
    isChecked: Boolean,
    onCheckedChange: (checked: Boolean) -> Unit,
) {
    val primitive = MsAppTheme.colors.primitive
    // Animates the fill toward the new target color whenever isChecked changes, rather than
    // switching instantly.
    val backgroundColor by animateColorAsState(
        targetValue = if (isChecked) primitive.charcoal800 else primitive.white,
        label = "backgroundAnimation",
    )

    // Background, border and clip share the same 4.sdp corner shape so they line up. Because clip
    // comes before tcClickable, anything the click modifier draws is cut to those rounded corners.
    Box(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(4.sdp),
            )
            .border(
                width = 1.sdp,
                color = MsAppTheme.colors.primitive.charcoal800,
                shape = RoundedCornerShape(4.sdp),
            )
            .clip(RoundedCornerShape(4.sdp))
            .tcClickable {
                // Sends the negation of the current value. If the caller does not feed it back
                // into isChecked, the box does not change.
                onCheckedChange(!isChecked)
            }
            .padding(5.sdp),
        contentAlignment = Alignment.Center,
    ) {
        // The white check is drawn in both states. It only shows against the charcoal fill and
        // blends into the white unchecked fill.
        TcIcon(
            icon = MsIcons.Check.White,
        )
    }
}
