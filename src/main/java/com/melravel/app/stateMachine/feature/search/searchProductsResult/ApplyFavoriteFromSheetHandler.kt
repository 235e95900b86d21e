/*
 * Records a favorite toggle made in a sheet by passing the action's product id, variation id and
 * both favorite flags to the machine, which builds the resulting state change.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class ApplyFavoriteFromSheetHandler(
    private val machine: SearchProductsResultStateMachine
) {
    /**
     * Unlike each other handler here, this one is not suspend, and the machine method takes the
     * state as a plain argument rather than as an extension receiver.
     */
    operator fun invoke(
        sheet: SearchProductsResultAction.ApplyFavoriteFromSheet,
        state: State<SearchProductsResultState.Stable>
    ): ChangedState<SearchProductsResultState> {
        return machine.applyFavoriteFromSheet(
            state = state,
            productId = sheet.productId,
            variationId = sheet.variationId,
            isFavorite = sheet.isFavorite,
            isProductFavorite = sheet.isProductFavorite
        )
    }
}
