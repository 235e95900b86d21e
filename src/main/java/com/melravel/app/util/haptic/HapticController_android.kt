package com.melravel.app.util.haptic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * Android용 `HapticController` 기본 구현 인스턴스를 반환한다.
 * Compose 재구성 중 불필요한 재생성을 막기 위해 `context`를 기준으로 메모이제이션한다.
 */
@Composable
fun rememberHapticController(): HapticController {
    val context = LocalContext.current
    // Keyed on context, so a new context yields a new controller rather than keeping the old one.
    return remember(context) {
        AndroidHapticController(context)
    }
}
