/*
 * Declares the page's contract as three role interfaces, which Base then merges into one guard
 * component. UI holds plain user callbacks. State exposes the state machine's state and events,
 * plus refresh and retry. Modal covers the gacha flow from turning to animation to result, and
 * error display. Implementations extend Base and supply the state machine, the modal slot and the
 * callbacks.
 */
package com.melravel.app.ui.components.page.dailyGachaPage

import androidx.compose.runtime.Composable

import com.melravel.app.stateMachine.feature.gacha.info.dailyGacha.DailyGachaPageEvent
import com.melravel.app.stateMachine.feature.gacha.info.dailyGacha.DailyGachaPageState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.gacha.info.uiObject.TcGacha
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

sealed interface DailyGachaPageComponent {
    interface UI : DailyGachaPageComponent {
        fun onBackClicked()
        fun onCartClicked()
        fun onResultClicked()
        fun onLinkClicked(type: TcLinkType)
    }

    interface State :
        TcStateManagementComponent<DailyGachaPageState, DailyGachaPageEvent>,
        DailyGachaPageComponent {
        fun onRefreshClicked()
        fun onRetryClicked()
    }

    interface Modal : TcGuardModalComponent<DailyGachaPageChild.Modal>, DailyGachaPageComponent {
        /**
         * Receives the outcome of a turn. The implementation stores the reward and then opens the
         * animation modal.
         */
        fun onTurnedGacha(result: TcGachaResult.ConsecutiveLaunch)
        fun onFinishGachaAnimation()
        fun onErrorClicked(exception: AppException)

        /**
         * Starts a turn for the given gacha. Callers pass details, and the implementation ignores
         * gacha types it cannot map.
         */
        fun onTurnTheGacha(gacha: TcGacha.Detail)
    }

    abstract class Base : TcGuardComponent<DailyGachaPageConfig>(
        {
            /**
             * Registers DailyGachaPageConfig.Modal as the configuration class the guard treats as
             * modal.
             */
            modalClass = DailyGachaPageConfig.Modal::class
        }
    ), UI, State, Modal {

        @Composable
        override fun eventHandler() {
            // Uses the state-management event handling from TcStateManagementComponent as this
            // component's composable event handler.
            super<State>.eventHandler()
        }
    }
}
