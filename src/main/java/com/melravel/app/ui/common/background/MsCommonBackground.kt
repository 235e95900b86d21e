package com.melravel.app.ui.common.background

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.melravel.app.ui.styles.MsAppTheme

/**
 * 공통 배경 화면
 */
@Composable
fun MsCommonBackground() {

    // 박스 배경
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = MsAppTheme.colors.primitive.gray025
            )
    )
}
