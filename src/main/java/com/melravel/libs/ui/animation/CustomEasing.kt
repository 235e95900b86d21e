/*
 * Shared cubic Bézier ease-out curves; a first control point at y = 1 makes progress rise fast,
 * then settle.
 */
package com.melravel.libs.ui.animation

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing

object CustomEasing {
    val easeOutQuad: Easing = CubicBezierEasing(0.5f, 1f, 0.89f, 1f)
    val easeOutCubic: Easing = CubicBezierEasing(0.33f, 1f, 0.68f, 1f)
}
