/*
 * Drives a web screen by sending toolbar taps and login requests to the parent as
 * WebComponentEvents. Retries, analytics, cart counts and loaded URLs go to a WebStateMachine,
 * whose flows are exposed as state and event. Error modals live in a child slot fed by
 * modalNavigation, with DefaultModalSubComponent building each child. After a page load, item
 * pages matching a regex also run a script whose image URL is cached with the page URL.
 */
package com.melravel.app.ui.components.screen.web

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.melravel.app.stateMachine.web.WebAction
import com.melravel.app.stateMachine.web.WebState
import com.melravel.app.stateMachine.web.WebStateMachine
import com.melravel.app.util.platform.Platform
import com.melravel.app.util.web.MsWebView
import com.melravel.app.util.web.MsWebViewPlatform
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import io.github.aakira.napier.Napier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DefaultWebComponent(
    context: ComponentContext,
    url: String,
    private val onEmit: (WebComponentEvent) -> Unit
) : WebComponent.Base(), ComponentContext by context {

    /**
     * Runs on IO with a SupervisorJob, so one failing coroutine does not cancel the others, and it
     * is bound to this component's lifecycle.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())
    private val machine = WebStateMachine(scope, url)

    override val state = machine.stateFlow
    override val event = machine.eventFlow

    /**
     * Closing the modal dismisses the slot locally, while sign-out goes up to the parent as a
     * System event.
     */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(WebComponentEvent.System.SignOut) },
        onClose = modalNavigation::dismiss,
    )

    /**
     * With a null serializer the open modal is not saved in state, and back presses dismiss it
     * before reaching the screen.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, WebChild.Modal>> = childSlot(
        source = modalNavigation,
        serializer = null,
        key = modalSlotKey,
        childFactory = modalChild::factory,
        handleBackButton = true,
    )

    /**
     * Only a Stable state carries a URL; every other state yields an empty string.
     */
    override val currentUrl: String
        get() = when (val currentState = state.value) {
            is WebState.Stable -> currentState.url
            else -> ""
        }

    override val userAgent: String
        get() = state.value.userAgent

    override fun onBackClicked() {
        // Back is always reported with canReload set to false.
        onEmit(WebComponentEvent.System.Back(canReload = false))
    }

    override fun onCartClicked() {
        onEmit(WebComponentEvent.Feature.Cart)
    }

    override fun onNotificationClicked() {
        onEmit(WebComponentEvent.Feature.Notifications)
    }

    override fun onSearchClicked() {
        onEmit(WebComponentEvent.Feature.Search)
    }

    override fun onLoginRequested() {
        onEmit(WebComponentEvent.System.Login)
    }

    override fun onRetryClicked() {
        machine.send(WebAction.Retry)
    }

    override fun onAppsFlyerEvent(name: String, params: Map<String, Any?>?) {
        machine.send(WebAction.LogAppsFlyerWebViewEvent(name = name, params = params))
    }

    override fun onNativeCartCountUpdated(cartCount: Int) {
        machine.send(WebAction.UpdateCartBadgeCount(cartCount))
    }

    override fun onLoaded(webViewNavigator: WebViewNavigator?, webViewState: WebViewState?) {
        val lastLoadedUrl = webViewState?.lastLoadedUrl
        // Null or empty URLs stop here, so the machine never gets a blank UrlLoaded.
        if (lastLoadedUrl.isNullOrEmpty()) return
        if (Platform.isDebug) Napier.d("loaded: $lastLoadedUrl", tag = "MsWebViewUrl")

        machine.send(WebAction.UrlLoaded(lastLoadedUrl))

        // The script runs only for URLs matching the item-page regex.
        if (MsWebView.CheckedItem.URL_REGEX.matches(lastLoadedUrl)) {
            // The script returns the first gallery image's src as a JSON string, or a JSON empty
            // string if there is none or an error is thrown.
            webViewNavigator?.evaluateJavaScript(
                """
            (function() {
                try {
                    // スライドの1枚目の画像を取得
                    var img = document.querySelector('.photo-gallery__item img[src]');
                    var imageUrl = img ? img.src : '';
                    // JSON文字列として返す（AndroidとiOSで統一）
                    return JSON.stringify(imageUrl);
                } catch(e) {
                    // エラー時は空文字列をJSON形式で返す
                    return JSON.stringify('');
                }
            })();
        """
            ) { rawValue ->
                // iOSとAndroidの両方でJSON文字列として返される想定
                val normalized = MsWebViewPlatform.normalizeJavaScriptValue(rawValue)
                // The raw result is normalized across platforms first, and Cache pairs it with the
                // URL captured before the script ran.
                scope.launch { machine.send(WebAction.Cache(lastLoadedUrl, normalized)) }
            }
        }
    }

    override fun onErrorClicked(exception: AppException) {
        // Wraps the exception in a WebConfig.Modal.Error and calls push from a coroutine on the IO
        // scope.
        scope.launch { push(WebConfig.Modal.Error(exception = exception)) }
    }
}
