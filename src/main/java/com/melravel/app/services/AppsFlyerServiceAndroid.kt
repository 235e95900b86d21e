package com.melravel.app.services

import android.content.Context
import com.appsflyer.AppsFlyerLib
import java.util.HashMap

/**
 * AppsFlyer 서비스 Android 구현
 *
 * AppsFlyer SDK 호출 담당
 * 여기서는 이벤트 로깅만 담당
 *
 * @see [AppsFlyerService] 공통 인터페이스
 */
class AppsFlyerServiceAndroid(
    private val context: Context,
) : AppsFlyerService {
    /**
     * 이벤트 로깅
     *
     * @param name AppsFlyer 표준 이벤트 이름 또는 커스텀 이벤트 이름
     *   (예: "af_purchase", "af_view_product")
     * @param params 이벤트 파라미터 맵 (null이면 null로 전달, 아니면 복사본을 그대로 전달)
     */
    override fun logEvent(
        name: String,
        params: Map<String, Any?>?,
    ) {
        // AppsFlyer SDK는 Java 스타일 Map을 사용하므로 HashMap 복사본으로 전달
        val appsFlyerParams = params?.let { HashMap(it) }

        // AppsFlyer SDK를 통해 이벤트 로깅
        AppsFlyerLib.getInstance().logEvent(context, name, appsFlyerParams)
    }
}
