/*
 * Shows the full-screen loading indicator only while the search keyword state is Loading; for
 * other states this render produces no UI.
 */
package com.melravel.app.ui.components.screen.searchProducts

import androidx.compose.runtime.Composable

import com.melravel.app.stateMachine.feature.search.searchKeyword.SearchKeywordState
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.libs.ui.stateManagement.TcState

class SearchProductsTopLoadingRender : @Composable (TcState) -> Unit {
    @Composable
    override fun invoke(s: TcState) {
        // Each render checks its own state type, so a caller can pass the same state to every
        // render.
        if (s is SearchKeywordState.Loading) {
            MsScreenLoading()
        }
    }
}
