/*
 * Defines the contract for the SSO authentication screen component as a sealed interface split
 * into UI, State and Modal roles. UI takes back and retry taps. State builds on the
 * state-management component over SsoAuthState and SsoAuthEvent, and receives authentication,
 * registration, deep-link, login-save and cookie-clear outcomes. Modal reacts to error clicks
 * raised inside modal children. Base combines all three roles with back handling in one guard
 * component driven by SsoAuthConfig.
 */
package com.melravel.app.ui.components.screen.ssoAuth

import androidx.compose.runtime.Composable
import com.arkivanov.essenty.backhandler.BackHandlerOwner
import com.melravel.app.stateMachine.ssoAuth.SsoAuthEvent
import com.melravel.app.stateMachine.ssoAuth.SsoAuthState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/***********************************************************************************************
 * SsoAuthComponent
 * SSO 인증 및 WebView 화면 컴포넌트.
 **********************************************************************************************/


sealed interface SsoAuthComponent {
    /* ---------------------------------------------------------------
     * UI
     * --------------------------------------------------------------- */
    interface UI : SsoAuthComponent {
        fun onBackClicked()
        fun onRetryClicked()
    }

    /* ---------------------------------------------------------------
     * State
     * --------------------------------------------------------------- */
    interface State : TcStateManagementComponent<SsoAuthState, SsoAuthEvent>, SsoAuthComponent {
        fun onAuthCompleted()
        fun onRegistrationCompleted()
        fun onDeepLink(url: String)
        /**
         * The data argument is nullable, so implementations must handle a null value.
         */
        fun onSaveUserLogin(data: String?)
        /**
         * Success and failure of clearing cookies arrive as two separate callbacks.
         */
        fun onCookieCleared()
        fun onCookieClearFailed()
    }

    /* ---------------------------------------------------------------
     * Modal
     * --------------------------------------------------------------- */
    interface Modal : TcGuardModalComponent<SsoAuthChild.Modal>, SsoAuthComponent {
        fun onErrorClicked(exception: AppException)
    }

    /* ---------------------------------------------------------------
     * Base
     * --------------------------------------------------------------- */
    abstract class Base : TcGuardComponent<SsoAuthConfig>(
        {
            /**
             * This registers the Modal and Sheet config subtypes with the guard's builder block.
             */
            modalClass = SsoAuthConfig.Modal::class
            sheetClass = SsoAuthConfig.Sheet::class
        }
    ), BackHandlerOwner,
        SsoAuthComponent.UI,
        SsoAuthComponent.State,
        SsoAuthComponent.Modal{
        // 현재 URL
        abstract val currentUrl: String

        // The qualified super call picks the State interface's eventHandler, because Kotlin
        // requires a qualifier when more than one supertype provides that member.
        @Composable
        override fun eventHandler() {
            // 상태 관리 컴포넌트의 eventHandler 호출
            super<SsoAuthComponent.State>.eventHandler()
        }
    }
}
