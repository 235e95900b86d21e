package com.melravel.app.services

/**
 * 푸시 알림 서비스 인터페이스.
 *
 * 푸시 토큰 발급과 권한 요청을 담당합니다.
 */
interface PushNotificationService {

  /** 푸시 알림 권한이 허용되었는지 요청합니다. */
  suspend fun requestPermission(): Boolean

  /** 디바이스 푸시 토큰을 발급합니다. */
  suspend fun getToken(): String?

  /** 특정 토픽에 구독합니다. */
  suspend fun subscribeToTopic(topic: String)

  /** 특정 토픽 구독을 해지합니다. */
  suspend fun unsubscribeFromTopic(topic: String)
}
