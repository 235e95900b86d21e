/*
 * Forwards the modal's close and confirm clicks straight to callbacks supplied by its creator and
 * keeps no state, while lifecycle and other context services come from the delegated context.
 */
package com.melravel.app.ui.components.modal.stampImprintCompleted

import com.arkivanov.decompose.ComponentContext

class DefaultStampImprintCompletedComponent(
  context: ComponentContext,
  private val onClose: () -> Unit,
  private val onConfirm: () -> Unit
) : StampImprintCompletedComponent, ComponentContext by context {

  override fun onCloseClicked() {
    onClose()
  }

  override fun onConfirmClicked() {
    onConfirm()
  }
}
