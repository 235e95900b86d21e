package com.melravel.app.ui.components.screen.web

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * ## Modal Navigation Slot 구현체
 *
 * TcGuardModalSubComponent를 구현하여 모달 화면을 생성합니다.
 * 단일 responsibility: Modal Config를 Child로 변환
 *
 * @param onSignOut 사인아웃 처리 콜백
 * @param onClose 모달 닫기 콜백
 */
internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<WebConfig.Modal, WebChild.Modal> {

    /**
     * This `when` has no else branch, so a new WebConfig.Modal subtype will not compile until it
     * gets a branch here. Only Close and SignOut events from the error modal are forwarded. Close
     * goes to onClose and SignOut goes to onSignOut. Every other event is ignored.
     */
    override fun typedFactory(config: WebConfig.Modal, context: ComponentContext): WebChild.Modal = when (config) {
        is WebConfig.Modal.Error -> WebChild.Modal.Error(
            component = errorComponent(context = context, config = config),
        )
    }

    /**
     * ErrorComponent 생성
     *
     * @param context ComponentContext
     * @param config Modal.Error Config
     * @return ErrorComponent 인스턴스
     */
    private fun errorComponent(context: ComponentContext, config: WebConfig.Modal.Error): ErrorComponent =
        DefaultErrorComponent(
            context = context,
            title = config.title,
            message = config.message,
            type = config.type,
        ) { event ->
            when (event) {
                is ErrorComponentEvent.System.Close -> onClose()
                is ErrorComponentEvent.System.SignOut -> onSignOut()
                else -> {}
            }
        }
}
