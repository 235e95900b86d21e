/*
 * Converts infinite-recommendation results into search-home sections, and models the search home
 * as hot words, recent search keywords and those product sections.
 */
package com.melravel.app.modules.growthVerse.search.uiObject

import com.melravel.app.modules.growthVerse.recommend.dto.GvInfiniteRecommendDto
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct.Companion.toGvProduct
import kotlinx.serialization.Serializable

/**
 * Each DTO section's type becomes the title, and its products are mapped through toGvProduct with
 * the caller's resolveSaleInfo; section order is kept.
 */
fun GvInfiniteRecommendDto.toInfiniteSections(
    resolveSaleInfo: (List<Int>, Int?) -> GvProduct.SaleInfo
): List<GvSearchTop.InfiniteSection> {
    return buildList {
        sections.forEach { (type, products) ->
            val mapped = products.map { it.toGvProduct(resolveSaleInfo) }
            // Sections without any products are skipped
            if (mapped.isNotEmpty()) {
                add(GvSearchTop.InfiniteSection(title = type, products = mapped))
            }
        }
    }
}

/**
 * 성장우주 검색 홈 데이터.
 */
@Serializable
data class GvSearchTop(
    /** 인기 검색어 */
    val hotWordList: List<HotWord> = listOf(),
    /** 최근 검색 키워드 */
    val searchHistory: List<String> = listOf(),
    /** 무한 스크롤 섹션 목록 */
    val infiniteSections: List<InfiniteSection> = listOf()
) {
    /**
     * A popular keyword paired with its content code.
     */
    @Serializable
    data class HotWord(val contentCode: String, val keyword: String)

    @Serializable
    data class InfiniteSection(
        val title: String,
        val products: List<GvProduct>,
        val detailLink: String = ""
    )
}
