/*
 * Traces a closed outline by sampling 256 angles, using signed cosine and sine powers around the
 * center.
 */
package com.melravel.app.ui.common.bottomTab

import androidx.compose.foundation.shape.GenericShape
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sin

val CapsuleShape = GenericShape { size, _ ->

    val a = size.width / 2
    val b = size.height / 2

    // 캡슐 디자인 (콧볼 형태)
    val n = 0.666666666666666666667f
    val scale = 0.20000005f

    fun pow(value: Float, exponent: Float): Float {
        // Keeps the sign so negative cosine or sine values mirror points to the other side.
        return sign(value) * abs(value).pow(exponent)
    }

    // 콧볼 캡슐을 그리는 함수
    fun capsuleF(x: Float): Float {
        // k runs from 2 at multiples of π/2 to 1.8 at diagonals, so the exponent is 1 to about
        // 1.11.
        val k = 2f - scale * (sin(2f * x) * sin(2f * x))
        return b * pow(sin(x), 2f / k)
    }

    fun capsule(x: Float): Float {
        return a * pow(cos(x), n)
    }

    moveTo(a + capsule(0f), b + capsuleF(0f))
    repeat(256) {
        // The last x is 2π, which lands back on the start point.
        val x = (it + 1).toFloat() / 256f * 2f * PI.toFloat()
        lineTo(a + capsule(x), b + capsuleF(x))
    }
    close()
}
