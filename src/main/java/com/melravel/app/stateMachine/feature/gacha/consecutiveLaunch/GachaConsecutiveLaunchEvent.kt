/*
 * Sealed marker type used as that state machine's event parameter.
 */
package com.melravel.app.stateMachine.feature.gacha.consecutiveLaunch

import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface GachaConsecutiveLaunchEvent : TcEvent
