package com.melravel.libs.ui.component.sheet.base

import androidx.compose.runtime.Composable

/**
 * 사용자가 시트를 띄울 때 넘기는 설정.
 * 시작 위치, 앵커, 취소/닫기 콜백, 표시할 콘텐츠를 정의함.
 */
data class TcSheetConfig(
    // 바텀시트가 열리기 시작하는 위치
    internal val initialValue: TcSheetAnchor,
    // 열려있을 때 기본 앵커 지점들
    internal val anchors: Set<TcSheetAnchor> = emptySet(),
    // 시트가 취소될 때 호출되는 콜백
    internal val onCancel: suspend () -> Unit = {},
    // 시트가 닫힐 때 호출되는 콜백
    internal val onClose: suspend () -> Unit = {},
    // 바텀 시트에서 표시할 실제 화면
    internal val content: @Composable (onHide: () -> Unit) -> Unit
)
