/*
 * Runs the shop search end to end on Robolectric: state machines and a search-form component get
 * their use cases from the app's Koin graph and their data from the local server. Each test starts
 * from a member session set up in start() and ends in stop() by cancelling the shared scope and
 * stopping Koin, so nothing from one test reaches the next. The tests read a form's search-result
 * events as conditions, feed those conditions to a results machine, and on the map side simulate a
 * GPS fix before the map machine starts. The tests also toggle a shop's follow state and read it
 * back.
 */
package com.melravel.app.stateMachine

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.melravel.app.LocalServer
import com.melravel.app.di.startAppKoin
import com.melravel.app.modules.melravel.shop.uiObject.MsSearchShopForm
import com.melravel.app.stateMachine.feature.brand.brandsSheet.BrandsSheetState
import com.melravel.app.stateMachine.feature.search.searchShops.SearchShopsState
import com.melravel.app.stateMachine.feature.search.searchShopsOnMap.SearchShopsOnMapAction
import com.melravel.app.stateMachine.feature.search.searchShopsOnMap.SearchShopsOnMapState
import com.melravel.app.stateMachine.feature.search.searchShopsOnMap.SearchShopsOnMapStateMachine
import com.melravel.app.stateMachine.feature.search.searchShopsResult.SearchShopsResultState
import com.melravel.app.stateMachine.feature.search.searchShopsResult.SearchShopsResultStateMachine
import com.melravel.app.stateMachine.feature.shop.prefecturesMultiSelectSheet.PrefecturesMultiSelectSheetState
import com.melravel.app.stateMachine.feature.shop.shopCategoriesSheet.ShopCategoriesSheetState
import com.melravel.app.stateMachine.feature.shop.shopDetailSheet.ShopDetailSheetAction
import com.melravel.app.stateMachine.feature.shop.shopDetailSheet.ShopDetailSheetState
import com.melravel.app.stateMachine.feature.shop.shopDetailSheet.ShopDetailSheetStateMachine
import com.melravel.app.ui.components.screen.searchShops.DefaultSearchShopsComponent
import com.melravel.app.ui.components.screen.searchShops.SearchShopsChild
import com.melravel.app.ui.components.screen.searchShops.SearchShopsComponentEvent
import com.melravel.app.util.mapApp.MapAppLauncher
import com.melravel.libs.core.uiObject.TcLocation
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
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Collections

/**
 * The shop search of the MEMBERS tab: the search form's component with its brand,
 * prefecture and category sheets, the results, the shops near a device's fix, a shop's detail
 * with its directions link, and following a shop; the state machines with their use cases from the
 * app's Koin graph and the local server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopSearchTest {
    /**
     * A SupervisorJob keeps a failing child coroutine from cancelling the other machines launched
     * in this scope during the same test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @Before
    fun start() {
        LocalServer.ensureStarted()
        startAppKoin()
        // The guest session comes first, as in SignInOutStateMachinesTest, where the web login
        // merges the guest into the member.
        signInAsGuest()
        signInAsMember()
    }

    @After
    fun stop() {
        scope.cancel()
        // Koin is global, so the next test's startAppKoin needs this graph stopped first.
        stopKoin()
    }

    /**
     * Builds the results machine straight from a form's condition, as the results screen would,
     * and returns its shops' codes in order; it fails on an Error state instead of waiting on.
     */
    private fun results(condition: MsSearchShopForm.Search): List<String> {
        // A null category list becomes an empty one, so "no categories" and "none picked" search
        // alike.
        val machine = SearchShopsResultStateMachine(scope, condition.name, condition.brandCodes, condition.prefectureCodes, condition.categoryCodes.orEmpty())
        val state = machine.stateFlow.await { it is SearchShopsResultState.Stable || it is SearchShopsResultState.Error }
        check(state is SearchShopsResultState.Stable) { "results ended in $state" }
        return state.shops.map { it.code }
    }

    /**
     * A keyword search; then the brand sheet picking a brand, the
     * prefecture sheet offering that brand's prefectures, the category sheet, and the
     * search they make; and once with nothing entered. The results of each.
     */
    @Test
    fun searchFormSheetsAndResults() {
        // The component's callback adds to this list while the test thread reads and clears it, so
        // the list is synchronized.
        val searches = Collections.synchronizedList(mutableListOf<MsSearchShopForm.Search>())
        val form = DefaultSearchShopsComponent(DefaultComponentContext(LifecycleRegistry().apply { resume() })) {
            // Only search-result events are kept; each one carries the condition the form would
            // hand to the results screen.
            if (it is SearchShopsComponentEvent.Feature.SearchShopsResult) searches += it.condition
        }
        form.onUpdateShopName("銀座")
        val named = form.state.await { it is SearchShopsState.Stable && it.nameSearchCondition.name == "銀座" } as SearchShopsState.Stable
        form.onSearchShopsClicked(named.nameSearchCondition)
        // The keyword search matches exactly one shop, SH001.
        assertEquals(listOf("SH001"), results(awaitValue { searches.lastOrNull() }))

        form.onOpenBrandSheet(emptyList())
        val brandSheet = awaitValue { (form.sheetSlot.value.child?.instance as? SearchShopsChild.Sheet.Brand)?.component }
        val brands = (brandSheet.state.await { it is BrandsSheetState.Stable } as BrandsSheetState.Stable).brands
        assertTrue("the first entry is 'all brands'", brands.first().isUndefined)
        // The first real brand is used, so the test does not depend on which brands the server
        // lists.
        val brand = brands.first { !it.isUndefined }
        brandSheet.onSearchClicked(listOf(brand.copy(isSelected = true)))
        // This waits until the form's filter holds exactly the chosen brand code, so the sheet's
        // selection has reached the form before the prefecture sheet opens.
        form.state.await { it is SearchShopsState.Stable && it.filterSearchCondition.brands.map { b -> b.code } == listOf(brand.code) }

        // The prefecture sheet gets the chosen brand's code so that it offers only that brand's
        // prefectures.
        form.onOpenPrefectureSheet(listOf(brand.code), emptyList())
        val prefectureSheet = awaitValue { (form.sheetSlot.value.child?.instance as? SearchShopsChild.Sheet.Prefecture)?.component }
        val prefectures = (prefectureSheet.state.await { it is PrefecturesMultiSelectSheetState.Stable } as PrefecturesMultiSelectSheetState.Stable).prefectures.filterNot { it.isUndefined() }
        assertTrue(prefectures.isNotEmpty())
        prefectureSheet.onApplyClicked(prefectures.take(1))

        // A null current selection opens the category sheet empty; the test only checks that it
        // lists categories and applies none.
        form.onOpenShopCategorySheet(null)
        val categorySheet = awaitValue { (form.sheetSlot.value.child?.instance as? SearchShopsChild.Sheet.ShopCategory)?.component }
        val categories = (categorySheet.state.await { it is ShopCategoriesSheetState.Stable } as ShopCategoriesSheetState.Stable).categories.filterNot { it.isUndefined }
        assertTrue(categories.isNotEmpty())

        // The applied prefecture reaches the form asynchronously, so the filter is read only once
        // it holds exactly one prefecture.
        val filter = (form.state.await { it is SearchShopsState.Stable && it.filterSearchCondition.prefectures?.size == 1 } as SearchShopsState.Stable).filterSearchCondition
        // Clearing the list makes the next search condition the filter search's own, not the
        // keyword search's.
        searches.clear()
        form.onSearchShopsClicked(filter)
        val byFilter = awaitValue { searches.lastOrNull() }
        assertEquals(listOf(brand.code), byFilter.brandCodes)
        assertEquals(listOf(prefectures.first().code), byFilter.prefectureCodes)
        assertTrue(results(byFilter).isNotEmpty())

        searches.clear()
        form.onSearchShopsClicked(MsSearchShopForm.Input.Filter())
        assertEquals(8, results(awaitValue { searches.lastOrNull() }).size)   // nothing entered: every shop
    }

    /**
     * The shops near the device's fix (Ginza) on the map, the nearest one's
     * detail sheet with its directions link for the map app, followed and unfollowed
     * from the sheet.
     */
    @Test
    fun shopsNearMeDetailDirectionsAndFollow() {
        val app = RuntimeEnvironment.getApplication()
        // The permissions are granted before the fix is simulated, so the machine is allowed to
        // read the device location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.6717; longitude = 139.765; time = System.currentTimeMillis() },
        )
        // The machine is created only after the fix is in place, because the test expects its
        // current location to be that fix.
        val map = SearchShopsOnMapStateMachine(scope)
        val near = map.stateFlow.await { it is SearchShopsOnMapState.Stable || it is SearchShopsOnMapState.Error }
        check(near is SearchShopsOnMapState.Stable) { "map ended in $near" }
        // The shops come nearest first, so SH001 leads for the simulated fix.
        assertEquals("SH001", near.shops.first().code)
        assertEquals(35.6717, near.currentLocation.latitude, 0.0001)
        map.send(SearchShopsOnMapAction.SearchNear(TcLocation(35.4658, 139.6223)))   // the map moved to Yokohama
        // Waiting for reload to be false skips the reloading state, so the shop order checked is
        // the one for the new centre.
        map.stateFlow.await { it is SearchShopsOnMapState.Stable && !it.reload && it.shops.firstOrNull()?.code == "SH002" }

        val sheet = ShopDetailSheetStateMachine(scope, "SH001")
        val detail = (sheet.stateFlow.await { it is ShopDetailSheetState.Stable } as ShopDetailSheetState.Stable).shop
        // The link encodes the shop's coordinates in a geo URI, with the comma between latitude
        // and longitude escaped as %2C.
        assertEquals("geo:0,0?q=35.6717%2C139.765", MapAppLauncher.buildCurrentPlatformMapLink(detail.location))
        // the sheet shows the new state at once; read back as a newly opened sheet does, once the server has it
        fun followedOnServer(expected: Boolean) = (1..20).firstNotNullOfOrNull {
            (ShopDetailSheetStateMachine(scope, "SH001").stateFlow.await { it is ShopDetailSheetState.Stable } as ShopDetailSheetState.Stable).shop.isFavorite.takeIf { it == expected }
        }
        // The starting follow state is read rather than assumed, and two toggles return it, so the
        // server is left as the test found it.
        val following = detail.isFavorite
        sheet.send(ShopDetailSheetAction.ToggleFavoriteState("SH001"))
        sheet.stateFlow.await { it is ShopDetailSheetState.Stable && it.shop.isFavorite != following }
        // followedOnServer opens up to 20 fresh sheets and gives null if none shows the expected
        // value, which then fails this assertion.
        assertEquals(!following, followedOnServer(!following))
        sheet.send(ShopDetailSheetAction.ToggleFavoriteState("SH001"))
        sheet.stateFlow.await { it is ShopDetailSheetState.Stable && it.shop.isFavorite == following }
        assertEquals(following, followedOnServer(following))
    }
}
