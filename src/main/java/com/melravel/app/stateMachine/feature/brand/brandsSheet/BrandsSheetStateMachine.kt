/*
 * Drives a brand-selection sheet from Idle through Loading to either Stable or Error, using the
 * injected brands use case for the data. The codes passed in at construction travel in the Loading
 * and Error states, so every fetch marks the same brands as selected. A failed fetch emits an
 * error event and moves to Error, where Retry re-enters Loading and fetches again.
 */
package com.melravel.app.stateMachine.feature.brand.brandsSheet

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.melravel.brand.parameter.MsGetBrandListParams
import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.app.modules.melravel.brand.useCase.MsGetBrandsUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * BrandsSheetStateMachine
 *
 * 브랜드 선택 시트의 상태 머신 구현체.
 *
 *      initialCodes 를 Loading 상태의 codes 로 세팅하여 사전 선택 상태를 초기화한다.
 *
 */
class BrandsSheetStateMachine(
    /** 상태 머신이 위임할 스코프 */
    scope: CoroutineScope,
    /**사전 선택으로 하이라이트할 브랜드 코드 집합 */
    initialCodes: Set<String>
) : TcStateMachine<BrandsSheetState, BrandsSheetAction, BrandsSheetEvent>(
    initialState = BrandsSheetState.Idle,
    scope = scope
), KoinComponent {

    /**
     * Resolved lazily from Koin through inject, so the lookup happens on first use inside
     * initialize.
     */
    private val msGetBrandsUseCase by inject<MsGetBrandsUseCase>()

    // 상태 머신 설정
    init {
        setup {

            inState<BrandsSheetState.Idle> {
                // Idle only hands off; overriding to Loading fires Loading's onEnter, which starts
                // the fetch.
                onEnter { state ->
                    state.override { BrandsSheetState.Loading(codes = initialCodes) }
                }
            }

            inState<BrandsSheetState.Loading> {
                onEnter { state ->
                    initialize(state)
                }
            }

            inState<BrandsSheetState.Error> {
                // Retry copies the Error state's codes back into Loading, so the refetch keeps the
                // original pre-selection.
                on<BrandsSheetAction.Retry>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { _, state ->
                    state.override { BrandsSheetState.Loading(codes = codes) }
                }
            }

            // Stable declares no handlers, so once reached the machine stays there.
            inState<BrandsSheetState.Stable> { }
        }
    }

    /**
     * 브랜드 목록을 조회하고 코드 집합에 맞춰 사전 선택 상태를 반영한다.
     *
     * @param state Loading 상태 스냅샷 (codes 보유)
     * @return Stable 성공 or Error 상태
     */
    private suspend fun initialize(
        state: State<BrandsSheetState.Loading>
    ): ChangedState<BrandsSheetState> {
        // Codes come from the snapshot taken when Loading was entered.
        val codes = state.snapshot.codes
        // On success, each fetched brand is selected only if its code is in codes. On failure, an
        // Error event is emitted and the state becomes Error, which keeps the Loading codes.
        return msGetBrandsUseCase(param = MsGetBrandListParams.shopBrandSelection)
            .fold(
                onSuccess = {
                    val items = it.map { brand ->
                        MsBrand.ExSelect(
                            code = brand.code,
                            name = brand.name,
                            isSelected = codes.contains(brand.code)
                        )
                    }
                    val isAllUnselected = codes.all { it.isEmpty() }
                    val front = MsBrand.ExSelect.undefined(isSelected = isAllUnselected)
                    state.override {
                        // The undefined entry always comes first; for an empty codes set, all() is
                        // vacuously true, so that entry is selected.
                        BrandsSheetState.Stable(
                            brands = listOf(front) + items
                        )
                    }
                },
                onFailure = {
                    emit(BrandsSheetEvent.Error(exception = AppException.create(it)))
                    state.override { BrandsSheetState.Error(codes = this.codes) }
                }
            )
    }
}
