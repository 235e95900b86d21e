package com.melravel.libs.ui.component.modal.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.melravel.libs.ui.component.modal.base.TcModalConfig
import com.melravel.libs.ui.component.modal.base.LocalTcModal

/**
 * 모달 표시 컴포넌트. 컨텐츠를 모달 제공자에 등록하여 표시한다
 *
 * @param config 모달 UI 설정
 * @param onCancel 모달 취소 시 실행될 로직
 * @param content 모달 내부 컨텐츠 (onDismiss 콜백 제공)
 */
@Composable
fun TcModal(
    config: TcModalUIConfig = TcModalUIConfig.Default,
    onCancel: suspend () -> Unit = {},
    content: @Composable (onDismiss: () -> Unit) -> Unit,
) {
    val tcModal = LocalTcModal.current

    // 컴포지션에 진입할 때 모달을 표시하고, 컴포지션에서 벗어날 때(onDispose) 닫기가 허용된 경우 모달을 숨긴다
    DisposableEffect(Unit) {
        // Generated once when the effect starts, and reused in hide so this modal is the one
        // removed.
        val uniqueKey = config.generateUniqueKey()
        // Keyed on Unit, so later config, onCancel or content changes are never re-sent. canBackPress
        // needs both canClose and canBackPress.
        val modalConfig = TcModalConfig(
            key = uniqueKey,
            position = config.position,
            priority = config.priority,
            canBackPress = config.canClose && config.canBackPress,
            onCancel = onCancel,
            content = content
        )

        tcModal.show(modalConfig)

        onDispose {
            // Otherwise the modal stays shown after this composable leaves composition.
            if (config.canClose && config.canDispose) {
                tcModal.hide(uniqueKey)
            }
        }
    }
}
