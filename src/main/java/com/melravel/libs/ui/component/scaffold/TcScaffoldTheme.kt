package com.melravel.libs.ui.component.scaffold

import androidx.compose.runtime.Composable

/**
 * TCScaffold 테마 설정을 위한 데이터 클래스
 * @property background 스캐폴드의 배경 컴포저블
 */
data class TcScaffoldTheme(
    val background: @Composable () -> Unit = {},
)
