/*
 * Stateless composable that draws the screen loading indicator only when the brand detail state is
 * Loading, and draws nothing for any other state.
 */
package com.melravel.app.ui.components.screen.brandDetail

import androidx.compose.runtime.Composable

import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailState
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.libs.ui.stateManagement.TcState

object BrandDetailLoadingRenderer {
    @Composable
    operator fun invoke(state: TcState) {
        if (state is BrandDetailState.Loading) {
            MsScreenLoading()
        }
    }
}
