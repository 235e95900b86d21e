/*
 * Connects the contents detail screen to a state machine, to its parent through onEmit, and to an
 * error modal slot. A lifecycle-bound coroutine scope on the IO dispatcher runs a
 * ContentsDetailStateMachine built from the content code and optional link, and the machine's
 * state and event flows are exposed unchanged. Retry is sent to the machine as an action; other UI
 * callbacks become ContentsDetailComponentEvent values passed to onEmit. Error modals go through a
 * child slot driven by modalNavigation, and the nested factory builds error components whose close
 * dismisses the slot and whose sign-out reaches onEmit.
 */
package com.melravel.app.ui.components.screen.contentsDetail

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.contentsDetail.ContentsDetailAction
import com.melravel.app.stateMachine.feature.contentsDetail.ContentsDetailEvent
import com.melravel.app.stateMachine.feature.contentsDetail.ContentsDetailState
import com.melravel.app.stateMachine.feature.contentsDetail.ContentsDetailStateMachine
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DefaultContentsDetailComponent(
    context: ComponentContext,
    private val contentCode: String,
    private val contentLink: String? = null,
    private val onEmit: (ContentsDetailComponentEvent) -> Unit
) : ContentsDetailComponent.Base(), ComponentContext by context {

    // MARK: - 코루틴 스코프 + 상태머신
    private val scope: CoroutineScope = coroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * The machine runs its work in the component scope, which essenty cancels when this
     * component's lifecycle is destroyed; the SupervisorJob keeps one failed child coroutine from
     * cancelling the rest.
     */
    private val machine = ContentsDetailStateMachine(scope, contentCode, contentLink)

    /**
     * Both flows come straight from the machine, so the UI sees its state and events without any
     * mapping here.
     */
    override val state: StateFlow<ContentsDetailState> = machine.stateFlow
    override val event: Flow<ContentsDetailEvent> = machine.eventFlow

    // MARK: - 하위 컴포넌트 (Modal)
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(ContentsDetailComponentEvent.System.SignOut) },
        onClose = { modalNavigation.dismiss() }
    )

    /**
     * With serializer null the modal config is not saved for state restoration, and
     * handleBackButton lets a back press dismiss an open modal before the screen's own back
     * handling.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, ContentsDetailChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory
        )

    // MARK: - Base 구현
    override fun onRetryClicked() { machine.send(ContentsDetailAction.Retry) }
    /**
     * The false flag is passed through as is; this component never sends true.
     */
    override fun onBackClicked() { onEmit(ContentsDetailComponentEvent.System.Back(false)) }
    override fun onCartClicked() { onEmit(ContentsDetailComponentEvent.Feature.Cart) }
    override fun onSearchClicked() { onEmit(ContentsDetailComponentEvent.Feature.Search) }
    override fun onLinkClicked(type: TcLinkType) { onEmit(ContentsDetailComponentEvent.System.Link(type)) }
    /**
     * The detail event carries this screen's contentCode together with the clicked url.
     */
    override fun onSeeMoreClicked(url: String) { onEmit(ContentsDetailComponentEvent.Feature.Detail(contentCode, url, false)) }
    override fun onShareClicked(url: String) { onEmit(ContentsDetailComponentEvent.System.Link(TcLinkType.Share(url))) }
    override fun onNewsClicked() { onEmit(ContentsDetailComponentEvent.Feature.Notifications) }
    /**
     * Pushing the Error modal config runs in a coroutine on the IO scope rather than directly on
     * the calling thread.
     */
    override fun onErrorClicked(exception: AppException) { scope.launch { push(ContentsDetailConfig.Modal.Error(exception)) } }

    // MARK: - 하위 컴포넌트 구현체 (Internal)
    private class DefaultModalSubComponent(
        private val onSignOut: () -> Unit,
        private val onClose: () -> Unit
    ) : TcGuardModalSubComponent<ContentsDetailConfig.Modal, ContentsDetailChild.Modal> {
        /**
         * The slot calls this through modalChild::factory for each config it needs to show.
         */
        override fun typedFactory(
            config: ContentsDetailConfig.Modal,
            context: ComponentContext
        ): ContentsDetailChild.Modal {
            // Error is the only modal config handled here; its exception-derived fields feed the
            // error component.
            return when (config) {
                is ContentsDetailConfig.Modal.Error -> ContentsDetailChild.Modal.Error(
                    errorComponent(context, config)
                )
            }
        }

        private fun errorComponent(
            context: ComponentContext,
            config: ContentsDetailConfig.Modal.Error
        ): ErrorComponent {
            // Title, message and type come from the config; Close dismisses the slot, while
            // SignOut goes up as ContentsDetailComponentEvent.System.SignOut.
            return DefaultErrorComponent(
                context = context,
                title = config.title,
                message = config.message,
                type = config.type,
                onEmit = {
                    when (it) {
                        is ErrorComponentEvent.System.Close -> onClose()
                        is ErrorComponentEvent.System.SignOut -> onSignOut()
                    }
                }
            )
        }
    }
}
