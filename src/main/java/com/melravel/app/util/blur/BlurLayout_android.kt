/*
 * Wraps content in a Box whose blur radius animates between 0 and 4 dp over 300 ms each time
 * isBlur changes.
 */
package com.melravel.app.util.blur

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp

@Composable
fun BlurLayout(
    isBlur: Boolean,
    content: @Composable () -> Unit
) {
    // If isBlur flips mid-animation, the radius heads for the new target from its current value.
    val blurRadius by animateDpAsState(
        targetValue = if (isBlur) 4.dp else 0.dp,
        animationSpec = tween(300),
        label = ""
    )

    Box(Modifier.blur(blurRadius)) { content() }
}
