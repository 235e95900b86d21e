/*
 * Records the top value passed in as the scroll origin, replacing whatever position was stored
 * before.
 */
package com.melravel.app.ui.components.screen.brandDetail

import androidx.compose.runtime.MutableFloatState

private class BrandDetailContentScrollOriginSetter(
    private val scrollOriginPx: MutableFloatState,
) : (Float) -> Unit {
    override fun invoke(top: Float) {
        scrollOriginPx.floatValue = top
    }
}
