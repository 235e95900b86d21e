/*
 * Holds composable lambdas for the contents detail screen: an empty composable and a renderer for
 * its modal children.
 */
package com.melravel.app.ui.components.screen.contentsDetail

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletonsContentsDetailContentKt {
  // Intentionally empty content
  internal val `lambda$1101812836`: @Composable () -> Unit = {}

  /**
   * An Error modal child is drawn through the shared ErrorContent, using that child's component.
   */
  internal val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, ContentsDetailChild.Modal>) -> Unit = { it ->
    when (val instance = it.instance) {
      is ContentsDetailChild.Modal.Error -> {
        ErrorContent(instance.component)
      }
    }
  }
}
