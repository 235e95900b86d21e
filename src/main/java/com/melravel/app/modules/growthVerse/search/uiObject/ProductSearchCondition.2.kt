package com.melravel.app.modules.growthVerse.search.uiObject

import com.melravel.app.modules.growthVerse.search.constants.GvSearchModelType
import kotlinx.serialization.Serializable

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
            // These recommendation-model contexts are dropped entirely, so a manual filter no
            // longer searches within that product group. Because the when has no else branch, each
            // new GvSearchModelType value must be listed in one of these groups.
            GvSearchModelType.USER_TO_ITEM,
            GvSearchModelType.ITEM_TO_ITEM_BASED_ON_BROWSING_HISTORY,
            GvSearchModelType.INFINITE_RECOMMENDATION_PANEL,
            GvSearchModelType.SUGGESTION_TASK,
            GvSearchModelType.AI_TEXT_SEARCH,
            -> copy(productGroupId = null, modelType = null, requestSortKbn = null)

            // Here productGroupId and modelType are kept. Only requestSortKbn is cleared, so
            // getRequestSortKbn falls back to sortKey.apiValue.
            null, GvSearchModelType.W2_API_PRODUCT_LIST -> copy(requestSortKbn = null)
        }

        /**
         * Clears the same three fields as the recommendation branch, but whatever modelType is
         * set.
         */
        internal fun clearedProductGroupContext(): Filter = copy(
            productGroupId = null,
            modelType = null,
            requestSortKbn = null,
        )
    }
}
