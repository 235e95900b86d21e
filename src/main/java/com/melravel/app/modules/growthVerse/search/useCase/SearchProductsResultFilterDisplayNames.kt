package com.melravel.app.modules.growthVerse.search.useCase

/**
 * 検索結果から抽出した表示用フィルター名マップ。
 * 一度の display 生成で使う。
 */
data class SearchProductsResultFilterDisplayNames(
    val brandNameByCode: Map<String, String> = emptyMap(),
    val categoryNameByCode: Map<String, String> = emptyMap(),
    val categoryDisplayByCode: Map<String, SearchProductsResultCategoryDisplay> = emptyMap(),
)
