package com.melravel.libs.ui.component.scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * A object representing singleton instances of composable functions used in the TcScaffoldContent.
 * *
 * This object holds singleton instances of composable functions that do nothing.
 * *
*/
object ComposableSingletonsTcScaffoldContent {
    @JvmField
    val lambda876959411: @Composable (PaddingValues, Boolean) -> Unit =
        { _: PaddingValues, _: Boolean -> }

    @JvmField
    val lambda396849729: @Composable (PaddingValues, Boolean) -> Unit =
        { _: PaddingValues, _: Boolean -> }
}
