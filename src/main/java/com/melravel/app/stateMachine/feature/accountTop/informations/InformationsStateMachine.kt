/*
 * Drives the account information list screen as a FlowRedux state machine. Idle at once becomes
 * Loading, and entering Loading fetches the first list, ending in Stable.Idle or Error. From
 * Stable.Idle, Refresh and Load move to Refreshing or Stable.Loading, whose onEnter blocks refetch
 * the list or append the next page and then return to Stable.Idle. Two badge counts are collected
 * in every state. Each override builds a fresh state object, so every transition copies both
 * counts by hand. A failed fetch sends InformationsEvent.Error as well as changing state.
 */
package com.melravel.app.stateMachine.feature.accountTop.informations

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.modules.melravel.contents.dto.MsContentsTypeDto
import com.melravel.app.modules.melravel.contents.dto.toGetContentsParams
import com.melravel.libs.contents.useCase.GetContentsUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcReadState
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * KoinComponent lets the three use cases below be resolved by inject(), which is lazy, so each one
 * is first looked up when a handler uses it.
 */
class InformationsStateMachine (
    scope: CoroutineScope,
) : TcStateMachine<InformationsState, InformationsAction, InformationsEvent>(
    initialState = InformationsState.Idle(),
    scope = scope,
), KoinComponent {

    private val getContentsUseCase: GetContentsUseCase by inject()

    private val observeCartItemCountUseCase: ObserveCartItemCountUseCase by inject()

    private val observeUnviewedNotificationCountUseCase: ObserveUnviewedNotificationCountUseCase by inject()

    init {

        setup {

            // Badge 구독은 화면이 구독하는 동안 항상 활성
            inState<InformationsState> {
                // These are registered on the base type, so the collections keep running across
                // every substate change. The latest counts survive only because each transition
                // copies notificationBadgeCount and cartBadgeCount into the new state.
                subscribeNotificationBadgeCount()
                subscribeCartBadgeCount()
            }

            // 진입하면 자동으로 목록 fetch 시작
            inState<InformationsState.Idle> {
                // Idle only moves on to Loading, so the first fetch lives in Loading's onEnter
                // alone.
                onEnter { state: State<InformationsState.Idle> ->
                    state.override {
                        InformationsState.Loading(
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                }
            }

            // Loading 동안은 자동으로 네트워크 요청을 실행한다.
            inState<InformationsState.Loading> {
                onEnter { state: State<InformationsState.Loading> ->
                    state.fetchInformations()
                }
            }

            inState<InformationsState.Stable> {
                // Update refetches from the first page without showing a loading state.
                // CANCEL_PREVIOUS drops a still-running handler for the same action when a new one
                // arrives.
                on<InformationsAction.Update>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.fetchInformations()
                }

                on<InformationsAction.Read>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    state.read(action.code)
                }
            }

            // Only Stable.Idle handles Load. A second Load during Stable.Loading has no handler
            // and is dropped, so the same page is not requested twice.
            inState<InformationsState.Stable.Idle> {
                on<InformationsAction.Refresh>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        InformationsState.Stable.Refreshing(
                            informationList = this.informationList,
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                }

                on<InformationsAction.Load>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        InformationsState.Stable.Loading(
                            informationList = this.informationList,
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                }
            }

            // Refreshing 동안은 자동으로 네트워크 요청을 실행한다.
            inState<InformationsState.Stable.Refreshing> {
                onEnter { state: State<InformationsState.Stable.Refreshing> ->
                    state.fetchInformations()
                }

                on<InformationsAction.Load>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        InformationsState.Stable.Loading(
                            informationList = this.informationList,
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                }
            }

            // Stable.Loading 동안은 자동으로 다음 목록을 불러온다.
            inState<InformationsState.Stable.Loading> {
                onEnter { state: State<InformationsState.Stable.Loading> ->
                    state.load()
                }

                on<InformationsAction.Refresh>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        InformationsState.Stable.Refreshing(
                            informationList = this.informationList,
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                }
            }

            // Error holds no list, so Retry starts again from the top-level Loading, just like the
            // first entry.
            inState<InformationsState.Error> {
                on<InformationsAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        InformationsState.Loading(
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                }
            }
        }
    }

    private fun InStateBuilderBlock<InformationsState, InformationsState, InformationsAction>.subscribeNotificationBadgeCount() {
        // A failed Result from the flow keeps the previous count rather than clearing the badge.
        collectWhileInState(observeUnviewedNotificationCountUseCase(Unit)) { result, state ->
            result.fold(
                onSuccess = { count -> state.mutate { copyWith(notificationBadgeCount = count) } },
                onFailure = { state.noChange() },
            )
        }
    }

    private fun InStateBuilderBlock<InformationsState, InformationsState, InformationsAction>.subscribeCartBadgeCount() {
        collectWhileInState(observeCartItemCountUseCase(Unit)) { result, state ->
            result.fold(
                onSuccess = { count -> state.mutate { copyWith(cartBadgeCount = count) } },
                onFailure = { state.noChange() },
            )
        }
    }

    /**
     * The function is generic over the current substate, so Loading, Refreshing and the Stable
     * states (through Update) can share it. On success the whole list is replaced by the first
     * page. On failure the state drops to Error, discarding any list a Stable state held.
     */
    private suspend fun <S : InformationsState> State<S>.fetchInformations(): ChangedState<InformationsState> {
        return getContentsUseCase(MsContentsTypeDto.Account.Information.toGetContentsParams())
            .fold(
                onSuccess = { list ->
                    this.override {
                        InformationsState.Stable.Idle(
                            informationList = list,
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                },
                onFailure = { t ->
                    emit(InformationsEvent.Error(AppException.create(t)))
                    this.override {
                        InformationsState.Error(
                            notificationBadgeCount = this.notificationBadgeCount,
                            cartBadgeCount = this.cartBadgeCount,
                        )
                    }
                },
            )
    }

    /**
     * The current list size is passed into the request params. For example, with 20 items loaded
     * and a response of 20 items where 2 codes are already held, the result has 38 items.
     * distinctBy keeps the first occurrence, which is the existing entry.
     */
    private suspend fun State<InformationsState.Stable.Loading>.load(): ChangedState<InformationsState> {
        return getContentsUseCase(
            MsContentsTypeDto.Account.Information.toGetContentsParams(this.snapshot.informationList.size)
        ).fold(
            onSuccess = { list ->
                this.override {
                    InformationsState.Stable.Idle(
                        informationList = (this.informationList + list).distinctBy { it.code },
                        notificationBadgeCount = this.notificationBadgeCount,
                        cartBadgeCount = this.cartBadgeCount,
                    )
                }
            },
            onFailure = { t ->
                emit(InformationsEvent.Error(AppException.create(t)))
                this.override {
                    InformationsState.Stable.Idle(
                        informationList = this.informationList,
                        notificationBadgeCount = this.notificationBadgeCount,
                        cartBadgeCount = this.cartBadgeCount,
                    )
                }
            },
        )
    }

    private suspend fun State<InformationsState.Stable>.read(
        code: String,
    ): ChangedState<InformationsState> {
        // A change happens only for an item with this code whose readState.value is false. An
        // unknown code or an item already read returns noChange, so repeated Read actions emit no
        // new state.
        return this.snapshot.informationList.firstOrNull { it.code == code && !it.readState.value }
            ?.let {
                // The check above reads the snapshot, but mutate works on the state current at
                // that moment. The map runs on the latest list and marks every item with the
                // matching code as Read.
                this.mutate {
                    this.copyWithInformationList(
                        this.informationList.map {
                            if (it.code == code) {
                                it.copy(readState = TcReadState.Read(code))
                            } else {
                                it
                            }
                        }
                    )
                }
            }
            ?: this.noChange()
    }
}
