/*
 * Fills every MsSpace slot with an sdp-based size, giving the UI one shared spacing scale.
 */
package com.melravel.app.ui.styles.spacer

import androidx.compose.runtime.Composable
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * Being composable, it can only be called from composable code.
 */
@Composable
fun msSpace(): MsSpace {
    // Gaps grow up the scale, from 2 sdp (0, 2, 4) to 200 sdp (200 to 400).
    return MsSpace(
        space0 = 0.sdp,
        space1 = 2.sdp,
        space2 = 4.sdp,
        space3 = 8.sdp,
        space4 = 10.sdp,
        space5 = 12.sdp,
        space6 = 16.sdp,
        space7 = 20.sdp,
        space8 = 24.sdp,
        space9 = 32.sdp,
        space10 = 40.sdp,
        space11 = 48.sdp,
        space12 = 56.sdp,
        space13 = 64.sdp,
        space14 = 72.sdp,
        space15 = 96.sdp,
        space16 = 136.sdp,
        space17 = 200.sdp,
        space18 = 400.sdp
    )
}
