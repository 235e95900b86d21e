package com.melravel.app.ui.components.app.main

import android.app.Application
import android.content.Intent
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.melravel.app.LocalServer
import com.melravel.app.di.runWithMainLooper
import com.melravel.app.di.startAppKoin
import com.melravel.app.modules.app.auth.useCase.MsGuestSignInUseCase
import com.melravel.app.modules.app.common.useCase.UpdateIntroStepToSelectedFavoriteBrandsUseCase
import com.melravel.app.stateMachine.notification.notificationDetail.NotificationDetailState
import com.melravel.app.stateMachine.notification.notifications.NotificationsState
import com.melravel.app.stateMachine.root.RootEvent
import com.melravel.app.stateMachine.web.WebState
import com.melravel.app.ui.common.notification.MsNotificationPageComponent
import com.melravel.app.ui.components.app.root.DefaultRootComponent
import com.melravel.app.ui.components.app.root.RootChild
import com.melravel.app.ui.components.screen.notificationDetail.NotificationDetailComponent
import com.melravel.app.ui.components.screen.notifications.NotificationsComponent
import com.melravel.app.ui.components.screen.web.WebComponent
import com.melravel.app.ui.components.tab.accountTab.DefaultAccountTabComponent
import com.melravel.libs.core.dataSource.system.deepLink.TcDeepLinkCenter
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.modal.TcModalComponent
import com.melravel.libs.ui.navigation.stack.TcStackComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Deep links, the notification inbox and the app's web and browser hand-offs, as a guest who has
 * finished the first start (signed in, favourite brands chosen) meets them: a link reaches the
 * app's deep-link center (as MainActivity, AppsFlyer and the screens emit it), the root state
 * machine passes it to DefaultRootComponent (as RootContent does), then DefaultMainComponent picks
 * the tab and the tab component opens the screen, with its data from the local server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkTest {
    private val scope = CoroutineScope(Dispatchers.Default)
    private lateinit var root: DefaultRootComponent

    @After
    fun stop() {
        scope.cancel()
        stopKoin()
    }

    private fun startAsGuest() {
        LocalServer.ensureStarted()
        val koin = startAppKoin()
        runWithMainLooper {
            koin.get<MsGuestSignInUseCase>()().getOrThrow()
            koin.get<UpdateIntroStepToSelectedFavoriteBrandsUseCase>()().getOrThrow()
        }
        root = DefaultRootComponent(DefaultComponentContext(LifecycleRegistry().apply { resume() }))
        // the start's own route (the introduction again, or the main screen) is taken before a link comes
        val first = root.currentConfig
        assertTrue(awaitThat { root.currentConfig != first })
        scope.launch {
            root.event.collect { if (it is RootEvent.ReceiveDeepLink) root.onDeepLink(it.deepLink) }
        }
    }

    private val main get() = (root.currentChild as RootChild.Stack.AppMain.Main).component as DefaultMainComponent
    private val tab get() = main.currentComponent as TcStackComponent<*, *>

    /** Turns the app (its main looper and its workers) until [done] or 20 seconds pass. */
    private fun awaitThat(done: () -> Boolean): Boolean = runWithMainLooper {
        withTimeoutOrNull(20_000) {
            while (!runCatching(done).getOrDefault(false)) delay(50)
            true
        } ?: false
    }

    /** Emits [url] as the app's link sources do, after closing the modal that the last link left open. */
    private fun open(url: String) {
        runCatching { tab as TcGuardComponent<*> }.getOrNull()?.let { shown ->
            runWithMainLooper { withContext(Dispatchers.Main) { shown.modalNavigation.dismiss() } }
        }
        GlobalContext.get().get<TcDeepLinkCenter>().emit(url)
    }

    /** The main tab, the top screen of its stack and the modal over it. */
    private fun shown(): Triple<String, String, String> {
        val screen = tab.currentConfig
        return Triple(
            main.currentConfig.toString(),
            "${screen::class.simpleName} $screen",
            (tab as TcModalComponent<*, *>).modalSlot.value.child?.configuration.toString(),
        )
    }

    @Test
    fun eachDeepLinkPathOpensItsScreen() {
        startAsGuest()
        // path -> the tab it brings to the front (null: the tab that is current) and the screen;
        // a members-only screen shows for a guest as the sign-in modal that carries it
        val table = listOf(
            Triple("top", "Home(", "Home("),
            Triple("brand?shop_id=SH001", null, "Brand(brand="),
            Triple("brand_beauty", null, "Brand(brand=Beauty"),
            Triple("brand_topics?shop_id=SH001", null, "BrandTopics("),
            Triple("product_list?keyword=shirt", null, "ProductSearch("),
            Triple("product?product_id=P001", null, "ProductDetail("),
            Triple("coordinate_list", null, "CoordinateAndStaff("),
            Triple("gacha_list", null, "Gacha(initialPageKey=ABOUT_GACHA"),
            Triple("gacha_1day", null, "Gacha(initialPageKey=DAILY_GACHA"),
            Triple("coupons", null, "Coupons("),
            Triple("history", null, "CheckedItemsList("),
            Triple("notification_news", null, "Notifications(initialPageIndex=0"),
            Triple("notification_foryou", null, "Notifications(initialPageIndex=1"),
            Triple("webview?url=https%3A%2F%2Fshop.example%2Fsale", null, "Default(url=https://shop.example/sale"),
            Triple("main/any-tab/notification-detail?code=NT001&contentCode=&category=0&link=&hasBody=true", null, "NotificationDetail"),
            Triple("member", "Account(", "AccountOverView(initialPageKey=MY_PAGE"),
            Triple("mash_weather", "Account(", "AccountOverView(initialPageKey=WEATHER"),
            Triple("favorite_item", "Favorite(", "Favorite(initialPageIndex=0"),
            Triple("favorite_staff", "Favorite(", "Favorite(initialPageIndex=2"),
            Triple("brand_list", "Brand(", "BrandTop("),
            Triple("product_list", "SearchProduct(", "SearchKeyword("),
            // a tab named in the link gets the rest of it
            Triple("main/any-tab/account-tab/history", "Account(", "CheckedItemsList("),
        )
        for ((path, tabShown, screen) in table) {
            open("mslab-app://mslab/$path")
            val opened = awaitThat {
                val (tab, top, modal) = shown()
                (tabShown == null || tab.startsWith(tabShown)) && (top.contains(screen) || modal.contains(screen))
            }
            assertTrue("$path: ${runCatching { shown() }.getOrNull()}", opened)
        }
    }

    private fun openInbox(): NotificationsComponent.Base {
        startAsGuest()
        open("mslab-app://mslab/notification_news")
        assertTrue(awaitThat { tab.currentComponent is NotificationsComponent.Base })
        return tab.currentComponent as NotificationsComponent.Base
    }

    @Test
    fun inboxListsTheNoticesFromTheServer() {
        val inbox = openInbox()

        assertTrue("${inbox.state.value}", awaitThat { inbox.state.value is NotificationsState.Stable })
        val notices = (inbox.state.value as NotificationsState.Stable).messageNotifications
        assertEquals("アプリをご利用いただきありがとうございます", notices.first { it.code == "NT001" }.title)
    }

    @Test
    fun inboxItemOpensItsDetail() {
        val inbox = openInbox()
        assertTrue(awaitThat { inbox.state.value is NotificationsState.Stable })
        val notice = (inbox.state.value as NotificationsState.Stable).messageNotifications.first { it.code == "NT001" }

        // the tap on the item, as the message page takes it
        (inbox.currentComponent as MsNotificationPageComponent).onDetailClicked(notice)

        assertTrue(awaitThat {
            ((tab.currentComponent as NotificationDetailComponent.Base).state.value as NotificationDetailState.Stable).detail.body.contains("ようこそ")
        })
    }

    @Test
    fun noticeWebLinkOpensInTheInAppWebView() {
        startAsGuest()
        val link = "http%3A%2F%2F127.0.0.1%3A18080%2Fec%2Ffeature%2Fhome1"
        open("mslab-app://mslab/main/any-tab/notification-detail?code=NT002&contentCode=CT101&category=2&link=$link&hasBody=false")

        assertTrue(awaitThat {
            ((tab.currentComponent as WebComponent.Base).state.value as WebState.Stable).url.startsWith("http://127.0.0.1:18080/ec/feature/home1")
        })
        assertTrue(shown().second, shown().second.startsWith("Contents "))
    }

    @Test
    fun privacyPolicyOpensInTheBrowser() {
        startAppKoin()
        val accountTab = DefaultAccountTabComponent(DefaultComponentContext(LifecycleRegistry().apply { resume() })) {}

        // the account menu's privacy policy, as its page hands the link to the tab
        accountTab.onLink(TcLinkType.InAppBrowser("https://corp-group.example/privacypolicy.html"))

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://corp-group.example/privacypolicy.html", started.dataString)
    }
}
