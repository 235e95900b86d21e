/*
 * Runs the brand tab's state machines for a guest against the app's Koin graph and the local
 * server. Each machine is built on a test-owned coroutine scope, and its event flow is handed to
 * the same scope. The tests read results by awaiting a Stable state on the machine's state flow,
 * then send actions and await the state that should follow. Follow checks are read back from the
 * server through a use case or through a newly built machine. One test draws the brand page in a
 * Robolectric activity with Compose and drives it through semantics actions. After each test the
 * scope is cancelled, which ends every machine started in it, and then Koin is stopped.
 */
package com.melravel.app.stateMachine

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.destroy
import com.arkivanov.essenty.lifecycle.resume
import com.melravel.app.LocalServer
import com.melravel.app.PHONE_DISPLAY
import com.melravel.app.di.runWithMainLooper
import com.melravel.app.di.startAppKoin
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTop
import com.melravel.app.modules.melravel.brand.useCase.MsGetFavoriteBrandsUseCase
import com.melravel.app.reportBackgroundCrashes
import com.melravel.app.runLooper
import com.melravel.app.semanticsNode
import com.melravel.app.startHostDisplay
import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailAction
import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailState
import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailStateMachine
import com.melravel.app.stateMachine.feature.brand.brandTop.BrandTopState
import com.melravel.app.stateMachine.feature.brand.brandTop.BrandTopStateMachine
import com.melravel.app.stateMachine.feature.brand.brandTopics.BrandTopicsState
import com.melravel.app.stateMachine.feature.brand.brandTopics.BrandTopicsStateMachine
import com.melravel.app.stateMachine.feature.brandList.BrandListAction
import com.melravel.app.stateMachine.feature.brandList.BrandListState
import com.melravel.app.stateMachine.feature.brandList.BrandListStateMachine
import com.melravel.app.ui.AppProvider
import com.melravel.app.ui.components.screen.brandDetail.BrandDetailComponentEvent
import com.melravel.app.ui.components.screen.brandDetail.BrandDetailContent
import com.melravel.app.ui.components.screen.brandDetail.DefaultBrandDetailComponent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.core.uiObject.TcFavoriteState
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The brand tab as a guest: the brand top, two brands' detail, following and
 * unfollowing, a brand's topics and the brand list, each through its state machine with the use
 * cases of the app's Koin graph and the local server's data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrandStateMachinesTest {
    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the others. All machines
     * in a test share this scope on Dispatchers.Default.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private lateinit var koin: Koin

    @Before
    fun start() {
        LocalServer.ensureStarted()
        koin = startAppKoin()
    }

    @After
    fun stop() {
        // Cancelled before Koin is stopped, so no machine from this test keeps running once its
        // graph is gone.
        scope.cancel()
        stopKoin()
    }

    /**
     * Each call builds a new machine, so the brand list is loaded again every time this is used.
     */
    private fun brandTop(): List<MsBrandTop> {
        val machine = BrandTopStateMachine(scope)
        machine.eventFlow.receiveIn(scope)
        return machine.stateFlow.awaitMatch { it as? BrandTopState.Stable }.brands
    }

    /**
     * The events are collected in the test scope as soon as the machine is built, before any state
     * is awaited.
     */
    private fun brandDetail(brand: MsBrandTop): BrandDetailStateMachine =
        BrandDetailStateMachine(scope, brand).also { it.eventFlow.receiveIn(scope) }

    /**
     * The followed brand codes are read from the server. getOrThrow fails the test if the use case
     * fails.
     */
    private fun favouriteBrandCodes() = runWithMainLooper { koin.get<MsGetFavoriteBrandsUseCase>()().getOrThrow().map { it.code } }

    @Test
    fun brandTopListsTheBrandsInDisplayOrder() {
        // The codes are compared in order, so this checks the display order as well as which
        // brands appear.
        assertEquals(
            listOf("snidel", "gelatopique", "gelatopique-homme", "fray-id", "lily-brw", "milaowen", "celford", "beauty"),
            brandTop().map { it.code },
        )
    }

    @Test
    fun twoBrandsShowTheirRankingNewArrivalsAndOutfits() {
        // Only the first two brands are checked.
        brandTop().take(2).forEach { brand ->
            val machine = brandDetail(brand)
            val detail = machine.stateFlow.awaitMatch { it as? BrandDetailState.Stable }.brandDetail
            assertEquals(brand.name, detail.name)
            assertTrue("${brand.code} topics", detail.topicsBanners.isNotEmpty())
            assertTrue("${brand.code} ranking", detail.rankingProducts.isNotEmpty())
            assertTrue("${brand.code} new arrivals", detail.newArrivalProducts.isNotEmpty())

            // Outfits are loaded only after this action. takeIf turns an empty outfit list into no
            // match, so the wait passes over Displaying states whose outfits have not arrived yet.
            machine.send(BrandDetailAction.LoadCoordinate)
            val outfits = machine.stateFlow.awaitMatch { s -> (s as? BrandDetailState.Stable.Displaying)?.brandDetail?.coordinateInfos?.takeIf { it.isNotEmpty() } }
            // Every outfit must carry the brand's own Benent code; as a set, this allows exactly
            // one code.
            assertEquals(setOf(detail.benentBrandCode), outfits.map { it.brandCode }.toSet())
        }
    }

    @Test
    fun aBrandIsFollowedAndUnfollowedFromItsPage() {
        // The third brand must not be followed by the guest at the start, as the next assertion
        // requires.
        val brand = brandTop()[2]
        val machine = brandDetail(brand)
        assertTrue(machine.stateFlow.awaitMatch { it as? BrandDetailState.Stable }.brandFavoriteState is TcFavoriteState.NotFavorite)

        machine.send(BrandDetailAction.ToggleBrandFavorite)
        // Only once the machine shows Favorite is the server asked, so the check sees the
        // completed follow.
        machine.stateFlow.awaitMatch { (it as? BrandDetailState.Stable)?.brandFavoriteState as? TcFavoriteState.Favorite }
        assertTrue(brand.code in favouriteBrandCodes())

        machine.send(BrandDetailAction.ToggleBrandFavorite)
        // The second toggle must return the machine to NotFavorite and remove the code on the
        // server.
        machine.stateFlow.awaitMatch { (it as? BrandDetailState.Stable)?.brandFavoriteState as? TcFavoriteState.NotFavorite }
        assertTrue(brand.code !in favouriteBrandCodes())
    }

    /**
     * Native graphics and the phone display qualifier let the page be laid out and drawn, so its
     * semantics nodes exist for the steps below.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = PHONE_DISPLAY)
    fun aKeywordSearchedOnABrandsPageOpensTheSearch() {
        // the brand page drawn from its component: scrolled down, its header's field takes a keyword and the
        // keyboard's search key
        reportBackgroundCrashes()
        startHostDisplay()
        // The lifecycle is resumed before the component is created on it and destroyed at the end
        // of the test.
        val lifecycle = LifecycleRegistry().apply { resume() }
        // Gathers every event the component outputs; the final assertion looks for a search event
        // among them.
        val events = mutableListOf<BrandDetailComponentEvent>()
        val component = DefaultBrandDetailComponent(DefaultComponentContext(lifecycle), brandTop().first(), "test") { events += it }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { MsAppTheme { AppProvider(onChangeSystemBarTheme = {}) { BrandDetailContent(component) } } }
        // The test waits for a Stable state first, so the page has its data when the looper runs
        // the frames that draw it.
        component.state.awaitMatch { it as? BrandDetailState.Stable }
        runLooper(2, controller.get())
        val decor = controller.get().window.decorView
        // The first node found that can scroll is scrolled 2000 pixels down, which brings the
        // header's search field into the tree.
        semanticsNode(decor) { SemanticsActions.ScrollBy in it.config }!!.config[SemanticsActions.ScrollBy].action!!(0f, 2000f)
        runLooper(1, controller.get())
        // This is a function rather than a value, so the field is looked up again after each
        // looper run and the current node is used.
        fun field() = semanticsNode(decor) { SemanticsActions.SetText in it.config }!!.config
        field()[SemanticsActions.SetText].action!!(AnnotatedString("ニット"))
        runLooper(1, controller.get())
        // After the text is set, the keyboard's action on the same field is triggered.
        field()[SemanticsActions.OnImeAction].action!!()
        runLooper(1, controller.get())
        // The event list is the assertion message, so a failure shows what the page did output.
        assertTrue("$events", events.any { it is BrandDetailComponentEvent.Feature.Search })
        // The component's lifecycle is destroyed before the activity is taken down.
        lifecycle.destroy()
        controller.pause().stop().destroy()
    }

    @Test
    fun aBrandsTopicsAreListed() {
        // The topics of "fray-id" must be exactly CT3021 and CT3022, in that order.
        val machine = BrandTopicsStateMachine(scope, "fray-id")
        machine.eventFlow.receiveIn(scope)
        val topics = machine.stateFlow.awaitMatch { it as? BrandTopicsState.Stable }.topicsList
        assertEquals(listOf("CT3021", "CT3022"), topics.map { it.code })
    }

    @Test
    fun theBrandListManagesFollows() {
        // Each call builds a new machine, so the second list loads its follow states from the
        // server again.
        fun list(): BrandListStateMachine = BrandListStateMachine(scope).also { it.eventFlow.receiveIn(scope) }
        val first = list()
        val brands = first.stateFlow.awaitMatch { it as? BrandListState.Stable.Idle }.brands
        // The list must hold the same brands as the brand top, compared as sets so the order is
        // ignored.
        assertEquals(brandTop().map { it.code }.toSet(), brands.map { it.code }.toSet())
        // first() throws if every brand is already followed, so at least one must start
        // unfollowed.
        val code = brands.first { it.favoriteState is TcFavoriteState.NotFavorite }.code

        first.send(BrandListAction.ToggleFavoriteState(code))
        // The test waits until this brand's entry in the first list shows Favorite before opening
        // the second list.
        first.stateFlow.awaitMatch { s -> (s as? BrandListState.Stable)?.brands?.first { it.code == code }?.favoriteState as? TcFavoriteState.Favorite }
        // a list opened again reads the follow back from the server
        val again = list().stateFlow.awaitMatch { it as? BrandListState.Stable.Idle }.brands
        // The second list must show the brand as followed, which it can only learn from the
        // server.
        assertTrue(again.first { it.code == code }.favoriteState is TcFavoriteState.Favorite)
    }
}
