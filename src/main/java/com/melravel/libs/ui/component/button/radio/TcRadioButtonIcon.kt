/*
 * Draws the radio icon on a Canvas: a stroked ring, plus a filled dot while selected. The dot's
 * radius and colour are animated values driven by isSelected and read inside the draw block, so
 * each animation frame redraws the icon. All sizes, colours and animation specs come from config,
 * which run brings into scope.
 */
package com.melravel.libs.ui.component.button.radio

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * 라디오 버튼(원형) 아이콘
 *
 * radiobutton icon
 * */
@Composable
fun TcRadioButtonIcon(
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    config: TcRadioButtonIconConfig = defaultTcRadioButtonIconConfig()
) {
    config.run {
        // 방사상(원형) 크기 설정
        val dotSize: Dp by animateDpAsState(
            targetValue = if (isSelected) dotMaxSize / 2 else 0.sdp,
            animationSpec = dotAnimationSpec
        )

        // 방사상(원형) 색상 설정
        val animatedDotColor: Color by animateColorAsState(
            targetValue = if (isSelected) activeColor else inActiveColor,
            animationSpec = colorAnimationSpec
        )

        // This shadows the modifier parameter. Padding comes before requiredSize, so the Canvas
        // stays exactly size and the padding adds space around it.
        val modifier = modifier
            .wrapContentSize(Alignment.Center)
            .padding(contentPadding)
            .requiredSize(size)

        Canvas(modifier = modifier) {
            // Draw base stroke
            val strokeWidthPx = strokeWidth.toPx()

            // The ring follows the animated colour only for the DEFAULT animation type; any other
            // type keeps it in inActiveColor.
            val color = if (animationType == TcRadioButtonIconAnimationType.DEFAULT) {
                animatedDotColor
            } else {
                inActiveColor
            }

            // Half the stroke width is taken off so the ring's outer edge meets the canvas edge;
            // size 20 dp with stroke 2 dp gives radius 9 dp.
            drawCircle(
                color = color,
                radius = (config.size.toPx() - strokeWidthPx) / 2,
                style = Stroke(width = strokeWidthPx)
            )

            // Draw indicator
            if (isSelected) {
                // The dot heads for dotMaxSize / 2 minus half the stroke; for example, 12 dp and 2
                // dp settle at 5 dp. It is skipped once deselected, so its shrink is never drawn.
                drawCircle(
                    color = animatedDotColor,
                    radius = dotSize.toPx() - strokeWidthPx / 2,
                    style = Fill
                )
            }
        }
    }
}
