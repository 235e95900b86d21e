package com.melravel.app.modules.growthVerse.product.service

import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.modules.app.common.repository.MsCommonRepository
import com.melravel.app.modules.growthVerse.constants.GvProductIconConstants
import com.melravel.app.modules.growthVerse.favorite.request.GvGetFavoriteProductListRequest
import com.melravel.app.modules.growthVerse.product.dto.GvProductDetailDto
import com.melravel.app.modules.growthVerse.product.dto.GvProductDto
import com.melravel.app.modules.growthVerse.product.repository.GvProductRepository
import com.melravel.app.modules.growthVerse.product.request.GvGetProductDetailRequest
import com.melravel.app.modules.growthVerse.product.request.GvGetProductListRequest
import com.melravel.app.modules.growthVerse.product.uiObject.GvColorAndSize
import com.melravel.app.modules.growthVerse.product.uiObject.MsProductType
import com.melravel.app.modules.growthVerse.search.constants.GvSearchConstants
import com.melravel.app.modules.growthVerse.search.repository.GvSearchRepository
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import kotlin.coroutines.cancellation.CancellationException
import org.koin.core.annotation.Single

/**
 * GrowthVerse 상품 비즈니스 로직 공통 서비스
 *
 * - 상품 리스트 로드
 * - 좋아요 정보 조회 (회원용)
 * - SaleInfo 리졸버 생성 (아이콘 맵 조회)
 * - SKU 상세 정보 로드
 */
@Single
class GvProductService(
    private val productRepository: GvProductRepository,
    private val searchRepository: GvSearchRepository,
    private val commonRepository: MsCommonRepository,
    private val authRepository: MsAuthRepository,
) {
    // 아이콘 이름 맵 캐시 (최초 조회 후 재사용)
    private var iconNameMap: Map<Int, String>? = null

    /**
     * 상품 리스트와 좋아요 정보 결과
     */
    data class ProductListWithFavoritesResult(
        val products: List<GvProductDto>,
        val favoriteProductIds: Set<String>,
        val totalCount: Int,
    )

    /**
     * SKU 조회 결과
     *
     * - [productDetail]: 상품 상세 DTO
     * - [colorAndSize]: UI용 색상/사이즈 데이터
     * - [favoriteVariationIds]: 좋아요된 variation ID 집합
     */
    data class ProductSkuResult(
        val productDetail: GvProductDetailDto,
        val colorAndSize: GvColorAndSize,
        val favoriteVariationIds: Set<String>,
    )

    /**
     * 내부 좋아요 정보 (1회 API 호출 결과, 3개 형식 동시 전달)
     *
     * - variationIds: variation ID 집합 (없으면 productId)
     * - productIds: product ID 집합
     * - favoriteProductsByVariationId: variationId → GvProductDto 맵
     */
    private data class FavoriteInfo(
        val variationIds: Set<String>,
        val productIds: Set<String>,
        val favoriteProductsByVariationId: Map<String, GvProductDto>,
    )

    /**
     * 상품 리스트 로드 + 좋아요 정보 조회 (원시 DTO)
     *
     * [getProductListWithFavorites]와 달리 GvProduct 변환 없이 DTO와 좋아요 ID를 반환합니다.
     *
     * @param request 상품 리스트 요청
     * @param location 로그 위치 정보
     * @return DTO 리스트 + 좋아요 ID + 총 개수
     */
    internal suspend fun getProductListWithFavoritesRaw(
        request: GvGetProductListRequest,
        location: String,
    ): ProductListWithFavoritesResult {
        /**
         * Each public method reads the cached account itself. Rank and member state are taken at
         * the moment of the call.
         */
        val account = authRepository.getCachedAccountInfo()
        val memberId = account.cardId
        val memberRankId = account.rank.status.memberRankId

        /**
         * The caller's memberRankId is always replaced with the one from the cached account.
         */
        val requestWithRank = request.copy(memberRankId = memberRankId)
        val result = searchRepository.getProductList(requestWithRank, location = location)
        val favoriteInfo =
            fetchFavoriteInfo(
                isMember = account.isMember,
                userId = memberId,
                memberRankId = memberRankId,
            )

        /**
         * Only parent product ids are returned here. buildProductsWithSaleLabels matches them
         * against dto.productId.
         */
        return ProductListWithFavoritesResult(
            products = result.products,
            favoriteProductIds = favoriteInfo.productIds,
            totalCount = result.totalCount,
        )
    }

    /**
     * 상품 리스트 로드 + 좋아요 정보 조회
     *
     * @param request 상품 리스트 요청
     * @param location 로그 위치 정보
     * @return GvProduct 리스트
     */
    internal suspend fun getProductListWithFavorites(
        request: GvGetProductListRequest,
        location: String,
    ): List<GvProduct> {
        val raw = getProductListWithFavoritesRaw(request, location)

        // SaleInfo 리졸버 생성 (iconNameMap 조회)은 회원 여부와 관계없이 항상 수행한다.
        return buildProductsWithSaleLabels(
            dtos = raw.products,
            favoriteProductIds = raw.favoriteProductIds,
        )
    }

    /**
     * DTO 목록에 SaleInfo를 채워 [GvProduct] 목록 생성
     *
     * [createSaleInfoResolver]를 1회 호출해 iconNameMap을 확정한 뒤 모든 항목에 적용한다.
     */
    internal suspend fun buildProductsWithSaleLabels(
        dtos: List<GvProductDto>,
        favoriteProductIds: Set<String>,
    ): List<GvProduct> {
        // The resolver is built once before mapping, so every item in the list shares the same
        // icon map.
        val resolver = createSaleInfoResolver()
        return dtos.map { dto ->
            GvProduct.fromDto(
                dto = dto,
                isFavorite = dto.productId in favoriteProductIds,
                saleInfo = resolver(dto.iconFlg, dto.offRate),
                itemShopName = resolveDisplayShopName(dto),
            )
        }
    }

    /**
     * GV 카드용 표시 shopName
     *
     * - brandName/shopName 중 blank 값은 null로 취급
     * - shopName이 [GvSearchConstants.isBeautyShopName]에 해당하고 brand가 있으면 brand, 그 외에는 shopName
     */
    private fun resolveDisplayShopName(dto: GvProductDto): String? {
        val brand =
            dto.brandName
                ?.takeIf { it.isNotBlank() }
        val shop =
            dto.shopName
                ?.takeIf { it.isNotBlank() }

        return when {
            // A beauty shop with a non-blank brand shows the brand. In every other case the result
            // is the shop, which is null when shopName is null or blank.
            GvSearchConstants.isBeautyShopName(shop) && brand != null -> brand
            else -> shop
        }
    }

    /**
     * SaleInfo 리졸버 생성 (모든 탭 공통)
     *
     * ## 사용법
     * ```kotlin
     * val saleInfoResolver = productService.createSaleInfoResolver()
     * val products = productList.map { dto ->
     *   GvProduct.fromDto(dto, isInWishlist, saleInfoResolver(dto.iconFlg, dto.offRate))
     * }
     * ```
     *
     * @return SaleInfo 생성 함수
     */
    internal suspend fun createSaleInfoResolver(): (List<Int>, Int?) -> GvProduct.SaleInfo {
        // ✅ iconNameMap을 한 번만 조회하고 클로저로 캐싱
        val iconNameMap = resolveIconNameMap()

        // The closure keeps the map it was created with. Later changes to the cache do not affect
        // a resolver that already exists.
        return { iconFlags: List<Int>, itemPriceOffRate: Int? ->
            buildSaleInfo(iconFlags, itemPriceOffRate, iconNameMap)
        }
    }

    /**
     * 상품 SKU 조회 + 색상/사이즈 + 좋아요 정보 결합
     *
     * @param productId 상품 ID
     * @return ProductSkuResult
     */
    internal suspend fun getProductSKUsWithFavorites(
        productId: String,
        hasPushNotificationPermission: Boolean,
    ): ProductSkuResult {
        val account = authRepository.getCachedAccountInfo()
        val memberId = account.cardId
        val memberRankId = account.rank.status.memberRankId

        val request =
            GvGetProductDetailRequest(
                memberRankId = memberRankId,
                productId = productId,
            )
        // The detail request and the favorites request run one after the other in this coroutine.
        val productDetail = productRepository.getProductDetail(request)

        val favoriteInfo =
            fetchFavoriteInfo(
                isMember = account.isMember,
                userId = memberId,
                memberRankId = memberRankId,
            )

        // SKU-level favorite state uses variation ids, which fall back to productId when there is
        // no variation id.
        val colorAndSize =
            GvColorAndSize.fromProductDetail(
                productDetail = productDetail,
                favoriteVariationIds = favoriteInfo.variationIds,
                favoriteProductsByVariationId = favoriteInfo.favoriteProductsByVariationId,
                hasPushNotificationPermission = hasPushNotificationPermission,
            )

        return ProductSkuResult(
            productDetail = productDetail,
            colorAndSize = colorAndSize,
            favoriteVariationIds = favoriteInfo.variationIds,
        )
    }

    /**
     * 체크된 상품 조회
     *
     * 체크된 상품만 필터해서 상세 조회 결과 리스트로 반환합니다.
     *
     * @param location 로그 위치 정보
     * @param maxDisplay 최대 표시할 상품 개수
     * @return GvProductDto 리스트 (체크된 순서 유지)
     */
    internal suspend fun getCheckedItem(
        location: String,
        maxDisplay: Int = CHECKED_ITEM_MAX_DISPLAY,
    ): List<GvProductDto> {
        val checkedItems = commonRepository.getCheckedItem()
        // Normalizing runs before take, so maxDisplay counts distinct non-blank ids. For example,
        // [" A", "A", "", "B"] becomes [A, B].
        val checkedProductIds =
            normalizeProductIds(
                productIds = checkedItems.map { it.productId },
            ).take(maxDisplay)

        // 체크된 상품이 없으면 빈 리스트 즉시 반환
        if (checkedProductIds.isEmpty()) return emptyList()

        // memberRankId 조회
        val account = authRepository.getCachedAccountInfo()
        val memberRankId = account.rank.status.memberRankId

        // maxDisplayFlg is set to the number of ids, so a single page starting at CHECKED_ITEM_OFFSET
        // can return every checked product.
        val request =
            GvGetProductListRequest(
                memberRankId = memberRankId,
                offset = CHECKED_ITEM_OFFSET,
                maxDisplayFlg = checkedProductIds.size,
                displayKbn = CHECKED_ITEM_DISPLAY_KBN,
                productIds = checkedProductIds.joinToString(","),
            )

        val response =
            searchRepository.getProductList(
                request = request,
                location = location,
            )

        // Products the response leaves out are dropped in the mapNotNull below. If the response
        // repeats a productId, the last entry wins.
        val productById = response.products.associateBy { it.productId }

        // 체크된 순서를 유지하면서 상세 결과 반환 (누락된 상품 제외)
        return checkedProductIds.mapNotNull { productById[it] }
    }

    /**
     * variation_id 체계로 쌓인 회원 좋아요 ID 집합 조회
     */
    internal suspend fun getFavoriteVariationIdsForMember(): Set<String> {
        val account = authRepository.getCachedAccountInfo()
        val memberId = account.cardId
        val memberRankId = account.rank.status.memberRankId
        return fetchFavoriteInfo(
            isMember = account.isMember,
            userId = memberId,
            memberRankId = memberRankId,
        ).variationIds
    }

    /**
     * parent_product_id(=product_id) 체계로 쌓인 회원 좋아요 ID 집합 조회
     */
    internal suspend fun getFavoriteProductIdsForMember(): Set<String> {
        val account = authRepository.getCachedAccountInfo()
        val memberId = account.cardId
        val memberRankId = account.rank.status.memberRankId
        return fetchFavoriteInfo(
            isMember = account.isMember,
            userId = memberId,
            memberRankId = memberRankId,
        ).productIds
    }

    /**
     * product_variation_id / parent_product_id 두 식별자 집합을 동시에 조회 (1회 API 호출)
     *
     * @return Pair(variationIds, productIds)
     */
    internal suspend fun getFavoriteVariationAndProductIdsForMember(): Pair<Set<String>, Set<String>> {
        val account = authRepository.getCachedAccountInfo()
        val memberId = account.cardId
        val memberRankId = account.rank.status.memberRankId
        val info =
            fetchFavoriteInfo(
                isMember = account.isMember,
                userId = memberId,
                memberRankId = memberRankId,
            )
        // Both sets come from one fetchFavoriteInfo call. Calling the two single-set getters
        // instead would hit the favorites API twice.
        return info.variationIds to info.productIds
    }

    // ========================================
    // Private Helper Methods
    // ========================================

    /**
     * 회원 좋아요 정보 조회 (내부 헬퍼, 3개 형식 동시 반환)
     *
     * 1회 API 호출 결과를 변환만 해 두 식별자 형식으로 제공합니다:
     * - variation 체계: [FavoriteInfo.variationIds], [FavoriteInfo.favoriteProductsByVariationId]
     * - parent-product 체계: [FavoriteInfo.productIds]
     *
     * - 비회원: 호출 생략, 빈 값
     * - 회원: [GvProductRepository.getFavoriteProducts] 호출
     */
    private suspend fun fetchFavoriteInfo(
        isMember: Boolean,
        userId: String,
        memberRankId: String,
    ): FavoriteInfo {
        // Non-members never reach the favorites API and always get empty sets and an empty map.
        if (!isMember) {
            return FavoriteInfo(
                variationIds = emptySet(),
                productIds = emptySet(),
                favoriteProductsByVariationId = emptyMap(),
            )
        }

        // Only one page is requested: DEFAULT_MAX_DISPLAY_FLG (100) entries from offset 1. Any
        // favorites past that page are absent from all three sets and maps.
        val response =
            productRepository.getFavoriteProducts(
                GvGetFavoriteProductListRequest(
                    efsCardId = userId,
                    maxDisplayFlg = DEFAULT_MAX_DISPLAY_FLG,
                    offset = DEFAULT_OFFSET,
                    memberRankId = memberRankId,
                ),
            )
        // productVariationId가 null이면 productId로 대체
        val variationIds = response.map { it.productVariationId ?: it.productId }.toSet()
        val productIds = response.map { it.productId }.toSet()
        // This uses the same key as variationIds, so each id in that set has an entry here. If two
        // favorites share a key, the last one in the response wins.
        val favoriteProductsByVariationId =
            response.associateBy { favoriteDto ->
                favoriteDto.productVariationId ?: favoriteDto.productId
            }
        return FavoriteInfo(
            variationIds = variationIds,
            productIds = productIds,
            favoriteProductsByVariationId = favoriteProductsByVariationId,
        )
    }

    /**
     * 상품 표시 아이콘 이름 맵 조회 (내부 헬퍼)
     *
     * 노출 상태(`displayFlg == "1"`)인 아이콘만 매핑합니다.
     * 결과는 캐시되며, 조회 실패 시 빈 맵을 사용합니다.
     */
    private suspend fun resolveIconNameMap(): Map<Int, String> {
        // The cached map is returned as soon as it is set, so the icon list is fetched successfully
        // at most once per service instance. A failed fetch returns an empty map without storing
        // it, so a later call fetches again.
        iconNameMap?.let { return it }

        iconNameMap =
            runCatching {
                productRepository
                    .getGvProductIcons()
                    .filter { icon -> icon.displayFlg == "1" }
                    .mapNotNull { icon -> icon.iconNo.toIntOrNull()?.let { id -> id to icon.iconName } }
                    .toMap()
            }.getOrElse { e ->
                if (e is CancellationException) throw e
                return emptyMap()
            }

        return iconNameMap ?: emptyMap()
    }

    /**
     * SaleInfo 생성 (내부 헬퍼)
     *
     * - 아이콘 19: 할인율 플레이스홀더 텍스트
     * - [GvProductIconConstants.SPECIAL_SALE_LABEL_ICON_NOS]에 속한 아이콘: 특별 세일 라벨
     * - 그 외: 일반 아이콘 라벨
     */
    private fun buildSaleInfo(
        iconFlags: List<Int>,
        itemPriceOffRate: Int?,
        iconNameMap: Map<Int, String>,
    ): GvProduct.SaleInfo {
        // LinkedHashSet keeps first-seen order and drops repeated names. For example, flags [3, 5,
        // 3] give two labels in the order 3, 5.
        val normalIcons = LinkedHashSet<String>()
        val specialSaleIcons = LinkedHashSet<String>()
        var offRatePlaceholderText: String? = null
        val offRateLabel = iconNameMap[19]

        for (flag in iconFlags) {
            // Flags with no entry in the map are skipped before the 19 check. So when icon 19 is
            // hidden or missing, offRatePlaceholderText stays null.
            val iconName = iconNameMap[flag] ?: continue

            if (flag == 19) {
                // The placeholder is the icon 19 name itself. A blank name becomes null, and icon
                // 19 is never added to either label list.
                offRatePlaceholderText = offRateLabel?.takeIf { it.isNotBlank() }
                continue
            }

            if (flag in GvProductIconConstants.SPECIAL_SALE_LABEL_ICON_NOS) {
                specialSaleIcons.add(iconName)
            } else {
                normalIcons.add(iconName)
            }
        }

        return GvProduct.SaleInfo(
            offRatePlaceholderText,
            normalIcons.toList(),
            specialSaleIcons.toList(),
        )
    }

    /**
     * 타입 카테고리 일괄 프리로드
     */
    internal suspend fun preloadTypeCategories() {
        productRepository.preloadTypeCategories()
    }

    /**
     * 타입 카테고리 전체 리스트 반환
     *
     * 각 카테고리 그룹은 중분류 리스트를 포함합니다.
     */
    internal suspend fun getTypeCategories(): List<MsProductType.CategoryGroup> = productRepository.getTypeCategories()

    /**
     * 체크 상품 ID 리스트 정규화:
     * - 앞뒤 공백 제거
     * - blank 제거
     * - 중복 제거(순서 유지)
     */
    private fun normalizeProductIds(productIds: List<String>): List<String> =
        productIds
            .asSequence()
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .distinct()
            .toList()

    /**
     * DEFAULT_OFFSET and CHECKED_ITEM_OFFSET are both 1, which is the starting value these
     * requests use for the first page.
     */
    companion object {
        private const val DEFAULT_MAX_DISPLAY_FLG = 100
        private const val DEFAULT_OFFSET = 1
        private const val CHECKED_ITEM_DISPLAY_KBN = 0
        private const val CHECKED_ITEM_MAX_DISPLAY = 30
        private const val CHECKED_ITEM_OFFSET = 1
    }
}
