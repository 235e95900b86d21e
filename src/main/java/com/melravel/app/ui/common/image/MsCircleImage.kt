/*
 * Shows a remote image inside a fixed-size white circle with a one-dp outline in the theme's
 * divider color. The outer Box sets the size, the circular clip, the border and the background.
 * The inner MsImage fills that box, inset by innerPadding.
 */
package com.melravel.app.ui.common.image

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melravel.app.ui.styles.MsAppTheme

@Composable
fun MsCircleImage(
    url: String,
    size: Dp,
    innerPadding: Dp,
    modifier: Modifier = Modifier,
) {
    // Clipping comes before the background, so the white fill stays within the circle rather than
    // the square bounds.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .border(1.dp, MsAppTheme.colors.primitive.horizontalDivider, CircleShape)
            .background(MsAppTheme.colors.primitive.white),
        contentAlignment = Alignment.Center
    ) {
        // The transparent background lets the circle's white show in the padding ring. For
        // example, size 40.dp with innerPadding 4.dp leaves a 32.dp image area.
        MsImage(
            url = url,
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            backgroundColor = Color.Transparent
        )
    }
}
