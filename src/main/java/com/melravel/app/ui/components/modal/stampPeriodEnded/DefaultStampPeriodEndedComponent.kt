/*
 * Turns the period-ended modal's close and OK clicks into System.Close and System.OK events sent
 * through a single onEmit callback, and exposes the given title and nullable message unchanged.
 */
package com.melravel.app.ui.components.modal.stampPeriodEnded

import com.arkivanov.decompose.ComponentContext

class DefaultStampPeriodEndedComponent(
  context: ComponentContext,
  override val title: String,
  override val message: String?,
  private val onEmit: (StampPeriodEndedComponentEvent) -> Unit
) : StampPeriodEndedComponent, ComponentContext by context {

  override fun onCloseClicked() {
    onEmit(StampPeriodEndedComponentEvent.System.Close)
  }

  override fun onOKClicked() {
    onEmit(StampPeriodEndedComponentEvent.System.OK)
  }
}
