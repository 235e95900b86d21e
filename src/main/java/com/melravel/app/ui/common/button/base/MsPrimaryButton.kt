/*
 * Draws a full-width button in the primary theme. Label, click handler, enabled flag and optional
 * icons go to the shared TcButton, and this function fixes the layout, typography and animation.
 * Callers can change only the font size and icon size. Icons default to TcIconSource.Null, so
 * leaving both out gives a label-only button.
 */
package com.melravel.app.ui.common.button.base

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

import com.melravel.app.ui.common.button.theme.MsButtonTheme
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.component.button.base.TcButton
import com.melravel.libs.ui.component.icon.TcIconSource
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * Primary Button 입니다.
 * MsPrimaryButton(
 *   label = "거래 확인하기",
 *   onClick = { }
 * )
 */
@Composable
fun MsPrimaryButton(
    label: String,
    enabled: Boolean = true,
    iconSize: Dp = 24.sdp,
    fontSize: TextUnit = MsAppTheme.typography.fontSize.large1,
    leadingIcon: TcIconSource = TcIconSource.Null,
    trailingIcon: TcIconSource = TcIconSource.Null,
    onClick: () -> Unit,
) {

    // Callers cannot pass a modifier, so fillMaxWidth always takes the parent's full width.
    // heightIn sets only a 56.sdp minimum, so the button can grow taller. Line height and letter
    // spacing stay at 16.ssp and 0.64.ssp even when a larger fontSize is passed.
    TcButton(
        modifier = Modifier.fillMaxWidth()
            .heightIn(min = 56.sdp),
        labelStyle = defaultTcTextStyle(
            fontSize = fontSize,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
            lineHeight = 16.ssp,
            letterSpacing = 0.64.ssp
        ),
        theme = MsButtonTheme.primary,
        enabled = enabled,
        label = label,
        onClick = onClick,
        contentPadding = PaddingValues(horizontal = MsAppTheme.spaces.space8),
        textPadding = PaddingValues(bottom = 1.sdp),
        iconSize = iconSize,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        animationSpec = Tween.default(),
    )
}
