/*
 * Holds two-second Float keyframe specs for fading and scaling, each interpolating linearly
 * between its listed points.
 */
package com.melravel.libs.ui.animation

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.keyframes

object KeyFrame {

    val fadeIn: KeyframesSpec<Float> = keyframes {
        durationMillis = 2000 // 총 애니메이션 시간 설정 (2초)

        // Starts at 0.1 rather than 0 and creeps only to 0.2 by 1800 ms, so most of the rise
        // happens in the last 200 ms.
        0.1f at 0 using LinearEasing

        0.2f at 1800 using LinearEasing
        // t=1.0 (2초 시점에 투명도 1이 되어 완전히 표시됨)
        1.0f at 2000 using LinearEasing
    }

    val fadeOut: KeyframesSpec<Float> = keyframes {
        durationMillis = 2000 // 총 애니메이션 시간 설정 (2초)
        0.9f at 0 using LinearEasing
        // Drops 0.1 every 100 ms until 0.3 at 600 ms, then slows to reach 0 at the end.
        0.8f at 100 using LinearEasing
        0.7f at 200 using LinearEasing
        0.6f at 300 using LinearEasing
        0.5f at 400 using LinearEasing
        0.4f at 500 using LinearEasing
        0.3f at 600 using LinearEasing
        0.2f at 1000 using LinearEasing
        0.1f at 1500 using LinearEasing
        0.0f at 2000 using LinearEasing
    }

    val scaleIn: KeyframesSpec<Float> = keyframes {
        durationMillis = 2000
        0.1f at 0 using LinearEasing
        // Like fadeIn, most of the growth comes late: only 0.3 at 1500 ms, full size in the final
        // 500 ms.
        0.3f at 1500 using LinearEasing
        1.0f at 2000 using LinearEasing
    }

    val scaleOut: KeyframesSpec<Float> = keyframes {
        durationMillis = 2000
        0.9f at 0 using LinearEasing
        0.7f at 500 using LinearEasing
        0.3f at 700 using LinearEasing
        0.0f at 2000 using LinearEasing
    }
}
