package com.melravel.app.ui.common.button.bubble

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.min

/**
 * 화살표가 달린 말풍선 모양(버블) Shape 구현체입니다.
 *
 * 이 클래스는 위나 아래에 화살표가 있는 둥근 말풍선 모양을 생성합니다.
 * [arrowLocalX] 파라미터를 통해 화살표의 정확한 X 위치를 픽셀 단위로 지정할 수 있어,
 * 화면의 특정 컴포넌트와 정렬할 수 있습니다.
 *
 * @param cornerRadius 말풍선 모서리의 둥근 정도
 * @param arrowWidth 화살표의 가로 넓이
 * @param arrowHeight 화살표의 세로 높이
 * @param arrowLocalX 화살표가 위치할 X 좌표 (픽셀 단위, 컴포넌트 내부 기준)
 * @param arrowDirection 화살표 방향 (UP 또는 DOWN)
 */
class BubbleShapeAbsolute(
    private val cornerRadius: Dp = 1000.dp,
    private val arrowWidth: Dp = 16.dp,
    private val arrowHeight: Dp = 8.dp,
    private val arrowLocalX: Float,
    private val arrowDirection: ArrowDirection = ArrowDirection.UP
) : Shape {

    /**
     * layoutDirection is not read, so arrowLocalX always counts in pixels from this shape's left
     * edge. Only the three Dp values go through density.
     */
    override fun createOutline(
        size: Size, layoutDirection: LayoutDirection, density: Density
    ): Outline {
        val radiusPx = with(density) { cornerRadius.toPx() }
        val arrowWidthPx = with(density) { arrowWidth.toPx() }
        val arrowHeightPx = with(density) { arrowHeight.toPx() }

        // This is the same clamp as BubbleShape: a 200 x 48 px outline with an 8 px arrow gets a
        // radius of at most 20 px.
        val maxRadius = min(
            radiusPx, min((size.height - arrowHeightPx) / 2, size.width / 2)
        )

        // 화살표가 말풍선 가로 범위를 벗어나지 않도록 제한
        val safeArrowLocalX = arrowLocalX.coerceIn(arrowWidthPx / 2, size.width - (arrowWidthPx / 2))

        // safeArrowLocalX keeps the whole arrow base within the width. For 200 px and a 16 px
        // arrow the range is 8 to 192, so 300 becomes 192. coerceIn throws
        // IllegalArgumentException when size.width is smaller than arrowWidthPx, because the range
        // is then empty.
        val path = when (arrowDirection) {
            ArrowDirection.UP -> {
                drawBubblePathUpAbsolute(
                    size = size,
                    cornerRadius = maxRadius,
                    arrowWidth = arrowWidthPx,
                    arrowHeight = arrowHeightPx,
                    arrowX = safeArrowLocalX
                )
            }

            ArrowDirection.DOWN -> {
                drawBubblePathDownAbsolute(
                    size = size,
                    cornerRadius = maxRadius,
                    arrowWidth = arrowWidthPx,
                    arrowHeight = arrowHeightPx,
                    arrowX = safeArrowLocalX
                )
            }
        }

        return Outline.Generic(path)
    }

    /**
     * The tip sits at y = 0 and the body runs from y = arrowHeight to size.height. The arrow is
     * drawn first, so it and the body form one clockwise contour.
     */
    private fun drawBubblePathUpAbsolute(
        size: Size, cornerRadius: Float, arrowWidth: Float, arrowHeight: Float, arrowX: Float
    ): Path {
        val path = Path()

        path.apply {
            // 1. 화살표를 위한 패스 그리기
            val halfArrowWidth = arrowWidth / 2
            val arrowTopY = 0f
            val arrowBottomY = arrowHeight

            moveTo(arrowX - halfArrowWidth, arrowBottomY) // 화살표 왼쪽 아래
            lineTo(arrowX, arrowTopY) // 화살표 꼭대기 (뾰족한 부분)
            lineTo(arrowX + halfArrowWidth, arrowBottomY) // 화살표 오른쪽 아래

            // 2. 도형의 측정된 크기 사용
            val shapeWidth = size.width
            val shapeHeight = size.height

            lineTo(shapeWidth - cornerRadius, arrowHeight) // 상단 가로 직선

            // 오른쪽 상단 모서리
            arcTo(
                Rect(
                    left = shapeWidth - (cornerRadius * 2),
                    top = arrowHeight,
                    right = shapeWidth,
                    bottom = arrowHeight + (cornerRadius * 2)
                ), 270f, 90f, false
            )

            // 오른쪽 세로 직선
            lineTo(shapeWidth, shapeHeight - cornerRadius)

            // 오른쪽 하단 모서리
            arcTo(
                Rect(
                    left = shapeWidth - (cornerRadius * 2),
                    top = shapeHeight - (cornerRadius * 2),
                    right = shapeWidth,
                    bottom = shapeHeight
                ), 0f, 90f, false
            )

            // 하단 가로 직선
            lineTo(cornerRadius, shapeHeight)

            // 왼쪽 하단 모서리
            arcTo(
                Rect(
                    left = 0f,
                    top = shapeHeight - (cornerRadius * 2),
                    right = cornerRadius * 2,
                    bottom = shapeHeight
                ), 90f, 90f, false
            )

            // 왼쪽 세로 직선
            lineTo(0f, cornerRadius + arrowHeight)

            // 왼쪽 상단 모서리
            arcTo(
                Rect(
                    left = 0f,
                    top = arrowHeight,
                    right = cornerRadius * 2,
                    bottom = arrowHeight + (cornerRadius * 2)
                ), 180f, 90f, false
            )

            // This ends on the moveTo point, so close() adds no visible edge.
            lineTo(arrowX - halfArrowWidth, arrowBottomY)
            close()
        }

        return path
    }


    /**
     * The body runs from y = 0 to size.height - arrowHeight, with the tip at size.height.
     */
    private fun drawBubblePathDownAbsolute(
        size: Size, cornerRadius: Float, arrowWidth: Float, arrowHeight: Float, arrowX: Float
    ): Path {
        val path = Path()

        path.apply {
            // The path starts where the top-left arc ends, so the last arcTo brings the pen back
            // to this point.
            moveTo(cornerRadius, 0f)
            lineTo(size.width - cornerRadius, 0f)

            // 상단 오른쪽 모서리
            arcTo(
                Rect(
                    left = size.width - (cornerRadius * 2),
                    top = 0f,
                    right = size.width,
                    bottom = cornerRadius * 2
                ), 270f, 90f, false
            )

            // 오른쪽 세로 직선
            lineTo(size.width, size.height - cornerRadius - arrowHeight)

            // 하단 오른쪽 모서리
            arcTo(
                Rect(
                    left = size.width - (cornerRadius * 2),
                    top = size.height - (cornerRadius * 2) - arrowHeight,
                    right = size.width,
                    bottom = size.height - arrowHeight
                ), 0f, 90f, false
            )

            // 화살표를 위한 패스 그리기
            lineTo(arrowX + arrowWidth / 2, size.height - arrowHeight)
            // The bottom edge runs right to left, so the right base comes first, then the tip,
            // then the left base.
            lineTo(arrowX, size.height)
            lineTo(arrowX - arrowWidth / 2, size.height - arrowHeight)

            // 하단 직선
            lineTo(cornerRadius, size.height - arrowHeight)

            // 하단 왼쪽 모서리
            arcTo(
                Rect(
                    left = 0f,
                    top = size.height - (cornerRadius * 2) - arrowHeight,
                    right = cornerRadius * 2,
                    bottom = size.height - arrowHeight
                ), 90f, 90f, false
            )

            // 왼쪽 세로 직선
            lineTo(0f, cornerRadius)

            // 상단 왼쪽 모서리
            arcTo(
                Rect(
                    left = 0f, top = 0f, right = cornerRadius * 2, bottom = cornerRadius * 2
                ), 180f, 90f, false
            )

            close()
        }

        return path
    }
}
