package com.melravel.app.util.mapApp

import androidx.compose.ui.platform.UriHandler
import com.melravel.libs.core.constants.OS
import com.melravel.libs.core.extensions.kotlin.encodeUtf8
import com.melravel.libs.core.uiObject.TcLocation
import com.melravel.libs.core.util.platform.TcPlatform

/**
 * 위치를 외부 지도 앱으로 여는 공통 실행 객체입니다.
 *
 * iOS에서는 Apple Maps / Google Maps 선택을 요구하고,
 * Android에서는 기기의 기본 지도 앱으로 좌표를 전달합니다.
 */
object MapAppLauncher {

    /**
     * 현재 플랫폼에 맞는 지도 링크를 생성합니다.
     *
     * Android에서는 geo URI를 반환하고, iOS처럼 지도 앱 선택이 필요한 플랫폼이나 좌표가 비정상적인 경우에는 null을 반환합니다.
     */
    internal fun buildCurrentPlatformMapLink(location: TcLocation): String? {
        // 좌표값이 비정상적이면 사용자에게 잘못된 지도 링크를 열어 주지 않습니다.
        if (!hasValidLocation(location)) return null

        return when (TcPlatform.os) {
            // Android는 기본 geo URI를 사용합니다.
            OS.ANDROID -> buildAndroidMapAppLink(location)
            // Android/iOS 이외의 플랫폼은 Google Maps 웹 링크로 안내합니다.
            OS.OTHER -> buildMapWebLink(location)
            // iOS는 맵 앱 선택 다이얼로그에서 선택된 앱 링크를 별도로 생성합니다.
            else -> null
        }
    }

    /**
     * Apple Maps용 딥링크를 생성합니다.
     */
    internal fun buildAppleMapAppLink(location: TcLocation): String {
        return "maps://app?daddr=${buildCoordinateText(location)}&dirflg=d"
    }

    /**
     * Google Maps 앱용 딥링크를 생성합니다.
     */
    internal fun buildGoogleMapAppLink(location: TcLocation): String {
        return "comgooglemaps://?daddr=${buildCoordinateText(location)}"
    }

    /**
     * 선택된 지도 앱을 열고, 실패하면 웹 지도로 fallback 합니다.
     */
    internal fun openMapApp(
        uriHandler: UriHandler,
        appLink: String,
        fallbackLink: String,
    ) {
        // 지도 앱 딥링크를 먼저 시도한 뒤 실패하면 웹 지도 링크로 안전하게 이어 줍니다.
        runCatching {
            uriHandler.openUri(appLink)
        }.onFailure {
            // A failure of the fallback is also swallowed, so this method never throws from
            // openUri.
            runCatching { uriHandler.openUri(fallbackLink) }
        }
    }

    /**
     * Rejects NaN or infinite values and the exact pair (0.0, 0.0), which is treated as no
     * location. A point with only one zero coordinate, such as (35.0, 0.0), still passes.
     */
    internal fun hasValidLocation(location: TcLocation): Boolean {
        return location.latitude.isFinite() &&
            location.longitude.isFinite() &&
            !(location.latitude == 0.0 && location.longitude == 0.0)
    }

    internal fun requiresMapAppSelection(): Boolean {
        return TcPlatform.os == OS.IOS
    }

    private fun buildAndroidMapAppLink(location: TcLocation): String {
        // The 0,0 part is a placeholder position; the q parameter carries the actual coordinates.
        return "geo:0,0?q=${buildCoordinateText(location).encodeUtf8()}"
    }

    internal fun buildMapWebLink(location: TcLocation): String {
        return "https://www.google.com/maps/dir/?api=1&destination=${buildCoordinateText(location).encodeUtf8()}"
    }

    private fun buildCoordinateText(location: TcLocation): String {
        // Latitude comes first, e.g. 35.68,139.76. Both deep links insert this text without
        // encoding it.
        return "${location.latitude},${location.longitude}"
    }
}
