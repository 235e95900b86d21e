package com.melravel.libs.ui.component.loading.base

import androidx.compose.ui.graphics.Color

// 로딩의 테마를 설정하기 위한 데이터 클래스
data class TcLoadingTheme(

    // 로딩의 색을 설정하기 위한 색상
    val color: Color = Color.Black,

    // 로딩의 배경 색을 설정하기 위한 색상
    val backgroundColor: Color = Color.Black.copy(alpha = 0.1f)
)
