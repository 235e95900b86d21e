/*
 * Wraps a remote product data source behind the repository interface, turning raw responses into
 * DTOs and UI objects after rethrowing any error a response carries. Category, type and combined
 * type-category lists are cached in a memory data source, so only the first successful call
 * reaches the network. Colors, icons and shop categories are fetched on every call. Cart calls
 * write the returned item count into a shared cart count state, so readers of that state see the
 * server's figure after each update or lookup.
 */
package com.melravel.app.modules.growthVerse.product.repository

import com.melravel.app.modules.growthVerse.cart.request.GvAddToCartRequest
import com.melravel.app.modules.growthVerse.cart.request.GvGetCartInfoRequest
import com.melravel.app.modules.growthVerse.cart.store.GvCartItemCountState
import com.melravel.app.modules.growthVerse.favorite.request.GvGetFavoriteProductListRequest
import com.melravel.app.modules.growthVerse.favorite.request.GvUpdateFavoriteProductRequest
import com.melravel.app.modules.growthVerse.favorite.response.GvUpdateFavoriteProductResponse
import com.melravel.app.modules.growthVerse.httpClient.throwIfPresent
import com.melravel.app.modules.growthVerse.notification.request.GvSetNotificationRequest
import com.melravel.app.modules.growthVerse.product.dataSource.memory.GvProductMemoryDataSource
import com.melravel.app.modules.growthVerse.product.dataSource.remote.GvProductRemoteDataSource
import com.melravel.app.modules.growthVerse.product.dto.GvProductCategoryDto
import com.melravel.app.modules.growthVerse.product.dto.GvProductColorDto
import com.melravel.app.modules.growthVerse.product.dto.GvProductDetailDto
import com.melravel.app.modules.growthVerse.product.dto.GvProductDto
import com.melravel.app.modules.growthVerse.product.dto.GvProductTypeDto
import com.melravel.app.modules.growthVerse.product.helper.GvProductCategoryGroupHelper
import com.melravel.app.modules.growthVerse.product.request.GvGetProductDetailRequest
import com.melravel.app.modules.growthVerse.product.uiObject.MsProductType
import com.melravel.app.modules.growthVerse.search.uiObject.GvArrivalMailKbn
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductIconFilter
import org.koin.core.annotation.Single

/**
 * Trims and lowercases a shop id, so " ABC " and "abc" land under the same key "abc" in the
 * shop-category map.
 */
private fun String.normalizeBrandKey(): String = trim().lowercase()

@Single
internal class DefaultGvProductRepository(
    private val remoteDataSource: GvProductRemoteDataSource,
    private val memoryDataSource: GvProductMemoryDataSource,
    private val cartItemCountState: GvCartItemCountState
) : GvProductRepository {


    // Server errors are rethrown before the product is read; a response without a product then
    // raises a plain Exception instead of returning null.
    override suspend fun getProductDetail(request: GvGetProductDetailRequest): GvProductDetailDto {
        val response = remoteDataSource.getProductDetail(request)
        response.response.error.throwIfPresent()

        // A missing product throws.
        return response.response.product
            ?.toDto()
            ?: throw Exception("商品詳細が見つかりませんでした")
    }

    override suspend fun getFavoriteProducts(request: GvGetFavoriteProductListRequest): List<GvProductDto> {
        val response = remoteDataSource.getFavoriteProducts(request)
        response.response.error.throwIfPresent()

        // A null product list comes back as an empty list rather than an error.
        return response.response.products.orEmpty().map { it.toProductDto() }
    }

    override suspend fun updateFavoriteProduct(
        efsCardId: String,
        productId: String,
        variationId: String,
        isFavorite: Boolean,
    ): Boolean {
        // One request shape serves both directions: updateKbn is "1" when registering and "2" when
        // unregistering, and isFavorite also picks which remote endpoint receives it below.
        val request = GvUpdateFavoriteProductRequest(
            efsCardId = efsCardId,
            products = listOf(
                GvUpdateFavoriteProductRequest.Product(
                    productId = productId,
                    variationId = variationId,
                ),
            ),
            updateKbn = if (isFavorite) {
                "1"
            } else {
                "2"
            },
        )

        val response = if (isFavorite) {
            remoteDataSource.registerFavoriteProduct(request)
        } else {
            remoteDataSource.unregisterFavoriteProduct(request)
        }

        response.error.throwIfPresent()
        // Reaching this line means no error was thrown, so the result is true; failures surface
        // only as exceptions, never as false.
        return response.requireFavoriteUpdateSuccess()
    }

    override suspend fun registerStockNotification(
        efsCardId: String,
        productId: String,
        variationId: String,
        arrivalMailKbn: GvArrivalMailKbn,
    ): String? {
        val request = GvSetNotificationRequest(
            efsCardId = efsCardId,
            productId = productId,
            variationId = variationId,
            arrivalMailKbn = arrivalMailKbn,
        )
        val response = remoteDataSource.registerStockNotification(request)
        response.error.throwIfPresent()
        // A missing response and a blank expiry date both yield null, so callers get either a
        // non-blank string or null.
        return response.response?.dateExpired?.takeIf { it.isNotBlank() }
    }

    override suspend fun updateCart(
        cardId: String,
        deviceId: String,
        productId: String,
        variationId: String,
        count: Int
    ) : Int {
        val request = GvAddToCartRequest(
            cardId = cardId,
            deviceId = deviceId,
            items = listOf(
                GvAddToCartRequest.Item(
                    productId = productId,
                    variationId = variationId,
                    count = count
                )
            )
        )
        // カート更新
        val cartResponse = remoteDataSource.addToCart(request)
        cartResponse.error.throwIfPresent()
        // A missing total is treated as 0, and that value is both published to the shared cart
        // count state and returned; for example, a response without a total sets the shared count
        // to 0.
        val responseItemCount = cartResponse.totalItemCount ?: 0
        cartItemCountState.update(responseItemCount)
        return responseItemCount
    }

    /**
     * カート情報取得
     */
    override suspend fun getCartInfo(cardId: String): Int {
        val request = GvGetCartInfoRequest(
            cardId = cardId
        )
        val response = remoteDataSource.getCartInfo(request)
        response.response.error.throwIfPresent()
        // As in updateCart, a missing cart or count becomes 0, and the shared cart count state is
        // overwritten with it.
        return (response.response.cart?.itemCount ?: 0).also {
            cartItemCountState.update(it)
        }
    }

    override suspend fun getGvProductCategories(): List<GvProductCategoryDto> {
        // A cache hit returns at once; only a successful remote fetch fills the cache, so an
        // exception leaves it empty and the next call retries.
        memoryDataSource.getCategories()?.let { return it }

        val response = remoteDataSource.getProductCategories()
        return response.category.map { it.toDto() }.also {
            memoryDataSource.cacheCategories(it)
        }
    }

    override suspend fun getGvProductTypes(): List<GvProductTypeDto> {
        // Same cache-then-remote pattern as categories, using its own slot in the memory data
        // source.
        memoryDataSource.getTypes()?.let { return it }

        val response = remoteDataSource.getProductTypes()
        return response.type.map { it.toDto() }.also {
            memoryDataSource.cacheTypes(it)
        }
    }

    override suspend fun getTypeCategories(): List<MsProductType.CategoryGroup> {
        memoryDataSource.getTypeCategories()?.let { return it }

        // Types are fetched before categories, each through its own cache, and the built groups
        // are cached separately, so after one success none of the three lookups touches the
        // network.
        return GvProductCategoryGroupHelper.buildCategoryGroups(
            types = getGvProductTypes(),
            categories = getGvProductCategories(),
        ).also {
            memoryDataSource.cacheTypeCategories(it)
        }
    }

    override suspend fun preloadTypeCategories() {
        // Does nothing when groups are already cached; otherwise runCatching swallows any fetch or
        // build failure, leaving the cache empty so a later getTypeCategories call tries again.
        if (memoryDataSource.getTypeCategories() != null) return

        runCatching {
            getTypeCategories()
        }
    }

    override suspend fun getGvProductColors(): List<GvProductColorDto> {
        val response = remoteDataSource.getProductColors()
        return response.color.map { it.toDto() }
    }

    override suspend fun getGvProductIcons(): List<GvProductIconFilter> {
        val response = remoteDataSource.getProductIcons()
        return response.icon.map { it.toUiObject() }
    }

    override suspend fun getGvProductShopCategoryMap(): Map<String, Set<String>> {
        val response = remoteDataSource.getProductShopCategories()
        // Folds all rows into one map keyed by normalized shop id, merging category ids of rows
        // that share a key, then turns each value into a read-only set; rows (" ABC ", [1, 2]) and
        // ("abc", [2, 3]) give "abc" -> {1, 2, 3}.
        return response.shopCategory
            .map { it.toDto() }
            .fold(mutableMapOf<String, MutableSet<String>>()) { result, item ->
                val brandKey = item.shopId.normalizeBrandKey()
                // Rows whose shop id is blank after trimming are dropped rather than stored under
                // an empty key.
                if (brandKey.isEmpty()) return@fold result

                result.getOrPut(brandKey) { mutableSetOf() }.addAll(item.categoryIds)
                result
            }
            .mapValues { it.value.toSet() }
    }

    // Rethrows the response error if present and otherwise returns true; the Boolean carries no
    // other outcome.
    private fun GvUpdateFavoriteProductResponse.requireFavoriteUpdateSuccess(): Boolean {
        error.throwIfPresent()
        return true
    }

}
