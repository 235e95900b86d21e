/*
 * Turns a product search condition, or a whole search execution result, into the strings the
 * results screen shows and the strings sent to ZalviNix: display keyword text, keyword chips,
 * initial category chips, search type, request URL and a filter summary. Keyword conditions always
 * pass through normalizeKeywordChips, so the display text and the chip list share the same
 * trimming, deduplication and cap. Filter conditions add only types, brands and categories to the
 * display text, but most of their fields go into the semicolon-separated key=value summary. The
 * functions keep no state of their own and can be called in any order.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult.helper

import com.melravel.app.modules.growthVerse.search.constants.GvSearchEndPoints
import com.melravel.app.modules.growthVerse.search.constants.GvSearchModelType
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.modules.growthVerse.search.useCase.GvProductSearchExecutionResult
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchFilters
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.appliedCategoryChipTexts

/**
 * Upper bound on keyword chips: normalizeKeywordChips keeps only the first 10 distinct non-blank
 * entries.
 */
private const val MAX_SEARCH_TAG_CHIPS = 10

/**
 * 表示用の検索キーワード文字列を生成する。
 */
internal fun buildDisplayKeyword(condition: ProductSearchCondition): String {
    // When the keywords list is empty, the single keyword field is used instead, so keywords []
    // with keyword " shoes " displays "shoes", and a blank keyword yields "".
    return when (condition) {
        is ProductSearchCondition.Keyword -> normalizeKeywordChips(
            condition.keywords.ifEmpty { listOf(condition.keyword) },
        ).joinToString(" ")
        is ProductSearchCondition.Filter -> {
            // Each non-empty group is joined with ", " and the groups are joined with " ", so
            // types [A, B], no brands and categories [C] give "A, B C", with no gap left for the
            // missing group.
            buildList {
                if (condition.types.isNotEmpty()) add(condition.types.joinToString(", "))
                if (condition.brands.isNotEmpty()) add(condition.brands.joinToString(", "))
                if (condition.categories.isNotEmpty()) add(condition.categories.joinToString(", "))
            }.joinToString(" ")
        }
    }
}

/**
 * Returns the same normalized list that buildDisplayKeyword joins with spaces; filter conditions
 * never produce keyword chips.
 */
internal fun extractCurrentSearchKeywords(condition: ProductSearchCondition): List<String> {
    return when (condition) {
        is ProductSearchCondition.Keyword -> normalizeKeywordChips(
            condition.keywords.ifEmpty { listOf(condition.keyword) },
        )
        is ProductSearchCondition.Filter -> emptyList()
    }
}

/**
 * Order matters: trimming before distinct merges " red" and "red", and dropping empties before
 * take stops blank entries from using up slots, so [" red ", "red", "", "blue"] becomes ["red",
 * "blue"] and duplicates keep their first position.
 */
internal fun normalizeKeywordChips(rawKeywords: List<String>): List<String> {
    val normalizedKeywords = rawKeywords
        .map { it.trim() }
        .filter { it.isNotEmpty() }
        .distinct()
        .take(MAX_SEARCH_TAG_CHIPS)
    return normalizedKeywords
}

internal fun resolveInitialSearchCategories(
    execution: GvProductSearchExecutionResult,
    selectedRefineFilters: RefineSearchFilters,
): List<String> {
    // Only filter conditions pass a fallback, taken from execution.filterCondition categories; a
    // null filterCondition becomes an empty fallback list.
    return when (execution.resolvedCondition) {
        is ProductSearchCondition.Keyword -> selectedRefineFilters.appliedCategoryChipTexts()
        is ProductSearchCondition.Filter -> selectedRefineFilters.appliedCategoryChipTexts(
            fallbackCategories = execution.filterCondition?.categories.orEmpty(),
        )

    }
}

/**
 * ZalviNix に送る searchType のみを返す。
 */
internal fun GvProductSearchExecutionResult.toZalvinixSearchType(): String {
    return when (resolvedCondition) {
        is ProductSearchCondition.Keyword -> "keyword"
        is ProductSearchCondition.Filter -> "filter"
    }
}

/**
 * ZalviNix に送る request URL を返す。
 *
 * 取得元 model type を基準に、AI search / recommend を出し分ける。
 */
internal fun GvProductSearchExecutionResult.toZalvinixRequestUrl(): String {
    return when (resolvedModelType) {
        // Only INFINITE_RECOMMENDATION_PANEL maps to RECOMMEND; every other model type falls
        // through to AI_SEARCH.
        GvSearchModelType.INFINITE_RECOMMENDATION_PANEL -> GvSearchEndPoints.RECOMMEND
        else -> GvSearchEndPoints.AI_SEARCH
    }
}

/**
 * 現在有効な検索/フィルタ条件を ZalviNix 送信用の単一文字列へ整形する。
 */
internal fun ProductSearchCondition.toZalvinixFilterApplied(): String? {
    // Returns null, not an empty string, when nothing is set, so a keyword condition with no
    // colors gives null. Otherwise the parts are joined with ";", e.g. brands [x, y] and minPrice
    // 1000 give "brands=x,y;minPrice=1000".
    return when (this) {
        is ProductSearchCondition.Keyword -> {
            buildList {
                if (colors.isNotEmpty()) add("colors=${colors.joinToString(",")}")
            }.takeIf { it.isNotEmpty() }?.joinToString(";")
        }

        is ProductSearchCondition.Filter -> {
            buildList {
                if (brands.isNotEmpty()) add("brands=${brands.joinToString(",")}")
                if (beautyBrandCodes.isNotEmpty()) add("beautyBrandCodes=${beautyBrandCodes.joinToString(",")}")
                if (categories.isNotEmpty()) add("categories=${categories.joinToString(",")}")
                if (types.isNotEmpty()) add("types=${types.joinToString(",")}")
                if (colors.isNotEmpty()) add("colors=${colors.joinToString(",")}")
                minPrice?.let { add("minPrice=$it") }
                maxPrice?.let { add("maxPrice=$it") }
                // Uses the name of the stockStatus value, not any display text.
                stockStatus?.let { add("stockStatus=${it.name}") }
                if (iconFilters.isNotEmpty()) add("iconFilters=${iconFilters.joinToString(",")}")
                availableTerm?.let { add("availableTerm=$it") }
                // A blank parentCategoryId is left out, just as a null one is.
                parentCategoryId?.takeIf { it.isNotBlank() }?.let { add("parentCategoryId=$it") }
                if (shopChannelIds.isNotEmpty()) add("shopChannelIds=${shopChannelIds.joinToString(",")}")
            }.takeIf { it.isNotEmpty() }?.joinToString(";")
        }

    }
}
