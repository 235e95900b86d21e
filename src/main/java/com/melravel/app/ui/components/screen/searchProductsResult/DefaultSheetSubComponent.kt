/*
 * Builds the bottom-sheet children of the search-results screen and turns their events into the
 * callbacks passed to the constructor. typedFactory picks one of two builders by config type: the
 * color/size picker or the sort sheet. When the picker needs an add-to-cart or login prompt, it
 * closes itself and then asks the owner to open the corresponding modal. Favorite changes are
 * forwarded while the picker stays open. The sort sheet reports the chosen key and then closes.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSortKey
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetComponent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.ColorAndSizeSelectionSheetEvent
import com.melravel.app.ui.components.sheet.colorAndSizeSelectionSheet.DefaultColorAndSizeSelectionSheetComponent
import com.melravel.app.ui.components.sheet.productSortSheet.DefaultProductSortSheetComponent
import com.melravel.app.ui.components.sheet.productSortSheet.ProductSortSheetComponent
import com.melravel.app.ui.components.sheet.productSortSheet.ProductSortSheetComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardSheetSubComponent

/**
 * The class holds only callbacks. onClose dismisses the current sheet and is shared by both
 * builders.
 */
internal class DefaultSheetSubComponent(
    private val onClose: () -> Unit,
    private val onShowAddCartModal: (productId: String, variationId: String) -> Unit,
    private val onShowRequireLoginModal: () -> Unit,
    private val onFavoriteChanged: (
        productId: String,
        variationId: String,
        isFavorite: Boolean,
        isProductFavorite: Boolean,
    ) -> Unit,
    private val onSortSelected: (GvProductSortKey) -> Unit,

) : TcGuardSheetSubComponent<SearchProductsResultConfig.Sheet, SearchProductsResultChild.Sheet> {
    /**
     * The when has no else branch, so a new Sheet config must be handled here before the code
     * compiles.
     */
    override fun typedFactory(
        config: SearchProductsResultConfig.Sheet,
        context: ComponentContext
    ): SearchProductsResultChild.Sheet = when (config) {
        is SearchProductsResultConfig.Sheet.ColorSizePiker -> {
            SearchProductsResultChild.Sheet.ColorSizePiker(
                colorSizePikerComponent(
                    context = context,
                    config = config
                )
            )
        }

        is SearchProductsResultConfig.Sheet.ProductSort -> {
            SearchProductsResultChild.Sheet.ProductSort(
                productSortSheetComponent(
                    context = context,
                    config = config,
                )
            )
        }
    }

    /**
     * The picker is built for the product id stored in the config. Of its four events, only
     * FavoriteChanged is forwarded without closing the sheet.
     */
    private fun colorSizePikerComponent(
        context: ComponentContext,
        config: SearchProductsResultConfig.Sheet.ColorSizePiker,
    ) : ColorAndSizeSelectionSheetComponent = DefaultColorAndSizeSelectionSheetComponent(
        context = context,
        productId = config.productId,
        onEmit = {
            when (it) {
                is ColorAndSizeSelectionSheetEvent.System.Close -> onClose.invoke()
                is ColorAndSizeSelectionSheetEvent.FavoriteChanged -> {
                    // The variation-level favorite flag and the product-level favorite flag are
                    // passed as two separate values, together with the product and variation ids.
                    onFavoriteChanged.invoke(
                        it.productId,
                        it.variationId,
                        it.isFavorite,
                        it.isProductFavorite,
                    )
                }
                is ColorAndSizeSelectionSheetEvent.Modal.ShowAddCartModal -> {
                    // sheet 를 먼저 닫은 뒤 모달을 열기 위해 close -> show 순서로 호출

                    onClose.invoke()
                    // The product and variation ids from the event are what the add-cart modal
                    // receives.
                    onShowAddCartModal.invoke(
                        it.productId,
                        it.variationId,
                    )
                }

                is ColorAndSizeSelectionSheetEvent.Modal.ShowRequireLoginModal -> {
                    // The login prompt uses the same close-then-show order as the add-cart path.
                    onClose.invoke()
                    onShowRequireLoginModal.invoke()

                }
            }
        }
    )

    /**
     * The sheet is seeded with the initial sort key and the list of available keys from the
     * config. Its SignOut event is matched but triggers no callback here.
     */
    private fun productSortSheetComponent(
        context: ComponentContext,
        config: SearchProductsResultConfig.Sheet.ProductSort,
    ): ProductSortSheetComponent.Base = DefaultProductSortSheetComponent(
        context = context,
        initialSortKey = config.initialSortKey,
        availableSortKeys = config.availableSortKeys,
        onEmit = {
            when (it) {
                is ProductSortSheetComponentEvent.System.Close -> onClose.invoke()
                is ProductSortSheetComponentEvent.System.SignOut -> Unit
                is ProductSortSheetComponentEvent.Selected -> {
                    // The chosen key is forwarded before the sheet is closed.
                    onSortSelected(it.sortKey)
                    onClose.invoke()
                }
            }
        }
    )
}
