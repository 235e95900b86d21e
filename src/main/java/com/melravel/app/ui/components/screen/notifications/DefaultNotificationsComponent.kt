/*
 * Drives the notifications screen from one NotificationsStateMachine that runs in a
 * lifecycle-bound coroutine scope. The machine's state and event flows are exposed directly and
 * are also handed, with the machine's send function, to every page child built by
 * DefaultPageSubComponent. Modal children come from DefaultModalSubComponent and live in a
 * back-handling slot. UI callbacks become machine actions, page or modal navigation, or outward
 * events through onEmit, and resuming the lifecycle emits ResetBadge.
 */
package com.melravel.app.ui.components.screen.notifications

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.pages.ChildPages
import com.arkivanov.decompose.router.pages.Pages
import com.arkivanov.decompose.router.pages.childPages
import com.arkivanov.decompose.router.pages.select
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.notification.notifications.NotificationsAction
import com.melravel.app.stateMachine.notification.notifications.NotificationsEvent
import com.melravel.app.stateMachine.notification.notifications.NotificationsState
import com.melravel.app.stateMachine.notification.notifications.NotificationsStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.notification.uiObject.TcNotification
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.utils.getCustomPageStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.shareIn

class DefaultNotificationsComponent(
    context: ComponentContext,
    initialPageIndex: Int = 0,
    private val onEmit: (NotificationsComponentEvent) -> Unit
) : NotificationsComponent.Base(), ComponentContext by context {

    /**
     * The list order fixes page indexes: 0 is Message and 1 is ForYou. A new list is built on each
     * call.
     */
    private fun getDefaultPages() = listOf(
        NotificationsConfig.Page.Message(),
        NotificationsConfig.Page.ForYou()
    )

    /**
     * Clamps the requested index to the real pages, so 5 becomes 1 and -1 becomes 0.
     */
    private val initialSelectedPageIndex = initialPageIndex
        .coerceIn(0, getDefaultPages().lastIndex)

    /**
     * The essenty scope is cancelled when the lifecycle is destroyed, and SupervisorJob keeps one
     * failed child coroutine from cancelling the others.
     */
    private val scope = coroutineScope(Dispatchers.Default + SupervisorJob())
    private val machine = NotificationsStateMachine(scope = scope)
    override val state: StateFlow<NotificationsState> = machine.stateFlow
    override val event: Flow<NotificationsEvent> = machine.eventFlow

    // Shared eagerly so that page components receive events from a single upstream collection
    private val pageEvent: SharedFlow<NotificationsEvent> = event.shareIn(scope, SharingStarted.Eagerly, 0)
    /**
     * Must be declared before pages, because the bound reference pageChild::factory is evaluated
     * when pages is initialised. Every page shares one state flow, the shared event flow and
     * machine::send. With replay 0, a page that subscribes late misses events emitted before it
     * started collecting.
     */
    private val pageChild = DefaultPageSubComponent(
        onSignOut = { onEmit(NotificationsComponentEvent.System.SignOut) },
        state = state,
        event = pageEvent,
        sendAction = machine::send,
        onEmit = onEmit
    )

    /**
     * The initialPages lambda is used when no saved state is restored. The key keeps this
     * navigation's saved state apart from other children of the same context.
     */
    override val pages: Value<ChildPages<NotificationsConfig.Page, NotificationsChild.Page>> = childPages(
        source = pageNavigation,
        serializer = NotificationsConfig.Page.serializer(),
        initialPages = { Pages(getDefaultPages(), initialSelectedPageIndex) },
        key = "NotificationPage",
        pageStatus = ::getCustomPageStatus,
        childFactory = pageChild::factory
    )

    /**
     * Declared before modalSlot for the same initialisation-order reason as pageChild. Closing a
     * modal dismisses the slot.
     */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(NotificationsComponentEvent.System.SignOut) },
        onClose = modalNavigation::dismiss
    )

    /**
     * With handleBackButton set, a back press dismisses an open modal before it reaches
     * onBackClicked.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, NotificationsChild.Modal>> = childSlot(
        source = modalNavigation,
        serializer = null,
        key = modalSlotKey,
        handleBackButton = true,
        childFactory = modalChild::factory
    )

    init {
        // onResume fires on every return to the resumed state, so the badge is reset each time the
        // screen comes back into view, not only on first display.
        lifecycle.subscribe(object : Lifecycle.Callbacks {
            override fun onResume() {
                onEmit(NotificationsComponentEvent.ResetBadge)
            }
        })
    }

    /**
     * The index is not clamped here, unlike the initial index.
     */
    override fun onPageSelected(index: Int) {
        pageNavigation.select(index = index)
    }

    override suspend fun onReload() {
        machine.send(NotificationsAction.Update)
    }

    override fun onCartClicked() {
        onEmit(NotificationsComponentEvent.Feature.Cart)
    }

    override fun onSearchClicked() {
        onEmit(NotificationsComponentEvent.Feature.Search)
    }

    override fun onNewsClicked() {
    }

    override fun onRetryClicked() {
        machine.send(NotificationsAction.Retry)
    }

    override fun onRefreshClicked() {
        machine.send(NotificationsAction.Refresh)
    }

    override fun onLoadClicked() {
        machine.send(NotificationsAction.Load)
    }

    /**
     * Only the notification's code reaches the machine.
     */
    override fun onShowClicked(notification: TcNotification) {
        machine.send(NotificationsAction.Shown(notification.code))
    }

    override fun onErrorClicked(exception: AppException) {
        // The push runs in a coroutine on scope, so the modal appears asynchronously on the
        // Default dispatcher.
        scope.launch { push(NotificationsConfig.Modal.Error(exception)) }
    }

    override fun onBackClicked() {
        onEmit(NotificationsComponentEvent.System.Back(false))
    }

}
