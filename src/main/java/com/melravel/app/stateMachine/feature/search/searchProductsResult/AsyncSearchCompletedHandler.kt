/*
 * Turns a finished asynchronous search into the displaying state, but only when its request id
 * matches the machine's latest one, so stale replies change nothing. On a match it clears the
 * pending job, builds the search context from the execution through the machine, and may log the
 * search and emit a scroll to the top. It then overrides the Stable snapshot with the context's
 * products, sort keys and count, plus the refine filters merged from it.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.modules.app.appsflyer.useCase.logEvent
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.toRefineSearchFilters
import com.melravel.app.stateMachine.feature.search.searchProductsResult.helper.buildDisplayKeyword

internal class AsyncSearchCompletedHandler(
    private val machine: SearchProductsResultStateMachine,
) : suspend (
    SearchProductsResultAction.AsyncSearchCompleted,
    State<SearchProductsResultState.Stable>,
) -> ChangedState<SearchProductsResultState> {
    override suspend fun invoke(
        action: SearchProductsResultAction.AsyncSearchCompleted,
        state: State<SearchProductsResultState.Stable>,
    ): ChangedState<SearchProductsResultState> {
        // 현재 진행 중인 검색 요청과 일치하지 않는 응답은 무시한다.
        if (action.requestId != machine.latestAsyncSearchRequestId) return state.noChange()
        // 최신 요청 응답을 처리했으므로 대기 중인 Job 레퍼런스를 정리한다.
        machine.pendingAsyncSearchJob = null
        // 검색 실행 결과에 검색 컨텍스트를 적용한다.
        val context = machine.applySearchExecutionContext(action.execution)
        // The search is logged only after the context is built, so the logger receives the
        // resolved context rather than the raw execution.
        if (action.shouldLogSearch) {
            // AppsFlyer와 Aimstar에 검색 로그를 남긴다.
            machine.logAppsFlyerEventsUseCase.logEvent("af_search")
            machine.zalvinixLogger.sendSearchLog(context)
        }
        // The snapshot is read once and is used for both the filter merge and the new state.
        val stableState = state.snapshot
        // A filter condition in the context is applied onto the current selection as its base.
        // With no condition, the current selection is kept.
        val updatedFilters = context.filterCondition?.let { filterCondition ->
            filterCondition.toRefineSearchFilters(
                base = stableState.selectedRefineFilters,
            )
        } ?: stableState.selectedRefineFilters
        // The scroll event is emitted before the override is returned.
        if (action.shouldScrollToTop) {
            // 스크롤 요청이 있으면 맨 위로 스크롤하는 이벤트를 발행한다.
            machine.emit(SearchProductsResultEvent.ScrollToTop)
        }
        // 검색 결과를 표시 상태로 반영한다.
        return state.override {
            // The favorite map is built from the same products list that is passed in, so both
            // come from one search result. showSearchResultCount is asked of the machine at this
            // point and is not taken from the context.
            stableState.toDisplaying(
                keyWord = buildDisplayKeyword(context.resolvedCondition),
                products = context.searchResult.products,
                favoriteStateMap = GvProduct.buildFavoriteStateMap(context.searchResult.products),
                sortKey = context.selectedSortKey,
                availableSortKeys = context.availableSortKeys,
                searchResultCount = context.searchResult.totalCount,
                showSearchResultCount = machine.shouldShowSearchResultCount(),
                selectedRefineFilters = updatedFilters,
            )
        }
    }
}
