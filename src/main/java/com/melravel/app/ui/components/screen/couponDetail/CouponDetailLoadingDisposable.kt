/*
 * Compose effect cleanup that hides the loading indicator when its effect leaves composition or
 * restarts.
 */
package com.melravel.app.ui.components.screen.couponDetail

import androidx.compose.runtime.DisposableEffectResult
import com.melravel.libs.ui.component.loading.base.TcLoadingAction

class CouponDetailLoadingDisposable(
    private val loading: TcLoadingAction
) : DisposableEffectResult {
    override fun dispose() {
        loading.hide()
    }
}
