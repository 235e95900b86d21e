/*
 * Drives the favorite-shop screen by turning user actions into MyFavoriteShopAction messages for a
 * state machine, whose state and event flows are exposed as they are. Navigation requests go to
 * the parent as MyFavoriteShopEvent. Error modals appear in a child slot fed by modalNavigation
 * and built by DefaultModalSubComponent. A lifecycle callback refreshes the data each time the
 * screen resumes, except the first time.
 */
package com.melravel.app.ui.components.screen.myFavorite.shop

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DefaultMyFavoriteShopComponent(
    context: ComponentContext,
    private val onEmit: (MyFavoriteShopEvent) -> Unit,
) : MyFavoriteShopComponent.Base(), ComponentContext by context {

    /**
     * Essenty ties this scope to the component lifecycle, so it is cancelled on destroy.
     * SupervisorJob keeps one failed child coroutine from cancelling the others.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

    private var isFirstResume = true

    private val machine = MyFavoriteShopStateMachine(
        scope = scope
    )

    override val state = machine.stateFlow

    override val event = machine.eventFlow

    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(MyFavoriteShopEvent.System.SignOut) },
        onSetting = { type -> onEmit(MyFavoriteShopEvent.System.Setting(type)) },
        onClose = { modalNavigation.dismiss() },
    )

    /**
     * A null serializer means the open modal is not saved for state restoration. The back button
     * dismisses the modal while it is shown.
     */
    override val modalSlot = childSlot(
        source = modalNavigation,
        serializer = null,
        key = modalSlotKey,
        handleBackButton = true,
        childFactory = modalChild::factory,
    )

    init {

        lifecycle.subscribe(object : Lifecycle.Callbacks {
            override fun onResume() {
                super.onResume()

                // The first resume is skipped, so only a return to the screen triggers a refresh:
                // resume, pause, resume sends exactly one Refresh.
                if (isFirstResume) {
                    isFirstResume = false
                } else {
                    machine.send(MyFavoriteShopAction.Refresh)
                }
            }
        })
    }

    override fun onRefresh() {
        machine.send(MyFavoriteShopAction.Refresh)
    }

    override fun onErrorClicked(exception: AppException) {
        // The error modal is pushed from the component scope, so the push runs on the IO
        // dispatcher.
        scope.launch {
            push(MyFavoriteShopConfig.Modal.Error(exception))
        }
    }

    override fun onSearchShopClicked() {
        onEmit(MyFavoriteShopEvent.SearchShop)
    }

    override fun onFavoriteClicked() {

    }

    override fun onShowClicked(shop: MsShop) {

    }

    override fun onToggleFavoriteState(shop: MsShop) {
        machine.send(MyFavoriteShopAction.ToggleFavoriteState(shop.code))
    }

    override fun onNumberClicked() {

    }

    override fun onLinkClicked() {

    }

    override fun onLinkOpenWebView(url: String) {
        onEmit(MyFavoriteShopEvent.System.Link(TcLinkType.WebView(url)))
    }
}
