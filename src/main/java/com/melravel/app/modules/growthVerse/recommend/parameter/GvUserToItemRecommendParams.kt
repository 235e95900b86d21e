package com.melravel.app.modules.growthVerse.recommend.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * 사용자 기반 추천 상품 조회 요청 파라미터
 *
  * @property location 추천 위치
 * @property inputItemIds 입력 상품 ID 리스트
 * @property limited 조회할 최대 상품 수
 * @property shopIds 추천 대상 상점 ID 리스트
 */
data class GvUserToItemRecommendParams(
    val location: String = "top_page",
    val inputItemIds: List<String> = emptyList(),
    val limited: Int = 30,
    val shopIds: List<String> = emptyList()
) : TcParameter
