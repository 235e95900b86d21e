/*
 * Builds the child components for the find-staff page's modal slot. The navigation guard calls
 * typedFactory with a modal configuration and a component context, and gets back a child wrapping
 * an error component. That error component's close and sign-out events are passed to the two
 * callbacks given to the constructor.
 */
package com.melravel.app.ui.components.page.findStaff

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent

internal class DefaultModalSubComponent(
  private val onSignOut: () -> Unit,
  private val onClose: () -> Unit,
) : TcGuardModalSubComponent<FindStaffPageConfig.Modal, FindStaffPageChild.Modal> {

  /**
   * Each configuration case maps to exactly one child case, and the configuration's context is
   * handed on to the component it creates.
   */
  override fun typedFactory(
    config: FindStaffPageConfig.Modal,
    context: ComponentContext,
  ): FindStaffPageChild.Modal = when (config) {
    is FindStaffPageConfig.Modal.Error ->
      FindStaffPageChild.Modal.Error(component = errorComponent(context, config))
  }

  /**
   * Copies the title, message and type from the configuration. Only Close and SignOut call back to
   * the page; the else branch drops every other error event.
   */
  private fun errorComponent(
    context: ComponentContext,
    config: FindStaffPageConfig.Modal.Error,
  ): ErrorComponent = DefaultErrorComponent(
    context = context,
    title = config.title,
    message = config.message,
    type = config.type,
    onEmit = { event ->
      when (event) {
        is ErrorComponentEvent.System.Close -> onClose()
        is ErrorComponentEvent.System.SignOut -> onSignOut()
        else -> {}
      }
    },
  )
}
