/*
 * Builds the modal children for BrandTop from their configs. An Error config becomes a
 * DefaultErrorComponent that takes its title, message and type from the config. Its Close and
 * SignOut events are routed to the two callbacks given at construction, which the owner uses to
 * dismiss the slot and to emit sign-out.
 */
package com.melravel.app.ui.components.screen.brandTop

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * [BrandTopConfig.Modal] 전용 하위 컴포넌트
 *
 * Modal 인스턴스들을 생성한다.
 */
internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<BrandTopConfig.Modal, BrandTopChild.Modal> {

    /**
     * The when is used as the return value and has no else branch, so each new Modal config type
     * needs its own branch here before the code compiles.
     */
    override fun typedFactory(config: BrandTopConfig.Modal, context: ComponentContext): BrandTopChild.Modal {
        return when (config) {
            is BrandTopConfig.Modal.Error -> BrandTopChild.Modal.Error(
                component = DefaultErrorComponent(
                    context = context,
                    title = config.title,
                    message = config.message,
                    type = config.type,
                    onEmit = { event ->
                        when (event) {
                            is ErrorComponentEvent.System.Close -> onClose()
                            is ErrorComponentEvent.System.SignOut -> onSignOut()
                        }
                    },
                ),
            )
        }
    }
}
