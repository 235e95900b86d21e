/*
 * Shows the full-screen loading indicator while the search keyword state is Idle, and draws
 * nothing for any other state.
 */
package com.melravel.app.ui.components.screen.searchProducts

import androidx.compose.runtime.Composable

import com.melravel.app.stateMachine.feature.search.searchKeyword.SearchKeywordState
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.libs.ui.stateManagement.TcState

class SearchProductsTopIdleRender : @Composable (TcState) -> Unit {
    @Composable
    override fun invoke(s: TcState) {
        // Idle shows the same loader as the Loading render, not an empty screen.
        if (s is SearchKeywordState.Idle) {

            MsScreenLoading()
        }
    }
}
