/*
 * Creates the modal child components for the gacha result page from their modal configs. It
 * connects each modal's emitted events to the callbacks passed into the constructor. An error
 * modal's Close and SignOut events go straight to onClose and onSignOut. The date filter modal is
 * given the year-month selected when it is created. Choosing a value stores it through
 * onSelectYearMonth and then closes the modal.
 */
package com.melravel.app.ui.components.page.gachaResultPage

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.modules.melravel.gacha.uiObject.MsDate
import com.melravel.app.ui.components.modal.dateFilter.DateFilterComponent
import com.melravel.app.ui.components.modal.dateFilter.DateFilterComponentEvent
import com.melravel.app.ui.components.modal.dateFilter.DefaultDateFilterComponent
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * The four callbacks belong to the owner, so this class holds no state of its own and only
 * forwards modal events.
 */
class DefaultModalSubComponent(
    private val onSignOut: () -> Unit,
    private val onClose: () -> Unit,
    private val getSelectedYearMonth: () -> MsDate?,
    private val onSelectYearMonth : (MsDate?) -> Unit
) : TcGuardModalSubComponent<GachaResultPageConfig.Modal, GachaResultPageChild.Modal> {
    override fun typedFactory(
        config: GachaResultPageConfig.Modal,
        context: ComponentContext
    ): GachaResultPageChild.Modal {
        // The when has no else branch, so it must cover every GachaResultPageConfig.Modal subtype;
        // a new modal config will not compile until a branch is added here.
        return when (config) {
            is GachaResultPageConfig.Modal.Error -> {
                GachaResultPageChild.Modal.Error(this.errorComponent(context, config))
            }
            is GachaResultPageConfig.Modal.DateFilter -> {
                GachaResultPageChild.Modal.DateFilter(this.dataFilterComponent(context, config))
            }
        }
    }


    private fun errorComponent(
        context: ComponentContext,
        config: GachaResultPageConfig.Modal.Error
    ): ErrorComponent {
        return DefaultErrorComponent(
            context = context,
            title = config.title,
            message = config.message,
            type = config.type,
            onEmit = { event ->
                when (event) {
                    is ErrorComponentEvent.System.Close -> this.onClose()
                    is ErrorComponentEvent.System.SignOut -> this.onSignOut()
                }
            }
        )
    }

    private fun dataFilterComponent(
        context: ComponentContext, config: GachaResultPageConfig.Modal.DateFilter
    ): DateFilterComponent {
        return DefaultDateFilterComponent(
            context = context, selectedYearMonth = getSelectedYearMonth(), onEmit = { event ->
                when(event) {
                    is DateFilterComponentEvent.System.Select -> {
                        // The selection, which may be null, is stored before onClose runs, so the
                        // owner has the new value by the time the modal is dismissed.
                        onSelectYearMonth(event.selectedYearMonth)
                        this.onClose()
                    }
                }
            }
        )
    }
}
