/*
 * Supplies a loading controller and a theme to descendant composables and draws a loading layer
 * alongside the content. TcLoadingProvider creates a state holder, exposes its action through
 * LocalTcLoading, and passes its state and completion callbacks to LoadingContent. LoadingContent
 * drives a visibility transition from that state, reports the system bar theme at each step, and
 * calls back when showing or hiding finishes.
 */
package com.melravel.libs.ui.component.loading.base

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.melravel.libs.ui.component.loading.TcAppLoading
import com.melravel.libs.ui.utils.visibility.rememberTcVisibilityTransition

/**
 * Has no default, so reading it outside a TcLoadingProvider throws IllegalStateException.
 */
val LocalTcLoading = staticCompositionLocalOf<TcLoadingAction> {
    throw IllegalStateException("Not found")
}

/**
 * Unlike LocalTcLoading, this falls back to a default TcLoadingTheme when no provider is present.
 */
val LocalTcLoadingTheme = staticCompositionLocalOf {
    TcLoadingTheme()
}

/**
 * Example
 * 1.
 * ```
 * TcLoadingProvider {
 *        // Content
 * }
 * ```
 * @param onChangeSystemBarTheme 로딩 애니메이션이 발생함에 따라, [SystemBarTheme]를 지정
 */
@Composable
fun TcLoadingProvider(
    onChangeSystemBarTheme: (dark: Boolean) -> Unit = {},
    theme: TcLoadingTheme = TcLoadingTheme(),
    content: @Composable () -> Unit
) {
    val management = rememberTcLoadingStateManagement()
    
    CompositionLocalProvider(
        LocalTcLoading provides management.action,
        LocalTcLoadingTheme provides theme
    ) {
        val state = management.state
        val backgroundColor = theme.backgroundColor
        
        LoadingContent(
            state = state,
            background = backgroundColor,
            onChangeSystemBarTheme = onChangeSystemBarTheme,
            onHided = management::onHided,
            onShown = management::onShown,
            content = content
        )
    }
}

@Composable
private fun LoadingContent(
    state: TcLoadingState,
    background: Color,
    onChangeSystemBarTheme: (dark: Boolean) -> Unit,
    onHided: () -> Unit,
    onShown: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Each transition step also reports the system bar theme: dark while showing or shown, light
    // while hiding or hidden.
    val transitionState = rememberTcVisibilityTransition(
        onShowing = { onChangeSystemBarTheme(true) },
        onShown = { onChangeSystemBarTheme(true) ; onShown() },
        onHiding = { onChangeSystemBarTheme(false) },
        onHided = { onChangeSystemBarTheme(false) ; onHided() }
    )
    
    // Reruns whenever state changes. A processing state animates toward isShow, while any other
    // state calls the matching completion callback directly, without animating.
    LaunchedEffect(state) {
        with(TcLoadingState) {
        if(state.isProcessing()) {
            transitionState.targetState = state.isShow()
        } else {
            if(state.isShow()) {
                onShown()
            } else {
                onHided()
            }
        }
        }
    }
    
    // Box draws children in order, so content is drawn after, and on top of, the loading layer.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        TcAppLoading(
            transitionState = transitionState,
            backgroundColor = background
        )
        
        content()
    }
}
