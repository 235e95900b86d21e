package com.melravel.app.services

/**
 * ZALVINIX PUSH 서비스 인터페이스
 *
 * setup / FCM 토큰 등록 / 로그아웃을 suspend 인터페이스로 추상화한다.
 */
interface ZalvinixPushService {

    /**
     * SDK 초기화
     */
    suspend fun setup()

    /**
     * FCM 토큰 등록
     *
     * @param customerId 로그인한 고객 ID
     * @param fcmToken FCM 토큰
     */
    suspend fun registerToken(customerId: String, fcmToken: String)

    /**
     * ZALVINIX PUSH 로그아웃
     */
    suspend fun logout()
}
