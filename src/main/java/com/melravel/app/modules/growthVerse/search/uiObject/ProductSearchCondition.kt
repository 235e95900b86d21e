/*
 * Defines a product search condition as either a keyword search or a Filter, and offers builders
 * that turn a brand code plus an optional type or parent category into a Filter. Every builder
 * goes through one private helper, so the brand fields are filled the same way each time.
 * toBrandFilterTypes turns a selected type id into the types list a builder takes. Filter itself
 * resolves its request sort value and can drop recommendation-model context.
 */
package com.melravel.app.modules.growthVerse.search.uiObject

import com.melravel.app.modules.growthVerse.search.constants.GvSearchModelType
import kotlinx.serialization.Serializable

/**
 * Wraps typeCode in a one-element types list; categories stay empty and parentCategoryId stays
 * null.
 */
internal fun createBrandTypeSearchCondition(
    brandCode: String,
    brandSearchKind: BrandSearchKind,
    typeCode: String
): ProductSearchCondition.Filter = createBrandFilterSearchCondition(
    brandCode = brandCode,
    brandSearchKind = brandSearchKind,
    types = listOf(typeCode)
)

/**
 * Sets parentCategoryId only; categories and types stay empty.
 */
internal fun createBrandCategorySearchCondition(
    brandCode: String,
    brandSearchKind: BrandSearchKind,
    parentCategoryId: String
): ProductSearchCondition.Filter = createBrandFilterSearchCondition(
    brandCode = brandCode,
    brandSearchKind = brandSearchKind,
    parentCategoryId = parentCategoryId
)

/**
 * With the kind fixed to BEAUTY, brandCode lands in both brands and beautyBrandCodes.
 */
internal fun createBeautyBrandSearchCondition(
    brandCode: String
): ProductSearchCondition.Filter = createBrandFilterSearchCondition(
    brandCode = brandCode,
    brandSearchKind = BrandSearchKind.BEAUTY
)

internal fun toBrandFilterTypes(selectedTypeId: String?): List<String> {
    // Null is treated as blank, and trimming comes first, so " all " also yields no filter, while
    // " t1 " yields listOf("t1"); the check is case-sensitive, so "ALL" is kept as a type.
    val code = selectedTypeId?.trim().orEmpty()
    // Blank or "all" means no type filter
    return if (code.isEmpty() || code == "all") emptyList() else listOf(code)
}

/**
 * brandCode always fills brands, and fills beautyBrandCodes only for BEAUTY searches;
 * otherwise that list stays empty.
 */
private fun createBrandFilterSearchCondition(
    brandCode: String,
    brandSearchKind: BrandSearchKind,
    parentCategoryId: String? = null,
    categories: List<String> = emptyList(),
    types: List<String> = emptyList()
): ProductSearchCondition.Filter = ProductSearchCondition.Filter(
    brands = listOf(brandCode),
    brandSearchKind = brandSearchKind,
    beautyBrandCodes = if (brandSearchKind == BrandSearchKind.BEAUTY) listOf(brandCode) else emptyList(),
    categories = categories,
    types = types,
    parentCategoryId = parentCategoryId
)

/** 商品检索条件（keyword / filter） */
@Serializable
sealed interface ProductSearchCondition {

    /** 关键字检索 */
    @Serializable
    data class Keyword(
        val keyword: String,
        val keywords: List<String> = listOf(keyword),
        val colors: List<String> = emptyList(),
    ) : ProductSearchCondition

    /** ブランド・カテゴリ・価格筛选 */
    @Serializable
    data class Filter(
        val brands: List<String> = emptyList(),
        val brandSearchKind: BrandSearchKind = BrandSearchKind.FASHION,
        val beautyBrandCodes: List<String> = emptyList(),
        val categories: List<String> = emptyList(),
        val types: List<String> = emptyList(),
        val colors: List<String> = emptyList(),
        val minPrice: Int? = null,
        val maxPrice: Int? = null,
        val stockStatus: GvProductStockStatus? = null,
        val iconFilters: List<GvProductIconFilter> = emptyList(),
        val availableTerm: Int? = null,
        val parentCategoryId: String? = null,
        val shopChannelIds: List<String> = emptyList(),
        val productGroupId: String? = null,
        val modelType: String? = null,
        val sortKey: GvProductSortKey = GvProductSortKey.default,
        val requestSortKbn: Int? = null,
        /** 表示単位（既定 SKU） */
        val displayKbn: ProductDisplayKbn = ProductDisplayKbn.SKU,
    ) : ProductSearchCondition {

        /** 明示的な requestSortKbn がなければ sortKey の API 値を使う */
        internal fun getRequestSortKbn(): Int = requestSortKbn ?: sortKey.apiValue

        /** レコメンド系モデルの文脈（productGroupId / modelType）を外し、requestSortKbn は常にクリアする */
        internal fun normalizedForManualFilter(): Filter = when (GvSearchModelType.fromValue(modelType)) {
            // These recommendation-model types lose productGroupId and modelType along with
            // requestSortKbn, so getRequestSortKbn then returns sortKey.apiValue, e.g. 6 for the
            // default RECOMMENDED.
            GvSearchModelType.USER_TO_ITEM,
            GvSearchModelType.ITEM_TO_ITEM_BASED_ON_BROWSING_HISTORY,
            GvSearchModelType.INFINITE_RECOMMENDATION_PANEL,
            GvSearchModelType.SUGGESTION_TASK,
            GvSearchModelType.AI_TEXT_SEARCH,
            -> copy(productGroupId = null, modelType = null, requestSortKbn = null)

            // A null model type and W2_API_PRODUCT_LIST keep productGroupId and modelType, and
            // only the explicit sort override is cleared; because this when is an expression with
            // no else branch, it must cover every possible result of fromValue.
            null, GvSearchModelType.W2_API_PRODUCT_LIST -> copy(requestSortKbn = null)
        }

        /**
         * Unlike normalizedForManualFilter, this drops productGroupId, modelType and
         * requestSortKbn whatever the model type, matching its recommendation-model branch.
         */
        internal fun clearedProductGroupContext(): Filter = copy(
            productGroupId = null,
            modelType = null,
            requestSortKbn = null,
        )
    }
}
