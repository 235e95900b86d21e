package com.melravel.app.modules.growthVerse.product.response

import kotlinx.serialization.Serializable

/**
 * 내용: 제품 아이콘 리스트 응답 데이터(JSON)
 */
@Serializable
data class GvProductIconResponse(
    val icon: List<GvProductIconItem> = emptyList()
)
