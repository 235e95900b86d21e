/*
 * Renders caller content inside a fixed-size card styled by the current tooltip theme.
 */
package com.melravel.libs.ui.component.tooltip.component

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.melravel.libs.ui.component.card.TcCard
import com.melravel.libs.ui.component.tooltip.base.LocalTcTooltipTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp

@Composable
fun TcTooltipScope.TcTooltip(
    content: @Composable () -> Unit,
) {
    // Taken from the composition local, so the colors follow whichever theme an ancestor provides.
    val theme = LocalTcTooltipTheme.current

    // The outline comes from the receiving scope's generateTooltipShape, so each scope decides the
    // shape.
    TcCard(
        modifier = Modifier
            .width(146.sdp)
            .height(62.sdp),
        shape = generateTooltipShape(theme),
        shadowColor = theme.shadowColor,
        backgroundColor = theme.backgroundColor,
    ) {
        content()
    }
}
