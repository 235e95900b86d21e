package com.melravel.libs.ui.component.bullet

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.isUnspecified

import com.melravel.libs.ui.style.defaultTcFontSize
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.toSdp

/**
 * Bullet(리스트 항목 앞에 붙는 불릿 기호)을 `Text`로 그리는 컴포넌트
 *
 * `TcBulletType`에 따라 다양한 형태(채워진 원, 테두리 원, 사각형)의 Bullet을
 * `Text` 형태로 생성할 수 있으며, 색상(color)을 지정할 수 있습니다.
 *
 * Bullet 기호의 크기(`bulletRatio`)와 기준선 비율(`baseLineRatio`)을 조절하여
 * Bullet의 위치를 미세 조정할 수 있으며, 리스트 스타일링에 적합합니다.
 *
 * @param type Bullet 타입 (`FILLED_CIRCLE`, `CIRCLE`, `SQUARE`)
 * @param style Bullet의 `TextStyle` (기본값: `defaultTcTextStyle()`)
 * @param bulletRatio Bullet 크기 비율 (기본값: `1 / 3f`, 기준 크기 대비 비율로 조절)
 * @param baseLineRatio 기준선 비율 (기본값: `0.2f`, Bullet 위치 조정 시 사용)
 * @param color Bullet의 색상 (기본값: `Color.Black`)
 * @return [@Composable Function] 지정된 스타일의 Bullet을 `Text`로 렌더링
 *
 */
@Composable
fun TcTextBullet(
    type: TcBulletType? = TcBulletType.FILLED_CIRCLE,
    style: TextStyle = defaultTcTextStyle(),
    bulletRatio: Float = 1 / 3f,
    baseLineRatio: Float = 0.2f,
    color: Color = Color.Black
) {
    // DEFAULT, NONE and null return before any Text is composed, so no offset or end padding is
    // taken either.
    val bullet = when (type) {
        TcBulletType.FILLED_CIRCLE -> "\u25cf"
        TcBulletType.CIRCLE -> "\u25cb"
        TcBulletType.SQUARE -> "\u25a0"
        else -> return
    }

    val fontSize = style.fontSize
    val fontSizeDp = if (fontSize.isUnspecified) {
        defaultTcFontSize().toSdp()
    } else {
        fontSize.toSdp()
    }

    // Unspecified font sizes cannot be scaled, so fall back to the default size
    val baseFontSize = if (fontSize.isUnspecified) defaultTcFontSize() else fontSize
    // bulletSize is used both as the glyph's font size and as the basis for the vertical offset
    // below.
    val bulletSize = baseFontSize * bulletRatio
    val bulletSizeDp = bulletSize.toSdp()
    // If the font converts to 15 sdp and the bullet to 5 sdp, the result is (5 − 15) × 0.8 / 2 =
    // −4 sdp, which lifts the smaller glyph by 4 sdp toward the text's middle.
    val verticalAlign = (bulletSizeDp - fontSizeDp) * (1 - baseLineRatio) / 2

    // The offset shifts only where the glyph is drawn, not its measured size, so neighbouring
    // items are not moved by it.
    Text(
        modifier = Modifier
            .offset(
                y = verticalAlign
            )
            .padding(
                end = 6.sdp
            ),
        text = bullet,
        color = color,
        textAlign = TextAlign.Center,
        style = style.copy(
            fontSize = bulletSize
        )
    )
}
