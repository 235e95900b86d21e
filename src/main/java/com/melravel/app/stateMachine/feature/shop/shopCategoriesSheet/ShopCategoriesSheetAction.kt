/*
 * Declares Retry as an action that the categories sheet accepts.
 */
package com.melravel.app.stateMachine.feature.shop.shopCategoriesSheet

import com.melravel.libs.ui.stateManagement.TcAction

public sealed interface ShopCategoriesSheetAction : TcAction {
    public data object Retry : ShopCategoriesSheetAction
}
