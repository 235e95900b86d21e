/*
 * Splits the informations screen contract into three facets: UI for navigation taps, State for
 * loading actions backed by the state machine and for showing notifications, and Modal for opening
 * an error dialog. Base joins all three over TcGuardComponent, naming InformationsConfig.Modal as
 * its modal config class. DefaultInformationsComponent extends Base.
 */
package com.melravel.app.ui.components.screen.informations

import com.melravel.app.stateMachine.feature.accountTop.informations.InformationsEvent
import com.melravel.app.stateMachine.feature.accountTop.informations.InformationsState
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.notification.uiObject.TcNotification
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

interface InformationsComponent {
    interface UI : InformationsComponent {
        fun onNewsClicked()
        fun onCartClicked()
        fun onContentsClicked(contents: TcContents.Base)
        fun onBackClicked()
    }

    interface State : TcStateManagementComponent<InformationsState, InformationsEvent>, InformationsComponent {
        fun onRetryClicked()
        fun onRefreshClicked()
        fun onLoadClicked()
        fun onShowClicked(notification: TcNotification)
    }

    interface Modal : TcGuardModalComponent<InformationsChild.Modal>, InformationsComponent {
        fun onErrorClicked(exception: AppException)
    }

    /**
     * A concrete subclass of Base must implement every method of UI, State and Modal.
     */
    abstract class Base : TcGuardComponent<InformationsConfig>({
        modalClass = InformationsConfig.Modal::class
    }), UI, State, Modal
}
