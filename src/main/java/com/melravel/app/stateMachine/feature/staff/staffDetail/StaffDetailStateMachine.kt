/*
 * Drives a staff detail screen as a FlowRedux state machine. It starts in Idle, moves straight to
 * Loading to fetch the staff detail for the given code, and then settles in a Stable subtype or in
 * Error. Refresh and Load actions move between the three Stable subtypes, and entering Refreshing
 * or Loading runs refresh or load, which go back to Stable.Idle on success or failure.
 * Notification and cart badge counts are collected in every state and passed into each new state
 * object, so transitions keep them. Favorite and visibility actions start child state machines,
 * and the states those children report are merged back into the staff detail or its coordinates.
 */
package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import com.melravel.app.modules.benent.coordinate.parameter.MsGetCoordinatesParams
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.app.modules.benent.coordinate.useCase.GetCoordinatesUseCase
import com.melravel.app.modules.benent.staff.parameter.MsGetStaffDetailParams
import com.melravel.app.modules.benent.staff.parameter.MsUnregisterFavoriteStaffsParams
import com.melravel.app.modules.benent.staff.useCase.MsGetStaffDetailUseCase
import com.melravel.app.modules.benent.staff.useCase.MsSubscribeFavoriteStaffCodesUseCase
import com.melravel.app.modules.benent.staff.useCase.MsUnregisterFavoriteStaffUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.ObserveCartItemCountUseCase
import com.melravel.app.stateMachine.feature.coordinate.subStateMachine.favorite.CoordinateFavoriteAction
import com.melravel.app.stateMachine.feature.coordinate.subStateMachine.favorite.CoordinateFavoriteStateMachine
import com.melravel.app.stateMachine.feature.coordinate.subStateMachine.visible.CoordinateVisibleAction
import com.melravel.app.stateMachine.feature.coordinate.subStateMachine.visible.CoordinateVisibleStateMachine
import com.melravel.app.stateMachine.feature.staff.subStateMachine.favorite.StaffFavoriteAction
import com.melravel.app.stateMachine.feature.staff.subStateMachine.favorite.StaffFavoriteStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.core.uiObject.TcVisibleState
import com.melravel.libs.notification.useCase.ObserveUnviewedNotificationCountUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Seeded with initialStaffCode, which is read only when Idle is entered; later fetches use the
 * code held in the current state. The use-cases are resolved through Koin's lazy inject, so each
 * is looked up on first use.
 */
class StaffDetailStateMachine(
    scope: CoroutineScope, initialStaffCode: String
) : TcStateMachine<StaffDetailState, StaffDetailAction, StaffDetailEvent>(
    scope = scope, initialState = StaffDetailState.Idle()
), KoinComponent {
    private val msGetStaffDetailUseCase by inject<MsGetStaffDetailUseCase>()
    private val msUnregisterFavoriteStaffUseCase by inject<MsUnregisterFavoriteStaffUseCase>()
    private val getCoordinatesUseCase by inject<GetCoordinatesUseCase>()
    private val msSubscribeFavoriteStaffCodesUseCase by inject<MsSubscribeFavoriteStaffCodesUseCase>()
    private val observeCartItemCountUseCase by inject<ObserveCartItemCountUseCase>()
    private val observeUnviewedNotificationCountUseCase by inject<ObserveUnviewedNotificationCountUseCase>()
    val zalvinixSendPageViewUseCase by inject<ZalvinixSendPageViewUseCase>()

    /**
     * Reset to false when the machine enters a Stable state.
     */
    var hasLoggedPageView = false

    init {
        setup {
            // Matches every StaffDetailState, so both badge subscriptions stay active for the
            // machine's whole life instead of restarting on each transition. Each update is
            // applied with copyWith to whichever subtype is current.
            inState<StaffDetailState> {
                subscribeNotificationBadgeCount()
                subscribeCartBadgeCount()
            }
            // Idle is only a starting point: entering it swaps straight to Loading with
            // initialStaffCode and keeps whatever badge counts Idle already holds.
            inState<StaffDetailState.Idle> {
                onEnter { state ->
                    state.override {
                        StaffDetailState.Loading(
                            staffCode = initialStaffCode,
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount
                        )
                    }
                }
            }
            // Entering Loading, at start or after Retry, triggers the first fetch, and its outcome
            // decides between Stable.Idle and Error.
            inState<StaffDetailState.Loading> {
                onEnter { state -> initialize(state) }
            }
            // Everything in this block applies to all three Stable subtypes, so favorite and show
            // actions and the favorite-code subscription keep working while a refresh or a page
            // load is running.
            inState<StaffDetailState.Stable> {
                onEnterEffect { hasLoggedPageView = false }
                onShow()
                onStaffToggleFavoriteState()
                onStaffCoordinateToggleFavoriteState()
                subscribeFavoriteState()
            }
            // Only Idle accepts both Refresh and Load. Each copies the current detail and badge
            // counts into the new subtype, so the screen keeps showing data while the fetch runs.
            inState<StaffDetailState.Stable.Idle> {
                on<StaffDetailAction.Refresh> { _, state ->
                    state.override { StaffDetailState.Stable.Refreshing(staffDetail, notificationBadgeCount, cartBadgeCount) }
                }
                on<StaffDetailAction.Load> { _, state ->
                    state.override { StaffDetailState.Stable.Loading(staffDetail, notificationBadgeCount, cartBadgeCount) }
                }
            }
            // A Refresh sent while already Refreshing has no handler here or in the Stable block,
            // so it is ignored. A Load switches to Stable.Loading, which leaves this state.
            inState<StaffDetailState.Stable.Refreshing> {
                onEnter { state -> refresh(state) }
                on<StaffDetailAction.Load> { _, state ->
                    state.override { StaffDetailState.Stable.Loading(staffDetail, notificationBadgeCount, cartBadgeCount) }
                }
            }
            // Mirrors Refreshing: a repeated Load is ignored, while a Refresh switches over.
            inState<StaffDetailState.Stable.Loading> {
                onEnter { state -> load(state) }
                on<StaffDetailAction.Refresh> { _, state ->
                    state.override { StaffDetailState.Stable.Refreshing(staffDetail, notificationBadgeCount, cartBadgeCount) }
                }
            }
            // Error keeps the staff code, so Retry can go back to Loading and run initialize again
            // with the same code.
            inState<StaffDetailState.Error> {
                on<StaffDetailAction.Retry> { _, state ->
                    state.override {
                        StaffDetailState.Loading(
                            staffCode = staffCode,
                            notificationBadgeCount = notificationBadgeCount,
                            cartBadgeCount = cartBadgeCount
                        )
                    }
                }
            }
        }
    }

    /**
     * Failures from the count stream are dropped with noChange, so the last known count stays in
     * state.
     */
    private fun InStateBuilderBlock<StaffDetailState, StaffDetailState, StaffDetailAction>.subscribeNotificationBadgeCount() {
        collectWhileInState(observeUnviewedNotificationCountUseCase(Unit)) { result, state ->
            result.fold(
                onSuccess = { count -> state.mutate { copyWith(notificationBadgeCount = count) } }, // Update notificationBadgeCount in state
                onFailure = { state.noChange() }
            )
        }
    }

    private fun InStateBuilderBlock<StaffDetailState, StaffDetailState, StaffDetailAction>.subscribeCartBadgeCount() {
        collectWhileInState(observeCartItemCountUseCase(Unit)) { result, state ->
            result.fold(
                onSuccess = { count -> state.mutate { copyWith(cartBadgeCount = count) } }, // Update cartBadgeCount in state
                onFailure = { state.noChange() }
            )
        }
    }

    /**
     * The returns inside the onSuccess and onFailure lambdas leave initialize itself, so whichever
     * branch runs decides the new state.
     */
    suspend fun initialize(state: State<StaffDetailState.Loading>): ChangedState<StaffDetailState> {
        msGetStaffDetailUseCase(MsGetStaffDetailParams(staffCode = state.snapshot.staffCode)).onSuccess { staffDetail ->
            return state.override {
                StaffDetailState.Stable.Idle(
                    staffDetail,
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount
                )
            }
        }.onFailure { exception: Throwable ->
            if (exception is IllegalStateException && exception.message == "Staff detail not found") { // 존재하지 않는 데이터라면 즐겨찾기에서 삭제함
                // The unregister runs before DataNotFound is emitted. Its result is not checked,
                // so a failed unregister still leads to the DataNotFound event and the Error
                // state.
                msUnregisterFavoriteStaffUseCase(MsUnregisterFavoriteStaffsParams(staffCodes = setOf(state.snapshot.staffCode)))
                emit(StaffDetailEvent.DataNotFound(staffCode = state.snapshot.staffCode, exception = AppException.NoData(cause = exception)))
            } else {
                // Any other failure, including an IllegalStateException with a different message,
                // gets the generic Error event. Both paths end in the Error state.
                emit(StaffDetailEvent.Error(exception = AppException.create(throwable = exception)))
            }
            // staffCode is read from the current Loading state, so a later Retry reuses it.
            return state.override {
                StaffDetailState.Error(
                    staffCode = staffCode,
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount
                )
            }
        }
        return state.noChange()
    }

    suspend fun refresh(state: State<StaffDetailState.Stable.Refreshing>): ChangedState<StaffDetailState> {
        // Re-fetches the whole detail. On success the coordinate list is replaced by the fresh
        // one, so pages appended by load are not kept unless this fetch returns them.
        msGetStaffDetailUseCase(MsGetStaffDetailParams(staffCode = state.snapshot.staffDetail.staffCode)).onSuccess { staffDetail ->
            emit(StaffDetailEvent.Reset)
            return state.override {
                StaffDetailState.Stable.Idle(
                    staffDetail,
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount
                )
            }
        }.onFailure { exception: Throwable ->
            emit(StaffDetailEvent.Error(exception = AppException.create(throwable = exception)))
            // Inside this override staffDetail is the current state's property, not fresh data (on
            // success it was the lambda parameter). The screen keeps what it showed, and only the
            // Error event reports the failure.
            return state.override {
                StaffDetailState.Stable.Idle(
                    staffDetail = staffDetail,
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount
                )
            }
        }
        return state.noChange()
    }

    suspend fun load(state: State<StaffDetailState.Stable.Loading>): ChangedState<StaffDetailState> {
        // The offset is the number of coordinates already shown, and the only condition is the
        // staff code. Existing A, B with fetched B, C gives A, B, C, because duplicates are
        // dropped by coordinateCode while the existing order is kept.
        getCoordinatesUseCase(
            MsGetCoordinatesParams(
                offset = state.snapshot.staffDetail.coordinates.size,
                condition = MsCoordinateSearchCondition(staffCode = state.snapshot.staffDetail.staffCode)
            )
        ).onSuccess { coordinates ->
            return state.override {
                // If the fetch returns nothing, or only duplicates, the coordinate list stays the
                // same but the state still returns to Stable.Idle, so another Load can be sent.
                StaffDetailState.Stable.Idle(
                    staffDetail = staffDetail.copy(
                        coordinates = staffDetail.coordinates + coordinates.filter { coordinate ->
                            staffDetail.coordinates.all { existing -> coordinate.coordinateCode != existing.coordinateCode } // 중복아닌 것만
                        }
                    ),
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount
                )
            }
        }.onFailure { exception: Throwable ->
            emit(StaffDetailEvent.Error(exception = AppException.create(throwable = exception)))
            // Failure keeps the coordinates already loaded, so the next Load asks again from the
            // same offset.
            return state.override {
                StaffDetailState.Stable.Idle(
                    staffDetail = staffDetail,
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount
                )
            }
        }
        return state.noChange()
    }

    /**
     * Every result from the favorite staff codes stream is passed to favoriteStateMutation for as
     * long as the machine stays in any Stable subtype.
     */
    private fun InStateBuilderBlock<StaffDetailState.Stable, StaffDetailState, StaffDetailAction>.subscribeFavoriteState() {
        collectWhileInState(msSubscribeFavoriteStaffCodesUseCase(Unit)) { result, state ->
            favoriteStateMutation(result, state)
        }
    }

    /**
     * Each ToggleStaffFavoriteState starts a StaffFavoriteStateMachine seeded with the staff's
     * current favorite state. The action mapper returns null, so no later actions are forwarded to
     * the child, and every state it reports is copied into staffDetail.favoriteState.
     */
    private fun InStateBuilderBlock<StaffDetailState.Stable, StaffDetailState, StaffDetailAction>.onStaffToggleFavoriteState() {
        onActionStartStateMachine<StaffDetailAction.ToggleStaffFavoriteState, TcFavoriteState<String>, StaffFavoriteAction>(
            { _, state -> StaffFavoriteStateMachine(initialFavoriteState = state.staffDetail.favoriteState) },
            { null },
            { state, subState ->
                if (subState is TcFavoriteState.Error) emit(StaffDetailEvent.Error(exception = subState.exception))
                // An Error sub-state is stored after its event is emitted, so the detail always
                // holds whatever the child last reported.
                state.mutate { copyWith(staffDetail = staffDetail.copy(favoriteState = subState)) }
            })
    }

    private fun InStateBuilderBlock<StaffDetailState.Stable, StaffDetailState, StaffDetailAction>.onStaffCoordinateToggleFavoriteState() {
        // Seeds the child with the favorite state of the coordinate whose code matches the action,
        // or with null when no coordinate has that code.
        onActionStartStateMachine<StaffDetailAction.ToggleStaffCoordinateFavoriteState, TcFavoriteState<String>, CoordinateFavoriteAction>(
            { action, state ->
                val favoriteState = state.staffDetail.coordinates.find { it.coordinateCode == action.coordinateCode }?.favoriteState
                CoordinateFavoriteStateMachine(initialFavoriteState = favoriteState)
            }, { null }, { state, subState ->
                if (subState is TcFavoriteState.Error) emit(StaffDetailEvent.Error(exception = subState.exception))
                // Matching uses subState.code, not the action's code. Only the coordinate with
                // that code changes, so a code that matches none leaves the list as it is.
                state.mutate {
                    copyWith(staffDetail = staffDetail.copy(coordinates = staffDetail.coordinates.map { coordinate ->
                        if (coordinate.coordinateCode == subState.code) {
                            coordinate.copy(favoriteState = subState)
                        } else {
                            coordinate
                        }
                    }))
                }
            })
    }

    private fun InStateBuilderBlock<StaffDetailState.Stable, StaffDetailState, StaffDetailAction>.onShow() {
        // Follows the same pattern for visibility: the child is seeded with the matching
        // coordinate's visible state, or null, and each state it reports is copied into the
        // coordinate with the same code. Unlike the favorite toggles, no Error event is emitted
        // here.
        onActionStartStateMachine<StaffDetailAction.Show, TcVisibleState<String>, CoordinateVisibleAction>(
            { action, state ->
                CoordinateVisibleStateMachine(initialVisibleState = state.staffDetail.coordinates.find { it.coordinateCode == action.coordinateCode }?.visibleState)
            }, { null }, { state, subState: TcVisibleState<String> ->
                state.mutate {
                    copyWith(staffDetail = staffDetail.copy(coordinates = staffDetail.coordinates.map { coordinate ->
                        if (coordinate.coordinateCode == subState.code) {
                            coordinate.copy(visibleState = subState)
                        } else {
                            coordinate
                        }
                    }))
                }
            })
    }

}
