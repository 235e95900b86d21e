/*
 * Drives a content detail screen: it starts in Idle, moves at once to Loading, and Loading fetches
 * the detail for contentCode. A successful fetch becomes Stable.Idle, with a fallback link applied
 * when needed. A failed fetch emits an Error event and moves to the Error state, and Retry from
 * Error goes back to Loading. Notification and cart badge counts are collected in whatever state
 * is current, and every transition copies them into the new state.
 */
package com.melravel.app.stateMachine.feature.contentsDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.libs.contents.parameter.GetContentsDetailParams
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.contents.useCase.GetContentsDetailUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject

/**
 * contentCode selects the detail to fetch, and fallbackContentLink is consulted only when the
 * fetched detail has no link.
 */
internal class ContentsDetailStateMachine(
    scope: CoroutineScope,
    private val contentCode: String,
    private val fallbackContentLink: String? = null,
) : TcStateMachine<ContentsDetailState, ContentsDetailAction, ContentsDetailEvent>(
    initialState = ContentsDetailState.Idle(),
    scope = scope,
) {

    /**
     * Resolved lazily through Koin's inject, so each use case is looked up on first access rather
     * than at construction.
     */
    private val getContentsDetailUseCase by inject<GetContentsDetailUseCase>()
    private val observeCartItemCountUseCase by inject<ObserveCartItemCountUseCase>()
    private val observeUnviewedNotificationCountUseCase by inject<ObserveUnviewedNotificationCountUseCase>()

    init {
        setup {
            // Registered on the base state type, so both badge collectors stay active across every
            // subtype instead of restarting per state.
            inState<ContentsDetailState> {
                subscribeNotificationBadgeCount()
                subscribeCartBadgeCount()
            }

            inState<ContentsDetailState.Idle> {
                // Idle is only a starting point; entering it replaces it with Loading, carrying
                // over any badge counts already collected.
                onEnter { state ->
                    state.override {
                        ContentsDetailState.Loading(
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
            }

            inState<ContentsDetailState.Loading> {
                // Each entry into Loading, whether from Idle or from a Retry, runs one fetch.
                onEnter { state -> initialize(state) }
            }

            inState<ContentsDetailState.Error> {
                // CANCEL_PREVIOUS cancels a still-running Retry handler when another Retry
                // arrives, so only the latest one sets the state.
                on<ContentsDetailAction.Retry>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        ContentsDetailState.Loading(
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
            }
        }
    }

    // ──────────────────────────────────────────────────
    // 공통 으로 사용 될 수 있는 함수
    // ──────────────────────────────────────────────────

    private fun InStateBuilderBlock< ContentsDetailState, ContentsDetailState, ContentsDetailAction>.subscribeNotificationBadgeCount() {
        // Only successful results change the count, through mutate, which keeps the current state
        // subtype; a failed result leaves the state unchanged.
        collectWhileInState(observeUnviewedNotificationCountUseCase.invoke(Unit)) { result, state ->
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

    private fun InStateBuilderBlock<ContentsDetailState, ContentsDetailState, ContentsDetailAction>.subscribeCartBadgeCount() {
        collectWhileInState(observeCartItemCountUseCase.invoke(Unit)) { result, state ->
            result.fold(
                onSuccess = { count ->
                    state.mutate { copyWith(cartBadgeCount = count) }
                },
                onFailure = {
                    state.noChange()
                },
            )
        }
    }

    // ──────────────────────────────────────────────────
    // 데이터 로딩
    // ──────────────────────────────────────────────────

    private suspend fun initialize(state: State<ContentsDetailState.Loading>): ChangedState<ContentsDetailState> = getContentsDetailUseCase.invoke(GetContentsDetailParams(code = contentCode)).fold(
        onSuccess = { detail ->
            val resolvedDetail = detail.withFallbackLink(fallbackContentLink)
            state.override {
                // The fetched detail, with its link resolved, is stored here together with the
                // badge counts copied from Loading.
                ContentsDetailState.Stable.Idle(
                    detail = resolvedDetail,
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount,
                )
            }
        },
        onFailure = { throwable ->
            emit(ContentsDetailEvent.Error(
                exception = AppException.create(throwable),
            ))
            state.override {
                // The event is emitted before this override, and the Error state keeps only the
                // badge counts, not any detail.
                ContentsDetailState.Error(
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount,
                )
            }
        },
    )
}

/**
 * A non-null link is kept as is, for example "a" stays "a". With a null link, a fallback of "x"
 * gives "x", and a null fallback gives an empty string.
 */
private fun TcContents.Detail.withFallbackLink(fallbackContentLink: String?): TcContents.Detail {
    if (link != null) return this
    val resolvedLink = fallbackContentLink.orEmpty()
    return copy(link = resolvedLink)
}
