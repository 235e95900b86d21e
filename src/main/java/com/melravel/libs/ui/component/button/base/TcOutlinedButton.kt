package com.melravel.libs.ui.component.button.base

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

import com.melravel.libs.ui.component.icon.TcIconSource
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * 테두리가 있는 [TcButtonTheme.Outlined] 버튼 컴포넌트입니다.
 *
 * [TcButtonTheme.Outlined]에 따라 테두리, 배경, 콘텐츠 색상이 변경됩니다.
 *
 * - 스타일: 테두리가 있는 스타일
 * - 애니메이션: 색상 변경 시 지정된 [animationSpec] 통해 부드러운 전환 효과
 * - 테두리 굵기: 1.sdp의 테두리 굵기 적용
 *
 * @param modifier 버튼 전체 영역에 적용할 [Modifier].
 * @param contentPadding 버튼의 내부 콘텐츠 패딩 설정.
 * @param textPadding 버튼 콘텐츠 내 텍스트 영역에 적용할 패딩.
 * @param theme 커스텀 색상을 적용할 경우 [TcButtonTheme.Outlined] 인스턴스를 전달하세요.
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
 * @see TcButtonTheme.Outlined
 * @see TcBaseButton
 */
@Composable
internal fun TcOutlinedButton(
    modifier: Modifier,
    contentPadding: PaddingValues,
    textPadding: PaddingValues,
    theme: TcButtonTheme.Outlined = TcButtonTheme.Outlined(),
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
    // TcBaseButton hands the current button state to this block. Every color below is picked from
    // the theme for that state, so a state change re-targets all of them at once.
    TcBaseButton(enabled, null, onClick) { state ->
        val currentBackgroundColor = animateColorAsState(theme.getBackgroundColor(state), animationSpec = animationSpec).value
        // Each color animates on its own with the same animationSpec. Keep these calls
        // unconditional and in this order, because Compose tracks animation state by call
        // position.
        val currentContentColor = animateColorAsState(theme.getContentColor(state), animationSpec = animationSpec).value
        // The border color is animated separately so the outline fades in step with the fill and
        // the content.
        val currentBorderColor = animateColorAsState(theme.getBorderColor(state), animationSpec = animationSpec).value

        // Clip comes after the caller's modifier, so it cuts the content to the shape without
        // clipping the caller's own padding or size. The border reuses the same shape so the
        // outline follows the clipped edge. It is 1.sdp wide, so it scales with the responsive
        // unit.
        TcButtonLayout(
            modifier = modifier
                .clip(shape = shape)
                .border(
                    width = 1.sdp,
                    color = currentBorderColor,
                    shape = shape
                ),
            contentPadding = contentPadding,
            textPadding = textPadding,
            color = currentContentColor,
            backgroundColor = currentBackgroundColor,
            label = label,
            labelStyle = labelStyle,
            iconSize = iconSize,
            leadingIcon = leadingIcon,
            leadingIconModifier = leadingIconModifier,
            trailingIcon = trailingIcon,
            trailingIconModifier = trailingIconModifier,
            maxLines = maxLines
        )
    }

}
