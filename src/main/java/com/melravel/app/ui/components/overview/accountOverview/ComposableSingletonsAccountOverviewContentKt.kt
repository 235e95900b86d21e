/*
 * Holds one composable lambda that draws MsCommonBackground, kept in an object so every caller
 * reuses the same instance.
 */
package com.melravel.app.ui.components.overview.accountOverview

import androidx.compose.runtime.Composable

import com.melravel.app.ui.common.background.MsCommonBackground

internal object ComposableSingletonsAccountOverviewContentKt {
    internal val background: @Composable () -> Unit = {
        MsCommonBackground()
    }
}
