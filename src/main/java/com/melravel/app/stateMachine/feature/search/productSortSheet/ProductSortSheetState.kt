/*
 * The sort sheet's four states: Idle carries nothing, Loading and Error keep a sort key, and
 * Stable holds the list of sort options.
 */
package com.melravel.app.stateMachine.feature.search.productSortSheet

import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSortKey
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSortOption
import com.melravel.libs.ui.stateManagement.TcState

sealed interface ProductSortSheetState : TcState {

    data object Idle : ProductSortSheetState

    /**
     * The property is internal, so only code in this module can read the key.
     */
    data class Loading(internal val sortKey: GvProductSortKey) : ProductSortSheetState

    data class Stable(internal val sortOptions: List<GvProductSortOption>) :
        ProductSortSheetState

    data class Error(internal val sortKey: GvProductSortKey) : ProductSortSheetState
}
