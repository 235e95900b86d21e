/*
 * Runs the brand top screen as a FlowRedux state machine. A new instance starts in Idle, which
 * moves straight to Loading, and Loading fetches the brand list and ends in Stable or Error.
 * Update from Stable and Retry from Error both return to Loading, so every fetch runs through
 * initialize. Two badge-count subscriptions write counts into whichever state is current, and
 * every transition copies those counts forward so the badges keep their values.
 */
package com.melravel.app.stateMachine.feature.brand.brandTop

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import com.melravel.app.modules.app.appsflyer.useCase.logEvent
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.modules.melravel.brand.parameter.MsGetBrandListParams
import com.melravel.app.modules.melravel.brand.uiObject.filterBrandTopDisplay
import com.melravel.app.modules.melravel.brand.useCase.MsGetBrandTopUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject

class BrandTopStateMachine(
    scope: CoroutineScope,
) : TcStateMachine<BrandTopState, BrandTopAction, BrandTopEvent>(
    BrandTopState.Idle(),
    scope,
) {

    private val msGetBrandTopUseCase: MsGetBrandTopUseCase by inject()
    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()
    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()
    private val logAppsFlyerEventsUseCase: MsLogAppsFlyerEventsUseCase by inject()

    // The brand top view event is sent only once per state machine instance
    private var hasLoggedBrandTopView = false

    init {
        setup {

            // Registered on the base type, so both badge flows match every subtype and keep
            // collecting across the transitions below.
            inState<BrandTopState> {
                subscribeNotificationBadgeCount()
                subscribeCartBadgeCount()
            }

            inState<BrandTopState.Idle> {
                onEnter { state ->
                    state.override {
                        BrandTopState.Loading(
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                }
            }

            inState<BrandTopState.Loading> {
                onEnter { state ->
                    initialize(state)
                }
            }

            inState<BrandTopState.Stable> {
                onEnterEffect {
                    // Update goes Stable → Loading → Stable, so this flag keeps the view event at
                    // one log per instance, not one per refresh.
                    if (hasLoggedBrandTopView.not()) {
                        hasLoggedBrandTopView = true
                        logAppsFlyerEventsUseCase.logEvent(
                            "af_brand01_view",
                        )
                    }
                }
                on<BrandTopAction.Update>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        BrandTopState.Loading(
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                }
                on<BrandTopAction.UpdateFocusedIndex>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    state.override {
                        // Only the focus changes. For example, UpdateFocusedIndex with index 3
                        // keeps the brand list and badge counts and sets focusedIndex to 3.
                        state.snapshot.copy(focusedIndex = action.index)
                    }
                }
            }

            inState<BrandTopState.Error> {
                // Retry takes the same Loading path as the first load and as Update, so there is
                // one fetch path.
                on<BrandTopAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        BrandTopState.Loading(
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                }
            }
        }
    }

    /**
     * Stores each emitted unviewed count as an Int. A failed emission leaves the last stored count
     * in place instead of clearing it.
     */
    private fun InStateBuilderBlock<BrandTopState, BrandTopState, BrandTopAction>.subscribeNotificationBadgeCount() {
        collectWhileInState(
            flow = observeUnviewedNotificationCountUseCase(Unit),
        ) { result, state ->
            result.fold(
                onSuccess = { count ->
                    state.mutate {
                        copyWith(notificationBadgeCount = count.toInt())
                    }
                },
                onFailure = {
                    state.noChange()
                },
            )
        }
    }

    /**
     * The cart count is stored without conversion. As with notifications, a failure keeps the
     * previous value.
     */
    private fun InStateBuilderBlock<BrandTopState, BrandTopState, BrandTopAction>.subscribeCartBadgeCount() {
        collectWhileInState(
            flow = observeCartItemCountUseCase(Unit),
        ) { result, state ->
            result.fold(
                onSuccess = { count ->
                    state.mutate {
                        copyWith(cartBadgeCount = count)
                    }
                },
                onFailure = {
                    state.noChange()
                },
            )
        }
    }

    /**
     * Fetches with the brandTop parameters. On success, the list filtered by filterBrandTopDisplay
     * becomes Stable with focus reset to 0, so each reload starts at the first brand. On failure,
     * an Error event is emitted before the state switches to Error. That gives the UI a one-shot
     * error signal as well as the Error state it renders. In every branch the badge counts are
     * copied from the Loading state.
     */
    private suspend fun initialize(
        state: State<BrandTopState.Loading>,
    ): ChangedState<BrandTopState> = msGetBrandTopUseCase(MsGetBrandListParams.brandTop)
        .fold(
            onSuccess = { brandTopPayload ->
                state.override {
                    BrandTopState.Stable(
                        brands = brandTopPayload.filterBrandTopDisplay(),
                        focusedIndex = 0,
                        notificationBadgeCount = this.notificationBadgeCount,
                        cartBadgeCount = this.cartBadgeCount,
                    )
                }
            },
            onFailure = { throwable ->
                emit(BrandTopEvent.Error(AppException.create(throwable)))
                state.override {
                    BrandTopState.Error(
                        notificationBadgeCount = this.notificationBadgeCount,
                        cartBadgeCount = this.cartBadgeCount,
                    )
                }
            },
        )
}
