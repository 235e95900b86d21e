package com.melravel.app.util.haptic

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * 컴포져블 하위 트리에서 현재 플랫폼 진동 제어기를 주입받기 위한 CompositionLocal.
 * 프로바이더 미설정 시 기본값은 `NoOpHapticController`다.
 */
val LocalHapticController = staticCompositionLocalOf<HapticController> { NoOpHapticController }
