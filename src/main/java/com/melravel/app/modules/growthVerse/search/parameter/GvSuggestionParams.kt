package com.melravel.app.modules.growthVerse.search.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 *  검색어 자동완성(서제스트) 요청 파라미터
 *
 *  @property query 입력 중인 검색어 (raw, not trimmed)
 */
data class GvSuggestionParams(
    val query: String,
) : TcParameter
