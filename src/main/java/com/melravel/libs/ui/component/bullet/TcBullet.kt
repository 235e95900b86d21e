package com.melravel.libs.ui.component.bullet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * Bullet(리스트 항목 앞에 붙는 불릿 기호)을 그리는 컴포넌트
 *
 * `TcBulletType`에 따라 다양한 형태(채워진 원, 테두리 원, 사각형)의
 * Bullet을 생성할 수 있으며, 크기(size)와 색상(color)을 지정할 수 있습니다.
 *
 *
 * ### 사용 예시
 * ```kotlin
 * TcBullet(
 *     type = TcBulletType.FILLED_CIRCLE,
 *     size = 12.dp,
 *     color = Color.Black
 * )
 * ```
 *
 * @param type Bullet 타입 (`FILLED_CIRCLE`, `CIRCLE`, `SQUARE`)
 * @param size Bullet의 크기(dp 단위)
 * @param color Bullet의 색상 (기본값: `Color.Black`)
 * @return [@Composable Function] 지정된 타입의 Bullet 컴포넌트를 렌더링
 *
 */
@Composable
fun TcBullet(
    modifier: Modifier = Modifier,
    type: TcBulletType,
    size: Dp,
    color: Color = Color.Black
) {
    // DEFAULT and NONE reach the else branch and draw nothing at all, not even an empty box of the
    // given size.
    when (type) {
        TcBulletType.FILLED_CIRCLE -> {
            // Clip comes before background so the fill is cut to the circle; with the order
            // reversed the fill would paint the full square.
            Box(
                modifier = modifier
                    .size(size)
                    .clip(CircleShape)
                    .background(color)
            )
        }

        // Only a 1.sdp outline is drawn, with no fill, so the inside stays transparent.
        TcBulletType.CIRCLE -> {
            Box(
                modifier = modifier
                    .size(size)
                    .border(
                        width = 1.sdp,
                        color = color,
                        shape = CircleShape
                    )
            )
        }

        // There is no clip here, so the fill covers the full size as a square.
        TcBulletType.SQUARE -> {
            Box(
                modifier = modifier
                    .size(size)
                    .background(color)
            )
        }

        else -> Unit
    }
}
