/*
 * Wraps the shared TcButton with this app's outlined defaults: the MsButtonTheme.outlined theme,
 * the theme's full shape, space8 horizontal padding and a built-in label style. Every parameter is
 * forwarded to TcButton unchanged, except height, which becomes a minimum height on the modifier.
 * The animation spec is fixed to Tween.default().
 */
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
 * Height is a floor and not a fixed size, so larger content can make the button taller than 56.dp.
 * That default is in plain dp, while iconSize and labelPadding default to responsive sdp values.
 */
@Composable
fun MsOutlinedButton(
    modifier: Modifier = Modifier,
    height: Dp = 56.dp,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = MsAppTheme.spaces.space8
    ),
    shape: Shape = MsAppTheme.shapes.full,
    label: String,
    labelStyle: TextStyle? = null,
    labelPadding: PaddingValues = PaddingValues(bottom = 1.sdp),
    enabled: Boolean = true,
    iconSize: Dp = 20.sdp,
    leadingIcon: TcIconSource = TcIconSource.Null,
    trailingIcon: TcIconSource = TcIconSource.Null,
    theme: TcButtonTheme.Outlined = MsButtonTheme.outlined,
    onClick: () -> Unit
) {
    // A caller's labelStyle replaces this default entirely and is not merged with it. For example,
    // passing only a color drops the 600 weight, the font family and the centering.
    val defaultLabelStyle = labelStyle ?: defaultTcTextStyle(
        fontSize = MsAppTheme.typography.fontSize.small1,
        fontWeight = FontWeight(600),
        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
        letterSpacing = 0.48.sp,
        textAlign = TextAlign.Center,
        lineHeight = 12.sp
    )

    // labelPadding is passed as TcButton's textPadding. Callers cannot override animationSpec, so
    // every outlined button uses the same tween.
    TcButton(
        modifier = modifier.heightIn(min = height),
        contentPadding = contentPadding,
        textPadding = labelPadding,
        enabled = enabled,
        theme = theme,
        shape = shape,
        label = label,
        labelStyle = defaultLabelStyle,
        iconSize = iconSize,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        animationSpec = Tween.default(),
        onClick = onClick
    )
}
