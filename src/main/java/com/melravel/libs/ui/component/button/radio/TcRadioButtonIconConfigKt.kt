@file:JvmName("TcRadioButtonIconConfigKt")

package com.melravel.libs.ui.component.button.radio

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * TC Radio Button Icon default config
 */
@Composable
fun defaultTcRadioButtonIconConfig(): TcRadioButtonIconConfig = TcRadioButtonIconConfig(
    size = 20.sdp,
    dotMaxSize = 12.sdp,
    activeColor = Color.Red,
    inActiveColor = Color.Black,
    strokeWidth = 2.sdp,
    dotAnimationSpec = Tween.default<Dp>(),
    colorAnimationSpec = Tween.default<Color>()
)
