package com.melravel.app.ui.components.sheet.reviewRefineSearchSheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.platform.OS
import com.melravel.app.util.platform.Platform
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

// Navigation bar inset, at least 34.sdp, plus a fixed 16.sdp gap.
@Composable
private fun calculateBottomPadding(): Dp {
    val windowInset = WindowInsets.navigationBars
    val paddingValues = windowInset.asPaddingValues()
    val systemBottomPadding = paddingValues.calculateBottomPadding()
    // The floor keeps the sheet off the screen edge even when the navigation bar reports no inset.
    // An inset of 20 gives 34 + 16 = 50, and an inset of 48 gives 48 + 16 = 64.
    val moduleBottomPadding = max(systemBottomPadding, 34.sdp)
    return moduleBottomPadding + 16.sdp
}

@Composable
private fun FormHeader() {
    // The header box and the divider are emitted as siblings with no wrapping container, so the
    // calling layout decides how they are arranged.
    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = 20.sdp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "レビュー絞り込み",
            fontFamily = MsAppTheme.typography.customFont.jp,
            color = MsAppTheme.colors.primitive.primary,
            fontSize = MsAppTheme.typography.fontSize.large2,
            fontWeight = FontWeight.W600,
            lineHeight = 27.ssp,
        )
    }

    // Only on Android does the divider get 1.sdp of space above and below. On other platforms it
    // sits flush against the header.
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth().padding(vertical = if (Platform.os == OS.ANDROID) 1.sdp else 0.sdp),
        thickness = 1.dp,
        color = MsAppTheme.colors.primitive.gray035,
    )
}
