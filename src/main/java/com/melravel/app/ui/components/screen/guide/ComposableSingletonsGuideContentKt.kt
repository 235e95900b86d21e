package com.melravel.app.ui.components.screen.guide

import androidx.compose.runtime.Composable
import com.melravel.app.ui.common.background.MsCommonBackground

/**
 * The lambda is stored once in this object, so every caller reuses the same instance instead of
 * building a new one.
 */
internal object ComposableSingletonsGuideContentKt {
    // Shared background content of the guide screen
    internal val background: @Composable () -> Unit = {
        MsCommonBackground()
    }
}
