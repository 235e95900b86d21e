/*
 * Holds two fixed composable lambdas for the account page. One picks the content composable for a
 * created modal child, and the other draws the common background.
 */
package com.melravel.app.ui.components.page.account

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModal
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.components.modal.signOutConfirm.SignOutConfirmContent
import com.melravel.app.ui.components.modal.signedOut.SignedOutContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletonsAccountPageContentKt {
  /**
   * Dispatches on child.instance and passes only the modal's component to the matching content
   * composable; the TcGuardConfig.Modal configuration inside the Child is not read.
   */
  val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, AccountPageChild.Modal>) -> Unit = { child ->
    when (val modal = child.instance) {
      is AccountPageChild.Modal.Error.Default -> ErrorContent(modal.component)
      is AccountPageChild.Modal.RequireLogin -> RequireLoginModal(modal.component)
      is AccountPageChild.Modal.SignOut.Confirm -> SignOutConfirmContent(modal.component)
      is AccountPageChild.Modal.SignOut.Alert -> SignedOutContent(modal.component)
    }
  }

  val background: @Composable () -> Unit = {
    MsCommonBackground()
  }
}
