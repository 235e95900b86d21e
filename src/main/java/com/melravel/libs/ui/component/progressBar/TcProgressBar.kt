package com.melravel.libs.ui.component.progressBar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.utils.layout.responsive.sdp

import kotlinx.coroutines.delay

private const val DefaultProgressMax = 1f

/**
 *
 * description : 진행상태를 표시할 수 있는 Primitive Progress Bar를 제공합니다.
 *              진행률(progress)를 0f~1f로 제공되며, progress가 업데이트되면, progress bar가
 *              순서대로 적재됩니다.
 *
 *              또한 progress가 1f가 됐을 때, resetDuration에 넣어준 시간 후에 다시 빈 프로그레스 바로
 *              초기화 됩니다.
 *
 * @param progress 진행률(progress)를 0f~1f로 제공해야 합니다. 프로그레스가 업데이트되면, 프로그레스바는
 * 순서대로 채워지게 됩니다. 초기화 후에 채울 때도 진행도가 처리통 부터 처리됩니다.
 * @param resetDuration 진행도(progress)가 1f가 됐을 경우 몇 밀리초 후에 빈 프로그레스바로 초기화시킬 것 인지에 대한 설정입니다
 * @param shape Progress Bar의 모양입니다.
 * @param color Progress Bar의 색상입니다.
 * @param thickNess Progress Bar의 두께입니다.
 * @param animationSpec Progress Bar의 애니메이션을 설정합니다.
 *
 */
@Composable
fun TcProgressBar(
    progress: Float,
    resetDuration: Long = 300L,
    shape: Shape = RectangleShape,
    color: Color = Color.Red,
    thickNess: Dp = 1.sdp,
    animationSpec: AnimationSpec<Float> = Tween.default()
) {

    /**
     * 속성 설명
     *
     * progress : 0 ~ 1 범위로 잘라서 사용합니다. 사용자가 직접 구현할 시 아래 사항을 유의해주세요
     * 1. progress 값이 업데이트되면, 그에 따라 progress bar가 채워져야 합니다.
     * 2. 만약 progress가 1이상 즉, 진행도가 끝난 상태일 경우, progress bar는 resetDuration 후에 반드시 모두 비어있어야 합니다.
     */
    val coercedProgress by derivedStateOf { progress.coerceIn(0f, DefaultProgressMax) }
    val animatedProgress = remember { Animatable(coercedProgress) }
    // Keyed on the clamped value, so inputs of 1.2 and then 1.5 both clamp to 1f and do not
    // restart the effect. A new value cancels the running effect, including a pending reset delay.
    LaunchedEffect(key1 = coercedProgress) {
        if (coercedProgress >= animatedProgress.value) {
            animatedProgress.animateTo(coercedProgress, animationSpec)
        } else {
            // Any progress below the current fill, such as a decrease from 0.6 to 0.4,
            // empties the bar at once instead of animating back.
            animatedProgress.snapTo(0f)
        }
        // Runs only after animateTo has finished, so the full bar stays visible for resetDuration
        // before it empties.
        if (coercedProgress == DefaultProgressMax) {
            delay(resetDuration)
            animatedProgress.snapTo(0f)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth(animatedProgress.value)
            .height(thickNess)
            .clip(shape)
            .background(color)
    )
}
