package com.melravel.app.ui.styles.typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.TextUnit
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * APP EXTRA LARGE-SIZE FONT : extra large font size for title and that need to be large font
 *
 * APP LARGE-SIZE FONT : large font size for title and text (not small)
 *
 * APP MEDIUM-SIZE FONT: base font size for text (Common one)
 *
 * APP SMALL-SIZE FONT : small font size for text less than medium one (extra small one)
 */

@Immutable
class MsFontSize(
    val large5: TextUnit = TextUnit.Unspecified,
    val large4: TextUnit = TextUnit.Unspecified,
    val large3: TextUnit = TextUnit.Unspecified,
    val large2: TextUnit = TextUnit.Unspecified,
    val large1: TextUnit = TextUnit.Unspecified,
    val medium: TextUnit = TextUnit.Unspecified,
    val small1: TextUnit = TextUnit.Unspecified,
    val small2: TextUnit = TextUnit.Unspecified,
    val small3: TextUnit = TextUnit.Unspecified,
    val small4: TextUnit = TextUnit.Unspecified,
    val small5: TextUnit = TextUnit.Unspecified
)

/**
 * Defaults step down from 36 to 9 in ssp units, with medium at 14 as the base text size. Any size
 * can be overridden by name. The bare MsFontSize constructor instead leaves every size as
 * TextUnit.Unspecified. Keep large5 as the largest and small5 as the smallest so the names keep
 * their order.
 */
@Composable
fun msFontSize(
    large5: TextUnit = 36.ssp, // APP EXTRA LARGE-SIZE FONT
    large4: TextUnit = 30.ssp, // APP EXTRA LARGE-SIZE FONT
    large3: TextUnit = 22.ssp, // APP LARGE-SIZE FONT
    large2: TextUnit = 18.ssp, // APP LARGE-SIZE FONT
    large1: TextUnit = 16.ssp, // APP LARGE-SIZE FONT
    medium: TextUnit = 14.ssp, // APP MEDIUM
    small1: TextUnit = 13.ssp, // APP SMALL-SIZE FONT
    small2: TextUnit = 12.ssp, // APP SMALL-SIZE FONT
    small3: TextUnit = 11.ssp, // APP SMALL-SIZE FONT
    small4: TextUnit = 10.ssp, // APP SMALL-SIZE FONT
    small5: TextUnit = 9.ssp // APP SMALL-SIZE FONT
): MsFontSize {
    /**
     * Each argument passes straight through unchanged, so the values here are exactly the defaults
     * above or the caller's overrides.
     */
    return MsFontSize(
        large5 = large5,
        large4 = large4,
        large3 = large3,
        large2 = large2,
        large1 = large1,
        medium = medium,
        small1 = small1,
        small2 = small2,
        small3 = small3,
        small4 = small4,
        small5 = small5
    )
}
