/*
 * Stores the bottom value it receives as the gradient end point, overwriting any value stored
 * earlier.
 */
package com.melravel.app.ui.components.screen.brandDetail

import androidx.compose.runtime.MutableFloatState

private class BrandDetailContentGradientEndSetter(
    private val gradientEndPointPx: MutableFloatState,
) : (Float) -> Unit {
    override fun invoke(bottom: Float) {
        gradientEndPointPx.floatValue = bottom
    }
}
