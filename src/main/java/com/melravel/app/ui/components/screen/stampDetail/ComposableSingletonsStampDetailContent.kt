/*
 * Supplies the stamp detail screen's composable lambdas: one draws the period-ended modal for a
 * created slot child, one draws the common background, and one draws nothing.
 */
package com.melravel.app.ui.components.screen.stampDetail

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.stampPeriodEnded.StampPeriodEndedContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletonsStampDetailContent {
  /**
   * Only the PeriodEnded child is handled, and its component is passed through unchanged.
   */
  val modalContent: @Composable (Child.Created<out TcGuardConfig.Modal, out StampDetailChild.Modal>) -> Unit = {
    when (val instance = it.instance) {
      is StampDetailChild.Modal.PeriodEnded -> {
        StampPeriodEndedContent(instance.component)
      }
    }
  }


  val background: @Composable () -> Unit = {
    MsCommonBackground()
  }


  val empty: @Composable () -> Unit = {}
}
