package com.melravel.libs.ui.component.image

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue

/**
 * 이미지 렌더링시 애니메이션을 보여주지 않도록 위해 alpha 값을
 * 그대로 유지함
 *
 * NOTE:
 * 이 함수를 남발하여 사용 하는 것은 좋지 않음
 * Parent Composable 함수가 이 함수를 사용하여 setter 연락시 모든 Child Composble 함수들이
 * 리컴포지션 될 수 있다.
 */
@Composable
internal fun rememberSaveableImageAlpha(): Pair<Float, (Boolean) -> Unit> {
    // Saved across configuration changes, so a recreated screen remembers that the image was
    // already shown.
    var isVisible by rememberSaveable { mutableStateOf(false) }
    // Starting from the saved flag means a restored image appears at full alpha instead of fading
    // in again.
    val alphaAnim = remember { Animatable(if (isVisible) 1f else 0f) }

    LaunchedEffect(isVisible) {
        val targetAlpha = if (isVisible) 1f else 0f
        alphaAnim.animateTo(targetAlpha, animationSpec = tween(durationMillis = 80, easing = EaseOut))
    }

    val setter = { visible: Boolean -> isVisible = visible }

    // Reading the value here recomposes the caller on every frame of the 80 ms fade.
    return alphaAnim.value to setter
}
