/*
 * Hosts a global modal layer above the app content. TcModalProvider creates the modal state holder
 * and exposes its action and the theme through composition locals, so anything inside content can
 * open or hide modals. It then passes the current state into ModalContent. ModalContent turns that
 * state into a fade transition, and the transition callbacks switch the system bar theme and
 * report onShown or onHided back to the state holder.
 */
package com.melravel.libs.ui.component.modal.base

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable
import com.melravel.libs.ui.utils.visibility.rememberTcVisibilityTransition

import kotlinx.coroutines.launch

/**
 * 전역 모달창에 대한 상태 관리 및 렌더링 처리
 *
 *
 * @param onChangeSystemBarTheme 모달창에 따른 시스템 바 색상 테마 변경 로직 기술
 * 기본값은 아무 동작도 하지 않음.
 *
 */
@Composable
fun TcModalProvider(
    onChangeSystemBarTheme: (isDarkMode: Boolean) -> Unit = {},
    theme: TcModalTheme = TcModalTheme(
        titleStyle = defaultTcTextStyle(),
        messageStyle = defaultTcTextStyle(),
        buttonLabelStyle = defaultTcTextStyle(),
    ),
    content: @Composable () -> Unit,
) {
    val modalState = rememberTcModalStateManagement()
    CompositionLocalProvider(
        LocalTcModal provides modalState.action,
        LocalTcModalTheme provides theme,
    ) {
        val state = modalState.state
        ModalContent(
            state = state,
            background = theme.overlayColor,
            onHideRequest = remember(modalState) {
                {
                    // A dismiss from inside the modal goes through the same action that
                    // LocalTcModal exposes, keyed by the config's key.
                    modalState.action.hide(it.key)
                }
            },
            onShown = remember(modalState) {
                // Each callback is remembered against modalState, so ModalContent receives the
                // same lambda instances across recompositions.
                modalState::onShown
            },
            onHided = remember(modalState) {
                modalState::onHided
            },
            onChangeSystemBarTheme = onChangeSystemBarTheme,
            content = content
        )
    }
}

@Composable
private fun ModalContent(
    state: TcModalState,
    background: Color,
    onChangeSystemBarTheme: (isDarkMode: Boolean) -> Unit,
    onHideRequest: (TcModalConfig) -> Unit,
    onShown: () -> Unit = {},
    onHided: () -> Unit = {},
    content: @Composable () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val visibilityTransitionState = rememberTcVisibilityTransition(
        onShowing = remember(onChangeSystemBarTheme) {
            { onChangeSystemBarTheme(true) }
        },
        onShown = remember(onChangeSystemBarTheme, onShown) {
            {
                onChangeSystemBarTheme(true)
                onShown()
            }
        },
        onHiding = remember(onChangeSystemBarTheme) {
            { onChangeSystemBarTheme(false) }
        },
        onHided = remember(onChangeSystemBarTheme, onHided) {
            {
                onChangeSystemBarTheme(false)
                onHided()
            }
        },
    )
    // Runs again on every new state. A processing state only moves the transition target, and its
    // callbacks fire as the animation runs. A settled state calls the plain onShown or onHided at
    // once, and that path does not call onChangeSystemBarTheme.
    LaunchedEffect(state) {
        with(TcModalState) {
            if (state.isProcessing()) {
                visibilityTransitionState.targetState = state.isShow()
            } else {
                if (state.isShow()) {
                    onShown()
                } else {
                    onHided()
                }
            }
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        AnimatedVisibility(
            visibilityTransitionState,
            modifier = Modifier.zIndex(1f),
            enter = fadeIn(Tween.default()),
            exit = fadeOut(Tween.default()),
        ) {
            // Only a Stable state is drawn; for any other state the animated container renders
            // nothing.
            if (state !is TcModalState.Stable) return@AnimatedVisibility
            // The full-screen scrim takes taps only when canBackPress is true. A tap requests the
            // hide first and then runs onCancel in a coroutine from the remembered scope.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .tcClickable(
                        indication = null,
                        enabled = state.config.canBackPress,
                        onClick = remember(onHideRequest, state, coroutineScope) {
                            {
                                onHideRequest(state.config)
                                coroutineScope.launch { state.config.onCancel() }
                            }
                        }
                    )
                    .background(
                        color = background,
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                val modalPosition = state.config.position

                // Maps the position to an alignment. For example, Top with padding 16.dp gives
                // TopCenter with 16.dp of top padding and 0.dp of bottom padding.
                val alignment = when (modalPosition) {
                    is TcModalPosition.Center -> Alignment.Center
                    is TcModalPosition.Top -> Alignment.TopCenter
                    is TcModalPosition.Bottom -> Alignment.BottomCenter
                }

                // Only Top and Bottom carry a padding value, so Center gets 0.dp on both sides.
                val topPadding = (modalPosition as? TcModalPosition.Top)?.padding ?: 0.dp
                val bottomPadding = (modalPosition as? TcModalPosition.Bottom)?.padding ?: 0.dp

                Box(
                    modifier = Modifier
                        .align(alignment)
                        .padding(top = topPadding, bottom = bottomPadding)
                        .tcClickable(
                            indication = null,
                            enabled = false,
                            onClick = remember { {} },
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The content gets a dismiss lambda that only requests the hide; unlike a
                    // scrim tap, it does not call onCancel.
                    state.config.content(
                        remember(onHideRequest, state) {
                            {
                                onHideRequest(state.config)
                            }
                        }
                    )
                }
            }
        }
        // The app content comes after the overlay in the Box, but the overlay's zIndex of 1 keeps
        // it drawn on top.
        content()
    }
}

/**
 * Reading either local outside TcModalProvider throws an error with the message "Not found".
 */
val LocalTcModal = staticCompositionLocalOf<TcModalAction> { error("Not found") }

val LocalTcModalTheme = staticCompositionLocalOf<TcModalTheme> { error("Not found") }
