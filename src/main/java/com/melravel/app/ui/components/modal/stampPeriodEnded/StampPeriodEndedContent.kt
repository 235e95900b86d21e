/*
 * Renders the period-ended modal as a TcError dialog filled from the component's title and
 * message, with its OK and cancel actions wired to onOKClicked and onCloseClicked.
 */
package com.melravel.app.ui.components.modal.stampPeriodEnded

import androidx.compose.runtime.Composable

import com.melravel.libs.ui.component.modal.component.TcError

@Composable
fun StampPeriodEndedContent(
  component: StampPeriodEndedComponent,
) {
  TcError(
    title = component.title,
    message = component.message,
    onOK = component::onOKClicked,
    onCancel = component::onCloseClicked,
  )
}
