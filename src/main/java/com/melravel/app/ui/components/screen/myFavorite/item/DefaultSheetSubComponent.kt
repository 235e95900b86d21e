/*
 * Builds the bottom-sheet children for the favorite item screen. The only Sheet config,
 * ColorSizePiker, yields a color-and-size selection sheet for config.productId. Its events are
 * mapped to constructor callbacks. Close ends the sheet, and the two modal requests first close
 * the sheet and then ask the owner to show the add-cart or require-login modal, which hands
 * control from the sheet to a modal. FavoriteChanged is dropped.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetComponent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetEvent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.DefaultColorAndSizeSelectionSheetComponent
import com.melravel.libs.ui.navigation.guard.TcGuardSheetSubComponent

internal class DefaultSheetSubComponent(
    private val onClose: () -> Unit,
    private val onShowAddCartModal: (productId: String, variationId: String) -> Unit,
    private val onShowRequireLoginModal: () -> Unit,
) : TcGuardSheetSubComponent<MyFavoriteItemConfig.Sheet, MyFavoriteItemChild.Sheet> {

    override fun typedFactory(config: MyFavoriteItemConfig.Sheet, context: ComponentContext): MyFavoriteItemChild.Sheet {
        // There is one branch and no else, so a new Sheet config variant will not compile until it
        // is handled here.
        return when (config) {
            is MyFavoriteItemConfig.Sheet.ColorSizePiker -> {
                MyFavoriteItemChild.Sheet.ColorSizePiker(
                    component = colorSizePikerComponent(context = context, config = config)
                )
            }
        }
    }

    private fun colorSizePikerComponent(
        context: ComponentContext,
        config: MyFavoriteItemConfig.Sheet.ColorSizePiker,
    ): ColorAndSizeSelectionSheetComponent {
        // Only productId is taken from the config, so two configs with the same productId produce
        // sheets for the same product.
        return DefaultColorAndSizeSelectionSheetComponent(
            context = context,
            productId = config.productId,
            onEmit = { event ->
                when (event) {
                    is ColorAndSizeSelectionSheetEvent.System.Close -> {
                        onClose()
                    }

                    is ColorAndSizeSelectionSheetEvent.FavoriteChanged -> Unit

                    is ColorAndSizeSelectionSheetEvent.Modal.ShowAddCartModal -> {
                        // For example, ShowAddCartModal with productId "p1" and variationId "v2"
                        // calls onClose() and then onShowAddCartModal("p1", "v2"), so the sheet is
                        // dismissed before the modal is requested.
                        onClose()
                        onShowAddCartModal(event.productId, event.variationId)
                    }

                    is ColorAndSizeSelectionSheetEvent.Modal.ShowRequireLoginModal -> {
                        // The same close-then-show order applies to the login prompt, so the sheet
                        // and the modal are not requested to be open together.
                        onClose()
                        onShowRequireLoginModal()
                    }
                }
            }
        )
    }
}
