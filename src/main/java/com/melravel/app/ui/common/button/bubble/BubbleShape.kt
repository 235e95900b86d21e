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
 * 화살표가 달린 말풍선 모양을 생성하는 Shape 구현체입니다.
 *
 * 이 Shape은 둥근 사각형 형태의 말풍선 본체와 그 위치를 가리키는 삼각형
 * 화살표를 함께 그립니다. 화살표 위치와 크기를 자유롭게 조절할 수 있습니다.
 *
 * @property cornerRadius 말풍선 모서리의 반경
 * @property arrowWidth 화살표의 폭 (dp 단위)
 * @property arrowHeight 화살표의 높이 (dp 단위)
 * @property arrowPosition 화살표가 위치할 말풍선 너비의 비율 (0.0 ~ 1.0)
 *                        (0.5는 중앙, 0.0은 왼쪽 끝, 1.0은 오른쪽 끝)
 * @property arrowDirection 화살표가 그려질 방향 (ArrowDirection.UP 또는 DOWN)
 */
class BubbleShape(
    private val cornerRadius: Dp = 1000.dp,
    private val arrowWidth: Dp = 16.dp,
    private val arrowHeight: Dp = 8.dp,
    private val arrowPosition: Float = 0.5f,  // 0.0 ~ 1.0, 0.5는 중앙
    private val arrowDirection: ArrowDirection = ArrowDirection.UP
) : Shape {
    /**
     * 주어진 크기와 방향에 맞는 말풍선 모양의 Outline을 생성합니다.
     *
     * @param size 전체 컴포넌트의 크기
     * @param layoutDirection 레이아웃 방향 (LTR 또는 RTL)
     * @param density 화면 밀도 정보
     * @return 말풍선 형태의 Outline 객체
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // DP 값을 픽셀로 변환
        val radiusInPx = with(density) { cornerRadius.toPx() }
        // All three sizes are converted with the same density, so the radius clamp below compares
        // pixels with pixels.
        val arrowWidthInPx = with(density) { arrowWidth.toPx() }
        val arrowHeightInPx = with(density) { arrowHeight.toPx() }

        // 모서리 반경이 사각형 크기를 초과하지 않도록 제한
        val maxRadius = min(
            radiusInPx,
            min((size.height - arrowHeightInPx) / 2, size.width / 2)
        )

        // arrowDirection에 따라 다른 모양 생성
        val shape = when (arrowDirection) {
            // Both branches get the clamped radius. With the 1000.dp default, a 200 x 48 px
            // outline with an 8 px arrow gets min(radius, (48 - 8) / 2, 200 / 2) = 20 px, so the
            // body becomes a capsule. arrowHeight is subtracted because the body is that much
            // shorter than size.
            ArrowDirection.UP -> {
                drawBubblePathUp(
                    size = size,
                    cornerRadius = maxRadius,
                    arrowWidth = arrowWidthInPx,
                    arrowHeight = arrowHeightInPx,
                    arrowPosition = arrowPosition
                )
            }

            // layoutDirection is not read by either branch, so arrowPosition 0.0 is the left edge
            // in RTL layouts too.
            ArrowDirection.DOWN -> {
                drawBubblePathDown(
                    size = size,
                    cornerRadius = maxRadius,
                    arrowWidth = arrowWidthInPx,
                    arrowHeight = arrowHeightInPx,
                    arrowPosition = arrowPosition
                )
            }
        }

        // Generic is the Outline kind that carries an arbitrary Path. A rectangle or
        // rounded-rectangle outline cannot hold the arrow.
        return Outline.Generic(shape)
    }

    /**
     * 화살표가 상단에 위치하는 말풍선 모양의 Path를 생성합니다.
     *
     * @param size 전체 컴포넌트의 크기
     * @param cornerRadius 모서리 둥근 정도 (픽셀 단위)
     * @param arrowWidth 화살표 폭 (픽셀 단위)
     * @param arrowHeight 화살표 높이 (픽셀 단위)
     * @param arrowPosition 화살표 위치 비율 (0.0 ~ 1.0)
     * @return 말풍선 형태의 Path 객체
     */
    private fun drawBubblePathUp(
        size: Size,
        cornerRadius: Float,
        arrowWidth: Float,
        arrowHeight: Float,
        arrowPosition: Float
    ): Path {
        // The arrow takes the band from y = 0 to arrowHeight and the body takes the rest. So
        // size.height includes the arrow, and every top-side coordinate is shifted down by
        // arrowHeight.
        val shape = Path()
        // The contour runs clockwise from the left end of the arrow base. Each arcTo uses
        // forceMoveTo = false, so a straight segment joins the pen to the arc start and the
        // outline stays one contour. In screen coordinates 270 degrees is the top of the oval and
        // a +90 sweep turns clockwise.
        val shapeWidth = size.width
        // centerPoint is width x arrowPosition with no clamping. At 200 px and 0.5 the tip is at x
        // = 100 and a 16 px base spans 92 to 108. At 0.0 the base starts at x = -8.
        val shapeHeight = size.height

        // 화살표 중심점 계산
        val centerPoint = shapeWidth * arrowPosition

        // 화살표 생성
        shape.apply {
            // 화살표 왼쪽 시작점
            moveTo(centerPoint - (arrowWidth / 2), arrowHeight)
            // 화살표 꼭대기
            lineTo(centerPoint, 0f)
            // 화살표 오른쪽 끝
            lineTo(centerPoint + (arrowWidth / 2), arrowHeight)
            // 상단 가로 직선 (오른쪽 상단 모서리 시작점까지)
            lineTo(shapeWidth - cornerRadius, arrowHeight)

            // 상단 오른쪽 모서리
            arcTo(
                rect = Rect(
                    left = shapeWidth - (cornerRadius * 2),
                    top = arrowHeight,
                    right = shapeWidth,
                    bottom = arrowHeight + (cornerRadius * 2)
                ),
                startAngleDegrees = 270f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            // 오른쪽 상단 끝에서 하단 모서리 시작으로
            lineTo(shapeWidth, shapeHeight - cornerRadius)

            // 오른쪽 하단 모서리
            arcTo(
                rect = Rect(
                    left = shapeWidth - (cornerRadius * 2),
                    top = shapeHeight - (cornerRadius * 2),
                    right = shapeWidth,
                    bottom = shapeHeight
                ),
                startAngleDegrees = 0f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            // 하단 왼쪽 모서리로 이동
            lineTo(cornerRadius, shapeHeight)

            // 왼쪽 하단 모서리
            arcTo(
                rect = Rect(
                    left = 0f,
                    top = shapeHeight - (cornerRadius * 2),
                    right = cornerRadius * 2,
                    bottom = shapeHeight
                ),
                startAngleDegrees = 90f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            // 왼쪽 하단 모퉁이에서 왼쪽 상단 모서리 시작으로
            lineTo(0f, cornerRadius + arrowHeight)

            // 왼쪽 상단 모서리
            arcTo(
                rect = Rect(
                    left = 0f,
                    top = arrowHeight,
                    right = cornerRadius * 2,
                    bottom = arrowHeight + (cornerRadius * 2)
                ),
                startAngleDegrees = 180f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            // 첫 화살표 시작점으로 돌아감
            lineTo(centerPoint - (arrowWidth / 2), arrowHeight)
            // Path 닫기
            close()
        }

        return shape
    }

    /**
     * 화살표가 하단에 위치하는 말풍선 모양의 Path를 생성합니다.
     *
     * @param size 전체 컴포넌트의 크기
     * @param cornerRadius 모서리 둥근 정도 (픽셀 단위)
     * @param arrowWidth 화살표 폭 (픽셀 단위)
     * @param arrowHeight 화살표 높이 (픽셀 단위)
     * @param arrowPosition 화살표 위치 비율 (0.0 ~ 1.0)
     * @return 말풍선 형태의 Path 객체
     */
    private fun drawBubblePathDown(
        size: Size,
        cornerRadius: Float,
        arrowWidth: Float,
        arrowHeight: Float,
        arrowPosition: Float
    ): Path {
        // This mirrors the UP layout. The body spans y = 0 to size.height - arrowHeight and the
        // tip touches size.height, so bottom-side coordinates are shifted up by arrowHeight.
        val shape = Path()
        val shapeWidth = size.width
        // The path starts where the top-left arc ends, so the final arcTo lands back on the start
        // before close(). The bottom edge runs right to left, so the arrow's right base comes
        // before its tip.
        val shapeHeight = size.height

        // 화살표 중심점 계산
        val centerPoint = shapeWidth * arrowPosition

        // 본체 윤곽과 하단 화살표 생성
        shape.apply {
            // 시작점 (왼쪽 상단 모서리 시작점)
            moveTo(cornerRadius, 0f)
            // 상단 직선
            lineTo(shapeWidth - cornerRadius, 0f)

            // 오른쪽 상단 모서리
            arcTo(
                rect = Rect(
                    left = shapeWidth - (cornerRadius * 2),
                    top = 0f,
                    right = shapeWidth,
                    bottom = cornerRadius * 2
                ),
                startAngleDegrees = 270f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            // 오른쪽 세로 직선
            lineTo(shapeWidth, shapeHeight - cornerRadius - arrowHeight)

            // 오른쪽 하단 모서리
            arcTo(
                rect = Rect(
                    left = shapeWidth - (cornerRadius * 2),
                    top = shapeHeight - (cornerRadius * 2) - arrowHeight,
                    right = shapeWidth,
                    bottom = shapeHeight - arrowHeight
                ),
                startAngleDegrees = 0f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            // 화살표 오른쪽 위치로 이동
            lineTo(centerPoint + (arrowWidth / 2), shapeHeight - arrowHeight)
            // 화살표 끝 (하단)
            lineTo(centerPoint, shapeHeight)
            // 화살표 왼쪽 위치
            lineTo(centerPoint - (arrowWidth / 2), shapeHeight - arrowHeight)

            // 왼쪽 하단 모서리 시작점으로 이동
            lineTo(cornerRadius, shapeHeight - arrowHeight)

            // 왼쪽 하단 모서리
            arcTo(
                rect = Rect(
                    left = 0f,
                    top = shapeHeight - (cornerRadius * 2) - arrowHeight,
                    right = cornerRadius * 2,
                    bottom = shapeHeight - arrowHeight
                ),
                startAngleDegrees = 90f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            // 왼쪽 세로 직선
            lineTo(0f, cornerRadius)

            // 왼쪽 상단 모서리
            arcTo(
                rect = Rect(
                    left = 0f,
                    top = 0f,
                    right = cornerRadius * 2,
                    bottom = cornerRadius * 2
                ),
                startAngleDegrees = 180f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            // 시작점으로 돌아감
            close()
        }

        return shape
    }
}
