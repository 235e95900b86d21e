package com.melravel.app.modules.app.common.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * 검색 히스토리 삭제를 할 때 사용하는 파라미터 입니다.
 * @param keyword 삭제할 검색어
 */
data class MsDeleteSearchHistoryParams(
    internal val keyword: String,
) : TcParameter
