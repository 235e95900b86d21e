/*
 * Builds product lists for keyword search, filter search and several recommendation models from
 * the search, product, auth, common and review repositories. Each entry point reads the auth state
 * and the cached account, calls one search endpoint, and maps the response to GvProduct. During
 * mapping it sets sale info from an icon-name resolver, marks favorites from the member's favorite
 * list and picks a display shop name; most paths then attach review ratings in one batched call.
 * fetchFilterProducts normalizes the filter and picks the loader from the resolved model type.
 * Category parents and icon names are cached on the instance after their first successful load.
 */
package com.melravel.app.modules.growthVerse.search.service

import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct.Companion.toGvProduct
import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.app.common.repository.MsCommonRepository
import com.melravel.app.modules.growthVerse.favorite.request.GvGetFavoriteProductListRequest
import com.melravel.app.modules.growthVerse.product.repository.GvProductRepository
import com.melravel.app.modules.growthVerse.recommend.dto.GvInfiniteRecommendDto
import com.melravel.app.modules.growthVerse.recommend.dto.GvUserToItemRecommendDto
import com.melravel.app.modules.growthVerse.search.constants.GvSearchConstants
import com.melravel.app.modules.growthVerse.search.constants.GvSearchModelType
import com.melravel.app.modules.growthVerse.search.constants.toCsvList
import com.melravel.app.modules.growthVerse.search.repository.GvSearchRepository
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSearchResult
import com.melravel.app.modules.growthVerse.search.uiObject.GvSearchTop.InfiniteSection
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.modules.growthVerse.search.uiObject.toInfiniteSections
import com.melravel.app.modules.revico.domain.ReviCoReviewRatingInfo
import com.melravel.app.modules.revico.repository.ReviCoRepository
import com.melravel.app.modules.revico.request.ReviCoGetReviewRatingRequest
import org.koin.core.annotation.Factory
import kotlin.coroutines.cancellation.CancellationException

/**
 * 추천/검색 결과 상품 목록을 만드는 도메인 서비스.
 */
@Factory
class GvProductSearchService(
    private val productRepository: GvProductRepository,
    private val searchRepository: GvSearchRepository,
    private val authRepository: MsAuthRepository,
    private val commonRepository: MsCommonRepository,
    private val reviCoRepository: ReviCoRepository,
) {
    /** 키워드 검색 결과. */
    data class KeywordSearchResult(
        val products: List<GvProduct>,
        val semanticSearchFlag: Boolean,
    )

    /** 필터 검색 결과. */
    data class FilterSearchResult(
        val effectiveCondition: ProductSearchCondition.Filter,
        val resolvedModelType: GvSearchModelType,
        val searchResult: GvProductSearchResult,
    )

    /**
     * Lets recommendation mappers share one favorite-id set and one sale-info resolver per call,
     * so favorites and icons are fetched once rather than once per item.
     */
    private data class RecommendationContext(
        val favoriteSearchItemIds: Set<String>,
        val resolveSaleInfo: (List<Int>, Int?) -> GvProduct.SaleInfo,
    )

    companion object {
        private const val DEFAULT_RECOMMEND_LIMITED = 30
        /**
         * Sent as the page size of the W2 product list request.
         */
        private const val DEFAULT_MAX_DISPLAY_FLG = 100
        /**
         * Used as the request limit for item-to-item recommendations and for the infinite
         * recommendation panel when it feeds a filter result.
         */
        private const val PAGE_SIZE = 20
        /**
         * Used as the limit when a filter resolves to the user-to-item model.
         */
        private const val AI_CACHE_CHUNK_SIZE = 100
        private const val W2_API_CHUNK_SIZE = 100
        private const val DEFAULT_OFFSET = 1
        private const val DEFAULT_REQUEST_RANK = 1
        private const val ITEM_TO_ITEM_REQUEST_RANK = 1
        private const val INFINITE_RECOMMEND_REQUEST_RANK = 1
        private const val AI_CACHE_INITIAL_REQUEST_RANK = 1
        private const val LOCATION = "top_page"
        private const val ROOT_CATEGORY_ID = "root"
    }

    /**
     * Maps a category id to its parent category id. It is filled by resolveParentCategoryId and
     * lives only as long as this instance.
     */
    private var categoryParentMap: Map<String, String>? = null
    /**
     * Filled once by resolveIconNameMap; an empty successful result is also cached and never
     * reloaded, while a failed call leaves it unset.
     */
    private var iconNameMap: Map<Int, String>? = null

    /**
     * AI 텍스트 검색 1회 호출 결과를 상품 목록으로 변환.
     */
    suspend fun fetchKeywordChunk(
        condition: ProductSearchCondition.Keyword,
        limited: Int,
    ): KeywordSearchResult {
        // The same auth and account reads appear in every request builder here: userCode and
        // deviceId identify the caller, and the rank status value is sent as userRank.
        val auth = authRepository.getAuthState()
        val account = authRepository.getCachedAccountInfo()
        val userRank = account.rank.status.value
        val request = buildAiTextSearchRequest(
            query = condition.keyword,
            inputUserId = auth.userCode,
            inputSessionId = auth.deviceId,
            limited = limited,
            userRank = userRank,
            colorIds = condition.colors,
        )
        val dto = searchRepository.executeTextSearch(
            request = request,
            location = LOCATION,
        )
        // Built before mapping so the icon map is resolved once for the whole response, not once
        // per product.
        val resolveSaleInfo = createSaleInfoResolver()
        // Non-members get an empty set, so every product ends with isFavorite false.
        val favoriteIds = fetchFavoriteSearchItemIdsForMember()
        val products = dto.products.map { product ->
            val raw = product.toGvProduct(resolveSaleInfo)
            // The raw shop name is both the default and the beauty-shop check input here. A null
            // result becomes an empty string because the copied field is filled with orEmpty.
            raw.copy(
                itemShopName = resolveDisplayShopName(
                    defaultDisplayName = product.itemShopName,
                    shopName = product.itemShopName,
                    brandName = product.itemBrandName,
                ).orEmpty(),
                isFavorite = favoriteIds.contains(raw.productId),
            )
        }
        // Reviews are attached last, after favorites are set, so the review lookup sees the final
        // product ids.
        return KeywordSearchResult(
            products = enrichProductsWithReviews(products),
            semanticSearchFlag = dto.semanticSearchFlag,
        )
    }

    /**
     * 필터 조건의 모델 타입에 따라 상품 목록을 조회.
     */
    suspend fun fetchFilterProducts(
        condition: ProductSearchCondition.Filter,
        offset: Int,
    ): FilterSearchResult {
        // Normalization runs first so the model type resolved below can come from a cleared
        // modelType.
        val effectiveCondition = condition.normalizedForFilterExecution()
        val resolvedModelType = GvSearchModelType.resolveProductListModelType(effectiveCondition.modelType)
        val searchResult = when (resolvedModelType) {
            GvSearchModelType.W2_API_PRODUCT_LIST -> getW2ProductList(effectiveCondition, offset)
            GvSearchModelType.ITEM_TO_ITEM_BASED_ON_BROWSING_HISTORY -> getItemToItemProducts(effectiveCondition)
            GvSearchModelType.INFINITE_RECOMMENDATION_PANEL -> getInfiniteRecommendProducts()
            GvSearchModelType.USER_TO_ITEM -> fetchUserToItemChunkAsResult(
                condition = effectiveCondition,
                requestRank = DEFAULT_REQUEST_RANK,
                limited = AI_CACHE_CHUNK_SIZE,
            )
            // Text search and suggestions are not served through the filter path. They yield an
            // empty result with default counts.
            GvSearchModelType.AI_TEXT_SEARCH,
            GvSearchModelType.SUGGESTION_TASK,
                -> GvProductSearchResult()
        }
        return FilterSearchResult(
            effectiveCondition = effectiveCondition,
            resolvedModelType = resolvedModelType,
            searchResult = searchResult,
        )
    }

    /**
     * W2 이외의 모델 타입에 W2 검색 조건이 함께 지정된 경우 조건을 정규화.
     */
    private fun ProductSearchCondition.Filter.normalizedForFilterExecution(): ProductSearchCondition.Filter {
        // Example: a USER_TO_ITEM filter that also has colors drops its modelType and
        // productGroupId. A filter whose modelType is unknown or W2, or one with no refine inputs,
        // is returned as is.
        val resolvedModelType = GvSearchModelType.fromValue(modelType)
        val useRefineForW2Only = resolvedModelType == null || resolvedModelType == GvSearchModelType.W2_API_PRODUCT_LIST
        if (useRefineForW2Only || !hasW2RefineInputs()) return this
        return copy(
            modelType = null,
            productGroupId = null,
        )
    }

    /**
     * Any single refine input is enough. A parentCategoryId that is null or only whitespace counts
     * as absent.
     */
    private fun ProductSearchCondition.Filter.hasW2RefineInputs(): Boolean =
        brands.isNotEmpty() ||
            beautyBrandCodes.isNotEmpty() ||
            categories.isNotEmpty() ||
            types.isNotEmpty() ||
            colors.isNotEmpty() ||
            minPrice != null ||
            maxPrice != null ||
            stockStatus != null ||
            iconFilters.isNotEmpty() ||
            availableTerm != null ||
            !parentCategoryId.isNullOrBlank()

    /** User-to-Item 추천을 limited 건 조회 (리뷰 정보 포함). */
    suspend fun fetchUserToItemChunk(
        condition: ProductSearchCondition.Filter,
        requestRank: Int,
        limited: Int,
        showShopNameByDefault: Boolean = true,
        useBrandNameForBeautyShop: Boolean = true,
    ): List<GvProduct> = fetchUserToItemRecommendProducts(
        location = LOCATION,
        inputItemIds = condition.productGroupId.toCsvList(),
        limited = limited,
        shopIds = condition.shopChannelIds,
        requestRank = requestRank,
        deduplicateByProductId = false,
        showShopNameByDefault = showShopNameByDefault,
        useBrandNameForBeautyShop = useBrandNameForBeautyShop,
        attachReviews = true,
    )

    /**
     * An empty or all-blank inputItemIds falls back to the user's checked items. Reviews are
     * attached only when attachReviews is true, and duplicates are removed only when
     * deduplicateByProductId is true.
     */
    suspend fun fetchUserToItemRecommendProducts(
        location: String,
        inputItemIds: List<String> = emptyList(),
        limited: Int = DEFAULT_RECOMMEND_LIMITED,
        shopIds: List<String> = emptyList(),
        requestRank: Int = DEFAULT_REQUEST_RANK,
        deduplicateByProductId: Boolean = false,
        showShopNameByDefault: Boolean = true,
        useBrandNameForBeautyShop: Boolean = true,
        attachReviews: Boolean = false,
    ): List<GvProduct> {
        val resolvedInputItemIds = resolveRecommendationInputItemIds(inputItemIds)
        // The favorites and the icon map are loaded before the recommendation request is sent.
        val context = createRecommendationContext()
        val dto = getUserToItemRecommend(
            location = location,
            inputItemIds = resolvedInputItemIds,
            limited = limited,
            shopIds = shopIds,
            requestRank = requestRank,
        )
        // Items for which buildRecommendedProduct returns null are dropped. The display name falls
        // back to the brand name when the shop name is null.
        val response = dto.products.mapNotNull { product ->
            buildRecommendedProduct(
                itemId = product.itemId,
                itemTitle = product.itemTitle,
                itemPrice = product.itemPrice,
                itemSpecialPrice = product.itemSpecialPrice,
                itemImageUrl = product.itemImageUrl,
                itemBrandName = product.itemBrandName,
                itemShopName = product.itemShopName,
                itemPriceOffRate = product.itemPriceOffRate,
                itemIconFlg = product.itemIconFlg,
                itemStock = product.itemStock,
                favoriteSearchItemIds = context.favoriteSearchItemIds,
                resolveSaleInfo = context.resolveSaleInfo,
                displayShopName = resolveDisplayShopName(
                    defaultDisplayName = product.itemShopName ?: product.itemBrandName,
                    shopName = product.itemShopName,
                    brandName = product.itemBrandName,
                    showShopNameByDefault = showShopNameByDefault,
                    useBrandNameForBeautyShop = useBrandNameForBeautyShop,
                ),
            )
        }
        // distinctBy keeps the first item for each productId, in response order.
        val deduplicated = when (deduplicateByProductId) {
            true -> response.distinctBy { it.productId }
            false -> response
        }
        return if (attachReviews) enrichProductsWithReviews(deduplicated) else deduplicated
    }

    /**
     * 무한 추천 API 호출. 입력 아이템이 없으면 체크한 아이템을 입력으로 사용.
     */
    suspend fun fetchInfiniteRecommend(
        location: String,
        requestRank: Int,
        inputUserId: String?,
        inputItemIds: List<String> = emptyList(),
        returnAbtestFlag: Boolean?,
        inputSessionId: String?,
        limited: Int,
        cartItemIds: List<String>,
        userRank: String?,
    ): GvInfiniteRecommendDto {
        // Explicit ids take priority. Only when none remain after trimming are the checked items
        // used.
        val resolvedInputItemIds = resolveRecommendationInputItemIds(inputItemIds)
        val request = buildInfiniteRecommendRequest(
            inputUserId = inputUserId,
            inputItemIds = resolvedInputItemIds,
            inputSessionId = inputSessionId,
            limited = limited,
            userRank = userRank,
            requestRank = requestRank,
            returnAbtestFlag = returnAbtestFlag,
            cartItemIds = cartItemIds,
        )
        return searchRepository.getInfiniteRecommend(request, location)
    }

    /**
     * 무한 추천 결과를 섹션 목록으로 변환하고 즐겨찾기 상태를 반영.
     */
    internal suspend fun fetchInfiniteRecommendSections(
        location: String,
        limited: Int,
        requestRank: Int = INFINITE_RECOMMEND_REQUEST_RANK,
    ): List<InfiniteSection> {
        val auth = authRepository.getAuthState()
        val account = authRepository.getCachedAccountInfo()
        val userRank = account.rank.status.value
        val dto = fetchInfiniteRecommend(
            location = location,
            requestRank = requestRank,
            inputUserId = auth.userCode,
            returnAbtestFlag = true,
            inputSessionId = auth.deviceId,
            limited = limited,
            cartItemIds = emptyList(),
            userRank = userRank,
        )
        val resolveSaleInfo = createSaleInfoResolver()
        // Display shop names are applied before favorites, and every product's name is normalized
        // to a non-null string.
        val sections = dto.toInfiniteSections(resolveSaleInfo).applyResolvedShopNames()
        val favoriteIds = fetchFavoriteSearchItemIdsForMember()
        // With no favorites the sections are returned as mapped, so no copy pass is made.
        return if (favoriteIds.isEmpty()) {
            sections
        } else {
            sections.map { section ->
                section.copy(
                    products = section.products.map { product ->
                        product.copy(isFavorite = favoriteIds.contains(product.productId))
                    },
                )
            }
        }
    }

    private suspend fun getW2ProductList(
        condition: ProductSearchCondition.Filter,
        offset: Int,
    ): GvProductSearchResult {
        // Only the first selected category is used to derive a parent category.
        val categoryId = condition.categories.firstOrNull()
        // An explicit parent id wins after trimming. For example, "  " is treated as missing and
        // the parent is looked up from the first category instead.
        val parentCategoryId = condition.parentCategoryId?.trim()?.takeIf { it.isNotEmpty() }
            ?: resolveParentCategoryId(categoryId)
        // The W2 request uses memberRankId, while the recommendation requests use the rank status
        // value.
        val memberRankId = authRepository.getCachedAccountInfo().rank.status.memberRankId
        val request = buildW2ProductListRequest(
            condition = condition,
            memberRankId = memberRankId,
            offset = offset,
            parentCategoryId = parentCategoryId,
            pageSize = DEFAULT_MAX_DISPLAY_FLG,
        )

        val dto = searchRepository.getProductList(request, LOCATION)
        // Unlike the recommendation paths, this set holds only product ids, not variation ids,
        // because buildProductWithSaleInfo matches on productId.
        val favoriteItemIds = fetchFavoriteProductIdsForMember()
        val resolveSaleInfo = createSaleInfoResolver()

        val mappedProducts = dto.products.map { product ->
            buildProductWithSaleInfo(
                dto = product,
                favoriteProductIds = favoriteItemIds,
                resolveSaleInfo = resolveSaleInfo,
                displayShopName = resolveDisplayShopName(
                    defaultDisplayName = product.shopName,
                    shopName = product.shopName,
                    brandName = product.brandName,
                ),
            )
        }

        // totalCount comes from the server, so it can exceed the number of products on this page.
        return GvProductSearchResult(
            products = enrichProductsWithReviews(mappedProducts),
            totalCount = dto.totalCount,
        )
    }


    private suspend fun fetchUserToItemChunkAsResult(
        condition: ProductSearchCondition.Filter,
        requestRank: Int,
        limited: Int,
    ): GvProductSearchResult {
        val products = fetchUserToItemChunk(condition, requestRank, limited)
        // 전체 건수 정보가 없으므로 응답 건수를 총 건수로 사용
        return GvProductSearchResult(products = products, totalCount = products.size)
    }

    private suspend fun getItemToItemProducts(
        condition: ProductSearchCondition.Filter,
    ): GvProductSearchResult {
        // Only the first id in productGroupId is used. With none, an empty result is returned
        // before any request is made.
        val itemId = condition.productGroupId.toCsvList().firstOrNull()
            ?: return GvProductSearchResult()
        // The favorites and the icon map are fetched before the auth reads and the recommendation
        // request.
        val context = createRecommendationContext()
        val auth = authRepository.getAuthState()
        val account = authRepository.getCachedAccountInfo()
        val userRank = account.rank.status.value
        val request = buildItemToItemRecommendRequest(
            inputItemId = itemId,
            inputUserId = auth.userCode,
            inputSessionId = auth.deviceId,
            limited = PAGE_SIZE,
            userRank = userRank,
            requestRank = ITEM_TO_ITEM_REQUEST_RANK,
        )
        val web2Rs = searchRepository.getItemToItemRecommend(request, LOCATION)
        // Duplicates are removed before reviews are fetched, so each product id is looked up once.
        val products = web2Rs.products.mapNotNull { product ->
            buildRecommendedProduct(
                itemId = product.itemId,
                itemTitle = product.itemTitle,
                itemPrice = product.itemPrice,
                itemSpecialPrice = product.itemSpecialPrice,
                itemImageUrl = product.itemImageUrl,
                itemBrandName = product.itemBrandName,
                itemShopName = product.itemShopName,
                itemPriceOffRate = product.itemPriceOffRate,
                itemIconFlg = product.itemIconFlg,
                itemStock = product.itemStock,
                favoriteSearchItemIds = context.favoriteSearchItemIds,
                resolveSaleInfo = context.resolveSaleInfo,
                displayShopName = resolveDisplayShopName(
                    defaultDisplayName = product.itemShopName ?: product.itemBrandName,
                    shopName = product.itemShopName,
                    brandName = product.itemBrandName,
                ),
            )
        }.distinctBy { it.productId }
        val enriched = enrichProductsWithReviews(products)
        // The count is the size after deduplication. For example, 20 returned items with 3 repeats
        // give totalCount 17.
        return GvProductSearchResult(products = enriched, totalCount = enriched.size)
    }

    private suspend fun getInfiniteRecommendProducts(): GvProductSearchResult {
        // PAGE_SIZE is passed as the API limit. Products are then flattened across sections and
        // deduplicated by productId, keeping the first section's copy.
        val sections = getInfiniteRecommendSections(PAGE_SIZE)
        val products = sections.flatMap { it.products }.distinctBy { it.productId }
        val enriched = enrichProductsWithReviews(products)
        return GvProductSearchResult(products = enriched, totalCount = enriched.size)
    }

    private suspend fun createRecommendationContext(): RecommendationContext =
        RecommendationContext(
            favoriteSearchItemIds = fetchFavoriteSearchItemIdsForMember(),
            resolveSaleInfo = createSaleInfoResolver(),
        )

    private suspend fun getInfiniteRecommendSections(limited: Int): List<InfiniteSection> =
        fetchInfiniteRecommendSections(
            location = LOCATION,
            limited = limited,
        )

    private fun List<InfiniteSection>.applyResolvedShopNames(): List<InfiniteSection> =
        map { section ->
            section.copy(
                products = section.products.map { product ->
                    product.copy(
                        itemShopName = resolveDisplayShopName(
                            defaultDisplayName = product.itemShopName,
                            shopName = product.itemShopName,
                            brandName = product.itemBrandName,
                        ).orEmpty(),
                    )
                },
            )
        }

    /**
     * Example: for a shop matched by isBeautyShopName with brand "B", the result is "B", or the
     * default name if the brand is blank. Otherwise, with showShopNameByDefault false, the result
     * is "". Otherwise it is the default name, or null when that name is blank. The beauty check
     * uses shopName, not the default name.
     */
    private fun resolveDisplayShopName(
        defaultDisplayName: String?,
        shopName: String?,
        brandName: String?,
        showShopNameByDefault: Boolean = true,
        useBrandNameForBeautyShop: Boolean = true,
    ): String? {
        val resolvedShopName = defaultDisplayName?.takeIf { it.isNotBlank() }
        val resolvedBrandName = brandName?.takeIf { it.isNotBlank() }
        return if (useBrandNameForBeautyShop && GvSearchConstants.isBeautyShopName(shopName)) {
            resolvedBrandName ?: resolvedShopName
        } else if (!showShopNameByDefault) {
            ""
        } else {
            resolvedShopName
        }
    }

    private suspend fun getUserToItemRecommend(
        location: String,
        inputItemIds: List<String>,
        limited: Int,
        shopIds: List<String>,
        requestRank: Int,
    ): GvUserToItemRecommendDto {
        val auth = authRepository.getAuthState()
        val account = authRepository.getCachedAccountInfo()
        val userRank = account.rank.status.value
        val request = buildUserToItemRecommendRequest(
            inputUserId = auth.userCode,
            inputSessionId = auth.deviceId,
            limited = limited,
            userRank = userRank,
            inputItemIds = inputItemIds,
            shopIds = shopIds,
            requestRank = requestRank,
        )
        return searchRepository.getUserToItemRecommend(request, location)
    }

    /**
     * Example: [" a ", "", "a"] becomes ["a"]. If every explicit id is blank, the checked items
     * are used instead.
     */
    private suspend fun resolveRecommendationInputItemIds(inputItemIds: List<String>): List<String> {
        val explicitIds = inputItemIds.normalizeRecommendationInputItemIds()
        if (explicitIds.isNotEmpty()) return explicitIds

        return commonRepository.getCheckedItem()
            .map { it.productId }
            .normalizeRecommendationInputItemIds()
    }

    /**
     * Keeps the first occurrence of each id, so the order of the input is preserved.
     */
    private fun List<String>.normalizeRecommendationInputItemIds(): List<String> =
        map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()

    /**
     * The lambda captures the icon map that exists at creation time, so later cache changes do not
     * affect a resolver already made.
     */
    private suspend fun createSaleInfoResolver(): (List<Int>, Int?) -> GvProduct.SaleInfo {
        val iconMap = resolveIconNameMap()
        return { iconFlags, priceOffRate ->
            buildSearchSaleInfo(
                iconFlags = iconFlags,
                itemPriceOffRate = priceOffRate,
                iconNameMap = iconMap,
            )
        }
    }

    private suspend fun enrichProductsWithReviews(products: List<GvProduct>): List<GvProduct> {
        val reviewMap = fetchReviewMap(products)
        return applyReviewInfo(products, reviewMap)
    }

    private suspend fun fetchReviewMap(products: List<GvProduct>): Map<String, SearchProductReviewInfo> {
        // An empty list, or one whose ids are all blank, skips the review call entirely.
        if (products.isEmpty()) return emptyMap()

        val cdList = products
            .map { it.productId.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
        if (cdList.isEmpty()) return emptyMap()

        // Any failure of the review call yields an empty map, so products pass through
        // applyReviewInfo with no review entries.
        val rs = runCatching {
            reviCoRepository.getReviewRating(
                ReviCoGetReviewRatingRequest(productCodes = cdList),
            )
        }.getOrNull() ?: return emptyMap()

        // A response with result false is treated the same as a failed call.
        if (!rs.result) return emptyMap()

        return rs.data.mapNotNull { dto ->
            val info = ReviCoReviewRatingInfo.fromDto(dto)
            // Products with zero or negative review counts get no entry. If codes repeat, the
            // later entry wins when the list is turned into a map.
            if (info.reviewCount <= 0) {
                null
            } else {
                info.productCd to SearchProductReviewInfo(
                    reviewCount = info.reviewCount,
                    rateAverage = info.rateAverage.toFloat(),
                )
            }
        }.toMap()
    }

    /**
     * Non-members get an empty set with no request made. Members make one request with offset 1
     * and maxDisplayFlg 100.
     */
    private suspend fun fetchFavoriteProductIdsForMember(): Set<String> {
        val account = authRepository.getCachedAccountInfo()
        if (!account.isMember) return emptySet()
        return productRepository.getFavoriteProducts(
            GvGetFavoriteProductListRequest(
                efsCardId = account.cardId,
                maxDisplayFlg = 100,
                offset = 1,
                memberRankId = account.rank.status.memberRankId,
            ),
        ).map { it.productId }.toSet()
    }

    /**
     * Collects both product ids and variation ids, trimmed and with blanks dropped, so a
     * recommended item id matching either one counts as a favorite. The linked set removes
     * duplicates and keeps insertion order.
     */
    private suspend fun fetchFavoriteSearchItemIdsForMember(): Set<String> {
        val account = authRepository.getCachedAccountInfo()
        if (!account.isMember) return emptySet()

        return productRepository.getFavoriteProducts(
            GvGetFavoriteProductListRequest(
                efsCardId = account.cardId,
                maxDisplayFlg = 100,
                offset = 1,
                memberRankId = account.rank.status.memberRankId,
            ),
        ).flatMapTo(linkedSetOf()) { favorite ->
            listOfNotNull(
                favorite.productId.trim().takeIf { it.isNotEmpty() },
                favorite.productVariationId?.trim()?.takeIf { it.isNotEmpty() },
            )
        }
    }

    private suspend fun resolveParentCategoryId(categoryId: String?): String? {
        if (categoryId.isNullOrBlank()) return null

        // Loaded lazily on the first category lookup. A failure leaves the map unloaded, so this
        // lookup returns null and a later one loads it again.
        if (categoryParentMap == null) {
            categoryParentMap = runCatching {
                productRepository.getGvProductCategories()
                    .associate { it.categoryId to it.parentCategoryId }
            }.getOrElse {
                // Cancellation is rethrown so that coroutine cancellation still propagates instead
                // of being treated as a load failure.
                if (it is CancellationException) throw it
                null
            }
        }

        // An unknown category, a blank parent or the "root" parent all return null. For example, a
        // top-level category whose parent is "root" has no parent id.
        return categoryParentMap?.get(categoryId)
            ?.takeUnless { it.isBlank() || it == ROOT_CATEGORY_ID }
    }

    private suspend fun resolveIconNameMap(): Map<Int, String> {
        // Return the cached map, even if it is empty, so a successfully loaded icon list is
        // requested only once per instance.
        iconNameMap?.let { return it }

        val mappings = runCatching {
            productRepository.getGvProductIcons()
                .filter { it.displayFlg == "1" }
                .mapNotNull { icon ->
                    icon.iconNo.toIntOrNull()?.to(icon.iconName)
                }
                .toMap()
        }.getOrElse {
            // A failed load returns an empty map without caching it, so the next resolver creation
            // tries the request again.
            if (it is CancellationException) throw it
            return emptyMap()
        }

        iconNameMap = mappings
        return mappings
    }
}
