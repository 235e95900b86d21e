/*
 * Drives a shop detail sheet through Idle, Loading, Error and Stable states for one shop code.
 * Idle switches straight to Loading with the constructor's code, and entering Loading runs
 * initialize, which fetches the detail and lands in either Stable or Error. Error keeps the shop
 * code so that a Retry action can reload the same shop. In Stable, each favorite toggle runs a
 * child favorite state machine, and its value is written back into the shown shop.
 */
package com.melravel.app.stateMachine.feature.shop.shopDetailSheet

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.melravel.shop.parameter.MsGetShopDetailParams
import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.app.modules.melravel.shop.useCase.MsGetShopDetailUseCase
import com.melravel.app.stateMachine.subStateMachine.shop.ShopFavoriteStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ShopDetailSheetStateMachine(
        scope: CoroutineScope,
        initialSelectedShopCode: String,
) : TcStateMachine<ShopDetailSheetState, ShopDetailSheetAction, ShopDetailSheetEvent>(
    ShopDetailSheetState.Idle,
    scope
), KoinComponent {

    /**
     * Resolved lazily from Koin through inject, so the first use inside initialize is where the
     * dependency lookup happens.
     */
    private val getMsShopDetailUseCase: MsGetShopDetailUseCase by inject()

    init {
        setup {
            inState<ShopDetailSheetState.Idle> {
                onEnter { state ->
                    // 진입 즉시 초기 매장 코드로 로딩 시작
                    state.override { ShopDetailSheetState.Loading(initialSelectedShopCode) }
                }
            }

            inState<ShopDetailSheetState.Loading> {
                // The state returned by initialize replaces Loading, so leaving Loading depends
                // only on the fetch result.
                onEnter { state -> this@ShopDetailSheetStateMachine.initialize(state) }
            }

            inState<ShopDetailSheetState.Error> {
                // 에러 상태에서 Retry 시 같은 매장 코드로 다시 로딩
                on<ShopDetailSheetAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        // The code comes from the failed Error snapshot, so the reload targets the
                        // same shop that failed.
                        ShopDetailSheetState.Loading(state.snapshot.selectedShopCode)
                    }
                }
            }

            inState<ShopDetailSheetState.Stable> {
                onToggleFavoriteState()
            }
        }
    }

    suspend fun initialize(
        state: State<ShopDetailSheetState.Loading>
    ): ChangedState<ShopDetailSheetState> {
        // The parameters use the code held by the Loading state, which is either the initial code
        // or the code carried over from a Retry.
        val params = MsGetShopDetailParams(state.snapshot.selectedShopCode)

        val result = getMsShopDetailUseCase(params)

        // On failure an Error event is emitted for the UI before the state moves to Error, which
        // keeps the code for a later retry.
        result.exceptionOrNull()?.let { e ->
            emit(ShopDetailSheetEvent.Error(AppException.create(e)))
            return state.override {
                ShopDetailSheetState.Error(state.snapshot.selectedShopCode)
            }
        }

        return state.override {
            // The success value is cast to MsShop.ExSelect, the only shop type Stable holds.
            ShopDetailSheetState.Stable(
                shop = result.getOrNull() as MsShop.ExSelect,
            )
        }
    }

    // 즐겨찾기 토글 시 하위 상태머신을 실행하고 그 결과를 매장 정보에 반영
    private fun InStateBuilderBlock<ShopDetailSheetState.Stable, ShopDetailSheetState, ShopDetailSheetAction>.onToggleFavoriteState() {
        // Each ToggleFavoriteState starts a ShopFavoriteStateMachine seeded with the current shop
        // code and favorite flag.
        onActionStartStateMachine(
            stateMachineFactory = { _: ShopDetailSheetAction.ToggleFavoriteState, state: ShopDetailSheetState.Stable ->
                ShopFavoriteStateMachine(
                    TcFavoriteState.create(
                        state.shop.code,
                        state.shop.isFavorite,
                    ),
                )
            },
            // 하위 상태머신으로 전달할 액션 없음
            actionMapper = { _ ->
                null
            },
            stateMapper = { state, subState ->
                when (subState) {
                    is TcFavoriteState.Error -> {
                        // After the event is emitted, an Error sub-state still reaches the mutate
                        // below, so isFavorite takes subState.value in that case as well.
                        emit(ShopDetailSheetEvent.Error(subState.exception))
                    }

                    else -> Unit
                }

                state.mutate {
                    // The nested copy changes only isFavorite and leaves every other shop field as
                    // loaded.
                    copy(
                        shop = shop.copy(
                            isFavorite = subState.value
                        )
                    )
                }
            },
        )
    }
}
