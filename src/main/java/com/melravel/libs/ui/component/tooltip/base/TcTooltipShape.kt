package com.melravel.libs.ui.component.tooltip.base

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/**
 * [TcTooltipShape]- 툴팁 래퍼 모양
 */
class TcTooltipShape internal constructor(
    private val windowSize: IntSize,
    private val caretSize: IntSize,
    private val cornerRadius: Float,
    private val tipRadius: Float,
    private val anchorBounds: Rect,
    private val shift: IntRect
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val outline = Path()
        with(outline) {
            addRoundRect(
                RoundRect(
                    Rect(offset = Offset.Zero, size = size),
                    CornerRadius(cornerRadius)
                )
            )
            addPath(
                path = generateCaretPath(
                    windowSize = windowSize,
                    caretSize = caretSize,
                    contentSize = size,
                    anchorBounds = anchorBounds,
                    shift = shift,
                    tipRadius = tipRadius
                )
            )
        }
        return Outline.Generic(path = outline)
    }

    private fun generateCaretPath(
        windowSize: IntSize,
        caretSize: IntSize,
        contentSize: Size,
        anchorBounds: Rect, // 앵커
        shift: IntRect, // 툴팁 -> 툴팁래퍼 변환
        tipRadius: Float // tip 라운드 값
    ): Path {
        val width = contentSize.width
        var height = contentSize.height
        val caretWidth = caretSize.width
        val caretHeight = caretSize.height
        val anchorStartX = anchorBounds.center.x

        val tooltipStart = anchorBounds + shift
        val tooltipStartX = tooltipStart.left.coerceIn(
            minimumValue = 0f,
            maximumValue = windowSize.width.toFloat()
        )
        val tooltipEndX = tooltipStart.right.coerceIn(
            minimumValue = 0f,
            maximumValue = windowSize.width.toFloat()
        )
        val tooltipTopY = tooltipStart.top.coerceIn(
            minimumValue = 0f,
            maximumValue = windowSize.height.toFloat()
        ) - height - caretHeight
        // A negative top means the content and caret do not fit above the anchor. The caret then moves to
        // the top edge (height 0) and flips to point upward.
        val overflow = tooltipTopY < 0
        if (overflow) height = 0f

        // startX is the caret centre, measured from the content's left edge. When the anchor is
        // wider than the content, it reduces to width / 2: anchor 100 and content 60 give 50 - 20
        // = 30. The last branch centres the content in the window.
        val startX = when {
            // 앵커 에셋크기가 툴팁 콘텐츠 사이즈보다 크다면 중앙의 위치에서 생성
            (anchorBounds.right - anchorBounds.left) >= width ->
                anchorStartX - anchorBounds.left - (anchorBounds.right - anchorBounds.left - width) / 2
            // 앵커 기준으로 너비 범위안에 들어온다면, 왼쪽에서부터 생성
            // - (이때 중앙 상향 화살표는 앵커의 중심위치를 가리킴)
            (tooltipStartX + width <= windowSize.width) -> {
                // The content starts at the clamped anchor-plus-shift left, so this offset keeps
                // the caret over the anchor centre.
                anchorStartX - tooltipStartX
            }
            // 앵커 기준에서 너비범위 안에 들어오지는 않지만 윈도우 범위 안에는 들어오는 경우, 오른쪽 기준으로 생성
            tooltipEndX >= width ->
                anchorStartX - tooltipEndX + width

            else ->
                anchorStartX + (width - windowSize.width) / 2
        }

        val startPoint = Offset(startX, height)

        val directionFix = if (overflow) {
            -1
        } else {
            +1
        }

        val x = startPoint.x
        val y = startPoint.y

        // 절반 캐럿 너비와, 그 안으로 제한된 tip 라운드 값
        val (halfCaretWidth, clampedTipRadius) = run {
            // The tip radius is clamped to half the caret width. With a caret 20 wide and
            // tipRadius 30, both values become 10.
            caretWidth * 0.5f to tipRadius.coerceIn(0f, caretWidth * 0.5f)
        }

        return Path().apply {
            moveTo(x, y)
            lineTo(x + halfCaretWidth, y)
            // The side edges stop short of the apex in proportion to clampedTipRadius, and the curve
            // through the apex rounds it. For a 20x10 caret with clampedTipRadius 4, each side stops
            // 6 deep at x ± 4.
            lineTo(
                x = x + clampedTipRadius,
                y = y + (directionFix * caretHeight) / (halfCaretWidth) * (halfCaretWidth - clampedTipRadius)
            )
            quadraticTo(
                x,
                (directionFix * caretHeight).toFloat() + y,
                x - clampedTipRadius,
                y + (directionFix * caretHeight) / halfCaretWidth * (halfCaretWidth - clampedTipRadius)
            )
            lineTo(x - halfCaretWidth, y)
            lineTo(x, y)
            close()
        }
    }
}
