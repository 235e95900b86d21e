/*
 * Keeps the guide container's notification and cart badge counts in step with two observed count
 * streams. Both use cases are resolved lazily through Koin injection. The setup in init registers
 * one collector for each stream. Each successful result rewrites only its own count through
 * copyWith, and a failed result leaves the state as it is.
 */
package com.melravel.app.stateMachine.feature.accountTop.guide

import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject

/*
 가이드 컨테이너 상태 관리자
 - 알림 unviewed 카운트 / 장바구니 카운트 결합
*/
class GuideStateMachine(scope: CoroutineScope) : TcStateMachine<GuideState, GuideAction, GuideEvent>(
    initialState = GuideState.Stable(),
    scope = scope,
) {
    /** 알림 unviewed 카운트 */
    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()

    /** 장바구니 카운트 */
    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()

    /**
     * Matching the GuideState interface, rather than Stable, keeps both collectors active in any
     * state the machine is in.
     */
    init {
        setup {
            inState<GuideState> {
                subscribeNotificationBadgeCount(this)
                subscribeCartBadgeCount(this)
            }
        }
    }

    /** 알림 unviewed 카운트 결합 */
    private fun subscribeNotificationBadgeCount(
        block: InStateBuilderBlock<GuideState, GuideState, GuideAction>,
    ) {
        // The use case is invoked with Unit, and each Result it emits feeds the block below.
        block.collectWhileInState(
            observeUnviewedNotificationCountUseCase(Unit),
        ) { result, state ->
            if (result.isSuccess) {
                // getOrThrow cannot throw here, because isSuccess was checked first; a success of
                // 4 turns Stable(0, 2) into Stable(4, 2).
                val count = result.getOrThrow()
                state.mutate {
                    copyWith(notificationBadgeCount = count)
                }
            } else {
                // On failure the last known notification count is kept.
                state.noChange()
            }
        }
    }

    /** 장바구니 count 결합 */
    private fun subscribeCartBadgeCount(
        block: InStateBuilderBlock<GuideState, GuideState, GuideAction>,
    ) {
        // Runs alongside the notification collector, and touches only cartBadgeCount.
        block.collectWhileInState(
            observeCartItemCountUseCase(Unit),
        ) { result, state ->
            if (result.isSuccess) {
                // For example, a success of 5 turns Stable(4, 2) into Stable(4, 5).
                val count = result.getOrThrow()
                state.mutate {
                    copyWith(cartBadgeCount = count)
                }
            } else {
                // On failure the previous cart count stays in the state.
                state.noChange()
            }
        }
    }
}
