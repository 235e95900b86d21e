/*
 * Builds request objects for AI text search, three recommendation endpoints and the product list
 * API, turns product DTOs and raw recommendation fields into GvProduct objects, and merges review
 * data into finished product lists. The two product builders take a resolveSaleInfo function,
 * whose shape matches buildSearchSaleInfo once an icon-name map is fixed. The helpers hold no
 * state. applyReviewInfo works on products that are already built, so review merging follows
 * product building. Private list extensions trim ID lists, drop blanks and duplicates, and join
 * them into comma-separated request values.
 */
package com.melravel.app.modules.growthVerse.search.service

import com.melravel.app.modules.growthVerse.constants.GvProductIconConstants
import com.melravel.app.modules.growthVerse.product.dto.GvProductDto
import com.melravel.app.modules.growthVerse.product.request.GvGetProductListRequest
import com.melravel.app.modules.growthVerse.recommend.request.GvInfiniteRecommendRequest
import com.melravel.app.modules.growthVerse.recommend.request.GvItemToItemRecommendRequest
import com.melravel.app.modules.growthVerse.recommend.request.GvUserToItemRecommendRequest
import com.melravel.app.modules.growthVerse.search.constants.GvSearchConstants
import com.melravel.app.modules.growthVerse.search.request.GvAiTextSearchRequest
import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition

/**
 * 상품 검색 서비스에서 쓰는 요청 조립, UI 변환, 리뷰 정보 병합 헬퍼입니다.
 */
internal fun buildAiTextSearchRequest(
    query: String,
    inputUserId: String,
    inputSessionId: String,
    limited: Int,
    userRank: String?,
    colorIds: List<String> = emptyList(),
): GvAiTextSearchRequest {
    // The query is wrapped as a single instance, and returnAbtestFlag is always sent as true by
    // this builder.
    return GvAiTextSearchRequest(
        instances = listOf(
            GvAiTextSearchRequest.Instance(
                query = query,
            ),
        ),
        parameters = GvAiTextSearchRequest.Parameters(
            returnAbtestFlag = true,
            inputUserId = inputUserId,
            inputSessionId = inputSessionId,
            limited = limited,
            userRank = userRank,
        ),
    )
}

internal fun buildUserToItemRecommendRequest(
    inputUserId: String,
    inputSessionId: String,
    limited: Int,
    userRank: String?,
    inputItemIds: List<String>,
    shopIds: List<String>,
    requestRank: Int,
): GvUserToItemRecommendRequest {
    // Shop IDs are trimmed, blanks are dropped and duplicates removed in first-seen order. If
    // nothing remains, the filter becomes null rather than an empty list. For example, [" a ",
    // "a", ""] gives a single ShopId("a").
    val shopIdList = shopIds
        .mapNotNull { shopId -> shopId.trim().takeIf { it.isNotEmpty() } }
        .distinct()
        .map(GvUserToItemRecommendRequest::ShopId)
        .takeIf { it.isNotEmpty() }

    // Item IDs are passed through without trimming. An empty inputItemIds list becomes null so the
    // field is not sent as an empty array.
    return GvUserToItemRecommendRequest(
        instances = listOf(
            GvUserToItemRecommendRequest.Instance(
                inputUserId = inputUserId,
                inputItemIds = inputItemIds.map(GvUserToItemRecommendRequest::InputItemId).takeIf {
                    it.isNotEmpty()
                },
                requestRank = requestRank,
            ),
        ),
        parameters = GvUserToItemRecommendRequest.Parameters(
            returnAbtestFlag = true,
            inputSessionId = inputSessionId,
            limited = limited,
            shopsFilter = shopIdList,
            userRank = userRank,
        ),
    )
}

/**
 * Unlike the user-to-item builder, the user ID goes into parameters instead of the instance, and
 * no returnAbtestFlag is set.
 */
internal fun buildItemToItemRecommendRequest(
    inputItemId: String,
    inputUserId: String,
    inputSessionId: String,
    limited: Int,
    userRank: String?,
    requestRank: Int,
): GvItemToItemRecommendRequest = GvItemToItemRecommendRequest(
    instances = listOf(
        GvItemToItemRecommendRequest.Instance(
            inputItemId = inputItemId,
            requestRank = requestRank,
        ),
    ),
    parameters = GvItemToItemRecommendRequest.Parameters(
        inputUserId = inputUserId,
        inputSessionId = inputSessionId,
        limited = limited,
        userRank = userRank,
    ),
)

/**
 * Nullable user and session IDs pass through unchanged. An empty inputItemIds list becomes null,
 * while cartItemIds stays an empty list when none are given.
 */
@Suppress("LongParameterList")
internal fun buildInfiniteRecommendRequest(
    inputUserId: String?,
    inputItemIds: List<String>,
    inputSessionId: String?,
    limited: Int,
    userRank: String?,
    requestRank: Int,
    returnAbtestFlag: Boolean? = true,
    cartItemIds: List<String> = emptyList(),
): GvInfiniteRecommendRequest = GvInfiniteRecommendRequest(
    instances = listOf(
        GvInfiniteRecommendRequest.Instance(
            inputUserId = inputUserId,
            inputItemIds = inputItemIds.map(GvInfiniteRecommendRequest::InputItemId)
                .takeIf { it.isNotEmpty() },
            requestRank = requestRank,
        ),
    ),
    parameters = GvInfiniteRecommendRequest.Parameters(
        returnAbtestFlag = returnAbtestFlag,
        inputSessionId = inputSessionId,
        limited = limited,
        cartItemIds = cartItemIds.map(GvInfiniteRecommendRequest::CartItemId),
        userRank = userRank,
    ),
)

@Suppress("LongParameterList")
internal fun buildW2ProductListRequest(
    condition: ProductSearchCondition.Filter,
    memberRankId: String,
    offset: Int,
    parentCategoryId: String?,
    pageSize: Int,
): GvGetProductListRequest {
    // 브랜드명과 뷰티브랜드코드를 분리하여,
    // 일반 브랜드 검색과 뷰티브랜드 대표 코드 조회의 요청값을 명확하게 나눕니다.
    val typeIds = condition.types.joinToString(",").takeIf { it.isNotEmpty() }
    val normalizedBrands = condition.brands.normalizeIds()
    val beautyBrandCodes = condition.beautyBrandCodes.normalizeIds().toSet()
    // Beauty brands are chosen in one of three ways. When beauty codes are given, only brands that
    // also appear among those codes are chosen. Without codes, a BEAUTY search kind takes every
    // brand. Otherwise none are chosen. For example, brands [a, b] with codes [b] give [b].
    val selectedBrandIds = if (beautyBrandCodes.isNotEmpty()) {
        normalizedBrands.filter { it in beautyBrandCodes }
    } else if (condition.brandSearchKind == BrandSearchKind.BEAUTY) {
        normalizedBrands
    } else {
        emptyList()
    }
    val selectedBeautyCodes = selectedBrandIds.toSet()
    // The literal "beauty" entry is kept out of the brandIds request value.
    val allShopBrandIds = selectedBrandIds.filter { it != "beauty" }
    // Regular brands are those not chosen as beauty brands. With brands [a, b] and selected [b],
    // this gives [a].
    val regularBrandIds = normalizedBrands.filter { it !in selectedBeautyCodes }
    // The shop name is null when both lists are empty. When both exist, it is the regular brands
    // plus "beauty", such as "a,beauty". With no beauty brand, it is the regular brands joined.
    // Otherwise it is "beauty" alone.
    val shopName = when {
        selectedBrandIds.isEmpty() && regularBrandIds.isEmpty() -> null
        selectedBrandIds.isNotEmpty() && regularBrandIds.isNotEmpty() ->
            (regularBrandIds + "beauty").joinToString(",")
        selectedBrandIds.isEmpty() -> regularBrandIds.joinToString(",")
        else -> "beauty"
    }
    // 샵 채널 ID가 있으면 그 값을, 없으면 위에서 만든 판매 브랜드 조건을 쓰고
    // 겔라또피케옴므 샵 채널 ID 보정 규칙을 적용한다.
    val searchShopName = GvSearchConstants.appendGelatoPiqueHommeShopChannelId(
        shopChannelIds = condition.shopChannelIds.normalizeIds().joinToString(",").takeIf {
            it.isNotEmpty()
        } ?: shopName,
        brandIds = normalizedBrands,
        typeIds = condition.types,
    )

    // stockStatus falls back to 2 when unset. categoryId uses the first category; if there is
    // none, it is an empty string when the condition has a non-blank parentCategoryId, else null.
    // The request's parentCategoryId comes from the argument, not the condition, and pageSize is
    // sent as maxDisplayFlg.
    return GvGetProductListRequest(
        memberRankId = memberRankId,
        displayKbn = condition.displayKbn.apiValue,
        sortKbn = condition.getRequestSortKbn(),
        minPrice = condition.minPrice,
        maxPrice = condition.maxPrice,
        availableTerm = condition.availableTerm,
        stockStatus = condition.stockStatus?.apiValue ?: 2,
        typeIds = typeIds,
        colorIds = condition.colors.buildColorIdsCsv(),
        categoryId = condition.categories.firstOrNull()
            ?: if (condition.parentCategoryId.isNullOrBlank()) null else "",
        parentCategoryId = parentCategoryId,
        shopChannelIds = searchShopName,
        brandIds = allShopBrandIds.joinToString(",").takeIf { it.isNotEmpty() },
        productGroupId = condition.productGroupId,
        iconFlg = condition.iconFilters.mapNotNull { it.apiValue }.joinToString(",")
            .takeIf { it.isNotEmpty() },
        maxDisplayFlg = pageSize,
        offset = offset,
    )
}

/**
 * Sale info is resolved from the DTO's icon flags and off rate. The product is marked as a
 * favorite when its productId is in favoriteProductIds.
 */
internal fun buildProductWithSaleInfo(
    dto: GvProductDto,
    favoriteProductIds: Set<String>,
    resolveSaleInfo: (iconFlags: List<Int>, itemPriceOffRate: Int?) -> GvProduct.SaleInfo,
    displayShopName: String?,
): GvProduct {
    val saleInfo = resolveSaleInfo(dto.iconFlg, dto.offRate)
    return GvProduct.fromDto(
        dto = dto,
        isFavorite = favoriteProductIds.contains(dto.productId),
        saleInfo = saleInfo,
        itemShopName = displayShopName,
    )
}

internal fun buildRecommendedProduct(
    itemId: String?,
    itemTitle: String?,
    itemPrice: Int?,
    itemSpecialPrice: Int?,
    itemImageUrl: String?,
    itemBrandName: String?,
    itemShopName: String?,
    itemPriceOffRate: Int?,
    itemIconFlg: String?,
    itemStock: Int?,
    favoriteSearchItemIds: Set<String>,
    resolveSaleInfo: (iconFlags: List<Int>, itemPriceOffRate: Int?) -> GvProduct.SaleInfo,
    displayShopName: String?,
): GvProduct? {
    // A null or blank item ID drops the item. The trimmed ID also serves as variationId.
    val productId = itemId?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    // The icon flags arrive as a string and are parsed before sale info is resolved. isSoldOut
    // below is true only for a stock of exactly 0, so a null stock counts as in stock.
    val saleInfo = resolveSaleInfo(
        GvProduct.parseIconFlags(itemIconFlg),
        itemPriceOffRate,
    )
    // Missing price and off rate become 0. itemShopName prefers displayShopName, then the item's shop
    // name, then its brand name.
    return GvProduct(
        productId = productId,
        variationId = productId,
        itemTitle = itemTitle.orEmpty(),
        itemPrice = itemPrice ?: 0,
        itemSpecialPrice = itemSpecialPrice,
        itemImageUrl = itemImageUrl.orEmpty(),
        itemBrandName = itemBrandName.orEmpty(),
        itemShopName = displayShopName ?: itemShopName ?: itemBrandName.orEmpty(),
        itemPriceOffRate = itemPriceOffRate ?: 0,
        saleText = saleInfo.saleText,
        saleLabels = saleInfo.saleLabels,
        specialSaleLabels = saleInfo.specialSaleLabels,
        isFavorite = favoriteSearchItemIds.contains(productId),
        isSoldOut = itemStock == 0,
    )
}

internal fun buildSearchSaleInfo(
    iconFlags: List<Int>,
    itemPriceOffRate: Int?,
    iconNameMap: Map<Int, String>,
): GvProduct.SaleInfo {
    // Linked sets keep first-seen order and drop repeated names. For example, flags [3, 3] with a
    // name for 3 yield one label.
    val saleLabels = linkedSetOf<String>()
    val specialSaleLabels = linkedSetOf<String>()
    // 특가 아이콘(19)이 포함된 경우에만 판매 문구로 사용한다.
    var specialText: String? = null

    // Flags with no entry in iconNameMap are skipped entirely, so they add neither a label nor
    // sale text.
    iconFlags.forEach { iconNo ->
        val iconName = iconNameMap[iconNo] ?: return@forEach
        when {
            // Icon 19 becomes the sale text and is never added to either label list. A blank name
            // for it leaves the sale text null.
            iconNo == 19 ->
                specialText = iconName.takeIf { it.isNotBlank() }

            // Because the when checks 19 first, that icon never reaches this branch even if the
            // special list contains it. Other icons listed here become special labels, and the
            // rest become ordinary labels.
            iconNo in GvProductIconConstants.SPECIAL_SALE_LABEL_ICON_NOS ->
                specialSaleLabels += iconName

            else -> saleLabels += iconName
        }
    }

    return GvProduct.SaleInfo(
        saleText = specialText,
        saleLabels = saleLabels.toList(),
        specialSaleLabels = specialSaleLabels.toList(),
    )
}

internal fun applyReviewInfo(
    products: List<GvProduct>,
    reviewMap: Map<String, SearchProductReviewInfo>,
): List<GvProduct> {
    // When either input is empty, the same list instance is returned and no mapping is done.
    if (products.isEmpty() || reviewMap.isEmpty()) return products

    // Products are matched by productId while keeping list order. Unmatched products are returned
    // unchanged. Matched products become copies with reviewCount and rateAverage replaced.
    return products.map { product ->
        reviewMap[product.productId]?.let { reviewInfo ->
            product.copy(
                reviewCount = reviewInfo.reviewCount,
                rateAverage = reviewInfo.rateAverage,
            )
        } ?: product
    }
}

/**
 * 앞뒤 공백을 제거하고 빈 값과 중복을 없앤 ID 목록을 순서대로 돌려줍니다.
 */
private fun List<String>.normalizeIds(): List<String> {
    // An empty input returns at once, without building the intermediate lists.
    if (isEmpty()) return emptyList()
    return this
        .mapNotNull { id -> id.trim().takeIf { it.isNotEmpty() } }
        .distinct()
}

/**
 * 색상 ID를 정규화해 CSV 문자열로 만들고, 비어 있으면 null을 돌려줍니다.
 */
private fun List<String>.buildColorIdsCsv(): String? = normalizeIds()
    .joinToString(",")
    .takeIf { it.isNotEmpty() }
