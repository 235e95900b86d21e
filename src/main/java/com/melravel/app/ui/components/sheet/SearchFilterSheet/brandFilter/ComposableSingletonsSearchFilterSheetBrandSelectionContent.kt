/*
 * Holds one shared composable lambda that draws a single fixed text label inside a row, for use as
 * button content.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet.brandFilter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

public object ComposableSingletonsSearchFilterSheetBrandSelectionContentKt {
    // Content of the retry button
    internal val `lambda$-1292808015`: @Composable RowScope.() -> Unit = {
        Text("\u518d\u8a66\u884c")
    }
}
