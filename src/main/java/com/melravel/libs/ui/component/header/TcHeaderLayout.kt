/*
 * Lays out a full-width header row with a flexible leading slot on the left and a fixed-width
 * trailing slot on the right. The trailing width comes from the icon size times the icon count,
 * and the leading slot takes whatever width remains.
 */
package com.melravel.libs.ui.component.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.melravel.libs.ui.utils.layout.responsive.sdp

@Composable
fun TcHeaderLayout(
    contentPadding: PaddingValues = PaddingValues(),
    iconSize: Dp = 40.sdp,
    iconMaxCount: Int = 2,
    leadingContent: @Composable RowScope.() -> Unit = {},
    trailingContent: @Composable RowScope.() -> Unit = {}
) {
    // The row's height is its tallest child's intrinsic height, so both slots center vertically
    // within the same band inside contentPadding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .padding(contentPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this slot all width left over after the trailing slot's fixed width.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.sdp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            leadingContent()
        }

        // Reserves room for up to iconMaxCount icons plus spacing
        Row(
            modifier = Modifier.width(iconSize * iconMaxCount + 24.sdp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            // With the defaults, this slot is 40.sdp * 2 + 24.sdp = 104.sdp wide, and its content
            // is end-aligned within that width.
            trailingContent()
        }
    }
}
