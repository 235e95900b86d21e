/*
 * Holds the screen background as one shared composable lambda that only draws MsCommonBackground.
 */
package com.melravel.app.ui.components.screen.notifications

import androidx.compose.runtime.Composable
import com.melravel.app.ui.common.background.MsCommonBackground

internal object NotificationsContentSingletons {
    // Background layer of the notifications screen.
    val lambda: @Composable () -> Unit = {
        MsCommonBackground()
    }
}
