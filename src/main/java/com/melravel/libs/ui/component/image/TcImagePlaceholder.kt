/*
 * Draws an empty box, so size and background come only from the given modifier.
 */
package com.melravel.libs.ui.component.image

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ImagePlaceholder(modifier: Modifier) {
    Box(modifier = modifier)
}
