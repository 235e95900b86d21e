/*
 * Loads selectable shop categories for a list of selected category codes and tracks the result as
 * Idle, Loading, Error or Stable states. Entering Idle moves straight to Loading. Entering Loading
 * runs the use case. Success leads to Stable with the returned categories. Failure emits an error
 * event and moves to Error, which keeps the codes, and a Retry action there enters Loading again.
 */
package com.melravel.app.stateMachine.feature.shop.shopCategoriesSheet

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.melravel.shop.parameter.MsGetSelectableShopCategoriesParams
import com.melravel.app.modules.melravel.shop.useCase.MsGetSelectableShopCategoriesUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject

class ShopCategoriesSheetStateMachine(
    scope: CoroutineScope,
    initialCodes: List<String>?
) : TcStateMachine<ShopCategoriesSheetState, ShopCategoriesSheetAction, ShopCategoriesSheetEvent>(
    initialState = ShopCategoriesSheetState.Idle,
    scope = scope
) {

    /**
     * Resolved lazily through Koin on first access, which happens in the first Loading entry.
     */
    private val msGetSelectableShopCategoriesUseCase: MsGetSelectableShopCategoriesUseCase by inject()

    /**
     * 상태 머신을 정의(설정)합니다.
     */
    init {
        setup {
            inState<ShopCategoriesSheetState.Idle> {
                onEnter {
                    it.override {
                        // A null initialCodes becomes an empty list, so Loading always carries a
                        // non-null list of codes.
                        ShopCategoriesSheetState.Loading(initialCodes ?: emptyList())
                    }
                }
            }

            inState<ShopCategoriesSheetState.Loading> {
                // This runs on every entry into Loading, including each one caused by Retry from
                // Error.
                onEnter { state -> initialize(state) }
            }

            inState<ShopCategoriesSheetState.Error> {
                // Retry 액션이 들어오면 Loading 상태로 전환합니다.
                on<ShopCategoriesSheetAction.Retry>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        // Error -> Loading 시에 코드를 유지합니다.
                        ShopCategoriesSheetState.Loading(this.selectCategoryCodes)
                    }
                }
            }

            // No handlers are registered here, so dispatched actions leave Stable unchanged.
            inState<ShopCategoriesSheetState.Stable> {

            }

        }
    }

    private suspend fun initialize(
        state: State<ShopCategoriesSheetState.Loading>
    ): ChangedState<ShopCategoriesSheetState> {
        // Codes come from the state snapshot taken when Loading was entered.
        val params = MsGetSelectableShopCategoriesParams(state.snapshot.selectCategoryCodes)

        // fold takes exactly one branch, and each branch returns a ChangedState for the DSL to
        // apply.
        return msGetSelectableShopCategoriesUseCase.invoke(params)
            .fold(
                onSuccess = { shopCategories ->
                    state.override {
                        ShopCategoriesSheetState.Stable(shopCategories)
                    }
                },
                onFailure = { throwable ->
                    // 예외를 AppException으로 전환한 후 Event로 방출
                    val error = AppException.create(throwable)
                    emit(ShopCategoriesSheetEvent.Error(error))

                    // 현재 코드 상태 유지하며 Error로 전환
                    state.override {
                        // Here this is the Loading state being replaced, so its codes carry over
                        // into Error and back on Retry.
                        ShopCategoriesSheetState.Error(this.selectCategoryCodes)
                    }
                }
            )
    }

}
