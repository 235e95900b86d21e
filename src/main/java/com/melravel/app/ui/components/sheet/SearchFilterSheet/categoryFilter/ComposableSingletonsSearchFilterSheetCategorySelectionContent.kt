/*
 * Holds one shared composable lambda that draws a fixed text label in a RowScope, so button
 * content reuses one instance.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet.categoryFilter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * 재시도 버튼의 라벨 콘텐츠
 */
internal object ComposableSingletonsSearchFilterSheetCategorySelectionContentKt {

    internal val retryButtonContent: @Composable RowScope.() -> Unit = {
        Text("\u518d\u8a66\u884c")
    }
}
