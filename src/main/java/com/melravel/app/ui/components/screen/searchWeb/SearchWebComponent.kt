/*
 * Splits the web search screen's contract into three roles: UI clicks, state-machine handling of
 * SearchWebState and SearchWebEvent, and hosting of SearchWebChild.Modal children. The abstract
 * Base joins all three on top of a guard component configured with SearchWebConfig. Subclasses
 * must supply the user agent and the current URL. The Composable event handler is taken from the
 * State role.
 */
package com.melravel.app.ui.components.screen.searchWeb

import androidx.compose.runtime.Composable
import com.arkivanov.essenty.backhandler.BackHandlerOwner
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.melravel.app.stateMachine.feature.search.searchWeb.SearchWebEvent
import com.melravel.app.stateMachine.feature.search.searchWeb.SearchWebState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * [SearchWebComponent]의 컴포넌트 인터페이스를 정의합니다.
 */
interface SearchWebComponent {

    /**
     * [SearchWebComponent]의 UI 인터페이스를 정의합니다.
     */
    interface UI : SearchWebComponent {

        fun onBackClicked()

        fun onCartClicked()

        fun onSearchClicked()

        fun onLoginRequested()
    }

    /**
     * [SearchWebComponent]의 상태 인터페이스를 정의합니다.
     */
    interface State : TcStateManagementComponent<SearchWebState, SearchWebEvent>, SearchWebComponent {

        /**
         * Hands the web view's navigator and state to the state role together as a pair.
         */
        fun onLoaded(
            webViewNavigator: WebViewNavigator,
            webViewState: WebViewState
        )

        fun onRetryClicked()
    }

    /**
     * [SearchWebComponent]의 모달 인터페이스를 정의합니다.
     */
    interface Modal : TcGuardModalComponent<SearchWebChild.Modal>, SearchWebComponent {

        fun onErrorClicked(exception: AppException)
    }

    /**
     * [SearchWebComponent]의 컴포넌트 추상 클래스를 정의합니다.
     */
    abstract class Base :
        TcGuardComponent<SearchWebConfig>({
            /**
             * Tells the guard component which SearchWebConfig subtypes open as modals and which
             * open as sheets.
             */
            modalClass = SearchWebConfig.Modal::class
            sheetClass = SearchWebConfig.Sheet::class
        }),
        BackHandlerOwner,
        UI,
        State,
        Modal {

        abstract val userAgent : String

        abstract val currentUrl : String

        // Delegates explicitly to the State role's eventHandler, and the super<State> qualifier
        // picks that implementation from the inherited ones.
        @Composable
        override fun eventHandler() = super<State>.eventHandler()
    }
}
