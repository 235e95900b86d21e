package com.melravel.app.modules.app.analytics

import com.melravel.app.util.platform.Platform

import io.github.aakira.napier.Napier

/** UTM 캡처/적용/중복방지 결정을 Logcat으로 관찰 (디버그 빌드 전용). */
internal fun logGa4Utm(message: String) {
    // Release builds skip logging entirely, so these traces never reach release Logcat.
    if (Platform.isDebug) {
        Napier.d(message, tag = "MsUtm")
    }
}
