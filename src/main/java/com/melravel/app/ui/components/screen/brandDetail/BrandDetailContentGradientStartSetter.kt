/*
 * Writes each received top value into the gradient start point state, replacing the previous one.
 */
package com.melravel.app.ui.components.screen.brandDetail

import androidx.compose.runtime.MutableFloatState

private class BrandDetailContentGradientStartSetter(
    private val gradientStartPointPx: MutableFloatState,
) : (Float) -> Unit {
    override fun invoke(top: Float) {
        gradientStartPointPx.floatValue = top
    }
}
