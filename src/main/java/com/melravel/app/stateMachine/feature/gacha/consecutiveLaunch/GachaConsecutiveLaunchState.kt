/*
 * Single-flag state; isSplashCompleted stays false until the splash flow reports true.
 */
package com.melravel.app.stateMachine.feature.gacha.consecutiveLaunch

import com.melravel.libs.ui.stateManagement.TcState

data class GachaConsecutiveLaunchState(
    val isSplashCompleted: Boolean = false,
) : TcState
