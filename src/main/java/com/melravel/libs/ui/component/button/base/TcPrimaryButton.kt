package com.melravel.libs.ui.component.button.base

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

import com.melravel.libs.ui.component.icon.TcIconSource

/**
 * 주요 액션을 위한 TcPrimary 버튼 컴포넌트입니다.
 *
 * [TcButtonTheme.Primary] 기반으로 배경색과 콘텐츠 색상이 변경됩니다.
 *
 * - 스타일: 배경이 채워진 버튼 (Filled)
 * - 애니메이션: 색상 변경 시 지정된 [animationSpec] 통해 부드러운 전환 효과
 * - 아이콘 지원: 시작(leading)과 끝(trailing)에 아이콘 추가 가능
 *
 * @param modifier 버튼 전체 영역에 적용할 [Modifier].
 * @param contentPadding 버튼의 내부 콘텐츠 패딩 설정.
 * @param textPadding 버튼 콘텐츠 내 텍스트 영역에 적용할 패딩.
 * @param theme 커스텀 색상을 적용할 경우 [TcButtonTheme.Primary] 인스턴스를 전달하세요.
 * @param shape 버튼의 모양.
 * @param label 버튼에 표시할 텍스트.
 * @param enabled 버튼의 활성화 여부.
 * @param labelStyle 버튼 텍스트의 [TextStyle].
 * @param iconSize 아이콘 크기.
 * @param leadingIcon 버튼 시작 부분에 표시할 [TcIconSource].
 * @param leadingIconModifier 시작 아이콘에 적용할 [Modifier].
 * @param trailingIcon 버튼 끝 부분에 표시할 [TcIconSource].
 * @param trailingIconModifier 끝 아이콘에 적용할 [Modifier].
 * @param animationSpec 색상 변경 시 사용할 [AnimationSpec].
 * @param maxLines 텍스트의 최대 줄 수.
 * @param onClick 버튼 클릭 시 호출되는 콜백 함수.
 *
 * @see TcButtonTheme.Primary
 * @see TcBaseButton
 */
@Composable
internal fun TcPrimaryButton(
    modifier: Modifier,
    contentPadding: PaddingValues,
    textPadding: PaddingValues,
    theme: TcButtonTheme = TcButtonTheme.Primary(),
    shape: Shape,
    label: String,
    enabled: Boolean,
    labelStyle: TextStyle,
    iconSize: Dp,
    leadingIcon: TcIconSource,
    leadingIconModifier: Modifier = Modifier,
    trailingIcon: TcIconSource,
    trailingIconModifier: Modifier = Modifier,
    animationSpec: AnimationSpec<Color>,
    maxLines: Int = Int.MAX_VALUE,
    onClick: () -> Unit,
) {
    // Same state-driven pattern as the outlined button, but without a border, so only the fill and
    // content colors change with state.
    TcBaseButton(enabled, null, onClick) { state ->
        val currentBackgroundColor = animateColorAsState(theme.getBackgroundColor(state), animationSpec = animationSpec).value
        // Both animations share animationSpec and run at once. Keep the calls unconditional so
        // Compose keeps each animation's state across recompositions.
        val currentContentColor = animateColorAsState(theme.getContentColor(state), animationSpec = animationSpec).value

        // Only a clip is added to the caller's modifier. The filled background drawn inside the
        // layout then takes the button shape, while the caller's outer modifiers stay unclipped.
        TcButtonLayout(
            modifier = modifier.clip(shape = shape),
            contentPadding = contentPadding,
            textPadding = textPadding,
            backgroundColor = currentBackgroundColor,
            color = currentContentColor,
            label = label,
            labelStyle = labelStyle,
            leadingIcon = leadingIcon,
            leadingIconModifier = leadingIconModifier,
            trailingIcon = trailingIcon,
            trailingIconModifier = trailingIconModifier,
            maxLines = maxLines,
            iconSize = iconSize
        )
    }
}
