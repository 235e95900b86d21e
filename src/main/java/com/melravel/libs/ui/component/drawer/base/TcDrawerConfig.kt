package com.melravel.libs.ui.component.drawer.base

import androidx.compose.runtime.Composable

/**
 * 드로어 설정 클래스
 */
data class TcDrawerConfig(
    internal val initialValue: TcDrawerAnchor, // 사용자 설정 정보
    internal val anchors: Set<TcDrawerAnchor> = emptySet(),
    internal val onCancel: suspend () -> Unit = {},
    internal val onClose: suspend () -> Unit = {},
    internal val content: @Composable (() -> Unit) -> Unit
)
