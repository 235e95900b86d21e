/*
 * Issues a coupon once on start, and again on each Execute action received while Stable. Idle
 * moves straight to Executing, whose entry calls the injected use case and then sets Stable;
 * Execute arriving in any other state is ignored.
 */
package com.melravel.app.stateMachine.feature.coupon.couponIssue

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.freeletics.flowredux.dsl.State
import com.melravel.libs.coupon.useCase.IssueCouponUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CouponIssueStateMachine: FlowReduxStateMachine<CouponIssueState, CouponIssueAction>(
    CouponIssueState.Idle
), KoinComponent {
    /**
     * Resolved lazily from Koin on first access, which happens inside issueCoupon.
     */
    private val issueCouponUseCase by inject<IssueCouponUseCase>()

    init {
        spec {
            inState<CouponIssueState.Idle> {
                onEnter { state ->
                    state.override { CouponIssueState.Executing }
                }
            }

            inState<CouponIssueState.Stable> {
                // With CANCEL_PREVIOUS, a new Execute cancels an earlier handler that is still
                // running.
                on<CouponIssueAction.Execute>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { CouponIssueState.Executing }
                }
            }

            inState<CouponIssueState.Executing> {
                // Entering Executing, whether from Idle or from Stable, triggers one issue call.
                onEnter(::issueCoupon)
            }
        }
    }

    private suspend fun issueCoupon(state: State<CouponIssueState.Executing>): ChangedState<CouponIssueState> {
        // Success and failure both settle back to Stable.
        issueCouponUseCase()

        return state.override { CouponIssueState.Stable }
    }
}
