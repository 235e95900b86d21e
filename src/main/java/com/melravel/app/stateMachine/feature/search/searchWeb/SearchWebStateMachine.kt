/*
 * Drives the search web screen as a state machine that starts in Idle, moves to Loading, fetches
 * the search web info, and then lands in Stable.Idle with a version and URL, or in Error. In
 * Error, a Retry action goes back to Loading. Notification and cart badge counts are carried
 * across every transition. Both counts are refreshed and observed from a block that matches every
 * state. While the state is Stable, the sign-in flow is also collected so that its failures reach
 * the UI as error events.
 */
package com.melravel.app.stateMachine.feature.search.searchWeb

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.useCase.MsGetSearchWebInfoUseCase
import com.melravel.app.modules.app.auth.useCase.MsSubscribeSignInStateUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.GetCartInfoUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.stateMachine.feature.search.searchWeb.SearchWebAction.Retry
import com.melravel.app.stateMachine.feature.search.searchWeb.SearchWebState.Error
import com.melravel.app.stateMachine.feature.search.searchWeb.SearchWebState.Idle
import com.melravel.app.stateMachine.feature.search.searchWeb.SearchWebState.Loading
import com.melravel.app.stateMachine.feature.search.searchWeb.SearchWebState.Stable
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.notification.useCase.UpdateUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The caller's scope is passed to the base machine, and collaborators are pulled lazily from Koin.
 */
class SearchWebStateMachine(
    scope: CoroutineScope,
) : TcStateMachine<SearchWebState, SearchWebAction, SearchWebEvent>(
    initialState = Idle(),
    scope = scope,
), KoinComponent {
    private val subscribeSignInStateUseCase: MsSubscribeSignInStateUseCase by inject()
    private val getSearchWebInfoUseCase: MsGetSearchWebInfoUseCase by inject()
    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()
    private val getCartInfoUseCase: GetCartInfoUseCase by inject()
    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()
    private val updateUnviewedNotificationCountUseCase: UpdateUnviewedNotificationCountUseCase by inject()

    init {
        setup {
            // This block matches every state type, so the badge refresh and both badge collectors
            // are tied to the machine as a whole rather than to one phase.
            inState<SearchWebState> {
                onEnterEffect {
                    // The notification refresh runs before the cart refresh, and neither result is
                    // used here. The badge fields change only through the collectors set up below.
                    refreshNotificationBadgeCount()
                    refreshCartBadgeCount()
                }

                subscribeNotificationBadgeCount()
                subscribeCartBadgeCount()
            }

            inState<Idle> {
                // Idle is only a starting point: on entry it switches straight to Loading, keeping
                // any badge counts already gathered.
                onEnter { state ->
                    state.override {
                        Loading(
                            version = version,
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount
                        )
                    }
                }
            }

            inState<Loading> {
                // Entering Loading runs initialize, and the state it returns replaces Loading.
                onEnter(::initialize)
            }

            inState<Stable> {
                // The session is collected only while the state is a Stable subtype, so Loading
                // and Error never report sign-in failures.
                subscribeSession()
            }

            inState<Stable.Idle> {

            }

            inState<Error> {
                // Retry is handled only in Error. With CANCEL_PREVIOUS, a newer Retry cancels any
                // earlier one still being handled.
                on<Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        Loading(
                            version = version,
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
            }
        }
    }

    private suspend fun refreshNotificationBadgeCount() {
        updateUnviewedNotificationCountUseCase()
    }

    private suspend fun refreshCartBadgeCount() {
        getCartInfoUseCase()
    }

    private suspend fun initialize(
        state: State<Loading>,
    ): ChangedState<SearchWebState> {

        // If the fetch fails, the error event is emitted first and the return inside getOrElse
        // then exits initialize with Error. The badge counts and the old version are kept, and the
        // URL is not set.
        val searchWebInfo = getSearchWebInfoUseCase(Unit)
            .getOrElse {
                emit(SearchWebEvent.Error(AppException.create(it)))

                return state.override {
                    Error(
                        version = version,
                        notificationBadgeCount = notificationBadgeCount,
                        cartBadgeCount = cartBadgeCount
                    )
                }
            }

        // On success, version and URL come from the fetched info, while both badge counts are
        // copied from the current Loading state.
        return state.override {
            Stable.Idle(
                version = searchWebInfo.version,
                url = searchWebInfo.processedUrl,
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
        }
    }

    private fun InStateBuilderBlock<SearchWebState, SearchWebState, SearchWebAction>.subscribeNotificationBadgeCount() {
        // Each successful value replaces only the notification count and passes the cart count
        // through unchanged. A failed emission leaves the state untouched and is not reported.
        collectWhileInState(observeUnviewedNotificationCountUseCase(Unit)) { result, state ->
            result.fold(
                onSuccess = {
                    state.mutate {
                        copyWith(
                            notificationBadgeCount = it,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                },
                onFailure = {
                    state.noChange()
                },
            )
        }
    }

    private fun InStateBuilderBlock<SearchWebState, SearchWebState, SearchWebAction>.subscribeCartBadgeCount() {
        // This mirrors the notification collector: a success replaces only the cart count, and a
        // failure is silently ignored.
        collectWhileInState(observeCartItemCountUseCase(Unit)) { result, state ->
            result.fold(
                onSuccess = {
                    state.mutate {
                        copyWith(
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = it,
                        )
                    }
                },
                onFailure = {
                    state.noChange()
                },
            )
        }
    }

    // Sign-in updates never change the state; only failures are reported as events.
    private fun InStateBuilderBlock<Stable, SearchWebState, SearchWebAction>.subscribeSession() {
        // The error event is emitted before noChange, so the UI is told about the failure while
        // the screen stays in its Stable state.
        collectWhileInState(subscribeSignInStateUseCase(Unit)) { result, state ->
            result.fold(
                onSuccess = {
                    val signedInState = it as MsAuthState.SignIn

                    state.noChange()
                },
                onFailure = {
                    emit(SearchWebEvent.Error(AppException.create(it)))
                    state.noChange()
                },
            )
        }
    }
}
