/*
 * Acts as the single entry point for themed buttons: it picks a concrete button composable by the
 * runtime subtype of theme and forwards every argument to it unchanged. Primary and Filled share
 * one implementation, while Secondary and Outlined each have their own. All three calls receive
 * the same parameter set, so a new parameter must be added both to this signature and to each
 * forwarding call.
 */
package com.melravel.libs.ui.component.button.base

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.component.icon.TcIconSource
import com.melravel.libs.ui.style.defaultTcTextStyle

/**
 * label, iconSize and onClick have no defaults and must be given. Icons default to
 * TcIconSource.Null, and maxLines defaults to Int.MAX_VALUE, which leaves the line count unlimited
 * unless the caller narrows it.
 */
@Composable
fun TcButton(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    textPadding: PaddingValues = PaddingValues(),
    /**
     * The [enabled] serves as a switch to disable the click events.
     *
     * It was set to [true] by default.
     * */
    enabled: Boolean = true,
    theme: TcButtonTheme = TcButtonTheme.Primary(),
    shape: Shape = CircleShape,
    label: String,
    labelStyle: TextStyle = defaultTcTextStyle(),
    iconSize: Dp,
    // Leading icon
    leadingIcon: TcIconSource = TcIconSource.Null,
    leadingIconModifier: Modifier = Modifier,
    // Trailing icon
    trailingIcon: TcIconSource = TcIconSource.Null,
    trailingIconModifier: Modifier = Modifier,
    animationSpec: AnimationSpec<Color> = Tween.default(),
    maxLines: Int = Int.MAX_VALUE,
    // Function
    onClick: () -> Unit,
) {
    // Dispatch is by type check, so the theme instance itself, with whatever values it carries, is
    // passed on to the chosen button.
    when (theme) {
        is TcButtonTheme.Primary, is TcButtonTheme.Filled -> {
            // Filled shares this path with Primary; the theme is passed as is, so the callee
            // receives whichever of the two was given.
            TcPrimaryButton(
                theme = theme,
                modifier = modifier,
                contentPadding = contentPadding,
                textPadding = textPadding,
                enabled = enabled,
                label = label,
                labelStyle = labelStyle,
                shape = shape,
                iconSize = iconSize,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                animationSpec = animationSpec,
                leadingIconModifier = leadingIconModifier,
                trailingIconModifier = trailingIconModifier,
                maxLines = maxLines,
                onClick = onClick
            )
        }

        is TcButtonTheme.Secondary -> {
            // Secondary receives the full argument set, passed by name.
            TcSecondaryButton(
                theme = theme,
                modifier = modifier,
                contentPadding = contentPadding,
                textPadding = textPadding,
                enabled = enabled,
                label = label,
                labelStyle = labelStyle,
                shape = shape,
                iconSize = iconSize,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                animationSpec = animationSpec,
                leadingIconModifier = leadingIconModifier,
                trailingIconModifier = trailingIconModifier,
                maxLines = maxLines,
                onClick = onClick
            )
        }

        is TcButtonTheme.Outlined -> {
            // Outlined has its own implementation; a parameter added to TcButton must be forwarded
            // here as well as in the two calls above, or this theme will not receive it.
            TcOutlinedButton(
                theme = theme,
                modifier = modifier,
                contentPadding = contentPadding,
                textPadding = textPadding,
                enabled = enabled,
                label = label,
                labelStyle = labelStyle,
                shape = shape,
                iconSize = iconSize,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                animationSpec = animationSpec,
                leadingIconModifier = leadingIconModifier,
                trailingIconModifier = trailingIconModifier,
                maxLines = maxLines,
                onClick = onClick
            )
        }
    }
}
