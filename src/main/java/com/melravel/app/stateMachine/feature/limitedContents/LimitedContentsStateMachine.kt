/*
 * Loads a list of limited contents for a screen and keeps notification and cart badge counts
 * current, using the FlowRedux DSL. The machine starts in Idle, which on entry moves straight to
 * Loading and carries the badge counts over. Loading fetches every page of contents, then becomes
 * Stable.Idle with the filtered list, or emits an Error event and moves to Error. A Retry action
 * in Error re-enters Loading, which runs the fetch again. The badge flows are collected in a block
 * matching the parent state type, so both counts are updated whichever sub-state is active.
 */
package com.melravel.app.stateMachine.feature.limitedContents

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.libs.contents.parameter.GetContentsParams
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.contents.useCase.GetContentsUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LimitedContentsStateMachine(
    scope: CoroutineScope,
) : TcStateMachine<LimitedContentsState, LimitedContentsAction, LimitedContentsEvent>(
    initialState = LimitedContentsState.Idle(),
    scope = scope,
), KoinComponent {

    /**
     * Resolved lazily through Koin's inject delegate, so each use case is looked up on first
     * access rather than at construction.
     */
    private val getContentsUseCase: GetContentsUseCase by inject()
    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()
    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()

    init {
        setup {
            // Matching the parent type keeps both collectors running across Idle, Loading, Error
            // and Stable, instead of restarting them on each transition.
            inState<LimitedContentsState> {
                subscribeNotificationBadgeCount()
                subscribeCartBadgeCount()
            }

            inState<LimitedContentsState.Idle> {
                onEnter {
                    it.override {
                        LimitedContentsState.Loading(
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
            }

            inState<LimitedContentsState.Loading> {
                onEnter { initialize(it) }
            }

            inState<LimitedContentsState.Error> {
                // With CANCEL_PREVIOUS, a new Retry cancels a still-running handler of an earlier
                // one.
                on<LimitedContentsAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, it ->
                    it.override {
                        LimitedContentsState.Loading(
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount,
                        )
                    }
                }
            }
        }
    }

    private fun InStateBuilderBlock<LimitedContentsState, LimitedContentsState, LimitedContentsAction>.subscribeNotificationBadgeCount() {
        collectWhileInState(
            flow = observeUnviewedNotificationCountUseCase(Unit),
        ) { result, state ->
            if (result.isSuccess) {
                // getOrThrow cannot throw here because isSuccess was checked; on failure the
                // branch below keeps the last known count.
                val count = result.getOrThrow()
                state.mutate { copyWith(notificationBadgeCount = count) }
            } else {
                state.noChange()
            }
        }
    }

    private fun InStateBuilderBlock<LimitedContentsState, LimitedContentsState, LimitedContentsAction>.subscribeCartBadgeCount() {
        collectWhileInState(
            flow = observeCartItemCountUseCase(Unit),
        ) { result, state ->
            if (result.isSuccess) {
                val count = result.getOrThrow()
                state.mutate { copyWith(cartBadgeCount = count) }
            } else {
                state.noChange()
            }
        }
    }

    private suspend fun initialize(
        state: State<LimitedContentsState.Loading>,
    ): ChangedState<out LimitedContentsState> {
        val result = fetchAllLimitedContents()

        // fold is inline, so each return leaves initialize directly and fold's own result is
        // unused. On failure the Error event is emitted before the state is replaced.
        result.fold(
            onSuccess = { contentList ->
                return state.override {
                    LimitedContentsState.Stable.Idle(
                        contents = contentList,
                        notificationBadgeCount = notificationBadgeCount,
                        cartBadgeCount = cartBadgeCount,
                    )
                }
            },
            onFailure = { error ->
                emit(LimitedContentsEvent.Error(AppException.create(error)))
                return state.override {
                    LimitedContentsState.Error(
                        notificationBadgeCount = notificationBadgeCount,
                        cartBadgeCount = cartBadgeCount,
                    )
                }
            }
        )
    }

    /**
     * Any failed page aborts the whole fetch and discards pages already gathered. "page" holds an
     * item offset, not a page index. With 45 items the requests use offsets 0, 20 and 40, and the
     * third returns 5 items, which ends the loop. With exactly 40 items the request at offset 40
     * comes back empty, which also ends the loop.
     */
    private suspend fun fetchAllLimitedContents(): Result<List<TcContents.Base>> {
        val all = mutableListOf<TcContents.Base>()
        var page = 0
        // Keeps requesting until a short or empty chunk arrives; page advances by the number of items received.
        while (true) {
            val result = getContentsUseCase(
                GetContentsParams(
                    offset = page,
                    count = LIMITED_CONTENTS_PAGE_SIZE,
                    types = listOf(HOME_BANNER_TYPE),
                ),
            )
            val chunk = result.getOrElse { return Result.failure(it) }
            if (chunk.isEmpty()) break
            all.addAll(chunk)
            if (chunk.size < LIMITED_CONTENTS_PAGE_SIZE) break
            page += chunk.size
        }
        // Keeps only items whose brandCode is null or blank, then drops later items that repeat an
        // earlier code, keeping the first.
        val filtered = all
            .filter { it.brandCode.isNullOrBlank() }
            .distinctBy { it.code }
        return Result.success(filtered)
    }

    companion object {
        /**
         * Sent as the only entry in the types filter of every page request.
         */
        private const val HOME_BANNER_TYPE = "1"
        private const val LIMITED_CONTENTS_PAGE_SIZE = 20
    }
}
