package com.melravel.libs.ui.utils.layout.responsive

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.toSize
import kotlin.math.roundToInt

/**
 * sdp/ssp 의 기준이 되는 디자인 화면 폭(dp)
 */
object TcResponsiveConfig {
    const val scalingRatio: Float = 390f
}

/**
 * 기기 화면 크기
 * - [useSDP] = false: dp 단위 (sdp 배율 계산용)
 * - [useSDP] = true: px 단위 (드래그/속도 등 px 값과 계산한 뒤 [toSdp] 로 Dp 로 바꿀 때)
 */
@Composable
fun getDeviceConstraints(useSDP: Boolean = false): Size {
    val containerSize = LocalWindowInfo.current.containerSize.toSize()
    if (useSDP) return containerSize

    val density = LocalDensity.current.density
    return Size(containerSize.width / density, containerSize.height / density)
}

/**
 * px 값을 Dp 로 바꿉니다.
 */
@Composable
fun Number.toSdp(): Dp = with(LocalDensity.current) { this@toSdp.toFloat().toDp() }

/**
 * sp 값을 Dp 로 바꿉니다.
 */
@Composable
fun TextUnit.toSdp(): Dp = with(LocalDensity.current) { this@toSdp.toDp() }

@Composable
fun Dp.toPx(): Float = with(LocalDensity.current) { this@toPx.toPx() }

@Composable
fun Dp.toRoundPx(): Int = with(LocalDensity.current) { this@toRoundPx.roundToPx() }

/**
 * 좌우 패딩의 합(px)
 */
@Composable
fun PaddingValues.horizontalPaddingPx(): Float {
    val layoutDirection = LocalLayoutDirection.current
    return (calculateLeftPadding(layoutDirection) + calculateRightPadding(layoutDirection)).toPx()
}
