/*
 * Forwards a RemoveCurrentKeyword action to the machine's removeKeyword on the current Stable
 * state, passing the action's keyword.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class RemoveCurrentKeywordHandler(
    private val machine: SearchProductsResultStateMachine,
) : suspend (
    SearchProductsResultAction.RemoveCurrentKeyword,
    State<SearchProductsResultState.Stable>,
) -> ChangedState<SearchProductsResultState> {
    /**
     * The state change, and any search it may start, come entirely from removeKeyword. This
     * handler only unpacks the action.
     */
    override suspend fun invoke(
        action: SearchProductsResultAction.RemoveCurrentKeyword,
        state: State<SearchProductsResultState.Stable>,
    ): ChangedState<SearchProductsResultState> = with(machine) { state.removeKeyword(
        keyword = action.keyword,
    ) }
}
