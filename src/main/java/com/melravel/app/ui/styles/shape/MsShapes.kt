/*
 * Holds eight corner-based shape slots, from `none` to `full`. Each slot defaults to a
 * square-cornered `RoundedCornerShape` of 0.dp, so a caller has to pass every radius it wants.
 */
package com.melravel.app.ui.styles.shape

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * The properties are internal, so code outside this module can set them through the constructor
 * but cannot read them back.
 */
class MsShapes(
    internal val none: CornerBasedShape = RoundedCornerShape(0.dp),
    internal val xSmall: CornerBasedShape = RoundedCornerShape(0.dp),
    internal val small: CornerBasedShape = RoundedCornerShape(0.dp),
    internal val medium: CornerBasedShape = RoundedCornerShape(0.dp),
    internal val large: CornerBasedShape = RoundedCornerShape(0.dp),
    internal val xLarge: CornerBasedShape = RoundedCornerShape(0.dp),
    internal val xxLarge: CornerBasedShape = RoundedCornerShape(0.dp),
    internal val full: CornerBasedShape = RoundedCornerShape(0.dp),
)
