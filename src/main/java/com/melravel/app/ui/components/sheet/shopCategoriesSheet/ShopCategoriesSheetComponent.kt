/*
 * Defines the shop-categories sheet component as three facets. State pairs the sheet's state
 * machine with a retry action, UI carries the close, clear and apply actions, and Modal handles
 * error clicks for modal children. Base joins all three on a TcGuardComponent whose configs are
 * ShopCategoriesSheetConfig.
 */
package com.melravel.app.ui.components.sheet.shopCategoriesSheet

import com.melravel.app.modules.melravel.shop.uiObject.MsShopCategory
import com.melravel.app.stateMachine.feature.shop.shopCategoriesSheet.ShopCategoriesSheetEvent
import com.melravel.app.stateMachine.feature.shop.shopCategoriesSheet.ShopCategoriesSheetState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

interface ShopCategoriesSheetComponent {
    interface State : TcStateManagementComponent<ShopCategoriesSheetState, ShopCategoriesSheetEvent>,
        ShopCategoriesSheetComponent {
        fun onRetryClicked()
    }

    interface UI : ShopCategoriesSheetComponent {
        fun onCloseClicked()

        fun onClearClicked()

        fun onApplyClicked(selectedShopCategories: List<MsShopCategory>)
    }

    interface Modal : TcGuardModalComponent<ShopCategoriesSheetChild.Modal>, ShopCategoriesSheetComponent {
        fun onErrorClicked(exception: AppException)
    }

    /**
     * The builder sets modalClass to the sealed Modal type, so the guard's modal configs are Modal
     * subtypes such as Error.
     */
    abstract class Base : TcGuardComponent<ShopCategoriesSheetConfig>({
        modalClass = ShopCategoriesSheetConfig.Modal::class
    }), UI, State, Modal
}
