/*
 * Draws a fixed-size gray placeholder card with a centered logo and hands taps to the caller's
 * callback, plus a preview that renders it with an empty handler.
 */
package com.melravel.app.ui.common.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

import org.jetbrains.compose.resources.painterResource

import resources.Res
import resources.logo_mash_1

@Composable
fun MsMvNoImage(
    onClick : () -> Unit
) {
    // The card is 342 wide by 455 tall in sdp units, and tcClickable sits on the outer Box, so a
    // tap anywhere on the card, not just on the logo, calls onClick.
    Box(
        modifier = Modifier
            .height(455.sdp)
            .width(342.sdp)
            .background(
                color = MsAppTheme.colors.primitive.gray100,
                shape = MsAppTheme.shapes.small
            )
            .tcClickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // The null contentDescription marks the logo as decorative for accessibility, and only its
        // width is fixed at 160 sdp.
        Image(
            painter = painterResource(Res.drawable.logo_mash_1),
            contentDescription = null,
            modifier = Modifier.width(width = 160.sdp),
            contentScale = ContentScale.Crop
        )
    }
}

@Preview
@Composable
fun MsMvNoImagePreview() {
    // The empty lambda lets the preview render without any click behavior.
    MsMvNoImage(onClick = {  })
}
