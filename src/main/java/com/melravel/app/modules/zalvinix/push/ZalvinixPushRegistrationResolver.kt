package com.melravel.app.modules.zalvinix.push

import com.melravel.app.modules.app.auth.repository.MsAuthRepository
import com.melravel.app.services.PushNotificationService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * ZALVINIX Push 토큰 등록 시 사용할 customerId / fcmToken 을 조립한다.
 *
 * customerId 로는 MsAuthState.userCode 를 그대로 사용한다.
 */
object ZalvinixPushRegistrationResolver : KoinComponent {

    // deviceId가 이 prefix로 시작하면 더미(임시) 값이므로 제외.
    private const val DUMMY_DEVICE_ID_PREFIX = "dummy_"

    /**
     * Both dependencies are looked up lazily from Koin on first use inside resolve().
     */
    private val authRepository: MsAuthRepository by inject()
    private val pushNotificationService: PushNotificationService by inject()

    /**
     * @return customerId/fcmToken 이 모두 확보된 경우에만 반환, 아니면 null.
     */
    suspend fun resolve(): ZalvinixPushRegistrationInfo? {
        // A failing getAuthState() counts as no state, so resolve() returns null and does not
        // throw.
        val authState = runCatching { authRepository.getAuthState() }
            .getOrNull()
            ?: return null

        // A blank or whitespace-only userCode yields null. Surrounding whitespace is stripped
        // before use.
        val customerId = authState.userCode.trim().takeIf { it.isNotEmpty() } ?: return null

        // 1순위: PushNotificationService.getToken() 으로 받은 FCM 토큰.
        // 2순위: 더미 deviceId 가 아닌 경우에 한해 deviceId 를 fallback 으로 사용.
        // 둘 다 없으면 의미 있는 값을 만들 수 없으므로 전송하지 않는다.
        val fcmToken = runCatching { pushNotificationService.getToken() }.getOrNull()?.trim()?.takeIf { it.isNotEmpty() }
            ?: authState.deviceId.trim().takeIf { it.isNotEmpty() && !it.startsWith(DUMMY_DEVICE_ID_PREFIX) }
            ?: return null

        return ZalvinixPushRegistrationInfo(
            customerId = customerId,
            fcmToken = fcmToken,
        )
    }
}
