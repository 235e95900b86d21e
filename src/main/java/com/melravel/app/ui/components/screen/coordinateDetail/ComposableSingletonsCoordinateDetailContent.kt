/*
 * Turns each created sheet or modal child of the coordinate-detail screen into its composable
 * content. Each lambda reads the instance of a Decompose Child.Created and dispatches on it with a
 * when over the sealed CoordinateDetailChild.Sheet or Modal types. It then passes that child's
 * component to the matching composable. Adding a subtype to either sealed branch means adding a
 * case here, or the when no longer covers every child.
 */
package com.melravel.app.ui.components.screen.coordinateDetail

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModal
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModal
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * The renderers are stored as vals, so each lambda is created once and the same instance is reused
 * by every caller.
 */
object ComposableSingletonsCoordinateDetailContent {

    // =========================================================================
    // Sheet 영역
    // =========================================================================
    internal val sheetContent: @Composable (Child.Created<out TcGuardConfig.Sheet, out CoordinateDetailChild.Sheet>) -> Unit =
        { child: Child.Created<out TcGuardConfig.Sheet, out CoordinateDetailChild.Sheet> ->
            when (val sheet = child.instance) {
                is CoordinateDetailChild.Sheet.ColorSizePiker -> ColorAndSizeSelectionSheetContent(sheet.component)
            }
        }

    // =========================================================================
    // Modal 영역
    // =========================================================================
    internal val modalContent: @Composable (Child.Created<out TcGuardConfig.Modal, out CoordinateDetailChild.Modal>) -> Unit =
        { child: Child.Created<out TcGuardConfig.Modal, out CoordinateDetailChild.Modal> ->
            when (val modal = child.instance) {
                is CoordinateDetailChild.Modal.AddCart -> AddCartModal(modal.component)
                is CoordinateDetailChild.Modal.Error -> ErrorContent(modal.component)
                is CoordinateDetailChild.Modal.RequireLogin -> RequireLoginModal(modal.component)
            }
        }
}
