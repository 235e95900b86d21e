/*
 * Supplies Compose tween animation specs at four preset speeds that differ only in their default
 * duration. Each factory passes its duration, delay and easing straight to tween, so a caller can
 * override any of them per call; otherwise the delay is zero and the easing is
 * FastOutSlowInEasing.
 */
package com.melravel.libs.ui.animation

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

/**
 * 표준 애니메이션 시간 정의
 */
object Tween {
    /**
     * Durations are in milliseconds: slow is 500, default is 300, medium is 250 and fast is 150,
     * so medium sits just under default.
     */
    private const val SLOW_DURATION_MILLS = 500
    private const val DEFAULT_DURATION_MILLS = 300
    private const val MEDIUM_DURATION_MILLS = 250
    private const val FAST_DURATION_MILLS = 150
    /**
     * Unlike the private presets, this value is public, and no factory in this object uses it.
     */
    const val LOADING_DURATION = 1000

    fun <T> slow(
        durationMillis: Int = SLOW_DURATION_MILLS,
        delayMillis: Int = 0,
        easing: Easing = FastOutSlowInEasing
    ): TweenSpec<T> {
        return tween(
            durationMillis = durationMillis,
            delayMillis = delayMillis,
            easing = easing
        )
    }

    fun <T> default(
        durationMillis: Int = DEFAULT_DURATION_MILLS,
        delayMillis: Int = 0,
        easing: Easing = FastOutSlowInEasing
    ): TweenSpec<T> {
        return tween(
            durationMillis = durationMillis,
            delayMillis = delayMillis,
            easing = easing
        )
    }

    fun <T> medium(
        durationMillis: Int = MEDIUM_DURATION_MILLS,
        delayMillis: Int = 0,
        easing: Easing = FastOutSlowInEasing
    ): TweenSpec<T> {
        return tween(
            durationMillis = durationMillis,
            delayMillis = delayMillis,
            easing = easing
        )
    }

    fun <T> fast(
        durationMillis: Int = FAST_DURATION_MILLS,
        delayMillis: Int = 0,
        easing: Easing = FastOutSlowInEasing
    ): TweenSpec<T> {
        return tween(
            durationMillis = durationMillis,
            delayMillis = delayMillis,
            easing = easing
        )
    }
}
