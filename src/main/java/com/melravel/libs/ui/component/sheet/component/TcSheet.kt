package com.melravel.libs.ui.component.sheet.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.melravel.libs.ui.component.sheet.base.LocalTcSheet
import com.melravel.libs.ui.component.sheet.base.TcSheetAnchor
import com.melravel.libs.ui.component.sheet.base.TcSheetConfig

/**
 * built-in sheet 호출이 필요한 경우
 *
 * @param initialValue 초기 시작 상태
 * @param anchors fullScreen 제외한 모든 경우
 * @param onCancel 취소 시 호출
 * @param onClose 닫힘 시 호출
 * @param content 본문 구조, 파라미터는 내부적으로 sheet를 display 하는경우 필요
 * context.current.hide()
 */
@Composable
fun TcSheet(
    initialValue: TcSheetAnchor,
    anchors: Set<TcSheetAnchor> = setOf(),
    onCancel: suspend () -> Unit = {},
    onClose: () -> Unit = {},
    content: @Composable (() -> Unit) -> Unit,
) {
    // Read during composition because a CompositionLocal cannot be read inside the effect block.
    val action = LocalTcSheet.current
    // Keyed on Unit, so the sheet is configured and shown once on entry; later parameter changes
    // never reach it.
    DisposableEffect(Unit) {

        val config = TcSheetConfig(
            initialValue = initialValue,
            anchors = anchors,
            onCancel = onCancel,
            onClose = onClose,
            content = content
        )

        action.show(config)

        // Leaving composition hides the sheet, tying its lifetime to this call site.
        onDispose {
            action.hide()
        }
    }
}
