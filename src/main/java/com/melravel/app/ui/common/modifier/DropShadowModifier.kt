/*
 * Adds one shared drop-shadow style: the theme's large shape, black at 16% alpha, centred with no
 * offset, blurred 10 dp.
 */
package com.melravel.app.ui.common.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.adamglin.composeshadow.dropShadow
import com.melravel.app.ui.styles.MsAppTheme

/**
 * `composed` reads `MsAppTheme.shapes` while the modifier is being composed, not when this chain
 * is built.
 */
fun Modifier.defaultDropShadow(): Modifier = this.composed {
    this.dropShadow(
        shape = MsAppTheme.shapes.large,
        color = Color.Black.copy(alpha = 0.16f),
        offsetX = 0.dp,
        offsetY = 0.dp,
        blur = 10.dp
    )
}
