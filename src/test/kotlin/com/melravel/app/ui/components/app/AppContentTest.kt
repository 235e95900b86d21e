package com.melravel.app.ui.components.app

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.media3.ui.PlayerView
import coil3.SingletonImageLoader
import coil3.annotation.DelicateCoilApi
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.destroy
import com.arkivanov.essenty.lifecycle.resume
import com.melravel.app.LocalServer
import com.melravel.app.clickText
import com.melravel.app.di.startAppKoin
import com.melravel.app.modules.RUN
import com.melravel.app.modules.app.account.domain.useCase.GetInAppMessagesUseCase
import com.melravel.app.modules.app.auth.useCase.MsGuestSignInUseCase
import com.melravel.app.modules.app.auth.useCase.MsHandleWebLoginUseCase
import com.melravel.app.plainViewShowing
import com.melravel.app.reportBackgroundCrashes
import com.melravel.app.runLooper
import com.melravel.app.runUntilShown
import com.melravel.app.screenTexts
import com.melravel.app.startHostDisplay
import com.melravel.app.ui.common.richText.MsRichText
import com.melravel.app.ui.AppProvider
import com.melravel.app.ui.components.app.main.DefaultMainComponent
import com.melravel.app.ui.components.app.main.MainChild
import com.melravel.app.ui.components.app.main.MainComponentEvent
import com.melravel.app.ui.components.app.main.MainContent
import com.melravel.app.ui.components.app.root.DefaultRootComponent
import com.melravel.app.ui.components.app.root.RootConfig
import com.melravel.app.ui.components.app.root.RootContent
import com.melravel.app.ui.components.modal.inAppMessage.richText.InAppMessageRichText
import com.melravel.app.ui.components.overview.accountOverview.AccountOverviewChild
import com.melravel.app.ui.components.screen.initialFavoriteBrand.DefaultInitialFavoriteBrandComponent
import com.melravel.app.ui.components.screen.initialFavoriteBrand.InitialFavoriteBrandContent
import com.melravel.app.ui.components.screen.notificationDetail.DefaultNotificationDetailComponent
import com.melravel.app.ui.components.screen.notificationDetail.NotificationDetailContent
import com.melravel.app.ui.components.screen.searchShopsResult.DefaultSearchShopsResultComponent
import com.melravel.app.ui.components.screen.searchShopsResult.SearchShopsResultContent
import com.melravel.app.ui.components.sheet.staffSortSheet.DefaultSortSheetComponent
import com.melravel.app.ui.components.sheet.staffSortSheet.SortSheetContent
import com.melravel.app.ui.components.tab.accountTab.AccountTabChild
import com.melravel.app.ui.components.tab.home.HomeTabConfig
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.deeplink.DeepLinkEmitter
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.coupon.parameter.GetCouponsParams
import com.melravel.libs.coupon.useCase.GetCouponsUseCase
import com.melravel.libs.notification.domain.entity.InAppMessage
import com.melravel.libs.ui.component.richText.TcRichTextForModal
import com.melravel.libs.ui.constants.TcLinkType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's screens drawn from their components in the app's theme and providers, with the app's
 * Koin graph and the local server: the root's update check and registration link,
 * the modals that Main shows a member on launch, the rich text of messages and modals, screens' and
 * a sheet's error modals and a guest's way to the in-app login.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application::class)
class AppContentTest {
    private lateinit var koin: Koin
    private lateinit var controller: ActivityController<ComponentActivity>
    private val lifecycle = LifecycleRegistry().apply { resume() }

    @Before
    fun start() {
        LocalServer.ensureStarted()
        reportBackgroundCrashes()
        startHostDisplay()
        koin = startAppKoin()
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    }

    @OptIn(DelicateCoilApi::class)
    @After
    fun stop() {
        lifecycle.destroy()   // the components' work ends with them
        controller.pause().stop().destroy()
        // what the window posted last runs while the looper lives: Compose's dispatcher, one per
        // JVM, would otherwise wait for it in the next test
        runLooper(1)
        stopKoin()
        SingletonImageLoader.reset()   // the default loader this test's images made; MainApplication sets its own
    }

    /**
     * Taps [text] once it shows and the screen has settled, as a user would; the marketing SDK's
     * in-app popup (a plain view over the screen) is closed first if it shows.
     */
    private fun tap(text: String, onWords: Boolean = false) {
        val activity = controller.get()
        val decor = activity.window.decorView
        assertTrue("texts on screen: ${screenTexts(decor)}", text in runUntilShown(activity, listOf(text)))
        runLooper(1, activity)
        if (plainViewShowing(decor, "閉じる") != null) {
            clickText(decor, "閉じる")
            runLooper(1, activity)
        }
        assertTrue(clickText(decor, if (onWords) firstLetterOf(decor, text) else text))
        runLooper(2, activity)
    }

    /** The point "@x,y" on the first letter of the text node showing [text] (a link in a line is its words, not the line). */
    private fun firstLetterOf(root: View, text: String): String {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
                ?: node.children.firstNotNullOfOrNull(::find)
        fun walk(view: View): SemanticsNode? = (view as? ViewRootForTest)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { walk(group.getChildAt(it)) } }
        val node = walk(root) ?: return text
        val layouts = mutableListOf<TextLayoutResult>()
        node.config[SemanticsActions.GetTextLayoutResult].action?.invoke(layouts)
        val at = node.positionInWindow + layouts.first().getBoundingBox(0).center
        return "@${at.x.toInt()},${at.y.toInt()}"
    }

    /** Runs [block] off the main thread while the main looper turns with the clock, as on a device. */
    private fun <T> turnUntilDone(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.Default).async { block() }
        repeat(30) {
            if (result.isCompleted) return runBlocking { result.await() }
            runLooper(1)
        }
        error("not done in 30 s")
    }

    private fun show(content: @Composable () -> Unit) = controller.get().setContent {
        MsAppTheme { AppProvider(onChangeSystemBarTheme = {}) { content() } }
    }

    private val errorTitle = "アクセスが集中しています\n時間をおいて再度実行してください"

    /** Shows [content], hands [onErrorClicked] an error and asserts the error modal's title shows. */
    private fun assertErrorShowsAsAModal(onErrorClicked: (AppException) -> Unit, content: @Composable () -> Unit) {
        show(content)
        runLooper(2, controller.get())
        onErrorClicked(AppException.create(IllegalStateException("load failed")))
        assertTrue("texts on screen: ${screenTexts(controller.get().window.decorView)}", errorTitle in runUntilShown(controller.get(), listOf(errorTitle)))
    }

    /**
     * On a device whose installed version (0.9.0) is older than the server's (version.json,
     * not forced) the root asks for the optional update; its button opens the store page.
     */
    @Test
    fun olderVersionIsOfferedTheUpdate() {
        val app = controller.get().application
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9.0"
        show { RootContent(DefaultRootComponent(DefaultComponentContext(lifecycle)), onChangeSystemBarTheme = {}) }
        val activity = controller.get()

        assertTrue("アップデートのお知らせ" in runUntilShown(activity, listOf("アップデートのお知らせ")))
        tap("アップデート")
        assertEquals("https://play.google.com/store/apps/details?id=com.melravel.app", shadowOf(activity).nextStartedActivity?.dataString)
        assertFalse("アップデートのお知らせ" in screenTexts(activity.window.decorView))
    }

    /**
     * A registration mail's link (as MainActivity hands it on) opens the sign-up web page
     * with that link.
     */
    @Test
    fun registrationMailLinkOpensSignUp() {
        val root = DefaultRootComponent(DefaultComponentContext(lifecycle))
        show { RootContent(root, onChangeSystemBarTheme = {}) }
        runLooper(2, controller.get())

        val link = "https://shop.example/member/register-customer/abc123"
        DeepLinkEmitter.emit(link)
        runLooper(2, controller.get())
        val sso = root.stack.value.active.configuration
        assertTrue("$sso", sso is RootConfig.Stack.Auth.SsoAuth && sso.authType == RootConfig.Stack.SsoAuthType.SIGN_UP && sso.overrideUrl == link)
    }

    /**
     * Main for a member who has just signed in shows the server's in-app
     * message; its link opens in the home tab (and its access is reported, so it is not served
     * again), then the launch gacha that Home's resume asked for while Main loaded shows, and the
     * coupon issue on resume has given the member the campaign coupon.
     */
    @Test
    fun memberSeesTheInAppMessageWhoseLinkOpensThenTheLaunchGacha() {
        turnUntilDone {
            koin.get<MsGuestSignInUseCase>()().getOrThrow()
            koin.get<MsHandleWebLoginUseCase>()(MsHandleWebLoginUseCase.Param("4$RUN|web-token")).getOrThrow()
        }
        val main = DefaultMainComponent(DefaultComponentContext(lifecycle)) {}
        show { MainContent(main) }
        val activity = controller.get()
        val decor = activity.window.decorView

        tap("今すぐチェック", onWords = true)

        val home = (main.tab.value.active.instance as MainChild.Tab.Home).component
        val web = home.stack.value.active.configuration
        assertEquals("texts on screen: ${screenTexts(decor)}", "http://127.0.0.1:18080/ec/feature/home1", (web as? HomeTabConfig.Stack.Web)?.url)
        val texts = runUntilShown(activity, listOf("LOGIN BONUS"))
        assertTrue("texts on screen: $texts", "LOGIN BONUS" in texts && "今すぐチェック" !in texts)
        val served = turnUntilDone { koin.get<GetInAppMessagesUseCase>()().getOrThrow() as List<*> }
        assertEquals(listOf("IA002"), served.map { (it as InAppMessage).documentCode })
        val coupons = turnUntilDone { koin.get<GetCouponsUseCase>()(GetCouponsParams()).getOrThrow() }
        assertTrue(coupons.map { it.code }.toString(), coupons.any { it.code == "CP005" })
    }

    /** An in-app message's text with a bold word, outside a p, reads as one sentence. */
    @Test
    fun inAppMessageTextWithABoldWordIsOneSentence() {
        show { InAppMessageRichText(html = "今週末は<b>全品</b>セール") }
        val texts = runUntilShown(controller.get(), listOf("今週末は全品セール"))
        assertTrue("texts on screen: $texts", "今週末は全品セール" in texts)
    }

    /** A modal's rich text paragraph keeps its line break and shows its image (here its fallback). */
    @Test
    fun modalRichTextParagraphShowsItsLineBreakAndImage() {
        show { TcRichTextForModal(html = "<p>一行目<br>二行目</p><p><img src='http://127.0.0.1:18080/static/none.png'></p>", imageFallbackContent = { Text("画像") }) }
        val texts = runUntilShown(controller.get(), listOf("一行目\n二行目", "画像"))
        assertTrue("texts on screen: $texts", texts.containsAll(listOf("一行目\n二行目", "画像")))
    }

    /** A link in a modal's rich text paragraph opens when tapped. */
    @Test
    fun modalRichTextParagraphLinkOpens() {
        val links = mutableListOf<TcLinkType>()
        show { TcRichTextForModal(html = "<p><a href='https://shop.example/news'>お知らせ</a>はこちら</p>", onClickLink = { links += it }) }
        tap("お知らせはこちら", onWords = true)
        assertEquals(listOf(TcLinkType.WebView("https://shop.example/news")), links)
    }

    /** A rich text's video whose url changes while it shows plays the new url. */
    @Test
    fun richTextVideoPlaysItsNewUrl() {
        val html = mutableStateOf("<video src='http://127.0.0.1:18080/static/a.mp4'></video>")
        show { MsRichText(html = html.value) }
        runLooper(1, controller.get())
        html.value = "<video src='http://127.0.0.1:18080/static/b.mp4'></video>"
        runLooper(1, controller.get())
        fun player(view: View): PlayerView? = view as? PlayerView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { player(group.getChildAt(it)) } }
        val uri = player(controller.get().window.decorView)?.player?.currentMediaItem?.localConfiguration?.uri
        assertEquals("http://127.0.0.1:18080/static/b.mp4", uri.toString())
    }

    /**
     * An error on the favourite-brand screen (the content hands the machine's error
     * event to the component) shows as a modal over it, and its button closes it.
     */
    @Test
    fun favouriteBrandErrorShowsAsAModal() {
        val component = DefaultInitialFavoriteBrandComponent(DefaultComponentContext(lifecycle)) {}
        assertErrorShowsAsAModal(component::onErrorClicked) { InitialFavoriteBrandContent(component) }
        tap("閉じる")
        val texts = screenTexts(controller.get().window.decorView)
        assertFalse("texts on screen: $texts", errorTitle in texts)
    }

    /** An error on the shop search results shows as a modal over them. */
    @Test
    fun shopResultsErrorShowsAsAModal() {
        val component = DefaultSearchShopsResultComponent(DefaultComponentContext(lifecycle)) {}
        assertErrorShowsAsAModal(component::onErrorClicked) { SearchShopsResultContent(component) }
    }

    /** An error on the staff sort sheet shows as a modal over it. */
    @Test
    fun staffSortSheetErrorShowsAsAModal() {
        val component = DefaultSortSheetComponent(DefaultComponentContext(lifecycle)) {}
        assertErrorShowsAsAModal(component::onErrorClicked) { SortSheetContent(component) }
    }

    /** An error on a notification's detail shows as a modal over it. */
    @Test
    fun notificationDetailErrorShowsAsAModal() {
        val component = DefaultNotificationDetailComponent(DefaultComponentContext(lifecycle), "N001", "C001", null, null, true) {}
        assertErrorShowsAsAModal(component::onErrorClicked) { NotificationDetailContent(component) }
    }

    /**
     * A guest's ログインまたは会員登録 on My page (the account tab's first page) reaches Main's
     * owner as the Login event, which the root answers with the in-app SSO sign-in.
     */
    @Test
    fun guestsLoginOnMyPageAsksForTheInAppLogin() {
        turnUntilDone { koin.get<MsGuestSignInUseCase>()().getOrThrow() }
        val events = mutableListOf<MainComponentEvent>()
        val main = DefaultMainComponent(DefaultComponentContext(lifecycle)) { events += it }
        main.onAccountTabClicked()
        runLooper(2)

        val tab = (main.tab.value.active.instance as MainChild.Tab.Account).component
        val overview = (tab.stack.value.active.instance as AccountTabChild.Stack.Top).component
        val myPage = overview.pages.value.items.firstNotNullOf { (it.instance as? AccountOverviewChild.Page.MyPage)?.component }
        myPage.onSignInClicked()
        assertTrue("$events", MainComponentEvent.System.Login in events)
    }
}
