/*
 * Declares the sheet's events; Error wraps an AppException, whose internal visibility lets only
 * this module read it.
 */
package com.melravel.app.stateMachine.feature.shop.shopCategoriesSheet

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

public sealed interface ShopCategoriesSheetEvent : TcEvent {
    public data class Error(internal val exception: AppException) : ShopCategoriesSheetEvent
}
