/*
 * Runs the review sort sheet through Idle, Loading and Stable using the FlowRedux DSL that
 * TcStateMachine wraps. Entering Idle switches straight to Loading. Loading's entry handler calls
 * initialize, which returns Stable and does no other work. Error has a retry path back to Loading.
 */
package com.melravel.app.stateMachine.feature.product.reviewSortSheet

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.libs.ui.stateManagement.TcStateMachine

import kotlinx.coroutines.CoroutineScope

class ReviewSortSheetStateMachine(scope: CoroutineScope) :
    TcStateMachine<ReviewSortSheetState, ReviewSortSheetAction, ReviewSortSheetEvent>(
        initialState = ReviewSortSheetState.Idle,
        scope = scope,
    ) {
    init {
        setup {
            inState<ReviewSortSheetState.Idle> {
                onEnter { state ->
                    state.override { ReviewSortSheetState.Loading }
                }
            }
            inState<ReviewSortSheetState.Loading> {
                onEnter { state ->
                    initialize(state)
                }
            }
            inState<ReviewSortSheetState.Error> {
                // Retry goes back to Loading, so Loading's onEnter runs initialize again and the
                // machine ends in Stable.
                on<ReviewSortSheetAction.Retry> { _, state ->
                    state.override { ReviewSortSheetState.Loading }
                }
            }
            // Stable registers no handlers, so no action dispatched while Stable causes a
            // transition.
            inState<ReviewSortSheetState.Stable> {
            }
        }
    }

    private suspend fun initialize(state: State<ReviewSortSheetState.Loading>): ChangedState<ReviewSortSheetState> {
        // 초기화 후 바로 Stable 상태로 전환
        return state.override { ReviewSortSheetState.Stable }
    }
}
