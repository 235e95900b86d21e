/*
 * Builds the stamp detail screen's modal children from their configs. A PeriodEnded config becomes
 * a PeriodEnded child that wraps a DefaultStampPeriodEndedComponent. That component is given the
 * config's title and message, and both its Close and OK events go to the same onBack callback.
 */
package com.melravel.app.ui.components.screen.stampDetail

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.stampPeriodEnded.DefaultStampPeriodEndedComponent
import com.melravel.app.ui.components.modal.stampPeriodEnded.StampPeriodEndedComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

/**
 * DefaultStampDetailComponent passes its slot's dismiss as onBack, so either button closes the
 * modal.
 */
internal class DefaultModalSubComponent(
  private val onBack: () -> Unit,
) : TcGuardModalSubComponent<StampDetailConfig.Modal, StampDetailChild.Modal> {
  override fun typedFactory(config: StampDetailConfig.Modal,
      context: ComponentContext): StampDetailChild.Modal = when (config) {
    is StampDetailConfig.Modal.PeriodEnded -> StampDetailChild.Modal.PeriodEnded(DefaultStampPeriodEndedComponent(context = context, title =
        config.title, message = config.message, onEmit = {
          when (it) {
            is StampPeriodEndedComponentEvent.System.Close -> onBack()
            is StampPeriodEndedComponentEvent.System.OK -> onBack()
          }
        }))
  }
}
