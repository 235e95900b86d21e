/*
 * Three composables draw a speech-bubble shape with an arrow: a clickable text button, a bubble
 * around any content whose arrow sits at a fractional position, and a bubble whose arrow is placed
 * from screen coordinates. Each one first builds a shape object from its corner, arrow and
 * direction arguments. It then uses that single shape both for the shadow outline and for the
 * filled background, so the shadow follows the arrow. For UP and DOWN arrows, each pads its
 * content by the arrow height on the arrow's side, which keeps the content in the bubble body
 * rather than under the arrow.
 */
package com.melravel.app.ui.common.button.bubble

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * Renders text in a bubble that calls onClick when tapped. The modifiers apply graphicsLayer, then
 * background, then the click handler, in that order, so the background fill is cut to the bubble
 * outline.
 */
@Composable
fun MsSpeechBubbleButton(
    text: String, onClick: () -> Unit, modifier: Modifier = Modifier,
    cornerRadius: Dp = 1000.sdp, // 매우 둥근 모서리
    arrowWidth: Dp = 10.sdp,
    arrowHeight: Dp = 6.sdp, // 화살표 길이 최소화
    arrowPosition: Float = 0.5f, // 말풍선의 중앙에 위치
    arrowDirection: ArrowDirection = ArrowDirection.UP, // 상하좌우의 방향 설정,
    backgroundColor:Color = MsAppTheme.colors.primitive.white, // 배경색상
    elevation:Dp = 10.sdp,
    shadowColor:Color = MsAppTheme.colors.primitive.elevationGrayOpacity15,
    fontSize:TextUnit = MsAppTheme.typography.fontSize.small2,
    horizontalPadding:Dp = MsAppTheme.spaces.space6,
    verticalPadding:Dp = MsAppTheme.spaces.space4
) {
    val bubbleShape = BubbleShape(
        cornerRadius = cornerRadius,
        arrowWidth = arrowWidth,
        arrowHeight = arrowHeight,
        arrowPosition = arrowPosition,
        arrowDirection = arrowDirection
    )

    Box(
        modifier = modifier
            .graphicsLayer {
                // One shape drives both the shadow outline and the clip, so the shadow and the
                // fill stay aligned around the arrow.
                shape = bubbleShape
                // 그림자 효과 적용
                shadowElevation = elevation.toPx()
                // Clipping is what confines the background() call below to the bubble shape;
                // without it the fill would be drawn as a plain rectangle.
                clip = true
                // Spot and ambient shadows get the same color, so the caller's shadowColor alone
                // sets the shadow tint.
                spotShadowColor = shadowColor
                ambientShadowColor = shadowColor
            }
            .background(backgroundColor)
            .tcClickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // 화살표 방향에 따른 패딩 조정
        val topPadding = when(arrowDirection) {
            // Pushes the text below an upward arrow; with the default 6.sdp arrowHeight, the text
            // starts 6.sdp lower.
            ArrowDirection.UP -> arrowHeight  // 위쪽 화살표일 때 상단 패딩 추가
            else -> 0.sdp
        }

        // Any direction other than UP and DOWN adds no vertical padding here.
        val bottomPadding = when(arrowDirection) {
            ArrowDirection.DOWN -> arrowHeight  // 아래쪽 화살표일 때 하단 패딩 추가
            else -> 0.sdp
        }


        // Start and end get horizontalPadding, while top and bottom padding come only from the
        // arrow checks above.
        Text(
            text = text,
            modifier = Modifier.padding(
                start = horizontalPadding,
                end = horizontalPadding,
                top = topPadding,
                bottom = bottomPadding
            ),
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = fontSize,
                fontWeight = FontWeight.SemiBold,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular
            )
        )
    }
}

/**
 * 말풍선 컴포넌트 - Surface를 활용한 그림자 적용 버전
 */
@Composable
fun MsBubble(
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 1000.dp,
    arrowWidth: Dp = 16.dp,
    arrowHeight: Dp = 8.dp,
    arrowPosition: Float = 0.5f,
    arrowDirection: ArrowDirection = ArrowDirection.UP,
    backgroundColor: Color = MsAppTheme.colors.primitive.white,
    elevation: Dp = 12.dp,
    shadowColor: Color = MsAppTheme.colors.primitive.black,

    // 패딩 설정을 개별적으로 제어
    startPadding: Dp = 12.dp,
    endPadding: Dp = 12.dp,
    topPadding: Dp = 8.dp,
    bottomPadding: Dp = 8.dp,

    content: @Composable () -> Unit
) {
    // The same shape goes to both shadow() and Surface, so the shadow outline matches the painted
    // outline, arrow included.
    val bubbleShape = BubbleShape(
        cornerRadius = cornerRadius,
        arrowWidth = arrowWidth,
        arrowHeight = arrowHeight,
        arrowPosition = arrowPosition,
        arrowDirection = arrowDirection,
    )

    // The modifier draws the shadow with reduced alpha, 0.3 for ambient and 0.5 for spot of
    // shadowColor. Surface's own tonal and shadow elevation are zero, so it adds no second shadow
    // or tint.
    Surface(
        modifier = modifier
            .shadow(
                elevation = elevation,
                shape = bubbleShape,
                ambientColor = shadowColor.copy(alpha = 0.3f),
                spotColor = shadowColor.copy(alpha = 0.5f)
            ),
        shape = bubbleShape,
        color = backgroundColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp
    ) {
        // Arrow height is added to the caller's padding; the default 8.dp topPadding plus 8.dp
        // arrowHeight gives 16.dp for an upward arrow.
        val actualTopPadding = when(arrowDirection) {
            ArrowDirection.UP -> topPadding + arrowHeight
            else -> topPadding
        }

        // Mirrors the top case for a downward arrow; other directions keep the caller's
        // bottomPadding unchanged.
        val actualBottomPadding = when(arrowDirection) {
            ArrowDirection.DOWN -> bottomPadding + arrowHeight
            else -> bottomPadding
        }

        // Content is centered in the padded area, so a smaller child sits in the middle of the
        // bubble body.
        Box(
            modifier = Modifier.padding(
                start = startPadding,
                end = endPadding,
                top = actualTopPadding,
                bottom = actualBottomPadding
            ),
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }
}

/**
 * 말풍선 컴포넌트 - 절대 position 값 사용 버전
 *
 * @param arrowScreenX 화살표가 위치할 절대 X 좌표 (화면 기준)
 * @param bubbleLeftEdge 말풍선의 왼쪽 가장자리 X 좌표 (화면 기준)
 * @param arrowDirection 화살표 방향
 */
@Composable
fun MsBubbleAbsolute(
    arrowScreenX: Dp,
    bubbleLeftEdge: Dp,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 1000.dp,
    arrowWidth: Dp = 16.dp,
    arrowHeight: Dp = 8.dp,
    arrowDirection: ArrowDirection = ArrowDirection.UP,
    backgroundColor: Color = MsAppTheme.colors.primitive.white,
    elevation: Dp = 12.dp,
    shadowColor: Color = MsAppTheme.colors.primitive.black,

    // 패딩 설정
    startPadding: Dp = 12.dp,
    endPadding: Dp = 12.dp,
    topPadding: Dp = 8.dp,
    bottomPadding: Dp = 8.dp,

    content: @Composable () -> Unit
) {
    // Builds the shape from a pixel offset rather than a fraction. The dp difference is converted
    // with the current density: arrowScreenX 120.dp and bubbleLeftEdge 100.dp give 20.dp, which is
    // 40px at density 2. Both inputs must come from the same screen coordinate space, or the arrow
    // lands off target.
    val bubbleShape = BubbleShapeAbsolute(
        cornerRadius = cornerRadius,
        arrowWidth = arrowWidth,
        arrowHeight = arrowHeight,
        arrowDirection = arrowDirection,
        // 말풍선 왼쪽 가장자리 기준의 화살표 X 위치
        arrowLocalX = with(LocalDensity.current) { (arrowScreenX - bubbleLeftEdge).toPx() },
    )

    // Uses the same single-shadow setup as MsBubble, with the shadow drawn by the modifier and the
    // Surface elevations kept at zero.
    Surface(
        modifier = modifier
            .shadow(
                elevation = elevation,
                shape = bubbleShape,
                ambientColor = shadowColor.copy(alpha = 0.3f),
                spotColor = shadowColor.copy(alpha = 0.5f)
            ),
        shape = bubbleShape,
        color = backgroundColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp
    ) {
        // Adds arrowHeight above the content only when the arrow points up.
        val actualTopPadding = when(arrowDirection) {
            ArrowDirection.UP -> topPadding + arrowHeight
            else -> topPadding
        }

        // Adds arrowHeight below the content only when the arrow points down.
        val actualBottomPadding = when(arrowDirection) {
            ArrowDirection.DOWN -> bottomPadding + arrowHeight
            else -> bottomPadding
        }

        // Start and end padding are applied unchanged, since the arrow adjustments here affect
        // only the vertical sides.
        Box(
            modifier = Modifier.padding(
                start = startPadding,
                end = endPadding,
                top = actualTopPadding,
                bottom = actualBottomPadding
            ),
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }
}
