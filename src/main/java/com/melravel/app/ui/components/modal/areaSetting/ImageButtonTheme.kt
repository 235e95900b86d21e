/*
 * Groups a width, height, icon source and default text color into one data class value.
 */
package com.melravel.app.ui.components.modal.areaSetting

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.melravel.libs.ui.component.icon.TcIconSource

data class ImageButtonTheme(
    val width: Dp,
    val height: Dp,
    val imageRes: TcIconSource,
    val defaultTextColor: Color
)
