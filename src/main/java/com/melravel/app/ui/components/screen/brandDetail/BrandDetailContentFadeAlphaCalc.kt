package com.melravel.app.ui.components.screen.brandDetail

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState

/**
 * Maps scroll position to an alpha in 0f..1f, and a zero measurement counts as unmeasured.
 */
class BrandDetailContentFadeAlphaCalc(
    private val scrollState: ScrollState,
    private val gradientStartPointPx: MutableFloatState,
    private val gradientEndPointPx: MutableFloatState,
    private val scrollOriginPx: MutableFloatState,
) : () -> Float {
    /**
     * For example, start 300, end 500 and origin 100 give a 200..400 range, so a scroll of 300
     * yields 0.5f.
     */
    override fun invoke(): Float {
        // 그라디언트 경계가 아직 측정되지 않았거나 유효하지 않으면 투명 유지
        if (
            gradientStartPointPx.floatValue <= 0f ||
            gradientEndPointPx.floatValue <= 0f
        ) {
            return 0f
        }

        // 종료점이 시작점과 같거나 그보다 위에 있으면 페이드 범위가 만들어지지 않음
        if (gradientEndPointPx.floatValue <= gradientStartPointPx.floatValue) {
            return 0f
        }

        // 화면상 시작/종료 경계를 실제 스크롤 축 기준으로 변환
        val fadeStartY = (gradientStartPointPx.floatValue - scrollOriginPx.floatValue)
            .coerceAtLeast(0f)

        // 종료점이 시작점보다 같거나 작을 때도 계산이 멈추지 않도록 최소 페이드 폭 보정
        val fadeEndY = (gradientEndPointPx.floatValue - scrollOriginPx.floatValue)
            .coerceAtLeast(fadeStartY + 1f)

        // 스크롤 진행률에 따라 0f~1f 사이 값을 반환
        return ((scrollState.value - fadeStartY) / (fadeEndY - fadeStartY))
            .coerceIn(0f, 1f)
    }
}
