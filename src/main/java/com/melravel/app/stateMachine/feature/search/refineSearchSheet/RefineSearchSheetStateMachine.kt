/*
 * Drives the refine-search sheet from Idle through Loading to either Stable or Error, with a Retry
 * action sending Error back to Loading. Loading fetches the filter options, brand groups and
 * type/category groups, and restores the constructor's previous filters against those options. In
 * Stable, each update action copies the current filters with only its own fields changed; the
 * loaded options and groups stay fixed. Color selections are checked against the loaded color
 * options both on restore and on every color update, and a selection covering every available
 * color is stored as an empty list.
 */
package com.melravel.app.stateMachine.feature.search.refineSearchSheet

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.search.useCase.GetRefineSearchFilterOptionsUseCase
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductIconFilter
import com.melravel.app.modules.melravel.brand.parameter.MsGetBrandListParams
import com.melravel.app.modules.melravel.brand.useCase.MsGetBrandSelectionSheetDataUseCase
import com.melravel.app.modules.melravel.product.useCase.MsGetTypesAndCategoriesUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

/**
 * [RefineSearchSheetStateMachine] `정제검색 시트`의 상태 머신입니다.
 * 필터 옵션(분류/게시구분, 색상, 판매방식, 브랜드 목록)을 로드하여 Stable 상태로 전환하고,
 * 각 필터 항목 변경 액션에 따라 [RefineSearchFilters]를 업데이트합니다.
 *
 * ## 필터 옵션 로드
 * [RefineSearchSheetState.Loading] 진입 시 [GetRefineSearchFilterOptionsUseCase],
 * [MsGetBrandSelectionSheetDataUseCase], [MsGetTypesAndCategoriesUseCase]를 순차 호출하여 필터 옵션을 구성합니다.
 *
 * ## 이전 필터 복원
 * 생성자의 [initialFilters]로 이전에 적용했던 필터를 전달받아 초기 상태로 복원합니다.
 *
 * @param scope 상태 머신 코루틴 스코프 (Flow-Redux 내부용)
 * @param initialFilters 이전에 적용한 필터 (기본값: 전체 해제 상태)
 */
internal class RefineSearchSheetStateMachine(
    scope: CoroutineScope,
    private val initialFilters: RefineSearchFilters = RefineSearchFilters()
) : TcStateMachine<
    RefineSearchSheetState,
    RefineSearchSheetAction,
    RefineSearchSheetEvent
    >(initialState = RefineSearchSheetState.Idle, scope = scope) {

    // Resolved from Koin when the machine is constructed, so a missing definition fails at
    // construction rather than at loading.
    private val getFilterOptionsUseCase: GetRefineSearchFilterOptionsUseCase = get()
    private val getBrandSelectionSheetDataUseCase: MsGetBrandSelectionSheetDataUseCase = get()
    private val getTypesAndCategoriesUseCase: MsGetTypesAndCategoriesUseCase = get()

    // Handlers are registered per state, so an action arriving in a state that has no handler for
    // it leaves the state unchanged.
    init {
        setup {
            inState<RefineSearchSheetState.Idle> {
                // Idle exists only to move straight into Loading, so the loading entry handler
                // runs once the machine starts.
                onEnter { state -> state.override { RefineSearchSheetState.Loading } }
            }

            inState<RefineSearchSheetState.Loading> {
                // Entering Loading, whether first or through Retry, runs a full reload that ends
                // in either Stable or Error.
                onEnter { state -> initialize(state) }
            }

            inState<RefineSearchSheetState.Error> {
                // Retry is handled only in Error; CANCEL_PREVIOUS drops an earlier retry still in
                // progress when a new one arrives.
                on<RefineSearchSheetAction.Retry>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { _, state -> state.override { RefineSearchSheetState.Loading } }
            }

            // All filter edits require Stable, because they read or replace that state's filters;
            // in Loading or Error they are not handled.
            inState<RefineSearchSheetState.Stable> {
                // ── 브랜드 필터 변경 ──────────────────────────────────────────
                on<RefineSearchSheetAction.UpdateFilter.Brands>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { action, state ->
                    state.mutate {
                        // Brand fields are stored exactly as the action carries them, without
                        // trimming or checking against the loaded brand groups.
                        copy(
                            filters = filters.copy(
                                selectedBrands = action.selectedBrands,
                                selectedTypeId = action.selectedTypeId,
                                brandSearchKind = action.brandSearchKind,
                                beautyBrandCodes = action.beautyBrandCodes
                            )
                        )
                    }
                }

                // ── 분류 필터 변경 ─────────────────────────────────────────────
                on<RefineSearchSheetAction.UpdateFilter.Category>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { action, state ->
                    state.mutate {
                        // Trimmed text that ends up empty is stored as null, so " " and "" both
                        // clear that field; the display text follows the same rule.
                        copy(
                            filters = filters.copy(
                                selectedCategoryTypeId = action.selectedTypeId.trim().takeIf { it.isNotEmpty() },
                                parentCategoryId = action.parentCategoryId?.trim()?.takeIf { it.isNotEmpty() },
                                subCategoryId = action.subCategoryId?.trim()?.takeIf { it.isNotEmpty() },
                                selectedCategoryDisplayText = action.selectedCategoryDisplayText
                                    .trim()
                                    .takeIf { it.isNotEmpty() }
                            )
                        )
                    }
                }

                // ── 색상 필터 변경 ────────────────────────────────────────────
                on<RefineSearchSheetAction.UpdateFilter.Colors>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { action, state ->
                    val stableState = state.snapshot
                    // The allowed colors come from this Stable state's loaded options, with blank
                    // ids dropped, so the same set is used here and when restoring.
                    val availableColorIds = stableState.filterOptions.colorOptions
                        .map { it.id }
                        .filter { it.isNotBlank() }
                        .toSet()
                    // For example, with loaded ids c1 and c2, an action carrying [" c1", "c1",
                    // "c3"] stores ["c1"], while one carrying [c2, c1] stores an empty list.
                    val normalizedColorIds = normalizeColorIds(action.colorIds, availableColorIds)

                    state.mutate {
                        // Only the color field is replaced; all other filter fields are carried
                        // over from the current state.
                        copy(filters = filters.copy(colorIds = normalizedColorIds))
                    }
                }

                // ── 판매방식 변경 ─────────────────────────────────────────────
                on<RefineSearchSheetAction.UpdateFilter.SalesType>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { action, state ->
                    state.mutate {
                        // The sales type is stored as given here, unlike on restore, where it is
                        // matched against the loaded options.
                        copy(filters = filters.copy(salesType = action.salesType))
                    }
                }

                // ── 가격 범위 변경 ────────────────────────────────────────────
                on<RefineSearchSheetAction.UpdateFilter.Price>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { action, state ->
                    state.mutate {
                        // Both bounds are replaced together, so an action must carry both the
                        // bound it changes and the one it keeps.
                        copy(
                            filters = filters.copy(
                                minPrice = action.minPrice,
                                maxPrice = action.maxPrice
                            )
                        )
                    }
                }

                // ── 출시일자 변경 ─────────────────────────────────────────────
                on<RefineSearchSheetAction.UpdateFilter.ReleaseDate>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { action, state ->
                    state.mutate {
                        // Replaces only the release date and leaves the other fields as they are.
                        copy(filters = filters.copy(releaseDate = action.releaseDate))
                    }
                }

                // ── 재고상태 변경 ─────────────────────────────────────────────
                on<RefineSearchSheetAction.UpdateFilter.StockStatus>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { action, state ->
                    state.mutate {
                        // The action field is named status and is written to stockStatus.
                        copy(filters = filters.copy(stockStatus = action.status))
                    }
                }

                // ── 전체 필터 해제 ────────────────────────────────────────────
                on<RefineSearchSheetAction.ClearFilters>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { _, state ->
                    state.mutate {
                        // Only the filters are reset through clear(); the loaded options, brand
                        // groups and category groups stay as they were.
                        copy(filters = filters.clear())
                    }
                }

                // ── 적용 버튼 ─────────────────────────────────────────────────
                on<RefineSearchSheetAction.ExecuteSearch>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { _, state ->
                    // State 변경 없음
                    state.noChange()
                }

                // ── 판매방식/가격/출시일자/재고상태 개별 Action ─────────────────
                on<RefineSearchSheetAction.UpdateSalesType>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { action, state ->
                    state.mutate { copy(filters = filters.copy(salesType = action.salesType)) }
                }
                on<RefineSearchSheetAction.UpdatePriceRange>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { action, state ->
                    state.mutate {
                        // Performs the same update as the UpdateFilter.Price handler, so either
                        // action gives the same result.
                        copy(filters = filters.copy(minPrice = action.minPrice, maxPrice = action.maxPrice))
                    }
                }
                on<RefineSearchSheetAction.UpdateReleaseDate>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { action, state ->
                    state.mutate { copy(filters = filters.copy(releaseDate = action.releaseDate)) }
                }
                on<RefineSearchSheetAction.UpdateStockStatus>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { action, state ->
                    state.mutate { copy(filters = filters.copy(stockStatus = action.stockStatus)) }
                }
            }
        }
    }

    // ========================================
    // Private Helper Methods
    // ========================================

    /**
     * 초기 데이터를 로딩하고 Stable 상태로 전환합니다.
     *
     * [GetRefineSearchFilterOptionsUseCase], [MsGetBrandSelectionSheetDataUseCase],
     * [MsGetTypesAndCategoriesUseCase]를 순차 호출하여 필터 옵션을 구성합니다.
     * [initialFilters]를 기반으로 초기 필터 상태를 복원합니다.
     * 필터 옵션 로드 실패 시 [RefineSearchSheetState.Error]로 전환하고,
     * 브랜드/분류 로드 실패 시에는 빈 목록을 사용합니다.
     */
    private suspend fun initialize(
        state: State<RefineSearchSheetState.Loading>
    ): ChangedState<RefineSearchSheetState> {
        // Any exception from the filter-option load, or from the steps after it, leads to Error.
        return try {
            // getOrThrow turns a failed result into an exception, and the catch then moves the
            // machine to Error; the brand and category loads are not attempted in that case.
            val filterOptions = getFilterOptionsUseCase().getOrThrow()
            // Built before the other loads so it can be used when restoring the previous color
            // selection.
            val availableColorIds = filterOptions.colorOptions
                .map { it.id }
                .filter { it.isNotBlank() }
                .toSet()
            // Unlike the filter options, a failed brand load is not fatal: getOrNull plus the
            // elvis gives an empty brand list and loading continues.
            val brandGroups = getBrandSelectionSheetDataUseCase(MsGetBrandListParams.typeBrandSelection)
                .getOrNull()?.brandGroups ?: emptyList()
            // A failed type/category load likewise gives an empty list instead of Error.
            val typesAndCategories = getTypesAndCategoriesUseCase().getOrNull() ?: emptyList()

            // 이전 필터를 초기 상태로 반영
            val restoredFilters = initialFilters.copy(
                colorIds = normalizeColorIds(initialFilters.colorIds, availableColorIds),
                salesType = normalizeSalesType(
                    salesType = initialFilters.salesType,
                    options = filterOptions.salesTypeOptions
                )
            )

            // The Loading state is replaced by a whole new Stable state.
            state.override {
                RefineSearchSheetState.Stable(
                    filters = restoredFilters,
                    filterOptions = filterOptions,
                    brandGroups = brandGroups,
                    categoryGroups = typesAndCategories
                )
            }
        } catch (e: Exception) {
            // Error holds no data, so the failure cause is not kept and Retry starts a complete
            // reload.
            state.override { RefineSearchSheetState.Error }
        }
    }

    /**
     * 색상 ID 목록을 정규화합니다.
     * 빈 값과 사용 불가 값을 제거하고, 전체 선택은 빈 목록으로 표현합니다.
     */
    private fun normalizeColorIds(
        colorIds: List<String>,
        availableColorIds: Set<String>
    ): List<String> {
        // Returning early keeps "no selection" as an empty list without filtering.
        if (colorIds.isEmpty()) return emptyList()

        // Trimming comes before the membership check, so padded ids still match; distinct keeps
        // the first occurrence of each id in input order.
        val normalized = colorIds
            .map { it.trim() }
            .filter { it.isNotEmpty() && it in availableColorIds }
            .distinct()

        // When no options are loaded, the filter above has already removed every id, so the result
        // is empty either way.
        val isAllColorsSelected = availableColorIds.isNotEmpty() && normalized.containsAll(availableColorIds)
        // An empty list therefore means both "nothing selected" and "every available color
        // selected".
        return if (isAllColorsSelected) emptyList() else normalized
    }

    /**
     * 판매방식 값을 정규화합니다.
     * apiValue가 없으면 전체로 되돌리고, 목록에 같은 apiValue의 항목이 있으면 그 항목을,
     * 없으면 입력값을 그대로 반환합니다.
     */
    private fun normalizeSalesType(
        salesType: GvProductIconFilter,
        options: List<GvProductIconFilter>
    ): GvProductIconFilter {
        // ALL is returned before its apiValue is looked at, so ALL never depends on the options
        // list.
        if (salesType == GvProductIconFilter.ALL) return GvProductIconFilter.ALL
        // A value with a null apiValue cannot be matched against the options, so it falls back to
        // ALL.
        val salesTypeApiValue = salesType.apiValue ?: return GvProductIconFilter.ALL
        // Matching is by apiValue, so the returned value is the option entry that has that
        // apiValue; if none matches, the input value is kept rather than reset.
        return options.firstOrNull { it.apiValue == salesTypeApiValue } ?: salesType
    }
}
