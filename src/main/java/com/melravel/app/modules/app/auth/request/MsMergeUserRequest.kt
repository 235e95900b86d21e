package com.melravel.app.modules.app.auth.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 멤버 통합을 위한 요청 데이터
 *
 * @property deviceId 디바이스 식별자
 * @property authenticatedToken 인증 토큰
 * @property customerCardId 고객 멤버십 카드 ID
 * @property guestCardId 게스트 카드 ID
 * @property guestSecurityCode 게스트 보안 코드
 */
@Serializable
data class MsMergeUserRequest(
    @SerialName("device_id")
    internal val deviceId: String,

    @SerialName("authenticated_token")
    internal val authenticatedToken: String,

    @SerialName("fcl_customer_card_id")
    internal val customerCardId: String,

    @SerialName("fcl_guest_card_id")
    internal val guestCardId: String,

    @SerialName("fcl_guest_security_code")
    internal val guestSecurityCode: String
)
