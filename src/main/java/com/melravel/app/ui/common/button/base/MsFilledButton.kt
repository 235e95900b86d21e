package com.melravel.app.ui.common.button.base

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melravel.app.ui.common.button.theme.MsButtonTheme
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.component.button.base.TcButton
import com.melravel.libs.ui.component.button.base.TcButtonTheme
import com.melravel.libs.ui.component.icon.TcIconSource
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * @param height 버튼 컨테이너의 최소 높이(기본 값 56)
 * @param labelStyle 라벨 스타일. null이면 NotoSansJP 기반의 기본 라벨 스타일을 사용한다.
 * @param labelPadding label 자체에 패딩 주입
 */
@Composable
fun MsFilledButton(
    modifier: Modifier = Modifier,
    height: Dp = 56.dp,
    contentPadding: PaddingValues = PaddingValues(horizontal = MsAppTheme.spaces.space8),
    shape: Shape = MsAppTheme.shapes.full,
    label: String,
    labelStyle: TextStyle? = null,
    labelPadding: PaddingValues = PaddingValues(bottom = 1.sdp),
    enabled: Boolean = true,
    iconSize: Dp = 20.sdp,
    leadingIcon: TcIconSource = TcIconSource.Null,
    leadingIconModifier: Modifier = Modifier,
    trailingIcon: TcIconSource = TcIconSource.Null,
    trailingIconModifier: Modifier = Modifier,
    theme: TcButtonTheme.Primary = MsButtonTheme.filled,
    onClick: () -> Unit,
) {

    // 라벨 스타일 결정: 주입된 스타일이 없으면 기본 스타일 사용
    val finalLabelStyle = labelStyle ?: defaultTcTextStyle(
        fontSize = MsAppTheme.typography.fontSize.small1,
        lineHeight = 12.sp,
        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
        fontWeight = FontWeight(600),
        textAlign = TextAlign.Center,
        letterSpacing = 0.48.sp,
    )

    // 위젯 호출
    TcButton(
        modifier = modifier.heightIn(min = height),
        onClick = onClick,
        contentPadding = contentPadding,
        shape = shape,
        textPadding = labelPadding,
        enabled = enabled,
        label = label,
        labelStyle = finalLabelStyle,
        theme = theme,
        iconSize = iconSize,
        leadingIcon = leadingIcon,
        leadingIconModifier = leadingIconModifier,
        trailingIcon = trailingIcon,
        trailingIconModifier = trailingIconModifier,
        animationSpec = Tween.default(),
        maxLines = 1,
    )
}
