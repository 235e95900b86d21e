/*
 * Runs a gacha detail screen whose state and events come from a state machine built with the given
 * code, and which hosts child screens in a Decompose stack and a modal slot. Callbacks from
 * children either go up to the parent through onEmit or navigate here with push, pop, replaceAll
 * or the modal dismiss. Navigation that suspends is launched in this component's coroutine scope.
 * Links from children are handled here, while links clicked on the screen itself are passed up to
 * the parent.
 */
package com.melravel.app.ui.components.screen.aboutGachaDetail

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.gacha.info.aboutGachaDetail.AboutGachaDetailAction
import com.melravel.app.stateMachine.feature.gacha.info.aboutGachaDetail.AboutGachaDetailEvent
import com.melravel.app.stateMachine.feature.gacha.info.aboutGachaDetail.AboutGachaDetailState
import com.melravel.app.stateMachine.feature.gacha.info.aboutGachaDetail.AboutGachaDetailStateMachine
import com.melravel.app.util.shareUrl.shareUrl
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.util.context.ContextWrapper
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.utils.inAppBrowser.inAppBrowser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.inject

internal class DefaultAboutGachaDetailComponent(
    context: ComponentContext,
    code: String,
    private val onEmit: (AboutGachaDetailComponentEvent) -> Unit,
) : AboutGachaDetailComponent.Base(), ComponentContext by context {

    /**
     * The essenty coroutineScope is cancelled when the lifecycle is destroyed, and the
     * SupervisorJob keeps one failed launch from cancelling its siblings.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

    private val contextWrapper: ContextWrapper by inject()

    /**
     * The machine shares this scope, so its work stops with the component.
     */
    private val machine = AboutGachaDetailStateMachine(scope, code)

    override val state: StateFlow<AboutGachaDetailState> = machine.stateFlow

    override val event: Flow<AboutGachaDetailEvent> = machine.eventFlow

    /**
     * push and pop suspend, so these callbacks wrap them in launch; onBack ignores its argument
     * and pops one entry.
     */
    private val stackChild = DefaultStackSubComponent(
        onSignOut = { onEmit(AboutGachaDetailComponentEvent.System.SignOut) },
        onPush = { scope.launch { push(it) } },
        onLink = ::onLink,
        onBack = { _ -> scope.launch { pop() } },
        onSetting = { onEmit(AboutGachaDetailComponentEvent.System.Setting(it)) },
    )

    /**
     * The stack starts with a single AboutGacha entry, and handleBackButton lets the system back
     * button pop it before the parent sees the press.
     */
    override val stack: Value<ChildStack<TcGuardConfig.Stack, AboutGachaDetailChild.Stack>> = childStack(
        source = stackNavigation,
        serializer = AboutGachaDetailConfig.Stack.tcSerializer(),
        initialStack = { listOf(AboutGachaDetailConfig.Stack.AboutGacha()) },
        handleBackButton = true,
        childFactory = stackChild::factory,
    )

    /**
     * onClose only dismisses the modal, while onBack also leaves the whole screen.
     */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(AboutGachaDetailComponentEvent.System.SignOut) },
        onSetting = { onEmit(AboutGachaDetailComponentEvent.System.Setting(it)) },
        onClose = { modalNavigation.dismiss() },
        onBack = {
            // Close the modal and leave the screen
            modalNavigation.dismiss()
            onEmit(AboutGachaDetailComponentEvent.System.Back(true))
        },
    )

    /**
     * With a null serializer the slot's configuration is not saved, so after recreation no modal
     * is shown.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, AboutGachaDetailChild.Modal>> = childSlot(
        source = modalNavigation,
        serializer = null,
        key = modalSlotKey,
        handleBackButton = true,
        childFactory = modalChild::factory,
    )

    override suspend fun onReload() {
        // Replaces every pushed page with a fresh AboutGacha, so a reload always lands on the root
        // page.
        replaceAll(AboutGachaDetailConfig.Stack.AboutGacha())
    }

    /**
     * Share and InAppBrowser act at once; only WebView adds a Web.Default page to this screen's
     * stack.
     */
    private fun onLink(type: TcLinkType) {
        when (type) {
            is TcLinkType.Share -> shareUrl(type.url)
            is TcLinkType.WebView -> scope.launch { push(AboutGachaDetailConfig.Stack.Web.Default(type.url)) }
            is TcLinkType.InAppBrowser -> inAppBrowser(type.url, contextWrapper)
        }
    }

    /**
     * Back(false) marks a back press from the screen itself, unlike the modal's Back(true).
     */
    override fun onBackClicked() = onEmit(AboutGachaDetailComponentEvent.System.Back(false))

    override fun onNotificationClicked() =onEmit(AboutGachaDetailComponentEvent.Feature.Notifications)

    override fun onCartClicked() = onEmit(AboutGachaDetailComponentEvent.Feature.Cart)

    /**
     * Unlike onLink, this does not open the link here; the parent decides how to handle it.
     */
    override fun onLinkClicked(type: TcLinkType) {
        onEmit(AboutGachaDetailComponentEvent.System.Link(type))
    }

    override fun onRefreshClicked() = machine.send(AboutGachaDetailAction.Refresh)

    override fun onRetryClicked() = machine.send(AboutGachaDetailAction.Retry)

    /**
     * Launches push with a Modal.Error config that carries the exception.
     */
    override fun onErrorClicked(exception: AppException) {
        scope.launch { push(AboutGachaDetailConfig.Modal.Error(exception)) }
    }
}
