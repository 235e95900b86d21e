/*
 * Drives a brand topics screen through the Idle, Loading, Stable and Error states. Entering Idle
 * moves straight to Loading. Loading fetches the topics for the brand code given at construction
 * and then ends in Stable or Error. Refresh from Stable and Retry from Error both go back to
 * Loading. In every state the machine also collects notification and cart counts, so each state
 * carries both badge counts and passes them on at every override. Clicks in Stable emit one-shot
 * navigation events instead of changing state. Dependencies come from Koin through lazy `inject()`
 * delegates.
 */
package com.melravel.app.stateMachine.feature.brand.brandTopics

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import com.melravel.app.modules.app.appsflyer.useCase.logEvent
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.modules.melravel.brand.parameter.MsGetBrandTopicsParams
import com.melravel.app.modules.melravel.brand.useCase.MsGetBrandTopicsUseCase
import com.melravel.libs.contents.uiObject.TcContentsNavigationType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BrandTopicsStateMachine(
    scope: CoroutineScope,
    private val initialBrandCode: String,
) : TcStateMachine<BrandTopicsState, BrandTopicsAction, BrandTopicsEvent>(
    initialState = BrandTopicsState.Idle(),
    scope = scope,
), KoinComponent {
    private val msGetBrandTopicsUseCase: MsGetBrandTopicsUseCase by inject()
    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()
    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()
    private val logAppsFlyerEventsUseCase: MsLogAppsFlyerEventsUseCase by inject()

    /**
     * This is an instance field, not part of the state, so it stays true when Refresh or Retry
     * later re-enter Stable. The view event therefore fires at most once per machine instance.
     */
    private var hasLoggedTopicsView = false

    init {
        setup {
            // These collectors are registered for the parent state type, so they cover every
            // concrete state. They apply to Idle, Loading, Stable and Error alike.
            inState<BrandTopicsState> {
                subscribeNotificationBadgeCount()
                subscribeCartBadgeCount()
            }
            inState<BrandTopicsState.Idle> {
                // Idle only serves as the initial state. On entry it is replaced with Loading, and
                // any badge counts already collected are copied across.
                onEnter { state ->
                    state.override {
                        BrandTopicsState.Loading(
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
            }

            inState<BrandTopicsState.Loading> {
                // All fetching starts here. Refresh and Retry reach the fetch only by overriding
                // to a new Loading state.
                onEnter { state ->
                    initialize(state)
                }
            }

            inState<BrandTopicsState.Stable> {
                onEnterEffect {
                    // The topics view event is logged only once per state machine.
                    if (!hasLoggedTopicsView) {
                        hasLoggedTopicsView = true
                        logAppsFlyerEventsUseCase.logEvent("af_topics_view")
                    }
                }

                on<BrandTopicsAction.Refresh>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS,
                ) { _, state ->
                    state.override {
                        // Going back to Loading runs initialize again, which reloads the list. The
                        // current badge counts are copied so the badges do not reset to defaults
                        // while the list reloads.
                        BrandTopicsState.Loading(
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }

                on<BrandTopicsAction.ClickTopic>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS,
                ) { action, state ->
                    val topics = action.topics

                    // The factory picks the destination from code, link and hasBody. Contents
                    // forwards the topic's own fields, and Web forwards the code and url that the
                    // factory resolved. None emits nothing, so the click is silently ignored.
                    when (
                        val type = TcContentsNavigationType.factory(
                            code = topics.code,
                            link = topics.link,
                            hasBody = topics.hasBody,
                        )
                    ) {
                        is TcContentsNavigationType.Contents -> {
                            emit(
                                BrandTopicsEvent.NavigateToContentsDetail(
                                    code = topics.code,
                                    link = topics.link,
                                    hasBody = topics.hasBody,
                                ),
                            )
                        }

                        is TcContentsNavigationType.Web -> {
                            emit(
                                BrandTopicsEvent.NavigateToWeb(
                                    code = type.code,
                                    url = type.url,
                                ),
                            )
                        }

                        is TcContentsNavigationType.None -> Unit
                    }

                    // Click handlers only emit events. The state, including the loaded list, is
                    // left exactly as it was.
                    state.noChange()
                }

                on<BrandTopicsAction.ClickNotification>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS,
                ) { _, state ->
                    emit(BrandTopicsEvent.NavigateToNotification)

                    state.noChange()
                }

                on<BrandTopicsAction.ClickCart>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS,
                ) { _, state ->
                    emit(BrandTopicsEvent.NavigateToCart)

                    state.noChange()
                }
            }

            inState<BrandTopicsState.Error> {
                on<BrandTopicsAction.Retry>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS,
                ) { _, state ->
                    state.override {
                        // This mirrors Refresh but is only reachable from Error. It sends the
                        // machine back through Loading for a new fetch.
                        BrandTopicsState.Loading(
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
            }
        }
    }

    /**
     * Each success result writes the new count into whichever concrete state is current, using
     * copyWith. A failure result keeps the state as it is, so the last known count stays shown.
     */
    private fun InStateBuilderBlock<BrandTopicsState, BrandTopicsState, BrandTopicsAction>.subscribeNotificationBadgeCount() {
        collectWhileInState(
            flow = observeUnviewedNotificationCountUseCase(Unit),
        ) { result, state ->
            result.fold(
                onSuccess = { count ->
                    state.mutate {
                        copyWith(notificationBadgeCount = count)
                    }
                },
                onFailure = {
                    state.noChange()
                },
            )
        }
    }

    /**
     * This follows the same pattern as the notification subscription, but writes the cart item
     * count into `cartBadgeCount`.
     */
    private fun InStateBuilderBlock<BrandTopicsState, BrandTopicsState, BrandTopicsAction>.subscribeCartBadgeCount() {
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
     * This fetches the topics for the constructor's brand code. On success it moves to Stable with
     * the returned list. On failure it first emits an Error event that wraps the throwable through
     * `AppException.create`, and then moves to the Error state. Both overrides read the badge
     * counts from the state current at that moment, so counts collected during the fetch are kept.
     */
    private suspend fun initialize(
        state: State<BrandTopicsState.Loading>,
    ): ChangedState<BrandTopicsState> {
        val result = msGetBrandTopicsUseCase(
            MsGetBrandTopicsParams(
                brandCode = initialBrandCode,
            ),
        )

        return result.fold(
            onSuccess = { topicsList ->
                state.override {
                    BrandTopicsState.Stable(
                        topicsList = topicsList,
                        notificationBadgeCount = notificationBadgeCount,
                        cartBadgeCount = cartBadgeCount,
                    )
                }
            },
            onFailure = { throwable ->
                emit(
                    BrandTopicsEvent.Error(
                        exception = AppException.create(throwable),
                    ),
                )

                state.override {
                    BrandTopicsState.Error(
                        notificationBadgeCount = notificationBadgeCount,
                        cartBadgeCount = cartBadgeCount,
                    )
                }
            },
        )
    }
}
