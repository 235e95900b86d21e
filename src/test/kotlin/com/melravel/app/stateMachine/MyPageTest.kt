/*
 * Drives My page and the weather area setting through their state machines, and the account tab
 * through its Decompose components, against the local server and the app's Koin graph. The tests
 * check the states the machines settle in, the stack or modal configurations the components push,
 * and the intents they start. start() and stop() bracket each test, so each one begins as a fresh
 * guest and ends with its coroutines and graph gone. State machines share one scope and are read
 * through await on their stateFlow, while components get a resumed LifecycleRegistry so their
 * children are created. Screen tests draw content in a Robolectric ComponentActivity, wait for
 * texts with runUntilShown, then tear the activity down.
 */
package com.melravel.app.stateMachine

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import coil3.SingletonImageLoader
import coil3.annotation.DelicateCoilApi
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.melravel.app.BuildKonfig
import com.melravel.app.LocalServer
import com.melravel.app.clickText
import com.melravel.app.di.runWithMainLooper
import com.melravel.app.di.startAppKoin
import com.melravel.app.modules.appleWeather.useCase.GetSelectedAreaUseCase
import com.melravel.app.reportBackgroundCrashes
import com.melravel.app.runLooper
import com.melravel.app.runUntilShown
import com.melravel.app.startHostDisplay
import com.melravel.app.stateMachine.feature.accountTop.account.AccountAction
import com.melravel.app.stateMachine.feature.accountTop.account.AccountState
import com.melravel.app.stateMachine.feature.accountTop.account.AccountStateMachine
import com.melravel.app.stateMachine.feature.accountTop.informations.InformationsState
import com.melravel.app.stateMachine.feature.accountTop.informations.InformationsStateMachine
import com.melravel.app.stateMachine.feature.accountTop.wallpapers.WallpapersState
import com.melravel.app.stateMachine.feature.accountTop.wallpapers.WallpapersStateMachine
import com.melravel.app.stateMachine.feature.weather.municipalitySheet.MunicipalitySheetAction
import com.melravel.app.stateMachine.feature.weather.municipalitySheet.MunicipalitySheetState
import com.melravel.app.stateMachine.feature.weather.municipalitySheet.MunicipalitySheetStateMachine
import com.melravel.app.stateMachine.feature.weather.prefecturesSheet.PrefecturesSheetAction
import com.melravel.app.stateMachine.feature.weather.prefecturesSheet.PrefecturesSheetEvent
import com.melravel.app.stateMachine.feature.weather.prefecturesSheet.PrefecturesSheetState
import com.melravel.app.stateMachine.feature.weather.prefecturesSheet.PrefecturesSheetStateMachine
import com.melravel.app.stateMachine.feature.weather.weatherPage.WeatherPageAction
import com.melravel.app.stateMachine.feature.weather.weatherPage.WeatherPageState
import com.melravel.app.stateMachine.feature.weather.weatherPage.WeatherPageStateMachine
import com.melravel.app.ui.AppProvider
import com.melravel.app.ui.common.grid.account.FeatureMenu
import com.melravel.app.ui.common.menu.Menu
import com.melravel.app.ui.common.menu.MenuCategory
import com.melravel.app.ui.components.overview.accountOverview.AccountOverviewChild
import com.melravel.app.ui.components.page.account.AccountPageComponent
import com.melravel.app.ui.components.screen.guide.DefaultGuideComponent
import com.melravel.app.ui.components.screen.informations.DefaultInformationsComponent
import com.melravel.app.ui.components.screen.informations.InformationListContent
import com.melravel.app.ui.components.screen.guide.GuideContent
import com.melravel.app.ui.components.page.weatherPage.DefaultWeatherPageComponent
import com.melravel.app.ui.components.page.weatherPage.WeatherPageContent
import com.melravel.app.ui.components.tab.accountTab.AccountTabChild
import com.melravel.app.ui.components.tab.accountTab.AccountTabConfig
import com.melravel.app.ui.components.tab.accountTab.DefaultAccountTabComponent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.web.MsUrls
import com.melravel.libs.ui.constants.TcLinkType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The MEMBERS tab's My page and what it opens: its state machines with their
 * use cases from the app's Koin graph and the local server, and the account tab's components where
 * the job is a move between screens or to another app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyPageTest {
    /**
     * Shared by every state machine the tests build. SupervisorJob keeps one failing child from
     * cancelling the rest, and Dispatchers.Default runs their work away from the main looper.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @Before
    fun start() {
        // The local server comes up before the Koin graph whose use cases the machines take.
        LocalServer.ensureStarted()
        startAppKoin()
        // signInAsGuest resolves its use case from GlobalContext, so it must come after
        // startAppKoin; every test therefore starts signed in as a guest.
        signInAsGuest()
    }

    @After
    fun stop() {
        // The machines' coroutines are cancelled first; then the global Koin context is dropped so
        // the next test's startAppKoin builds a fresh graph.
        scope.cancel()
        stopKoin()
    }

    /** The guest's card, then after the web login the member's card, name, points and My page contents. */
    @Test
    fun myPageShowsTheCardOfTheGuestThenOfTheMember() {
        // No action is sent: the test relies on the machine reaching Stable by itself once it is
        // constructed.
        val machine = AccountStateMachine(scope)
        val guest = machine.stateFlow.await { it is AccountState.Stable } as AccountState.Stable
        assertFalse(guest.isMember)
        assertEquals(13, guest.accountInfo.cardId.length)   // an EAN-13, as the member card draws it

        // The web login merges the guest into the member on the server side, but the machine is
        // only told to reload by the Update that follows.
        signInAsMember()
        machine.send(AccountAction.Update)
        // Filtering on the member's card skips any guest Stable still in the flow, so the wait
        // ends only on the reloaded account.
        val member = machine.stateFlow.await { it is AccountState.Stable && it.accountInfo.cardId == MEMBER_CARD } as AccountState.Stable
        assertTrue(member.isMember)
        assertEquals("山田 花子 1200", "${member.accountInfo.lastName} ${member.accountInfo.firstName} ${member.accountInfo.pointsBalance}")
        // The !! fails the test if a member's Stable carries no contents at all.
        val contents = member.contents!!
        assertEquals(listOf("インフォメーション 1", "インフォメーション 2", "インフォメーション 3"), contents.information?.map { it.title })
        assertNotNull("the wallpaper banner", contents.bannerWallPaper)
        assertNotNull("the push appeal (notifications are not permitted here)", contents.bannerPushAppeal)
        assertTrue(member.accountInfo.featureMenus.any { it is FeatureMenu.Coupon })
    }

    /** The weather page with a granted location and a fix in Osaka: the device's geocoder names the prefecture, and the weather is that place's. */
    @Test
    fun weatherPageShowsTheWeatherOfTheDevicesPlace() {
        val app = RuntimeEnvironment.getApplication()
        // Both location permissions are granted on the application's shadow before the machine
        // exists, so its first permission check already passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The fix is pushed into the shadow LocationManager with the current time, so it carries a
        // real timestamp rather than zero.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 34.6937; longitude = 135.5023; time = System.currentTimeMillis() },
        )
        val machine = WeatherPageStateMachine(scope)
        // Initialize starts the load; the await also stops on Error, so a failure ends in the
        // check's message rather than in a wait that never ends.
        machine.send(WeatherPageAction.Initialize)
        val state = machine.stateFlow.await { it is WeatherPageState.Stable || it is WeatherPageState.Error }
        check(state is WeatherPageState.Stable) { "weather ended in $state" }
        assertEquals("OSAKA", state.locationLabel)
        // The pair comparison uses exact Double equality, so the coordinates must come through the
        // machine unchanged.
        assertEquals(34.6937 to 135.5023, state.latitude to state.longitude)
        assertNotNull(state.weatherDisplay)
    }

    /** Area, prefecture, then a municipality, and the weather of that place, kept as the selected area. */
    @Test
    fun areaSettingPicksAPrefectureAndMunicipality() {
        val prefectures = PrefecturesSheetStateMachine(scope, selectedArea = "03", selectedPrefecture = "")
        // The events are collected before any action is sent, because collected only gathers what
        // the flow sends from then on.
        val events = scope.collected(prefectures.eventFlow)
        val listed = prefectures.stateFlow.await { it is PrefecturesSheetState.Stable } as PrefecturesSheetState.Stable
        assertTrue(listed.prefectures.map { it.label }.contains("神奈川県"))
        prefectures.send(PrefecturesSheetAction.SelectPrefecture("14"))
        // awaitEvent polls the collected list until a PrefectureResolved arrives; its prefecture
        // code must echo the "14" that was selected.
        assertEquals("14", (awaitEvent(events) { it is PrefecturesSheetEvent.PrefectureResolved } as PrefecturesSheetEvent.PrefectureResolved).prefecture.code)

        // A separate machine, built with the prefecture the previous sheet resolved, as the next
        // sheet would receive it.
        val municipalities = MunicipalitySheetStateMachine(scope, selectedPrefecture = "14", selectedMunicipality = "")
        val cities = municipalities.stateFlow.await { it is MunicipalitySheetState.Stable } as MunicipalitySheetState.Stable
        assertTrue(cities.geocodingInfos.any { it.code == "14204" && it.label == "鎌倉市" })
        municipalities.send(MunicipalitySheetAction.SelectMunicipality("14204"))
        // The wait ends when exactly one municipality is marked selected and it is 14204.
        municipalities.stateFlow.await { it is MunicipalitySheetState.Stable && it.geocodingInfos.single { o -> o.isSelected }.code == "14204" }

        // Permissions are granted but no fix is simulated here; the page is only asked for the
        // weather of an address.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val weather = WeatherPageStateMachine(scope)
        weather.send(WeatherPageAction.Initialize)
        // Waiting for Idle first lets Initialize finish, so the address fetch is not overtaken by
        // the initial load.
        weather.stateFlow.await { it is WeatherPageState.Stable.Idle }
        weather.send(WeatherPageAction.FetchWeatherByAddress(area = "03", prefecture = "14", municipalityId = "14204", municipalityName = "鎌倉市"))
        // Matching on selectedMunicipalityId separates the address result from the Stable state
        // Initialize left behind.
        val state = weather.stateFlow.await { it is WeatherPageState.Stable && it.selectedMunicipalityId == "14204" } as WeatherPageState.Stable
        assertEquals("KANAGAWA", state.locationLabel)
        // The latitude is compared within 0.001, so 35.3185 or 35.3194 would both pass.
        assertEquals(35.319, state.latitude, 0.001)
        // The use case reads back the stored selection; if no area is stored, ?. yields null and
        // the comparison fails.
        assertEquals("鎌倉市", runWithMainLooper { GlobalContext.get().get<GetSelectedAreaUseCase>()().getOrThrow() }?.municipalityName)
    }

    /** The area setting as a user starts it: the weather page's gear opens its area setting, whose area field opens the area sheet. */
    @OptIn(DelicateCoilApi::class)
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun weatherPageOpensTheAreaSettingAndItsAreaSheet() {
        reportBackgroundCrashes()
        startHostDisplay()
        // The page's lifecycle is resumed before the component is built, so the component's work
        // runs at once.
        val page = DefaultWeatherPageComponent(DefaultComponentContext(LifecycleRegistry().apply { resume() }), "weather") {}
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            MsAppTheme { AppProvider(onChangeSystemBarTheme = {}) { WeatherPageContent(page, rememberScrollState(), rememberLazyListState()) } }
        }
        // Waiting for TOKYO makes sure the page has been drawn with its content before the gear's
        // callback is called.
        runUntilShown(activity, listOf("TOKYO"))
        // The component's callback is called directly instead of tapping the gear on screen.
        page.onAreaSettingClicked()
        val setting = listOf("エリア設定", "現在地の天気", "選択した場所の天気")
        assertTrue(runUntilShown(activity, setting).containsAll(setting))
        // clickText returns whether it found and clicked the text, so a missing option fails here
        // instead of at the next lookup.
        assertTrue(clickText(activity.window.decorView, "選択した場所の天気"))
        // One more turn of the looper lets the screen react to the chosen option before 地域 is
        // looked up.
        runLooper(1, activity)
        assertTrue(clickText(activity.window.decorView, "地域"))
        assertTrue(runUntilShown(activity, listOf("関東", "近畿")).containsAll(listOf("関東", "近畿")))
        // The activity is taken down through pause, stop and destroy, and Coil's singleton loader
        // is reset so the next test does not reuse this one's.
        controller.pause().stop().destroy()
        SingletonImageLoader.reset()
    }

    /** From My page: a guest's クーポン shows the login modal; once signed in, the member's opens the coupons. */
    @Test
    fun myPageCouponsAsksAGuestToLogInAndOpensForAMember() {
        // The tab is built with a resumed lifecycle; myPageOf then reaches My page through the
        // tab's top overview.
        val tab = DefaultAccountTabComponent(DefaultComponentContext(LifecycleRegistry().apply { resume() })) {}
        val page = myPageOf(tab)
        // As a guest, the coupon entry opens the RequireLogin modal, not a screen.
        page.onFeatureMenuClicked(FeatureMenu.Coupon())
        // The as? cast yields null until the modal slot holds RequireLogin, which keeps awaitValue
        // polling.
        awaitValue { tab.modalSlot.value.child?.configuration as? AccountTabConfig.Modal.RequireLogin }
        signInAsMember()
        // The same page object is clicked again after the member signs in, with no update sent in
        // between, and this time Coupons is pushed onto the stack.
        page.onFeatureMenuClicked(FeatureMenu.Coupon())
        awaitValue { tab.stack.value.active.configuration as? AccountTabConfig.Stack.Coupons }
    }

    /**
     * My page's informations (category 6) and wallpapers (category 5); a
     * wallpaper of the banner's list opens in the contents detail.
     */
    @Test
    fun informationsAndWallpapersListTheirContents() {
        // Each machine is built and awaited in place; only its Stable state is kept.
        val informations = InformationsStateMachine(scope).stateFlow.await { it is InformationsState.Stable } as InformationsState.Stable
        assertEquals(listOf("インフォメーション 1", "インフォメーション 2", "インフォメーション 3"), informations.informationList.map { it.title })
        val wallpapers = WallpapersStateMachine(scope).stateFlow.await { it is WallpapersState.Stable } as WallpapersState.Stable
        assertTrue(wallpapers.wallpaperList.map { it.title }.containsAll(listOf("壁紙 1", "壁紙 2")))

        val tab = DefaultAccountTabComponent(DefaultComponentContext(LifecycleRegistry().apply { resume() })) {}
        // The banner's wallpaper opens the wallpapers screen; awaitValue waits until that child's
        // component exists.
        myPageOf(tab).onBannerWallPaperClicked(wallpapers.wallpaperList.first())
        awaitValue { (tab.stack.value.active.instance as? AccountTabChild.Stack.Wallpapers)?.component }.onContentsClicked(wallpapers.wallpaperList[1])
        // Clicking the second wallpaper there must push ContentsDetail carrying that wallpaper's
        // code.
        assertEquals(wallpapers.wallpaperList[1].code, awaitValue { (tab.stack.value.active.configuration as? AccountTabConfig.Stack.ContentsDetail)?.code })
    }

    /** On screen: with no information in its period (the server's clock ten years on), the list says there is none. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun informationsWithoutAnyInTheirPeriodSayThereAreNone() {
        reportBackgroundCrashes()
        startHostDisplay()
        // The server's clock is moved ten years on, so no information is inside its period.
        LocalServer.moveClock(days = 3650)
        try {
            val informations = DefaultInformationsComponent(DefaultComponentContext(LifecycleRegistry().apply { resume() })) {}
            val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
            controller.get().setContent { MsAppTheme { AppProvider(onChangeSystemBarTheme = {}) { InformationListContent(informations) } } }
            assertTrue(runUntilShown(controller.get(), listOf("現在お知らせはありません")).contains("現在お知らせはありません"))
            controller.pause().stop().destroy()
        } finally {
            // finally puts the clock back even if an assertion fails, so later tests see the
            // server at its normal time.
            LocalServer.moveClock(days = 0)
        }
    }

    /** On screen: the guide shows a title on each of its eight sections. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun guideShowsTheTitleOfEachSection() {
        reportBackgroundCrashes()
        startHostDisplay()
        val guide = DefaultGuideComponent(DefaultComponentContext(LifecycleRegistry().apply { resume() })) {}
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { MsAppTheme { AppProvider(onChangeSystemBarTheme = {}) { GuideContent(guide) } } }
        // The wait ends once three known section titles are shown; the count then checks that
        // exactly eight shown texts end in について.
        val texts = runUntilShown(controller.get(), listOf("フッターメニューについて", "ガチャについて", "抽選販売について"))
        assertEquals(texts.toString(), 8, texts.count { it.endsWith("について") })
        // beside the sections, the common background (gray025)
        val decor = controller.get().window.decorView
        // The whole decor view is drawn into an ARGB_8888 bitmap so that a single pixel can be
        // read back.
        val screen = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888).also { decor.draw(Canvas(it)) }
        // The pixel taken is two pixels in from the right edge at half the height, a spot beside
        // the sections rather than on one.
        assertEquals(0xFFF9F9F9.toInt(), screen.getPixel(decor.width - 2, decor.height / 2))
        controller.pause().stop().destroy()
    }

    /**
     * From My page in the account tab as the main screen creates it: the app guide and
     * its link, each web menu entry (the URL its web view loads, or the in-app browser's), and the
     * app settings (the OS settings screens).
     */
    @Test
    fun myPageMenusOpenTheGuideTheirPagesAndTheSettings() {
        // Signing in before the tab is built makes My page load as a member's from the start.
        signInAsMember()
        val tab = DefaultAccountTabComponent(DefaultComponentContext(LifecycleRegistry().apply { resume() })) {}
        val page = myPageOf(tab)
        // The member's account info holds the menus and feature menus that the loops below go
        // through.
        val info = (page.state.await { it is AccountState.Stable && it.isMember } as AccountState.Stable).accountInfo
        // Reads the active configuration again on each call, since every click may push a new one.
        fun top() = tab.stack.value.active.configuration

        // 70: the guide, and its link to the user guide in a web view
        page.onMenuClicked(MenuCategory.Guide)
        // The guide's component exists only once its child is on top of the stack, so awaitValue
        // waits for it.
        val guide = awaitValue { (tab.stack.value.active.instance as? AccountTabChild.Stack.Menu.Guide)?.component }
        guide.onLinkClicked(TcLinkType.WebView(MsUrls.Guide.OtherGuide.url))
        val guideUrl = awaitValue { (top() as? AccountTabConfig.Stack.Web.Default)?.url }
        // The web view's URL must start with the EC domain's guide page, whatever its query string
        // holds.
        assertTrue(guideUrl, guideUrl.startsWith("${BuildKonfig.EC_DOMAIN}/Page/guide/Default.aspx?"))

        // 71: each web entry of the menus and the feature grid, in turn
        fun entries(menus: List<Menu<MenuCategory>>): List<MenuCategory> = menus.flatMap { listOfNotNull(it.data) + entries(it.children) }
        val app = RuntimeEnvironment.getApplication()
        // entries flattens the menu tree depth first, each menu's own data if it has any followed
        // by its children's; a menu with data A and one child with data B gives [A, B]. Only the
        // web entries are kept.
        for (category in entries(info.menus).filterIsInstance<MenuCategory.Web>()) {
            val url = category.linkType.url
            page.onMenuClicked(category)
            if (category.linkType is TcLinkType.WebView) {
                // takeIf keeps awaitValue polling until the top web screen shows this entry's URL,
                // because the previous entry's web screen is still on top when the click is made.
                assertEquals(url, awaitValue { (top() as? AccountTabConfig.Stack.Web.Default)?.url?.takeIf { it == url } })
            } else {
                // Entries other than WebView start another app: nextStartedActivity takes the next
                // started intent from the shadow's queue, or null while there is none, and that
                // intent's data must be this URL.
                assertEquals(url, awaitValue { shadowOf(app).nextStartedActivity }.data.toString())
            }
        }
        // The web screens stay on the stack, so one of the items must be the withdrawal form under
        // EC_MA_DOMAIN; the menus must therefore hold that entry.
        assertTrue(tab.stack.value.items.any { (it.configuration as? AccountTabConfig.Stack.Web.Default)?.url == "${BuildKonfig.EC_MA_DOMAIN}/cs/form/member/withdraw/?link=CS_TOP" })
        // Every web feature of the grid is expected to open in a web view on the tab's stack.
        for (feature in info.featureMenus.filterIsInstance<FeatureMenu.Web>()) {
            page.onFeatureMenuClicked(feature)
            val url = feature.linkType.url
            assertEquals(url, awaitValue { (top() as? AccountTabConfig.Stack.Web.Default)?.url?.takeIf { it == url } })
        }

        // 72: the app settings open the OS's notification and location settings
        page.onMenuClicked(MenuCategory.Setting.Notification())
        // The notification setting starts the OS's app notification settings for this package.
        val notification = awaitValue { shadowOf(app).nextStartedActivity }
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notification.action)
        assertEquals(app.packageName, notification.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        page.onMenuClicked(MenuCategory.Setting.Location())
        // The location setting starts the OS's location source settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, awaitValue<Intent> { shadowOf(app).nextStartedActivity }.action)
    }

    /** My page, the second page of the account tab's top. */
    private fun myPageOf(tab: DefaultAccountTabComponent): AccountPageComponent.Base {
        // The tab's top must be the overview: a Top child, or the cast fails.
        val overview = (tab.stack.value.active.instance as AccountTabChild.Stack.Top).component
        // My page is the second of the overview's pages; awaitValue polls until that page child is
        // a MyPage, then it is cast to the Base component.
        return awaitValue { (overview.pages.value.items[1].instance as? AccountOverviewChild.Page.MyPage)?.component } as AccountPageComponent.Base
    }
}
