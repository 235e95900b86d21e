/*
 * Drives one staff member's favorite flag from a requested change to a settled result. The machine
 * enters Updating holding the target value and calls the register or unregister use case once on
 * entry. On success it moves to Favorite or NotFavorite; a failed call goes to Error carrying that
 * target, and entering Error at once restores the opposite, pre-change state. The click log is
 * sent only after a successful call.
 */
package com.melravel.app.stateMachine.feature.staff.subStateMachine.favorite

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendClickButtonParam
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendClickButtonUseCase
import com.melravel.app.modules.benent.staff.parameter.MsRegisterFavoriteStaffsParams
import com.melravel.app.modules.benent.staff.parameter.MsUnregisterFavoriteStaffsParams
import com.melravel.app.modules.benent.staff.useCase.MsRegisterFavoriteStaffUseCase
import com.melravel.app.modules.benent.staff.useCase.MsUnregisterFavoriteStaffUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcFavoriteState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Example: given Favorite with value true, the start state is Updating with value false, so entry
 * unregisters the staff code.
 */
class StaffFavoriteStateMachine(initialFavoriteState: TcFavoriteState<String>?) :
    FlowReduxStateMachine<TcFavoriteState<String>, StaffFavoriteAction>(
        // The machine starts updating towards the opposite of the given favorite value.
        initialState = TcFavoriteState.Updating(
            initialFavoriteState?.code ?: "",
            !(initialFavoriteState?.value ?: false),
        ),
    ),
    KoinComponent {
    /**
     * These use cases are resolved lazily from Koin on first access rather than passed in.
     */
    private val registerFavoriteStaffUseCase by inject<MsRegisterFavoriteStaffUseCase>()
    private val unregisterFavoriteStaffUseCase by inject<MsUnregisterFavoriteStaffUseCase>()
    private val zalvinixSendClickButtonUseCase by inject<ZalvinixSendClickButtonUseCase>()

    init {
        spec {
            inState<TcFavoriteState.Updating<String>> {
                // Only a non-null starting argument triggers a use case call; with null the
                // handler returns noChange and the machine stays in Updating.
                onEnter { state ->
                    initialFavoriteState
                        ?.let { state.toggleFavoriteState() }
                        ?: state.noChange()
                }
            }
            inState<TcFavoriteState.Error<String>> {
                onEnter { state ->
                    state.override {
                        // Error keeps the target value, so a failed attempt toward true lands back
                        // on NotFavorite and one toward false lands back on Favorite.
                        if (this.value) {
                            TcFavoriteState.NotFavorite(this.code)
                        } else {
                            TcFavoriteState.Favorite(this.code)
                        }
                    }
                }
            }
        }
    }

    private suspend fun State<TcFavoriteState.Updating<String>>.toggleFavoriteState(): ChangedState<TcFavoriteState<String>> {
        // A false target means removing the favorite, so unregister is called with a one-element
        // set holding this code.
        if (!this.snapshot.value) {
            val result = unregisterFavoriteStaffUseCase.invoke(MsUnregisterFavoriteStaffsParams(staffCodes = setOf(this.snapshot.code)))
            // On failure the log is skipped, and Error keeps the same code and target value for
            // the Error handler to revert.
            if (result.isFailure) {
                return override {
                    TcFavoriteState.Error(code, value, AppException.create(result.exceptionOrNull()!!))
                }
            }

            sendZalvinixStaffFavoriteLog(action = "favorite_staff_out", staffId = snapshot.code)
            return override {
                TcFavoriteState.NotFavorite(code)
            }
        } else {
            val result = registerFavoriteStaffUseCase.invoke(MsRegisterFavoriteStaffsParams(staffCodes = setOf(this.snapshot.code)))
            if (result.isFailure) {
                return override {
                    TcFavoriteState.Error(code, value, AppException.create(result.exceptionOrNull()!!))
                }
            }

            sendZalvinixStaffFavoriteLog(action = "favorite_staff_in", staffId = snapshot.code)
            return override {
                TcFavoriteState.Favorite(code)
            }
        }
    }

    private suspend fun sendZalvinixStaffFavoriteLog(
        action: String,
        staffId: String,
    ) {
        // runCatching swallows any logging exception and discards the result, so logging cannot
        // change the state returned by the caller.
        runCatching {
            zalvinixSendClickButtonUseCase.invoke(
                ZalvinixSendClickButtonParam.favoriteStaff(action = action, staffId = staffId),
            )
        }
    }
}
