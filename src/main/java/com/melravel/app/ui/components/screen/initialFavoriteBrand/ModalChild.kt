/*
 * Builds the error modal for this screen's guarded modal slot. A caller turns an AppException into
 * a config with error(), then navigation passes that config to typedFactory, which wraps a
 * DefaultErrorComponent in the matching Modal child.
 */
package com.melravel.app.ui.components.screen.initialFavoriteBrand

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class ModalChild(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit
) : TcGuardModalSubComponent<InitialFavoriteBrandConfig.Modal, InitialFavoriteBrandChild.Modal> {

    override fun typedFactory(
        config: InitialFavoriteBrandConfig.Modal,
        componentContext: ComponentContext
    ): InitialFavoriteBrandChild.Modal {
        // Exhaustive over the sealed Modal configs, so a new config subtype must get a branch here
        // before this compiles.
        return when (config) {
            is InitialFavoriteBrandConfig.Modal.Error.Default -> {
                InitialFavoriteBrandChild.Modal.Error.Default(
                    component = errorComponent(componentContext, config)
                )
            }
        }
    }

    /**
     * Copies the exception's title and message, and leaves uniqueKey to its generated default.
     */
    fun error(exception: AppException): InitialFavoriteBrandConfig.Modal.Error.Default {
        return InitialFavoriteBrandConfig.Modal.Error.Default(
            title = exception.title,
            message = exception.message
        )
    }

    /**
     * Uses TcErrorActionType.NONE and a callback that ignores its argument, so whatever the dialog
     * reports only calls onClose.
     */
    private fun errorComponent(
        componentContext: ComponentContext,
        config: InitialFavoriteBrandConfig.Modal.Error.Default,
    ): ErrorComponent = DefaultErrorComponent(
        context = componentContext,
        title = config.title,
        message = config.message,
        type = TcErrorActionType.NONE
    ) {
        // 모든 이벤트에서 모달을 닫음
        onClose()
    }
}
