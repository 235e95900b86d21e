/*
 * Builds the stamp card entry button by setting up the shared MsFilledButton with a stamp leading
 * icon, a centered semibold label and its own color theme. A press goes straight to the caller's
 * onClick. The stampMenuButtonTheme helper builds a new TcButtonTheme.Primary on each call, with
 * colors read from MsAppTheme.
 */
package com.melravel.app.ui.components.app.feature.account

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.ui.common.button.base.MsFilledButton
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.button.base.TcButtonTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * The caller's modifier goes straight to the button, and no width is set here. The caller or
 * MsFilledButton decides the size.
 */
@Composable
fun StampMenuButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The label style matches the sign-in button in SignInLayout. The 32.sdp stamp icon sits
    // before the label with space1 end padding as the gap. The theme replaces the button's colors
    // for the default, pressed, hovered, focused and disabled states.
    MsFilledButton(
        modifier = modifier,
        label = "スタンプカード",
        labelStyle = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textPrimary,
            fontSize = MsAppTheme.typography.fontSize.small1,
            fontWeight = FontWeight(600),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            letterSpacing = 0.56.ssp,
            textAlign = TextAlign.Center,
            lineHeight = 14.ssp
        ),
        iconSize = 32.sdp,
        leadingIcon = MsIcons.Stamp,
        leadingIconModifier = Modifier.padding(end = MsAppTheme.spaces.space1),
        theme = stampMenuButtonTheme(),
        onClick = onClick
    )
}

// White button with dark text and gray overlays for the stamp card entry
private fun stampMenuButtonTheme(): TcButtonTheme.Primary {
    // Pressed, hovered and focused all use gray051 so the label stays dark on every state.
    // Disabled changes both container and content colors.
    return TcButtonTheme.Primary(
        defaultBackgroundColor = MsAppTheme.colors.primitive.white,
        defaultColor = MsAppTheme.colors.primitive.textPrimary,
        disabledBackgroundColor = MsAppTheme.colors.primitive.gray035,
        disabledColor = MsAppTheme.colors.primitive.textDisabled,
        pressedBackgroundColor = MsAppTheme.colors.primitive.gray051,
        focusedColor = MsAppTheme.colors.primitive.textPrimary,
        hoveredBackgroundColor = MsAppTheme.colors.primitive.gray051,
        hoveredColor = MsAppTheme.colors.primitive.textPrimary,
        focusedBackgroundColor = MsAppTheme.colors.primitive.gray051,
        pressedColor = MsAppTheme.colors.primitive.textPrimary
    )
}
