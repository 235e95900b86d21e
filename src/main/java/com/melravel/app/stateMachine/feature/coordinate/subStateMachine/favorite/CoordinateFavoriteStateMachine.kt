/*
 * Runs one favorite toggle for a coordinate code. The machine starts in Updating, which holds the
 * target value, and entering that state calls the unregister or register use case. It then settles
 * in NotFavorite or Favorite. A failed call passes through Error, whose entry flips back to the
 * state opposite its target, so the flag returns to its earlier value. Use cases are injected
 * lazily through Koin.
 */
package com.melravel.app.stateMachine.feature.coordinate.subStateMachine.favorite

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendClickButtonParam
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendClickButtonUseCase
import com.melravel.app.modules.benent.coordinate.parameter.MsRegisterFavoriteCoordinatesParams
import com.melravel.app.modules.benent.coordinate.parameter.MsUnregisterFavoriteCoordinatesParams
import com.melravel.app.modules.benent.coordinate.useCase.RegisterFavoriteCoordinatesUseCase
import com.melravel.app.modules.benent.coordinate.useCase.UnregisterFavoriteCoordinatesUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcFavoriteState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Updating.value is the target, not the current flag. For example, an initial Favorite (value
 * true) yields Updating(value = false), which leads to an unregister. A null argument gives
 * Updating("", true).
 */
class CoordinateFavoriteStateMachine(
    initialFavoriteState: TcFavoriteState<String>?,
) : FlowReduxStateMachine<TcFavoriteState<String>, CoordinateFavoriteAction>(
    initialState = TcFavoriteState.Updating(
        code = initialFavoriteState?.code ?: "",
        // The machine starts by toggling the given favorite state
        value = (initialFavoriteState?.value ?: false).not()
    )
), KoinComponent {

    private val registerFavoriteCoordinatesUseCase by inject<RegisterFavoriteCoordinatesUseCase>()
    private val unregisterFavoriteCoordinatesUseCase by inject<UnregisterFavoriteCoordinatesUseCase>()
    private val zalvinixSendClickButtonUseCase by inject<ZalvinixSendClickButtonUseCase>()

    init {
        spec {
            inState<TcFavoriteState.Updating<String>> {
                onEnter { currentState ->
                    when (initialFavoriteState) {
                        // With no initial state there is nothing to toggle, so the machine stays
                        // in Updating and calls no use case.
                        null -> currentState.noChange()
                        else -> currentState.toggleFavoriteState()
                    }
                }
            }

            inState<TcFavoriteState.Error<String>> {
                onEnter {
                    it.override {
                        // value is the target that failed. A failed attempt to become favorite
                        // (true) falls back to NotFavorite, and a failed removal falls back to
                        // Favorite.
                        when (this.value) {
                            true -> TcFavoriteState.NotFavorite(this.code)
                            else -> TcFavoriteState.Favorite(this.code)
                        }
                    }
                }
            }
        }
    }

    /**
     * A target of false means unregister and true means register. Both send a set holding only
     * snapshot.code.
     */
    private suspend fun State<TcFavoriteState.Updating<String>>
        .toggleFavoriteState(): ChangedState<out TcFavoriteState<String>> =
        when (!snapshot.value) {
            true -> unregisterFavoriteCoordinatesUseCase(
                param = MsUnregisterFavoriteCoordinatesParams(
                    setOf(
                        snapshot.code,
                    )
                )
            ).onFailure { e ->
                return override {
                    // The return leaves toggleFavoriteState, so the log and NotFavorite below only
                    // follow a call that did not fail. Error keeps the target value for the
                    // rollback.
                    TcFavoriteState.Error(
                        code = this.code,
                        value = this.value,
                        exception = AppException.create(e),
                    )
                }
            }.run {
                // The log is sent before the state change but cannot block it.
                sendZalvinixCoordinateFavoriteLog(
                    action = "favorite_coordinate_out",
                    coordinateId = snapshot.code,
                )
                override {
                    TcFavoriteState.NotFavorite(this.code)
                }
            }

            false -> registerFavoriteCoordinatesUseCase(
                param = MsRegisterFavoriteCoordinatesParams(
                    coordinateCodes = setOf(
                        snapshot.code,
                    ),
                )
            ).onFailure { e ->
                return override {
                    // This is the same failure path, carrying target true, so Error resolves to
                    // NotFavorite.
                    TcFavoriteState.Error(
                        code = this.code,
                        value = this.value,
                        exception = AppException.create(e),
                    )
                }
            }.run {
                sendZalvinixCoordinateFavoriteLog(
                    action = "favorite_coordinate_in",
                    coordinateId = snapshot.code,
                )
                override {
                    TcFavoriteState.Favorite(this.code)
                }
            }
        }

    private suspend fun sendZalvinixCoordinateFavoriteLog(
        action: String,
        coordinateId: String,
    ) {
        // runCatching discards any exception from the log call, so a logging failure never turns a
        // successful toggle into Error.
        runCatching {
            zalvinixSendClickButtonUseCase(
                param = ZalvinixSendClickButtonParam.favoriteCoordinate(
                    action = action,
                    coordinateId = coordinateId,
                ),
            )
        }
    }
}
