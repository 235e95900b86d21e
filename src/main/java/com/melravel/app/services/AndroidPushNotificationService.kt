package com.melravel.app.services

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Android 푸시 알림 서비스 구현
 *
 * Firebase Cloud Messaging(FCM)을 사용하여 푸시 알림 기능 제공
 */
class AndroidPushNotificationService : PushNotificationService {

    /**
     * 푸시 알림 권한 요청
     * 이 메서드는 항상 true 반환.
     */
    override suspend fun requestPermission(): Boolean {
        // No permission prompt is shown here. Callers always get true, whatever the device setting
        // is.
        return true
    }

    /**
     * FCM 토큰 가져오기
     * withContext(Dispatchers.IO)에서 FCM 토큰을 조회
     */
    override suspend fun getToken(): String? {
        return withContext(Dispatchers.IO) {
            // The listener resumes exactly once on either outcome. If the coroutine is cancelled
            // first, that later resume is ignored.
            suspendCancellableCoroutine { continuation ->
                // Firebase Cloud Messaging에서 현재 FCM 토큰 조회
                // addOnCompleteListener로 조회 완료 수신
                com.google.firebase.messaging.FirebaseMessaging.getInstance().token
                    .addOnCompleteListener { task ->
                        // FCM 토큰 조회 실패 시 null 반환
                        if (!task.isSuccessful) {
                            // A failed lookup returns null instead of throwing, so callers must
                            // treat null as having no token.
                            continuation.resume(null)
                            return@addOnCompleteListener
                        }

                        // FCM 토큰 조회 성공 시 토큰 반환
                        val token = task.result
                        continuation.resume(token)
                    }
            }
        }
    }

    /**
     * FCM 토픽 구독
     * 특정 주제에 대한 푸시 알림을 받기 위해 FCM 토픽 구독
     */
    override suspend fun subscribeToTopic(topic: String) {
        // The returned Task is not awaited. This returns before the subscription finishes, and any
        // failure goes unreported.
        com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic(topic)
    }

    /**
     * FCM 토픽 구독 해제
     * 특정 주제에 대한 푸시 알림 수신 중단을 위해 FCM 토픽 구독 해제
     */
    override suspend fun unsubscribeFromTopic(topic: String) {
        // The Task is not awaited here either, so an unsubscribe failure is not seen by the
        // caller.
        com.google.firebase.messaging.FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
    }
}
