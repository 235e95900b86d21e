/*
 * Builds the lower part of a product detail screen by fetching five sections concurrently and
 * merging them into the incoming GvProductDetail through withBelowFoldContent. The sections are
 * reviews, related products, "frequently watched together" recommendations, recently viewed
 * products and coordinates. Product DTOs from the product-list and checked-item APIs share one
 * mapper, which adds sale text, a discount ratio, a display shop name and member favorites.
 * Item-to-item recommendation DTOs have their own mapper. Auth state and cached account info are
 * read from the auth repository inside each fetch rather than being passed in.
 */
package com.melravel.app.modules.growthVerse.product.useCase

import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.benent.coordinate.repository.MsCoordinateRepository
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.app.modules.benent.httpClient.domain.entity.BenentImageSize
import com.melravel.app.modules.growthVerse.product.dto.GvProductDto
import com.melravel.app.modules.growthVerse.product.parameter.GvGetProductDetailBelowFoldParams
import com.melravel.app.modules.growthVerse.product.request.GvGetProductListRequest
import com.melravel.app.modules.growthVerse.product.service.GvProductReviewService
import com.melravel.app.modules.growthVerse.product.service.GvProductService
import com.melravel.app.modules.growthVerse.product.uiObject.GvProductDetail
import com.melravel.app.modules.growthVerse.product.uiObject.GvRankingProduct
import com.melravel.app.modules.growthVerse.recommend.dto.GvItemToItemRecommendDto
import com.melravel.app.modules.growthVerse.recommend.request.GvItemToItemRecommendRequest
import com.melravel.app.modules.growthVerse.search.constants.GvSearchConstants
import com.melravel.app.modules.growthVerse.search.repository.GvSearchRepository
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.modules.revico.parameter.GetReviewDetailParameter
import com.melravel.libs.core.useCase.base.TcUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.koin.core.annotation.Factory

/**
 * 상품 상세 하단 섹션 콘텐츠 일괄 로드.
 *
 * - 상품 상세 리뷰 정보 조회
 * - 관련 상품 조회
 * - 상품 상세 추천 상품 정보
 * - 코디네이트 정보 조회
 * - 최근 본 상품 정보
 */
@Factory
class GetProductDetailBelowFoldUseCase(
    private val reviewService: GvProductReviewService,
    private val searchRepository: GvSearchRepository,
    private val productService: GvProductService,
    private val coordinateRepository: MsCoordinateRepository,
    private val authRepository: MsAuthRepository,
) : TcUseCase<GvGetProductDetailBelowFoldParams, GvProductDetail>() {

    /**
     * ITEM_TO_ITEM_LIMIT caps both the recommendation count and the number of IDs sent to the
     * product-list API. PRODUCT_LIST_LIMIT is the maximum number of recently viewed items
     * requested.
     */
    private companion object {
        private const val REVIEW_INITIAL_COUNT = 3
        private const val REVIEW_MORE_COUNT = 20
        private const val ITEM_TO_ITEM_LIMIT = 30
        /** 별개 API(get_product_list, checked_item 등) 조회 시 사용하는 위치 값. */
        private const val LOCATION_ITEM_PAGE = "item_page"
        private const val PRODUCT_LIST_OFFSET = 1
        private const val PRODUCT_LIST_LIMIT = 30
        private const val PRODUCT_COORDINATES_COUNT = 6
        private const val REQUEST_RANK = 1
        private const val PRODUCT_LIST_DISPLAY_KBN = 0
    }

    /**
     * All five fetches start before any await, so they run in parallel. Because coroutineScope
     * waits for every child, the result is built only after every section has finished or failed.
     */
    override suspend fun block(param: GvGetProductDetailBelowFoldParams): GvProductDetail =
        coroutineScope {
            val currentDetail = param.productDetail

            // The review fetch is the only one not wrapped in runCatching. If it throws,
            // coroutineScope cancels the sibling fetches and the whole block fails.
            val reviewDeferred = async {
                reviewService.fetchReviewDetails(
                    baseReviewInfo = currentDetail.reviewInfo,
                    param = GetReviewDetailParameter(
                        productCode = currentDetail.productId,
                        productCds = currentDetail.resolveProductCds(showAllVariations = true),
                        initialCnt = REVIEW_INITIAL_COUNT,
                        moreCnt = REVIEW_MORE_COUNT,
                    ),
                )
            }
            // A failure in any of the four list sections becomes an empty list, so one broken
            // section does not prevent the detail from loading.
            val relatedProductsDeferred = async {
                runCatching { fetchRelatedProducts(currentDetail.relatedProductIds) }.getOrDefault(emptyList())
            }
            val frequentlyWatchedDeferred = async {
                runCatching { fetchFrequentlyWatchedTogetherProducts(currentDetail.productId) }.getOrDefault(emptyList())
            }
            val recentlyViewedDeferred = async {
                runCatching { fetchRecentlyViewedProducts() }.getOrDefault(emptyList())
            }
            val coordinatesDeferred = async {
                runCatching { fetchProductCoordinates(currentDetail.productId) }.getOrDefault(emptyList())
            }

            // The await order does not matter for timing, since every async call has already been
            // started.
            currentDetail.withBelowFoldContent(
                reviewInfo = reviewDeferred.await(),
                productCoordinatesList = coordinatesDeferred.await(),
                relatedProducts = relatedProductsDeferred.await(),
                frequentlyWatchedTogetherProducts = frequentlyWatchedDeferred.await(),
                recentlyViewedProducts = recentlyViewedDeferred.await(),
            )
        }


    /**
     * "같이 본 제품" 목록 조회
     *
     * - Request body 파라미터:
     *   * instances: [{ itemId: productId, rank: 1 }]
     *   * parameters: { sessionUserCode, selectDeviceId, limit: 30, rank: 회원 랭크 값 }
     *
     * @param productId 현재 보고 있는 상품 ID
     * @return 같이 본 제품 목록
     */
    private suspend fun fetchFrequentlyWatchedTogetherProducts(productId: String): List<GvRankingProduct> {
        // A blank product ID returns early, before any auth or network call.
        if (productId.isBlank()) return emptyList()

        val authState = authRepository.getAuthState()
        val cachedAccountInfo = authRepository.getCachedAccountInfo()
        // The rank sent as userRank comes from status.value of the cached account info.
        val memberRankId = cachedAccountInfo.rank.status.value

        // One instance carries the viewed product with REQUEST_RANK. The parameters carry the user
        // code, the device ID used as the session, a limit of 30 and the member rank.
        val request = GvItemToItemRecommendRequest(
            instances = listOf(
                GvItemToItemRecommendRequest.Instance(
                    inputItemId = productId,
                    requestRank = REQUEST_RANK,
                ),
            ),
            parameters = GvItemToItemRecommendRequest.Parameters(
                inputUserId = authState.userCode,
                inputSessionId = authState.deviceId,
                limited = ITEM_TO_ITEM_LIMIT,
                userRank = memberRankId,
            ),
        )

        val response = searchRepository.getItemToItemRecommend(
            request = request,
            location = LOCATION_ITEM_PAGE,
        )

        // The resolver is created once and passed into the mapper, so every recommended item
        // shares it.
        val resolveSaleInfo = productService.createSaleInfoResolver()
        return response.toRankingProducts(resolveSaleInfo)
    }

    /**
     * 추천 상품 목록 조회 (관련 상품)
     */
    private suspend fun fetchRelatedProducts(productIds: List<String>): List<GvRankingProduct> {
        return fetchProductListByIds(productIds, LOCATION_ITEM_PAGE)
    }

    /**
     * "최근 본 상품" 목록 조회.
     * 서버에서 반환된 순서를 그대로 유지한다.
     *
     * - limit을 30으로 설정하여 조회
     *
     * @return 최근 본 상품 목록
     */
    private suspend fun fetchRecentlyViewedProducts(): List<GvRankingProduct> {
        // Up to 30 checked items are requested for the item page location.
        val list = productService.getCheckedItem(
            location = LOCATION_ITEM_PAGE,
            maxDisplay = PRODUCT_LIST_LIMIT,
        )
        // Ranks follow the server's order: the first returned item gets rankNo 1.
        return mapProductDtosToRankingProducts(list)
    }

    /**
     * 상품 코디네이트 정보 조회.
     * 최대 6개.
     *
     * - MsCoordinateRepository를 통해 조회
     * - productId를 기반으로 해당 상품과 관련된 코디네이트 정보 조회
     *
     * @param productId 상품 ID
     * @return 코디네이트 정보 목록
     */
    private suspend fun fetchProductCoordinates(productId: String): List<MsCoordinate.ExView> {
        // A blank product ID returns an empty list without querying the repository.
        if (productId.isBlank()) return emptyList()

        val condition = MsCoordinateSearchCondition(
            productCodes = setOf(productId),
        )

        // Offset 0 and count 6 request the first page of coordinates for this product, using small
        // coordinate and staff images.
        val coordinates = coordinateRepository.getCoordinates(
            offset = 0,
            count = PRODUCT_COORDINATES_COUNT,
            condition = condition,
            coordinateImageHeight = BenentImageSize.COORDINATE_IMAGE_SMALL,
            staffImageHeight = BenentImageSize.STAFF_IMAGE_SMALL,
        )

        // 즐겨찾기한 코디네이트 코드 목록 조회
        val favoriteCodes = coordinateRepository.getFavoriteCoordinateCodes()

        // 즐겨찾기 정보를 포함한 ExView 생성
        return coordinates.map { coordinate ->
            MsCoordinate.ExView(
                base = coordinate,
                isFavorite = favoriteCodes.contains(coordinate.coordinateCode),
            )
        }
    }

    /**
     * Fetches products by ID while preserving the caller's order. Missing or duplicate IDs do not
     * produce duplicate or empty entries.
     */
    private suspend fun fetchProductListByIds(
        productIds: List<String>,
        location: String,
    ): List<GvRankingProduct> {
        // IDs are normalized in order. For example, [" A", "B", "A", " "] becomes ["A", "B"], and
        // at most 30 IDs are kept.
        val ids = productIds
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .distinct()
            .take(ITEM_TO_ITEM_LIMIT)
        // Without this check, an empty ID string would be sent to the product-list API.
        if (ids.isEmpty()) {
            return emptyList()
        }

        // The product-list request uses memberRankId from the cached account info.
        val accountInfo = authRepository.getCachedAccountInfo()
        val memberRankId = accountInfo.rank.status.memberRankId
        // maxDisplayFlg matches the number of codes sent, so one page (page 1) covers them all.
        val response = searchRepository.getProductList(
            request = GvGetProductListRequest(
                memberRankId = memberRankId,
                displayKbn = PRODUCT_LIST_DISPLAY_KBN,
                productIds = ids.joinToString(","),
                maxDisplayFlg = ids.size,
                offset = PRODUCT_LIST_OFFSET,
            ),
            location = location,
        )
        // Response products are keyed by ID to restore the requested order. If the server returns
        // C, A for ids [A, B, C], the result is A then C: B is dropped, and A gets rank 1 while C
        // gets rank 2.
        val productMap = response.products.associateBy { it.productId }
        val products = mapProductDtosToRankingProducts(ids.mapNotNull { productMap[it] })
        return products
    }

    private suspend fun mapProductDtosToRankingProducts(
        products: List<GvProductDto>,
    ): List<GvRankingProduct> {
        // The sale-info resolver and the auth state are fetched once per list, not once per
        // product.
        val resolveSaleInfo = productService.createSaleInfoResolver()
        val authState = authRepository.getAuthState()
        // Guests skip the favorite lookup, so every product they see has isFavorite false.
        val isGuest = authState is MsAuthState.SignIn.Guest
        val favoriteProductIds =
            if (isGuest) emptySet() else productService.getFavoriteProductIdsForMember()
        // Rank is the 1-based position in the given list.
        return products.mapIndexed { index, product ->
            val normalPrice = product.price.toInt()
            // A null special price stays null, which makes calculateDiscountRatio return 0 when no
            // offRate is given.
            val specialPrice = product.specialPrice?.toInt()
            // The server's offRate takes precedence, and the ratio is computed only when offRate
            // is null.
            val priceOffRate = product.offRate ?: calculateDiscountRatio(normalPrice, specialPrice)
            // Sale info receives the raw offRate, not the computed priceOffRate, so a null offRate
            // reaches the resolver as null.
            val saleInfo = resolveSaleInfo(product.iconFlg, product.offRate)
            // For shop names recognized as beauty shops, a non-blank brand name is shown instead.
            // Otherwise the shop name is shown unchanged.
            val displayShopName = if (GvSearchConstants.isBeautyShopName(product.shopName)) {
                product.brandName?.takeIf { it.isNotBlank() } ?: product.shopName
            } else {
                product.shopName
            }

            // rankNo is the 1-based position within the list passed to this mapper.
            GvRankingProduct(
                productId = product.productId,
                rankNo = index + 1,
                productName = product.name,
                productImageUrl = product.imageUrl,
                price = normalPrice,
                discountedPrice = specialPrice,
                discountRatio = priceOffRate,
                shopName = displayShopName,
                saleText = saleInfo.saleText,
                isFavorite = favoriteProductIds.contains(product.productId),
                isSoldOut = !product.stock,
            )
        }
    }

    /**
     * 추천 상품 목록(아이템투아이템)을 GvRankingProduct로 변환.
     */
    private fun GvItemToItemRecommendDto.toRankingProducts(
        resolveSaleInfo: (iconFlg: List<Int>, offRate: Int?) -> GvProduct.SaleInfo,
    ): List<GvRankingProduct> {
        // The index counts skipped entries too, so ranks can have gaps. If the second item has a
        // blank itemId, the remaining items get ranks 1 and 3.
        return products.mapIndexedNotNull  { index, product ->
            val productId = product.itemId?.takeIf { it.isNotBlank() } ?: return@mapIndexedNotNull null
            val imageUrl = product.itemImageUrl.orEmpty()

            // A missing price becomes 0, and with a zero price the computed discount ratio is 0.
            val normalPrice = product.itemPrice ?: 0
            val specialPrice = product.itemSpecialPrice
            // The icon flags arrive in a form that GvProduct.parseIconFlags converts into the
            // List<Int> the resolver expects.
            val iconFlg = GvProduct.parseIconFlags(product.itemIconFlg)
            val priceOffRate = product.itemPriceOffRate ?: calculateDiscountRatio(normalPrice, specialPrice)
            val saleInfo = resolveSaleInfo(iconFlg, product.itemPriceOffRate)
            val displayShopName = if (GvSearchConstants.isBeautyShopName(product.itemShopName)) {
                product.itemBrandName?.takeIf { it.isNotBlank() } ?: product.itemShopName
            } else {
                // Outside beauty shops, the brand name is used only when the shop name is null.
                product.itemShopName ?: product.itemBrandName
            }

            // The favorite flag is not set here, unlike in mapProductDtosToRankingProducts.
            GvRankingProduct(
                productId = productId,
                rankNo = index + 1,
                productName = product.itemTitle.orEmpty(),
                productImageUrl = imageUrl,
                price = normalPrice,
                discountedPrice = specialPrice,
                discountRatio = priceOffRate,
                shopName = displayShopName,
                saleText = saleInfo.saleText,
                isSoldOut = product.itemStock == 0,
            )
        }
    }

    /**
     * 할인율 계산 helper.
     */
    private fun calculateDiscountRatio(price: Int, discountedPrice: Int?): Int {
        // The price > 0 guard avoids dividing by zero. The result is truncated toward zero: 1000 →
        // 750 gives 25, and 999 → 666 gives 33 (from 33.33).
        if (discountedPrice != null && price > 0) {
            return ((price - discountedPrice).toDouble() / price * 100).toInt()
        }
        // A null discounted price or a non-positive price yields a ratio of 0.
        return 0
    }
}
