/*
 * Holds the composable lambdas the checked-items screen uses to draw its navigation layers. One
 * picks a modal from the active modal child, one draws the common background, and one picks the
 * sheet from the active sheet child. The modal and sheet lambdas read the child's instance and
 * pass its component to the matching composable.
 */
package com.melravel.app.ui.components.screen.checkedItems

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModal
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModal
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletonsCheckedItemsContentKt {
  /**
   * Each modal child type gets its own composable, which receives that child's component as its
   * only argument.
   */
  internal val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, CheckedItemsListChild.Modal>) -> Unit = { child ->
    when (val instance = child.instance) {
      is CheckedItemsListChild.Modal.AddCart -> {
        AddCartModal(instance.component)
      }
      is CheckedItemsListChild.Modal.Error -> {
        ErrorContent(instance.component)
      }
      is CheckedItemsListChild.Modal.RequireLogin -> {
        RequireLoginModal(instance.component)
      }
    }
  }

  internal val background: @Composable () -> Unit = {
    MsCommonBackground()
  }

  /**
   * In this lambda the color and size picker is the one sheet type that is handled.
   */
  internal val sheetContent: @Composable (Child.Created<TcGuardConfig.Sheet, CheckedItemsListChild.Sheet>) -> Unit = { child ->
    when (val instance = child.instance) {
      is CheckedItemsListChild.Sheet.ColorSizePiker -> {
        ColorAndSizeSelectionSheetContent(instance.component)
      }
    }
  }
}
