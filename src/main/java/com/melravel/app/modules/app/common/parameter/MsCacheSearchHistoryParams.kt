package com.melravel.app.modules.app.common.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * 검색 히스토리에 검색어 추가 시 사용하는 파라미터
 * @param keyword 검색어
 */
data class MsCacheSearchHistoryParams(
    internal val keyword: String,
) : TcParameter
