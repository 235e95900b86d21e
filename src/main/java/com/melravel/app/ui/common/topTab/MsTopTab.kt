/*
 * Turns a shared segmented-button control into a full-width top tab bar. Options, selected index
 * and callback pass straight through, and the caller's content renders each tab in a centered box.
 * No selection state is held here, so the caller must update selectedIndex from onSelected for the
 * indicator to move.
 */
package com.melravel.app.ui.common.topTab

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.button.segment.TcSegmentButtonIndicatorDimensions
import com.melravel.libs.ui.component.button.segment.TcSegmentButtonIndicatorThickNessType
import com.melravel.libs.ui.component.button.segment.TcSegmentButtonIndicatorWidthType
import com.melravel.libs.ui.component.button.segment.TcSegmentedButtonIndicator
import com.melravel.libs.ui.component.button.segment.TcSegmentedButtons
import com.melravel.libs.ui.utils.layout.responsive.sdp

@Composable
fun <T> MsTopTab(
    options: List<T>,
    selectedIndex: Int,
    onSelected: (idx: Int, item: T) -> Unit,
    content: @Composable (item: T, isSelected: Boolean) -> Unit,
) {
    // The indicator is narrowed by space9 and shifted right by half of that, so it stays centered
    // under the content's space9 / 2 side padding. For example, if space9 were 16 and a slot were
    // 100 wide at offset 0, the bar would be 84 wide at offset 8.
    TcSegmentedButtons(
        modifier = Modifier
            .fillMaxWidth(),
        indicatorType = TcSegmentButtonIndicatorWidthType.COMPACT,
        options = options,
        selectedIndex = selectedIndex,
        onSelected = onSelected,
        indicator = {
            TcSegmentedButtonIndicator(
                width = this.width - MsAppTheme.spaces.space9,
                offsetX = this.offsetX + (MsAppTheme.spaces.space9 / 2),
                thickNessType = TcSegmentButtonIndicatorThickNessType.Custom(value = 3.sdp),
                color = MsAppTheme.colors.primitive.tradewind600,
                shadowColor = MsAppTheme.colors.primitive.tradewind750.copy(alpha = 0.15f),
            )
        },
        content = { item, isSelected ->
            Box(
                modifier = Modifier
                    .heightIn(min = 51.sdp)
                    .padding(
                        start = MsAppTheme.spaces.space9 / 2,
                        top = MsAppTheme.spaces.space3,
                        end = MsAppTheme.spaces.space9 / 2,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The caller styles the selected tab using isSelected.
                content.invoke(item, isSelected)
            }
        },
    )
}
