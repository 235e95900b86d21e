/*
 * Handles a failed asynchronous search. A failure for any request other than the machine's latest
 * is dropped. Otherwise the pending job reference is cleared and the exception is emitted as an
 * Error event.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal class AsyncSearchFailedHandler(
    private val machine: SearchProductsResultStateMachine,
) : suspend (
    SearchProductsResultAction.AsyncSearchFailed,
    State<SearchProductsResultState.Stable>,
) -> ChangedState<SearchProductsResultState> {
    override suspend fun invoke(
        action: SearchProductsResultAction.AsyncSearchFailed,
        state: State<SearchProductsResultState.Stable>,
    ): ChangedState<SearchProductsResultState> {
        // The id check stops a late failure from an older request from clearing the newer
        // request's job or showing its error.
        if (action.requestId != machine.latestAsyncSearchRequestId) return state.noChange()
        // 대기 중인 Job 레퍼런스를 정리한다.
        machine.pendingAsyncSearchJob = null
        // 상태는 바꾸지 않고 에러 이벤트만 외부로 전달한다.
        machine.emit(SearchProductsResultEvent.Error(action.exception))
        // Both paths return noChange, so the results shown before the failure stay in place.
        return state.noChange()
    }
}
