/*
 * Backs the notification detail screen. It builds a state machine on a coroutine scope tied to the
 * component's lifecycle, and it exposes the machine's state and event flows unchanged. User
 * actions become NotificationDetailComponentEvent values that go to the parent through onEmit.
 * Only retry is sent to the machine itself. An error opens a modal through push, and the modal
 * slot builds its child with DefaultModalSubComponent, whose back callback dismisses the modal
 * before emitting Back(true).
 */
package com.melravel.app.ui.components.screen.notificationDetail

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.multiplatform.webview.web.WebViewNavigator
import com.multiplatform.webview.web.WebViewState
import com.melravel.app.stateMachine.notification.notificationDetail.NotificationDetailAction
import com.melravel.app.stateMachine.notification.notificationDetail.NotificationDetailEvent
import com.melravel.app.stateMachine.notification.notificationDetail.NotificationDetailState
import com.melravel.app.stateMachine.notification.notificationDetail.NotificationDetailStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The code seeds the machine, and code, contentCode and categoryCode are reused as they stand when
 * "see more" opens another detail.
 */
class DefaultNotificationDetailComponent(
    context: ComponentContext,
    private val code: String,
    private val contentCode: String,
    private val categoryCode: String?,
    private val link: String?,
    private val hasBody: Boolean,
    val backgroundImageUrl: String? = null,
    private val onEmit: (NotificationDetailComponentEvent) -> Unit,
) : NotificationDetailComponent.Base(), ComponentContext by context {

    // 1. 코루틴 스코프 및 상태 머신
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * The machine is created during construction with the screen's code, so it exists as soon as
     * the component does. It runs on scope, which uses Dispatchers.IO plus a SupervisorJob, so one
     * failed child coroutine does not cancel the others. The essenty scope is cancelled when the
     * lifecycle is destroyed.
     */
    private val machine = NotificationDetailStateMachine(
        scope = scope,
        initialCode = code,
        backgroundImageUrl = backgroundImageUrl
    )

    /**
     * These are the machine's own flows, so the UI observes exactly what the machine emits.
     */
    override val state: StateFlow<NotificationDetailState> = machine.stateFlow
    override val event: Flow<NotificationDetailEvent> = machine.eventFlow

    // 3. 모달 자식 컴포넌트
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(NotificationDetailComponentEvent.System.SignOut) },
        onBack = {
            modalNavigation.dismiss()
            onEmit(NotificationDetailComponentEvent.System.Back(true))
        },
        onClose = { modalNavigation.dismiss() },
    )

    /**
     * With serializer set to null the modal configuration is not saved for state restoration. With
     * handleBackButton set to true, system back dismisses an open modal.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, NotificationDetailChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
        ) { config, factoryContext ->
            modalChild.factory(config, factoryContext)
        }

    // --- Events Implementation (단순 전달) ---

    override fun onLinkClicked(type: TcLinkType) {
        onEmit(NotificationDetailComponentEvent.System.Link(type))
    }

    override fun onBackClicked() {
        // Back(false) marks a back press from the screen, while the modal's back callback emits
        // Back(true).
        onEmit(NotificationDetailComponentEvent.System.Back(false))
    }

    override fun onCartClicked() {
        onEmit(NotificationDetailComponentEvent.Feature.Cart)
    }

    override fun onSeeMoreClicked(url: String) {
        // Opens a new detail with the same codes, the given url as its link, and hasBody forced to
        // false.
        onEmit(
            NotificationDetailComponentEvent.Feature.Detail(
                code = code,
                contentCode = contentCode,
                categoryCode = categoryCode,
                link = url,
                hasBody = false,
                backgroundImageUrl = backgroundImageUrl
            )
        )
    }

    override fun onShareClicked(url: String) {
        // The share url is wrapped in TcLinkType.Share and travels the same Link event path as
        // onLinkClicked.
        onEmit(NotificationDetailComponentEvent.System.Link(TcLinkType.Share(url)))
    }

    override fun onNewsClicked() {
        onEmit(NotificationDetailComponentEvent.Feature.Notifications)
    }

    override fun onRetryClicked() {
        // This is the only user action that reaches the state machine; the others are emitted to
        // the parent.
        machine.send(NotificationDetailAction.Retry)
    }

    override fun onRefreshClicked() {
    }

    override fun onErrorClicked(exception: AppException) {
        // Because push runs inside scope, it is cancelled with the lifecycle and executes on the
        // IO dispatcher.
        scope.launch {
            push(
                NotificationDetailConfig.Modal.Error(exception)
            )
        }
    }

    override fun onLoaded(
        webViewNavigator: WebViewNavigator,
        webViewState: WebViewState,
    ) {
        TODO("Not yet implemented")
    }

    override val currentUrl: String
        get() = TODO("Not yet implemented")
    override val userAgent: String
        get() = TODO("Not yet implemented")
}
