/*
 * Wraps a full-width text button in a Box that is padded by the theme's space6 on each side and by
 * fixedButtonBottomInset at the bottom.
 */
package com.melravel.app.ui.common.button.text

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.melravel.app.ui.common.button.circle.fixedButtonBottomInset
import com.melravel.app.ui.styles.MsAppTheme

/**
 * 화면 하단 안전 영역(하단 탭 포함) 위에 고정되는 텍스트 버튼.
 */
@Composable
fun MsTextButtonFixedToSafeArea(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = MsAppTheme.spaces.space6,
                end = MsAppTheme.spaces.space6,
                bottom = fixedButtonBottomInset(),
            ),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The button fills the Box width, so the side padding alone sets its margins. BottomCenter
        // alignment only matters when the caller's modifier makes the Box taller than the button.
        MsTextButton(
            label = text,
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
