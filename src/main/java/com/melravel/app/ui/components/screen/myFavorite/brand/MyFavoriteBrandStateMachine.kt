/*
 * Drives the favorite brands screen through Idle, Loading, Stable and Error states. The machine
 * leaves Idle at once for Loading, which fetches the list: success gives Stable.Idle with the
 * brands, failure gives Error. Refresh from Stable.Idle goes to Refreshing, which refetches and
 * always ends in Stable.Idle. Refresh from Error restarts the full load. While in any Stable
 * state, toggle actions run favorite sub-machines whose results are written back into the brand
 * list, and entering Stable sends page-view logs, guarded by hasLoggedBrandView.
 */
package com.melravel.app.ui.components.screen.myFavorite.brand

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import com.melravel.app.modules.zalvinix.log.useCase.sendNativePageView
import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import com.melravel.app.modules.app.appsflyer.useCase.logEvent
import com.melravel.app.modules.melravel.brand.useCase.MsGetFavoriteBrandsUseCase
import com.melravel.app.stateMachine.subStateMachine.brand.BrandFavoriteAction
import com.melravel.app.stateMachine.subStateMachine.brand.BrandFavoriteStateMachine
import com.melravel.libs.brand.uiObject.TcFavoriteBrandCode
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

//お気に入りブランドの管理を担う状態管理クラス
class MyFavoriteBrandStateMachine(scope: CoroutineScope): TcStateMachine<MyFavoriteBrandState, MyFavoriteBrandAction, MyFavoriteBrandEvent>(
    initialState = MyFavoriteBrandState.Idle,
    scope = scope
), KoinComponent {
    /**
     * Fetches the favorite brand list for both the initial load and refresh; its result is folded
     * into a success or failure state.
     */
    private val getFavoriteBrandsUseCase by inject<MsGetFavoriteBrandsUseCase>()

    // ★重複送信防止用フラグ
    var hasLoggedBrandView: Boolean = false

    // koin依存注入のためメモリ参照を設ける
    private val zalvinixSendPageViewUseCase by inject<ZalvinixSendPageViewUseCase>()
    private val logAppsFlyerEventsUseCase by inject<MsLogAppsFlyerEventsUseCase>()

    init {
        setup {
            // Idle is only the initial state and hands over to Loading on entry, so the fetch
            // starts as soon as the machine runs.
            inState<MyFavoriteBrandState.Idle> {
                onEnter {
                    it.override {
                        MyFavoriteBrandState.Loading
                    }
                }
            }

            inState<MyFavoriteBrandState.Loading> {
                // Loading ends only through initialize, which moves to Stable.Idle or Error.
                onEnter { it.initialize() }
            }

            // Registered on Stable, so this block applies to both Stable.Idle and
            // Stable.Refreshing.
            inState<MyFavoriteBrandState.Stable> {
                onEnterEffect {
                    // ★すでに送信済みならここで引き返す（重複防止）
                    if (hasLoggedBrandView) return@onEnterEffect
                    // The flag is set before sending, so later entries into Stable return early
                    // and log nothing. This covers both a refresh and a load that runs again from
                    // Error, for as long as the flag stays true.
                    hasLoggedBrandView = true

                    // ZalviNix
                    zalvinixSendPageViewUseCase.run { sendNativePageView("お気に入りブランド画面") }
                    // AppsFlyer
                    logAppsFlyerEventsUseCase.run { logEvent("af_brand02_view") }
                }

                // Toggles are accepted while refreshing as well as when idle.
                onToggleFavoriteState()
            }
            inState<MyFavoriteBrandState.Stable.Idle> {
                // Refreshing carries the current brands, so the list stays available while the new
                // fetch runs.
                on<MyFavoriteBrandAction.Refresh>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { MyFavoriteBrandState.Stable.Refreshing(brands) }
                }
            }

            inState<MyFavoriteBrandState.Error> {
                // Error holds no brand list, so a refresh has to go through a full Loading.
                on<MyFavoriteBrandAction.Refresh>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { MyFavoriteBrandState.Loading }
                }
            }

            inState<MyFavoriteBrandState.Stable.Refreshing> {
                // refresh always returns to Stable.Idle and never to Error.
                onEnter { it.refresh() }
            }
        }
    }

    /**
     * On failure the error itself is dropped and only the Error state is set.
     */
    private suspend fun State<MyFavoriteBrandState.Loading>.initialize(): ChangedState<MyFavoriteBrandState> = getFavoriteBrandsUseCase()
        .fold(
            onSuccess = { list -> override { MyFavoriteBrandState.Stable.Idle(list) } },
            onFailure = { override { MyFavoriteBrandState.Error } }
        )

    // 取得に失敗した場合は現在のブランド一覧のまま待機状態に戻す
    private suspend fun State<MyFavoriteBrandState.Stable.Refreshing>.refresh(): ChangedState<MyFavoriteBrandState> = getFavoriteBrandsUseCase()
        .fold(
            onSuccess = { list -> override { MyFavoriteBrandState.Stable.Idle(list) } },
            onFailure = { override { MyFavoriteBrandState.Stable.Idle(brands) } }
        )

    /**
     * Starts a BrandFavoriteStateMachine per toggle, seeded with the matching brand's current
     * favorite state, or null if the code is not in the list. actionMapper returns null, so no later
     * actions reach it.
     */
    private fun InStateBuilderBlock<MyFavoriteBrandState.Stable, MyFavoriteBrandState, MyFavoriteBrandAction>.onToggleFavoriteState() = onActionStartStateMachine<MyFavoriteBrandAction.ToggleFavoriteState, TcFavoriteState<TcFavoriteBrandCode>, BrandFavoriteAction>(
        stateMachineFactory = { action, state -> BrandFavoriteStateMachine(state.brands.find { it.code == action.code }?.favoriteState) },
        actionMapper = { null },
        stateMapper = { state, subState ->
            if(subState is TcFavoriteState.Error)
                emit(MyFavoriteBrandEvent.Error(subState.exception))
            state.mutate {
                // Only the brand whose code matches the sub-state's brand code gets the new
                // favorite state.
                copyWith(brands.map{ if(it.code == subState.code.brandCode) it.copy(favoriteState = subState) else it }) }
        }
    )
}
