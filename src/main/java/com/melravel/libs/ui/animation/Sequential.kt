/*
 * Staggers indexed items: the index times 80 ms becomes the delay of a medium tween, with the
 * index capped at threshold, so index 5 with threshold 3 waits 240 ms.
 */
package com.melravel.libs.ui.animation

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.EaseIn

object Sequential {

    private const val DEFAULT_DURATION_MILLS = 80
    private const val DEFAULT_SEQUENTIAL_THRESHOLD = 3

    fun <T> default(
        index: Int,
        threshold: Int = DEFAULT_SEQUENTIAL_THRESHOLD,
        easing: Easing = EaseIn
    ) = Tween.medium<T>(
        delayMillis = index.coerceAtMost(maximumValue = threshold).times(
            other = DEFAULT_DURATION_MILLS
        ),
        easing = easing
    )
}
