package com.melravel.libs.ui.component.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/** A object representing singleton instances of composable functions used in the TcScaffoldHeaderOnlyContent.
 *
 * This object holds singleton instances of composable functions that do nothing.
 *
 */
object ComposableSingletonsTcScaffoldHeaderOnlyContent {
    /**
     * Takes padding and a flag, ignores both, and draws nothing. The two fields are separate
     * instances with the same shape.
     */
    @JvmField
    val lambda725293879: @Composable (PaddingValues, Boolean) -> Unit =
        { _: PaddingValues, _: Boolean -> }

    @JvmField
    val lambda704270789: @Composable (PaddingValues, Boolean) -> Unit =
        { _: PaddingValues, _: Boolean -> }
}
