/*
 * Tab-change callback that receives new and old tab lists and ignores both.
 */
package com.melravel.libs.ui.navigation.guard

internal class TcGuardComponentBringToFrontTabNoOp : (List<TcGuardConfig.Tab>, List<TcGuardConfig.Tab>) -> Unit {
    override fun invoke(
        p1: List<TcGuardConfig.Tab>,
        p2: List<TcGuardConfig.Tab>,
    ) {
    }
}
