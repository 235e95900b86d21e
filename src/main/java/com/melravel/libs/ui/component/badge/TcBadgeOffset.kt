/*
 * Holds the horizontal and vertical dp shift for badge placement.
 */
package com.melravel.libs.ui.component.badge

import androidx.compose.ui.unit.Dp

data class TcBadgeOffset(
    val x: Dp,
    val y: Dp
)
