/*
 * Defines states for the shop categories sheet: Idle holds no data, Loading and Error each hold
 * selected category codes as strings, and Stable holds MsShopCategory objects.
 */
package com.melravel.app.stateMachine.feature.shop.shopCategoriesSheet

import com.melravel.app.modules.melravel.shop.uiObject.MsShopCategory
import com.melravel.libs.ui.stateManagement.TcState

public sealed interface ShopCategoriesSheetState : TcState {
    public data object Idle : ShopCategoriesSheetState

    public data class Loading(internal val selectCategoryCodes: List<String>) : ShopCategoriesSheetState

    public data class Error(
        internal val selectCategoryCodes: List<String>
    ) : ShopCategoriesSheetState

    /**
     * Stable keeps categories but no selected codes.
     */
    public data class Stable(
        internal val categories: List<MsShopCategory>
    ) : ShopCategoriesSheetState
}
