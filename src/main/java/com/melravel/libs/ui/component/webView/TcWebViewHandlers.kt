package com.melravel.libs.ui.component.webView

import com.melravel.libs.core.constants.TcPermissionStatus

/**
 * JavaScript alert/confirm 를 네이티브(Compose) 다이얼로그로 처리하는 핸들러
 * - callback 은 사용자가 답한 뒤 한 번 호출해야 페이지의 JS 가 계속 진행됩니다.
 */
interface TcWebViewJsEventHandler {
    fun onAlert(message: String, callback: () -> Unit)

    fun onConfirm(message: String, callback: (Boolean) -> Unit)
}

/**
 * 웹 페이지가 카메라를 요청했을 때 앱 권한을 확인/요청하는 핸들러
 */
interface TcWebViewPermissionHandler {
    suspend fun requestCameraPermission(): TcPermissionStatus
}

/**
 * HTTP 인증(Basic 등) 요청에 답할 자격 증명을 돌려주는 핸들러
 * - null 이면 인증을 취소합니다.
 */
interface TcWebViewHttpAuthHandler {
    fun getCredentials(host: String, realm: String?): TcHttpAuthCredentials?
}

data class TcHttpAuthCredentials(
    val username: String,
    val password: String,
)
