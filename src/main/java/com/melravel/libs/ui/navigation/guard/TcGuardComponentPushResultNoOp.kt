/*
 * Singleton result callback that accepts the success flag and ignores it.
 */
package com.melravel.libs.ui.navigation.guard

internal object TcGuardComponentPushResultNoOp : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {}
}
