/*
 * Declares the web screen's component contract in three parts: State takes web view and bridge
 * callbacks, UI takes toolbar, back and login actions, and Modal opens error modals. Base joins
 * all three on a guarded navigation component and also exposes the current URL and user agent.
 */
package com.melravel.app.ui.components.screen.web

import androidx.compose.runtime.Composable
import com.arkivanov.essenty.backhandler.BackHandlerOwner
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.melravel.app.stateMachine.web.WebEvent
import com.melravel.app.stateMachine.web.WebState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

sealed interface WebComponent {
    /**
     * Points the guard at the WebConfig classes it uses for modal and sheet children.
     */
    abstract class Base : TcGuardComponent<WebConfig>({
        modalClass = WebConfig.Modal::class
        sheetClass = WebConfig.Sheet::class
    }), WebComponent.UI, WebComponent.State, WebComponent.Modal, BackHandlerOwner {
        // Calls the State side's eventHandler explicitly, so the state-management implementation
        // is the one that gets composed.
        @Composable
        override fun eventHandler() = super<State>.eventHandler()
        abstract val currentUrl: String
        abstract val userAgent: String
    }

    sealed interface State : TcStateManagementComponent<WebState, WebEvent>, WebComponent {
        /**
         * Both arguments may be null, and implementations have to handle that case.
         */
        fun onLoaded(
            webViewNavigator: WebViewNavigator?,
            webViewState: WebViewState?,
        )
        fun onNativeCartCountUpdated(cartCount: Int)
        fun onAppsFlyerEvent(name: String, params: Map<String, Any?>?)
        fun onRetryClicked()
    }

    sealed interface UI : WebComponent {
        fun onNotificationClicked()
        fun onSearchClicked()
        fun onCartClicked()
        fun onBackClicked()
        fun onLoginRequested()
    }

    sealed interface Modal : TcGuardModalComponent<WebChild.Modal>, WebComponent {
        fun onErrorClicked(exception: AppException)
    }

}
