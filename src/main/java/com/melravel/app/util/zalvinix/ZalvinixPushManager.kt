package com.melravel.app.util.zalvinix

import android.content.Context
import com.melravel.app.BuildKonfig
import jp.co.zalvinix.push.android.Zalvinix
import jp.co.zalvinix.push.android.data.http.ZalvinixException

/**
 * Aimstarプッシュサービスを一元管理するマネージャークラスです。
 * FCM トークンの登録/ログアウト/更新をまとめて処理します。
 */
object ZalvinixPushManager {
    
    /**
     * Held only in memory. After a process restart, onNewToken does nothing until registerToken
     * runs again.
     */
    private var currentCustomerId: String? = null
    
    /**
     * Zalvinix 서비스에 FCM 토큰을 등록합니다.
     * @param context Application context
     * @param customerId 사용자 식별자
     * @param fcmToken Firebase에서 제공받은 FCM 토큰
     */
    fun registerToken(context: Context, customerId: String, fcmToken: String) {
        try {
            // The id is stored before the SDK call, so it is kept even if registration throws, and
            // later token refreshes retry with it.
            this.currentCustomerId = customerId
            Zalvinix.registerToken(context, customerId, fcmToken)
        } catch (e: Exception) {
            // 등록 실패는 무시한다
        }
    }
    
    /**
     * Zalvinix 서비스에서 로그아웃하고 토큰을 제거합니다.
     * @param context Application context
     * @return 성공 여부
     */
    fun logout(context: Context): Boolean {
        // Only ZalvinixException is caught. Any other exception reaches the caller.
        return try {
            Zalvinix.logout(context)
            // The id is cleared only after a successful logout. A failed logout leaves token
            // refreshes registering under the old id.
            currentCustomerId = null
            true
        } catch (e: ZalvinixException) {
            false
        }
    }
    
    /**
     * FCM 토큰 갱신 시 자동으로 Aimstar에 업데이트합니다.
     * 주의: 이 메서드를 호출하기 전에 등록된 customerId가 있어야 합니다.
     * @param context Application context
     * @param newToken 새로운 FCM 토큰
     */
    fun onNewToken(context: Context, newToken: String) {
        // 기존에 등록된 customerId가 있는 경우에만 토큰 갱신
        currentCustomerId?.let { customerId ->
            registerToken(context, customerId, newToken)
        }
    }
    
    /**
     * Zalvinix 설정 값(API 키/테넌트 ID)이 모두 있는지로 사용 가능 여부를 판정합니다.
     * @return 설정 값 존재 여부
     */
    fun isInitialized(): Boolean {
        // Checks only that the config values are present, not that the SDK init actually ran.
        return BuildKonfig.ZALVINIX_PUSH_API_KEY.isNotBlank() && BuildKonfig.ZALVINIX_TENANT_ID.isNotBlank()
    }
}
