/*
 * Tests the app's remote data source for each backend other than the core one against the local
 * server, each test sending real requests and checking fields of the parsed responses. Before each
 * test the local server is made ready and a new Koin graph is started, and every data source is
 * resolved from that graph. After each test the graph is stopped so the next test can start its
 * own. Codes, counts and orders in the assertions come from the local server's data, so changing
 * that data changes these expectations. Suspend calls run inside runBlocking under Robolectric
 * with a plain Application.
 */
package com.melravel.app.modules

import com.melravel.app.LocalServer
import com.melravel.app.di.startAppKoin
import android.app.Application
import com.melravel.app.modules.appleWeather.dataSource.remote.WeatherKitRemoteDataSource
import com.melravel.app.modules.appleWeather.provider.WeatherKitTokenProvider
import com.melravel.app.modules.appleWeather.request.WeatherKitRequest
import com.melravel.app.modules.benent.coordinate.dataSource.remote.MsCoordinateRemoteDataSource
import com.melravel.app.modules.benent.coordinate.request.MsGetCoordinatesRequest
import com.melravel.app.modules.growthVerse.cart.request.GvAddToCartRequest
import com.melravel.app.modules.growthVerse.cart.request.GvGetCartInfoRequest
import com.melravel.app.modules.growthVerse.favorite.request.GvGetFavoriteProductListRequest
import com.melravel.app.modules.growthVerse.favorite.request.GvUpdateFavoriteProductRequest
import com.melravel.app.modules.growthVerse.product.dataSource.remote.GvProductRemoteDataSource
import com.melravel.app.modules.growthVerse.product.request.GvGetProductDetailRequest
import com.melravel.app.modules.growthVerse.product.request.GvGetProductListRequest
import com.melravel.app.modules.growthVerse.search.dataSource.remote.GvSearchRemoteDataSource
import com.melravel.app.modules.gsi.dataSource.remote.GsiRemoteDataSource
import com.melravel.app.modules.revico.constants.ReviCoConstants
import com.melravel.app.modules.revico.dataSource.remote.ReviCoRemoteDataSource
import com.melravel.app.modules.revico.request.ReviCoGetReviewDetailRequest
import com.melravel.app.modules.revico.request.ReviCoPostReactionRequest
import com.melravel.libs.core.dataSource.remote.TcCoreRemoteDataSource
import com.melravel.libs.core.exception.AppException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * One job per other backend (Benent, GrowthVerse, GV search, ReviCo, static JSON, WeatherKit,
 * GSI/MLIT), each through the app's own remote data source for it, resolved from the app's Koin graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtherBackendsTest {
    /**
     * Assigned in start(), which runs before every test, so each test resolves its data sources
     * from a graph started for it alone.
     */
    private lateinit var koin: Koin

    @Before
    fun start() {
        // Made ready before the graph is built, so every request sent below has a server behind
        // it.
        LocalServer.ensureStarted()
        koin = startAppKoin()
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun coordinatesOfOneBrandFromAHeightNewestFirst() = runBlocking {
        // Only the brand and the lower height bound narrow the search. A count of 10 from offset 0
        // is more than the three expected codes, so one page holds every match. A null sort is
        // expected to come back newest first.
        val request = MsGetCoordinatesRequest(
            brandCodes = listOf("SND"), categoryCodes = null, coordinateCodes = null, staffCode = null,
            fromCoordinateHeight = 155, toCoordinateHeight = null, coordinateImageHeight = 400, staffImageHeight = 100,
            freeWord = null, tagName = null, count = 10, offset = 0, sort = null,
        )
        val response = koin.get<MsCoordinateRemoteDataSource>().getCoordinates(request)
        // The list is compared in order, so this checks both which outfits match and how they are
        // sorted.
        assertEquals(listOf("CD0001", "CD0002", "CD0012"), response.item.map { it.coordinateCode })
    }

    @Test
    fun productDetailFavouriteAndCartCount() = runBlocking {
        val gv = koin.get<GvProductRemoteDataSource>()
        // The favourite, the favourite list and the cart below all use this one card number, built
        // as "4" followed by RUN.
        val card = "4$RUN"
        // Fails the test at once if the detail has no product.
        val product = gv.getProductDetail(GvGetProductDetailRequest("01", "SN0001")).response.product!!
        val white = product.variations.first { it.productVariationId == "SN0001WHT00" }
        assertTrue(white.stock > 0)

        gv.registerFavoriteProduct(
            GvUpdateFavoriteProductRequest(card, listOf(GvUpdateFavoriteProductRequest.Product("SN0001", "SN0001WHT00")), "1"),
        )
        val favourites = gv.getFavoriteProducts(GvGetFavoriteProductListRequest(card)).response.products.orEmpty()
        // Exactly one favourite is expected, so the card must start with none before the register
        // call above.
        assertEquals(listOf("SN0001WHT00"), favourites.map { it.productVariationId })

        // One line is added with a quantity of 2.
        val added = gv.addToCart(GvAddToCartRequest(card, "$RUN-gv", listOf(GvAddToCartRequest.Item("SN0001", "SN0001WHT00", 2))))
        assertEquals(2, added.totalItemCount)
        // The item count follows the quantity rather than the number of lines: one line of
        // quantity 2 reads back as 2, both in the add response and in the cart.
        assertEquals(2, gv.getCartInfo(GvGetCartInfoRequest(card)).response.cart?.itemCount)
    }

    /**
     * With 4 matches and 2 per page, offset 3 must start at the third product, because a page of
     * two is still returned. That makes the offset count from 1 here.
     */
    @Test
    fun searchProductListFiltersSortsAndPages() = runBlocking {
        // W2_API_PRODUCT_LIST: one brand, cheapest first, the second page of two
        val request = GvGetProductListRequest(displayKbn = 0, sortKbn = 3, brandIds = "snidel", maxDisplayFlg = 2, offset = 3)
        val response = koin.get<GvSearchRemoteDataSource>().getProductList(request, "top_page").response
        assertEquals(listOf("SN0001", "SN0003"), response.products.orEmpty().map { it.productId })
        // This is the total over all matches, not over the page, so it stays 4 while only 2
        // products come back.
        assertEquals(4, response.productTotalCount)
    }

    @Test
    fun gvProductListFiltersSortsAndPagesByQuery() = runBlocking {
        // This is the same request as the search test, sent through the product data source
        // without the extra argument. The same page is expected.
        val request = GvGetProductListRequest(displayKbn = 0, sortKbn = 3, brandIds = "snidel", maxDisplayFlg = 2, offset = 3)
        val response = koin.get<GvProductRemoteDataSource>().getProductList(request).response
        assertEquals(listOf("SN0001", "SN0003"), response.products.orEmpty().map { it.productId })
    }

    @Test
    fun helpfulReactionIsCounted() = runBlocking {
        val revico = koin.get<ReviCoRemoteDataSource>()
        // This is a local, non-suspend function, so it needs its own runBlocking. Each call
        // fetches again, so the last call sees the count after the reaction. single() requires
        // exactly one data entry.
        fun reviews() = runBlocking {
            revico.getReviewDetail(ReviCoGetReviewDetailRequest(listOf("SN0001"), 10, 10, filterType = ReviCoConstants.FilterType.PRODUCT))
                .data.single().reviewDetails()
        }
        val review = reviews().first()
        // Each review must be for SN0001, matched by prefix on the product code.
        assertTrue(reviews().all { it.productCd.startsWith("SN0001") })

        // The CSRF token is fetched first and passed with the reaction. The !! fails the test if
        // none is returned.
        val token = revico.getCsrfToken().token!!
        val reaction = revico.postReaction(ReviCoPostReactionRequest(review.reviewId, "$RUN-revico", ReviCoConstants.ReactionType.HELPFUL, token))
        // The server's error message becomes the assertion message when the result is false.
        assertTrue(reaction.errorMessage.toString(), reaction.result)
        // The count must rise by exactly one: a review at 3 helpful votes must read back as 4.
        assertEquals(review.helpfulCount + 1, reviews().first { it.reviewId == review.reviewId }.helpfulCount)
    }

    @Test
    fun versionAndProductMastersFromStaticJson() = runBlocking {
        assertEquals("1.0.0", koin.get<TcCoreRemoteDataSource>().getAppInfo().androidVersion)
        val gv = koin.get<GvProductRemoteDataSource>()
        // Category 101 must be listed with 100 as its parent.
        assertEquals("100", gv.getProductCategories().category.first { it.categoryId == "101" }.parentCategoryId)
        assertEquals("WOMEN", gv.getProductTypes().type.first { it.tagType == "01" }.typeName)
    }

    /**
     * The explicit Unit is needed because the block ends with assertThrows, which returns the
     * thrown exception. Without it the test method would not return Unit, which JUnit requires.
     */
    @Test
    fun currentWeatherNeedsTheIssuedToken() = runBlocking<Unit> {
        val weather = koin.get<WeatherKitRemoteDataSource>()
        // This token is the one the request below must carry to succeed.
        val token = koin.get<WeatherKitTokenProvider>().getValidToken()

        val current = weather.getTodayWeather(WeatherKitRequest(token, 35.68, 139.76)).currentWeather
        assertNotNull(current?.conditionCode)
        // The same request with a token the provider never issued must fail with AppException. The
        // inner runBlocking is there because assertThrows takes a non-suspend lambda.
        assertThrows(AppException::class.java) {
            runBlocking { weather.getTodayWeather(WeatherKitRequest("not-issued", 35.68, 139.76)) }
        }
    }

    @Test
    fun addressSearchAndCityList() = runBlocking {
        val gsi = koin.get<GsiRemoteDataSource>()
        // single() requires the geocoder to return exactly one place for this query.
        val place = gsi.geocoding("仙台市青葉区").single()
        assertEquals("宮城県仙台市青葉区", place.properties.title)
        // The latitude is compared within 1e-6.
        assertEquals(38.268, place.geometry.latitude, 1e-6)
        // City ids are compared in the order returned.
        assertEquals(listOf("04101", "04202"), gsi.getCityList("04").data.map { it.id })
    }
}
