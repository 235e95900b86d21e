/*
 * Actions the product sort sheet's state machine accepts, each one a TcAction.
 */
package com.melravel.app.stateMachine.feature.search.productSortSheet

import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSortKey
import com.melravel.libs.ui.stateManagement.TcAction

sealed interface ProductSortSheetAction : TcAction {

    data object Retry : ProductSortSheetAction

    /**
     * Carries the chosen sort key as its only value.
     */
    data class Select(val sortKey: GvProductSortKey) : ProductSortSheetAction
}
