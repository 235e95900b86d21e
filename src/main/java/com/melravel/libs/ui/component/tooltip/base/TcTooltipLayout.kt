/*
 * Shows a tooltip over a full-screen tinted overlay and positions its first child next to the
 * shifted anchor bounds, preferring above the anchor and falling back to below, with the caret
 * height as the gap. The theme and the config shift are converted to pixels first, and they key
 * the remembered measure policy. The content receives a callback that reports this config to
 * onHideRequest, and when canBackPress is set the overlay click does the same.
 */
package com.melravel.libs.ui.component.tooltip.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

import com.melravel.libs.core.extensions.kotlin.toSafeInt
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
internal fun TcTooltipLayout(
    config: TcTooltipConfig,
    onHideRequest: (TcTooltipConfig) -> Unit,
) {
    val theme = LocalTcTooltipTheme.current
    val anchorOffsetPx = config.shift.toIntRect()
    val caretSizePx = theme.caretSize.toIntSize()

    val overlay = Modifier
        .fillMaxSize()
        .background(theme.overlayColor)
        .conditional(config.canBackPress) {
            // Remembered so the same click lambda is kept until config or onHideRequest changes.
            val handleBackPressEventListener = remember(
                config,
                onHideRequest
            ) { { onHideRequest(config) } }
            // TODO : 해당 자리에서 backPress 전용 핸들러가 들어가야 한다.
            tcClickable(indication = null, onClick = handleBackPressEventListener)
        }

    // Captures the pixel values, so the policy is rebuilt only when the config, the shift or the
    // caret size changes.
    val measurePolicy =
        // remember 는 리컴포지션 간 객체를 보존하는 "캐시함수" 에 가깝다.
        remember(config, anchorOffsetPx, caretSizePx) {
            object : MeasurePolicy {
                override fun MeasureScope.measure(
                    measurables: List<Measurable>,
                    constraints: Constraints
                ): MeasureResult {
                    val layoutWidth = constraints.maxWidth
                    val layoutHeight = constraints.maxHeight

                    // Only the first child is measured and placed; the minimums are zero, so it
                    // may be smaller than the full-size layout.
                    val placeable = measurables
                        .firstOrNull() // 첫 번째 자식만 측정
                        ?.measure(
                            Constraints(
                                maxWidth = layoutWidth,
                                maxHeight = layoutHeight
                            )
                        )

                    // 툴팁 가로 세로 길이 정보
                    val tooltipW = placeable?.width.toSafeInt()
                    val tooltipH = placeable?.height.toSafeInt()

                    // 앵커 박스 기준(컴포저블 위치 정보) 기준으로 px 값 조합 필요
                    val anchor = config.anchorBounds
                    val shifted = anchor + anchorOffsetPx

                    // The clamped edges keep the fallback X and Y positions inside the layout.
                    val l = shifted.left.coerceIn(0f, layoutWidth.toFloat())
                    val r = shifted.right.coerceIn(0f, layoutWidth.toFloat())
                    val t = shifted.top.coerceIn(0f, layoutHeight.toFloat())
                    val b = shifted.bottom.coerceIn(0f, layoutHeight.toFloat())

                    // X 위치 후보 (자원 당김 형식 -> 앵커 대치)
                    val x: Number = when {
                        anchor.width >= tooltipW ->
                            anchor.left + (anchor.width - tooltipW) / 2
                        (l + tooltipW) <= layoutWidth -> l
                        r >= tooltipW -> r - tooltipW
                        else -> (layoutWidth - tooltipW) / 2
                    }

                    // Y 위/아래 선택
                    val spaceTop = t - caretSizePx.height // 공간 계산
                    // Example: with t=300, caret 10 and height 100, spaceTop=290 fits, so y=190;
                    // otherwise the tooltip goes below at b+10.
                    val y: Number = when {
                        spaceTop >= tooltipH ->
                            t - tooltipH - caretSizePx.height
                        else ->
                            b + caretSizePx.height
                    }

                    return layout(width = layoutWidth, height = layoutHeight) {
                        // toInt truncates any fractional position.
                        placeable?.place(x.toInt(), y.toInt())
                    }
                }
            }
        }

    Layout(
        modifier = overlay,
        content = {
            config.content(remember(config, onHideRequest) { { onHideRequest(config) } })
        },
        measurePolicy = measurePolicy
    )
}
