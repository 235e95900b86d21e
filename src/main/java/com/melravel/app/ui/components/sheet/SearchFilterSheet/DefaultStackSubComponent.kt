/*
 * Builds each screen of a search filter sheet's navigation stack and wires that screen's events to
 * a refine-search state machine and to the parent's callbacks. The top screen watches the
 * machine's state flow directly. The brand, category and color screens start from a copy of the
 * filters taken when they are pushed. When a sub-screen applies a choice, the matching update
 * action goes to the machine and the stack pops. Every change to the filters is dispatched in a
 * coroutine on the given scope and then persisted to the parent as an UpdateSelection event, using
 * the filters read after the dispatch.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchFilters
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchSheetAction
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchSheetState
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchSheetStateMachine
import com.melravel.app.ui.components.sheet.SearchFilterSheet.brandFilter.DefaultSearchFilterSheetBrandSelectionComponent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.brandFilter.SearchFilterSheetBrandSelectionComponent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.brandFilter.SearchFilterSheetBrandSelectionComponentEvent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.categoryFilter.DefaultSearchFilterSheetCategorySelectionComponent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.categoryFilter.SearchFilterSheetCategorySelectionComponent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.categoryFilter.SearchFilterSheetCategorySelectionComponentEvent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.colorFilter.DefaultSearchFilterSheetColorSelectionComponent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.colorFilter.SearchFilterSheetColorSelectionComponent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.colorFilter.SearchFilterSheetColorSelectionComponentEvent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.top.DefaultSearchFilterSheetTopComponent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.top.SearchFilterSheetTopComponent
import com.melravel.app.ui.components.sheet.SearchFilterSheet.top.SearchFilterSheetTopComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardStackSubComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 검색 필터 시트의 스택 화면들을 생성하는 서브 컴포넌트입니다.
 */
internal class DefaultStackSubComponent(
    private val onClose: () -> Unit,
    private val onPop: () -> Unit,
    private val onPush: (SearchFilterSheetConfig.Stack) -> Unit,
    private val machine: RefineSearchSheetStateMachine,
    private val scope: CoroutineScope,
    private val onEmit: (SearchFilterSheetComponentEvent) -> Unit,
    private val markProductGroupContextCleared: () -> Unit,
    private val shouldClearProductGroupContext: () -> Boolean,
) : TcGuardStackSubComponent<SearchFilterSheetConfig.Stack, SearchFilterSheetChild.Stack> {

    /**
     * Only the Stable state carries filters, so any other state gives back a default
     * RefineSearchFilters instead of failing. Callers may therefore push or persist defaults while
     * the machine is not stable.
     */
    private fun currentFilters(): RefineSearchFilters {
        val stableState = machine.stateFlow.value as? RefineSearchSheetState.Stable
        return stableState?.filters ?: RefineSearchFilters()
    }

    /**
     * Sends the parent the current filters together with the present answer of
     * shouldClearProductGroupContext. Both values are read at call time, so the order of calls
     * relative to dispatches decides what the parent receives.
     */
    internal fun persistCurrentSelection() {
        onEmit(
            SearchFilterSheetComponentEvent.Action.UpdateSelection(
                filters = currentFilters(),
                clearProductGroupContext = shouldClearProductGroupContext(),
            )
        )
    }

    /**
     * Inside one coroutine, persisting runs only after dispatch returns, so the emitted filters
     * are read after the machine has been handed the action. The caller does not wait for either
     * step.
     */
    private fun dispatchAndPersist(action: RefineSearchSheetAction) {
        scope.launch {
            machine.dispatch(action)
            persistCurrentSelection()
        }
    }

    /**
     * Config과 ComponentContext를 받아 Component를 생성합니다.
     */
    override fun typedFactory(
        config: SearchFilterSheetConfig.Stack,
        context: ComponentContext
    ): SearchFilterSheetChild.Stack {
        // Each stack config subtype maps to its matching child subtype, with a new component built
        // on the context supplied for that entry.
        return when (config) {
            is SearchFilterSheetConfig.Stack.Top -> SearchFilterSheetChild.Stack.Top(
                component = topComponent(context)
            )

            /**
             * 브랜드 필터 화면입니다.
             */
            is SearchFilterSheetConfig.Stack.BrandFilter -> SearchFilterSheetChild.Stack.BrandFilter(
                component = brandFilterComponent(context, config)
            )

            /**
             * 카테고리 필터 화면입니다.
             */
            is SearchFilterSheetConfig.Stack.CategoryFilter -> SearchFilterSheetChild.Stack.CategoryFilter(
                component = categoryFilterComponent(context, config)
            )

            /**
             * 컬러 필터 화면입니다.
             */
            is SearchFilterSheetConfig.Stack.ColorFilter -> SearchFilterSheetChild.Stack.ColorFilter(
                component = colorFilterComponent(context, config)
            )
        }
    }

    /**
     * This screen gets the whole state flow, so it reflects live changes. The pushed sub-screens
     * get only the values copied into their configs.
     */
    private fun topComponent(context: ComponentContext): SearchFilterSheetTopComponent.Base {
        return DefaultSearchFilterSheetTopComponent(
            context = context,
            state = machine.stateFlow,
            onEmit = { event ->
                when (event) {
                    // Persisting before closing lets the parent hold the latest selection even
                    // when the sheet is dismissed without searching.
                    SearchFilterSheetTopComponentEvent.Navigation.Back -> {
                        persistCurrentSelection()
                        onClose()
                    }

                    // The brands and type id are copied at push time. Changes made to the machine
                    // while the brand screen is open do not reach that screen.
                    SearchFilterSheetTopComponentEvent.Navigation.ToBrandFilter -> {
                        val currentFilters = currentFilters()
                        onPush(
                            SearchFilterSheetConfig.Stack.BrandFilter(
                                currentSelectedBrands = currentFilters.selectedBrands,
                                currentTypeId = currentFilters.selectedTypeId,
                            )
                        )
                    }

                    // The category screen takes selectedCategoryTypeId, not the selectedTypeId
                    // that the brand screen uses, so the two type ids are tracked separately.
                    SearchFilterSheetTopComponentEvent.Navigation.ToCategoryFilter -> {
                        // 탑 상태 머신의 최신 필터 값들을 복사해서 넘겨줌
                        val currentFilters = currentFilters()
                        onPush(
                            SearchFilterSheetConfig.Stack.CategoryFilter(
                                currentTypeId = currentFilters.selectedCategoryTypeId,
                                currentCategoryId = currentFilters.subCategoryId,
                                currentParentCategoryId = currentFilters.parentCategoryId,
                            )
                        )
                    }

                    // The color ids are copied now. The available color options are read later,
                    // when the color screen itself is built.
                    SearchFilterSheetTopComponentEvent.Navigation.ToColorFilter -> {
                        val currentFilters = currentFilters()
                        onPush(
                            SearchFilterSheetConfig.Stack.ColorFilter(
                                currentColorIds = currentFilters.colorIds
                            )
                        )
                    }

                    // The mark happens on the calling thread before the coroutine is launched. The
                    // persist step that follows the dispatch therefore reads
                    // shouldClearProductGroupContext after the mark.
                    SearchFilterSheetTopComponentEvent.Action.Clear -> {
                        markProductGroupContextCleared()
                        dispatchAndPersist(RefineSearchSheetAction.ClearFilters)
                    }

                    // The filters are captured before ExecuteSearch is dispatched. The
                    // ExecuteSearchFilter event therefore carries this pre-dispatch snapshot,
                    // while the persist in the coroutine reads whatever state follows the
                    // dispatch.
                    SearchFilterSheetTopComponentEvent.Action.Search -> {
                        val currentFilters = currentFilters()
                        scope.launch {
                            machine.dispatch(RefineSearchSheetAction.ExecuteSearch)
                            persistCurrentSelection()
                        }
                        // This event is emitted on the calling thread without waiting for the
                        // launched coroutine, so it can reach the parent before the
                        // UpdateSelection from that coroutine.
                        onEmit(
                            SearchFilterSheetComponentEvent.Action.ExecuteSearchFilter(
                                filters = currentFilters,
                                clearProductGroupContext = shouldClearProductGroupContext(),
                            )
                        )
                        // Closing does not wait for the coroutine. Whether its dispatch and
                        // persist still complete depends on how long scope stays alive after the
                        // sheet closes.
                        onClose()
                    }

                    is SearchFilterSheetTopComponentEvent.Action.UpdateSalesType -> {
                        dispatchAndPersist(RefineSearchSheetAction.UpdateSalesType(event.salesType))
                    }

                    is SearchFilterSheetTopComponentEvent.Action.UpdatePriceRange -> {
                        // Minimum and maximum travel together in one action, so the machine
                        // receives both bounds in a single update rather than two partial ones.
                        dispatchAndPersist(
                            RefineSearchSheetAction.UpdatePriceRange(
                                minPrice = event.minPrice, maxPrice = event.maxPrice
                            )
                        )
                    }

                    is SearchFilterSheetTopComponentEvent.Action.UpdateReleaseDate -> {
                        dispatchAndPersist(RefineSearchSheetAction.UpdateReleaseDate(event.releaseDate))
                    }

                    is SearchFilterSheetTopComponentEvent.Action.UpdateStockStatus -> {
                        dispatchAndPersist(RefineSearchSheetAction.UpdateStockStatus(event.stockStatus))
                    }
                }
            })
    }

    /**
     * The screen is seeded from the config values captured when it was pushed, not from the
     * machine's current state.
     */
    private fun brandFilterComponent(
        context: ComponentContext, config: SearchFilterSheetConfig.Stack.BrandFilter
    ): SearchFilterSheetBrandSelectionComponent.Base {
        return DefaultSearchFilterSheetBrandSelectionComponent(
            context = context,
            initialSelectedBrands = config.currentSelectedBrands,
            initialTypeId = config.currentTypeId,
            onEmit = { event ->
                when (event) {
                    // Going back only pops, so choices made on this screen without applying are
                    // dropped.
                    SearchFilterSheetBrandSelectionComponentEvent.Navigation.Back -> onPop()
                    is SearchFilterSheetBrandSelectionComponentEvent.ApplyFilter -> {
                        // The apply event also carries brandSearchKind and beautyBrandCodes. These
                        // are not part of the config, so they come only from the brand screen and
                        // go straight into the update action.
                        dispatchAndPersist(
                            RefineSearchSheetAction.UpdateFilter.Brands(
                                selectedBrands = event.selectedBrands,
                                selectedTypeId = event.selectedTypeId,
                                brandSearchKind = event.brandSearchKind,
                                beautyBrandCodes = event.beautyBrandCodes,
                            )
                        )
                        // The pop runs right after the coroutine is launched, without waiting for
                        // the dispatch or the persist.
                        onPop()
                    }
                }
            },
        )
    }

    /**
     * The category screen is seeded with the type, sub-category and parent category ids copied
     * into the config at push time.
     */
    private fun categoryFilterComponent(
        context: ComponentContext, config: SearchFilterSheetConfig.Stack.CategoryFilter
    ): SearchFilterSheetCategorySelectionComponent.Base {
        return DefaultSearchFilterSheetCategorySelectionComponent(
            context = context,
            initialTypeId = config.currentTypeId,
            initialCategoryId = config.currentCategoryId,
            initialParentCategoryId = config.currentParentCategoryId,
            onEmit = { event ->
                when (event) {
                    SearchFilterSheetCategorySelectionComponentEvent.Navigation.Back -> onPop()
                    is SearchFilterSheetCategorySelectionComponentEvent.ApplyFilter -> {
                        // The display text chosen on the category screen is passed along with the
                        // ids, so the machine stores the label together with the selection.
                        dispatchAndPersist(
                            RefineSearchSheetAction.UpdateFilter.Category(
                                selectedTypeId = event.selectedTypeId,
                                parentCategoryId = event.parentCategoryId,
                                subCategoryId = event.subCategoryId,
                                selectedCategoryDisplayText = event.selectedCategoryDisplayText,
                            )
                        )
                        onPop()
                    }
                }
            },
        )
    }

    /**
     * 컬러 선택 화면 컴포넌트를 생성합니다.
     */
    private fun colorFilterComponent(
        context: ComponentContext, config: SearchFilterSheetConfig.Stack.ColorFilter
    ): SearchFilterSheetColorSelectionComponent.Base {
        // The color options are read once, when the component is built. If the state is not
        // Stable, or has no options, the screen gets an empty list, and later state changes do not
        // refresh it.
        val stableState = machine.stateFlow.value as? RefineSearchSheetState.Stable
        val colorOptions = stableState?.filterOptions?.colorOptions.orEmpty()
        return DefaultSearchFilterSheetColorSelectionComponent(
            context = context,
            initialColorIds = config.currentColorIds,
            availableColors = colorOptions,
            onEmit = { event ->
                when (event) {
                    SearchFilterSheetColorSelectionComponentEvent.Navigation.Back -> onPop()
                    is SearchFilterSheetColorSelectionComponentEvent.ApplyFilter -> {
                        // Only the chosen color ids are sent. The machine receives the full set
                        // from the screen, replacing the set copied when the screen was pushed.
                        dispatchAndPersist(RefineSearchSheetAction.UpdateFilter.Colors(event.colorIds))
                        onPop()
                    }
                }
            },
        )
    }
}
