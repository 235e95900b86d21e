/*
 * Passes the type of the modal that was closed on to the main component's closing handler.
 */
package com.melravel.app.ui.components.app.main

import com.melravel.app.stateMachine.main.MainModalType

internal class ModalChildModalClosed(
    private val component: DefaultMainComponent,
) : (MainModalType) -> Unit {
    override fun invoke(modalType: MainModalType) {
        component.handleModalClosed(type = modalType)
    }
}
