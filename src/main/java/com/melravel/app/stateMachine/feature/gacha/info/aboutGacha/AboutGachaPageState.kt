/*
 * Models the gacha page as a sealed state set: top-level Idle, Loading and Error carry no data,
 * while each Stable variant holds a list of TcGacha.Base, so gacha already shown can stay visible
 * during later loads, refreshes or offline periods.
 */
package com.melravel.app.stateMachine.feature.gacha.info.aboutGacha

import com.melravel.libs.gacha.info.uiObject.TcGacha
import com.melravel.libs.ui.stateManagement.TcState

sealed interface AboutGachaPageState : TcState {

    data object Idle : AboutGachaPageState
    data object Loading : AboutGachaPageState
    data object Error : AboutGachaPageState

    sealed interface Stable : AboutGachaPageState {
        val gacha: List<TcGacha.Base>

        data class Idle(override val gacha: List<TcGacha.Base>): Stable
        data class Loading(override val gacha: List<TcGacha.Base>): Stable
        data class Refreshing(override val gacha: List<TcGacha.Base>): Stable
        data class Offline(override val gacha: List<TcGacha.Base>): Stable

        /**
         * Keeps the current Stable variant and swaps only its list, so an Offline state stays
         * Offline; called with no argument it returns an equal copy.
         */
        fun copyWith(gacha: List<TcGacha.Base> = this.gacha): Stable {
            return when (this) {
                is Idle -> copy(gacha = gacha)
                is Loading -> copy(gacha = gacha)
                is Refreshing -> copy(gacha = gacha)
                is Offline -> copy(gacha = gacha)
            }
        }

    }
}
