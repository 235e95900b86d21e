/*
 * Checks the member's coupons, daily gacha and stamp cards against the local server. Setup starts
 * the server and the Koin graph, then signs in as a guest and then as a member. Most tests build
 * state machines on the shared scope and wait on their state and event flows. The on-screen tests
 * compose the content in a Robolectric activity, step its looper and destroy the activity at the
 * end. The stamp test drives the account tab's navigation stack and modal slot the way the QR
 * scanner and the imprint animation do.
 */
package com.melravel.app.stateMachine

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import coil3.SingletonImageLoader
import coil3.annotation.DelicateCoilApi
import androidx.compose.foundation.lazy.rememberLazyListState
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.melravel.app.LocalServer
import com.melravel.app.clickText
import com.melravel.app.di.runWithMainLooper
import com.melravel.app.di.startAppKoin
import com.melravel.app.reportBackgroundCrashes
import com.melravel.app.runLooper
import com.melravel.app.modules.melravel.gacha.uiObject.MsDate
import com.melravel.app.runUntilShown
import com.melravel.app.startHostDisplay
import com.melravel.app.stateMachine.feature.coupon.couponDetail.CouponDetailAction
import com.melravel.app.stateMachine.feature.coupon.couponDetail.CouponDetailEvent
import com.melravel.app.stateMachine.feature.coupon.couponDetail.CouponDetailState
import com.melravel.app.stateMachine.feature.coupon.couponDetail.CouponDetailStateMachine
import com.melravel.app.stateMachine.feature.coupon.coupons.CouponsState
import com.melravel.app.stateMachine.feature.coupon.coupons.CouponsStateMachine
import com.melravel.app.stateMachine.feature.gacha.info.aboutGacha.AboutGachaPageState
import com.melravel.app.stateMachine.feature.gacha.info.aboutGacha.AboutGachaPageStateMachine
import com.melravel.app.stateMachine.feature.gacha.info.aboutGachaDetail.AboutGachaDetailState
import com.melravel.app.stateMachine.feature.gacha.info.aboutGachaDetail.AboutGachaDetailStateMachine
import com.melravel.app.stateMachine.feature.gacha.info.dailyGacha.DailyGachaPageEvent
import com.melravel.app.stateMachine.feature.gacha.info.dailyGacha.DailyGachaPageState
import com.melravel.app.stateMachine.feature.gacha.info.gachaResult.GachaResultPageAction
import com.melravel.app.stateMachine.feature.gacha.info.gachaResult.GachaResultPageState
import com.melravel.app.stateMachine.feature.gacha.info.gachaResult.GachaResultPageStateMachine
import com.melravel.app.stateMachine.feature.stamp.detail.StampDetailState
import com.melravel.app.stateMachine.feature.stamp.detail.StampDetailStateMachine
import com.melravel.app.stateMachine.feature.stamp.top.StampTopAction
import com.melravel.app.stateMachine.feature.stamp.top.StampTopState
import com.melravel.app.stateMachine.feature.stamp.top.StampTopStateMachine
import com.melravel.app.ui.AppProvider
import com.melravel.app.ui.components.page.dailyGachaPage.DefaultDailyGachaPageComponent
import com.melravel.app.ui.components.screen.coupons.CouponsComponentEvent
import com.melravel.app.ui.components.page.gachaResultPage.DefaultGachaResultPageComponent
import com.melravel.app.ui.components.page.gachaResultPage.GachaResultPageChild
import com.melravel.app.ui.components.page.gachaResultPage.GachaResultPageContent
import com.melravel.app.ui.components.screen.coupons.CouponsContent
import com.melravel.app.ui.components.screen.coupons.DefaultCouponsComponent
import com.melravel.app.ui.components.tab.accountTab.AccountTabChild
import com.melravel.app.ui.components.tab.accountTab.AccountTabConfig
import com.melravel.app.ui.components.tab.accountTab.DefaultAccountTabComponent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.core.uiObject.TcVisibleState
import com.melravel.libs.coupon.uiObject.TcCouponUsageType
import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.gacha.execute.entity.TcGachaReward
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.time.Clock

/**
 * Coupons, gacha and stamp cards of the MEMBERS tab, as a member: the state machines
 * with their use cases from the app's Koin graph and the local server, and the account tab's
 * components where the job runs through them (the daily gacha page, the QR stamp scan).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CouponGachaStampTest {
    /**
     * SupervisorJob keeps one failing machine coroutine from cancelling the others in the scope.
     * Dispatchers.Default runs the machines off the test thread. The scope is cancelled in stop(),
     * so nothing from one test keeps running into the next.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @Before
    fun start() {
        // The server is started before Koin, and the sign-ins come after startAppKoin. The guest
        // sign-in comes before the member sign-in, the same order FavoriteTabTest runs its sign-in
        // use cases in.
        LocalServer.ensureStarted()
        startAppKoin()
        signInAsGuest()
        signInAsMember()
    }

    @After
    fun stop() {
        // Cancelling the scope first stops the machines' coroutines before the Koin graph they
        // were built from is stopped.
        scope.cancel()
        stopKoin()
    }

    /** The list, a coupon's detail, the use confirmation with the member's code, its use once only, and the code a barcode coupon copies. */
    @Test
    fun couponListDetailAndUse() {
        // The predicate also accepts Error, so the wait ends on a failed load too, and the check
        // on the next line then reports which state it ended in.
        val list = CouponsStateMachine(scope).stateFlow.await { it is CouponsState.Stable || it is CouponsState.Error }
        check(list is CouponsState.Stable) { "coupons ended in $list" }
        val codes = list.coupons.map { it.code }
        assertTrue("$codes", codes.containsAll(listOf("CP001", "CP003")))
        assertFalse("an expired coupon is not listed: $codes", "CP004" in codes)

        val barcode = list.coupons.first { it.code == "CP001" }
        // The detail machine needs both the coupon code and its distribution code, and both are
        // taken from the listed entry.
        val barcodeDetail = CouponDetailStateMachine(scope, barcode.code, barcode.distributionCode)
            .stateFlow.await { it is CouponDetailState.Stable.Idle } as CouponDetailState.Stable.Idle
        // The cast to Barcode1 throws if the coupon has another usage type, which fails the test
        // before the barcode is compared.
        assertEquals("4900000000017", (barcodeDetail.detail.usageType as TcCouponUsageType.Barcode1).barcode)

        val atShop = list.coupons.first { it.code == "CP003" }
        val machine = CouponDetailStateMachine(scope, atShop.code, atShop.distributionCode)
        // Collection starts before any action is sent, so the events produced by the sends below
        // all come after it.
        val events = scope.collected(machine.eventFlow)
        val detail = machine.stateFlow.await { it is CouponDetailState.Stable.Idle } as CouponDetailState.Stable.Idle
        assertEquals(atShop.name, detail.detail.name)
        machine.send(CouponDetailAction.RequestCouponUseConfirm)
        // The confirmation event carries the member's user code, and it must equal MEMBER_CARD,
        // the code the member sign-in used.
        assertEquals(MEMBER_CARD, (awaitEvent(events) { it is CouponDetailEvent.ShowCouponUseConfirm } as CouponDetailEvent.ShowCouponUseConfirm).userCode)
        machine.send(CouponDetailAction.Use)
        awaitEvent(events) { it is CouponDetailEvent.Used }
        // Waiting for Idle again after Used makes the second Use reach the machine only once the
        // first has been fully handled.
        machine.stateFlow.await { it is CouponDetailState.Stable.Idle }
        machine.send(CouponDetailAction.Use)
        // The same coupon used a second time must end in an Error event, not a second Used.
        awaitEvent(events) { it is CouponDetailEvent.Error }   // used up (one use)
    }

    /** On screen: a coupon card's first showing sends Shown (its coupon turns visible) and its 使う opens the coupon's detail; with no coupon in its period, the list shows its placeholder. */
    @OptIn(DelicateCoilApi::class)
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachCouponCardSendsShownThenItsButtonOpensTheDetail() {
        reportBackgroundCrashes()
        startHostDisplay()
        val events = mutableListOf<CouponsComponentEvent>()
        // The lifecycle is resumed before the component is built, and every component event is
        // appended to events so the click's result can be checked below.
        val coupons = DefaultCouponsComponent(DefaultComponentContext(LifecycleRegistry().apply { resume() })) { events += it }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // CouponsContent is wrapped in the app theme and AppProvider, with a no-op system-bar
        // callback.
        activity.setContent { MsAppTheme { AppProvider(onChangeSystemBarTheme = {}) { CouponsContent(coupons) } } }
        runUntilShown(activity, listOf("使う"))
        // The first coupon is captured before any click so that its distribution code can be
        // compared with the Detail event later.
        val first = (coupons.state.value as CouponsState.Stable).coupons.first()
        // This runs up to 10 single looper rounds and stops at the first in which the first
        // coupon's visibleState is Visible. The result is null if that never happens within the 10
        // rounds.
        val shown = (1..10).firstNotNullOfOrNull { runLooper(1, activity); (coupons.state.value as CouponsState.Stable).coupons.first().takeIf { it.visibleState is TcVisibleState.Visible } }
        assertTrue("${(coupons.state.value as CouponsState.Stable).coupons.map { it.visibleState }}", shown != null)
        // clickText returns whether it found and clicked the text, so a missing button fails here
        // and not later.
        assertTrue(clickText(activity.window.decorView, "使う"))
        runLooper(1, activity)
        // The list must hold exactly one Detail event, for the first coupon, so a duplicate event
        // or a detail for another coupon fails.
        assertEquals(listOf(first.distributionCode), events.filterIsInstance<CouponsComponentEvent.Feature.Detail>().map { it.coupon.distributionCode })
        // every coupon past its period (the server's clock ten years on): the refreshed list shows its placeholder
        LocalServer.moveClock(days = 3650)
        // The finally block sets the server clock back to day 0 even if the placeholder assertion
        // fails, so the tests that follow see the server's normal date.
        try {
            coupons.onRefreshClicked()
            assertTrue(runUntilShown(activity, listOf("現在ご利用可能なクーポンがありません")).contains("現在ご利用可能なクーポンがありません"))
        } finally {
            LocalServer.moveClock(days = 0)
        }
        // The activity goes through pause, stop and destroy. Then the Coil singleton loader is
        // reset, which is a delicate API and needs the opt-in on this method.
        controller.pause().stop().destroy()
        SingletonImageLoader.reset()
    }

    /** On screen: a month without results, picked in the date filter, says so. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aMonthWithoutGachaResultsSaysSo() {
        reportBackgroundCrashes()
        startHostDisplay()
        // The component's event callback is empty because this test only reads its state and modal
        // slot.
        val page = DefaultGachaResultPageComponent(DefaultComponentContext(LifecycleRegistry().apply { resume() })) {}
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { MsAppTheme { AppProvider(onChangeSystemBarTheme = {}) { GachaResultPageContent(page, rememberLazyListState()) } } }
        // The date filter is opened only once the page is Stable.
        page.state.await { it is GachaResultPageState.Stable }
        page.onOpenDateFilterModal()
        // awaitValue repeats the lambda until it returns non-null. The as? cast gives null while
        // the modal slot is empty or holds another modal. The month picked is the last entry of
        // getLast36Months(), and the page must then show its no-history text.
        awaitValue { (page.modalSlot.value.child?.instance as? GachaResultPageChild.Modal.DateFilter)?.component }
            .onSelected(MsDate.thisMonth.getLast36Months().last())
        assertTrue(runUntilShown(controller.get(), listOf("獲得履歴がありません")).contains("獲得履歴がありません"))
        // The activity is torn down, but the image loader is not reset here.
        controller.pause().stop().destroy()
    }

    /**
     * The daily gacha page turns its gacha once a day, the result
     * shows in the history of its month, and the about-gacha list and a detail.
     */
    @Test
    fun dailyGachaOnceThenItsHistoryAndTheGachaList() {
        // The daily gacha component runs on a resumed lifecycle, and its event callback is
        // ignored.
        val page = DefaultDailyGachaPageComponent(DefaultComponentContext(LifecycleRegistry().apply { resume() })) {}
        // The page's events are collected before the first turn, so the TurnedGacha and Error
        // events below are not missed.
        val events = scope.collected(page.event)
        // Error is accepted as well, so that a failed load ends the wait and the checkNotNull
        // below reports the state.
        val daily = page.state.await { it is DailyGachaPageState.Stable || it is DailyGachaPageState.Error }
        val gacha = checkNotNull((daily as? DailyGachaPageState.Stable)?.gacha) { "daily gacha ended in $daily" }
        page.onTurnTheGacha(gacha)
        // The first event that is not Loading must be TurnedGacha. Any other event makes turned
        // null, and the check fails with the whole event list in its message.
        val turned = (awaitEvent(events) { it !is DailyGachaPageEvent.Loading } as? DailyGachaPageEvent.TurnedGacha)?.result
        // Beyond the assertion, the check smart-casts turned to Executed so that its reward can be
        // read below.
        check(turned is TcGachaResult.ConsecutiveLaunch.Executed) { "turned: $turned, events $events" }
        page.onTurnTheGacha(gacha)
        // A second turn on the same day must fail, with exactly this title on the error's
        // exception.
        assertEquals("本日はチャレンジ済みです", (awaitEvent(events) { it is DailyGachaPageEvent.Error } as DailyGachaPageEvent.Error).exception.title)

        // A new history machine is built after the turn so that its first load already includes
        // that result.
        val history = GachaResultPageStateMachine(scope)
        val all = history.stateFlow.await { it is GachaResultPageState.Stable || it is GachaResultPageState.Error }
        check(all is GachaResultPageState.Stable) { "history ended in $all" }
        // The history must hold exactly one entry, named as the turned gacha, so the member starts
        // this test with no earlier results.
        assertEquals(listOf(gacha.name), all.gachaResultList.map { it.name })
        // the result modal shows a prize (a coupon or points) only for a draw that the history keeps as won
        assertEquals(all.gachaResultList.single().winnerFlag, turned.reward is TcGachaReward.Coupon || turned.reward is TcGachaReward.Point)
        // Today is read in the device's default time zone, and the month is sent as its plain
        // number, for example "7", not "07".
        val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        history.send(GachaResultPageAction.UpdateFilter("${today.year}", "${today.month.number}"))
        // The wait needs filterYear set, so the unfiltered Stable state from before the filter
        // cannot satisfy it.
        assertEquals(1, (history.stateFlow.await { it is GachaResultPageState.Stable.Idle && it.filterYear != null } as GachaResultPageState.Stable).gachaResultList.size)
        history.send(GachaResultPageAction.UpdateFilter("${today.year - 1}", "${today.month.number}"))
        // The wait matches on the new year, so the current month's filtered state from the line
        // above cannot end it early. The same month one year back must hold no results.
        assertEquals(0, (history.stateFlow.await { it is GachaResultPageState.Stable.Idle && it.filterYear == "${today.year - 1}" } as GachaResultPageState.Stable).gachaResultList.size)

        val about = AboutGachaPageStateMachine(scope, "").stateFlow.await { it is AboutGachaPageState.Stable || it is AboutGachaPageState.Error }
        check(about is AboutGachaPageState.Stable) { "about gacha ended in $about" }
        // The gacha just turned must appear in the about-gacha list.
        assertTrue(about.gacha.map { it.code }.contains(gacha.code))
        val first = about.gacha.first()
        // The detail machine is opened for the first listed gacha, and its name must match the
        // list entry.
        val detail = AboutGachaDetailStateMachine(scope, first.code).stateFlow.await { it is AboutGachaDetailState.Stable.Idle } as AboutGachaDetailState.Stable.Idle
        assertEquals(first.name, detail.detail.name)
    }

    /**
     * The stamp cards, one pinned as favourite, a
     * card's detail, and a shop's QR code handed to the scan screen as its scanner does:
     * the stamp imprinted with its animation, a second scan the same day refused in an
     * error modal, and the detail showing the stamp.
     */
    @Test
    fun stampCardsPinDetailAndQrScan() {
        val top = StampTopStateMachine(scope)
        val cards = top.stateFlow.await { it is StampTopState.Stable } as StampTopState.Stable
        // The list must contain ST001, ST002 and ST003 and may contain others.
        assertTrue("${cards.items.map { it.code }}", cards.items.map { it.code }.containsAll(listOf("ST001", "ST002", "ST003")))
        top.send(StampTopAction.ToggleFavorite("ST002"))
        // This waits until the toggle shows in this machine's own state before any fresh read.
        top.stateFlow.await { it is StampTopState.Stable && it.items.single { s -> s.code == "ST002" }.isFavorite }
        // read again as the screen does when it opens (the pin is stored on the server, first in the list)
        val pinned = (1..20).firstNotNullOfOrNull {
            (StampTopStateMachine(scope).stateFlow.await { it is StampTopState.Stable } as StampTopState.Stable).items.first().takeIf { it.isFavorite }
        }
        // The loop builds up to 20 fresh machines and keeps the first whose first item is a
        // favourite. If none is, pinned is null and the assertion fails with null.
        assertEquals("ST002", pinned?.code)

        val card = cards.items.first { it.code == "ST001" }
        // Before any scan, the card must show 5 possible stamps and 0 stamped, which is the
        // baseline for the final count below.
        val detail = StampDetailStateMachine(scope, card.code, card.issueCode).stateFlow.await { it is StampDetailState.Stable } as StampDetailState.Stable
        assertEquals(card.name, detail.detail.name)
        assertEquals(5, detail.detail.maxStampCount)
        assertEquals(0, detail.detail.currentStampCount)

        // The account tab runs on a resumed lifecycle, and its stack and modal slot are read
        // directly.
        val tab = DefaultAccountTabComponent(DefaultComponentContext(LifecycleRegistry().apply { resume() })) {}
        fun scan(qrCode: String) {
            // the scanner opened, again when the tab's own return to the card (after an imprint) closed it meanwhile
            runWithMainLooper {
                while (true) {
                    // Pushing only when no scan screen is on the stack keeps a second scan screen
                    // from landing on top of the first.
                    if (tab.stack.value.items.none { it.configuration is AccountTabConfig.Stack.StampQRScan }) {
                        tab.push(AccountTabConfig.Stack.StampQRScan(card.code, card.issueCode, card.name))
                    }
                    // After each one-second pause, the block returns the scan component only if
                    // the scan screen is the active child. Otherwise the loop runs again and
                    // pushes the screen if it was closed.
                    delay(1_000)
                    (tab.stack.value.active.instance as? AccountTabChild.Stack.StampQRScan)?.component?.let { return@runWithMainLooper it }
                }
                // This is never reached: the while loop ends only through
                // return@runWithMainLooper, and error gives the block its result type.
                error("unreachable")
            }.onQRCodeScanned(qrCode)
        }
        // The scan component is obtained inside runWithMainLooper, and onQRCodeScanned is then
        // called on it with the shop's code.
        scan("MSQR-SH001")
        // A successful imprint opens the imprint animation modal.
        val animation = awaitValue { tab.modalSlot.value.child?.configuration as? AccountTabConfig.Modal.StampImprintAnimation }
        // The animation modal opens with isCompleted set to false.
        assertFalse(animation.isCompleted)
        // The modal's own isCompleted flag is passed to the finish callback.
        tab.onStampImprintAnimationFinished(animation.isCompleted)
        // The tab must return to the stamp detail on its stack before the second scan.
        awaitValue { tab.stack.value.active.configuration as? AccountTabConfig.Stack.StampDetail }   // back to the card
        // The second scan uses a different shop's code on the same day.
        scan("MSQR-SH002")
        // The second scan must open the Error modal, not the animation.
        awaitValue { tab.modalSlot.value.child?.configuration as? AccountTabConfig.Modal.Error }
        val stamped = StampDetailStateMachine(scope, card.code, card.issueCode).stateFlow.await { it is StampDetailState.Stable } as StampDetailState.Stable
        // The count went from 0 to 1, so only the first scan imprinted a stamp.
        assertEquals(1, stamped.detail.currentStampCount)
    }
}
