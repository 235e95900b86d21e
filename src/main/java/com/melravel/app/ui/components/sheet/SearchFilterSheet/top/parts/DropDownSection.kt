/*
 * Draws a full-width, fixed-height row that runs onClick when tapped, with the title at the left
 * edge and, at the right edge, a one-line value followed by a 16.sdp forward arrow icon.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet.top.parts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * height defaults to 64.dp, while the inner spacing and icon size use sdp units; showSelection
 * only changes the value's width cap.
 */
@Composable
fun DropDownSection(
    title: String,
    titleStyle: TextStyle,
    value: String,
    showSelection: Boolean = false,
    onClick: () -> Unit,
    height: Dp = 64.dp
) {
    // SpaceBetween puts the title and the value group at opposite ends, and tcClickable on this
    // row makes its whole height tappable, not just the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .tcClickable(onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            style = titleStyle,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.sdp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = value,
                // Limit the width of the selected value so long values are ellipsized
                modifier = Modifier.let {
                    // When showSelection is false the value has no width cap and ellipsizes only
                    // where the row itself runs out of room.
                    if (showSelection) it.widthIn(max = 180.sdp) else it
                },
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = MsAppTheme.typography.fontSize.small2,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The arrow sits 8.sdp after the value and is shown whatever the value is.
            TcIcon(
                modifier = Modifier.size(16.sdp),
                icon = MsIcons.Arrow.Next.Black
            )
        }
    }
}
