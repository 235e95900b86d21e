/*
 * Fades a composable's alpha from 0 to 1 the first time it appears, and keeps a saveable flag so
 * that later entries and state restores show it fully opaque. The indexed variant derives its
 * default spec from Sequential.default using index and threshold, and waits until isVisible is
 * true. The detail-restore wrapper reads two composition locals to either skip the fade or drop it
 * entirely.
 */
package com.melravel.app.ui.common.modifier

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.EaseInOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha

import com.melravel.app.ui.common.transition.LocalIsDetailBackPreviewScreen
import com.melravel.app.ui.common.transition.LocalIsDetailDragBackCommitHold
import com.melravel.app.ui.styles.animation.Sequential
import com.melravel.libs.ui.animation.Tween

/**
 * 화면 첫 진입 fade-in modifier 모음.
 */
fun Modifier.fadeInOnFirstRender(
    index: Int,
    threshold: Int = 3,
    animationSpec: AnimationSpec<Float>? = null,
    immediate: Boolean = false,
    isVisible: Boolean = true,
    onCompleted: (() -> Unit)? = null,
): Modifier = composed {
    // Saveable, so a restored screen starts at alpha 1 instead of replaying the fade; immediate =
    // true seeds it as already played.
    val played = rememberSaveable { mutableStateOf(immediate) }
    val alpha = remember { Animatable(if (played.value) 1f else 0f) }
    val spec = animationSpec ?: Sequential.default(
        index = index,
        threshold = threshold,
    )

    // Keyed on isVisible, so an item that starts hidden begins its fade once it becomes visible,
    // and the effect relaunches on each change.
    LaunchedEffect(isVisible) {
        if (!isVisible) return@LaunchedEffect
        // 이미 한 번 보여 준 경우에는 애니메이션 없이 완전히 보이게만 한다.
        if (played.value) {
            if (alpha.value < 1f) alpha.snapTo(1f)
            return@LaunchedEffect
        }

        // The finally block marks the fade as played and calls onCompleted even when leaving
        // composition cancels the animation, so onCompleted can fire before alpha reaches 1.
        try {
            alpha.animateTo(1f, spec)
        } finally {
            played.value = true
            onCompleted?.invoke()
        }
    }

    this.alpha(alpha.value)
}

fun Modifier.fadeInOnFirstRender(
    animationSpec: AnimationSpec<Float> =
        Tween.medium(easing = EaseInOut),
): Modifier = composed {
    val played = rememberSaveable { mutableStateOf(false) }
    val alpha = remember { Animatable(if (played.value) 1f else 0f) }

    // Keyed on Unit, so it runs once each time the modifier enters composition.
    LaunchedEffect(Unit) {
        if (played.value) return@LaunchedEffect

        try {
            alpha.animateTo(1f, animationSpec)
        } finally {
            played.value = true
        }
    }

    this.alpha(alpha.value)
}

/**
 * 상세 뒤로가기 미리보기 화면([LocalIsDetailBackPreviewScreen] 이 true)에서는
 * 페이드 없이 바로 보이게 하고, 드래그 뒤로가기 커밋 대기 중
 * ([LocalIsDetailDragBackCommitHold])에는 페이드를 적용하지 않는다.
 */
@Composable
fun Modifier.fadeInOnFirstRenderUnlessDetailRestore(
    index: Int,
    immediate: Boolean = false,
    isVisible: Boolean = true,
    onCompleted: (() -> Unit)? = null,
): Modifier {
    val previewBack = LocalIsDetailBackPreviewScreen.current
    val commitHold = LocalIsDetailDragBackCommitHold.current
    return when {
        previewBack -> {
            // The immediate path below returns early and never calls onCompleted, so it is invoked
            // here once.
            LaunchedEffect(Unit) {
                onCompleted?.invoke()
            }
            this.fadeInOnFirstRender(index, immediate = true)
        }
        // The modifier comes back unchanged, so no alpha is applied at all.
        commitHold -> this
        else -> this.fadeInOnFirstRender(
            index = index,
            immediate = immediate,
            isVisible = isVisible,
            onCompleted = onCompleted,
        )
    }
}
