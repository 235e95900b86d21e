package com.melravel.app.stateMachine.feature.search.brandFilter

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind
import com.melravel.app.modules.melravel.brand.parameter.MsGetBrandListParams
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandSearchSelection
import com.melravel.app.modules.melravel.brand.useCase.MsGetBrandSelectionSheetDataUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 브랜드 필터 시트 상태머신.
 * 초기 진입 시 브랜드 타입 탭을 조회하고, 탭 전환 시 상태 전환만 수행한다.
 * 데이터 조회는 [MsGetBrandSelectionSheetDataUseCase]를 통해 위임한다.
 */
class BrandFilterStateMachine(
    scope: CoroutineScope,
) : TcStateMachine<BrandFilterState, BrandFilterAction, BrandFilterEvent>(
    BrandFilterState.Loading,
    scope,
), KoinComponent {

    /**
     * Koin resolves this lazily on first use, which is inside initialize.
     */
    private val getBrandFilterDataUseCase: MsGetBrandSelectionSheetDataUseCase by inject()

    init {
        setup {
            inState<BrandFilterState.Loading> {
                // Runs on every entry into Loading, so each Retry from Error or Stable fetches the
                // data again through initialize.
                onEnter { initialize(it) }
            }
            inState<BrandFilterState.Error> {
                // CANCEL_PREVIOUS cancels a still-running handler for an earlier Retry.
                on<BrandFilterAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    // 오류 상태에서 재시도 -> 로딩 상태로 전환
                    state.override { BrandFilterState.Loading }
                }
            }
            inState<BrandFilterState.Stable> {
                // A Retry here drops the loaded groups and the current type selection.
                on<BrandFilterAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { BrandFilterState.Loading }
                }
                on<BrandFilterAction.SelectType>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    // 타입 탭 전환 -> 선택된 타입만 갱신
                    state.override { (state.snapshot as BrandFilterState.Stable).copy(selectedTypeId = action.typeId) }
                }
            }
        }
    }

    /**
     * 현재 Stable 스냅샷에서 브랜드 선택 결과를 도출한다.
     * Stable 상태가 아니거나 선택을 도출할 수 없으면 [BrandSearchKind.FASHION] 과 빈 브랜드 목록으로 폴백한다.
     */
    internal fun resolveBrandSearchSelection(
        selectedTypeId: String,
        selectedBrandIds: List<String>,
    ): MsBrandSearchSelection {
        // Reads the current state rather than an argument, so while Loading or Error the FASHION
        // fallback with no brands is returned.
        val stable = stateFlow.value as? BrandFilterState.Stable
        return stable?.let { it.resolveBrandSearchSelection(selectedTypeId, selectedBrandIds) }
            ?: MsBrandSearchSelection(
                BrandSearchKind.FASHION,
                emptyList(),
            )
    }

    private suspend fun initialize(state: State<BrandFilterState.Loading>): ChangedState<BrandFilterState> {
        // 진입 시 브랜드 타입 탭 데이터를 조회한다.
        val result = getBrandFilterDataUseCase(MsGetBrandListParams.typeBrandSelection)
        // A failed fetch becomes Error holding the throwable, so nothing is thrown out of onEnter.
        return result.fold(
            onSuccess = { data ->
                state.override {
                    // The selected type id is null when brandGroups is empty.
                    BrandFilterState.Stable(
                        data.brandGroups,
                        data.beautyBrandCodes,
                        data.beautyTypeIds,
                        // 기본 선택 타입은 첫 번째 브랜드 그룹
                        data.brandGroups.firstOrNull()?.id,
                    )
                }
            },
            onFailure = { throwable -> state.override { BrandFilterState.Error(throwable) } },
        )
    }
}
