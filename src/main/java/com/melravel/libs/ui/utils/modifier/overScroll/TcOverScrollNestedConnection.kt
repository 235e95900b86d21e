/*
 * Builds a NestedScrollConnection that passes leftover scroll and fling deltas along one
 * orientation to a TcOverScrollLogic. Post-scroll leftovers go to overScroll, which is launched on
 * scope, and are reported as consumed unless a filter blocks them. While isBouncing is true, user
 * pre-scroll is claimed first, so the drag moves the overscroll before the child. Flings call
 * either bounce or overScrollFling, depending on where a decay would land. The logic object is the
 * shared state, read through isBouncing, isLoadBouncing and currentValue.
 */
package com.melravel.libs.ui.utils.modifier.overScroll

import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

import com.melravel.libs.ui.utils.modifier.nestScroll.getFor
import com.melravel.libs.ui.utils.modifier.nestScroll.toConsumedOffset
import com.melravel.libs.ui.utils.modifier.nestScroll.toConsumedVelocity

import kotlin.math.absoluteValue
import kotlin.math.sign

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun tcOverScrollNestedConnection(
    preventSources: List<NestedScrollSource>,
    scrollType: TcOverScrollType,
    overScrollLogic: TcOverScrollLogic,
    canScrollForward: Boolean,
    canForwardBounce: Boolean,
    scope: CoroutineScope,
    orientation: Orientation,
) = object : NestedScrollConnection {

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        val availableValue = available.getFor(orientation)

        // Each blocked case returns Offset.Zero, so the leftover is not consumed here.
        if (preventSources.contains(source)
            || scrollType.shouldPreventSheetOverScroll(source, available)
            || shouldPreventForwardOverScroll(canForwardBounce, availableValue)) {
            return Offset.Zero
        }

        // A zero leftover launches nothing but is still returned through toConsumedOffset.
        if (availableValue.absoluteValue > 0f) {
            // onPostScroll cannot suspend, so the call runs as a coroutine in scope.
            scope.launch {
                overScrollLogic.overScroll(availableValue, source)
            }
        }

        return availableValue.toConsumedOffset(orientation)
    }

	override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // While content can scroll forward, this reset is launched on every pre-scroll that finds
        // a load bounce.
        if (overScrollLogic.isLoadBouncing && canScrollForward) {
            scope.launch { overScrollLogic.reset() }
        }

        // The whole delta is returned during a user drag in a bounce, so it is not offered to the
        // child first.
        if (source == NestedScrollSource.UserInput && overScrollLogic.isBouncing) {
            val availableValue = available.getFor(orientation)

            if (availableValue.absoluteValue > 0f) {
                scope.launch {
                    overScrollLogic.overScroll(availableValue, source)
                }
            }

            return availableValue.toConsumedOffset(orientation)
        }

        return Offset.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val availableValue = available.getFor(orientation)

        if (shouldPreventForwardOverScroll(canForwardBounce, availableValue)) return Velocity.Zero

        val consumedVelocity = overScrollLogic.bounce(availableValue)
        return consumedVelocity.toConsumedVelocity(orientation)
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        if (!overScrollLogic.isBouncing) return Velocity.Zero

        val availableValue = available.getFor(orientation)

        if (availableValue == 0f) return Velocity.Zero

        val flingTargetValue = exponentialDecay<Float>().calculateTargetValue(
            overScrollLogic.currentValue,
            availableValue,
        )

        // For example, with currentValue 40, a target that stays positive calls bounce, and a
        // target that crosses below zero calls overScrollFling.
        val consumedVelocity = if (flingTargetValue.sign == overScrollLogic.currentValue.sign) {
            overScrollLogic.bounce(availableValue)
        } else {
            overScrollLogic.overScrollFling(availableValue)
        }

        return consumedVelocity.toConsumedVelocity(orientation)
    }

    private fun TcOverScrollType.shouldPreventSheetOverScroll(
        source: NestedScrollSource,
        available: Offset,
    ) =
        this == TcOverScrollType.SHEET && source == NestedScrollSource.UserInput && !overScrollLogic.isBouncing && available.y.sign > 0f

    private fun shouldPreventForwardOverScroll(
        canForwardBounce: Boolean,
        availableValue: Float,
    ) = !canForwardBounce && !overScrollLogic.isBouncing && availableValue < 0f
}
