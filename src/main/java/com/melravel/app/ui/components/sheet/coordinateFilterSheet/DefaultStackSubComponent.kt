/*
 * Builds the screens of the coordinate filter sheet's navigation stack and connects their events
 * to one shared state machine and to the stack's push, pop and close callbacks. A top screen holds
 * the keyword, clear and search actions and opens one selection screen per filter. Each selection
 * screen takes its options from the machine's current Stable state, and its selected value from
 * the stack config filled in at push time. A choice goes back to the machine as an action, and
 * then the selection screen pops itself, so the top screen sees the result through the same state
 * flow. Searching takes a snapshot of the filters, tells the machine, emits the snapshot to the
 * parent and closes the sheet.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetAction
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetFilters
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetState
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetStateMachine
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.normalizeSearchInputText
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.bodyTypeFilter.CoordinateFilterSheetBodyTypeSelectionComponent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.bodyTypeFilter.CoordinateFilterSheetBodyTypeSelectionComponentEvent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.bodyTypeFilter.DefaultCoordinateFilterSheetBodyTypeSelectionComponent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.brandFilter.CoordinateFilterSheetBrandSelectionComponent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.brandFilter.CoordinateFilterSheetBrandSelectionComponentEvent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.brandFilter.DefaultCoordinateFilterSheetBrandSelectionComponent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.heightFilter.CoordinateFilterSheetHeightSelectionComponent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.heightFilter.CoordinateFilterSheetHeightSelectionComponentEvent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.heightFilter.DefaultCoordinateFilterSheetHeightSelectionComponent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.sortFilter.CoordinateFilterSheetSortSelectionComponent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.sortFilter.CoordinateFilterSheetSortSelectionComponentEvent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.sortFilter.DefaultCoordinateFilterSheetSortSelectionComponent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.staffFilter.CoordinateFilterSheetStaffSelectionComponent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.staffFilter.CoordinateFilterSheetStaffSelectionComponentEvent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.staffFilter.DefaultCoordinateFilterSheetStaffSelectionComponent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.top.CoordinateFilterSheetTopComponent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.top.CoordinateFilterSheetTopComponentEvent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.top.DefaultCoordinateFilterSheetTopComponent
import com.melravel.libs.ui.navigation.guard.TcGuardStackSubComponent
import kotlinx.coroutines.CoroutineScope

/**
 * Child factory for the navigation guard, which turns each stack config into a child. It keeps no
 * state of its own. Every screen reads from and writes to the one machine passed in, so all
 * screens see the same filters. onClose dismisses the whole sheet, onPop leaves only the current
 * screen, onPush opens a selection screen, and onEmit reaches the sheet's parent.
 */
class DefaultStackSubComponent(
    private val onClose: () -> Unit,
    private val onPop: () -> Unit,
    private val onPush: (CoordinateFilterSheetConfig.Stack) -> Unit,
    private val machine: CoordinateFilterSheetStateMachine,
    private val scope: CoroutineScope,
    private val onEmit: (CoordinateFilterSheetComponentEvent) -> Unit
) : TcGuardStackSubComponent<
    CoordinateFilterSheetConfig.Stack,
    CoordinateFilterSheetChild.Stack> {

    override fun typedFactory(
        config: CoordinateFilterSheetConfig.Stack,
        context: ComponentContext
    ): CoordinateFilterSheetChild.Stack {
        // This when has no else branch, so adding a new Stack config subtype will not compile
        // until a branch here builds its child. Each branch wraps the component from the matching
        // private builder and passes the config to every builder except Top's, which needs none.
        return when (config) {
            is CoordinateFilterSheetConfig.Stack.Top ->
                CoordinateFilterSheetChild.Stack.Top(
                    topComponent(context)
                )

            is CoordinateFilterSheetConfig.Stack.BrandFilter ->
                CoordinateFilterSheetChild.Stack.BrandFilter(
                    brandFilterComponent(context, config)
                )

            is CoordinateFilterSheetConfig.Stack.HeightFilter ->
                CoordinateFilterSheetChild.Stack.HeightFilter(
                    heightFilterComponent(context, config)
                )

            is CoordinateFilterSheetConfig.Stack.BodyTypeFilter ->
                CoordinateFilterSheetChild.Stack.BodyTypeFilter(
                    bodyTypeFilterComponent(context, config)
                )

            is CoordinateFilterSheetConfig.Stack.SortFilter ->
                CoordinateFilterSheetChild.Stack.SortFilter(
                    sortFilterComponent(context, config)
                )

            is CoordinateFilterSheetConfig.Stack.StaffFilter ->
                CoordinateFilterSheetChild.Stack.StaffFilter(
                    staffFilterComponent(context, config)
                )
        }
    }

    private fun topComponent(context: ComponentContext): CoordinateFilterSheetTopComponent.Base {
        // The top screen observes machine.stateFlow directly, so keyword edits and cleared filters
        // appear there without rebuilding it. Back closes the sheet instead of popping because Top
        // is the root of the stack.
        return DefaultCoordinateFilterSheetTopComponent(
            context = context,
            onEmit = { event ->
                when (event) {
                    is CoordinateFilterSheetTopComponentEvent.Navigation.Back -> onClose()

                    is CoordinateFilterSheetTopComponentEvent.Navigation.ToBrandFilter -> {
                        // The current value is copied into the pushed config, so the selection
                        // screen opens on what is selected now. For example, if brandCodes holds
                        // two codes, the BrandFilter config carries those two. If the state is not
                        // Stable, the values come from a default CoordinateFilterSheetFilters
                        // instead.
                        val filters = getCurrentFilters()
                        onPush(
                            CoordinateFilterSheetConfig.Stack.BrandFilter(
                                currentBrandCodes = filters.brandCodes
                            )
                        )
                    }

                    is CoordinateFilterSheetTopComponentEvent.Navigation.ToHeightFilter -> {
                        // The height, body type, sort and staff branches below follow the same
                        // pattern: read the filters at the moment of the tap and put one field
                        // into the new config.
                        val filters = getCurrentFilters()
                        onPush(
                            CoordinateFilterSheetConfig.Stack.HeightFilter(
                                currentHeightKey = filters.heightKey
                            )
                        )
                    }

                    is CoordinateFilterSheetTopComponentEvent.Navigation.ToBodyTypeFilter -> {
                        val filters = getCurrentFilters()
                        onPush(
                            CoordinateFilterSheetConfig.Stack.BodyTypeFilter(
                                currentBodyTypeKey = filters.bodyTypeKey
                            )
                        )
                    }

                    is CoordinateFilterSheetTopComponentEvent.Navigation.ToSortFilter -> {
                        val filters = getCurrentFilters()
                        onPush(
                            CoordinateFilterSheetConfig.Stack.SortFilter(
                                currentSortKey = filters.sortKey
                            )
                        )
                    }

                    is CoordinateFilterSheetTopComponentEvent.Navigation.ToStaffFilter -> {
                        // The config field is named currentStaffCode, and the staff builder passes
                        // it on as currentStaffKey.
                        val filters = getCurrentFilters()
                        onPush(
                            CoordinateFilterSheetConfig.Stack.StaffFilter(
                                currentStaffCode = filters.staffCode
                            )
                        )
                    }

                    is CoordinateFilterSheetTopComponentEvent.Action.UpdateKeyword -> {
                        // The keyword reaches the machine exactly as the top screen emitted it.
                        // Normalizing happens only in the Search branch below.
                        machine.send(
                            CoordinateFilterSheetAction.UpdateFilter.Keyword(
                                keyword = event.keyword
                            )
                        )
                    }

                    is CoordinateFilterSheetTopComponentEvent.Action.Clear -> {
                        // Clearing is handled by the machine alone. The stack does not change, and
                        // the result reaches the top screen through the flow it observes.
                        machine.send(CoordinateFilterSheetAction.ClearFilters)
                    }

                    is CoordinateFilterSheetTopComponentEvent.Action.Search -> {
                        // The filters are read before ExecuteSearch is sent, so the emitted set
                        // does not depend on how the machine handles that action. Only this copy
                        // gets the normalized keyword; nothing here rewrites the keyword the
                        // machine holds.
                        val searchFilters = getCurrentFilters().let { filters ->
                            filters.copy(keyword = normalizeSearchInputText(filters.keyword))
                        }
                        machine.send(CoordinateFilterSheetAction.ExecuteSearch)
                        onEmit(
                            CoordinateFilterSheetComponentEvent.Action.ExecuteSearchFilter(searchFilters)
                        )
                        // onClose runs after the emit, so the parent already has the filters when
                        // the sheet is dismissed.
                        onClose()
                    }
                }
            },
            state = machine.stateFlow
        )
    }

    private fun brandFilterComponent(
        context: ComponentContext,
        config: CoordinateFilterSheetConfig.Stack.BrandFilter
    ): CoordinateFilterSheetBrandSelectionComponent.Base {
        // The options are read once, when this screen is created, and marked by the config's
        // current brand codes. If the state is not Stable the list is empty, and later state
        // changes do not refresh it.
        val stable = machine.stateFlow.value as? CoordinateFilterSheetState.Stable
        // isSelected on each option is recomputed from the config, whatever flag the state
        // carried. For example, if currentBrandCodes holds one code, only the option with that
        // brandCode comes out selected and every other option comes out unselected.
        val brands = stable?.filterOptions?.brands
            ?.map { it.copy(isSelected = it.brandCode in config.currentBrandCodes) } ?: emptyList()

        return DefaultCoordinateFilterSheetBrandSelectionComponent(
            context = context,
            initialBrands = brands,
            onEmit = { event ->
                when (event) {
                    is CoordinateFilterSheetBrandSelectionComponentEvent.Navigation.Back -> onPop()

                    is CoordinateFilterSheetBrandSelectionComponentEvent.ApplyFilter -> {
                        // The new codes are sent before the pop. By the time Top shows again, the
                        // update has already gone to the machine, and Top reads the result from
                        // the flow.
                        machine.send(
                            CoordinateFilterSheetAction.UpdateFilter.Brands(event.brandCodes)
                        )
                        onPop()
                    }

                }
            }
        )
    }

    private fun heightFilterComponent(
        context: ComponentContext,
        config: CoordinateFilterSheetConfig.Stack.HeightFilter
    ): CoordinateFilterSheetHeightSelectionComponent.Base {
        // As with brands, the options are read once from the Stable state when the screen is
        // built, and a state that is not Stable gives an empty list. Unlike brands, nothing is
        // marked here: the current key from the config goes to the component, which matches it
        // against the list.
        val stable = machine.stateFlow.value as? CoordinateFilterSheetState.Stable
        val heights = stable?.filterOptions?.heights ?: emptyList()

        return DefaultCoordinateFilterSheetHeightSelectionComponent(
            context = context,
            currentHeightKey = config.currentHeightKey,
            availableHeights = heights,
            onEmit = { event ->
                when (event) {
                    is CoordinateFilterSheetHeightSelectionComponentEvent.Navigation.Back -> onPop()

                    is CoordinateFilterSheetHeightSelectionComponentEvent.ApplyFilter -> {
                        // The machine gets the chosen height key first, and then the screen pops
                        // back to Top.
                        machine.send(
                            CoordinateFilterSheetAction.UpdateFilter.Height(event.heightKey)
                        )
                        onPop()
                    }

                }
            }
        )
    }

    private fun bodyTypeFilterComponent(
        context: ComponentContext,
        config: CoordinateFilterSheetConfig.Stack.BodyTypeFilter
    ): CoordinateFilterSheetBodyTypeSelectionComponent.Base {
        // This builder has the same shape as the height builder. Options come once from bodyTypes,
        // and the selected key comes from the config.
        val stable = machine.stateFlow.value as? CoordinateFilterSheetState.Stable
        val bodyTypes = stable?.filterOptions?.bodyTypes ?: emptyList()

        return DefaultCoordinateFilterSheetBodyTypeSelectionComponent(
            context = context,
            currentBodyTypeKey = config.currentBodyTypeKey,
            availableBodyTypes = bodyTypes,
            onEmit = { event ->
                when (event) {
                    is CoordinateFilterSheetBodyTypeSelectionComponentEvent.Navigation.Back -> onPop()

                    is CoordinateFilterSheetBodyTypeSelectionComponentEvent.ApplyFilter -> {
                        // The body type key is sent before the pop, in the same order as the other
                        // filters.
                        machine.send(
                            CoordinateFilterSheetAction.UpdateFilter.BodyType(event.bodyTypeKey)
                        )
                        onPop()
                    }

                }
            }
        )
    }

    private fun sortFilterComponent(
        context: ComponentContext,
        config: CoordinateFilterSheetConfig.Stack.SortFilter
    ): CoordinateFilterSheetSortSelectionComponent.Base {
        // Sort options come once from sortKeys, and the selected key comes from the config, as for
        // height and body type.
        val stable = machine.stateFlow.value as? CoordinateFilterSheetState.Stable
        val sortKeys = stable?.filterOptions?.sortKeys ?: emptyList()

        return DefaultCoordinateFilterSheetSortSelectionComponent(
            context = context,
            currentSortKey = config.currentSortKey,
            availableSorts = sortKeys,
            onEmit = { event ->
                when (event) {
                    is CoordinateFilterSheetSortSelectionComponentEvent.Navigation.Back -> onPop()

                    is CoordinateFilterSheetSortSelectionComponentEvent.ApplyFilter -> {
                        // The sort key is applied first, and then this screen is left.
                        machine.send(
                            CoordinateFilterSheetAction.UpdateFilter.Sort(event.sortKey)
                        )
                        onPop()
                    }

                }
            }
        )
    }

    private fun staffFilterComponent(
        context: ComponentContext,
        config: CoordinateFilterSheetConfig.Stack.StaffFilter
    ): CoordinateFilterSheetStaffSelectionComponent.Base {
        val stable = machine.stateFlow.value as? CoordinateFilterSheetState.Stable
        val staffs = stable?.filterOptions?.staffs ?: emptyList()

        // Unlike the other selection screens, this one gets the live state flow instead of a fixed
        // list. Staff entries that arrive after LoadMore can therefore reach it without rebuilding
        // the screen.
        return DefaultCoordinateFilterSheetStaffSelectionComponent(
            context = context,
            currentStaffKey = config.currentStaffCode,
            // 상태 전체를 전달한다
            state = machine.stateFlow,
            onEmit = { event ->
                when (event) {
                    is CoordinateFilterSheetStaffSelectionComponentEvent.Navigation.Back -> onPop()

                    is CoordinateFilterSheetStaffSelectionComponentEvent.ApplyFilter -> {
                        // Applying a staff code works like the other filters: send the update,
                        // then pop.
                        machine.send(
                            CoordinateFilterSheetAction.UpdateFilter.Staff(event.staffCode)
                        )
                        onPop()
                    }

                    // 다음 페이지 로드 요청
                    CoordinateFilterSheetStaffSelectionComponentEvent.LoadMore -> {
                        // LoadMore only sends an action and keeps this screen open. Any new
                        // entries arrive through the state flow passed above.
                        machine.send(CoordinateFilterSheetAction.LoadMoreStaff)
                    }
                }
            }
        )
    }

    /**
     * Used by every navigation branch and by search. It reads the flow's value at call time, so it
     * returns the filters of the latest state the machine has published. A state that is not
     * Stable falls back to a default filters object.
     */
    private fun getCurrentFilters(): CoordinateFilterSheetFilters {
        val stable = machine.stateFlow.value as? CoordinateFilterSheetState.Stable
        return stable?.filters ?: CoordinateFilterSheetFilters()
    }
}
