/*
 * Runs the intro page where the user picks favorite brands. The machine starts in the top-level
 * Idle state, moves at once to Loading, and fetches the brand list. It then settles in the stable
 * Idle state with the brands, or in Error if the fetch fails. From stable Idle, Refresh refetches
 * through Refreshing, and Complete records the intro step. In any Stable state, toggling a brand
 * starts a brand favorite sub-machine whose states are written back into the list. Outcomes that
 * need no state change go out as one-off events.
 */
package com.melravel.app.stateMachine.feature.initialFavoriteBrands

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import com.melravel.app.modules.zalvinix.log.useCase.sendNativePageView
import com.melravel.app.modules.app.common.useCase.UpdateIntroStepToSelectedFavoriteBrandsUseCase
import com.melravel.app.modules.melravel.brand.parameter.MsGetBrandListParams
import com.melravel.app.modules.melravel.brand.useCase.MsGetBrandsUseCase
import com.melravel.app.stateMachine.feature.initialFavoriteBrands.InitialFavoriteBrandsState.Loading
import com.melravel.app.stateMachine.feature.initialFavoriteBrands.InitialFavoriteBrandsState.Stable.Idle
import com.melravel.app.stateMachine.feature.initialFavoriteBrands.InitialFavoriteBrandsState.Stable.Refreshing
import com.melravel.app.stateMachine.subStateMachine.brand.BrandFavoriteAction
import com.melravel.app.stateMachine.subStateMachine.brand.BrandFavoriteStateMachine
import com.melravel.libs.brand.uiObject.TcFavoriteBrandCode
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 初回起動イントロのお気に入りブランド登録ページのステートマシンです。
 */
class InitialFavoriteBrandsStateMachine(scope: CoroutineScope) :
    TcStateMachine<InitialFavoriteBrandsState, InitialFavoriteBrandsAction, InitialFavoriteBrandsEvent>(
        InitialFavoriteBrandsState.Idle,
        scope,
    ), KoinComponent {

    private val getBrandsUseCase: MsGetBrandsUseCase by inject()

    private val updateIntroStepToSelectedFavoriteBrandsUseCase: UpdateIntroStepToSelectedFavoriteBrandsUseCase by inject()

    /**
     * This flag lives as long as the machine instance. Returning to Idle after a refresh or a
     * retry therefore does not send the page view again.
     */
    private var hasLoggedPageView = false
    private val sendPageViewUseCase: ZalvinixSendPageViewUseCase by inject()

    init {
        setup {
            // The top-level Idle, which is not the imported Stable.Idle, is only a starting point.
            // Entering it swaps in Loading so the first fetch begins as soon as the machine runs.
            inState<InitialFavoriteBrandsState.Idle> {
                onEnter {
                    it.override { Loading }
                }
            }

            inState<Loading> {
                onEnter {
                    initialize(it)
                }
            }

            // The handler is registered on the Stable parent, so toggles are accepted in both Idle
            // and Refreshing.
            inState<InitialFavoriteBrandsState.Stable> {
                onToggleFavoriteState()
            }

            inState<Idle> {
                onEnterEffect {
                    // ページビューは一度だけ送信します。
                    if (hasLoggedPageView) return@onEnterEffect
                    hasLoggedPageView = true
                    sendPageViewUseCase.sendNativePageView("アプリ初回起動イントロ(お気に入りブランド登録)画面")
                }

                on<InitialFavoriteBrandsAction.Refresh> { _, state ->
                    state.override {
                        // Refreshing carries the current brands. The list stays available while
                        // loading and is reused if the refresh fails.
                        Refreshing(
                            brands = brands,
                        )
                    }
                }

                // This is an effect, so the state stays Idle. Complete is handled only here, so it
                // has no effect while Refreshing.
                onActionEffect<InitialFavoriteBrandsAction.Complete> { _, _ ->
                    updateIntroStep()
                }
            }

            inState<Refreshing> {
                onEnter {
                    refresh(it)
                }
            }

            // Error holds no brand list, so Retry returns to Loading and the data is fetched again
            // from the start.
            inState<InitialFavoriteBrandsState.Error> {
                on<InitialFavoriteBrandsAction.Retry> { _, state ->
                    state.override { Loading }
                }
            }
        }
    }

    /**
     * 初期化処理です。
     */
    private suspend fun initialize(
        state: State<Loading>,
    ): ChangedState<out InitialFavoriteBrandsState> {
        // On failure the Error event is emitted before the state becomes Error, so observers get
        // the exception even though the Error state carries none.
        return getBrandsUseCase(MsGetBrandListParams.initialFavoriteBrands).fold(
            onSuccess = { brands ->
                state.override {
                    Idle(
                        brands = brands,
                    )
                }
            },
            onFailure = { msgError ->
                emit(
                    event = InitialFavoriteBrandsEvent.Error(
                        exception = AppException.create(msgError),
                    ),
                )
                state.override { InitialFavoriteBrandsState.Error }
            },
        )
    }

    /**
     * The result reaches the UI only through events: Success on success, or Error wrapping the
     * failure.
     */
    private suspend fun updateIntroStep() {
        updateIntroStepToSelectedFavoriteBrandsUseCase().onSuccess {
            emit(InitialFavoriteBrandsEvent.Success)
        }.onFailure {
            emit(
                InitialFavoriteBrandsEvent.Error(
                    exception = AppException.create(it),
                )
            )
        }
    }

    /**
     * 更新処理です。
     */
    private suspend fun refresh(
        state: State<Refreshing>,
    ): ChangedState<out InitialFavoriteBrandsState> {
        // Unlike initialize, a failed refresh does not enter Error. It emits the event and returns
        // to Idle with the brands held in Refreshing.
        return getBrandsUseCase(MsGetBrandListParams.initialFavoriteBrands).fold(
            onSuccess = { brands ->
                state.override {
                    Idle(
                        brands = brands,
                    )
                }
            },
            onFailure = { msgError ->
                emit(
                    event = InitialFavoriteBrandsEvent.Error(
                        exception = AppException.create(msgError),
                    ),
                )
                state.override {
                    Idle(
                        brands = brands,
                    )
                }
            },
        )
    }

    /**
     * お気に入りブランドの状態を切り替えます。
     */
    private fun InStateBuilderBlock<InitialFavoriteBrandsState.Stable, InitialFavoriteBrandsState, InitialFavoriteBrandsAction>.onToggleFavoriteState() {
        // Each ToggleFavoriteState action starts a sub-machine seeded with the matching brand's
        // current favoriteState. If no brand has the action's code, the seed is null.
        onActionStartStateMachine<InitialFavoriteBrandsAction.ToggleFavoriteState, TcFavoriteState<TcFavoriteBrandCode>, BrandFavoriteAction>(
            stateMachineFactory = { action, state ->
                val brand = state.brands.firstOrNull {
                    it.code == action.brandCode
                }
                BrandFavoriteStateMachine(
                    initialFavoriteState = brand?.favoriteState,
                )
            },
            // サブステートマシンへはアクションを渡しません。
            actionMapper = { null },
            stateMapper = { state, machine ->
                if (machine is TcFavoriteState.Error) {
                    // A sub-machine Error is reported as an event, but the error state is still
                    // stored on the brand below.
                    emit(
                        InitialFavoriteBrandsEvent.Error(
                            exception = machine.exception,
                        )
                    )
                }
                state.mutate {
                    copyWith(
                        brands = brands.map {
                            // Only the brand whose code equals the sub-machine's brand code is
                            // replaced. For brands A and B with a machine for B, A stays the same
                            // object and B gets the new favoriteState. If the code is no longer in
                            // the list, nothing changes.
                            if (it.code == machine.code.brandCode) {
                                it.copy(favoriteState = machine)
                            } else {
                                it
                            }
                        }
                    )
                }
            },
        )
    }
}
