/*
 * Holds two composable lambdas for the favorite brands screen: one renders the active modal child
 * from the slot, the other draws the shared common background.
 */
package com.melravel.app.ui.components.screen.favoriteBrands

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletonsFavoriteBrandsContentKt {

  /**
   * Error is the only Modal case handled, so any new Modal subtype needs its own branch here.
   */
  internal val modalContent : @Composable (Child.Created<TcGuardConfig.Modal, FavoriteBrandsChild.Modal>) -> Unit =
      {
      when (val child = it.instance) {
          is FavoriteBrandsChild.Modal.Error -> ErrorContent(child.component)
        }
  }

  internal val background : @Composable () -> Unit =
      {
      MsCommonBackground()
  }
}
