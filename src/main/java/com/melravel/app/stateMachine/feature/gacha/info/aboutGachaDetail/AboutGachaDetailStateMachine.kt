/*
 * Drives a gacha detail screen through its loading life cycle. Idle immediately becomes Loading
 * with the constructor's code. Loading fetches the detail and ends in Stable.Idle on success, or
 * in Error after emitting an error event on failure. Stable.Idle accepts Refresh, which refetches
 * and always returns to Stable.Idle; Error accepts Retry, which goes back to Loading. Notification
 * and cart badge counts are collected in every state, and each transition copies them into the new
 * state so they survive every state change.
 */
package com.melravel.app.stateMachine.feature.gacha.info.aboutGachaDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.gacha.info.parameter.GetGachaDetailParams
import com.melravel.libs.gacha.info.useCase.GetGachaDetailUseCase
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * initialCode is read only on the first Idle to Loading transition; later fetches take the code
 * from the current state instead.
 */
class AboutGachaDetailStateMachine(
    scope: CoroutineScope,
    initialCode: String,
) : TcStateMachine<AboutGachaDetailState, AboutGachaDetailAction, AboutGachaDetailEvent>(
    initialState = AboutGachaDetailState.Idle(),
    scope = scope,
), KoinComponent {

    /**
     * The use cases are resolved lazily through Koin, so they are first looked up when the state
     * machine setup first calls them.
     */
    private val getGachaDetailUseCase: GetGachaDetailUseCase by inject()
    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()
    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()

    init {
        setup {
            // ============================================================
            // 배지 구독 (모든 상태에서 루트) — flowredux 가 자동 정리
            // ============================================================
            inState<AboutGachaDetailState> {
                // Because this block matches the base state type, both badge collectors stay
                // active across every transition below rather than restarting per subtype.
                subscribeNotificationBadgeCount()
                subscribeCartBadgeCount()
            }
            // ============================================================
            // Idle — 진입 시 Loading 으로 전환. 배지 카운트는 snapshot 에서 복사.
            // ============================================================
            inState<AboutGachaDetailState.Idle> {
                onEnter { state ->
                    state.override {
                        // The lambda receives the current Idle state, so any badge counts already
                        // collected carry into Loading instead of resetting to defaults.
                        AboutGachaDetailState.Loading(
                            code = initialCode,
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                }
            }

            // ============================================================
            // Loading — onEnter 에서 suspend initialize 진입
            // ============================================================
            inState<AboutGachaDetailState.Loading> {
                onEnter { state ->
                    state.initialize()
                }
            }

            // ============================================================
            // Stable.Idle — Refresh action 만 받음
            // ============================================================
            inState<AboutGachaDetailState.Stable.Idle> {
                // With CANCEL_PREVIOUS, a newer Refresh cancels the handler of an earlier one
                // still running. After the override the state is Refreshing, so further Refresh
                // actions are not handled until the state returns to Stable.Idle.
                on<AboutGachaDetailAction.Refresh>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        AboutGachaDetailState.Stable.Refreshing(
                            detail = this.detail,
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                }
            }

            // ============================================================
            // Stable.Refreshing — suspend refresh 진입
            // ============================================================
            inState<AboutGachaDetailState.Stable.Refreshing> {
                // The fetch runs on entering Refreshing, and the previous detail stays visible
                // meanwhile because Refreshing carries it.
                onEnter { state ->
                    state.refresh()
                }
            }

            // ============================================================
            // Error — Retry action → 다시 Loading
            // ============================================================
            inState<AboutGachaDetailState.Error> {
                // Loading is rebuilt from the code stored in Error, so Retry fetches the same code
                // again and Loading's onEnter runs initialize once more.
                on<AboutGachaDetailAction.Retry>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        AboutGachaDetailState.Loading(
                            code = this.code,
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                }
            }
        }
    }

    private fun InStateBuilderBlock<
            AboutGachaDetailState, AboutGachaDetailState, AboutGachaDetailAction
            >.subscribeNotificationBadgeCount() {
        // A successful count is written with copyWith into whatever subtype is current. A failed
        // emission leaves the state unchanged, so the last known count stays in place.
        collectWhileInState(observeUnviewedNotificationCountUseCase(Unit)) { result, state ->
            result.fold(
                onSuccess = { count ->
                    state.mutate { copyWith(notificationBadgeCount = count) }
                },
                onFailure = {
                    state.noChange()
                },
            )
        }
    }

    private fun InStateBuilderBlock<
            AboutGachaDetailState, AboutGachaDetailState, AboutGachaDetailAction
            >.subscribeCartBadgeCount() {
        // Mirrors the notification collector: each count replaces cartBadgeCount in the current
        // state, and failures keep the previous value.
        collectWhileInState(observeCartItemCountUseCase(Unit)) { result, state ->
            result.fold(
                onSuccess = { count ->
                    state.mutate { copyWith(cartBadgeCount = count) }
                },
                onFailure = {
                    // 장바구니 badge fetch 실패 — 상태는 그대로
                    state.noChange()
                },
            )
        }
    }

    /**
     * Fetches with the code held in the Loading snapshot. The override lambdas read the state at
     * the time they are applied, so badge updates that arrive during the fetch are kept. On
     * failure the event is emitted before the switch to Error, and Error keeps the code for Retry.
     */
    private suspend fun State<AboutGachaDetailState.Loading>.initialize(): ChangedState<AboutGachaDetailState> {
        return getGachaDetailUseCase(GetGachaDetailParams(snapshot.code))
            .fold(
                onSuccess = { detail ->
                    override {
                        AboutGachaDetailState.Stable.Idle(
                            detail = detail,
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                },
                onFailure = { error ->
                    emit(AboutGachaDetailEvent.Error(AppException.create(error)))
                    override {
                        AboutGachaDetailState.Error(
                            code = this.code,
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                },
            )
    }
    /**
     * The code comes from the loaded detail rather than from initialCode. For example, if the
     * screen opened with code A and the fetched detail reports code B, refresh requests B. Both
     * outcomes return to Stable.Idle.
     */
    private suspend fun State<AboutGachaDetailState.Stable.Refreshing>.refresh(): ChangedState<AboutGachaDetailState> {
        return getGachaDetailUseCase(GetGachaDetailParams(snapshot.detail.code))
            .fold(
                onSuccess = { detail ->
                    override {
                        // On success the fresh detail replaces the old one, while the badge counts
                        // are taken from the current Refreshing state.
                        AboutGachaDetailState.Stable.Idle(
                            detail = detail,
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                },
                onFailure = { error ->
                    // 에러 이벤트 전달, 직전 detail 은 그대로 유지
                    emit(AboutGachaDetailEvent.Error(AppException.create(error)))
                    // Refreshing → Stable.Idle 로 복귀
                    override {
                        AboutGachaDetailState.Stable.Idle(
                            detail = this.detail,
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                },
            )
    }
}
