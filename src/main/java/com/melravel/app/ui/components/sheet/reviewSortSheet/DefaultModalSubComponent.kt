/*
 * Builds the children for the review sort sheet's modal slot. typedFactory maps a modal config to
 * its child. For the error config it creates an error component that takes its title, message and
 * type from the config, and forwards close and sign-out events to the two callbacks given at
 * construction.
 */
package com.melravel.app.ui.components.sheet.reviewSortSheet

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit,
) : TcGuardModalSubComponent<ReviewSortSheetConfig.Modal, ReviewSortSheetChild.Modal> {

    /**
     * This when is used as a value and has no else branch, so every Modal config type needs its
     * own branch here.
     */
    override fun typedFactory(config: ReviewSortSheetConfig.Modal, context: ComponentContext): ReviewSortSheetChild.Modal =
        when (config) {
            is ReviewSortSheetConfig.Modal.Error -> ReviewSortSheetChild.Modal.Error(
                component = errorComponent(context, config),
            )
        }

    private fun errorComponent(
        context: ComponentContext,
        config: ReviewSortSheetConfig.Modal.Error,
    ): ErrorComponent {
        return DefaultErrorComponent(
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
        )
    }
}
