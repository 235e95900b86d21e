/*
 * Calls the app's own API on the local server through remote data sources and a token provider
 * taken from the app's Koin graph, one test per endpoint group. start brings up the server and
 * then the graph before each test, and stop ends the graph after it. Ids derived from RUN keep
 * each run's devices and users apart, since the server keeps earlier runs' changes. Tests call the
 * suspending data sources inside runBlocking on the test thread. The date serializer test uses
 * neither the server nor Koin.
 */
package com.melravel.app.modules

import android.app.Application
import com.melravel.app.LocalServer
import com.melravel.app.di.startAppKoin
import com.melravel.app.modules.app.auth.dataSource.remote.MsAuthRemoteDataSource
import com.melravel.app.modules.app.auth.request.MsMergeUserRequest
import com.melravel.app.modules.app.auth.request.MsSignInAsGuestRequest
import com.melravel.app.modules.app.auth.request.MsUpdateUserRequest
import com.melravel.app.modules.appleWeather.provider.WeatherKitTokenProvider
import com.melravel.app.modules.melravel.brand.dataSource.remote.MsMelravelBrandRemoteDataSource
import com.melravel.app.modules.melravel.brand.request.MsGetFavoriteBrandsRequest
import com.melravel.app.modules.melravel.stamp.dataSource.remote.MsStampRemoteDataSource
import com.melravel.app.modules.melravel.stamp.request.MsGetStampDetailRequest
import com.melravel.app.modules.melravel.stamp.request.MsGetStampsRequest
import com.melravel.app.modules.melravel.stamp.request.MsImprintStampRequest
import com.melravel.app.modules.melravel.stamp.request.MsIssueStampRequest
import com.melravel.libs.brand.dataSource.remote.TcBrandRemoteDataSource
import com.melravel.libs.brand.request.RegisterFavoriteBrandsRequest
import com.melravel.libs.brand.requestItem.TcFavoriteBrandCode
import com.melravel.libs.category.dataSource.remote.TcCategoryRemoteDataSource
import com.melravel.libs.category.request.GetCategoriesRequest
import com.melravel.libs.contents.dataSource.remote.TcContentsRemoteDataSource
import com.melravel.libs.contents.request.GetContentsRequest
import com.melravel.libs.core.exception.TcSystemException
import com.melravel.libs.core.serializer.LocalDateTimeWithOffsetSerializer
import com.melravel.libs.coupon.dataSource.remote.TcCouponRemoteDataSource
import com.melravel.libs.coupon.request.GetCouponsRequest
import com.melravel.libs.coupon.request.UseCouponRequest
import com.melravel.libs.gacha.execute.dataSource.remote.TcGachaExecuteRemoteDataSource
import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.gacha.execute.entity.TcGachaReward
import com.melravel.libs.gacha.execute.request.ExecuteTcGachaRequest
import com.melravel.libs.gacha.info.dataSource.remote.TcGachaRemoteDataSource
import com.melravel.libs.gacha.info.request.GetGachaHistoryRequest
import com.melravel.libs.notification.dataSource.remote.TcNotificationRemoteDataSource
import com.melravel.libs.notification.request.GetNotificationDetailRequest
import com.melravel.libs.notification.request.GetUnviewedNotificationCountRequest
import com.melravel.libs.shop.dataSource.remote.TcShopRemoteDataSource
import com.melravel.libs.shop.request.GetShopsRequest
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Ids no other run has used: the server keeps what a run changes for as long as it runs. */
internal val RUN = "h" + System.currentTimeMillis().toString(36)

/**
 * One job per endpoint group of the app's own API (API_DOMAIN), each through the remote data source
 * that its repository uses, resolved from the app's Koin graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiDomainTest {
    // Set in start before each test and read by every test but the date serializer test.
    private lateinit var koin: Koin

    @Before
    fun start() {
        // The server comes up before the graph, as in KoinGraphTest.
        LocalServer.ensureStarted()
        koin = startAppKoin()
    }

    // Ends the graph that start built, so the next test's startAppKoin builds its own.
    @After
    fun stop() = stopKoin()

    // Each test body is an expression-bodied runBlocking whose last statement is an assertion
    // returning Unit, so the method stays void as JUnit requires.
    @Test
    fun guestIsMergedIntoTheMemberOnce() = runBlocking {
        val auth = koin.get<MsAuthRemoteDataSource>()
        // The device id and the member id both carry RUN, so the guest and the merge are new to
        // the server on every run.
        val device = "$RUN-auth"
        val member = "8$RUN"
        val guest = auth.signInAsGuest(MsSignInAsGuestRequest(device))
        // The merge names the guest by the card id and security code that signInAsGuest returned.
        val merge = MsMergeUserRequest(device, "web-token", member, guest.cardId, guest.securityCode)

        assertEquals(member, auth.mergeUser(merge).item?.cardId)
        // the account read back is the member's, not the guest's
        val account = auth.updateUser(MsUpdateUserRequest(device, "web-token", member)).item
        assertEquals(member, account?.cardId)
        assertNotEquals("99", account?.customerRankId)
        // The same merge a second time is refused, and the error code comes back as the
        // exception's message. assertThrows takes a plain lambda, hence the runBlocking inside it.
        val again = assertThrows(TcSystemException::class.java) { runBlocking { auth.mergeUser(merge) } }
        assertEquals("MS02004", again.message)
    }

    @Test
    fun registeredFavouriteBrandIsListed() = runBlocking {
        val device = "$RUN-brand"
        // The favourite is registered through the library's data source but read back through the
        // app's own, so the check spans both endpoints for the same device.
        koin.get<TcBrandRemoteDataSource>()
            .registerFavoriteBrands(RegisterFavoriteBrandsRequest(device, listOf(TcFavoriteBrandCode("gelatopique", "000000007"))))

        val favourites = koin.get<MsMelravelBrandRemoteDataSource>().getFavoriteBrands(MsGetFavoriteBrandsRequest(device)).item
        assertEquals(listOf("gelatopique" to listOf("000000007")), favourites.orEmpty().map { it.code to it.favoriteCategoryCodes })
    }

    @Test
    fun categoriesOfOneTypeInDisplayOrder() = runBlocking {
        val response = koin.get<TcCategoryRemoteDataSource>()
            .getCategories(GetCategoriesRequest(listOf("2"), "display_order_desc", 2, 0))
        // The page holds two codes in descending display order, while totalCount is 3, so the
        // count covers all matches rather than the page.
        assertEquals(listOf("S03", "S02"), response.item.orEmpty().map { it.code })
        assertEquals(3, response.totalCount)
    }

    @Test
    fun contentsOfOneBrandTopic() = runBlocking {
        val response = koin.get<TcContentsRemoteDataSource>()
            .getContents(GetContentsRequest("$RUN-contents", "", 10, 0, listOf("3"), listOf("fray-id")))
        // Compared as a set, so the order in which the server returns the contents does not
        // matter.
        assertEquals(setOf("CT3021", "CT3022"), response.item.map { it.code }.toSet())
        assertTrue(response.item.all { it.type == "3" })
    }

    @Test
    fun usedCouponIsNoLongerAvailable() = runBlocking {
        val coupons = koin.get<TcCouponRemoteDataSource>()
        val user = "7$RUN"
        // A local function, so the listing before and after the use is the same query.
        fun request() = GetCouponsRequest(user, shouldDisplayed = "0", brandCodes = listOf("gelatopique"), count = 10, offset = 0, sort = null)
        // single() fails the test unless exactly one coupon matches.
        val coupon = coupons.getCoupons(request()).item.single()
        assertEquals("1", coupon.isAvailable)

        coupons.useCoupon(UseCouponRequest(coupon.code, coupon.distributionCode, user))

        val after = coupons.getCoupons(request()).item.single()
        // Pairing the two fields checks both in one assertion; here "0" and 0 after one use.
        assertEquals("0" to 0, after.isAvailable to after.remainingAvailableTimes)
        assertEquals(1, after.useHistories?.size)
    }

    @Test
    fun dailyPointGachaDrawsOnceADay() = runBlocking {
        val user = "6$RUN"
        val gacha = koin.get<TcGachaExecuteRemoteDataSource>()
        val result = gacha.executeGacha(ExecuteTcGachaRequest("$RUN-gacha", user, "8"))

        // The cast fails the test if the draw is any other kind of result than an executed one.
        val reward = (result as TcGachaResult.ConsecutiveLaunch.Executed).reward
        val history = koin.get<TcGachaRemoteDataSource>()
            .getGachaHistory(GetGachaHistoryRequest(user, "$RUN-gacha", trigger = "8")).item.history
        // The history holds exactly one draw, with the reward's rank, or "9" where the rank's
        // value is null.
        assertEquals(listOf(reward.rank.value ?: "9"), history.map { it.rank })
        // Only a point reward is compared by points; a null point in the history counts as 0.
        if (reward is TcGachaReward.Point) assertEquals(reward.acquiredPoints, history.single().point ?: 0)
        // A second draw on the same trigger for the same user is refused with "GA01115".
        val again = assertThrows(TcSystemException::class.java) {
            runBlocking { gacha.executeGacha(ExecuteTcGachaRequest("$RUN-gacha", user, "8")) }
        }
        assertEquals("GA01115", again.message)
    }

    @Test
    fun gachaHistoryDateIsReadBackAsWritten() {
        val date = LocalDateTime(2024, 5, 1, 10, 30)
        // Encoding the date and decoding it again must give back the same LocalDateTime.
        assertEquals(date, Json.decodeFromString(LocalDateTimeWithOffsetSerializer, Json.encodeToString(LocalDateTimeWithOffsetSerializer, date)))
    }

    @Test
    fun readNotificationLeavesTheUnreadCount() = runBlocking {
        val notifications = koin.get<TcNotificationRemoteDataSource>()
        val device = "$RUN-notice"
        // The device id is new for this run, so its unviewed count starts from the server's
        // initial state.
        val before = notifications.getUnviewedNotificationCount(GetUnviewedNotificationCountRequest(device)).count

        val detail = notifications.getNotificationDetail(GetNotificationDetailRequest("NT002", device)).item
        assertEquals("NT002", detail.code)
        // Opening NT002's detail marks it viewed for that device, so the count drops by exactly
        // one.
        assertEquals(before - 1, notifications.getUnviewedNotificationCount(GetUnviewedNotificationCountRequest(device)).count)
    }

    @Test
    fun shopsFilteredByPrefectureAndPaged() = runBlocking {
        val shops = koin.get<TcShopRemoteDataSource>()
        // Only the offset varies between the two pages: offset 0 yields SH001 and SH003, and
        // offset 2 yields SH006 and SH008.
        fun page(offset: Int) = GetShopsRequest(2, offset, "display_order_asc", null, null, listOf("S01"), listOf("13"), null)

        assertEquals(listOf("SH001", "SH003"), shops.getShops(page(0)).item.map { it.shopCode })
        val second = shops.getShops(page(2))
        assertEquals(listOf("SH006", "SH008"), second.item.map { it.shopCode })
        // searchCount is 4, so these two pages cover every shop that matches the filter.
        assertEquals(4, second.searchCount)
    }

    @Test
    fun imprintChecksTheQrCodeAndCountsTheStamp() = runBlocking {
        val stamps = koin.get<MsStampRemoteDataSource>()
        val user = "5$RUN"
        // The stamps are issued first; otherwise the user has no sheets for getStamps to list.
        stamps.issueStamp(MsIssueStampRequest(user))
        val sheet = stamps.getStamps(MsGetStampsRequest(user, shopCodes = listOf("SH006"))).item.orEmpty().single()
        assertEquals("ST003", sheet.stampCode)

        // SH006's code is no QR code of stamp card ST001
        val st001 = stamps.getStamps(MsGetStampsRequest(user)).item.orEmpty().single { it.stampCode == "ST001" }
        val wrong = stamps.imprintStamp(MsImprintStampRequest(user, st001.stampIssueCode, "ST001", "MSQR-SH006"))
        // A QR code of another shop's card is refused with "ST03101", not with an exception.
        assertEquals("ST03101", wrong.code)

        val right = stamps.imprintStamp(MsImprintStampRequest(user, sheet.stampIssueCode, "ST003", "MSQR-SH006"))
        // "0" is the success code for the matching card.
        assertEquals("0", right.code)
        val detail = stamps.getStampDetail(MsGetStampDetailRequest(user, "ST003", sheet.stampIssueCode)).item
        // After one imprint, the sheet's detail lists exactly one stamp.
        assertEquals(1, detail?.stampList?.size)
    }

    @Test
    fun weatherKitTokenIsKeptUntilRefreshed() = runBlocking {
        val provider = koin.get<WeatherKitTokenProvider>()
        val token = provider.getValidToken()
        assertTrue(token.isNotBlank())
        // The second call returns the cached token, and only forceRefresh replaces it.
        assertEquals(token, provider.getValidToken())
        assertNotEquals(token, provider.forceRefresh())
    }
}
