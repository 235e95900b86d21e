/*
 * Defines the only event of the product-category search: an error carrying the AppException behind
 * it.
 */
package com.melravel.app.stateMachine.coordinateSearchProductCategory

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed class CoordinateSearchProductCategoryEvent : TcEvent {
    data class Error(internal val exception: AppException) : CoordinateSearchProductCategoryEvent()
}
