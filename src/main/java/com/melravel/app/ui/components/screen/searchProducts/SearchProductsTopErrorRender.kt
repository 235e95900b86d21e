/*
 * Shows a retry layout for the search keyword screen only when the given state is
 * SearchKeywordState.Error; any other state draws nothing.
 */
package com.melravel.app.ui.components.screen.searchProducts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.melravel.app.stateMachine.feature.search.searchKeyword.SearchKeywordState
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.libs.ui.stateManagement.TcState

class SearchProductsTopErrorRender(
    private val component: SearchProductsTopComponent.Base,
) : @Composable (TcState) -> Unit {
    @Composable
    override fun invoke(s: TcState) {
        if (s is SearchKeywordState.Error) {
           // The retry callback is remembered per component, so recompositions with the same
           // component reuse one RetryClickedRef instead of building a new one.
           MsRetryLayout(
               onClick = remember(component) { RetryClickedRef(component) }
           )
        }
    }
}
