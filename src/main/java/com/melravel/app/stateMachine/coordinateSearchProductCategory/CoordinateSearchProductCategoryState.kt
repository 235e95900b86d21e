/*
 * Models the product-category search as TcState values: idle, loading a set of codes, a stable
 * list of categories, or an error.
 */
package com.melravel.app.stateMachine.coordinateSearchProductCategory

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.libs.ui.stateManagement.TcState

sealed class CoordinateSearchProductCategoryState : TcState {
    data object Idle : CoordinateSearchProductCategoryState()
    /**
     * Codes are held as a Set, so a repeated code is kept once.
     */
    data class Loading(
        internal val productCategoryCodes: Set<String>
    ) : CoordinateSearchProductCategoryState()
    data class Stable(
        internal val productCategories: List<MsCoordinateSearchCategory.ProductCategory.ExSelect>
    ) : CoordinateSearchProductCategoryState()
    /**
     * Keeps the same kind of code set as Loading, so the requested codes are still on hand after a
     * failure.
     */
    data class Error(internal val productCategoryCodes: Set<String>) : CoordinateSearchProductCategoryState()
}
