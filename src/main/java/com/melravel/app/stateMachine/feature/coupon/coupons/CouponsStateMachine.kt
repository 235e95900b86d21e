/*
 * Runs a coupon list screen as a FlowRedux state machine: Idle moves straight to Loading, which
 * fetches coupons and settles in Stable.Idle or Error. From Stable.Idle, Refresh and Load actions
 * enter Refreshing or Loading states, whose onEnter handlers fetch again and return to
 * Stable.Idle. In all states, notification and cart badge counts are collected from observed
 * flows, and every transition passes them into the next state. Shown and Read actions start child
 * state machines for one coupon, and each state they report is written back into the coupons whose
 * distributionCode matches.
 */
package com.melravel.app.stateMachine.feature.coupon.coupons

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.account.domain.useCase.GetAccountInfoUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.stateMachine.subStateMachine.coupon.read.CouponReadAction
import com.melravel.app.stateMachine.subStateMachine.coupon.read.CouponReadStateMachine
import com.melravel.app.stateMachine.subStateMachine.coupon.visible.CouponVisibleAction
import com.melravel.app.stateMachine.subStateMachine.coupon.visible.CouponVisibleStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.extensions.kotlin.ListExtensions.updateWhere
import com.melravel.libs.core.uiObject.TcReadState
import com.melravel.libs.core.uiObject.TcVisibleState
import com.melravel.libs.coupon.parameter.GetCouponsParams
import com.melravel.libs.coupon.useCase.GetCouponsUseCase
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CouponsStateMachine(
    scope: CoroutineScope,
) : TcStateMachine<CouponsState, CouponsAction, CouponsEvent>(
    CouponsState.Idle(),
    scope
), KoinComponent {

    /**
     * Use cases are resolved through Koin's inject() delegate the first time each one is accessed.
     */
    private val getCouponsUseCase: GetCouponsUseCase by inject()
    private val getAccountInfoUseCase: GetAccountInfoUseCase by inject()
    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()
    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()

    init {
        setup {
            // This block matches every CouponsState subtype, so the badge subscriptions stay
            // active across all transitions below.
            inState<CouponsState> {
                subscribeNotificationBadgeCount()
                subscribeCartBadgeCount()
            }

            // Idle only hands off to Loading, keeping the badge counts already collected.
            inState<CouponsState.Idle> {
                onEnter { state ->
                    state.override { CouponsState.Loading(this.notificationBadgeCount, this.cartBadgeCount) }
                }
            }

            // Loading is re-entered on Retry and LoginAppeal, so initialize() is the single path
            // to the first fetch.
            inState<CouponsState.Loading> {
                onEnter { state ->
                    state.initialize()
                }
            }

            // These handlers also apply in Stable.Idle, Stable.Refreshing and Stable.Loading. With
            // CANCEL_PREVIOUS, a new action of the same type cancels the one still running.
            inState<CouponsState.Stable> {
                onShow()
                onRead()
                on<CouponsAction.Update>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.update()
                }
            }

            // Refresh and Load are accepted only here. Refreshing accepts only Load and Loading
            // accepts only Refresh, so either one can replace the other. The override leaves the
            // old state, which ends the fetch started by its onEnter.
            inState<CouponsState.Stable.Idle> {
                on<CouponsAction.Refresh>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        CouponsState.Stable.Refreshing(
                            coupons, notificationBadgeCount, cartBadgeCount
                        )
                    }
                }
                on<CouponsAction.Load>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        CouponsState.Stable.Loading(coupons, notificationBadgeCount, cartBadgeCount)
                    }
                }
            }

            inState<CouponsState.Stable.Refreshing> {
                onEnter { state ->
                    state.refresh()
                }
                on<CouponsAction.Load>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        CouponsState.Stable.Loading(coupons, notificationBadgeCount, cartBadgeCount)
                    }
                }
            }

            inState<CouponsState.Stable.Loading> {
                onEnter { state ->
                    state.load()
                }
                on<CouponsAction.Refresh>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        CouponsState.Stable.Refreshing(coupons, notificationBadgeCount, cartBadgeCount)
                    }
                }
            }

            // Retry goes back to the top-level Loading, which runs initialize() again.
            inState<CouponsState.Error> {
                on<CouponsAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { CouponsState.Loading(notificationBadgeCount, cartBadgeCount) }
                }
            }

            inState<CouponsState.NotLogin> {
                on<CouponsAction.LoginAppeal>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { CouponsState.Loading(notificationBadgeCount, cartBadgeCount) }
                }
            }
        }
    }

    /**
     * Failed results leave the state untouched, so the badge keeps its last successful count
     * instead of resetting.
     */
    private fun InStateBuilderBlock<CouponsState, CouponsState, CouponsAction>.subscribeNotificationBadgeCount() {
        collectWhileInState(observeUnviewedNotificationCountUseCase(Unit)) { result, state ->
            if (result.isSuccess) {
                state.mutate {
                    copyWith(
                        notificationBadgeCount = result.getOrThrow()
                    )
                }
            } else {
                state.noChange()
            }
        }
    }

    /**
     * Works like the notification badge: only successful counts are copied into the current state.
     */
    private fun InStateBuilderBlock<CouponsState, CouponsState, CouponsAction>.subscribeCartBadgeCount() {
        collectWhileInState(observeCartItemCountUseCase(Unit)) { result, state ->
            if (result.isSuccess) {
                state.mutate {
                    copyWith(cartBadgeCount = result.getOrThrow())
                }
            } else {
                state.noChange()
            }
        }
    }

    private suspend fun State<CouponsState.Loading>.initialize(): ChangedState<CouponsState> {
        // The first fetch uses default parameters, unlike load(), which passes the number of
        // coupons already listed.
        val result = getCouponsUseCase(GetCouponsParams())
        val throwable = result.exceptionOrNull()

        // On failure, the throwable is wrapped in an AppException and emitted as an event before
        // the state becomes Error, which carries the badge counts but no coupons.
        return if (throwable == null) {
            val coupons = result.getOrThrow()

            override {
                CouponsState.Stable.Idle(coupons, this.notificationBadgeCount, this.cartBadgeCount)
            }
        } else {
            emit(CouponsEvent.Error(AppException.create(throwable)))

            override { CouponsState.Error(this.notificationBadgeCount, this.cartBadgeCount) }
        }
    }

    /**
     * Runs from any Stable substate, replacing the whole list with a fresh fetch. Because it
     * overrides to Stable.Idle, it also ends any Refreshing or Loading in progress.
     */
    private suspend fun State<CouponsState.Stable>.update(): ChangedState<CouponsState> {
        val result = getCouponsUseCase(GetCouponsParams())
        val throwable = result.exceptionOrNull()

        return if (throwable == null) {
            val coupons = result.getOrThrow()

            // Reset is emitted only on success, before the new list is set. A failed update emits
            // nothing and keeps the current state.
            emit(CouponsEvent.Reset)

            override {
                CouponsState.Stable.Idle(coupons, this.notificationBadgeCount, this.cartBadgeCount)
            }
        } else {
            noChange()
        }
    }

    private suspend fun State<CouponsState.Stable.Refreshing>.refresh(): ChangedState<CouponsState> {
        val result = getCouponsUseCase(GetCouponsParams())
        val throwable = result.exceptionOrNull()

        return if (throwable == null) {
            val coupons = result.getOrThrow()

            override {
                CouponsState.Stable.Idle(coupons, this.notificationBadgeCount, this.cartBadgeCount)
            }
        } else {
            // A failed refresh returns to Stable.Idle with the coupons it already held and emits
            // no error event.
            override {
                CouponsState.Stable.Idle(coupons, this.notificationBadgeCount, this.cartBadgeCount)
            }
        }
    }

    private suspend fun State<CouponsState.Stable.Loading>.load(): ChangedState<CouponsState> {
        // The request carries the current list size. For example, with 20 coupons listed,
        // GetCouponsParams receives 20.
        val result = getCouponsUseCase(GetCouponsParams(snapshot.coupons.size))
        val throwable = result.exceptionOrNull()

        return if (throwable == null) {
            val coupons = result.getOrThrow()

            // distinctBy keeps the first occurrence of each (code, distributionCode) pair, so
            // already listed coupons win. For example, existing [A, B] plus page [B', C] gives [A,
            // B, C].
            override {
                // Appends the next page, dropping coupons that are already listed.
                CouponsState.Stable.Idle(
                    (this.coupons + coupons).distinctBy { it.code to it.distributionCode },
                    this.notificationBadgeCount, this.cartBadgeCount
                )
            }
        } else {
            // Unlike refresh(), a failed load reports the error but still returns to Stable.Idle
            // with the list unchanged.
            emit(CouponsEvent.Error(AppException.create(throwable)))

            override {
                CouponsState.Stable.Idle(this.coupons, this.notificationBadgeCount, this.cartBadgeCount)
            }
        }
    }

    private fun InStateBuilderBlock<CouponsState.Stable, CouponsState, CouponsAction>.onShow() {
        // The child machine starts from the visibleState of the coupon whose distributionCode
        // equals the action's. If no coupon matches, it starts from null.
        onActionStartStateMachine<CouponsAction.Shown, TcVisibleState<String>, CouponVisibleAction>(
            { action, state ->
                CouponVisibleStateMachine(state.coupons.firstOrNull {
                    it.distributionCode == action.distributionCode
                }?.visibleState)
            },
            {
                // Returns null for every input, so nothing is passed on to the running child
                // machine.
                null
            },
            { state, changed ->
                state.mutate {
                    // The child's state code is matched against distributionCode, and matching
                    // coupons receive the new visibleState.
                    copyWithCoupons(
                        coupons.updateWhere({ it.distributionCode == changed.code }) { coupon ->
                            coupon.copy(visibleState = changed)
                        }
                    )
                }
            }
        )
    }

    private fun InStateBuilderBlock<CouponsState.Stable, CouponsState, CouponsAction>.onRead() {
        // Mirrors onShow() for the read state: the child machine starts from the readState of the
        // matching coupon, or from null if none matches.
        onActionStartStateMachine<CouponsAction.Read, TcReadState<String>, CouponReadAction>({ action, state ->
            CouponReadStateMachine(state.coupons.firstOrNull {
                it.distributionCode == action.distributionCode
            }?.readState)
        }, { null }, { state, changed ->
            state.mutate {
                // The child's reported read state replaces readState on coupons whose
                // distributionCode equals its code.
                copyWithCoupons(
                    coupons.updateWhere({ it.distributionCode == changed.code }) { coupon ->
                        coupon.copy(readState = changed)
                    }
                )
            }
        })
    }
}
