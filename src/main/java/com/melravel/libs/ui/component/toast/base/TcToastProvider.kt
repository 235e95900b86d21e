package com.melravel.libs.ui.component.toast.base

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * 토스트 레이어
 * - 앱 전체 컨텐츠를 감싸는 최상위 레이어. 지금은 토스트를 띄우는 호출이 없어 컨텐츠만 그립니다.
 */
@Composable
fun TcToastProvider(
    content: @Composable () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        content()
    }
}
