package com.melravel.libs.ui.component.insets

import androidx.compose.foundation.layout.PaddingValues

/**
 * [TcInsets] 는 Compose 레이아웃에서 사용할 수 있는
 * 시스템 윈도우 인셋 정보를 `PaddingValues` 형태로 제공하는 데이터
 * : 화면의 Safe Area 단(시스템 바 영역 등)과 키보드(IME) 패딩값을 포함
 *
 */
data class TcInsets(
    val safeArea: PaddingValues = PaddingValues(),
    val ime: PaddingValues = PaddingValues()
)
