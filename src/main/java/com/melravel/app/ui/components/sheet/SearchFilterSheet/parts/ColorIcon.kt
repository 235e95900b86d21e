/*
 * Draws a round color swatch for the search filter sheet. A square box of the given size, 24
 * scaled units by default, is ringed by a thin gray circular border, and MsImage is given the URL
 * to fill that box.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet.parts

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp

@Composable
fun SearchFilterColorIcon(
    iconImageUrl: String,
    size: Dp = 24.sdp,
) {
    // Size comes before border in the chain, so the 1-unit ring is drawn within the requested
    // square, not outside it.
    Box(
        modifier = Modifier
            .size(size)
            .border(
                width = 1.sdp,
                color = MsAppTheme.colors.primitive.gray100,
                shape = CircleShape,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // fillMaxSize gives MsImage the box's full size, so the Center alignment has no visible
        // effect on it.
        MsImage(iconImageUrl, modifier = Modifier.fillMaxSize())
    }
}
