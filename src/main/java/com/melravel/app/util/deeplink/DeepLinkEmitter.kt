package com.melravel.app.util.deeplink

import com.melravel.libs.core.dataSource.system.deepLink.TcDeepLinkCenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * DeepLink 방출 유틸. Koin 의 root scope 에서 [TcDeepLinkCenter] 를 지연 조회한다
 * (DI 그래프가 부팅된 이후에만 호출되야 한다).
 */
object DeepLinkEmitter : KoinComponent {

    /**
     * Resolved on first use, so Koin must be started before any emit call.
     */
    private val deepLinkCenter: TcDeepLinkCenter by inject()

    /**
     * 주어진 URL 을 DeepLinkCenter 로 방출한다. blank 인 경우 무시한다.
     */
    fun emit(url: String) {
        if (url.isBlank()) return
        deepLinkCenter.emit(url)
    }

    /**
     * 주어진 URL 이 APP_DEEP_LINK_SCHEMES 에 포함된 딥링크일 경우만 [TcDeepLinkCenter] 로
     * 방출한다(수신 경로 화이트리스트).
     *
     * @return 방출(처리 시도)이 일어났으면 `true`, 거부·무시되었으면 `false`
     */
    fun emitIfAppDeepLink(url: String): Boolean {
        if (url.isBlank()) return false
        val scheme = url.substringBefore(SCHEME_DELIMITER, missingDelimiterValue = "")
        if (scheme !in APP_DEEP_LINK_SCHEMES) return false
        deepLinkCenter.emit(url)
        return true
    }
}
