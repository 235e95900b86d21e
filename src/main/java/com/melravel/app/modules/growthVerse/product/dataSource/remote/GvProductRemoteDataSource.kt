/*
 * Declares the suspend network calls of the product module. Request/response calls cover restock
 * notifications, product list and detail, adding to and reading the cart, and registering,
 * removing and listing favorite products. Five master-data fetches (categories, types, shop
 * categories, colors, icons) take no arguments. Every call must run inside a coroutine.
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
import com.melravel.app.modules.growthVerse.notification.request.GvSetNotificationRequest
import com.melravel.app.modules.growthVerse.notification.response.GvSetNotificationResponse
import com.melravel.app.modules.growthVerse.product.request.GvGetProductDetailRequest
import com.melravel.app.modules.growthVerse.product.request.GvGetProductListRequest
import com.melravel.app.modules.growthVerse.product.response.GvProductCategoryResponse
import com.melravel.app.modules.growthVerse.product.response.GvProductColorResponse
import com.melravel.app.modules.growthVerse.product.response.GvProductDetailResponse
import com.melravel.app.modules.growthVerse.product.response.GvProductIconResponse
import com.melravel.app.modules.growthVerse.product.response.GvProductListResponse
import com.melravel.app.modules.growthVerse.product.response.GvProductShopCategoryResponse
import com.melravel.app.modules.growthVerse.product.response.GvProductTypeResponse
import com.melravel.libs.core.dataSource.base.TcDataSource

/**
 * Favorite registration and removal share the same request and response types, so the method
 * chosen, not the payload, decides the direction. The master-data getters take no parameters, so
 * callers cannot filter or page them. Members return response objects directly with no declared
 * error type, so how a failure is reported is up to the implementing class.
 */
interface GvProductRemoteDataSource : TcDataSource {

    /** 재입고 알림 설정 */
    suspend fun registerStockNotification(
        request: GvSetNotificationRequest
    ): GvSetNotificationResponse

    /** 상품 목록 */
    suspend fun getProductList(
        request: GvGetProductListRequest
    ): GvProductListResponse

    /** 상품 상세 */
    suspend fun getProductDetail(
        request: GvGetProductDetailRequest
    ): GvProductDetailResponse

    /** 장바구니 담기 */
    suspend fun addToCart(
        request: GvAddToCartRequest
    ): GvAddToCartResponse

    /** 장바구니 정보 */
    suspend fun getCartInfo(
        request: GvGetCartInfoRequest
    ): GvCartInfoResponse

    /** 상품 관심 등록 */
    suspend fun registerFavoriteProduct(
        request: GvUpdateFavoriteProductRequest
    ): GvUpdateFavoriteProductResponse

    /** 상품 관심 삭제 */
    suspend fun unregisterFavoriteProduct(
        request: GvUpdateFavoriteProductRequest
    ): GvUpdateFavoriteProductResponse

    /** 관심상품 목록 */
    suspend fun getFavoriteProducts(
        request: GvGetFavoriteProductListRequest
    ): GvFavoriteProductListResponse

    /**------------------------------------------------------
     *  메타 데이터
     ---------------------------------------------------------*/

    /** 상품 카테고리 마스터 */
    suspend fun getProductCategories(): GvProductCategoryResponse

    /** 상품 타입 마스터 */
    suspend fun getProductTypes(): GvProductTypeResponse

    /** 샵 카테고리 마스터 */
    suspend fun getProductShopCategories(): GvProductShopCategoryResponse

    /** 상품 컬러 마스터 */
    suspend fun getProductColors(): GvProductColorResponse

    /** 상품 아이콘 마스터 */
    suspend fun getProductIcons(): GvProductIconResponse

}
