package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.melravel.libs.ui.stateManagement.TcStateMachine

/**
 * The machine starts in a fresh Load state. Every handler below returns noChange(), so no action
 * moves it to another state.
 */
class SearchProductsResultStateMachine :
    TcStateMachine<SearchProductsResultState, SearchProductsResultAction, SearchProductsResultEvent>(
        SearchProductsResultState.Load(),
    ) {

    /**
     * Generic over the state subtype, so the same enter and Refresh wiring can be attached to any
     * SearchProductsResultState.
     */
    private fun <T : SearchProductsResultState> configureEnterAndRefresh(
        inState: InStateBuilderBlock<T, SearchProductsResultState, SearchProductsResultAction>,
    ) {
        // noChange() keeps the current state object, so entering does not emit a new state.
        inState.onEnter { state -> state.noChange() }
        // CANCEL_PREVIOUS: a second Refresh arriving while the first handler is still running
        // cancels the first, so only the latest refresh can return a state.
        inState.on<SearchProductsResultAction.Refresh>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
    }

    private fun <T : SearchProductsResultState> configureFirstMachineEnter(
        inState: InStateBuilderBlock<T, SearchProductsResultState, SearchProductsResultAction>,
    ) {
        inState.onEnter { state -> state.noChange() }
    }

    private fun <T : SearchProductsResultState> configurePlainEnter(
        inState: InStateBuilderBlock<T, SearchProductsResultState, SearchProductsResultAction>,
    ) {
        inState.onEnter { state -> state.noChange() }
    }

    private fun <T : SearchProductsResultState> configureSecondMachineEnter(
        inState: InStateBuilderBlock<T, SearchProductsResultState, SearchProductsResultAction>,
    ) {
        inState.onEnter { state -> state.noChange() }
    }

    // Stable state: enter effect, badge/cart subscriptions, favorite toggling and all search actions
    private fun configureStableState(
        inState: InStateBuilderBlock<SearchProductsResultState.Stable, SearchProductsResultState, SearchProductsResultAction>,
    ) {
        // Effects run on entering Stable and cannot change the state.
        inState.onEnterEffect { }
        subscribeCartItemCount(inState)
        subscribeNotificationBadgeCount(inState)
        subscribePushNotificationBadge(inState)
        // Each action type below has its own cancellation scope. A new action cancels only a
        // running handler of that same type, not handlers of other types.
        onToggleFavoriteState(inState)
        inState.on<SearchProductsResultAction.ApplyFavoriteFromSheet>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.RefreshProductFavorites>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.Refresh>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        // With fast typing, each keystroke's SearchTextInput or SearchTextChanged cancels the one
        // still running, so only the newest text finishes.
        inState.on<SearchProductsResultAction.SearchTextInput>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.SearchTextChanged>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.SuggestionLoaded>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.SuggestionLoadFailed>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.ClearSearchHistoryAll>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.ClearSearchHistoryItem>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.RequestClearSearchHistoryAll>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.RequestClearSearchHistoryItem>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.RefreshSearchHistory>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.AddBrandFilter>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.AddCategoryFilter>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.RemoveCurrentBrand>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.RemoveCurrentCategory>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.ApplyBrandFilter>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.ApplyCategoryFilter>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.ApplyTypeFilter>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.RemoveCurrentKeyword>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        // Completed and Failed are separate types. A Completed does not cancel a Failed handler
        // that is still running, and the reverse also holds.
        inState.on<SearchProductsResultAction.AsyncSearchCompleted>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.AsyncSearchFailed>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.ApplyRefineSearchFilter>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.UpdateRefineSearchSelection>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.ApplySort>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.TrackSuggestionTap>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.CacheSearchHistory>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
        inState.on<SearchProductsResultAction.Load>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
    }

    private fun <T : SearchProductsResultState> configureSwitchingState(
        inState: InStateBuilderBlock<T, SearchProductsResultState, SearchProductsResultAction>,
    ) {
        // A repeated DisplaySwitching cancels the one still in progress in whichever state this is
        // attached to.
        inState.on<SearchProductsResultAction.DisplaySwitching>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state -> state.noChange() }
    }
}
