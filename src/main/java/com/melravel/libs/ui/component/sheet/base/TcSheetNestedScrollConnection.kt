/*
 * Ties a sheet's position to the nested scrolling of its content by turning scroll deltas along
 * one orientation into fractions of deviceHeight for sheetState.slideBy, then reporting the part
 * it slid, in pixels, as consumed. When canSlideUp is true, user drags reach the sheet before the
 * child; otherwise the sheet only gets the child's leftover. Fling velocities go to onFling. A
 * flag shared by all callbacks marks a swallowed positive SideEffect post-scroll, and it then
 * swallows the next positive fling.
 */
package com.melravel.libs.ui.component.sheet.base

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import com.melravel.libs.ui.utils.modifier.nestScroll.getFor
import com.melravel.libs.ui.utils.modifier.nestScroll.toConsumedOffset
import com.melravel.libs.ui.utils.modifier.nestScroll.toConsumedVelocity

@ExperimentalTcSheetApi
internal fun tcSheetNestedScrollConnection(
    sheetState: TcSheetState,
    deviceHeight: Float,
    orientation: Orientation,
    onFling: (Float) -> Unit
) = object : NestedScrollConnection {
    // Set when a downward side-effect scroll was swallowed, so the fling that follows is swallowed too.
    private var shouldBlockNextDownwardSideEffectFling: Boolean = false

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        if (source == NestedScrollSource.UserInput) {
            shouldBlockNextDownwardSideEffectFling = false
            // With canSlideUp false, the child scrolls first and the sheet only sees the remainder
            // in onPostScroll.
            if (!sheetState.canSlideUp) return Offset.Zero
            // For example, a delta of -120 with deviceHeight 2400 gives a fraction of -0.05. The
            // fraction slideBy returns, times deviceHeight, is the pixel amount claimed.
            val fraction = available.getFor(orientation) / deviceHeight
            val availableToSlideBy = sheetState.slideBy(fraction) * deviceHeight
            return availableToSlideBy.toConsumedOffset(orientation)
        }
        return Offset.Zero
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        val available = available.getFor(orientation)
        // The entire positive side-effect delta is claimed, so the sheet does not move.
        if (source == NestedScrollSource.SideEffect && available > 0f) {
            shouldBlockNextDownwardSideEffectFling = true
            return available.toConsumedOffset(orientation)
        }
        if (source == NestedScrollSource.UserInput) {
            shouldBlockNextDownwardSideEffectFling = false
            val fraction = available / deviceHeight
            // A zero remainder skips slideBy entirely.
            if (fraction == 0f) return Offset.Zero
            val availableToSlideBy = sheetState.slideBy(fraction) * deviceHeight
            return availableToSlideBy.toConsumedOffset(orientation)
        }
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val velocity = available.getFor(orientation)

        // Only one fling is blocked, because the flag is cleared here.
        if (shouldBlockNextDownwardSideEffectFling && velocity > 0) {
            shouldBlockNextDownwardSideEffectFling = false
            return velocity.toConsumedVelocity(orientation)
        }
        if (!sheetState.canSlideUp) return Velocity.Zero
        onFling(velocity)
        // Returning the full velocity leaves nothing for the child to fling.
        return available
    }

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity
    ): Velocity {
        val velocity = available.getFor(orientation)

        if (shouldBlockNextDownwardSideEffectFling && velocity > 0) {
            shouldBlockNextDownwardSideEffectFling = false
            return velocity.toConsumedVelocity(orientation)
        }
        // This runs even when the leftover velocity is zero.
        onFling(velocity)
        return available
    }
}
