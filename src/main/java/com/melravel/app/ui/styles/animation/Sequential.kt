/*
 * Produces a medium tween whose start delay grows with an item's index, so items animate one after
 * another, with the stagger capped at the threshold.
 */
package com.melravel.app.ui.styles.animation

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.TweenSpec
import com.melravel.libs.ui.animation.Tween

object Sequential {
    private const val DEFAULT_DURATION_MILLS = 20
    private const val DEFAULT_SEQUENTIAL_THRESHOLD = 3

    fun <T> default(
        index: Int,
        threshold: Int = DEFAULT_SEQUENTIAL_THRESHOLD,
        easing: Easing = EaseIn,
    ): TweenSpec<T> {
        // With the defaults, index 1 waits 20 ms and any index from 3 up waits 3 × 20 = 60 ms.
        return Tween.medium(
            delayMillis = index.coerceAtMost(threshold) * DEFAULT_DURATION_MILLS,
            easing = easing
        )
    }
}
