/*
 * Defines the contract for the gacha result page component in three roles. UI handles back and
 * link clicks, State manages page state and events, and Modal opens the date filter and error
 * modals. Base combines all three roles on top of TcGuardComponent, which it configures to treat
 * GachaResultPageConfig.Modal configs as modals.
 */
package com.melravel.app.ui.components.page.gachaResultPage

import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.gacha.info.gachaResult.GachaResultPageEvent
import com.melravel.app.stateMachine.feature.gacha.info.gachaResult.GachaResultPageState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

sealed interface GachaResultPageComponent {
    interface UI : GachaResultPageComponent {
        fun onBackClicked()
        fun onLinkClicked(type: TcLinkType)
    }

    interface State : TcStateManagementComponent<GachaResultPageState, GachaResultPageEvent>,
        GachaResultPageComponent {
        fun onRefreshClicked()
        fun onRetryClicked()
    }

    interface Modal : TcGuardModalComponent<GachaResultPageChild.Modal>, GachaResultPageComponent {
        fun onOpenDateFilterModal()
        fun onErrorClicked(exception: AppException)
    }

    abstract class Base : GachaResultPageComponent.UI, State, Modal,
        TcGuardComponent<GachaResultPageConfig>(
            {
                /**
                 * This tells the guard navigation which config subtype is shown as a modal,
                 * matching what DefaultModalSubComponent builds.
                 */
                modalClass = GachaResultPageConfig.Modal::class
            },
        ) {

        @Composable
        override fun eventHandler() {
            // Base inherits eventHandler through more than one supertype, and this explicitly uses
            // State's implementation.
            super<State>.eventHandler()
        }
    }
}
