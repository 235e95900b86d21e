package com.melravel.libs.shop.request

import com.melravel.libs.core.request.TcRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 즐겨찾는 매장 해제 요청
 *
 * 사용자의 즐겨찾는 매장 목록 등록 해제를 요청합니다.
 *
 * @property deviceId 장치 ID
 * @property shopCodes 해제할 매장 코드 목록
 */
@Serializable
data class UnregisterFavoriteShopsRequest(
    @SerialName("device_id") internal val deviceId: String,
    @SerialName("favorite_shop_code") internal val shopCodes: List<String>,
) : TcRequest.Post
