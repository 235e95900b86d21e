package com.melravel.libs.ui.component.modal.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.melravel.libs.ui.component.modal.base.LocalTcModalTheme
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * 메시지 기반의 강제 업데이트 알림 컴포넌트
 *
 * @param config UI 설정 객체
 * @param title 모달 제목
 * @param message 모달 본문 (선택)
 * @param onOK 수락 시 콜백
 * @param onCancel 거절 시 콜백
 */
@Composable
fun TcMandatoryAlert(
    config: TcModalUIConfig.MandatoryUpdateAlert = TcModalUIConfig.MandatoryUpdateAlert(),
    title: String,
    message: String? = null,
    buttonLabel: String = "閉じる",
    onOK: suspend () -> Unit = {},
    onCancel: suspend () -> Unit = onOK
) {
    val theme = LocalTcModalTheme.current

    // onCancel defaults to onOK, so unless a separate callback is passed, rejecting runs the same
    // action as accepting.
    TcFlexibleMandatoryAlert(
        config = config,
        buttonLabel = buttonLabel,
        onOK = onOK,
        onCancel = onCancel
    ) {
        Text(text = title, style = theme.titleStyle)
        // The gap and body appear only for a non-null message; an empty string still adds the
        // 16.sdp gap.
        message?.let {
            Spacer(modifier = Modifier.height(16.sdp))
            Text(text = it, style = theme.messageStyle)
        }
    }
}
