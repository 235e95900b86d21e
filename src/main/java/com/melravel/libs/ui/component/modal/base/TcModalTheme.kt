/*
 * Groups the overlay, background, divider, padding, shape and text styles a modal reads as one
 * immutable value that copy() can vary field by field.
 */
package com.melravel.libs.ui.component.modal.base

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Only the three text styles lack defaults, so each instance must supply them.
 */
data class TcModalTheme(
    val overlayColor: Color = Color.Black.copy(alpha = 0.1f),
    val backgroundColor: Color = Color.White,
    val dividerColor: Color = Color.Transparent,
    val dividerThickNess: Dp = 0.dp,
    val padding: PaddingValues = PaddingValues(),
    val contentPadding: PaddingValues = PaddingValues(),
    val shape: Shape = RectangleShape,
    val titleStyle: TextStyle,
    val messageStyle: TextStyle,
    val buttonLabelStyle: TextStyle,
)
