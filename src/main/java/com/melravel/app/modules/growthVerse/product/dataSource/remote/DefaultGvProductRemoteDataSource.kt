/*
 * Implements the product remote data source by mapping each call to one HTTP request and decoding
 * the response into the method's declared response type. Product, favorite, stock-notification and
 * cart calls go through the app API client with relative paths. GET calls copy request fields into
 * query parameters via appendTo, and POST calls send the request object as the body. Category,
 * type, color, icon and shop-category master lists come from the second client through endpoint
 * constants and take no input. No state is kept between calls, so they may run in any order.
 */
package com.melravel.app.modules.growthVerse.product.dataSource.remote

import com.melravel.app.modules.growthVerse.cart.request.GvAddToCartRequest
import com.melravel.app.modules.growthVerse.cart.request.GvGetCartInfoRequest
import com.melravel.app.modules.growthVerse.cart.response.GvAddToCartResponse
import com.melravel.app.modules.growthVerse.cart.response.GvCartInfoResponse
import com.melravel.app.modules.growthVerse.favorite.request.GvGetFavoriteProductListRequest
import com.melravel.app.modules.growthVerse.favorite.request.GvUpdateFavoriteProductRequest
import com.melravel.app.modules.growthVerse.favorite.response.GvFavoriteProductListResponse
import com.melravel.app.modules.growthVerse.favorite.response.GvUpdateFavoriteProductResponse
import com.melravel.app.modules.growthVerse.httpClient.GvHttpClient
import com.melravel.app.modules.growthVerse.notification.request.GvSetNotificationRequest
import com.melravel.app.modules.growthVerse.notification.response.GvSetNotificationResponse
import com.melravel.app.modules.growthVerse.product.constants.GvProductEndPoints
import com.melravel.app.modules.growthVerse.product.request.GvGetProductDetailRequest
import com.melravel.app.modules.growthVerse.product.request.GvGetProductListRequest
import com.melravel.app.modules.growthVerse.product.response.GvProductCategoryResponse
import com.melravel.app.modules.growthVerse.product.response.GvProductColorResponse
import com.melravel.app.modules.growthVerse.product.response.GvProductDetailResponse
import com.melravel.app.modules.growthVerse.product.response.GvProductIconResponse
import com.melravel.app.modules.growthVerse.product.response.GvProductListResponse
import com.melravel.app.modules.growthVerse.product.response.GvProductShopCategoryResponse
import com.melravel.app.modules.growthVerse.product.response.GvProductTypeResponse
import com.melravel.libs.core.dataSource.remote.httpClient.TcStaticHttpClient

import io.ktor.client.call.body
import io.ktor.client.request.setBody

import org.koin.core.annotation.Factory

/**
 * Koin's Factory annotation gives each injection point a fresh instance, with both clients
 * supplied by the container.
 */
@Factory
class DefaultGvProductRemoteDataSource(
    private val httpClient: GvHttpClient,
    private val s3HttpClient: TcStaticHttpClient
) : GvProductRemoteDataSource {
    override suspend fun getProductList(request: GvGetProductListRequest): GvProductListResponse {
        return httpClient.get("/appapi/Product/ProductList.ashx") {
            url {
                // appendTo writes the request's fields into the URL parameter builder, so they
                // travel as query-string entries rather than in a body.
                request.appendTo(parameters)
            }
        }.body()
    }

    /**
     * Follows the same query pattern as the list call; only the path and response type differ.
     */
    override suspend fun getProductDetail(request: GvGetProductDetailRequest): GvProductDetailResponse {
        return httpClient.get("/appapi/Product/ProductDetail.ashx") {
            url {
                request.appendTo(parameters)
            }
        }.body()
    }

    override suspend fun getFavoriteProducts(request: GvGetFavoriteProductListRequest): GvFavoriteProductListResponse {
        return httpClient.get("/appapi/Favorite/GetFavoriteList.ashx") {
            url {
                request.appendTo(parameters)
            }
        }.body()
    }

    /**
     * Register and unregister post the same request type to the same endpoint, so which action
     * happens depends on what the request carries, not on which method was called.
     */
    override suspend fun registerFavoriteProduct(request: GvUpdateFavoriteProductRequest): GvUpdateFavoriteProductResponse {
        return httpClient.post("/appapi/Favorite/UpdateFavorite.ashx") {
            url {
                // setBody resolves to the enclosing request builder even inside the url block,
                // because the outer receiver stays in scope, so the request is still sent as the
                // POST body.
                setBody(request)
            }
        }.body()
    }

    override suspend fun unregisterFavoriteProduct(request: GvUpdateFavoriteProductRequest): GvUpdateFavoriteProductResponse {
        return httpClient.post("/appapi/Favorite/UpdateFavorite.ashx") {
            url {
                setBody(request)
            }
        }.body()
    }

    /**
     * Master-data fetches take no parameters: the constant alone names the resource, and body()
     * decodes it straight into the response type.
     */
    override suspend fun getProductCategories(): GvProductCategoryResponse {
        return s3HttpClient.get(GvProductEndPoints.PRODUCT_CATEGORY_MASTER).body()
    }

    override suspend fun getProductTypes(): GvProductTypeResponse {
        return s3HttpClient.get(GvProductEndPoints.PRODUCT_TYPE_MASTER).body()
    }

    override suspend fun getProductColors(): GvProductColorResponse {
        return s3HttpClient.get(GvProductEndPoints.PRODUCT_COLOR_MASTER).body()
    }

    override suspend fun getProductIcons(): GvProductIconResponse {
        return s3HttpClient.get(GvProductEndPoints.PRODUCT_ICON_MASTER).body()
    }

    override suspend fun getProductShopCategories(): GvProductShopCategoryResponse {
        return s3HttpClient.get(GvProductEndPoints.SHOP_CATEGORY_MASTER).body()
    }

    override suspend fun registerStockNotification(request: GvSetNotificationRequest): GvSetNotificationResponse {
        // Unlike the favorite posts, this sets the body directly on the request builder.
        return httpClient.post("/appapi/Product/ProductArrivalMailResitst.ashx") {
            setBody(request)
        }.body()
    }

    override suspend fun addToCart(request: GvAddToCartRequest): GvAddToCartResponse {
        return httpClient.post("/appapi/Product/AddToCart.ashx") {
            setBody(request)
        }.body()
    }

    /**
     * The cart count comes from the Cart path, with the request's fields sent as query parameters.
     */
    override suspend fun getCartInfo(request: GvGetCartInfoRequest): GvCartInfoResponse {
        return httpClient.get("/appapi/Cart/GetTotalCartItem.ashx") {
            url {
                request.appendTo(parameters)
            }
        }.body()
    }
}
