package com.melravel.app.ui.common.loading

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.icon_loading_text_off_01
import resources.icon_loading_text_off_02
import resources.icon_loading_text_off_03
import resources.icon_loading_text_off_04
import resources.icon_loading_text_off_05
import resources.icon_loading_text_on_01
import resources.icon_loading_text_on_02
import resources.icon_loading_text_on_03
import resources.icon_loading_text_on_04
import resources.icon_loading_text_on_05

/**
 * 기본 스타일(타입)의 프레임 로딩 애니메이션 컴포넌트
 *
 * 타입별 5개의 프레임 이미지를 사용하여 코드 레벨에서 인덱스를 높여가며
 * 애니메이션을 구현합니다.
 *
 * @param size 컴포넌트 크기 (Dp)
 * @param frameDurationMs 프레임 전환 주기 (밀리초)
 * @param type 로딩 타입 (PullToRefresh or FullScreen)
 * @param isAnimating 애니메이션 수행 여부
 */
@Composable
fun MsFrameLoadingAnimation(
    modifier: Modifier = Modifier,
    size: Dp = MsLoadingDefaults.OverscrollIndicatorSize,
    frameDurationMs: Long = 125L,
    type: MsLoadingType,
    isAnimating: Boolean = true
) {
    // Both lists hold five frames, so an index kept across a type change stays in range.
    val frames = remember(type) {
        when (type) {
            MsLoadingType.PullToRefresh -> listOf(
                Res.drawable.icon_loading_text_off_01,
                Res.drawable.icon_loading_text_off_02,
                Res.drawable.icon_loading_text_off_03,
                Res.drawable.icon_loading_text_off_04,
                Res.drawable.icon_loading_text_off_05
            )

            MsLoadingType.FullScreen -> listOf(
                Res.drawable.icon_loading_text_on_01,
                Res.drawable.icon_loading_text_on_02,
                Res.drawable.icon_loading_text_on_03,
                Res.drawable.icon_loading_text_on_04,
                Res.drawable.icon_loading_text_on_05
            )
        }
    }

    // Not keyed to type, so the current frame index survives a type switch.
    val state = remember { mutableIntStateOf(0) }

    // Keyed only on isAnimating. A running loop keeps the frameDurationMs and frame count it
    // started with until the flag toggles or the composable leaves composition.
    LaunchedEffect(isAnimating) {
        // Stopping cancels the previous loop and parks the image on the first frame.
        if (!isAnimating) {
            state.intValue = 0
            return@LaunchedEffect
        }

        // 첫 프레임 전환 전 대기
        delay(frameDurationMs)

        // Runs until the effect is cancelled. At 125 ms per frame, one cycle of five frames takes
        // 625 ms, and index 4 wraps to 0.
        while (true) {
            // 프레임 순차 진행
            state.intValue = (state.intValue + 1) % frames.size

            // 프레임 대기
            delay(frameDurationMs)
        }
    }

    // Reading intValue here makes each tick trigger a recomposition with the next frame.
    Image(
        painter = painterResource(frames[state.intValue]),
        contentDescription = "Loading",
        modifier = modifier.size(size)
    )
}
