/*
 * Draws a secondary-style button. TcBaseButton handles enabled and click, with a null indication,
 * and hands the current state to the content lambda. There, the background and content colors
 * animate toward the theme's colors for that state. Those colors, the caller's modifier clipped to
 * the shape, and the label and icon settings then go to TcButtonLayout.
 */
package com.melravel.libs.ui.component.button.base

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

import com.melravel.libs.ui.component.icon.TcIconSource

/**
 * maxLines defaults to Int.MAX_VALUE, so the label has no line limit unless a caller sets one.
 */
@Composable
fun TcSecondaryButton(
    modifier: Modifier,
    contentPadding: PaddingValues,
    textPadding: PaddingValues,
    theme: TcButtonTheme.Secondary = TcButtonTheme.Secondary(),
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
    maxLines : Int = Int.MAX_VALUE,
    onClick: () -> Unit,
) {
    // animateColorAsState animates again each time a new state changes the theme's target color.
    TcBaseButton(
        enabled = enabled,
        indication = null,
        onClick = onClick,
    ) { state ->

        val backgroundColor by animateColorAsState(
            targetValue = theme.getBackgroundColor(state),
            animationSpec = animationSpec
        )

        // Both colors use one animationSpec, so background and content change with the same
        // timing.
        val contentColor by animateColorAsState(
            targetValue = theme.getContentColor(state),
            animationSpec = animationSpec
        )

        // The shape is used only to clip the modifier passed here. It is not passed to the layout
        // on its own.
        TcButtonLayout(
            modifier = modifier.clip(shape),
            contentPadding = contentPadding,
            textPadding = textPadding,
            color = contentColor,
            backgroundColor = backgroundColor,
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
