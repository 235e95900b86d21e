/*
 * Builds the child for each SsoAuth modal config and links its events back to the owner.
 * typedFactory turns a config into an SsoAuthChild.Modal. For the Error config, it builds an error
 * component from the title, message and type. The component's Close event calls the onClose
 * callback given at construction.
 */
package com.melravel.app.ui.components.screen.ssoAuth

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * SsoAuth 화면에서 사용되는 모달 서브 컴포넌트입니다.
 * * 오류 모달이 닫히면 전달받은 onClose 콜백을 실행합니다.
 */
internal class DefaultModalSubComponent(
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<SsoAuthConfig.Modal, SsoAuthChild.Modal> {

    /**
     * The given ComponentContext goes to the new component and is not kept by this class.
     */
    override fun typedFactory(
        config: SsoAuthConfig.Modal,
        context: ComponentContext,
    ): SsoAuthChild.Modal {
        return when (config) {
            is SsoAuthConfig.Modal.Error -> SsoAuthChild.Modal.Error(
                errorComponent(context, config),
            )
        }
    }

    // ----- Error Modal -----

    private fun errorComponent(
        context: ComponentContext,
        config: SsoAuthConfig.Modal.Error,
    ): ErrorComponent = DefaultErrorComponent(
        context,
        config.title,
        config.message,
        config.type,
        { event ->
            when (event) {
                is ErrorComponentEvent.System.Close -> onClose()
            }
        },
    )
}
