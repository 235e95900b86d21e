/*
 * Builds the modal children of the review refine-search sheet from their configs. typedFactory
 * maps each Modal config to a Modal child, and Error is the only case. For Error, it wraps a
 * DefaultErrorComponent made from the config's title, message and type. That component's events
 * are routed back to the two callbacks passed in, so the owner decides what closing or signing out
 * means.
 */
package com.melravel.app.ui.components.sheet.reviewRefineSearchSheet

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<ReviewRefineSearchSheetConfig.Modal, ReviewRefineSearchSheetChild.Modal> {
    override fun typedFactory(
        config: ReviewRefineSearchSheetConfig.Modal,
        context: ComponentContext,
    ): ReviewRefineSearchSheetChild.Modal =
        when (config) {
            is ReviewRefineSearchSheetConfig.Modal.Error -> {
                ReviewRefineSearchSheetChild.Modal.Error(errorComponent(context, config))
            }
        }

    /**
     * Close goes to onClose and SignOut to onSignOut. Every other ErrorComponentEvent is dropped
     * here without any effect.
     */
    private fun errorComponent(
        context: ComponentContext,
        config: ReviewRefineSearchSheetConfig.Modal.Error,
    ): ErrorComponent =
        DefaultErrorComponent(context, config.title, config.message, config.type) { event ->
            when (event) {
                is ErrorComponentEvent.System.Close -> onClose()
                is ErrorComponentEvent.System.SignOut -> onSignOut()
                else -> {}
            }
        }
}
