/*
 * Wraps an always-enabled TcBaseButton whose click reports this segment's own item, leaving
 * selection state to the caller.
 */
package com.melravel.libs.ui.component.button.segment

import androidx.compose.runtime.Composable
import com.melravel.libs.ui.component.button.base.TcBaseButton

/**
 * ## 요구사항
 *  - 뭐 ... 이름과 시키는대로 하는 컴포넌트
 *
 */
@Composable
fun <T> TcSegmentedButton(
    item: T,
    isSelected: Boolean,
    onClicked: (T) -> Unit,
    content: @Composable (item: T, isSelected: Boolean) -> Unit,
) {
    TcBaseButton(
        enabled = true,
        onClick = {
            onClicked(item)
        },
    ) {
        // Selection styling is left entirely to content; this wrapper draws nothing for it.
        content(item, isSelected)
    }
}
