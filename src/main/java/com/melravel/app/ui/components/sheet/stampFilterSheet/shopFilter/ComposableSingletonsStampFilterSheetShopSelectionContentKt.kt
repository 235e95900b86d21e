/*
 * Holds two fixed composable lambdas for lazy list items, one showing ShopLoading and one showing
 * StatusText with a set message, so every list that uses them shares the same instance.
 */
package com.melravel.app.ui.components.sheet.stampFilterSheet.shopFilter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableSingletonsStampFilterSheetShopSelectionContentKt {

    internal val shopLoadingItem: @Composable LazyItemScope.() -> Unit = {
        ShopLoading()
    }

    internal val statusTextItem: @Composable LazyItemScope.() -> Unit = {
        StatusText("\u5e97\u8217\u3092\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002")
    }
}
