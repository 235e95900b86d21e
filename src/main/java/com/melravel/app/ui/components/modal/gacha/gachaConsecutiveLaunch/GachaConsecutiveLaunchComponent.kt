/*
 * Contract between the consecutive-launch gacha view and its logic. The view reads the result and
 * splash flag and reports user actions through three callbacks.
 */
package com.melravel.app.ui.components.modal.gacha.gachaConsecutiveLaunch

import com.arkivanov.decompose.ComponentContext
import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.gacha.execute.entity.TcGachaReward
import com.melravel.libs.ui.navigation.base.TcComponent
import kotlinx.coroutines.flow.Flow

interface GachaConsecutiveLaunchComponent : TcComponent {

    val result: TcGachaResult.ConsecutiveLaunch

    val isSplashCompleted: Flow<Boolean>

    fun onCloseClicked()

    fun onCancelClicked()

    /**
     * The reward may be null and is passed on unchanged inside the Confirm event.
     */
    fun onConfirmReward(reward: TcGachaReward?)

    interface Base : GachaConsecutiveLaunchComponent, ComponentContext
}
