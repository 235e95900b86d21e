/*
 * Disposable effect result whose dispose step does nothing when the effect leaves.
 */
package com.melravel.app.ui.common.transition

import androidx.compose.runtime.DisposableEffectResult

private class RetainStatesDisposable : DisposableEffectResult {
    override fun dispose() {
    }
}
