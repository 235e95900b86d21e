/*
 * Works out how many fixed-width columns, with a fixed margin between them, fit in a given width,
 * and how much equal side padding centres them.
 */
package com.melravel.libs.ui.component.gridView

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Deprecated(message = "調整中")
data class VerticalGridLayoutInfo(
    internal val columns: Int = 0,
    internal val paddingValues: PaddingValues = PaddingValues()
) {

    companion object {
        internal fun calculate(
            columns: Int,
            columnWidth: Dp,
            horizontalMargin: Dp,
            maxWidth: Dp
        ): VerticalGridLayoutInfo {
            // Zero columns ends the recursion and gives the default result: no columns and empty
            // padding.
            if (columns == 0) return VerticalGridLayoutInfo()

            val contentWidth = columnWidth * columns
            val addMargin = horizontalMargin * (columns - 1)

            // Example: maxWidth 360dp with 3 columns of 100dp and a 10dp margin gives 300 + 20 =
            // 320, so each side gets (360 - 320) / 2 = 20dp. With 4 columns the total is 430, the
            // value is negative, and the code tries again with 3.
            val lastPaddingWidth = (maxWidth - (contentWidth + addMargin)) / 2

            if (lastPaddingWidth >= 0.dp) {
                return VerticalGridLayoutInfo(
                    columns = columns,
                    paddingValues = PaddingValues(
                        horizontal = lastPaddingWidth
                    )
                )
            }

            // Not enough room: retry with one column fewer
            return calculate(
                columns = columns - 1,
                columnWidth = columnWidth,
                horizontalMargin = horizontalMargin,
                maxWidth = maxWidth
            )
        }
    }


}
