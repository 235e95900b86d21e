/*
 * Tests outfit and staff search and detail for a guest signed in before each test, using the app's
 * Koin graph and the local server's data. The search pages and the filter sheet are built as
 * components on one resumed component context and driven through their own methods. The
 * outfit-list reset and both detail screens are state machines built directly on a test-owned
 * scope. The search tests read results from an Idle state that already carries the new condition,
 * so a stale Idle from the previous search never passes. The outfit detail test polls the tag
 * ranking until the page view it caused shows up.
 */
package com.melravel.app.stateMachine

import android.app.Application
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.melravel.app.LocalServer
import com.melravel.app.di.runWithMainLooper
import com.melravel.app.di.startAppKoin
import com.melravel.app.modules.app.auth.useCase.MsGuestSignInUseCase
import com.melravel.app.modules.benent.coordinate.dataSource.remote.MsCoordinateRemoteDataSource
import com.melravel.app.modules.benent.coordinate.request.MsGetCoordinateTagRankingRequest
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateHeightKey
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.app.modules.benent.staff.uiObject.MsStaffHeightKey
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCategory
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCondition
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSortKey
import com.melravel.app.stateMachine.feature.coordinate.coordinateDetail.CoordinateDetailAction
import com.melravel.app.stateMachine.feature.coordinate.coordinateDetail.CoordinateDetailState
import com.melravel.app.stateMachine.feature.coordinate.coordinateDetail.CoordinateDetailStateMachine
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetFilters
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheet.CoordinateFilterSheetState
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheetBrand.CoordinateFilterSheetBrandState
import com.melravel.app.stateMachine.feature.coordinate.coordinates.CoordinatesState
import com.melravel.app.stateMachine.feature.coordinate.coordinates.FindCoordinatesAction
import com.melravel.app.stateMachine.feature.coordinate.coordinates.FindCoordinatesStateMachine
import com.melravel.app.stateMachine.feature.staff.staffDetail.StaffDetailState
import com.melravel.app.stateMachine.feature.staff.staffDetail.StaffDetailStateMachine
import com.melravel.app.stateMachine.feature.staff.staffs.FindStaffsState
import com.melravel.app.ui.components.page.findCoordinatePage.DefaultFindCoordinatePageComponent
import com.melravel.app.ui.components.page.findStaff.DefaultFindStaffPageComponent
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.CoordinateFilterSheetChild
import com.melravel.app.ui.components.sheet.coordinateFilterSheet.DefaultCoordinateFilterSheetComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Outfits and staff: the search pages as their components drive their state machines
 * (the filter, brand, tag, height and sort picks the sheets hand them), and the outfit and staff
 * detail state machines, for a guest, with the app's Koin graph and the local server's data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoordinateAndStaffStateMachinesTest {
    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the others. Every state
     * machine built directly by a test runs here until stop() cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * JUnit 4 makes a new instance for each test, so each test gets its own resumed context for
     * the components built on it.
     */
    private val context = DefaultComponentContext(LifecycleRegistry().apply { resume() })
    private lateinit var koin: Koin

    @Before
    fun signInAsGuest() {
        LocalServer.ensureStarted()
        koin = startAppKoin()
        // Signing in as a guest happens before every test; getOrThrow fails the setup if sign-in
        // fails.
        runWithMainLooper { koin.get<MsGuestSignInUseCase>()().getOrThrow() }
    }

    @After
    fun stop() {
        scope.cancel()
        stopKoin()
    }

    @Test
    fun outfitsAreFoundByAFilterABrandAndATag() {
        // An empty condition starts with no filters. The output callback ignores what the page
        // sends.
        val page = DefaultFindCoordinatePageComponent(context, "find", MsCoordinateSearchCondition()) {}
        page.event.receiveIn(scope)
        // takeIf(check) rejects any Idle state whose condition does not match yet. The helper
        // returns the outfit codes in list order.
        fun results(check: (CoordinatesState.Stable.Idle) -> Boolean = { true }) =
            page.state.awaitMatch { (it as? CoordinatesState.Stable.Idle)?.takeIf(check) }.coordinates.map { it.coordinateCode }

        // newest first, the hidden and deleted ones left out
        assertEquals(14, results().size)
        // Only the height changes in this copy; the other current filters are kept.
        page.onFilterSearch(page.currentFilters.copy(heightKey = MsCoordinateHeightKey.FROM_155))
        // Six of the fourteen outfits start at a height of 155.
        assertEquals(listOf("CD0001", "CD0009", "CD0016", "CD0002", "CD0010", "CD0012"), results { it.condition.fromCoordinateHeight == 155 })

        // The brand is taken from the page's current brand list. The cast fails the test if the
        // state is not Stable.
        val snidel = (page.state.value as CoordinatesState.Stable).brands.first { it.brandCode == "SND" }
        page.onBrandSearch(listOf(snidel))
        // Choosing the brand keeps the height filter, so these are the three SND outfits from 155
        // among the six above.
        assertEquals(listOf("CD0001", "CD0002", "CD0012"), results { "SND" in it.condition.brandCodes })

        page.onRankingTagSelected("フェミニン")
        // CD0010 was not among the SND results, so a tag search does not keep the brand choice.
        assertEquals(listOf("CD0001", "CD0010"), results { it.condition.tagName == "フェミニン" })
    }

    @Test
    fun aResetDuringAnOutfitSearchListsEveryOutfit() {
        val machine = FindCoordinatesStateMachine(scope, MsCoordinateSearchCondition())
        machine.eventFlow.receiveIn(scope)
        machine.stateFlow.awaitMatch { it as? CoordinatesState.Stable.Idle }
        // A search from 155 alone would leave six outfits.
        machine.send(FindCoordinatesAction.Search.Condition(MsCoordinateSearchCondition(fromCoordinateHeight = 155)))
        machine.stateFlow.awaitMatch { it as? CoordinatesState.Stable.Search.Loading }
        // The reset is sent while that search is still Loading. The final Idle must list all 14,
        // not the six.
        machine.send(FindCoordinatesAction.Search.Reset)
        assertEquals(14, machine.stateFlow.awaitMatch { it as? CoordinatesState.Stable.Idle }.coordinates.size)
    }

    @Test
    fun theOutfitFilterSheetReopensOnTheBrandsPicked() {
        // The output callback ignores what the sheet sends.
        val sheet = DefaultCoordinateFilterSheetComponent(context) {}
        sheet.state.awaitMatch { it as? CoordinateFilterSheetState.Stable }
        // This opens the brand screen from the sheet's top screen. Both casts fail the test if the
        // active child is not the expected screen. The second call works only if applying returned
        // the sheet to its top screen.
        fun brandScreen() = (sheet.stack.value.active.instance as CoordinateFilterSheetChild.Stack.Top).component.run {
            onBrandFilterClicked()
            (sheet.stack.value.active.instance as CoordinateFilterSheetChild.Stack.BrandFilter).component
        }
        val first = brandScreen()
        first.onBrandClicked(first.state.awaitMatch { it as? CoordinateFilterSheetBrandState.Stable }.brands.first { it.brandCode == "SND" })
        // The test waits until SND shows as selected before applying, so the apply carries the
        // pick.
        first.state.awaitMatch { (it as? CoordinateFilterSheetBrandState.Stable)?.takeIf { s -> s.brands.any { b -> b.brandCode == "SND" && b.isSelected } } }
        first.onApplyClicked()
        // The sheet's own filters must hold exactly SND once the brand screen applies.
        sheet.state.awaitMatch { (it as? CoordinateFilterSheetState.Stable)?.takeIf { s -> s.filters.brandCodes == setOf("SND") } }
        val reopened = brandScreen().state.awaitMatch { it as? CoordinateFilterSheetBrandState.Stable }
        // The reopened brand screen must start with SND alone selected.
        assertEquals(listOf("SND"), reopened.brands.filter { it.isSelected }.map { it.brandCode })
    }

    @Test
    fun staffAreFoundByBrandHeightAndSort() {
        val page = DefaultFindStaffPageComponent(context, MsStaffSearchCondition()) {}
        page.event.receiveIn(scope)
        fun results(check: (FindStaffsState.Stable.Idle) -> Boolean = { true }) =
            page.state.awaitMatch { (it as? FindStaffsState.Stable.Idle)?.takeIf(check) }.staffs.map { it.staffCode }

        // newest first; the page views of their outfits give the same order
        assertEquals(listOf("ST003", "ST001", "ST005", "ST002", "ST004"), results())
        // The page-view sort gives the same order as the default, so the condition check is what
        // shows the new sort was applied.
        page.onStaffSortSelected(MsStaffSearchCategory.Sort.Base(MsStaffSortKey.PV))
        assertEquals(listOf("ST003", "ST001", "ST005", "ST002", "ST004"), results { it.condition.sortKey == MsStaffSortKey.PV })
        val snidel = (page.state.value as FindStaffsState.Stable).brands.first { it.brandCode == "SND" }
        page.onBrandSearch(listOf(snidel))
        // Choosing SND leaves two staff members, in the order shown.
        assertEquals(listOf("ST001", "ST002"), results { it.condition.brandCodes == setOf("SND") })
        page.onHeightSelected(MsStaffSearchCategory.StaffHeight.Base(MsStaffHeightKey.FROM_160))
        // From a height of 160, only ST002 is left.
        assertEquals(listOf("ST002"), results { it.condition.fromStaffHeight == 160 })
    }

    @Test
    fun anOutfitsDetailIsShownAndItsPageViewCounted() {
        // Reads the page-view count of the "カジュアル" tag from the tag ranking on the server.
        fun casualViews() = runWithMainLooper {
            koin.get<MsCoordinateRemoteDataSource>().getTagRanking(MsGetCoordinateTagRankingRequest()).item.orEmpty()
                .first { it.tagName == "カジュアル" }.pvCount.toInt()
        }
        val viewsBefore = casualViews()
        // CD0009's tags include "カジュアル", so viewing it should raise that tag's count.
        val machine = CoordinateDetailStateMachine(scope, "CD0009")
        machine.eventFlow.receiveIn(scope)
        // the screen asks for the detail once it shows as loading
        machine.stateFlow.awaitMatch { it as? CoordinateDetailState.Loading }
        machine.send(CoordinateDetailAction.Initialize)
        val detail = machine.stateFlow.awaitMatch { it as? CoordinateDetailState.Stable.Idle }.coordinateDetail
        assertEquals(listOf("カジュアル", "春コーデ", "低身長コーデ"), detail.tags.map { it.name })
        assertEquals("MAO", detail.staffNickname)
        assertTrue(detail.products.isNotEmpty())

        // The count is polled every 100 ms for up to 10 seconds, because the view is recorded
        // after the detail is shown. If the count never changes, the assertion fails. A count of
        // 12 before must read 13.
        val end = System.currentTimeMillis() + 10_000
        while (casualViews() == viewsBefore && System.currentTimeMillis() < end) Thread.sleep(100)
        assertEquals(viewsBefore + 1, casualViews())
    }

    @Test
    fun aStaffMembersDetailShowsTheirOutfits() {
        val machine = StaffDetailStateMachine(scope, "ST005")
        machine.eventFlow.receiveIn(scope)
        // ST005 is the staff member named MAO, the same name CD0009's detail shows.
        val staff = machine.stateFlow.awaitMatch { it as? StaffDetailState.Stable.Idle }.staffDetail
        assertEquals("MAO", staff.staffNickname)
        assertEquals(listOf("MLO", "CLF"), staff.brands.map { it.brandCode })
        // The staff member's outfits, including CD0009, are compared in order.
        assertEquals(listOf("CD0009", "CD0016", "CD0010"), staff.coordinates.map { it.coordinateCode })
    }
}
