/*
 * Hosts a two-page screen, coordinate search and staff search, plus one optional bottom-sheet
 * slot, and routes sheet results back into the live page components. A host action reads the
 * current search state from the page helper, packs it into a sheet config and passes it to push.
 * The sheet helper then builds the matching sheet, and that sheet's search or selection events
 * travel through callbacks into the page helper, which forwards them to the page component. Detail
 * and back actions go upward through onEmit, while state and event come straight from a state
 * machine running on a lifecycle-bound IO scope.
 */
package com.melravel.app.ui.components.overview.coordinateAndStaffOverview

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.pages.ChildPages
import com.arkivanov.decompose.router.pages.Pages
import com.arkivanov.decompose.router.pages.childPages
import com.arkivanov.decompose.router.pages.select
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateBodyTypeKey
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateHeightKey
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSortKey
import com.melravel.app.modules.benent.staff.uiObject.MsStaffHeightKey
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCondition
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSortKey
import com.melravel.app.stateMachine.feature.coordinate.coordinateAndStaffOverview.CoordinateAndStaffOverviewEvent
import com.melravel.app.stateMachine.feature.coordinate.coordinateAndStaffOverview.CoordinateAndStaffOverviewState
import com.melravel.app.stateMachine.feature.coordinate.coordinateAndStaffOverview.CoordinateAndStaffOverviewStateMachine
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetFilters
import com.melravel.app.ui.components.page.findCoordinatePage.DefaultFindCoordinatePageComponent
import com.melravel.app.ui.components.page.findCoordinatePage.FindCoordinatePageComponent
import com.melravel.app.ui.components.page.findCoordinatePage.FindCoordinatePageComponentEvent
import com.melravel.app.ui.components.page.findStaff.DefaultFindStaffPageComponent
import com.melravel.app.ui.components.page.findStaff.FindStaffPageComponent
import com.melravel.app.ui.components.page.findStaff.FindStaffPageComponentEvent
import com.melravel.app.ui.components.sheet.coordinateBrandSheet.CoordinateBrandSheetComponent
import com.melravel.app.ui.components.sheet.coordinateBrandSheet.CoordinateBrandSheetComponentEvent
import com.melravel.app.ui.components.sheet.coordinateBrandSheet.DefaultCoordinateBrandSheetComponent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.CoordinateFilterSheetComponent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.CoordinateFilterSheetComponentEvent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.DefaultCoordinateFilterSheetComponent
import com.melravel.app.ui.components.sheet.staffBrandSheet.DefaultStaffBrandSheetComponent
import com.melravel.app.ui.components.sheet.staffBrandSheet.StaffBrandSheetComponent
import com.melravel.app.ui.components.sheet.staffBrandSheet.StaffBrandSheetComponentEvent
import com.melravel.app.ui.components.sheet.staffHeightSheet.DefaultHeightSheetComponent
import com.melravel.app.ui.components.sheet.staffHeightSheet.HeightSheetComponent
import com.melravel.app.ui.components.sheet.staffHeightSheet.HeightSheetComponentEvent
import com.melravel.app.ui.components.sheet.staffSortSheet.DefaultSortSheetComponent
import com.melravel.app.ui.components.sheet.staffSortSheet.SortSheetComponent
import com.melravel.app.ui.components.sheet.staffSortSheet.SortSheetComponentEvent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardSheetSubComponent
import com.melravel.libs.ui.navigation.page.TcPageSubComponent
import com.melravel.libs.ui.navigation.utils.getCustomPageStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The key picks the initially selected page, and initialCoordinateCondition seeds only the
 * coordinate page. When it is null, that page starts from an empty MsCoordinateSearchCondition.
 */
internal class DefaultCoordinateAndStaffOverviewComponent(
    context: ComponentContext,
    private val onEmit: (CoordinateAndStaffOverviewEvent) -> Unit,
    private val key: CoordinateAndStaffOverviewPageKey,
    private val initialCoordinateCondition: MsCoordinateSearchCondition? = null
) : CoordinateAndStaffOverviewComponent.Base(),
    ComponentContext by context {

    //---------------------------------------------------------------------
    // #. Property
    //---------------------------------------------------------------------

    /**
     * 상태 다루는 머신 [CoordinateAndStaffOverviewStateMachine]
     */
    private val machine: CoordinateAndStaffOverviewStateMachine

    /**
     * Re-exposes the machine's stateFlow unchanged, so observers see exactly what
     * CoordinateAndStaffOverviewStateMachine publishes.
     */
    override val state: StateFlow<CoordinateAndStaffOverviewState>

    /**
     * Re-exposes the machine's eventFlow. Events emitted by this class itself go through onEmit
     * instead, not through this flow.
     */
    override val event: Flow<CoordinateAndStaffOverviewEvent>

    /**
     * Runs the machine and every sheet-opening coroutine. Because it is created through the
     * lifecycle coroutineScope helper, it is cancelled when this component's lifecycle is
     * destroyed.
     */
    private val scope: CoroutineScope

    /**
     * 자식 관련 객체
     */
    override val pages: Value<ChildPages<CoordinateAndStaffOverviewConfig.Page, CoordinateAndStaffOverviewChild.Page>>
    /**
     * Holds at most one sheet at a time, and closing it goes through sheetNavigation dismiss.
     */
    override val sheetSlot: Value<ChildSlot<TcGuardConfig.Sheet, CoordinateAndStaffOverviewChild.Sheet>>

    /**
     * Keeps references to the page components created by the pages router, so that sheet results
     * and sheet-opening reads can reach them.
     */
    private val pageChild: DefaultPageSubComponent
    /**
     * Builds sheet children and turns their events into the callbacks passed in below.
     */
    private val sheetChild: DefaultSheetSubComponent

    /**
     * The order here matters. pageChild::factory and sheetChild::factory are bound references that
     * read their properties as soon as they are evaluated, so each helper must be assigned before
     * its router is built. The machine needs scope, so scope comes first.
     */
    init {
        // Every callback here refers to pageChild, which is not assigned until later in this
        // block. That is fine because the lambdas only run when a sheet emits an event, which
        // happens after construction has finished.
        sheetChild = DefaultSheetSubComponent(
            onClose = sheetNavigation::dismiss,

            onSearchCoordinateBrand = {
                pageChild.notifyCoordinateBrandSearch(
                    brandCodeSet = it
                )
            },

            onSearchCoordinateFilter = {
                pageChild.notifyCoordinateFilterSearch(
                    filters = it
                )
            },

            onSearchStaffBrand = {
                pageChild.notifyStaffBrandSearch(
                    brandCodeSet = it
                )
            },

            onSelectStaffHeight = {
                pageChild.notifyHeightSelected(
                    staffHeight = it
                )
            },

            onSelectStaffSort = {
                pageChild.notifySortSelected(
                    staffSort = it
                )
            }
        )

        // With a null serializer, the open sheet is not saved in the component's state, so it is
        // not restored when that state is restored. handleBackButton = true makes system back
        // dismiss an open sheet.
        sheetSlot = childSlot(
            source = sheetNavigation,
            serializer = null,
            key = sheetSlotKey,
            handleBackButton = true,
            childFactory = sheetChild::factory
        )

        // SupervisorJob keeps one failed launch from cancelling the others or the machine.
        // Dispatchers.IO means the sheet-opening launches below run off the main thread.
        scope = coroutineScope(Dispatchers.IO + SupervisorJob())
        machine = CoordinateAndStaffOverviewStateMachine(scope = scope)
        state = machine.stateFlow
        event = machine.eventFlow

        // Only Detail events from the pages reach the parent. Coordinate details carry both the
        // code and the transition key, while staff details carry just the code.
        pageChild = DefaultPageSubComponent(
            onCoordinateDetail = { coordinateCode, uniqueCoordinateTransitionKey ->
                onEmit(
                    CoordinateAndStaffOverviewEvent.Feature.CoordinateDetail(
                        coordinateCode = coordinateCode,
                        uniqueCoordinateTransitionKey = uniqueCoordinateTransitionKey
                    )
                )
            },

            onStaffDetail = {
                onEmit(
                    CoordinateAndStaffOverviewEvent.Feature.StaffDetail(
                        staffCode = it
                    )
                )
            },

            initialCoordinateCondition = initialCoordinateCondition
        )

        // initialPages puts FindCoordinate at index 0 and FindStaff at index 1, so key.value
        // chooses the selection; for example, a value of 1 opens on FindStaff. Unlike the sheet
        // slot, the page configs are serialized, and system back is not consumed by page
        // switching.
        pages = childPages(
            source = pageNavigation,
            serializer = CoordinateAndStaffOverviewConfig.Page.serializer(),
            initialPages = {
                Pages(
                    items = getDefaultPages(),
                    selectedIndex = key.value
                )
            },
            key = "CoordinateAndStaffPage",
            pageStatus = ::getCustomPageStatus,
            handleBackButton = false,
            childFactory = pageChild::factory
        )
    }

    //---------------------------------------------------------------------
    // #. Public Method
    //---------------------------------------------------------------------

    override fun onBackClicked() {
        // Back always reports canReload = false, so the parent is never asked to reload when
        // leaving this screen.
        onEmit(
            CoordinateAndStaffOverviewEvent.System.Back(
                canReload = false
            )
        )
    }

    override fun onCartClicked() {
        onEmit(CoordinateAndStaffOverviewEvent.Feature.Cart)
    }

    override fun onNotificationClicked() {
        onEmit(CoordinateAndStaffOverviewEvent.Feature.Notifications)
    }

    /**
     * Only the pages router's selected index changes. The page components themselves and their
     * search state are left untouched.
     */
    override fun onPageSelected(index: Int) {
        pageNavigation.select(
            index = index
        )
    }

    /**
     * Seeds the brand sheet with the brands the coordinate page currently has selected. If that
     * page has not been created yet, the set is empty.
     */
    override fun onOpenCoordinateBrandSheet() {
        scope.launch {
            val config = CoordinateAndStaffOverviewConfig.Sheet.CoordinateBrand(
                brands = pageChild.getCurrentCoordinateBrand()
            )

            push(config)
        }
    }

    /**
     * Copies the coordinate page's current filters into a sheet config. With no page yet, a
     * default CoordinateFilterSheetFilters is used.
     */
    override fun onRefineSearchClicked() {
        scope.launch {
            val filter = pageChild.getCurrentCoordinateFilters()

            // bodyTypeKey and sortKey are flattened to their raw value here.
            // coordinateFilterSheetComponent maps them back to the enum entries when it builds the
            // sheet.
            val config = CoordinateAndStaffOverviewConfig.Sheet.CoordinateFilter(
                keyword = filter.keyword,
                brandCodes = filter.brandCodes,
                heightKey = filter.heightKey,
                bodyTypeKey = filter.bodyTypeKey.value,
                sortKey = filter.sortKey.value,
                staffCode = filter.staffCode
            )

            push(config)
        }
    }

    /**
     * Same pattern as the coordinate brand sheet, but it reads from the staff page, again falling
     * back to an empty set.
     */
    override fun onOpenStaffBrandSheet() {
        scope.launch {
            val config = CoordinateAndStaffOverviewConfig.Sheet.StaffBrand(
                brands = pageChild.getCurrentStaffBrand()
            )

            push(config)
        }
    }

    /**
     * The sheet receives the range ends of the current height key. When no staff page exists yet,
     * MsStaffHeightKey.ALL supplies them.
     */
    override fun onOpenStaffHeightSheet() {
        scope.launch {
            val staffHeightKey = pageChild.getCurrentStaffHeightKey()

            val config = CoordinateAndStaffOverviewConfig.Sheet.StaffHeight(
                fromHeight = staffHeightKey.from,
                toHeight = staffHeightKey.to
            )

            push(config)
        }
    }

    /**
     * A sort key whose value is null makes the launch return early, so no sort sheet opens at all.
     */
    override fun onOpenStaffSortSheet() {
        scope.launch {
            val sortKey = pageChild.getCurrentStaffSortKey()
            val key = sortKey.value ?: return@launch

            val config = CoordinateAndStaffOverviewConfig.Sheet.StaffSort(
                sortKey = key
            )

            push(config)
        }
    }

    //---------------------------------------------------------------------
    // #. Private Method
    //---------------------------------------------------------------------

    private fun getDefaultPages(): List<CoordinateAndStaffOverviewConfig.Page> {
        // The order of this list defines the page indices used by key.value and onPageSelected.
        val pages = listOf(
            CoordinateAndStaffOverviewConfig.Page.FindCoordinate(),
            CoordinateAndStaffOverviewConfig.Page.FindStaff()
        )

        return pages
    }

    //---------------------------------------------------------------------
    // #. Internal Component
    //---------------------------------------------------------------------

    private class DefaultPageSubComponent(
        private val onCoordinateDetail: (coordinateCode: String, uniqueCoordinateTransitionKey: String) -> Unit,
        private val onStaffDetail: (code: String) -> Unit,
        private val initialCoordinateCondition: MsCoordinateSearchCondition?
    ) : TcPageSubComponent<CoordinateAndStaffOverviewConfig.Page, CoordinateAndStaffOverviewChild.Page> {

        /**
         * Set each time factory builds a coordinate page and never cleared here, so it points at
         * the most recently created one. It is null until the first creation.
         */
        private var coordinatePageComponent: FindCoordinatePageComponent.Base? = null
        /**
         * Same lifecycle as coordinatePageComponent, but for the staff page.
         */
        private var staffPageComponent: FindStaffPageComponent.Base? = null


        /**
         * If no coordinate page has been created yet, the call does nothing and the brand
         * selection is dropped.
         */
        fun notifyCoordinateBrandSearch(brandCodeSet: List<MsCoordinateSearchCategory.Brand.ExSelect>) {
            coordinatePageComponent?.onBrandSearch(
                brandList = brandCodeSet
            )
        }

        /**
         * Supplies the brand preselection used by onOpenCoordinateBrandSheet.
         */
        fun getCurrentCoordinateBrand(): Set<String> {
            return coordinatePageComponent?.currentBrandKey ?: emptySet()
        }

        /**
         * Does nothing until a staff page exists.
         */
        fun notifyStaffBrandSearch(brandCodeSet: List<MsStaffSearchCategory.Brand.ExSelect>) {
            staffPageComponent?.onBrandSearch(
                brandList = brandCodeSet
            )
        }

        /**
         * Forwards filters that the filter sheet confirmed. Does nothing when no coordinate page
         * exists yet.
         */
        fun notifyCoordinateFilterSearch(filters: CoordinateFilterSheetFilters) {
            coordinatePageComponent?.onFilterSearch(
                filters = filters
            )
        }

        /**
         * A default-constructed CoordinateFilterSheetFilters is the fallback, so the filter sheet
         * can still open before the page exists.
         */
        fun getCurrentCoordinateFilters(): CoordinateFilterSheetFilters {
            return coordinatePageComponent?.currentFilters ?: CoordinateFilterSheetFilters()
        }

        fun getCurrentStaffBrand(): Set<String> {
            return staffPageComponent?.currentBrandKey ?: emptySet()
        }

        /**
         * Forwards the height the height sheet picked. The call is skipped when no staff page
         * exists.
         */
        fun notifyHeightSelected(staffHeight: MsStaffSearchCategory.StaffHeight) {
            staffPageComponent?.onHeightSelected(
                staffHeight = staffHeight
            )
        }

        /**
         * Falls back to MsStaffHeightKey.ALL, which gives onOpenStaffHeightSheet its from and to
         * values.
         */
        fun getCurrentStaffHeightKey(): MsStaffHeightKey {
            return staffPageComponent?.currentHeightKey ?: MsStaffHeightKey.ALL
        }

        /**
         * Forwards the sort the sort sheet picked. The call is skipped when no staff page exists.
         */
        fun notifySortSelected(staffSort: MsStaffSearchCategory.Sort) {
            staffPageComponent?.onStaffSortSelected(
                staffSort = staffSort
            )
        }

        /**
         * Falls back to MsStaffSortKey.default. If that key's value is null, onOpenStaffSortSheet
         * opens nothing.
         */
        fun getCurrentStaffSortKey(): MsStaffSortKey {
            return staffPageComponent?.currentSortKey ?: MsStaffSortKey.default
        }

        /**
         * Called by the pages router for each page config. Besides returning the child, each
         * branch records the component it creates so that the getters and notify methods above can
         * reach it.
         */
        override fun factory(
            config: CoordinateAndStaffOverviewConfig.Page,
            context: ComponentContext
        ): CoordinateAndStaffOverviewChild.Page {
            return when (config) {
                is CoordinateAndStaffOverviewConfig.Page.FindCoordinate -> {
                    CoordinateAndStaffOverviewChild.Page.FindCoordinate(
                        findCoordinatePageComponent(
                            context = context,
                            config = config
                        )
                    )
                }

                is CoordinateAndStaffOverviewConfig.Page.FindStaff -> {
                    CoordinateAndStaffOverviewChild.Page.FindStaff(
                        findStaffPageComponent(
                            context = context
                        )
                    )
                }
            }
        }

        /**
         * screenUniqueKey comes from the page config, and the condition comes from the host's
         * initialCoordinateCondition or an empty one.
         */
        private fun findCoordinatePageComponent(
            context: ComponentContext,
            config: CoordinateAndStaffOverviewConfig.Page
        ): FindCoordinatePageComponent.Base {
            val component = DefaultFindCoordinatePageComponent(
                context = context,
                screenUniqueKey = config.uniqueKey,
                condition = initialCoordinateCondition ?: MsCoordinateSearchCondition(),
                onEmit = {
                    when (it) {
                        // Of the page's events, only Detail is forwarded. Cart, Back, Link and
                        // SignOut are deliberately absorbed here and go no further.
                        FindCoordinatePageComponentEvent.Feature.Cart -> Unit

                        is FindCoordinatePageComponentEvent.Feature.Detail -> {
                            onCoordinateDetail(
                                it.coordinateCode,
                                it.uniqueCoordinateTransitionKey
                            )
                        }

                        is FindCoordinatePageComponentEvent.System.Back -> Unit
                        is FindCoordinatePageComponentEvent.System.Link -> Unit
                        FindCoordinatePageComponentEvent.System.SignOut -> Unit
                    }
                }
            )

            // Stored before returning, so later sheet results and reads target this instance.
            coordinatePageComponent = component
            return component
        }

        /**
         * Unlike the coordinate page, the staff page always starts from an empty
         * MsStaffSearchCondition.
         */
        private fun findStaffPageComponent(
            context: ComponentContext
        ): FindStaffPageComponent.Base {
            val component = DefaultFindStaffPageComponent(
                context = context,
                condition = MsStaffSearchCondition(),
                onEmit = {
                    when (it) {
                        // As on the coordinate page, only Detail is passed on, and every other
                        // event is absorbed.
                        FindStaffPageComponentEvent.Feature.Cart -> Unit
                        is FindStaffPageComponentEvent.Feature.Detail -> {
                            onStaffDetail(it.staffCode)
                        }

                        is FindStaffPageComponentEvent.System.Back -> Unit
                        is FindStaffPageComponentEvent.System.Link -> Unit
                        FindStaffPageComponentEvent.System.SignOut -> Unit
                    }
                }
            )

            // Replaces any earlier staff page reference.
            staffPageComponent = component
            return component
        }

    }

    /**
     * Turns each sheet config into its sheet component. Results flow out through the typed
     * callbacks, and Close flows out through onClose, which the host wires to dismissing the slot.
     */
    private class DefaultSheetSubComponent(
        private val onClose: () -> Unit,
        private val onSearchCoordinateBrand: (brands: List<MsCoordinateSearchCategory.Brand.ExSelect>) -> Unit,
        private val onSearchCoordinateFilter: (filters: CoordinateFilterSheetFilters) -> Unit,
        private val onSearchStaffBrand: (brands: List<MsStaffSearchCategory.Brand.ExSelect>) -> Unit,
        private val onSelectStaffHeight: (staffHeight: MsStaffSearchCategory.StaffHeight) -> Unit,
        private val onSelectStaffSort: (staffSort: MsStaffSearchCategory.Sort) -> Unit
    ) : TcGuardSheetSubComponent<CoordinateAndStaffOverviewConfig.Sheet, CoordinateAndStaffOverviewChild.Sheet> {

        /**
         * Each config subtype maps to exactly one sheet child, and the config carries the sheet's
         * initial selection as captured by the host's open methods.
         */
        override fun typedFactory(
            config: CoordinateAndStaffOverviewConfig.Sheet,
            context: ComponentContext
        ): CoordinateAndStaffOverviewChild.Sheet {
            val page = when (config) {
                is CoordinateAndStaffOverviewConfig.Sheet.CoordinateBrand -> {
                    CoordinateAndStaffOverviewChild.Sheet.CoordinateBrand(
                        coordinateBrandSheetComponent(
                            context = context,
                            config = config
                        )
                    )
                }

                is CoordinateAndStaffOverviewConfig.Sheet.CoordinateFilter -> {
                    CoordinateAndStaffOverviewChild.Sheet.CoordinateFilter(
                        component = coordinateFilterSheetComponent(
                            context = context,
                            config = config
                        )
                    )
                }

                is CoordinateAndStaffOverviewConfig.Sheet.StaffBrand -> {
                    CoordinateAndStaffOverviewChild.Sheet.StaffBrand(
                        staffBrandSheetComponent(
                            context = context,
                            config = config
                        )
                    )
                }

                is CoordinateAndStaffOverviewConfig.Sheet.StaffHeight -> {
                    CoordinateAndStaffOverviewChild.Sheet.StaffHeight(
                        heightSheetComponent(
                            context = context,
                            config = config
                        )
                    )
                }

                is CoordinateAndStaffOverviewConfig.Sheet.StaffSort -> {
                    CoordinateAndStaffOverviewChild.Sheet.StaffSort(
                        staffSortSheetComponent(
                            context = context,
                            config = config
                        )
                    )
                }
            }

            return page
        }

        /**
         * A Search event only forwards the brands. Dismissal happens only when the sheet emits
         * Close, and SignOut is ignored.
         */
        private fun coordinateBrandSheetComponent(
            context: ComponentContext,
            config: CoordinateAndStaffOverviewConfig.Sheet.CoordinateBrand
        ): CoordinateBrandSheetComponent.Base {
            return DefaultCoordinateBrandSheetComponent(
                context = context,
                selectedCodes = config.brands
            ) {
                when (it) {
                    is CoordinateBrandSheetComponentEvent.Search -> {
                        onSearchCoordinateBrand(
                            it.brands
                        )
                    }

                    CoordinateBrandSheetComponentEvent.System.Close -> {
                        onClose()
                    }

                    CoordinateBrandSheetComponentEvent.System.SignOut -> Unit
                }
            }
        }

        /**
         * Rebuilds typed filters from the config's flattened fields. Any value that matches no
         * enum entry falls back to that enum's default, so a stale or null value still yields a
         * valid sheet.
         */
        private fun coordinateFilterSheetComponent(
            context: ComponentContext,
            config: CoordinateAndStaffOverviewConfig.Sheet.CoordinateFilter
        ): CoordinateFilterSheetComponent.Base {
            // heightKey is compared to the entries by equality, so a stored key that is not one of
            // them, such as null, becomes MsCoordinateHeightKey.default.
            val heightKey = MsCoordinateHeightKey.entries.firstOrNull {
                it == config.heightKey
            } ?: MsCoordinateHeightKey.default

            // Matches on the raw value stored by onRefineSearchClicked. For example, if no entry's
            // value equals config.bodyTypeKey, the result is MsCoordinateBodyTypeKey.default.
            val bodyTypeKey = MsCoordinateBodyTypeKey.entries.firstOrNull {
                it.value == config.bodyTypeKey
            } ?: MsCoordinateBodyTypeKey.default

            // The same value lookup as for bodyTypeKey, with MsCoordinateSortKey.default as the
            // fallback.
            val sortKey = MsCoordinateSortKey.entries.firstOrNull {
                it.value == config.sortKey
            } ?: MsCoordinateSortKey.default

            return DefaultCoordinateFilterSheetComponent(
                context = context,
                initialFilters = CoordinateFilterSheetFilters(
                    keyword = config.keyword,
                    brandCodes = config.brandCodes,
                    heightKey = heightKey,
                    bodyTypeKey = bodyTypeKey,
                    sortKey = sortKey,
                    staffCode = config.staffCode
                )
            ) {
                // Executing the search forwards the filters and does not close the sheet itself;
                // only Close dismisses it.
                when (it) {
                    is CoordinateFilterSheetComponentEvent.Action.ExecuteSearchFilter -> {
                        onSearchCoordinateFilter(
                            it.filters
                        )
                    }

                    is CoordinateFilterSheetComponentEvent.System.Close -> {
                        onClose()
                    }

                    is CoordinateFilterSheetComponentEvent.System.SignOut -> Unit
                }
            }
        }

        /**
         * Mirrors coordinateBrandSheetComponent, but it sends results to the staff page through
         * onSearchStaffBrand.
         */
        private fun staffBrandSheetComponent(
            context: ComponentContext,
            config: CoordinateAndStaffOverviewConfig.Sheet.StaffBrand
        ): StaffBrandSheetComponent.Base {
            return DefaultStaffBrandSheetComponent(
                context = context,
                selectedCodes = config.brands
            ) {
                when (it) {
                    is StaffBrandSheetComponentEvent.Search -> {
                        onSearchStaffBrand(
                            it.brands
                        )
                    }

                    StaffBrandSheetComponentEvent.System.Close -> {
                        onClose()
                    }

                    StaffBrandSheetComponentEvent.System.SignOut -> Unit
                }
            }
        }

        /**
         * The height sheet starts from the range the host read from the staff page. A Selected
         * event forwards the chosen height without dismissing the sheet.
         */
        private fun heightSheetComponent(
            context: ComponentContext,
            config: CoordinateAndStaffOverviewConfig.Sheet.StaffHeight
        ): HeightSheetComponent.Base {
            return DefaultHeightSheetComponent(
                context = context,
                fromHeight = config.fromHeight,
                toHeight = config.toHeight
            ) {
                when (it) {
                    is HeightSheetComponentEvent.Selected -> {
                        onSelectStaffHeight(
                            it.staffHeight
                        )
                    }

                    HeightSheetComponentEvent.System.Close -> {
                        onClose()
                    }

                    HeightSheetComponentEvent.System.SignOut -> Unit
                }
            }
        }

        /**
         * Only built when the host found a non-null sort value, so initialSortKey is always
         * present here. A Selected event forwards the chosen sort to the staff page.
         */
        private fun staffSortSheetComponent(
            context: ComponentContext,
            config: CoordinateAndStaffOverviewConfig.Sheet.StaffSort
        ): SortSheetComponent.Base {
            return DefaultSortSheetComponent(
                context = context,
                initialSortKey = config.sortKey
            ) {
                when (it) {
                    is SortSheetComponentEvent.Selected -> {
                        onSelectStaffSort(
                            it.sortKey
                        )
                    }

                    SortSheetComponentEvent.System.Close -> {
                        onClose()
                    }

                    SortSheetComponentEvent.System.SignOut -> Unit
                }
            }
        }

    }
}
