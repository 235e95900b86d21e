package com.melravel.libs.ui.component.scaffold

import androidx.compose.runtime.Composable

/**
 * A object representing singleton instances of composable functions used in the TcScaffoldTheme.
 *
 * This object holds a singleton instance of a composable function that draws the default scaffold background.
 *
 */
object ComposableSingletonsTcScaffoldTheme {
    /**
     * This is the only non-empty singleton here. It fills its parent and shows centered
     * placeholder text.
     */
    @JvmField
    val lambda_395578419: @Composable () -> Unit =
        {
            DefaultTcScaffoldBackground()
        }
}
