/*
 * Events the consecutive-launch component sends to its parent. Confirm carries the chosen reward,
 * which may be null.
 */
package com.melravel.app.ui.components.modal.gacha.gachaConsecutiveLaunch

import com.melravel.libs.gacha.execute.entity.TcGachaReward
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface GachaConsecutiveLaunchComponentEvent : TcComponentEvent {

    sealed interface System : GachaConsecutiveLaunchComponentEvent {

        data object Cancel : System

        data object Close : System

        data class Confirm(
            val reward: TcGachaReward?,
        ) : System
    }
}
