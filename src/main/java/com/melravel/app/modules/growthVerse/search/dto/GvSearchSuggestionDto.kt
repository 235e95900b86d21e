package com.melravel.app.modules.growthVerse.search.dto

/**
 * GrowthVerse 검색 추천 결과 응답 DTO
 *
 * @property suggestions 추천 검색어 리스트
 * @property limit 요청 한도
 * @property inputUserId 입력한 유저 아이디
 * @property inputSessionId 입력한 세션 아이디
 * @property abtestFlag abtest flag
 */
data class GvSearchSuggestionDto(
    val suggestions: List<String> = emptyList(),
    val limit: Int? = null,
    val inputUserId: String? = null,
    val inputSessionId: String? = null,
    val abtestFlag: String? = null,
)
