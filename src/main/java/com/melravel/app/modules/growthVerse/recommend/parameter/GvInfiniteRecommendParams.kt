package com.melravel.app.modules.growthVerse.recommend.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * GrowthVerse 추천 상품 조회 요청 Parameter
 *
 * 무한 스크롤 추천 상품 리스트 호출 시 사용된다.
 */
data class GvInfiniteRecommendParams(
    val requestRank: Int,
    val clientName : String = "mash",
    val platform : String = "native",
    val location : String = "top_page",
    val inputUserId : String? = null,
    val inputItemIds : List<String> = emptyList(),
    val returnAbtestFlag : Boolean? = null,
    val inputSessionId : String? = null,
    val limited : Int = 20,
    val cartItemIds: List<String> = emptyList(),
    val userRank: String? = null,
    ) : TcParameter
