package com.melravel.app.ui.common.modal

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.graphics.Color

import com.melravel.libs.ui.animation.Tween
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * zIndex, Wrapping Kit 없이 overlay 모달을 구현합니다.
 *
 * 모달 컨텐츠를 현재 렌더 트리 위치에서 직접 그립니다.
 *
 * - overlay: fillMaxSize. overlayColor 로 배경 dim 처리 + 배경 클릭 시 dismiss
 * - clickable 인디케이션: null 로 Material ripple 비활성화
 * - 컨텐츠는 overlay 중앙에 배치되는 래퍼 Box 안에 그려진다.
 * - AnimatedVisibility 로 fadeIn/fadeOut 트랜지션을 구현한다.
 * - 백버튼을 누르면 모달이 사라진다.
 *
 * **사용 예시:**
 *
 * ```kotlin
 * MsZIndexFreeModal { onDismiss ->
 *   Box(/* 필요시 size(...) */) { ... }
 * }
 *
 * // 조건부로 열기
 * var showModal by remember { mutableStateOf(false) }
 * if (showModal) {
 *   MsZIndexFreeModal(onCancel = { showModal = false }) { onDismiss ->
 *     Box { ... }
 *   }
 * }
 * ```
 *
 * @param overlayColor overlay 배경색. 반투명으로 dim 처리합니다. (기본: black 50%)
 * @param onCancel 백버튼 및 배경 클릭 시 호출됩니다. 모달을 제거하려면 구현하세요. (기본: noop)
 * @param content 렌더될 컨텐츠. (onDismiss) -> Unit 람다를 받아 컨텐츠 내부 버튼 등에 onClick 으로 연결하세요.
 */
@Composable
fun MsZIndexFreeModal(
    overlayColor: Color = Color.Black.copy(alpha = 0.5f),
    onCancel: suspend () -> Unit = {},
    content: @Composable (onDismiss: () -> Unit) -> Unit,
) {
    val scope = rememberCoroutineScope()

    // 화면 진입 시 모달을 표시하고, dismiss 시 false 로 바꾼 뒤 300ms 후 onCancel 을 호출합니다.
    var visible by remember { mutableStateOf(false) }

    // The flag starts false and flips only after the first composition, so AnimatedVisibility sees
    // a false-to-true change and plays fadeIn. Starting at true would show the modal with no enter
    // animation.
    LaunchedEffect(Unit) { visible = true }

    // Keyed on onCancel, so a new callback from the caller gets a new handler.
    val onDismiss: () -> Unit = remember(scope, onCancel) {
        {
            // This scope is cancelled when the modal leaves composition. If the modal is removed
            // during the 300 ms wait, onCancel never runs.
            scope.launch {
                visible = false
                // onCancel waits 300 ms so fadeOut can play before the caller removes the modal
                // from composition.
                delay(300L)
                onCancel()
            }
        }
    }

    // 백버튼 → 이 모달을 닫음.
    BackHandler { onDismiss() }

    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = Tween.default()),
        exit = fadeOut(animationSpec = Tween.default())
    ) {
        // overlay: fillMaxSize + 배경 dim + 클릭 시 dismiss
        // tcClickable/indication=null 로 overlay 클릭 시 Material ripple(grey box)을 방지합니다.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .tcClickable(
                    indication = null,
                    onClick = onDismiss,
                )
                .background(overlayColor),
            contentAlignment = Alignment.Center
        ) {
            // 컨텐츠 래퍼: no-op 클릭 핸들러를 가진 Box.
            Box(
                modifier = Modifier.tcClickable(
                    indication = null,
                    onClick = {},
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // The wrapper's no-op click handler takes taps inside the content, so they never
                // reach the overlay's dismiss.
                content(onDismiss)
            }
        }
    }
}
