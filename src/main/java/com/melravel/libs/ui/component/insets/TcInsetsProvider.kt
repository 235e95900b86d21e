package com.melravel.libs.ui.component.insets

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.MutableWindowInsets
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * [LocalTcInsets] 공유 인스턴스를 정의하는 CompositionLocal 객체
 *
 */
val LocalTcInsets = staticCompositionLocalOf { TcInsets() }

/**
 * 하위 컨텐츠에 [LocalTcInsets] 값을 제공
 */
@Composable
fun TcInsetsProvider(content: @Composable () -> Unit) {
    // Outside this provider, readers of LocalTcInsets get TcInsets() with zero padding.
    val safeArea = rememberTcInsets() // remember 사용

    // LocalTcInsets is static, so a changed value recomposes the whole content, not only the
    // places that read it.
    CompositionLocalProvider(LocalTcInsets provides safeArea, content = content)
}

/**
 * 안전한 Padding 값을 설정하여 줌
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun rememberTcInsets(): TcInsets {
    // 값비교
    val systemBarsInsets = WindowInsets.systemBars
    // Each remember below is keyed on its insets object, so a new MutableWindowInsets is built
    // only when that object changes.
    val imeInsets = WindowInsets.ime
    // 1-1. Safe Area 인셋 관리를 위한 MutableWindowInsets 객체 생성 (systemBars 초기값 사용)
    val safeAreaManager = remember(systemBarsInsets) { MutableWindowInsets(systemBarsInsets) }
    // 1-2. IME(키보드) 인셋 관리를 위한 MutableWindowInsets 객체 생성 (ime 초기값 사용)
    val imeManager = remember(imeInsets) { MutableWindowInsets(imeInsets) }

    // 2. Safe Area의 패딩값을 TcInsets 객체에 설정하여 생성
    return TcInsets(
        // 2-1. safeAreaManager 내부의 Insets 객체(WindowInsets 타입)를 PaddingValues 타입으로 변환
        safeArea = safeAreaManager.insets.asPaddingValues(),
        // 2-2. imeManager 내부의 Insets 객체(WindowInsets 타입)를 PaddingValues 타입으로 변환
        ime = imeManager.insets.asPaddingValues(),
    )
}
