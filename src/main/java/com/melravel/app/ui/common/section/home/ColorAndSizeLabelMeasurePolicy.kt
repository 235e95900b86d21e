/*
 * Measures and places a single row of five slots. The label at index 0 and the fixed slots at
 * indexes 2 and 3 are measured first at their natural size. Their summed width sets how much room
 * is left for the value slots at indexes 1 and 4. allocateColorAndSizeValueWidths splits that
 * room, and each value is then measured once under its share as a maximum width. Placement runs
 * left to right with a running x offset, and every child is centred against the tallest one.
 */
package com.melravel.app.ui.common.section.home

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

// Lays out five children in one row, vertically centered; the two value
// children (index 1 and 4) share the width left over by the fixed ones.
internal object ColorAndSizeLabelMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Zeroing the minimums lets each child report its own size instead of being stretched to
        // the parent's minimum width or height.
        val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val colorLabel = measurables[0].measure(childConstraints)
        val sizeLabel = measurables[2].measure(childConstraints)
        val sizeUnit = measurables[3].measure(childConstraints)

        // Intrinsic queries read each value's preferred width without measuring it, since a
        // Measurable may be measured only once per pass.
        val colorValueIntrinsicWidth = measurables[1].maxIntrinsicWidth(Int.MAX_VALUE)
        val sizeValueIntrinsicWidth = measurables[4].maxIntrinsicWidth(Int.MAX_VALUE)
        val fixedWidth = colorLabel.width + sizeLabel.width + sizeUnit.width
        // Example: maxWidth 300 with fixed slots totalling 120 leaves 180 to split. If the fixed
        // slots exceed maxWidth, the room clamps to 0 rather than going negative.
        val (colorValueWidth, sizeValueWidth) = allocateColorAndSizeValueWidths(
            colorValuePreferredWidth = colorValueIntrinsicWidth,
            sizeValuePreferredWidth = sizeValueIntrinsicWidth,
            availableWidth = if (constraints.hasBoundedWidth) {
                (constraints.maxWidth - fixedWidth).coerceAtLeast(0)
            } else {
                // With unbounded width the room is simply the sum of both preferred widths.
                colorValueIntrinsicWidth + sizeValueIntrinsicWidth
            },
        )

        val measuredColorValue = measurables[1].measure(
            childConstraints.copy(maxWidth = colorValueWidth),
        )
        val measuredSizeValue = measurables[4].measure(
            childConstraints.copy(maxWidth = sizeValueWidth),
        )
        // A bounded row always takes the full maxWidth, so any unused width stays as trailing
        // space after the last value.
        val layoutWidth = if (constraints.hasBoundedWidth) {
            constraints.maxWidth
        } else {
            fixedWidth + measuredColorValue.width + measuredSizeValue.width
        }
        val layoutHeight = maxOf(
            colorLabel.height,
            measuredColorValue.height,
            sizeLabel.height,
            sizeUnit.height,
            measuredSizeValue.height,
        )

        return layout(layoutWidth, layoutHeight) {
            // Example: row height 24 and child height 16 give y = 4. placeRelative mirrors the x
            // positions in right-to-left layouts.
            colorLabel.placeRelative(0, (layoutHeight - colorLabel.height) / 2)

            var x = colorLabel.width
            measuredColorValue.placeRelative(x, (layoutHeight - measuredColorValue.height) / 2)
            x += measuredColorValue.width
            sizeLabel.placeRelative(x, (layoutHeight - sizeLabel.height) / 2)
            x += sizeLabel.width
            sizeUnit.placeRelative(x, (layoutHeight - sizeUnit.height) / 2)
            x += sizeUnit.width
            measuredSizeValue.placeRelative(x, (layoutHeight - measuredSizeValue.height) / 2)
        }
    }
}
