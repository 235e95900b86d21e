/*
 * Builds the modal child for a slot by handing the guard config and component context to the
 * sub-component's factory.
 */
package com.melravel.app.ui.components.tab.accountTab

import com.arkivanov.decompose.ComponentContext
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

// ModalSlotFactory → 실제 Child.Modal 생성
internal class ModalSlotFactory(
    private val subComponent: DefaultModalSubComponent
) : (TcGuardConfig, ComponentContext) -> AccountTabChild.Modal {
    /**
     * The cast throws ClassCastException if the factory returns anything other than
     * AccountTabChild.Modal.
     */
    override fun invoke(p0: TcGuardConfig, p1: ComponentContext): AccountTabChild.Modal =
        subComponent.factory(p0, p1) as AccountTabChild.Modal
}
