/*
 * Composable state renderer that draws the screen loading indicator only while the state is
 * Loading.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.search.searchProductsResult.SearchProductsResultState
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.libs.ui.stateManagement.TcState

/**
 * 검색 결과 화면 상태가 로딩이면 화면 로딩 표시를 그린다.
 */
internal class SearchProductsResultStateRenderer : @Composable (TcState) -> Unit {
    @Composable
    override fun invoke(state: TcState) {
        // Every other state, including Stable ones, draws nothing here.
        if (state is SearchProductsResultState.Loading) MsScreenLoading()
    }
}
