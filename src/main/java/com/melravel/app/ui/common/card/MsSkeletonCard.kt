/*
 * Reserves an invisible card-sized area: a box sized to the given width and height, with a
 * transparent rounded background so nothing visible is drawn.
 */
package com.melravel.app.ui.common.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * Defaults are 175 by 270 sdp. The caller's modifier comes before the size in the chain.
 */
@Composable
fun MsSkeletonCard(
    modifier: Modifier = Modifier,
    width: Dp = 175.sdp,
    height: Dp = 270.sdp,
) {
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .background(
                color = Color.Transparent,
                shape = RoundedCornerShape(8.sdp)
            )
    )
}
