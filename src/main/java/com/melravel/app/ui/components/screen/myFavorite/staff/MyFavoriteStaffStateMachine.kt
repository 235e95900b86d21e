/*
 * Drives the favorite staff screen through loading, display, refresh and error states. It starts
 * in Idle, moves straight to Loading, and fetches the list, landing in Stable.Idle on success or
 * Error on failure. While in any Stable state it sends the page view logs, starts a child favorite
 * state machine for each toggle, and applies favorite code emissions to the list. Refresh goes
 * through Stable.Refreshing and refetches. Retry sends Error back to Loading.
 */
package com.melravel.app.ui.components.screen.myFavorite.staff

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.libs.ui.stateManagement.TcStateMachine
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import com.melravel.app.modules.zalvinix.log.useCase.sendNativePageView
import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import com.melravel.app.modules.app.appsflyer.useCase.logEvent
import com.melravel.app.modules.benent.staff.useCase.MsSubscribeFavoriteStaffCodesUseCase
import com.melravel.app.modules.growthVerse.favorite.useCase.GetFavoriteStaffTopUseCase
import com.melravel.app.stateMachine.feature.staff.subStateMachine.favorite.StaffFavoriteAction
import com.melravel.app.stateMachine.feature.staff.subStateMachine.favorite.StaffFavoriteStateMachine
import com.melravel.libs.core.uiObject.TcFavoriteState
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject

class MyFavoriteStaffStateMachine(
    scope: CoroutineScope,
) : TcStateMachine<MyFavoriteStaffState, MyFavoriteStaffAction, MyFavoriteStaffEvent>(
    MyFavoriteStaffState.Idle,
    scope,
) {

    /**
     * Shared by initialize and refresh, so both paths build the same Stable.Idle content from one
     * fetch.
     */
    private val getFavoriteStaffTopUseCase by inject<GetFavoriteStaffTopUseCase>()

    /**
     * Invoked once per entry into Stable, and each emission is a Result of the current favorite
     * staff codes.
     */
    private val msSubscribeFavoriteStaffCodesUseCase by inject<MsSubscribeFavoriteStaffCodesUseCase>()

    private val zalvinixSendPageViewUseCase by inject<ZalvinixSendPageViewUseCase>()

    private val logAppsFlyerEventsUseCase by inject<MsLogAppsFlyerEventsUseCase>()

    /**
     * お気に入りスタッフ画面の表示ログ（Zalvinix ・AppsFlyer）を送信済みかどうか。
     *
     * 状態マシンのライフサイクルに紐づいたフラグで、送信を 1 回のみに制御しています。
     */
    private var hasLoggedStaffView = false

    init {
        setup {
            // Idle holds no data, so entering it hands over to Loading at once and the fetch
            // starts as soon as the machine runs.
            inState<MyFavoriteStaffState.Idle> {
                onEnter { state ->
                    state.override { MyFavoriteStaffState.Loading }
                }
            }

            inState<MyFavoriteStaffState.Loading> {
                onEnter { initialize(it) }
            }

            inState<MyFavoriteStaffState.Stable> {
                // The machine can leave Stable through Error and come back through Retry, which
                // enters Stable again. The flag keeps the two log calls to a single send per
                // machine instance.
                onEnterEffect {
                    // お気に入りスタッフ画面の表示ログは 1 回のみ送信する（同一状態マシンのライフサイクル内）
                    if (hasLoggedStaffView) return@onEnterEffect
                    hasLoggedStaffView = true

                    // Zalvinix のお気に入りスタッフ画面表示イベント（画面タイトル：お気に入りスタッフ画面）
                    zalvinixSendPageViewUseCase.sendNativePageView("お気に入りスタッフ画面")
                    // AppsFlyer のスタッフ閲覧イベント
                    logAppsFlyerEventsUseCase.logEvent("af_staff_view")
                }
                onToggleFavorite()
                subscribeFavoriteStaff()
            }

            inState<MyFavoriteStaffState.Stable.Idle> {
                // The loaded favoriteStaffTop is carried into Refreshing, so the list stays
                // available while the refetch runs. A second Refresh cancels the handling of the
                // first.
                on<MyFavoriteStaffAction.Refresh>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { MyFavoriteStaffState.Stable.Refreshing(favoriteStaffTop) }
                }
            }

            inState<MyFavoriteStaffState.Stable.Refreshing> {
                onEnter { refresh(it) }
            }

            inState<MyFavoriteStaffState.Error> {
                // Going back to Loading reruns initialize from scratch, because Error keeps no
                // earlier data.
                on<MyFavoriteStaffAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { MyFavoriteStaffState.Loading }
                }
            }
        }
    }

    /**
     * A failed Result becomes Error and its exception is dropped. getOrThrow is reached only when
     * exceptionOrNull was null, so it returns the value here.
     */
    private suspend fun initialize(
        state: State<MyFavoriteStaffState.Loading>,
    ): ChangedState<MyFavoriteStaffState> {
        val result = getFavoriteStaffTopUseCase()
        result.exceptionOrNull()
            ?.let { return state.override { MyFavoriteStaffState.Error } }

        return state.override {
            MyFavoriteStaffState.Stable.Idle(result.getOrThrow())
        }
    }

    /**
     * Same flow as initialize. A failure replaces the list already shown with Error instead of
     * keeping the old data.
     */
    private suspend fun refresh(
        state: State<MyFavoriteStaffState.Stable.Refreshing>,
    ): ChangedState<MyFavoriteStaffState> {
        val result = getFavoriteStaffTopUseCase()
        result.exceptionOrNull()
            ?.let { return state.override { MyFavoriteStaffState.Error } }

        return state.override {
            MyFavoriteStaffState.Stable.Idle(result.getOrThrow())
        }
    }

    private fun InStateBuilderBlock<MyFavoriteStaffState.Stable, MyFavoriteStaffState, MyFavoriteStaffAction>.onToggleFavorite() {
        // Each ToggleFavorite starts a StaffFavoriteStateMachine seeded with the tapped staff's
        // current favoriteState, or with null when the code is not in the list. actionMapper
        // returns null, so no later screen actions are forwarded to it.
        onActionStartStateMachine<MyFavoriteStaffAction.ToggleFavorite, TcFavoriteState<String>, StaffFavoriteAction>(
            stateMachineFactory = { action, state ->
                val staffTop = state.favoriteStaffTop.staffs.firstOrNull { it.staffCode == action.staffCode }
                StaffFavoriteStateMachine(initialFavoriteState = staffTop?.favoriteState)
            },
            actionMapper = { null },
            stateMapper = { state, subState ->
                state.mutate {
                    // Each child state emission is written only into the staff whose staffCode
                    // equals subState.code. For example, a child state for B replaces B's
                    // favoriteState while A and C stay unchanged.
                    val staffs = favoriteStaffTop.staffs.map { staff ->
                        if (staff.staffCode == subState.code) staff.copy(favoriteState = subState) else staff
                    }
                    copyWith(favoriteStaffTop.copy(staffs = staffs))
                }
            },
        )
    }

    private fun InStateBuilderBlock<MyFavoriteStaffState.Stable, MyFavoriteStaffState, MyFavoriteStaffAction>.subscribeFavoriteStaff() {
        // A failed emission leaves the state as it is, and collection continues.
        collectWhileInState(
            flow = msSubscribeFavoriteStaffCodesUseCase(Unit),
        ) { codesResult, state ->
            val codes = codesResult.getOrNull()
                ?: return@collectWhileInState state.noChange()

            val currentStaffCodes = state.snapshot.favoriteStaffTop.staffs
                .map { it.staffCode }
                .toSet()

            // 一覧にないスタッフがお気に入りに追加された場合は一覧を再取得する
            if (codes.any { it !in currentStaffCodes }) {
                // For example, with a list of A and B, the codes {A, C} contain C, which is not
                // listed, so the list is refetched. Codes that disappear do not trigger a refetch;
                // they only turn the matching favoriteState off below.
                return@collectWhileInState state.override {
                    MyFavoriteStaffState.Stable.Refreshing(favoriteStaffTop)
                }
            }

            state.mutate {
                // Staff still in Updating are skipped so that a pending toggle is not overwritten.
                // Every other staff member gets a favorite flag from whether the codes contain it.
                // For example, with codes {A}, A becomes true and B becomes false.
                val staffs = favoriteStaffTop.staffs.map { staff ->
                    when (staff.favoriteState) {
                        is TcFavoriteState.Updating -> staff

                        else -> {
                            staff.copy(
                                favoriteState = TcFavoriteState.create(
                                    code = staff.staffCode,
                                    value = codes.contains(staff.staffCode),
                                ),
                            )
                        }
                    }
                }

                copyWith(favoriteStaffTop.copy(staffs = staffs))
            }
        }
    }
}
