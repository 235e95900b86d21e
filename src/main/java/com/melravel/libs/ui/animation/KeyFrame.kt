package com.melravel.libs.ui.animation

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.keyframes

object KeyFrame {

    val fadeIn: KeyframesSpec<Float> = keyframes {
        durationMillis = 2000 // 총 애니메이션 시간 설정 (2초)

        // Starts at 0.1, not 0, so the first frame is already faintly visible.
        at(0.1f, 0).using(LinearEasing)

        // The value rises only from 0.1 to 0.2 over 1.8 s, so nearly all of the fade-in happens in
        // the last 200 ms.
        at(0.2f, 1800).using(LinearEasing)
        // t=1.0 (2초 시점에 투명도 1이 되어 완전히 표시됨)
        at(1.0f, 2000).using(LinearEasing)
    }

    val fadeOut: KeyframesSpec<Float> = keyframes {
        durationMillis = 2000 // 총 애니메이션 시간 설정 (2초)
        // Drops 0.1 every 100 ms down to 0.3 at 600 ms, then slows for the remaining 1.4 s.
        at(0.9f, 0).using(LinearEasing)
        at(0.8f, 100).using(LinearEasing)
        at(0.7f, 200).using(LinearEasing)
        at(0.6f, 300).using(LinearEasing)
        at(0.5f, 400).using(LinearEasing)
        at(0.4f, 500).using(LinearEasing)
        at(0.3f, 600).using(LinearEasing)
        at(0.2f, 1000).using(LinearEasing)
        at(0.1f, 1500).using(LinearEasing)
        at(0.0f, 2000).using(LinearEasing)
    }

    /**
     * Frames at 0 and 2000 ms fix both endpoints, so start and end values passed to the animation
     * do not apply.
     */
    val scaleIn: KeyframesSpec<Float> = keyframes {
        durationMillis = 2000
        at(0.1f, 0).using(LinearEasing)
        at(0.3f, 1500).using(LinearEasing)
        at(1.0f, 2000).using(LinearEasing)
    }

    val scaleOut: KeyframesSpec<Float> = keyframes {
        durationMillis = 2000
        at(0.9f, 0).using(LinearEasing)
        at(0.7f, 500).using(LinearEasing)
        at(0.3f, 700).using(LinearEasing)
        at(0.0f, 2000).using(LinearEasing)
    }
}
