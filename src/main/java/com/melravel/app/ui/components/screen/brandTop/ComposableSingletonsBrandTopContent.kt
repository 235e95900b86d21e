/*
 * Holds composable lambdas for the BrandTop screen. modalContent takes the created child from the
 * modal slot and renders the error modal by passing that child's component to ErrorContent; the
 * other lambda draws nothing.
 */
package com.melravel.app.ui.components.screen.brandTop

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletonsBrandTopContentKt {
  internal val modalContent: @Composable (Child.Created<out TcGuardConfig.Modal, out BrandTopChild.Modal>) -> Unit =
      { it ->
    when (val instance = it.instance) {
      is BrandTopChild.Modal.Error -> {
        ErrorContent(instance.component)
      }
    }
  }

  // Empty content
  internal val `lambda$-93673201`: @Composable () -> Unit = {}
}
