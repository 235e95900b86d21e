/*
 * Draws a full-width button in the secondary theme. It takes the same parameters as
 * MsPrimaryButton except fontSize, which stays fixed at the theme's large1 size. Label, click
 * handler, enabled flag and icons go straight to TcButton. Icons default to TcIconSource.Null.
 */
package com.melravel.app.ui.common.button.base

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.melravel.app.ui.common.button.theme.MsButtonTheme
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.component.button.base.TcButton
import com.melravel.libs.ui.component.icon.TcIconSource
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * Secondary Button 입니다.
 * MsSecondaryButton(
 *   label = "거래 확인하기",
 *   onClick = { }
 * )
 */
@Composable
fun MsSecondaryButton(
    label: String,
    enabled: Boolean = true,
    iconSize: Dp = 24.sdp,
    leadingIcon: TcIconSource = TcIconSource.Null,
    trailingIcon: TcIconSource = TcIconSource.Null,
    onClick: () -> Unit,
) {

    // The only theme difference from the primary button is MsButtonTheme.secondary. The height,
    // padding, typography and Tween.default() animation are repeated rather than shared, so a
    // change to one button's layout must be made in both files to keep them matching.
    TcButton(
        modifier = Modifier.fillMaxWidth()
            .heightIn(min = 56.sdp),
        labelStyle = defaultTcTextStyle(
            fontSize = MsAppTheme.typography.fontSize.large1,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
            lineHeight = 16.ssp,
            letterSpacing = 0.64.ssp
        ),
        theme = MsButtonTheme.secondary,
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
