package com.melravel.app.modules.app.common.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * 체크리스트에 제품 id 추가 시 사용하는 파라미터
 * @param productId 제품 id
 */
data class MsCacheCheckedItemParams(
    internal val productId: String,
) : TcParameter
