/*
 * Builds the sheet children of the coordinate detail screen and turns the sheet's events into
 * calls on the callbacks given to the constructor. typedFactory switches on the sheet config. Its
 * only branch creates the color and size picker for the config's productId. Whenever the picker
 * asks for a modal, onClose always runs before the modal callback, so closing the sheet is
 * requested before the next overlay is.
 */
package com.melravel.app.ui.components.screen.coordinateDetail

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetComponent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetEvent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.DefaultColorAndSizeSelectionSheetComponent
import com.melravel.libs.ui.navigation.guard.TcGuardSheetSubComponent

internal class DefaultSheetSubComponent(
    private val onClose: () -> Unit,
    private val onShowAddCartModal: (productId: String, variationId: String) -> Unit,
    private val onShowRequireLoginModal: () -> Unit,
    private val onRefreshProductFavorites: () -> Unit,
    private val onFavoriteChanged: (productId: String, variationId: String, isVariationFavorite: Boolean, isProductFavorite: Boolean) -> Unit
) : TcGuardSheetSubComponent<CoordinateDetailConfig.Sheet, CoordinateDetailChild.Sheet> {
    override fun typedFactory(
        config: CoordinateDetailConfig.Sheet,
        context: ComponentContext
    ): CoordinateDetailChild.Sheet = when (config) {
        is CoordinateDetailConfig.Sheet.ColorSizePiker -> {
            CoordinateDetailChild.Sheet.ColorSizePiker(
                component = colorSizePikerComponent(
                    context = context,
                    config = config
                )
            )
        }
    }

    private fun colorSizePikerComponent(
        context: ComponentContext,
        config: CoordinateDetailConfig.Sheet.ColorSizePiker
    ): ColorAndSizeSelectionSheetComponent = DefaultColorAndSizeSelectionSheetComponent(
        context = context,
        productId = config.productId
    ) { event ->
        when (event) {
            is ColorAndSizeSelectionSheetEvent.System.Close -> {
                // Every close of the picker is followed by a favorites refresh, so the screen
                // reloads product favorites after the sheet is dismissed.
                onClose()
                onRefreshProductFavorites()
            }

            is ColorAndSizeSelectionSheetEvent.FavoriteChanged -> {
                // Favorite changes pass straight through without closing the sheet. The event's
                // isFavorite becomes the isVariationFavorite argument, next to the product-level
                // flag.
                onFavoriteChanged(
                    event.productId,
                    event.variationId,
                    event.isFavorite,
                    event.isProductFavorite
                )
            }

            is ColorAndSizeSelectionSheetEvent.Modal.ShowAddCartModal -> {
                onClose()
                onShowAddCartModal(event.productId, event.variationId)
            }

            is ColorAndSizeSelectionSheetEvent.Modal.ShowRequireLoginModal -> {
                // The sheet is closed first, then the require-login modal is requested, in the
                // same order as the add-cart branch.
                onClose()
                onShowRequireLoginModal()
            }
        }
    }
}
