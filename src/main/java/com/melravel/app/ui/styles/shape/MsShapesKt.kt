/*
 * Builds the app's corner-shape scale, pairing each size name with a rounded-corner shape whose
 * radius is in sdp units.
 */
package com.melravel.app.ui.styles.shape

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import com.melravel.libs.ui.utils.layout.responsive.sdp

@Composable
fun msShapes(): MsShapes {
    // A new MsShapes is built on each call. Radii run 0, 4, 8, 12, 16, 24, 28 sdp, and full is a
    // circle instead.
    return MsShapes(
        none = RoundedCornerShape(0.sdp),
        xSmall = RoundedCornerShape(4.sdp),
        small = RoundedCornerShape(8.sdp),
        medium = RoundedCornerShape(12.sdp),
        large = RoundedCornerShape(16.sdp),
        xLarge = RoundedCornerShape(24.sdp),
        xxLarge = RoundedCornerShape(28.sdp),
        full = CircleShape
    )
}
