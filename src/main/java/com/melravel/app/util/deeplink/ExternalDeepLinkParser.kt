/*
 * Reads external-format deep-link query parameters into a ProductSearchCondition and rewrites
 * supported external deep links onto the main any-tab route. Every value passes through
 * trimDeepLinkValue, so blank or whitespace-only parameters count as absent.
 * toProductSearchCondition always builds the filter first and only switches to a keyword condition
 * for AI text search. bridgeToMainAnyTab checks host, scheme and first path in that order before
 * building the new URL.
 */
package com.melravel.app.util.deeplink

import com.melravel.app.BuildKonfig
import com.melravel.app.modules.app.common.constants.DeepLinkConstants
import com.melravel.app.modules.growthVerse.search.constants.GvSearchModelType
import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductIconFilter
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSortKey
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductStockStatus
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.libs.core.uiObject.TcDeepLink

/**
 * 외부(API) 포맷 상품 검색 딥링크를 앱 내부 필터로 해석한다.
 *
 * 필터 파라미터는 부분 집합을 보낼 수 있으며, 하나도 해석되지 않으면 빈 [ProductSearchCondition]
 * (= 목록 기본 진입)을 돌려준다.
 */
object ExternalDeepLinkParser {
    fun toProductSearchCondition(parameters: Map<String, String?>): ProductSearchCondition {
        val filter = toProductSearchConditionFilter(parameters)
        // Only a model_type that resolves to AI_TEXT_SEARCH tries the keyword path; any other
        // value returns the filter unchanged.
        if (GvSearchModelType.fromValue(filter.modelType) != GvSearchModelType.AI_TEXT_SEARCH) return filter

        // If no query key gives a usable text, the filter, which still carries model_type, is
        // returned.
        return toAiTextSearchCondition(parameters) ?: filter
    }

    private fun toProductSearchConditionFilter(parameters: Map<String, String?>): ProductSearchCondition.Filter {
        val sort = parameters["sort"].toIntOrNullSafe()
        val sortType = GvProductSortKey.fromApiValue(sort)
        val priceMin = parameters["price_min"].toIntOrNullSafe()
        val priceMax = parameters["price_max"].toIntOrNullSafe()
        val stockStatus = when (parameters["stock_status"].toIntOrNullSafe()) {
            0 -> GvProductStockStatus.OUT_STOCK_ONLY
            1 -> GvProductStockStatus.IN_STOCK_ONLY
            2 -> GvProductStockStatus.INCLUDE_OUT_OF_STOCK
            else -> null
        }
        // Numeric flags are normalized through Int, e.g. "007" becomes "7"; non-numeric flags are
        // kept as given for both fields.
        val iconFlags = parameters["icon_flag"].parseCsv().map { raw ->
            val numeric = raw.toIntOrNull()
            GvProductIconFilter(
                iconNo = numeric?.toString() ?: raw,
                iconName = numeric?.toString() ?: raw,
            )
        }
        val brandIds = parameters["brand_ids"].parseCsv()
        val shopChannelIds = parameters["shop_channel_ids"].parseCsv()
        // brand_ids wins over shop_channel_ids, e.g. brand_ids="a,b" with shop_channel_ids="x"
        // gives brands [a, b] and BEAUTY; shopChannelIds is still passed on separately.
        val brandFilterShopCodes = if (brandIds.isNotEmpty()) brandIds else shopChannelIds
        val brandFilterKind = when {
            // brand_ids 가 있으면 뷰티 브랜드 필터로 본다.
            brandIds.isNotEmpty() -> BrandSearchKind.BEAUTY
            else -> BrandSearchKind.FASHION
        }
        // Only one category_id is read; it becomes a one-item list, or an empty one when absent or
        // blank.
        val categoryIds = listOfNotNull(parameters["category_id"].takeIfNotBlank())
        val typeIds = parameters["type_ids"].parseCsv()
        val colorIds = parameters["color_ids"].parseCsv()
        val availableTerm = parameters["available_term"].toIntOrNullSafe()
        val parentCategoryId = parameters["parent_category_id"].takeIfNotBlank()
        val productGroupId = parameters["product_group_id"].takeIfNotBlank()
        val modelType = parameters["model_type"].takeIfNotBlank()

        return ProductSearchCondition.Filter(
            brands = brandFilterShopCodes,
            brandSearchKind = brandFilterKind,
            beautyBrandCodes = brandIds,
            categories = categoryIds,
            types = typeIds,
            colors = colorIds,
            minPrice = priceMin,
            maxPrice = priceMax,
            stockStatus = stockStatus,
            iconFilters = iconFlags,
            availableTerm = availableTerm,
            parentCategoryId = parentCategoryId,
            shopChannelIds = shopChannelIds,
            productGroupId = productGroupId,
            modelType = modelType,
            sortKey = sortType,
            requestSortKbn = sort,
        )
    }

    private fun toAiTextSearchCondition(parameters: Map<String, String?>): ProductSearchCondition.Keyword? {
        // Keys are tried in list order, and the first non-blank normalized value wins, e.g.
        // query="  " and keyword="red  dress" give "red dress".
        val rawQuery = AI_TEXT_SEARCH_QUERY_KEYS.asSequence()
            .mapNotNull { key -> parameters[key].takeIfNotBlank() }
            .map(::normalizeAiTextSearchQuery)
            .firstOrNull { it.isNotEmpty() }
            ?: return null

        return ProductSearchCondition.Keyword(
            keyword = rawQuery,
            keywords = listOf(rawQuery),
            colors = (parameters["color_ids"] ?: parameters["color_id"]).parseCsv(),
        )
    }

    private val AI_TEXT_SEARCH_QUERY_KEYS = listOf("query", "keyword", "search_text", "text", "q")
    /**
     * The ideographic space is listed because Java's \s matches only ASCII whitespace without the
     * Unicode flag.
     */
    private val AI_TEXT_SEARCH_SEPARATOR_REGEX = Regex("[\\s\\u3000]+")

    private fun normalizeAiTextSearchQuery(value: String): String {
        return value.trimDeepLinkValue()
            .split(AI_TEXT_SEARCH_SEPARATOR_REGEX)
            .map(String::trim)
            .filter(String::isNotEmpty)
            .joinToString(separator = " ")
    }

    /**
     * Null gives an empty list, and empty items are dropped, e.g. "a, ,b," gives [a, b].
     */
    private fun String?.parseCsv(): List<String> =
        this?.split(",")
            ?.map { it.trimDeepLinkValue() }
            ?.filter { it.isNotEmpty() }
            ?: emptyList()

    /**
     * Returns null for null, blank or non-numeric input, e.g. " 12 " gives 12 and "abc" gives
     * null.
     */
    private fun String?.toIntOrNullSafe(): Int? = this?.trimDeepLinkValue()?.takeIf { it.isNotEmpty() }?.toIntOrNull()

    private fun String?.takeIfNotBlank(): String? = this?.trimDeepLinkValue()?.takeIf { it.isNotEmpty() }

    /**
     * Scans forward past leading whitespace, then backward past trailing whitespace. Null gives ""
     * because endIndex starts at -1. An all-whitespace string ends with startIndex at its length,
     * so the substring is empty.
     */
    private fun String?.trimDeepLinkValue(): String {
        var startIndex = 0
        var endIndex = this?.length?.minus(1) ?: -1
        var startFound = false
        while (startIndex <= endIndex) {
            val index = if (!startFound) startIndex else endIndex
            val isDeepLinkWhitespace = this?.get(index)?.isWhitespace() == true ||
                this?.get(index) == '\u3000'

            if (!startFound) {
                if (!isDeepLinkWhitespace) {
                    startFound = true
                } else {
                    startIndex++
                }
            } else {
                if (!isDeepLinkWhitespace) break
                endIndex--
            }
        }
        return this?.subSequence(startIndex, endIndex + 1)?.toString() ?: ""
    }

    internal fun isNotificationListSkippablePath(path: String?, parameters: Map<String, String?>): Boolean {
        // product_list is skippable only with no query parameters at all; other paths are checked
        // against NOTIFICATION_LIST_SKIPPABLE_PATHS.
        if (path == "product_list") return isProductListTopNavigation(parameters)
        return path in NOTIFICATION_LIST_SKIPPABLE_PATHS
    }

    /**
     * A key whose value is null still makes the map non-empty, so it does not count as top
     * navigation.
     */
    internal fun isProductListTopNavigation(parameters: Map<String, String?>): Boolean = parameters.isEmpty()

    fun bridgeToMainAnyTab(deepLink: TcDeepLink): TcDeepLink? {
        // The host must equal the build's custom host, and the scheme must be one of the app
        // deep-link schemes; otherwise no bridge is made.
        if (deepLink.host != BuildKonfig.CUSTOM_URL_SCHEME_HOST) return null
        if (deepLink.scheme !in ALLOWED_SCHEMES) return null

        val firstPath = deepLink.paths.firstOrNull() ?: return null
        // Only paths in SUPPORTED_EXTERNAL_PATHS go on; a missing first path or any other path
        // returns null.
        when (firstPath) {
            in SUPPORTED_EXTERNAL_PATHS -> Unit

            in INTERNAL_PATHS_TO_IGNORE -> return null

            else -> return null
        }

        val remainingPath = deepLink.url
            .substringAfter("://", "")
            .substringAfter("/", "")
        // For that example the result is the custom scheme, "://", the custom host, then
        // "/main/any-tab/product?id=1"; with no remaining path the trailing slash is left out.
        val targetUrl = buildString {
            append(BuildKonfig.CUSTOM_URL_SCHEME)
            append("://")
            append(BuildKonfig.CUSTOM_URL_SCHEME_HOST)
            append("/main/any-tab")
            if (remainingPath.isNotEmpty()) {
                append("/")
                append(remainingPath)
            }
        }

        // The original paths are kept after the "main" and "any-tab" prefix, so paths stay in line
        // with the rebuilt URL.
        return deepLink.copy(
            url = targetUrl,
            scheme = BuildKonfig.CUSTOM_URL_SCHEME,
            host = BuildKonfig.CUSTOM_URL_SCHEME_HOST,
            paths = listOf("main", "any-tab") + deepLink.paths,
        )
    }

    private val ALLOWED_SCHEMES = DeepLinkConstants.APP_DEEP_LINK_SCHEMES
    private val SUPPORTED_EXTERNAL_PATHS = setOf(
        "top",
        "coordinate_list",
        "product_list",
        "product",
        "coupons",
        "member",
        "history",
        "favorite_item",
        "favorite_staff",
        "mash_weather",
        "notification_news",
        "notification_foryou",
        "gacha_list",
        "gacha_1day",
        "brand_list",
        "brand",
        "brand_beauty",
        "brand_topics",
        "webview",
    )
    /**
     * Internal route segments; a deep link starting with one of them is not bridged.
     */
    private val INTERNAL_PATHS_TO_IGNORE = setOf(
        "main",
        "any-tab",
        "setting",
        "notification-detail",
    )
}
