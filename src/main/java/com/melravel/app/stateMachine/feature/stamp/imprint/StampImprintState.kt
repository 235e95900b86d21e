/*
 * Holds two flags for the imprint flow, both false at start.
 */
package com.melravel.app.stateMachine.feature.stamp.imprint

import com.melravel.libs.ui.stateManagement.TcState

data class StampImprintState(
    val isProcessing: Boolean = false,
    val unlockOnModalClose: Boolean = false,
) : TcState
