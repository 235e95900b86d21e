/*
 * Declares the limited-contents component contract as three role interfaces: UI callbacks,
 * state-machine state with retry, and modal hosting. Base merges all three on top of
 * TcGuardComponent. It passes LimitedContentsConfig.Modal as the guard's modalClass.
 */
package com.melravel.app.ui.components.screen.limitedContents

import com.melravel.app.stateMachine.feature.limitedContents.LimitedContentsEvent
import com.melravel.app.stateMachine.feature.limitedContents.LimitedContentsState
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

interface LimitedContentsComponent {

    abstract class Base :
        TcGuardComponent<LimitedContentsConfig>({ modalClass = LimitedContentsConfig.Modal::class }),
        State,
        Modal,
        UI

    interface UI : LimitedContentsComponent {

        fun onBackClicked()

        fun onCartClicked()

        fun onItemClicked(content: TcContents.Base)

        fun onNewsClicked()
    }

    interface State : TcStateManagementComponent<LimitedContentsState, LimitedContentsEvent>,
        LimitedContentsComponent {

        /**
         * Lets the user ask the machine to try loading again after a failure.
         */
        fun onRetryClicked()
    }

    interface Modal : TcGuardModalComponent<LimitedContentsChild.Modal>,
        LimitedContentsComponent {

        /**
         * The implementation opens the exception as an error modal in the slot.
         */
        fun onErrorClicked(exception: AppException)
    }
}
