/*
 * Holds fixed composable lambdas that turn a created navigation child of the product details
 * screen into what is drawn on screen. One lambda draws sheet children, another draws modal
 * children, and a third draws nothing. Each drawing lambda reads the child's instance, picks the
 * content function that matches its subtype and passes it that child's component. The content then
 * gets its state and callbacks only through that component.
 */
package com.melravel.app.ui.components.screen.productDetails

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.components.modal.cvAction.addCart.AddCartModal
import com.melravel.app.ui.components.modal.cvAction.requireLogin.RequireLoginModal
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetContent
import com.melravel.app.ui.components.sheet.reviewRefineSearchSheet.ReviewRefineSearchSheetContent
import com.melravel.app.ui.components.sheet.reviewSortSheet.ReviewSortSheetContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal object ComposableSingletonsProductDetailsContent {
    /**
     * The config type parameter is never read. Only the subtype of the created instance decides
     * which sheet is drawn.
     */
    val sheetContentLambda:
            @Composable (Child.Created<out TcGuardConfig.Sheet, out ProductDetailsChild.Sheet>) -> Unit =
        @Composable { createdChild ->
            val instance = createdChild.instance
            // Each branch passes the child's own component, so the sheet talks to the component
            // that the modal and sheet factories built for that config.
            when (instance) {
                is com.melravel.app.ui.components.screen.productDetails.ProductDetailsChild.Sheet.ReviewRefineSearch ->
                    ReviewRefineSearchSheetContent(component = instance.component)

                is com.melravel.app.ui.components.screen.productDetails.ProductDetailsChild.Sheet.ReviewSort ->
                    ReviewSortSheetContent(component = instance.component)

                is com.melravel.app.ui.components.screen.productDetails.ProductDetailsChild.Sheet.ColorSizePiker ->
                    ColorAndSizeSelectionSheetContent(component = instance.component)
            }
        }

    /**
     * Works like the sheet lambda but for modal children. The Error child reuses the shared error
     * content rather than a screen-specific modal.
     */
    val modalContentLambda:
            @Composable (Child.Created<out TcGuardConfig.Modal, out ProductDetailsChild.Modal>) -> Unit =
        @Composable { createdChild ->
            val instance = createdChild.instance
            when (instance) {
                is ProductDetailsChild.Modal.AddCart -> AddCartModal(component = instance.component)
                is ProductDetailsChild.Modal.RequireLogin -> RequireLoginModal(component = instance.component)
                is ProductDetailsChild.Modal.Error -> ErrorContent(component = instance.component)
            }
        }
    /**
     * An empty composable, for any slot that must be filled but should show nothing.
     */
    val placeholderLambda: @Composable () -> Unit = { }
}
