/*
 * Checks the Favorites tab's pages for a member against the local server. Setup signs in through
 * the guest and web-login use cases taken from Koin. Favourites are set up either through the use
 * cases directly or through the search machines' toggles, and then read back through the matching
 * my-favourite state machines. The on-screen tests compose FavoriteTabContent in a Robolectric
 * activity and drive it with clicks and swipes. The logging tests replace a Koin service with a
 * delegating wrapper that records calls.
 */
package com.melravel.app.stateMachine

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import coil3.SingletonImageLoader
import coil3.annotation.DelicateCoilApi
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.melravel.app.LocalServer
import com.melravel.app.clickText
import com.melravel.app.plainViewShowing
import com.melravel.app.reportBackgroundCrashes
import com.melravel.app.runLooper
import com.melravel.app.runUntilShown
import com.melravel.app.startHostDisplay
import com.melravel.app.ui.AppProvider
import com.melravel.app.ui.components.tab.favorite.DefaultFavoriteTabComponent
import com.melravel.app.ui.components.tab.favorite.FavoriteTabContent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.di.runWithMainLooper
import com.melravel.app.di.startAppKoin
import com.melravel.app.modules.app.auth.useCase.MsGuestSignInUseCase
import com.melravel.app.modules.app.auth.useCase.MsHandleWebLoginUseCase
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.app.modules.benent.staff.parameter.MsRegisterFavoriteStaffsParams
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCondition
import com.melravel.app.modules.benent.staff.useCase.MsRegisterFavoriteStaffUseCase
import com.melravel.app.modules.growthVerse.cart.useCase.GetCartInfoUseCase
import com.melravel.app.modules.growthVerse.favorite.parameter.UpdateFavoriteProductParams
import com.melravel.app.modules.growthVerse.favorite.useCase.UpdateFavoriteProductUseCase
import com.melravel.app.modules.melravel.shop.parameter.MsRegisterFavoriteShopsParams
import com.melravel.app.modules.melravel.shop.useCase.MsRegisterFavoriteShopsUseCase
import com.melravel.app.services.AppsFlyerService
import com.melravel.app.services.ZalvinixLogService
import com.melravel.app.semanticsNode
import com.melravel.app.swipe
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.melravel.app.stateMachine.feature.brandList.BrandListAction
import com.melravel.app.stateMachine.feature.brandList.BrandListState
import com.melravel.app.stateMachine.feature.brandList.BrandListStateMachine
import com.melravel.app.stateMachine.feature.coordinate.coordinates.CoordinatesState
import com.melravel.app.stateMachine.feature.coordinate.coordinates.FindCoordinatesAction
import com.melravel.app.stateMachine.feature.coordinate.coordinates.FindCoordinatesStateMachine
import com.melravel.app.stateMachine.feature.staff.staffs.FindStaffsAction
import com.melravel.app.stateMachine.feature.staff.staffs.FindStaffsState
import com.melravel.app.stateMachine.feature.staff.staffs.FindStaffsStateMachine
import com.melravel.app.ui.components.screen.myFavorite.brand.MyFavoriteBrandState
import com.melravel.app.ui.components.screen.myFavorite.brand.MyFavoriteBrandStateMachine
import com.melravel.app.ui.components.screen.myFavorite.coordinate.MyFavoriteCoordinateAction
import com.melravel.app.ui.components.screen.myFavorite.coordinate.MyFavoriteCoordinateState
import com.melravel.app.ui.components.screen.myFavorite.coordinate.MyFavoriteCoordinateStateMachine
import com.melravel.app.ui.components.screen.myFavorite.item.MyFavoriteItemAction
import com.melravel.app.ui.components.screen.myFavorite.item.MyFavoriteItemState
import com.melravel.app.ui.components.screen.myFavorite.item.MyFavoriteItemStateMachine
import com.melravel.app.ui.components.screen.myFavorite.shop.MyFavoriteShopState
import com.melravel.app.ui.components.screen.myFavorite.shop.MyFavoriteShopStateMachine
import com.melravel.app.ui.components.screen.myFavorite.staff.MyFavoriteStaffState
import com.melravel.app.ui.components.screen.myFavorite.staff.MyFavoriteStaffStateMachine
import com.melravel.libs.core.uiObject.TcFavoriteState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.CopyOnWriteArrayList
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The Favorites tab's five pages for a member (signed in through the web login's data,
 * as the sign-in screen hands it over): the tab as MainComponent creates it puts several favourite
 * items into the cart at once (two taps on its items page), and the other pages' state machines
 * list what the member saved where the app saves it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoriteTabTest {
    /**
     * SupervisorJob keeps one failing machine coroutine from cancelling the rest, and the scope is
     * cancelled in stop().
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * This holds the graph returned by startAppKoin, which the tests use for get and for declare
     * overrides.
     */
    private lateinit var koin: Koin

    @Before
    fun signInAsMember() {
        LocalServer.ensureStarted()
        koin = startAppKoin()
        // The two sign-ins run on the main looper in order, guest first. getOrThrow makes a failed
        // sign-in fail the setup.
        runWithMainLooper {
            koin.get<MsGuestSignInUseCase>()().getOrThrow()
            koin.get<MsHandleWebLoginUseCase>()(MsHandleWebLoginUseCase.Param("2010000000014|web-secret")).getOrThrow()
        }
    }

    @OptIn(DelicateCoilApi::class)
    @After
    fun stop() {
        scope.cancel()
        stopKoin()
        SingletonImageLoader.reset()   // the default loader the items page's images made
    }

    /**
     * The result of GetCartInfoUseCase is compared as a number, before and after adding items.
     */
    private fun cartCount() = runWithMainLooper { koin.get<GetCartInfoUseCase>()().getOrThrow() }

    /** Marks [variations] (product code = the variation code's first six characters) as favourites, or not. */
    private fun favourite(variations: List<String>, on: Boolean) = runWithMainLooper {
        // getOrThrow stops at the first failing variation, and any variations changed before it
        // stay changed.
        variations.forEach { koin.get<UpdateFavoriteProductUseCase>()(UpdateFavoriteProductParams(it.take(6), it, on)).getOrThrow() }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun favouriteItemsGoIntoTheCartTogether() {
        // Two variations of one product are favourited first, and both must then reach the cart.
        favourite(listOf("SN0001WHT00", "SN0001BLK01"), on = true)
        // The cart is counted before the screen opens, so the test only checks the increase and
        // not the cart's earlier contents.
        val before = cartCount()
        reportBackgroundCrashes()
        startHostDisplay()
        val tab = DefaultFavoriteTabComponent(DefaultComponentContext(LifecycleRegistry().apply { resume() })) {}
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { MsAppTheme { AppProvider(onChangeSystemBarTheme = {}) { FavoriteTabContent(tab) } } }

        // the items page lists them under its "select all" box and its "add to the cart" footer
        val shown = listOf("まとめて選択", "ボリュームスリーブブラウス", "まとめてカートに追加")
        val texts = runUntilShown(activity, shown)
        assertTrue("texts on screen: $texts", texts.containsAll(shown))
        // the server's in-app message (every screen, once) is closed as a user does
        val decor = activity.window.decorView
        // This runs up to 10 looper rounds until the close button appears. If it never does, the
        // click below is skipped and the test goes on.
        repeat(10) { if (plainViewShowing(decor, "閉じる") == null) runLooper(1, activity) }
        plainViewShowing(decor, "閉じる")?.let { clickText(decor, "閉じる"); runLooper(1, activity) }
        // The select-all box is clicked first, so that the add-to-cart footer then acts on every
        // listed item.
        assertTrue(clickText(decor, "まとめて選択"))
        runLooper(1, activity)
        assertTrue(clickText(decor, "まとめてカートに追加"))
        // The cart is polled until it grows by two or until a 10-second deadline passes.
        val end = System.currentTimeMillis() + 10_000
        // the items go in one request each, one after the other
        while (cartCount() < before + 2 && System.currentTimeMillis() < end) runLooper(1, activity)
        // The loop only stops at +2 or at the deadline, and this assertion also fails if the count
        // overshot.
        assertEquals(before + 2, cartCount())
        controller.pause().stop().destroy()
    }

    @Test
    fun aFavouriteItemRemovedOnItsPageIsLoggedAsRemoved() {
        // The list holds nullable Booleans because the sendFavoriteProduct parameter is nullable.
        val logged = mutableListOf<Boolean?>()   // the Zalvinix favourite events' is_unfavorite
        val sdk = koin.get<ZalvinixLogService>()
        // Delegating by sdk forwards every other call to the original service. The override
        // records the flag and then forwards the call. allowOverride replaces the definition
        // before the page machine is created.
        koin.declare<ZalvinixLogService>(object : ZalvinixLogService by sdk {
            override fun sendFavoriteProduct(isUnfavorite: Boolean?, productId: String?, productName: String?, skuId: String?) {
                logged += isUnfavorite
                sdk.sendFavoriteProduct(isUnfavorite, productId, productName, skuId)
            }
        }, allowOverride = true)
        // The item is made a favourite through the use case before the page loads, so the page
        // lists it.
        runWithMainLooper { koin.get<UpdateFavoriteProductUseCase>()(UpdateFavoriteProductParams("SN0001", "SN0001WHT00", true)).getOrThrow() }
        val page = MyFavoriteItemStateMachine(scope)
        // The page's events are drained in the scope.
        page.eventFlow.receiveIn(scope)
        page.stateFlow.awaitMatch { it as? MyFavoriteItemState.Stable.Idle }
        // the item's heart removes it
        page.send(MyFavoriteItemAction.ToggleFavorite("SN0001", "SN0001WHT00"))
        // This waits until the page's own state shows that variation as no longer a favourite.
        page.stateFlow.awaitMatch { s -> (s as? MyFavoriteItemState.Stable)?.favoriteItemTop?.items?.first { it.variationId == "SN0001WHT00" }?.takeIf { !it.isFavorite } }
        // Exactly one favourite event must be logged, and its flag must be true.
        assertEquals(listOf<Boolean?>(true), logged)
    }

    @Test
    fun theFavouriteItemsPageIsLoggedAsViewed() {
        // Events are recorded from the machine's coroutines and read by awaitValue on the test
        // thread. A CopyOnWriteArrayList lets the list be read while it is being appended to.
        val logged = CopyOnWriteArrayList<String>()   // the AppsFlyer events' names
        val sdk = koin.get<AppsFlyerService>()
        koin.declare<AppsFlyerService>(object : AppsFlyerService by sdk {
            override fun logEvent(name: String, params: Map<String, Any?>?) { logged += name; sdk.logEvent(name, params) }
        }, allowOverride = true)
        val page = MyFavoriteItemStateMachine(scope)
        page.eventFlow.receiveIn(scope)
        page.stateFlow.awaitMatch { it as? MyFavoriteItemState.Stable.Idle }
        // This waits until the view event's name has been recorded.
        awaitValue { logged.takeIf { "af_item_view" in it } }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theHeaderComesBackWhenTheItemsListBouncesAtItsEnd() {
        // Eight variations are favourited so that the list is long enough to scroll under the
        // header.
        val items = listOf("SN0001WHT00", "SN0002BEG00", "SN0003PNK00", "SN0004WHT00", "GP0001PNK00", "GP0002PNK00", "GP0003NVY00", "GH0001GRY00")
        favourite(items, on = true)
        reportBackgroundCrashes()
        startHostDisplay()
        val tab = DefaultFavoriteTabComponent(DefaultComponentContext(LifecycleRegistry().apply { resume() })) {}
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { MsAppTheme { AppProvider(onChangeSystemBarTheme = {}) { FavoriteTabContent(tab) } } }
        val texts = runUntilShown(activity, listOf("まとめて選択"))
        assertTrue("texts on screen: $texts", "まとめて選択" in texts)
        val decor = activity.window.decorView
        repeat(10) { if (plainViewShowing(decor, "閉じる") == null) runLooper(1, activity) }
        plainViewShowing(decor, "閉じる")?.let { clickText(decor, "閉じる"); runLooper(1, activity) }
        // The header's bounds are found through the semantics node with its text, and the result
        // is null if that node is absent.
        fun header() = semanticsNode(decor) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "MY FAVORITE" } == true }?.boundsInWindow
        // Each swipe runs from 80% to 20% of the window's height along its middle, followed by one
        // looper round.
        fun swipeUp() { swipe(decor, Offset(decor.width / 2f, decor.height * 0.8f), Offset(decor.width / 2f, decor.height * 0.2f)); runLooper(1, activity) }
        val shown = header()
        swipeUp()
        // One swipe must move the header, so its bounds differ from those before.
        assertNotEquals("the list scrolled on hides the header", shown, header())
        // on to the list's end, then pulled on past it: the list bounces there
        repeat(4) { swipeUp() }
        assertEquals(shown, header())
        controller.pause().stop().destroy()
        // The eight variations are unmarked again at the end.
        favourite(items, on = false)
    }

    @Test
    fun anOutfitSavedInTheSearchIsAFavourite() {
        // The search starts from a default condition, and its first result's code is the outfit
        // saved.
        val search = FindCoordinatesStateMachine(scope, MsCoordinateSearchCondition())
        search.eventFlow.receiveIn(scope)
        val code = search.stateFlow.awaitMatch { it as? CoordinatesState.Stable.Idle }.coordinates.first().coordinateCode
        search.send(FindCoordinatesAction.ToggleFavoriteState(code))
        search.stateFlow.awaitMatch { s -> (s as? CoordinatesState.Stable)?.coordinates?.first { it.coordinateCode == code }?.favoriteState as? TcFavoriteState.Favorite }

        val page = MyFavoriteCoordinateStateMachine(scope)
        page.eventFlow.receiveIn(scope)
        val saved = page.stateFlow.awaitMatch { it as? MyFavoriteCoordinateState.Stable.Idle }.favoriteCoordinateTop.coordinates
        // The saved page must list exactly this one outfit, so the member starts this test with no
        // other saved outfits.
        assertEquals(listOf(code), saved.map { it.coordinateCode })
        // the page's heart removes it again
        page.send(MyFavoriteCoordinateAction.ToggleFavorite(code))
        // single() requires that one outfit still be listed after the toggle, now shown as
        // NotFavorite.
        page.stateFlow.awaitMatch { s -> (s as? MyFavoriteCoordinateState.Stable)?.favoriteCoordinateTop?.coordinates?.single()?.favoriteState as? TcFavoriteState.NotFavorite }
    }

    @Test
    fun favouriteShopsAreListedWithTheirDetails() {
        // Two shops are registered as favourites directly through the use case.
        runWithMainLooper { koin.get<MsRegisterFavoriteShopsUseCase>()(MsRegisterFavoriteShopsParams(setOf("SH003", "SH005"))).getOrThrow() }
        val machine = MyFavoriteShopStateMachine(scope)
        machine.eventFlow.receiveIn(scope)
        val shops = machine.stateFlow.awaitMatch { it as? MyFavoriteShopState.Stable.Idle }.shops
        // The codes are compared as sets, so the page's order does not matter.
        assertEquals(setOf("SH003", "SH005"), shops.map { it.code }.toSet())
        // Every listed shop must be marked a favourite and carry a non-blank name.
        assertTrue(shops.all { it.isFavorite && it.name.isNotBlank() })
    }

    @Test
    fun aStaffMemberFollowedInTheSearchIsAFavourite() {
        val search = FindStaffsStateMachine(scope, MsStaffSearchCondition())
        search.eventFlow.receiveIn(scope)
        // firstOrNull keeps the wait going while the Idle list is still empty, and it ends on the
        // first staff member.
        val code = search.stateFlow.awaitMatch { s -> (s as? FindStaffsState.Stable.Idle)?.staffs?.firstOrNull() }.staffCode
        search.send(FindStaffsAction.ToggleFavoriteState(code))
        search.stateFlow.awaitMatch { s -> (s as? FindStaffsState.Stable)?.staffs?.first { it.staffCode == code }?.favoriteState as? TcFavoriteState.Favorite }

        val page = MyFavoriteStaffStateMachine(scope)
        page.eventFlow.receiveIn(scope)
        val saved = page.stateFlow.awaitMatch { it as? MyFavoriteStaffState.Stable.Idle }.favoriteStaffTop.staffs
        // The page must list exactly the one staff member followed.
        assertEquals(listOf(code), saved.map { it.staffCode })
    }

    @Test
    fun aFollowedStaffAccountWithNoHeightStaysAFavourite() {
        // ST006 is registered directly through the use case rather than through the search.
        runWithMainLooper { koin.get<MsRegisterFavoriteStaffUseCase>()(MsRegisterFavoriteStaffsParams(setOf("ST006"))).getOrThrow() }
        val page = MyFavoriteStaffStateMachine(scope)
        page.eventFlow.receiveIn(scope)
        val saved = page.stateFlow.awaitMatch { it as? MyFavoriteStaffState.Stable.Idle }.favoriteStaffTop.staffs
        // ST006 must be the only staff member listed.
        assertEquals(listOf("ST006"), saved.map { it.staffCode })
    }

    @Test
    fun aFollowedBrandIsAFavourite() {
        val list = BrandListStateMachine(scope)
        list.eventFlow.receiveIn(scope)
        // The first brand that is not yet a favourite is picked, so the toggle is sure to make it
        // one.
        val code = list.stateFlow.awaitMatch { it as? BrandListState.Stable.Idle }.brands.first { it.favoriteState is TcFavoriteState.NotFavorite }.code
        list.send(BrandListAction.ToggleFavoriteState(code))
        list.stateFlow.awaitMatch { s -> (s as? BrandListState.Stable)?.brands?.first { it.code == code }?.favoriteState as? TcFavoriteState.Favorite }

        val page = MyFavoriteBrandStateMachine(scope)
        page.eventFlow.receiveIn(scope)
        val brands = page.stateFlow.awaitMatch { it as? MyFavoriteBrandState.Stable.Idle }.brands
        // Only membership is checked here, since brands that were already favourites may be listed
        // too.
        assertTrue(brands.map { it.code }.toString(), code in brands.map { it.code })
    }
}
