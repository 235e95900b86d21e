package com.melravel.app.modules.growthVerse.search.uiObject

import kotlinx.serialization.Serializable

/**
 * 성장우주 검색 홈 데이터.
 */
@Serializable
internal data class GvSearchTop(
    /** 인기 검색어 */
    val hotWordList: List<HotWord> = listOf(),
    /** 최근 검색 키워드 */
    val searchHistory: List<String> = listOf(),
    /** 무한 스크롤 섹션 목록 */
    val infiniteSections: List<InfiniteSection> = listOf()
) {
    /**
     * Both fields are required, so decoding fails if either is missing.
     */
    @Serializable
    data class HotWord(val contentCode: String, val keyword: String)

    /**
     * Only detailLink may be absent from input; title and products must be present.
     */
    @Serializable
    data class InfiniteSection(
        val title: String,
        val products: List<GvProduct>,
        val detailLink: String = ""
    )
}
