/*
 * Manages the state of a stamp filter sheet: the committed filters, a draft list of brand
 * selections, the brand and shop lists, and their loading and error flags. Each handler replaces
 * the state through `override`. On construction it starts a brand load and a shop load in
 * `machineScope`. Each load sends a Begin action first and a Finish action when the use case
 * returns. Brand choices are edited only in the draft until `ApplyBrandDraft` commits them.
 * Committing a changed brand set, or clearing the top filters, starts a new shop load.
 */
package com.melravel.app.stateMachine.feature.stamp.filterSheet

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.melravel.brand.parameter.MsGetBrandListParams
import com.melravel.app.modules.melravel.brand.useCase.MsGetBrandsUseCase
import com.melravel.app.modules.melravel.shop.parameter.MsGetShopsParams
import com.melravel.app.modules.melravel.shop.uiObject.MsSearchShopForm
import com.melravel.app.modules.melravel.shop.useCase.MsGetShopsBaseUseCase
import com.melravel.app.stateMachine.feature.stamp.filterSheet.StampFilterSheetAction.ApplyBrandDraft
import com.melravel.app.stateMachine.feature.stamp.filterSheet.StampFilterSheetAction.BeginBrandLoad
import com.melravel.app.stateMachine.feature.stamp.filterSheet.StampFilterSheetAction.BeginShopLoad
import com.melravel.app.stateMachine.feature.stamp.filterSheet.StampFilterSheetAction.ClearBrandDraft
import com.melravel.app.stateMachine.feature.stamp.filterSheet.StampFilterSheetAction.ClearTopFilters
import com.melravel.app.stateMachine.feature.stamp.filterSheet.StampFilterSheetAction.FinishBrandLoad
import com.melravel.app.stateMachine.feature.stamp.filterSheet.StampFilterSheetAction.FinishShopLoad
import com.melravel.app.stateMachine.feature.stamp.filterSheet.StampFilterSheetAction.PrepareBrandDraft
import com.melravel.app.stateMachine.feature.stamp.filterSheet.StampFilterSheetAction.SelectShop
import com.melravel.app.stateMachine.feature.stamp.filterSheet.StampFilterSheetAction.ToggleBrandDraftSelection
import com.melravel.app.ui.components.sheet.stampFilterSheet.StampFilterSheetFilters
import com.melravel.app.ui.components.sheet.stampFilterSheet.StampFilterSheetShopItem
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * `initialFilters` seeds the first state and also supplies the brand codes for the first brand
 * load and the first shop load.
 */
class StampFilterSheetStateMachine(
    scope: CoroutineScope,
    initialFilters: StampFilterSheetFilters
) : TcStateMachine<
        StampFilterSheetState,
        StampFilterSheetAction,
        StampFilterSheetEvent
        >(
    initialState = StampFilterSheetState(filters = initialFilters),
    scope = scope
), KoinComponent {
    // Keeps the constructor's scope so the load helpers can launch coroutines in it.
    private val machineScope = scope
    // Koin's `inject` is lazy, so the use case is resolved on its first call inside a load
    // coroutine.
    private val getBrandsUseCase by inject<MsGetBrandsUseCase>()
    private val getShopsUseCase by inject<MsGetShopsBaseUseCase>()
    // Holds only the latest shop load, so `requestShopsLoad` can cancel it. Brand loads keep no
    // such handle.
    private var shopLoadJob: Job? = null

    // The handlers are registered in `setup` before the two initial loads are started below.
    init {
        setup {
            inState<StampFilterSheetState> {
                // Rebuilds the draft from the committed `filters.brandCodes`, so toggles that were
                // never applied are dropped.
                on<PrepareBrandDraft>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    val snapshot = state.snapshot
                    state.override {
                        snapshot.copy(
                            brandDraft = snapshot.brands.syncSelection(
                                selectedCodes = snapshot.filters.brandCodes
                            )
                        )
                    }
                }

                on<ClearTopFilters>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    clearTopFilters(state)
                }

                on<ToggleBrandDraftSelection>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    val snapshot = state.snapshot
                    // Only the draft changes here. The committed filters stay the same until
                    // `ApplyBrandDraft`.
                    state.override {
                        snapshot.copy(
                            brandDraft = snapshot.brandDraft.toggleSelection(action.brand)
                        )
                    }
                }

                on<ClearBrandDraft>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    val snapshot = state.snapshot
                    // Clearing the draft and then applying it commits `setOf(null)`, because of
                    // the `ifEmpty` in `applyBrandDraft`.
                    state.override {
                        snapshot.copy(brandDraft = snapshot.brandDraft.clearSelection())
                    }
                }

                on<ApplyBrandDraft>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    applyBrandDraft(state)
                }

                on<SelectShop>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    val snapshot = state.snapshot
                    // The shop name is stored only for a non-null code. Picking the entry whose
                    // code is null sets both `shopCode` and `shopName` to null.
                    state.override {
                        snapshot.copy(
                            filters = snapshot.filters.copy(
                                shopCode = action.shop.code,
                                shopName = action.shop.label.takeIf { action.shop.code != null }
                            )
                        )
                    }
                }

                on<BeginBrandLoad>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        // Inside `override` the receiver is the current state, so `copy` keeps all
                        // other fields. Starting a load clears any earlier error flag.
                        copy(
                            isLoadingBrands = true,
                            hasBrandLoadError = false
                        )
                    }
                }

                on<FinishBrandLoad>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    state.override {
                        // The draft is rebuilt from the new list and the filters that are
                        // committed when the result arrives. On failure `brands` is empty, so the
                        // draft is empty as well.
                        copy(
                            brands = action.brands,
                            isLoadingBrands = false,
                            hasBrandLoadError = action.hasError,
                            brandDraft = action.brands.syncSelection(
                                selectedCodes = filters.brandCodes
                            )
                        )
                    }
                }

                on<BeginShopLoad>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        // Marks shops as loading and clears the shop error, mirroring
                        // `BeginBrandLoad`.
                        copy(
                            isLoadingShops = true,
                            hasShopLoadError = false
                        )
                    }
                }

                on<FinishShopLoad>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    state.override {
                        val shopCode = filters.shopCode
                        // Keeps the selected shop only if it is still in the new list. For
                        // example, shopCode "A" with no shop "A" in the result resets both code
                        // and label to null. A null shopCode ("all") is always kept, and so is
                        // any selection when the load failed.
                        val nextFilters = if (
                            shopCode == null ||
                            action.hasError ||
                            action.shops.any { shop -> shop.code == shopCode }
                        ) {
                            filters
                        } else {
                            filters.copy(
                                shopCode = null,
                                shopName = null
                            )
                        }

                        // The shop list is replaced even on error. In that case the list holds
                        // only the entry whose code is null.
                        copy(
                            filters = nextFilters,
                            shops = action.shops,
                            isLoadingShops = false,
                            hasShopLoadError = action.hasError
                        )
                    }
                }
            }
        }

        // 💡1. 브랜드 데이터 로드
        requestBrandsLoad(selectedCodes = initialFilters.brandCodes)
        // 💡2. 상점 데이터 로드
        requestShopsLoad(brandCodes = initialFilters.brandCodes)
    }

    // 💡브랜드 필터 목록 조회
    private fun requestBrandsLoad(
        selectedCodes: Set<String?>
    ) {
        // Begin and Finish are sent from the same coroutine, so the loading flag is raised before
        // the result is applied.
        machineScope.launch {
            send(BeginBrandLoad)

            val result = getBrandsUseCase(MsGetBrandListParams.brandTop)
            // The items are built with the brand codes passed in here, but `FinishBrandLoad` syncs
            // the draft again from the filters committed at that moment.
            val next = if (result.isSuccess) {
                FinishBrandLoad(
                    brands = result.getOrThrow().toStampFilterBrandSelectionItems(
                        selectedCodes = selectedCodes
                    ),
                    hasError = false
                )
            } else {
                // A failure turns into an empty list plus `hasError`, not an exception.
                FinishBrandLoad(
                    brands = emptyList(),
                    hasError = true
                )
            }
            send(next)
        }
    }

    // 💡상점 데이터 로드
    private fun requestShopsLoad(brandCodes: Set<String?>) {
        // Cancelling the previous job stops a superseded load at its next suspension point, before
        // it can send its own `FinishShopLoad` over the newer one.
        shopLoadJob?.cancel()
        shopLoadJob = machineScope.launch {
            send(BeginShopLoad)

            // Null codes are dropped here. For example, `{null}` becomes an empty brand list, and
            // `{"b1", null}` becomes `["b1"]`.
            val params = MsGetShopsParams(
                condition = MsSearchShopForm.Search(
                    brandCodes = brandCodes.filterNotNull()
                )
            )
            val result = getShopsUseCase(params)
            // On success the list starts with a fixed entry whose code is null. Duplicate codes
            // then keep their first shop. `sortedByDescending` on the Boolean puts favourites
            // first, and because the sort is stable each group keeps the order it came in.
            val next = if (result.isSuccess) {
                FinishShopLoad(
                    shops = listOf(StampFilterSheetShopItem(code = null, label = "すべて")) +
                            result.getOrThrow()
                                .distinctBy { shop -> shop.code }
                                .sortedByDescending { shop -> shop.isFavorite }
                                .map { shop ->
                                    StampFilterSheetShopItem(
                                        code = shop.code,
                                        label = shop.name,
                                        isFavorite = shop.isFavorite
                                    )
                                },
                    hasError = false
                )
            } else {
                // Even on failure the entry whose code is null stays selectable, and
                // `FinishShopLoad` keeps the current shop choice when `hasError` is set.
                FinishShopLoad(
                    shops = listOf(StampFilterSheetShopItem(code = null, label = "すべて")),
                    hasError = true
                )
            }
            send(next)
        }
    }

    // The new shop load is started before the new filters are stored, using the brand codes
    // returned by `clear()`.
    private fun clearTopFilters(state: State<StampFilterSheetState>): ChangedState<StampFilterSheetState> {
        val nextFilters = state.snapshot.filters.clear()
        requestShopsLoad(brandCodes = nextFilters.brandCodes)
        return state.override {
            state.snapshot.copy(
                filters = nextFilters
            )
        }
    }

    private fun applyBrandDraft(state: State<StampFilterSheetState>): ChangedState<StampFilterSheetState> {
        // Collects the selected draft codes. If none are selected the result is `{null}`; for
        // example, an all-unselected draft commits `setOf(null)`, not an empty set.
        val nextCodes = state.snapshot.brandDraft
            .filter { it.isSelected }
            .map { it.brandCode }
            .toSet()
            .ifEmpty { setOf(null) }
        val currentFilters = state.snapshot.filters
        // An unchanged set keeps the chosen shop. A changed set clears the shop, because that shop
        // may not belong to the new brands. For example, going from `{"a"}` to `{"a","b"}` sets
        // `shopCode` and `shopName` to null.
        val nextFilters = if (nextCodes == currentFilters.brandCodes) {
            currentFilters.copy(brandCodes = nextCodes)
        } else {
            currentFilters.copy(
                brandCodes = nextCodes,
                shopCode = null,
                shopName = null
            )
        }

        // Shops are reloaded only when the brand set actually changed, so applying an unchanged
        // draft causes no network call.
        if (nextCodes != currentFilters.brandCodes) requestShopsLoad(brandCodes = nextCodes)

        // Stores the new filters built from the same snapshot that was compared above.
        return state.override {
            state.snapshot.copy(
                filters = nextFilters
            )
        }
    }
}
