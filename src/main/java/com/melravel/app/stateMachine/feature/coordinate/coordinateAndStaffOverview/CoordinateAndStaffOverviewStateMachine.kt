/*
 * Drives a screen's state through Idle, Loading and Stable while keeping two badge counts,
 * unviewed notifications and cart items, current in whichever state is active. Four use cases are
 * injected through Koin; two supply count streams that are folded into the state, and two are
 * refresh calls that run as effects. A catch-all block matches every state for the badge work, and
 * per-state blocks handle transitions. Every transition rebuilds the next state from the current
 * one's two counts, so the badges survive each change.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateAndStaffOverview

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.growthVerse.cart.useCase.GetCartInfoUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.notification.useCase.UpdateUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CoordinateAndStaffOverviewStateMachine(
    scope: CoroutineScope,
) : TcStateMachine<
        CoordinateAndStaffOverviewState,
        CoordinateAndStaffOverviewAction,
        CoordinateAndStaffOverviewEvent,
        >(
    initialState = CoordinateAndStaffOverviewState.Idle(),
    scope = scope,
), KoinComponent {
    // ------------------
    // Domain layer
    // ------------------

    // 장바구니 아이템 수 조회 UseCase
    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()

    // 장바구니 정보 조회 UseCase
    private val getCartInfoUseCase: GetCartInfoUseCase by inject()

    // 미확인 알림 수 실시간 구독 UseCase
    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()

    // 미확인 알림 수 갱신 UseCase
    private val updateUnviewedNotificationCountUseCase: UpdateUnviewedNotificationCountUseCase by inject()

    init {
        setup {
            // 인스턴스 내의 모든 상태에서 공통으로 발생해야 하는 효과며 알림 배지 카운트와 장바구니 아이템 카운트를 Observe하고 업데이트함.
            inState<CoordinateAndStaffOverviewState> {
                // Runs as a side effect, so it never changes state itself; the refreshed values
                // reach the state only through the subscriptions below. The two calls run one
                // after the other, so the cart refresh starts only once the notification refresh
                // returns.
                onEnterEffect {
                    // 알림 배지 카운트와 장바구니 배지 카운트를 갱신
                    refreshNotificationBadgeCount()
                    refreshCartBadgeCount()
                }

                // Because every state is a CoordinateAndStaffOverviewState, these collectors are
                // registered for all states rather than for one concrete kind.
                subscribeNotificationBadgeCount()
                subscribeCartBadgeCount()
            }


            // Idle 진입 시 Loading 상태로 전환
            inState<CoordinateAndStaffOverviewState.Idle> {
                // Idle only holds briefly: entering it moves straight to Loading with the counts
                // it already has, which then triggers initialize.
                onEnter { state ->
                    // state transition만 수행
                    state.override {
                        CoordinateAndStaffOverviewState.Loading(
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                }
            }


            // Loading 상태로 변화하면 자동으로 initialize 호출 됨.
            inState<CoordinateAndStaffOverviewState.Loading> {
                onEnter { state ->
                    initialize(state)
                }
            }


            // Update 액션 수신 시 다시 Loading 상태로 전환
            inState<CoordinateAndStaffOverviewState.Stable> {
                // With CANCEL_PREVIOUS, a second Update cancels the handling of the earlier one,
                // if it is still running. For example, Stable(3, 2) receiving Update becomes
                // Loading(3, 2) and then Stable(3, 2) again.
                on<CoordinateAndStaffOverviewAction.Update>(
                    ExecutionPolicy.CANCEL_PREVIOUS,
                ) { action, state ->
                    state.override {
                        CoordinateAndStaffOverviewState.Loading(
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                }
            }

            // 에러 케이스: Retry 액션 수신 시 Loading 상태로 전환
            inState<CoordinateAndStaffOverviewState.Error> {
                // Only Error reacts to Retry. The same action in another state is ignored because
                // no other block declares it.
                on<CoordinateAndStaffOverviewAction.Retry>(
                    ExecutionPolicy.CANCEL_PREVIOUS,
                ) { action, state ->
                    state.override {
                        CoordinateAndStaffOverviewState.Loading(
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                }
            }
        }
    }

    private fun InStateBuilderBlock<CoordinateAndStaffOverviewState, CoordinateAndStaffOverviewState, CoordinateAndStaffOverviewAction>.subscribeNotificationBadgeCount() {
        // Each emitted Result either carries a count or a failure. A failure yields noChange, so
        // the badge keeps its last good value instead of resetting.
        collectWhileInState(
            flow = observeUnviewedNotificationCountUseCase(Unit),
        ) { result, state ->
            result.getOrNull()?.let { notificationBadgeCount ->
                state.mutate {
                    // copyWith is called on the base type, so the current concrete state kind is
                    // kept and only the notification count changes.
                    this.copyWith(
                        notificationBadgeCount = notificationBadgeCount
                    )
                }
            } ?: state.noChange()
        }
    }

    private fun InStateBuilderBlock<CoordinateAndStaffOverviewState, CoordinateAndStaffOverviewState, CoordinateAndStaffOverviewAction>.subscribeCartBadgeCount() {
        collectWhileInState(
            flow = observeCartItemCountUseCase(Unit),
        ) { result, state ->
            result.getOrNull()?.let { cartBadgeCount ->
                state.mutate {
                    // Same pattern as the notification badge: a successful cart count replaces
                    // cartBadgeCount and leaves the state kind and the other count untouched.
                    this.copyWith(
                        cartBadgeCount = cartBadgeCount
                    )
                }
            } ?: state.noChange()
        }
    }

    /**
     * 미확인 알림 개수를 최신 데이터로 갱신합니다.
     */
    private suspend fun refreshNotificationBadgeCount() {
        // Its return value is ignored here; the new count has to arrive through
        // observeUnviewedNotificationCountUseCase to appear in the state.
        updateUnviewedNotificationCountUseCase()
    }

    /**
     * 장바구니 정보를 조회하여 장바구니 아이템 개수를 갱신합니다.
     */
    private suspend fun refreshCartBadgeCount() {
        // The cart info result is discarded; only the call's effects matter for the badge, which
        // updates via observeCartItemCountUseCase.
        getCartInfoUseCase()
    }


    /**
     * Loading 상태를 Stable 상태로 전환
     */
    private suspend fun initialize(state: State<CoordinateAndStaffOverviewState.Loading>): ChangedState<CoordinateAndStaffOverviewState> {
        // No loading work happens before this, so Loading immediately becomes Stable carrying the
        // same two counts.
        return state.override {
            CoordinateAndStaffOverviewState.Stable(
                notificationBadgeCount = this.notificationBadgeCount,
                cartBadgeCount = this.cartBadgeCount,
            )
        }
    }
}
