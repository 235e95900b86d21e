/*
 * A suspend action that takes a coroutine scope and does nothing.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

import kotlinx.coroutines.CoroutineScope

class NoOpSuspendAction {
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(scope: CoroutineScope) { /* 아무 동작도 하지 않음 */ }
}
