/*
 * Backs the search web screen. It forwards user actions either to the parent through onEmit or to
 * a SearchWebStateMachine, exposes the machine's state and one-shot events, and owns a single
 * modal slot used to show errors. When a page on a URL matching URL_REGEX finishes loading,
 * onLoaded reads the first gallery image from the page and caches it in the machine together with
 * that URL. onErrorClicked pushes an Error modal; that modal's Close dismisses the slot and its
 * SignOut is emitted upward.
 */
package com.melravel.app.ui.components.screen.searchWeb

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.melravel.app.stateMachine.feature.search.searchWeb.SearchWebAction
import com.melravel.app.stateMachine.feature.search.searchWeb.SearchWebEvent
import com.melravel.app.stateMachine.feature.search.searchWeb.SearchWebState
import com.melravel.app.stateMachine.feature.search.searchWeb.SearchWebStateMachine
import com.melravel.app.util.web.MsWebView
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class DefaultSearchWebComponent(
    context: ComponentContext,
    private val onEmit: (SearchWebComponentEvent) -> Unit,
) : SearchWebComponent.Base(), ComponentContext by context {

    /**
     * Essenty's coroutineScope ties this scope to the component lifecycle; SupervisorJob keeps one
     * failed launch from cancelling the other coroutines in it.
     */
    private val scope: CoroutineScope = coroutineScope(Dispatchers.IO + SupervisorJob())
    internal val machine = SearchWebStateMachine(scope)
    override val state: StateFlow<SearchWebState> = machine.stateFlow
    override val event: Flow<SearchWebEvent> = machine.eventFlow

    /**
     * Both read the current state snapshot on each access, so they follow every new state the
     * machine emits.
     */
    override val currentUrl: String get() = state.value.url
    override val userAgent: String get() = state.value.userAgent

    override fun onBackClicked() {
        onEmit(SearchWebComponentEvent.System.Back(false))
    }

    override fun onCartClicked() {
        onEmit(SearchWebComponentEvent.Feature.Cart)
    }

    override fun onSearchClicked() {
        onEmit(SearchWebComponentEvent.Feature.Search)
    }

    override fun onLoginRequested() {
        onEmit(SearchWebComponentEvent.System.Login)
    }

    override fun onRetryClicked() {
        machine.send(SearchWebAction.Retry)
    }

    override fun onLoaded(webViewNavigator: WebViewNavigator, webViewState: WebViewState) {
        val url = webViewState.lastLoadedUrl

        // Nothing is cached for a page with no URL or one that fails URL_REGEX.
        if (url.isNullOrEmpty()) return

        if (!MsWebView.CheckedItem.URL_REGEX.matches(url)) return

        webViewNavigator.evaluateJavaScript(
            // language=js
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
        ) { result ->
            scope.launch {
                // The script returns a JSON-encoded string, so a result of quotes around abc
                // decodes to abc, and a page without the image yields an empty string that is
                // still cached.
                val decoded = Json.Default.decodeFromString<String>(result)
                machine.send(SearchWebAction.Cache(url, decoded))
            }
        }
    }

    override fun onErrorClicked(exception: AppException) {
        scope.launch {
            push(SearchWebConfig.Modal.Error(exception))
        }
    }

    /**
     * Must be declared before modalSlot, because property initializers run in order and modalSlot
     * takes modalChild::factory while initializing.
     */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(SearchWebComponentEvent.System.SignOut) },
        onClose = modalNavigation::dismiss,
    )

    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, SearchWebChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory
        )
}
