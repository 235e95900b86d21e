/*
 * Draws an icon source as an Image with no content description, tinted when a color is given.
 */
package com.melravel.libs.ui.component.icon

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

@Composable
fun TcIcon(
    modifier: Modifier = Modifier,
    icon: TcIconSource,
    tint: Color? = null,
) {
    // When the source resolves to no vector, as Null always does, nothing is emitted and the
    // modifier goes unused.
    val imageSource = icon.toImageSource() ?: return

    Image(
        imageVector = imageSource,
        contentDescription = null,
        modifier = modifier,
        colorFilter = tint?.let { ColorFilter.tint(it) },
    )
}
