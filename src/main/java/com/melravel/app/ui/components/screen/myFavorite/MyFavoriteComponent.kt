/*
 * Defines the favourites screen component. It has a unique screen key, header and search
 * callbacks, and a hook that receives the WebView's navigator and state. Base registers stack,
 * modal and sheet config classes, runs state management over WebState and WebEvent, and hosts
 * pages through a protected PagesNavigation.
 */
package com.melravel.app.ui.components.screen.myFavorite

import com.arkivanov.decompose.router.pages.PagesNavigation
import com.melravel.app.stateMachine.web.WebEvent
import com.melravel.app.stateMachine.web.WebState
import com.melravel.libs.ui.navigation.base.TcComponent
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.page.TcPageComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState

/**
 * 즐겨찾기 화면 컴포넌트: 다섯 개의 즐겨찾기 페이지와 즐겨찾기 WebView
 */
interface MyFavoriteComponent : TcComponent {

    /**
     * Implementations supply this key; its use lies with the screen that reads it.
     */
    val screenUniqueKey: String

    fun onNotificationClicked()
    fun onCartClicked()
    fun onSearchClicked()
    fun onRetryClicked()
    /**
     * Receives the WebView navigator and state from the loaded WebView, so the component can drive
     * it later.
     */
    fun onLoaded(webViewNavigator: WebViewNavigator, webViewState: WebViewState)

    /**
     * All three slot kinds are registered: Stack, Modal and Sheet.
     */
    abstract class Base : TcGuardComponent<MyFavoriteConfig>({
        stackClass = MyFavoriteConfig.Stack::class
        modalClass = MyFavoriteConfig.Modal::class
        sheetClass = MyFavoriteConfig.Sheet::class
    }),
        TcStateManagementComponent<WebState, WebEvent>,
        TcPageComponent<MyFavoriteConfig.Page, MyFavoriteChild.Page>,
        MyFavoriteComponent {

        // Created once per instance and protected, so subclasses select the favourite page shown.
        protected val pageNavigation = PagesNavigation<MyFavoriteConfig.Page>()
    }
}
