/*
 * Shows a confirm-type modal with an icon, a centred message, a filled action button and an
 * outlined close button. Each button first hides the modal through the hideModal function that
 * TcModal hands to the content, then calls its own callback. A cancel from TcModal itself is
 * routed to onDismiss.
 */
package com.melravel.app.ui.components.modal.cvAction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.melravel.app.ui.common.button.base.MsFilledButton
import com.melravel.app.ui.common.button.base.MsOutlinedButton
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.icon.TcIconSource
import com.melravel.libs.ui.component.modal.component.TcModal
import com.melravel.libs.ui.component.modal.component.TcModalUIConfig
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * 전환(CV) 유도 모달: 아이콘, 안내 문구, 행동 버튼과 닫기 버튼.
 * 행동 버튼은 [onAction], 닫기 버튼과 바깥 영역/뒤로가기는 [onDismiss] 로 알린다.
 */
@Composable
fun CvActionModal(
    icon: TcIconSource,
    message: String,
    actionLabel: String,
    onAction: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The modal uses the Confirm config with the fixed key "cvActionModal". onCancel is bound to
    // onDismiss, so a cancel reaches the same callback as the close button.
    TcModal(
        config = TcModalUIConfig.Confirm(key = "cvActionModal"),
        onCancel = { onDismiss() },
    ) { hideModal ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.sdp, vertical = 24.sdp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.sdp),
        ) {
            // The icon is drawn from the caller's TcIconSource with no size or tint set here.
            TcIcon(icon = icon)
            Text(
                text = message,
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = 14.ssp,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                textAlign = TextAlign.Center,
            )
            // hideModal runs before onAction, so the modal is already asked to close when the
            // caller reacts to the action.
            MsFilledButton(
                modifier = Modifier.fillMaxWidth(),
                label = actionLabel,
                onClick = {
                    hideModal()
                    onAction()
                },
            )
            // The close button follows the same order, hideModal then onDismiss. A caller cannot
            // tell this tap apart from a cancel, because both reach onDismiss.
            MsOutlinedButton(
                modifier = Modifier.fillMaxWidth(),
                label = "閉じる",
                onClick = {
                    hideModal()
                    onDismiss()
                },
            )
        }
    }
}
