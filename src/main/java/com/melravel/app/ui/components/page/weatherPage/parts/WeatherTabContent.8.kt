package com.melravel.app.ui.components.page.weatherPage.parts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.icon.TcIconSource
import com.melravel.libs.ui.utils.layout.responsive.sdp

// A row with a fixed-width label cell followed by cells spread across the remaining width.
@Composable
private fun WeeklyDataRow(
    title: String,
    labelWidth: Dp,
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A fixed label width makes the cells start at the same offset in every row sharing
        // labelWidth, whatever the title length.
        Box(
            modifier = Modifier.width(labelWidth),
            contentAlignment = Alignment.Center
        ) {
            RowTopLabel(title)
        }
        // Cells of unequal height line up on their bottom edges.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom,
            content = content
        )
    }
}

@Composable
private fun WeatherIconCell(
    cellWidth: Dp,
    icon: TcIconSource
) {
    Box(
        modifier = Modifier.width(cellWidth),
        contentAlignment = Alignment.Center
    ) {
        // The icon is 32.sdp square, but if cellWidth is narrower, the Box's width constraint wins
        // and the icon shrinks to cellWidth.
        TcIcon(
            modifier = Modifier.size(32.sdp),
            source = icon
        )
    }
}
