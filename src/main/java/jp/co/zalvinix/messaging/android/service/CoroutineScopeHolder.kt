/*
 * Hands every holder the same companion-level scope, a SupervisorJob on Dispatchers.IO, rather
 * than a scope of its own.
 */
package jp.co.zalvinix.messaging.android.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class CoroutineScopeHolder {
    val scope: CoroutineScope = DEFAULT_SCOPE

    companion object {
        // デフォルトのスコープ（SupervisorJob + Dispatchers.IO）
        val DEFAULT_SCOPE = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
