/*
 * Draws a spinning three-quarter ring as a loading indicator. A remembered Animatable holds the
 * rotation angle, and a LaunchedEffect keyed on isAnimating drives it: it either loops from 0 to
 * 360 degrees without end, or finishes the current turn and resets to 0. The Canvas reads that
 * value on every frame to rotate the drawn arc.
 */
package com.melravel.libs.ui.component.loading

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.component.loading.base.LocalTcLoadingTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * Changing isAnimating cancels the running effect and starts it again, so switching to false
 * during a spin ends the endless loop.
 */
@Composable
fun TcLoadingAnimation(
    size : Dp = 48.sdp,
    strokeWidth : Dp = 5.sdp,
    color : Color = LocalTcLoadingTheme.current.color,
    animationSpec : DurationBasedAnimationSpec<Float> = tween(
        durationMillis = 1000,
        easing = LinearEasing
    ),
    isAnimating: Boolean = true // 애니메이션 상태 제어
) {

    // remember keeps one Animatable across recompositions, so the angle is not lost when the
    // function runs again.
    val rotation = remember {
        Animatable(initialValue = 0f)
    }

    // isAnimating 값이 변경될 때 애니메이션 실행
    LaunchedEffect(isAnimating) {
        // With RepeatMode.Restart each cycle jumps from 360 back to 0, which looks seamless
        // because a full turn matches the start. This animateTo never returns on its own and ends
        // only when the effect is cancelled.
        if (isAnimating) {
            // 애니메이션 시작
            rotation.animateTo(
                targetValue = 360f,
                animationSpec = infiniteRepeatable(
                    animation = animationSpec,
                    repeatMode = RepeatMode.Restart
                )
            )
        } else {
            // 애니메이션 중단하고 원래 상태로 복원
            rotation.animateTo(
                targetValue = 360f,
                animationSpec = Tween.default()
            )
            
            // Zero draws the same as 360, so resetting here causes no visible jump, and the next
            // start begins from 0.
            rotation.snapTo(0f)
        }
    }

    // The arc is inset by half the stroke so the stroke stays inside the bounds. For example, size
    // 48 and stroke 5 give a 43-unit arc at offset 2.5, which reaches 2.5 + 43 + 2.5 = 48.
    Canvas(
        modifier = Modifier
            .padding(vertical = 6.sdp)
            .requiredSize(size)
            .rotate(rotation.value)
        ,
        onDraw = {
            val stroke = Stroke(
                width = strokeWidth.toPx(),
            )
            val innerRadius = (size - strokeWidth).toPx()
            val arcSize = Size(
                innerRadius,
                innerRadius,
            )
            val topLeft = Offset(
                strokeWidth.toPx() / 2,
                strokeWidth.toPx() / 2,
            )

            drawArc(
                color = color,
                startAngle = 0f,
                sweepAngle = 270f,
                useCenter = false,
                topLeft = topLeft,
                size = arcSize,
                style = stroke,
            )
        },
    )
}
