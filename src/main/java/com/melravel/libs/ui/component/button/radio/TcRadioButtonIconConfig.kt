package com.melravel.libs.ui.component.button.radio

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.melravel.libs.ui.animation.Tween

/**
 * Radio Button Icon Config
 */
data class TcRadioButtonIconConfig(
    internal val size: Dp,
    internal val dotMaxSize: Dp,
    internal val activeColor: Color,
    internal val inActiveColor: Color,
    internal val strokeWidth: Dp,
    internal val animationType: TcRadioButtonIconAnimationType = TcRadioButtonIconAnimationType.DEFAULT,
    internal val dotAnimationSpec: AnimationSpec<Dp> = Tween.default(),
    internal val colorAnimationSpec: AnimationSpec<Color> = Tween.default(),
)
