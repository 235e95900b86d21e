/*
 * Checks that the app's Koin graph, started through startAppKoin, can build every use case listed
 * in USE_CASES, and that a library use case reaches the local server through it. The first test
 * turns each fully qualified class name into a KClass and asks Koin for an instance. It gathers
 * every failure, so one run reports all missing bindings at once. The second test starts the local
 * server, then runs guest sign-in and the coupon fetch on a background coroutine through
 * runWithMainLooper. Every test starts Koin itself, and stop ends it after each one.
 */
package com.melravel.app.di

import android.app.Application
import com.melravel.app.LocalServer
import com.melravel.app.modules.app.auth.service.MsAuthService
import com.melravel.app.modules.app.auth.useCase.MsGuestSignInUseCase
import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.coupon.parameter.GetCouponsParams
import com.melravel.libs.coupon.useCase.GetCouponsUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Koin graph as MainApplication starts it (initKoin with the app's own platform services and
 * the application as Android context): every use case that a job of the app uses resolves, with
 * all of its dependencies, and a library use case reaches the local server through it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KoinGraphTest {

    /**
     * startAppKoin puts the graph in Koin's global context, so it is stopped after each test; each
     * test's startAppKoin then builds a fresh graph instead of finding the previous test's.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun everyUseCaseOfTheJobsResolves() {
        // The graph is built as MainApplication builds it: the manifest providers first, then the
        // app's own platform services, then initKoin.
        val koin = startAppKoin()

        // Class.forName throws for a name that is not on the classpath, and Koin throws for a type
        // it cannot build. runCatching catches both, so a misspelt entry lands in this list too.
        // Each failure becomes "name: exception", and names that resolve are dropped by
        // mapNotNull.
        val unresolved = USE_CASES.mapNotNull { name ->
            runCatching { koin.get<Any>(Class.forName(name).kotlin) }
                .exceptionOrNull()
                ?.let { "$name: $it" }
        }

        // Comparing against an empty list, rather than asserting emptiness, puts every unresolved
        // name and its exception into the failure message.
        assertEquals(emptyList<String>(), unresolved)
        // The libraries ask the app's own auth service for the user, not the library default.
        assertTrue(koin.get<TcAuthService>() is MsAuthService)
    }

    /**
     * Guest sign-in then the coupon list: guest sign-in, then the coupons library's use case through
     * its repository, remote data source and HTTP client to the local server.
     */
    @Test
    fun couponListComesFromTheServerThroughTheLibraries() {
        // The server is started before the graph, as RunApp.main does, so the requests made below
        // have something to answer them.
        LocalServer.ensureStarted()
        val koin = startAppKoin()

        // runWithMainLooper runs the block on Dispatchers.Default. Meanwhile this thread idles the
        // main looper every 10 ms, so callbacks posted to it can run while the calls wait. It
        // fails with "not done in 30000 ms" if the block takes longer than the default timeout.
        val coupons = runWithMainLooper {
            // Guest sign-in runs first so the coupon request is made for a signed-in guest.
            // getOrThrow turns a failed result into the test's failure instead of passing it on.
            koin.get<MsGuestSignInUseCase>()().getOrThrow()
            // The coupon list is the block's last value, which runWithMainLooper returns as
            // coupons.
            koin.get<GetCouponsUseCase>()(GetCouponsParams()).getOrThrow()
        }

        // A new guest holds the auto-issued coupons; the expired one (CP004) is left out, newest first.
        assertEquals(listOf("CP003", "CP002", "CP001"), coupons.map { it.code })
    }

    /**
     * Each entry maps a package to simple names separated by single spaces, and flatMap appends
     * "UseCase" to each. For example, "com.melravel.libs.coupon.useCase" with "GetCoupons" becomes
     * com.melravel.libs.coupon.useCase.GetCouponsUseCase. Where a list spans several string pieces
     * joined with +, every piece but the last must end in a space, or two names fuse into one. The
     * same simple name in two packages, as ExecuteDailyGacha, is checked once per package.
     */
    private companion object {
        /**
         * The use cases that the state machines and screens of the jobs (../shared/jobs.md) inject,
         * by package (simple names without the UseCase suffix).
         */
        val USE_CASES = mapOf(
            "com.melravel.app.modules.app.account.domain.useCase" to
                "GetAccountInfo GetCachedAccountInfo GetHavingCouponCount GetInAppMessages " +
                "SendInAppMessageAccess",
            "com.melravel.app.modules.app.analytics.useCase" to "MsPrepareGa4UtmCartUrl MsUpdateGa4Utm",
            "com.melravel.app.modules.app.appsflyer.useCase" to "MsLogAppsFlyerEvents",
            "com.melravel.app.modules.app.auth.useCase" to
                "MsGetAuthState MsGetLoginWebInfo MsGetMenuUserType MsGetSearchWebInfo MsGetWebInfo " +
                "MsGuestSignIn MsHandleWebLogin MsInitializeApp MsMemberSignIn MsSetUpSignIn MsSignOut " +
                "MsSubscribeAccountInfo MsSubscribeAuthState MsSubscribeSignInState MsUpdateUserInfo",
            "com.melravel.app.modules.app.common.useCase" to
                "CompleteLocationPermissionExplanation GetIntroStep GetNotificationPermissionStatus " +
                "MsCacheCheckedItem MsCacheSearchHistory MsClearSearchHistory MsDeleteCheckedItem " +
                "MsDeleteSearchHistory MsGetCheckedItem MsGetSearchHistory MsIsFirstLaunch " +
                "MsObserveSplashCompleted MsSetSplashCompleted MsUpdateFirstLaunch " +
                "ObserveLocationPermissionExplanation RefreshMsCheckedItemFavorites " +
                "RequestCurrentLocation RequestPermission SetLocationPermissionExplanationShown " +
                "UpdateIntroStepToSelectedFavoriteBrands",
            "com.melravel.app.modules.app.gacha.useCase" to
                "ExecuteDailyGacha MsExecuteConsecutiveLaunchGacha",
            "com.melravel.app.modules.appleWeather.useCase" to
                "GetSelectedArea GetWeatherBundle SaveSelectedArea",
            "com.melravel.app.modules.benent.analysis.useCase" to "PostAnalysisPV",
            "com.melravel.app.modules.benent.coordinate.useCase" to
                "GetCoordinateDetail GetCoordinateSearchBrands GetCoordinateSearchStaffs GetCoordinates " +
                "GetCoordinatesWithCount RefreshMsProductFavorites RegisterFavoriteCoordinates " +
                "SearchCoordinates SetUpCoordinateSearch SubscribeFavoriteCoordinateCodes " +
                "UnregisterFavoriteCoordinates",
            "com.melravel.app.modules.benent.staff.useCase" to
                "MsGetStaffDetail MsGetStaffSearchBrands MsGetStaffSearchSortKeys " +
                "MsGetStaffSearchStaffHeights MsGetStaffsWithCount MsRegisterFavoriteStaff MsSearchStaffs " +
                "MsSubscribeFavoriteStaffCodes MsUnregisterFavoriteStaff",
            "com.melravel.app.modules.growthVerse.cart.useCase" to
                "AddToCart GetCartInfo ObserveCartItemCount UpdateCartItemCount",
            "com.melravel.app.modules.growthVerse.cvAction.useCase" to "ExecuteCvAction",
            "com.melravel.app.modules.growthVerse.favorite.useCase" to
                "GetFavoriteCoordinateTop GetFavoriteItemTop GetFavoriteStaffTop UpdateFavoriteProduct",
            "com.melravel.app.modules.growthVerse.product.useCase" to
                "GetColorAndSize GetProductDetailBelowFold GetProductDetail GetRankingProducts " +
                "RefreshBrandDetailProductFavorites RefreshProductDetailFavorites RefreshProductFavorites",
            "com.melravel.app.modules.growthVerse.recommend.useCase" to "GetUserToItemRecommend",
            "com.melravel.app.modules.growthVerse.search.useCase" to
                "GetGvAiTextSearchChunk GetGvProducts GetGvUserToItemRecommendChunk GetSearchSuggestions " +
                "ResolveSearchProductsResultFilterDisplayNames",
            "com.melravel.app.modules.gsi.useCase" to "Geocoding GetCityList",
            "com.melravel.app.modules.melravel.brand.useCase" to
                "MsGetBrandDetail MsGetBrandSelectionSheetData MsGetBrandTop MsGetBrandTopics MsGetBrands " +
                "MsGetFavoriteBrands",
            "com.melravel.app.modules.melravel.product.useCase" to "GetSearchTopInfo MsGetTypesAndCategories",
            "com.melravel.app.modules.melravel.shop.useCase" to
                "MsGetFavoriteShopList MsGetSelectablePrefectures MsGetSelectableShopCategories " +
                "MsGetShopDetail MsGetShopsBase MsGetShops MsRegisterFavoriteShops " +
                "MsUnregisterFavoriteShops",
            "com.melravel.app.modules.melravel.stamp.sheet.useCase" to
                "MsGetStampSheetDetail MsGetStampSheetSummaries MsGetStampTopSheetSummaries",
            "com.melravel.app.modules.melravel.stamp.useCase" to
                "MsImprintStamp MsIssueStamp MsUpdateFavoriteStamp",
            "com.melravel.app.modules.revico.useCase" to "GetFilterItems GetReviewDetail PostReaction",
            "com.melravel.app.modules.zalvinix.inAppMessaging.useCase" to
                "ZalvinixFetchInAppMessage ZalvinixInAppMessagingUpdateLoginState",
            "com.melravel.app.modules.zalvinix.log.useCase" to
                "ZalvinixGetInstallationId ZalvinixSendCartProduct ZalvinixSendClickButton " +
                "ZalvinixSendFavoriteProduct ZalvinixSendPageView ZalvinixSendProductInfo " +
                "ZalvinixSendRequestApi ZalvinixSendSearch ZalvinixUpdateLoginState",
            "com.melravel.app.modules.zalvinix.push.useCase" to
                "ZalvinixObservePushToken ZalvinixPushLogout ZalvinixPushRegisterToken",
            "com.melravel.libs.brand.useCase" to "RegisterFavoriteBrands UnregisterFavoriteBrands",
            "com.melravel.libs.contents.useCase" to "GetContentsDetail GetContents LogOpenedLink",
            "com.melravel.libs.core.useCase" to
                "ConfirmedOptionalUpdate EmitDeepLink GetAppInfo GetCurrentVersion ObserveDeepLink " +
                "ObserveNetworkStatus",
            "com.melravel.libs.coupon.useCase" to
                "GetCouponDetail GetCoupons IssueCoupon ObserveUnviewedCouponCount " +
                "ResetUnviewedCouponCount UpdateUnviewedCouponCount UseCoupon",
            "com.melravel.libs.gacha.execute.useCase" to "ExecuteDailyGacha",
            "com.melravel.libs.gacha.info.useCase" to "GetDailyGacha GetGachaDetail GetGachaResult GetGacha",
            "com.melravel.libs.notification.useCase" to
                "GetNotificationDetail GetNotifications ObservePushNotification " +
                "ObserveUnviewedNotificationCount ResetUnviewedNotificationCount " +
                "UpdateUnviewedNotificationCount",
            "com.melravel.libs.shop.useCase" to "GetShopsByLocation",
        ).flatMap { (pkg, names) -> names.split(" ").map { "$pkg.${it}UseCase" } }
    }
}
