/*
 * Converts between a single scroll amount and the two-axis Offset and Velocity used by nested
 * scrolling, choosing the axis by Orientation. Each value placed on one axis leaves the other at
 * 0. Reading from an Offset or a Velocity takes only the axis component. These helpers are
 * @PublishedApi so that public inline functions can call them.
 */
package com.melravel.libs.ui.utils.modifier.nestScroll

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity

// Float
@PublishedApi
internal fun Float.toConsumedOffset(orientation: Orientation): Offset {
    // The amount goes only on the scroll axis; for example, 12f with Vertical gives Offset(0, 12).
    return when (orientation) {
        Orientation.Vertical -> Offset(
            x = 0f,
            y = this
        )

        Orientation.Horizontal -> Offset(
            x = this,
            y = 0f
        )
    }
}

@PublishedApi
internal fun Float.toConsumedVelocity(orientation: Orientation): Velocity {
    return when (orientation) {
        Orientation.Vertical -> Velocity(
            x = 0f,
            y = this
        )

        Orientation.Horizontal -> Velocity(
            x = this,
            y = 0f
        )
    }
}

// Velocity
@PublishedApi
internal fun Velocity.getFor(orientation: Orientation): Float {
    // The cross-axis component is dropped, so diagonal movement counts only along the chosen
    // orientation.
    return when (orientation) {
        Orientation.Vertical -> this.y
        Orientation.Horizontal -> this.x
    }
}

// Offset
@PublishedApi
internal fun Offset.getFor(orientation: Orientation): Float {
    return when (orientation) {
        Orientation.Vertical -> this.y
        Orientation.Horizontal -> this.x
    }
}
