/*
 * Lists the events this sheet sends outward: Close and SignOut as system events, Apply with the
 * chosen categories, and Clear.
 */
package com.melravel.app.ui.components.sheet.shopCategoriesSheet

import com.melravel.app.modules.melravel.shop.uiObject.MsShopCategory
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface ShopCategoriesSheetComponentEvent : TcComponentEvent {
    sealed interface System : ShopCategoriesSheetComponentEvent {
        data object Close : System

        data object SignOut : System
    }

    data class Apply(
        internal val shopCategories: List<MsShopCategory>
    ) : ShopCategoriesSheetComponentEvent

    data object Clear : ShopCategoriesSheetComponentEvent
}
