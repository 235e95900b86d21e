/*
 * Accepts any two nullable arguments and discards them without effect.
 */
package com.melravel.libs.ui.navigation.guard

internal class TcGuardComponentPushActivateNoOp4 : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {}
}
