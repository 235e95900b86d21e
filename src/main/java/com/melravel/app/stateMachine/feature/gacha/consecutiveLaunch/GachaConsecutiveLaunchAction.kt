/*
 * Sealed marker type for the consecutive-launch state machine's actions.
 */
package com.melravel.app.stateMachine.feature.gacha.consecutiveLaunch

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface GachaConsecutiveLaunchAction : TcAction
