/*
 * Drives a coupon detail screen as a FlowRedux state machine. It starts in Idle, moves straight to
 * Loading with the constructor's codes, fetches the detail, and then settles in Stable.Idle or
 * Error. From Stable.Idle, the Refresh and Use actions move to Refreshing or Using, whose entry
 * handlers call a use case and always fall back to Stable.Idle, emitting one-off events for
 * outcomes and failures. Notification and cart badge counts are collected while any state is
 * active and are copied into every new state built by override, so transitions never reset them.
 */
package com.melravel.app.stateMachine.feature.coupon.couponDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.auth.useCase.MsGetAuthStateUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.modules.melravel.exception.couponDetailExceptionFactory
import com.melravel.libs.coupon.parameter.GetCouponDetailParams
import com.melravel.libs.coupon.parameter.UseCouponParams
import com.melravel.libs.coupon.useCase.GetCouponDetailUseCase
import com.melravel.libs.coupon.useCase.UseCouponUseCase
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * initialCode and initialDistributionCode are read only when Idle is entered. After that, Loading
 * and Error carry the codes themselves, and the Stable states take them from the loaded detail.
 */
internal class CouponDetailStateMachine(
    scope: CoroutineScope,
    initialCode: String,
    initialDistributionCode: String?,
) : TcStateMachine<CouponDetailState, CouponDetailAction, CouponDetailEvent>(
    initialState = CouponDetailState.Idle(),
    scope = scope,
),
    KoinComponent {
    /**
     * These use cases are resolved lazily through Koin on first access, so a missing binding fails
     * only when a handler first touches it.
     */
    private val getCouponDetailUseCase by inject<GetCouponDetailUseCase>()
    private val useCouponUseCase by inject<UseCouponUseCase>()
    private val getAuthStateUseCase by inject<MsGetAuthStateUseCase>()
    private val observeCartItemCountUseCase by inject<ObserveCartItemCountUseCase>()
    private val observeUnviewedNotificationCountUseCase by inject<ObserveUnviewedNotificationCountUseCase>()

    init {
        setup {
            // The block targets the sealed parent type, so every concrete state matches it and the
            // two badge subscriptions stay active across transitions.
            inState<CouponDetailState> {
                subscribeNotificationBadgeCount()
                subscribeCartBadgeCount()
            }

            inState<CouponDetailState.Idle> {
                onEnter {
                    // override replaces Idle with Loading, carrying over any badge counts already
                    // collected so the first transition does not drop them.
                    it.override {
                        CouponDetailState.Loading(
                            code = initialCode,
                            distributionCode = initialDistributionCode,
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
            }

            inState<CouponDetailState.Loading> {
                // Entering Loading starts the fetch. A Retry from Error re-enters Loading and runs
                // the fetch again with the same codes.
                onEnter { state -> initialize(state) }
            }

            inState<CouponDetailState.Stable.Idle> {
                // CANCEL_PREVIOUS cancels a still-running handler for an earlier action of the
                // same type when a new one arrives. Refreshing keeps the current detail so it
                // stays available during the reload.
                on<CouponDetailAction.Refresh>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        CouponDetailState.Stable.Refreshing(
                            detail = detail,
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }

                on<CouponDetailAction.Use>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        CouponDetailState.Stable.Using(
                            detail = detail,
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }

                on<CouponDetailAction.RequestCouponUseConfirm>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    showCouponUseConfirm(state)
                }
            }

            inState<CouponDetailState.Stable.Refreshing> {
                onEnter { state -> refresh(state) }
            }

            inState<CouponDetailState.Stable.Using> {
                // This emits a Loading event without changing state. It runs alongside the onEnter
                // handler that performs the use call.
                onEnterEffect {
                    emit(CouponDetailEvent.Loading)
                }

                onEnter { state -> use(state) }
            }

            inState<CouponDetailState.Error> {
                // Retry is handled only in Error. In any other state the action is ignored.
                on<CouponDetailAction.Retry>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        CouponDetailState.Loading(
                            code = code,
                            distributionCode = distributionCode,
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
            }
        }
    }

    /**
     * Each Result from the unviewed notification flow updates only the badge field through
     * copyWith. A failure leaves the state as it is, so the last known count stays: for example,
     * values 3 and then a failure leave the badge at 3.
     */
    private fun InStateBuilderBlock<CouponDetailState, CouponDetailState, CouponDetailAction>.subscribeNotificationBadgeCount() {
        collectWhileInState(
            flow = observeUnviewedNotificationCountUseCase(Unit),
        ) { count, state ->
            count.fold(
                onSuccess = { value -> state.mutate { copyWith(notificationBadgeCount = value) } },
                onFailure = { state.noChange() },
            )
        }
    }

    /**
     * This works the same as the notification badge, but for the cart item count; a failed
     * emission keeps the previous count.
     */
    private fun InStateBuilderBlock<CouponDetailState, CouponDetailState, CouponDetailAction>.subscribeCartBadgeCount() {
        collectWhileInState(
            flow = observeCartItemCountUseCase(Unit),
        ) { count, state ->
            count.fold(
                onSuccess = { value -> state.mutate { copyWith(cartBadgeCount = value) } },
                onFailure = { state.noChange() },
            )
        }
    }

    /**
     * The fetch uses the codes held by Loading. On failure, the error event is emitted before the
     * state becomes Error, and Error keeps both codes so that Retry can rebuild Loading without
     * the constructor values.
     */
    private suspend fun initialize(state: State<CouponDetailState.Loading>) = getCouponDetailUseCase(
        param = GetCouponDetailParams(
            code = state.snapshot.code,
            distributionCode = state.snapshot.distributionCode,
        ),
    ).fold(
        onSuccess = { detail ->
            state.override {
                CouponDetailState.Stable.Idle(
                    detail = detail,
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount,
                )
            }
        },
        onFailure = { exception ->
            emit(CouponDetailEvent.Error(couponDetailExceptionFactory(exception)))

            state.override {
                CouponDetailState.Error(
                    code = code,
                    distributionCode = distributionCode,
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount,
                )
            }
        },
    )

    /**
     * The codes come from the loaded detail, not the constructor. A failed refresh returns to
     * Stable.Idle with the previous detail instead of Error, so only the emitted event reports the
     * failure.
     */
    private suspend fun refresh(state: State<CouponDetailState.Stable.Refreshing>) = getCouponDetailUseCase(
        param = GetCouponDetailParams(
            code = state.snapshot.detail.code,
            distributionCode = state.snapshot.detail.distributionCode,
        ),
    ).fold(
        onSuccess = { detail ->
            state.override {
                CouponDetailState.Stable.Idle(
                    detail = detail,
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount,
                )
            }
        },
        onFailure = { exception ->
            emit(CouponDetailEvent.Error(couponDetailExceptionFactory(exception)))

            state.override {
                CouponDetailState.Stable.Idle(
                    detail = detail,
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount,
                )
            }
        },
    )

    /**
     * On success, Used is emitted and the state returns to Stable.Idle with the detail from before
     * the call. The detail is not re-fetched, so it changes only after a later Refresh.
     */
    private suspend fun use(state: State<CouponDetailState.Stable.Using>) = useCouponUseCase(
        param = UseCouponParams(
            code = state.snapshot.detail.code,
            distributionCode = state.snapshot.detail.distributionCode,
        ),
    ).fold(
        onSuccess = {
            emit(CouponDetailEvent.Used)

            state.override {
                CouponDetailState.Stable.Idle(
                    detail = detail,
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount,
                )
            }
        },
        onFailure = { exception ->
            emit(CouponDetailEvent.Error(couponDetailExceptionFactory(exception)))

            state.override {
                CouponDetailState.Stable.Idle(
                    detail = detail,
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount,
                )
            }
        },
    )

    /**
     * The confirm dialog is driven purely by an event. If the auth lookup fails or yields no
     * userCode, an empty string is sent.
     */
    private suspend fun showCouponUseConfirm(state: State<CouponDetailState.Stable.Idle>): ChangedState<CouponDetailState> = run {
        val userCode = getAuthStateUseCase(Unit).getOrNull()?.userCode ?: ""

        emit(CouponDetailEvent.ShowCouponUseConfirm(userCode = userCode))

        // The state stays Stable.Idle, so Use, Refresh and further confirm requests are still
        // accepted after the dialog is shown.
        state.noChange()
    }
}
