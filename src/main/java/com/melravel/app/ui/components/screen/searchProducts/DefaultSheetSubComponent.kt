/*
 * Builds the search-products screen's sheet children from sheet configs and routes the
 * color-and-size sheet's events to the four callbacks supplied by the owner. typedFactory picks a
 * child type for each config and wraps a new component in it. That component's event lambda passes
 * close and favorite changes straight through. For a modal request it first closes the sheet, then
 * calls the matching modal callback.
 */
package com.melravel.app.ui.components.screen.searchProducts

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetComponent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetEvent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.DefaultColorAndSizeSelectionSheetComponent
import com.melravel.libs.ui.navigation.guard.TcGuardSheetSubComponent

internal class DefaultSheetSubComponent(
    private val onClose: () -> Unit,
    private val onShowAddCartModal: (productId: String, variationId: String) -> Unit,
    private val onShowRequireLoginModal: () -> Unit,
    private val onFavoriteChanged: (String, String?, Boolean, Boolean) -> Unit,
) : TcGuardSheetSubComponent<SearchProductsConfig.Sheet, SearchProductsChild.Sheet> {

    /**
     * The when is used as an expression, so it must cover every sheet config type; adding a config
     * requires a new branch here.
     */
    override fun typedFactory(
        config: SearchProductsConfig.Sheet,
        context: ComponentContext,
    ): SearchProductsChild.Sheet = when (config) {
        is SearchProductsConfig.Sheet.ColorSizePiker ->
            SearchProductsChild.Sheet.ColorSizePiker(colorSizePikerComponent(context, config))
    }

    /**
     * Only productId is taken from the config. The events carry the product and variation ids
     * back, and those are what the callbacks receive.
     */
    private fun colorSizePikerComponent(
        context: ComponentContext,
        config: SearchProductsConfig.Sheet.ColorSizePiker,
    ): ColorAndSizeSelectionSheetComponent = DefaultColorAndSizeSelectionSheetComponent(context, config.productId) { event ->
        when (event) {
            is ColorAndSizeSelectionSheetEvent.System.Close -> onClose()
            is ColorAndSizeSelectionSheetEvent.FavoriteChanged ->
                onFavoriteChanged(event.productId, event.variationId, event.isFavorite, event.isProductFavorite)

            // The sheet is closed before handing over to the modal
            is ColorAndSizeSelectionSheetEvent.Modal.ShowAddCartModal -> {
                onClose()
                onShowAddCartModal(event.productId, event.variationId)
            }

            is ColorAndSizeSelectionSheetEvent.Modal.ShowRequireLoginModal -> {
                // This follows the same close-first order as the add-to-cart branch: onClose
                // always runs before onShowRequireLoginModal.
                onClose()
                onShowRequireLoginModal()
            }
        }
    }
}
