package com.melravel.app.ui.common.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.keyframes

class FavoriteAnimationState {

    private val animatable = Animatable(1f)

    val scale: Float get() = animatable.value

    // 사용자가 직접 즐겨찾기 버튼을 탭했는지 추적
    // true: 애니메이션 실행, false: 스냅만
    private var tapped = false

    // 사용자 탭 이벤트를 사전에 알려줌
    fun notifyTap() {
        tapped = true
    }

    internal suspend fun handleFavoriteChanged(isFavorite: Boolean) {
        // The flag is read and cleared first, so any later change not preceded by a tap only
        // snaps.
        val wasTapped = tapped
        tapped = false

        // 이전 애니메이션 상태 리셋 (탭 직후에는 스케일 1.0에서 시작)
        animatable.snapTo(1f)

        // Only a tap that turns the favorite on plays the pop. Unfavoriting or an external change
        // stays at 1.0.
        if (!wasTapped || !isFavorite) return

        // 1.3배까지 부풀었다가 원래 크기로 돌아가는 키프레임 애니메이션
        val popAnimation: AnimationSpec<Float> = keyframes {
            durationMillis = 600

            1.3f at 300 using FastOutSlowInEasing // 0.0s ~ 0.3s: 1.3배로 확대
            1f at 600                               // 0.3s ~ 0.6s: 1.0으로 축소
        }

        // The target equals the start value; the keyframes alone carry the scale to 1.3 and back.
        animatable.animateTo(1f, popAnimation)
    }
}
