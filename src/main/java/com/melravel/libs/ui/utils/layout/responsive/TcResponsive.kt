/*
 * Turns numbers into sizes scaled by the smaller device side over a configured ratio, and ssp
 * converts that scaled Dp to sp with the current density.
 */
package com.melravel.libs.ui.utils.layout.responsive

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

@Composable
private fun <T : Number> scaledSdp(number: T): Dp {
    val (width, height) = getDeviceConstraints()

    val minSize = minOf(width, height)
    // With a smaller side of 720 and a ratio of 360, scaling is 2, so 8.sdp gives 16 dp.
    val scaling = minSize / TcResponsiveConfig.scalingRatio

    val scaleDp = (number.toDouble() * scaling).toFloat()
    return Dp(scaleDp)
}

val Number.sdp: Dp
    @Composable get() = scaledSdp(this)


@Composable
private fun scaledSsp(number: Number): TextUnit {
    val dp = scaledSdp(number)
    val density = LocalDensity.current

    return with(density) { dp.toSp() }
}

val Number.ssp: TextUnit
    @Composable get() = scaledSsp(this)
