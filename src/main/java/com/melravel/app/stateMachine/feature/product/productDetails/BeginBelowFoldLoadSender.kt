/*
 * Sends a BeginBelowFoldLoad action into the state machine, the action that
 * BeginBelowFoldLoadHandler accepts.
 */
package com.melravel.app.stateMachine.feature.product.productDetails

import kotlinx.coroutines.CoroutineScope

internal class BeginBelowFoldLoadSender(
    private val machine: ProductDetailsStateMachine,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        machine.send(ProductDetailsAction.BeginBelowFoldLoad)
    }
}
