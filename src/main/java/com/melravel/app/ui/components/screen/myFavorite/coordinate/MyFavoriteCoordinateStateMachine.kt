/*
 * Runs the favourite-coordinate screen through Idle, then Loading, then either Stable.Idle or
 * Error. A Refresh action in Stable.Idle goes through Stable.Refreshing, and Retry in Error goes
 * back to Loading. Both Loading and Refreshing fetch the list with the same use case and replace
 * the state with the result. While in any Stable state, each toggle action starts a child
 * CoordinateFavoriteStateMachine whose states are written back into the list. The favourite-codes
 * flow either updates each item's flag or forces a refresh. The screen-view logs are sent on the
 * first entry into Stable only.
 */
package com.melravel.app.ui.components.screen.myFavorite.coordinate

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import com.melravel.app.modules.app.appsflyer.useCase.logEvent
import com.melravel.app.modules.benent.coordinate.useCase.SubscribeFavoriteCoordinateCodesUseCase
import com.melravel.app.modules.growthVerse.favorite.useCase.GetFavoriteCoordinateTopUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import com.melravel.app.modules.zalvinix.log.useCase.sendNativePageView
import com.melravel.app.stateMachine.feature.coordinate.subStateMachine.favorite.CoordinateFavoriteAction
import com.melravel.app.stateMachine.feature.coordinate.subStateMachine.favorite.CoordinateFavoriteStateMachine
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject

/**
 * お気に入りコーディネート画面の状態管理。
 * Idle から Loading に進み、一覧取得後は Stable でお気に入り切り替えとお気に入りコード購読を行う。
 */
class MyFavoriteCoordinateStateMachine(
    scope: CoroutineScope,
) : TcStateMachine<MyFavoriteCoordinateState, MyFavoriteCoordinateAction, MyFavoriteCoordinateEvent>(
    MyFavoriteCoordinateState.Idle,
    scope,
) {

    /**
     * Resolved lazily through Koin's inject on first access. It is called by both initialize and
     * refresh.
     */
    private val getFavoriteCoordinateTopUseCase by inject<GetFavoriteCoordinateTopUseCase>()

    /**
     * Supplies a flow of Result-wrapped favourite code sets, which is collected in
     * subscribeFavoriteCoordinate.
     */
    private val subscribeFavoriteCoordinateCodesUseCase by inject<SubscribeFavoriteCoordinateCodesUseCase>()

    /**
     * These two loggers are internal, unlike the fetching use cases, and are used only in the
     * Stable entry effect.
     */
    internal val zalvinixSendPageViewUseCase by inject<ZalvinixSendPageViewUseCase>()

    internal val logAppsFlyerEventsUseCase by inject<MsLogAppsFlyerEventsUseCase>()

    /**
     * 画面表示ログを送信済みかどうか。状態マシンのライフサイクル内で 1 回のみ送信する。
     */
    internal var hasLoggedCoordinateView = false

    /**
     * Blocks for Stable apply while the state is any Stable subtype, alongside the more specific
     * Stable.Idle and Stable.Refreshing blocks.
     */
    init {
        setup {
            // Idle is left at once, so loading starts as soon as the machine starts.
            inState<MyFavoriteCoordinateState.Idle> {
                onEnter { it.override { MyFavoriteCoordinateState.Loading } }
            }

            // Loading only fetches; the next state is decided by initialize.
            inState<MyFavoriteCoordinateState.Loading> {
                onEnter { initialize(it) }
            }

            inState<MyFavoriteCoordinateState.Stable> {
                onEnterEffect {
                    // The flag belongs to this instance, so reaching Stable again after Error,
                    // Retry and Loading does not send the logs a second time.
                    if (hasLoggedCoordinateView) return@onEnterEffect
                    hasLoggedCoordinateView = true

                    // The screen name and the AppsFlyer event name are fixed literals.
                    zalvinixSendPageViewUseCase.sendNativePageView("お気に入りコーディネート画面")
                    logAppsFlyerEventsUseCase.logEvent("af_cordinate_view")
                }
                // Both handlers are attached to the Stable block, so they run in Stable.Idle and
                // in Stable.Refreshing.
                onToggleFavorite()
                subscribeFavoriteCoordinate()
            }

            inState<MyFavoriteCoordinateState.Stable.Idle> {
                // Refresh is handled only in Stable.Idle, so a Refresh received during Refreshing
                // has no handler. Refreshing carries the current list so it stays visible while
                // the fetch runs.
                on<MyFavoriteCoordinateAction.Refresh>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { MyFavoriteCoordinateState.Stable.Refreshing(favoriteCoordinateTop) }
                }
            }

            inState<MyFavoriteCoordinateState.Stable.Refreshing> {
                // Entering Refreshing starts the refetch, which ends in either Stable.Idle or
                // Error.
                onEnter { refresh(it) }
            }

            inState<MyFavoriteCoordinateState.Error> {
                // Retry is handled only in Error and goes back to Loading, which runs initialize
                // again.
                on<MyFavoriteCoordinateAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { MyFavoriteCoordinateState.Loading }
                }
            }
        }
    }

    internal suspend fun initialize(
        state: State<MyFavoriteCoordinateState.Loading>,
    ): ChangedState<MyFavoriteCoordinateState> {
        // Any failure moves the machine to Error and drops the exception. On success, getOrThrow
        // cannot throw, because failure has already returned.
        val result = getFavoriteCoordinateTopUseCase()
        result.exceptionOrNull()
            ?.let { return state.override { MyFavoriteCoordinateState.Error } }

        return state.override {
            MyFavoriteCoordinateState.Stable.Idle(result.getOrThrow())
        }
    }

    internal suspend fun refresh(
        state: State<MyFavoriteCoordinateState.Stable.Refreshing>,
    ): ChangedState<MyFavoriteCoordinateState> {
        // This has the same body as initialize but is typed to Refreshing. A failed refresh
        // replaces the shown list with Error instead of keeping it.
        val result = getFavoriteCoordinateTopUseCase()
        result.exceptionOrNull()
            ?.let { return state.override { MyFavoriteCoordinateState.Error } }

        return state.override {
            MyFavoriteCoordinateState.Stable.Idle(result.getOrThrow())
        }
    }

    private fun InStateBuilderBlock<MyFavoriteCoordinateState.Stable, MyFavoriteCoordinateState, MyFavoriteCoordinateAction>.onToggleFavorite() {
        // For each ToggleFavorite, the factory seeds a child machine with the matching item's
        // current favoriteState, or null when no item has that code. actionMapper returns null for
        // every action, so no parent action is forwarded to the child. Every child state goes
        // through stateMapper.
        onActionStartStateMachine<MyFavoriteCoordinateAction.ToggleFavorite, TcFavoriteState<String>, CoordinateFavoriteAction>(
            stateMachineFactory = { action, state ->
                val coordinate = state.favoriteCoordinateTop.coordinates
                    .firstOrNull { it.coordinateCode == action.coordinateCode }
                CoordinateFavoriteStateMachine(initialFavoriteState = coordinate?.favoriteState)
            },
            actionMapper = { null },
            stateMapper = { state, subState ->
                if (subState is TcFavoriteState.Error) {
                    // An Error child state emits an Error event with its exception, and the Error
                    // state is still written into the list below.
                    emit(MyFavoriteCoordinateEvent.Error(subState.exception))
                }
                state.mutate {
                    copyWith(
                        favoriteCoordinateTop.copy(
                            coordinates = favoriteCoordinateTop.coordinates.map {
                                // Every item whose code equals the child state's code takes that
                                // state; all other items are left as they are.
                                if (it.coordinateCode == subState.code) it.copy(favoriteState = subState) else it
                            }
                        )
                    )
                }
            },
        )
    }

    /**
     * 一覧にないコーデがお気に入りに追加されたらリフレッシュし、それ以外は各コーデのお気に入り状態を更新する。
     * 取得に失敗した場合は状態を変更しない。
     */
    private fun InStateBuilderBlock<MyFavoriteCoordinateState.Stable, MyFavoriteCoordinateState, MyFavoriteCoordinateAction>.subscribeFavoriteCoordinate() {
        // The flow is collected only while in Stable. A failed emission leaves the state
        // unchanged.
        collectWhileInState(
            flow = subscribeFavoriteCoordinateCodesUseCase(),
        ) { codesResult, state ->
            val codes = codesResult.getOrNull()
                ?: return@collectWhileInState state.noChange()

            // The set of codes is built from the list as it stands at this emission.
            val currentCodes = state.snapshot.favoriteCoordinateTop.coordinates
                .map { it.coordinateCode }
                .toSet()

            // With items A and B shown, the emission {A, C} contains C, which is not in the list,
            // so the machine refreshes. The emission {A} does not refresh, so removals never
            // trigger a refetch.
            if (codes.any { it !in currentCodes }) {
                return@collectWhileInState state.override {
                    MyFavoriteCoordinateState.Stable.Refreshing(favoriteCoordinateTop)
                }
            }

            state.mutate {
                copyWith(
                    favoriteCoordinateTop.copy(
                        coordinates = favoriteCoordinateTop.coordinates.map {
                            // Items in Updating are skipped, so a toggle in progress is not
                            // overwritten by the subscription. Each other item is rebuilt from
                            // whether its code is in the emitted set: with {A}, A becomes
                            // favourite and B does not.
                            if (it.favoriteState is TcFavoriteState.Updating) {
                                it
                            } else {
                                it.copy(favoriteState = TcFavoriteState.create(it.coordinateCode, it.coordinateCode in codes))
                            }
                        }
                    )
                )
            }
        }
    }
}
