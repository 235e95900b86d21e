/*
 * Declares the product operations callers use for details, favorites, stock notifications, cart
 * counts and the master lists of categories, types, colors, icons and shop categories, all as
 * suspend calls. In DefaultGvProductRepository, failures surface as exceptions and the cart
 * methods return the server's item count.
 */
package com.melravel.app.modules.growthVerse.product.repository

import com.melravel.app.modules.growthVerse.favorite.request.GvGetFavoriteProductListRequest
import com.melravel.app.modules.growthVerse.product.dto.GvProductCategoryDto
import com.melravel.app.modules.growthVerse.product.dto.GvProductColorDto
import com.melravel.app.modules.growthVerse.product.dto.GvProductDetailDto
import com.melravel.app.modules.growthVerse.product.dto.GvProductDto
import com.melravel.app.modules.growthVerse.product.dto.GvProductTypeDto
import com.melravel.app.modules.growthVerse.product.request.GvGetProductDetailRequest
import com.melravel.app.modules.growthVerse.product.uiObject.MsProductType
import com.melravel.app.modules.growthVerse.search.uiObject.GvArrivalMailKbn
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductIconFilter
import com.melravel.libs.core.repository.base.TcRepository

interface GvProductRepository: TcRepository {

    suspend fun getFavoriteProducts(request: GvGetFavoriteProductListRequest): List<GvProductDto>

    /**
     * In DefaultGvProductRepository this returns true on success, and a failed update throws
     * instead of returning false.
     */
    suspend fun updateFavoriteProduct(efsCardId: String, productId: String, variationId: String, isFavorite: Boolean): Boolean

    /**
     * Returns the cart's item count, 0 when the server omits it, and also pushes that count into
     * the shared cart count state.
     */
    suspend fun getCartInfo(cardId: String): Int

    /**
     * 카트 수량을 갱신합니다.
     * @param count 설정할 수량
     */
    suspend fun updateCart(cardId: String, deviceId: String, productId: String, variationId: String, count: Int): Int

    suspend fun getProductDetail(request: GvGetProductDetailRequest): GvProductDetailDto

    /**
     * Returns the notification expiry date, or null when the server sends none or sends a blank
     * one.
     */
    suspend fun registerStockNotification(
        efsCardId: String,
        productId: String,
        variationId: String,
        arrivalMailKbn: GvArrivalMailKbn
    ): String?

    suspend fun getGvProductCategories(): List<GvProductCategoryDto>

    suspend fun getGvProductTypes(): List<GvProductTypeDto>

    suspend fun getGvProductColors(): List<GvProductColorDto>

    /**
     * Keys are shop ids trimmed and lowercased; each value is the merged set of category ids for
     * that shop.
     */
    suspend fun getGvProductShopCategoryMap(): Map<String, Set<String>>

    suspend fun getGvProductIcons(): List<GvProductIconFilter>

    /**
     * Build and fill internal type-category cache.
     */
    suspend fun preloadTypeCategories()

    /**
     * Get product-type category list.
     */
    suspend fun getTypeCategories(): List<MsProductType.CategoryGroup>
}
